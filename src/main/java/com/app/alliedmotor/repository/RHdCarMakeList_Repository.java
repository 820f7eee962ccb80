/*
 * Requests RHD cars for one make from v1/rhd-car-details/, the same path as RHDCarRepository.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.RHDCar.Response_RHDCar;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

import static com.app.alliedmotor.utility.WebServiceData.with;

public class RHdCarMakeList_Repository {

    /**
     * type is sent under the key make_id, through the map that WebServiceData.with returns.
     */
    public MutableLiveData<Response_RHDCar> getselectedBrand_Data(String type, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().rhdCarDetails("v1/rhd-car-details/", with(params, "make_id", type)));
    }
}
