/*
 * Submits a signup by handing the body map to getSignupResponse on a new SignupRepository per call
 * and returning its LiveData. No state is held here.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.repository.SignupRepository;

import java.util.HashMap;

public class SignupviewModel extends ViewModel {

    public LiveData<Response_SignupResponse> getSignupData(HashMap<String, String> body){
        SignupRepository signupRepository = new SignupRepository();
        return signupRepository.getSignupResponse(body);
    }

}
