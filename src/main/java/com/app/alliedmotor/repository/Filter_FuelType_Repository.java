/*
 * Sends the fuel type filter request with the given parameters and no headers, returning LiveData
 * of FilterFuelTypeResponse.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.FilterFuelTypeResponse;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class Filter_FuelType_Repository {

    public MutableLiveData<FilterFuelTypeResponse> getFilterdata(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().filterFuelType(params));
    }
}
