/*
 * Wraps the single change password request. headerMap and params are handed, in that order, to a
 * repository that is built new on each call, and its LiveData is returned as is.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.ChangePassword.Response_ChangePassword;
import com.app.alliedmotor.repository.ChangePasswordRepository;

import java.util.HashMap;

public class ChangePasswordviewModel extends ViewModel {

    public LiveData<Response_ChangePassword> getChangepasswordData(HashMap<String, String> headerMap, HashMap<String, String> params){
        ChangePasswordRepository changePasswordRepository=new ChangePasswordRepository();
        return changePasswordRepository.getChangepasswordResponse(headerMap,params);
    }




}
