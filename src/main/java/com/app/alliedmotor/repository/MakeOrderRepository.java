/*
 * Sends the order creation request with headers and parameters, returning LiveData of
 * OrderCreation_Response.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.OrderCreation.OrderCreation_Response;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class MakeOrderRepository {

    public MutableLiveData<OrderCreation_Response> orderCreationResponseMutableLiveData(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().createOrder(headerMap, params));
    }
}
