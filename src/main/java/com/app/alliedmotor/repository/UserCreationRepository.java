package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Sample.Response_UserCreation;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class UserCreationRepository {

    public MutableLiveData<Response_UserCreation> usercreation(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().userCreation(params));
    }
}
