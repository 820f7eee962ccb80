/*
 * Sends the car make list request with the given parameters and no headers, returning LiveData of
 * Response_CarMakeList.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class CarMakeListRepository {

    public MutableLiveData<Response_CarMakeList> getMakeListMutableLiveData(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().carMakeList(params));
    }
}
