/*
 * Sends the model option filter request with the given parameters, returning LiveData of
 * Response_FilterModelOption with its variant list.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_FilterModelOption;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class Filter_ModelOption_Repository {

    public MutableLiveData<Response_FilterModelOption> getFilter_varientdata(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().filterModelOption(params));
    }
}
