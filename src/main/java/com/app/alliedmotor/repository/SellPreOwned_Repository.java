/*
 * Sends a sell pre-owned request with parameters only, returning LiveData of
 * Response_SellPreOwned.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_SellPreOwned;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class SellPreOwned_Repository {

    public MutableLiveData<Response_SellPreOwned> data_sellPreowned(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().sellPreOwned(params));
    }
}
