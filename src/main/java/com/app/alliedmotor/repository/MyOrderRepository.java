/*
 * Sends the order list request with only a header map, returning LiveData of
 * Response_MyOrderLatest.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.MyOrderLatest.Response_MyOrderLatest;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class MyOrderRepository {

    public MutableLiveData<Response_MyOrderLatest> getMyOrderResponse(HashMap<String, String> headerMap) {
        return WebServiceData.liveData(WebServiceData.getRequest().myOrder(headerMap));
    }
}
