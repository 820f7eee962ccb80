/*
 * Sends the add-quote request with headers and parameters, and returns LiveData of
 * Response_Addquote for the caller to observe.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_Addquote;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class AddQuoteRepository {

    public MutableLiveData<Response_Addquote> getAddquote(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().addQuote(headerMap, params));
    }
}
