/*
 * Sends the user-level notification status-change form and returns LiveData that holds the parsed
 * reply once the call succeeds.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Sample1.Response_UserNotificationstatuschange;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class UserNotificationStatuschangeRepository {

    public MutableLiveData<Response_UserNotificationstatuschange> notifystatuschange(HashMap<String, String> headerMap, HashMap<String, String> params) {
        // Each call makes a fresh request and LiveData; errors are only logged, so an observer may
        // never be called.
        return WebServiceData.liveData(WebServiceData.getRequest().userNotificationStatusChange(headerMap, params));
    }
}
