/*
 * Requests the unfiltered RHD car list from v1/rhd-car-details/ with a new empty map, and returns
 * LiveData of Response_RHDCar.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.RHDCar.Response_RHDCar;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class RHDCarRepository {

    public MutableLiveData<Response_RHDCar> getRHDCardataResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().rhdCarDetails("v1/rhd-car-details/", new HashMap<>()));
    }
}
