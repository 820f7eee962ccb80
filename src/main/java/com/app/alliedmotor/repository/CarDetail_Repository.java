/*
 * Requests one car's details, sending headers plus a map built from params and the car id.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.CarDetail.Response_CarDetail;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

import static com.app.alliedmotor.utility.WebServiceData.with;

public class CarDetail_Repository {

    /**
     * The map sent is what WebServiceData.with(params, "car_id", catid) returns, so catid travels
     * under the key car_id.
     */
    public MutableLiveData<Response_CarDetail> getCardetail_Data(String catid, HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().carDetails(headerMap, with(params, "car_id", catid)));
    }
}
