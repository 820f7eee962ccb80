/*
 * Sends the FAQ request with no arguments, and returns LiveData of Response_Faq.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.FAQ_Page.Response_Faq;
import com.app.alliedmotor.utility.WebServiceData;

public class FAQRepository {

    public MutableLiveData<Response_Faq> getfaqdataResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().faq());
    }
}
