/*
 * Backs the forgot password flow with two requests. The reset request sends form fields only, and
 * OTP verification sends a header map and fields through the same VerifyOTPRepository.verfiyotp
 * call that the forgot email flow uses. Nothing is stored between the two calls, and each returns
 * the LiveData of a newly built repository.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.ForgotPassword.Response_ForgotPassword;
import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.repository.ForgotPasswordRepository;
import com.app.alliedmotor.repository.VerifyOTPRepository;

import java.util.HashMap;

public class ForgotPasswordviewModel extends ViewModel {


    public ForgotPasswordviewModel() {

    }


    /**
     * Result comes from ForgotPasswordRepository.getForgotPasswordResponse, typed Response_ForgotPassword.
     * Only the form fields are sent; there is no header map.
     */
    public LiveData<Response_ForgotPassword> getforgotassworddata(HashMap<String, String> params){
        ForgotPasswordRepository repository=new ForgotPasswordRepository();
        return repository.getForgotPasswordResponse(params);
    }

    public LiveData<Response_VerifyOTP> getVerifyOTpdata(HashMap<String, String> headerMap, HashMap<String, String> params){
        VerifyOTPRepository repository=new VerifyOTPRepository();
        return repository.verfiyotp(headerMap,params);
    }
}
