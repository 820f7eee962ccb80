/*
 * Requests the full luxury car list from v1/luxury-car-details/ with a new empty map, so no filter
 * values are sent.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.LuxuryCar.Response_LuxuryCar;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class LuxuryCarRepository {

    public MutableLiveData<Response_LuxuryCar> getluxuryCardataResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().luxuryCarDetails("v1/luxury-car-details/", new HashMap<>()));
    }
}
