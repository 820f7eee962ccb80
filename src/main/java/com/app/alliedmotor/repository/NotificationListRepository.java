/*
 * Sends the notification list request with only a header map, returning LiveData of the response
 * that holds both the ordinary and the offer notification lists.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_NotificationList.Response_NotificationList_folder;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class NotificationListRepository {

    public MutableLiveData<Response_NotificationList_folder> getNotificationListMutableLiveData(HashMap<String, String> headerMap) {
        return WebServiceData.liveData(WebServiceData.getRequest().notificationList(headerMap));
    }
}
