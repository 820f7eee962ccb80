/*
 * Supports editing a profile: sending the update, requesting an OTP, verifying it and reloading
 * the user profile. Each method creates its own repository and returns its LiveData. The class
 * holds no state and enforces no order among these steps.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.ProfileUpdate.Response_ProfileUpdate;
import com.app.alliedmotor.model.Response_OtpRequest;
import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.repository.OTPRequest_Repository;
import com.app.alliedmotor.repository.ProfileUpdateRepository;
import com.app.alliedmotor.repository.UserProfileRepository;
import com.app.alliedmotor.repository.VerifyOTPRepository;

import java.util.HashMap;

public class ProfileUpdateviewModel extends ViewModel {
    /**
     * params and body travel as separate maps, in that order, to getProfileUpdateResponse.
     */
    public LiveData<Response_ProfileUpdate> getProfileupdateData(HashMap<String, String> params, HashMap<String, String> body){
        ProfileUpdateRepository profileUpdateRepository = new ProfileUpdateRepository();
        return profileUpdateRepository.getProfileUpdateResponse(params,body);
    }

    /**
     * The OTP request takes only params, which is passed to getOtpRequest unchanged.
     */
    public LiveData<Response_OtpRequest> OtpRequestData(HashMap<String, String> params){
        OTPRequest_Repository otpRequest_repository = new OTPRequest_Repository();
        return otpRequest_repository.getOtpRequest(params);
    }

    public LiveData<Response_VerifyOTP> getVerifyOTpdata(HashMap<String, String> params, HashMap<String, String> body){
        VerifyOTPRepository verifyOTPRepository = new VerifyOTPRepository();
        return verifyOTPRepository.verfiyotp(params,body);
    }
    /**
     * Same profile lookup as UserProfileviewModel.getuserprofiledata.
     */
    public LiveData<Response_UserProfile> getuserprofiledata(HashMap<String, String> params) {
        UserProfileRepository userProfileRepository = new UserProfileRepository();
        return userProfileRepository.getuserprofileResponse(params);
    }
}
