/*
 * Posts quote changes to update-quote with the caller's headers and form fields, and returns
 * LiveData that gets the reply on success.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_UpdateQuote;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class UpdateQuoteRepository {

    public MutableLiveData<Response_UpdateQuote> updatequoteLiveData(HashMap<String, String> headerMap, HashMap<String, String> params) {
        // Each call makes a new request; the maps are passed as they are, so no value in them may
        // be null.
        return WebServiceData.liveData(WebServiceData.getRequest().updateQuote(headerMap, params));
    }
}
