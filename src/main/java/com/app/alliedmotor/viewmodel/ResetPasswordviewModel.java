/*
 * Sends a password reset through a new ResetPasswordRepository on each call. It forwards the body
 * map unchanged to getResetpasswordResponse and returns its LiveData. Nothing is stored in the
 * view model.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.ResetPassword.Response_ResetPassword;
import com.app.alliedmotor.repository.ResetPasswordRepository;

import java.util.HashMap;

public class ResetPasswordviewModel extends ViewModel {

    public LiveData<Response_ResetPassword> getresetpassword(HashMap<String, String> body){
        ResetPasswordRepository resetPasswordRepository = new ResetPasswordRepository();
        return resetPasswordRepository.getResetpasswordResponse(body);
    }
}
