/*
 * Fetches offer details for a push: it first blanks any null header values, then hands
 * offerDetails(headers, body) to WebServiceData.enqueue with onFCMNotificationSuccess as the
 * handler.
 */
package com.app.alliedmotor.model.Notification;

import android.content.Context;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/**
 * Sends the request when constructed; the parsed response goes to the callback. A push can arrive
 * before any login, so a null Auth (no token stored yet) is sent as "".
 */
public class Service_FCMNotification {

    public Service_FCMNotification(Context context, HashMap<String, String> headers, HashMap<String, String> body, ResponseInterface.FCMNotificationInterface callback) {
        // replaceAll edits the caller's map in place, so a header such as Auth=null also becomes
        // Auth="" in the map the caller still holds.
        headers.replaceAll((k, v) -> v == null ? "" : v);
        WebServiceData.enqueue(WebServiceData.getRequest().offerDetails(headers, body), callback::onFCMNotificationSuccess);
    }
}
