/*
 * Sends the reset-password request with the given parameters and no headers, returning LiveData of
 * Response_ResetPassword.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.ResetPassword.Response_ResetPassword;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class ResetPasswordRepository {

    public MutableLiveData<Response_ResetPassword> getResetpasswordResponse(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().resetPassword(params));
    }
}
