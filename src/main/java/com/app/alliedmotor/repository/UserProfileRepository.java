/*
 * Fetches the user's profile, sending only the given headers, into LiveData that is set on
 * success.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class UserProfileRepository {

    public MutableLiveData<Response_UserProfile> getuserprofileResponse(HashMap<String, String> headerMap) {
        // The header map is the call's only input; no form body is sent.
        return WebServiceData.liveData(WebServiceData.getRequest().userProfile(headerMap));
    }
}
