/*
 * Sends the delete-favourite request with headers and parameters, and returns LiveData of
 * Response_DeleteFavourite for the caller.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.DeleteFavourite.Response_DeleteFavourite;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class DeleteFavouriteRepository {

    public MutableLiveData<Response_DeleteFavourite> getDeleteFavouriteMutableLiveData(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().deleteFavourite(headerMap, params));
    }
}
