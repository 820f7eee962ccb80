/*
 * Sends a profile update with headers and fields, and returns LiveData of Response_ProfileUpdate
 * that reports the outcome.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.ProfileUpdate.Response_ProfileUpdate;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** The first map is the header map, the second the profile fields. */
public class ProfileUpdateRepository {

    /**
     * Both maps go to profileUpdate unchanged and in the same order, so swapping them sends the
     * headers as fields.
     */
    public MutableLiveData<Response_ProfileUpdate> getProfileUpdateResponse(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().profileUpdate(headerMap, params));
    }
}
