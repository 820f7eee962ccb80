/*
 * Sends a guest order with parameters only, and no header map, returning LiveData of
 * Response_GuestMakeOrder.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_GuestMakeOrder;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class GuestMakeOrderRepository {

    public MutableLiveData<Response_GuestMakeOrder> guestmakeorder(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().guestMakeOrder(params));
    }
}
