/*
 * Sends the favourites list request with only a header map, returning LiveData of
 * Response_MyFavourite.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.MyFavourite.Response_MyFavourite;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class MyFavouriteRepository {

    public MutableLiveData<Response_MyFavourite> getmyfavouriteResponse(HashMap<String, String> headerMap) {
        return WebServiceData.liveData(WebServiceData.getRequest().myFavourite(headerMap));
    }
}
