/*
 * Sends the model list request for the given parameters and no headers, returning LiveData of
 * Response_CarModelList.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class CarModelList_Repository {

    public MutableLiveData<Response_CarModelList> getCarModelList(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().carModelList(params));
    }
}
