/*
 * Sends the login request to the relative path v1/user-login with the given parameters, returning
 * LiveData of LoginResponse.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Login.LoginResponse;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class LoginRepository {

    /**
     * The path is passed as an argument rather than fixed by the request method, so changing the
     * endpoint means changing this string.
     */
    public MutableLiveData<LoginResponse> getLoginResponse(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().userLogin("v1/user-login", params));
    }
}
