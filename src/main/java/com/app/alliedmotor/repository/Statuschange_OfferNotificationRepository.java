/*
 * Sends the offer-notification status-change form and returns LiveData that receives the parsed
 * Response_OfferNotify only when the call succeeds.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.OfferNotify_change.Response_OfferNotify;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class Statuschange_OfferNotificationRepository {

    public MutableLiveData<Response_OfferNotify> offernotifystatuschange(HashMap<String, String> headerMap, HashMap<String, String> params) {
        // Each invocation makes a new call and LiveData; an HTTP error or failure is only logged,
        // and no value arrives.
        return WebServiceData.liveData(WebServiceData.getRequest().offerNotificationStatusChange(headerMap, params));
    }
}
