/*
 * Sends the signup request with the given parameters and no headers, returning LiveData of the
 * signup response with its OTP data or field errors.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class SignupRepository {

    public MutableLiveData<Response_SignupResponse> getSignupResponse(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().userSignup(params));
    }
}
