/*
 * Fetches the terms and conditions, with no headers or body, into LiveData that is set on success.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.TermsCondition.Response_Terms;
import com.app.alliedmotor.utility.WebServiceData;

public class TermsConditionRepository {

    public MutableLiveData<Response_Terms> getTermsdataResponse() {
        // Each call sends a new request; nothing is cached.
        return WebServiceData.liveData(WebServiceData.getRequest().termsConditions());
    }
}
