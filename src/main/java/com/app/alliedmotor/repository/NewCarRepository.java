/*
 * Requests the unfiltered new car list from v1/new-car-details/, sending a new empty map on each
 * call.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.NewCar.NewCar_Response;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class NewCarRepository {

    public MutableLiveData<NewCar_Response> getNewCardataResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().newCarDetails("v1/new-car-details/", new HashMap<>()));
    }
}
