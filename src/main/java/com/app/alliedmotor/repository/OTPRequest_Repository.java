/*
 * Sends the OTP request with the given parameters and no headers, returning LiveData of
 * Response_OtpRequest with its OtpData block.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_OtpRequest;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class OTPRequest_Repository {

    public MutableLiveData<Response_OtpRequest> getOtpRequest(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().otpRequest(params));
    }
}
