/*
 * Backs the forgot email flow with two requests: one sends the form fields alone, and the other
 * verifies an OTP using a header map and fields. Each method makes a new repository and returns
 * its LiveData. The view model holds no state between the two steps, so anything the second
 * request needs must come in through its own maps.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.ForgotEmail.Response_ForgotEmail;
import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.repository.ForgotEmailRepository;
import com.app.alliedmotor.repository.VerifyOTPRepository;

import java.util.HashMap;

public class ForgotEmailviewModel extends ViewModel {


    /**
     * Empty constructor; nothing is set up when the view model is created.
     */
    public ForgotEmailviewModel() {

    }

    /**
     * Only the form fields are sent. There is no header map for this request.
     */
    public LiveData<Response_ForgotEmail> getforgotemaildata(HashMap<String, String> params){
        ForgotEmailRepository repository=new ForgotEmailRepository();
        return repository.getforgotemailResponse(params);
    }


    public LiveData<Response_VerifyOTP> getVerifyOTpdata(HashMap<String, String> headerMap, HashMap<String, String> params){
        VerifyOTPRepository repository=new VerifyOTPRepository();
        return repository.verfiyotp(headerMap,params);
    }


}
