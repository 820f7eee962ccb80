package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.ForgotPassword.Response_ForgotPassword;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the forgot-password request; the method name is the one its view model calls. */
public class ForgotPasswordRepository {

    public MutableLiveData<Response_ForgotPassword> getSignupResponse(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().forgotPassword(params));
    }
}
