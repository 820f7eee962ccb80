/*
 * Sends the OTP check form with headers and returns LiveData that receives the parsed reply on
 * success.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class VerifyOTPRepository {

    public MutableLiveData<Response_VerifyOTP> verfiyotp(HashMap<String, String> headerMap, HashMap<String, String> params) {
        // Each call makes its own request and LiveData; a null in either map makes Retrofit fail
        // the call.
        return WebServiceData.liveData(WebServiceData.getRequest().verifyOtp(headerMap, params));
    }
}
