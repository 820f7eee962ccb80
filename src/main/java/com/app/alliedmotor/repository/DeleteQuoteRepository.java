/*
 * Sends the delete-quote request with headers and parameters, and returns LiveData of
 * Response_DeleteQuote.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_DeleteQuote;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class DeleteQuoteRepository {

    public MutableLiveData<Response_DeleteQuote> deleteQuoteMutableLiveData(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().deleteQuote(headerMap, params));
    }
}
