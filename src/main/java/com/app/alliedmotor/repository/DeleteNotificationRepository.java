/*
 * Sends the delete-notification request with headers and parameters, and returns LiveData of
 * Response_NotifyDelete.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.NotificationDelete.Response_NotifyDelete;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class DeleteNotificationRepository {

    public MutableLiveData<Response_NotifyDelete> delete_notify(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().deleteNotification(headerMap, params));
    }
}
