/*
 * Sends the forgot-email request with the given parameters and no headers, returning LiveData of
 * Response_ForgotEmail.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.ForgotEmail.Response_ForgotEmail;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class ForgotEmailRepository {

    public MutableLiveData<Response_ForgotEmail> getforgotemailResponse(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().forgotEmail(params));
    }
}
