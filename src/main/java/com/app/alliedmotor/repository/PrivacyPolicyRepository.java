/*
 * Sends the privacy policy request with no arguments, and returns LiveData of
 * PrivacyPolicy_Response.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Privacy_Policy.PrivacyPolicy_Response;
import com.app.alliedmotor.utility.WebServiceData;

public class PrivacyPolicyRepository {

    public MutableLiveData<PrivacyPolicy_Response> getprivacyResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().privacyPolicy());
    }
}
