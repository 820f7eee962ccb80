/*
 * Sends the forgot-password request with the given parameters and no headers, returning LiveData
 * of Response_ForgotPassword.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.ForgotPassword.Response_ForgotPassword;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class ForgotPasswordRepository {

    public MutableLiveData<Response_ForgotPassword> getForgotPasswordResponse(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().forgotPassword(params));
    }
}
