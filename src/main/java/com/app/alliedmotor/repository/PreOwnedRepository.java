/*
 * Requests pre-owned cars from the body that WebServiceData.with(params, "filter_type",
 * filtertype) returns, so the filter type is sent under filter_type together with the caller's
 * params.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Pre_OwnedCar.Response_PreOwned;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

import static com.app.alliedmotor.utility.WebServiceData.with;

public class PreOwnedRepository {

    public MutableLiveData<Response_PreOwned> getPreOwnedResponse(String filtertype, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().preOwnedCars(with(params, "filter_type", filtertype)));
    }
}
