/*
 * Covers the OTP and account-creation steps: verifying a code, creating the user, requesting an
 * OTP and submitting signup. Each method builds its own repository and returns its LiveData. The
 * view model holds nothing, so the order of these calls is up to the caller.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.Response_OtpRequest;
import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.model.Sample.Response_UserCreation;
import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.repository.OTPRequest_Repository;
import com.app.alliedmotor.repository.SignupRepository;
import com.app.alliedmotor.repository.UserCreationRepository;
import com.app.alliedmotor.repository.VerifyOTPRepository;

import java.util.HashMap;

public class VerifyOTPviewModel extends ViewModel {

    /**
     * params and body go to verfiyotp separately and in that order, as in
     * ProfileUpdateviewModel.getVerifyOTpdata.
     */
    public LiveData<Response_VerifyOTP> getVerifyOTpdata(HashMap<String, String> params, HashMap<String, String> body) {
        VerifyOTPRepository verifyOTPRepository = new VerifyOTPRepository();
        return verifyOTPRepository.verfiyotp(params, body);
    }

    public LiveData<Response_UserCreation> getusercreation(HashMap<String, String> body) {
        UserCreationRepository userCreationRepository = new UserCreationRepository();
        return userCreationRepository.usercreation(body);
    }

    /**
     * Its one map is named body here but goes to getOtpRequest, the same method that
     * ProfileUpdateviewModel feeds with params.
     */
    public LiveData<Response_OtpRequest> getOTPRequestdata(HashMap<String, String> body) {
        OTPRequest_Repository otpRequestRepository = new OTPRequest_Repository();
        return otpRequestRepository.getOtpRequest(body);
    }

    public LiveData<Response_SignupResponse> getSignupData(HashMap<String, String> body) {
        SignupRepository signupRepository = new SignupRepository();
        return signupRepository.getSignupResponse(body);
    }

}
