/*
 * Sends the change-password request with headers and parameters, and returns LiveData of
 * Response_ChangePassword.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.ChangePassword.Response_ChangePassword;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class ChangePasswordRepository {

    public MutableLiveData<Response_ChangePassword> getChangepasswordResponse(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().changePassword(headerMap, params));
    }
}
