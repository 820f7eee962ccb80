/*
 * Sends the add-favourite request with the caller's header map and parameters, and returns the
 * LiveData built by WebServiceData.liveData.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_AddFavourite.Response_AddFavourite;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class AddFavouriteRepository {

    /**
     * A new LiveData is made on every call, so each call sends its own request, and observers of
     * an earlier result will not see a later one.
     */
    public MutableLiveData<Response_AddFavourite> addFavourite(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().addFavourite(headerMap, params));
    }
}
