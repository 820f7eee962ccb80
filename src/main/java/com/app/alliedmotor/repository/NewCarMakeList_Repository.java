/*
 * Requests new cars for one make from v1/new-car-details/, with the body built from params and the
 * make id.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.NewCar.NewCar_Response;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

import static com.app.alliedmotor.utility.WebServiceData.with;

public class NewCarMakeList_Repository {

    /**
     * The argument is named type, but it is sent under the key make_id through
     * WebServiceData.with.
     */
    public MutableLiveData<NewCar_Response> getselectedBrand_Data(String type, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().newCarDetails("v1/new-car-details/", with(params, "make_id", type)));
    }
}
