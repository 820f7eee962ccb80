/*
 * Sends the notification status-change form with the caller's headers and fields, and returns
 * LiveData that gets the parsed reply only when the call succeeds.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.NotificationStatusChange.Response_NotificationStatuschange;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class Statuschange_NotificationRepository {

    public MutableLiveData<Response_NotificationStatuschange> notifystatuschange(HashMap<String, String> headerMap, HashMap<String, String> params) {
        // Each call builds a new request and a new LiveData, so an observer sees only this
        // request's reply; after an error it never gets a value.
        return WebServiceData.liveData(WebServiceData.getRequest().notificationStatusChange(headerMap, params));
    }
}
