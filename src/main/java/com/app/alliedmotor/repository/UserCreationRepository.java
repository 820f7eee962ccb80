/*
 * Sends the sign-up fields to user-creation and returns LiveData that gets the reply on success.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Sample.Response_UserCreation;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class UserCreationRepository {

    /** device_id is null when FCM gave no token; Retrofit refuses null fields, so it goes as "". */
    public MutableLiveData<Response_UserCreation> usercreation(HashMap<String, String> params) {
        // This rewrites the caller's own map in place, so after the call every null value the
        // caller put in is an empty string.
        params.replaceAll((k, v) -> v == null ? "" : v);
        return WebServiceData.liveData(WebServiceData.getRequest().userCreation(params));
    }
}
