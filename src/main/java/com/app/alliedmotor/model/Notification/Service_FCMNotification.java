package com.app.alliedmotor.model.Notification;

import android.content.Context;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the request when constructed; the parsed response goes to the callback. */
public class Service_FCMNotification {

    public Service_FCMNotification(Context context, HashMap<String, String> headers, HashMap<String, String> body, ResponseInterface.FCMNotificationInterface callback) {
        WebServiceData.enqueue(WebServiceData.getRequest().offerDetails(headers, body), callback::onFCMNotificationSuccess);
    }
}
