/*
 * Sends the quote list request with only a header map, and returns LiveData of Response_GetQuote.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class RepositoryGetQuote {

    public MutableLiveData<Response_GetQuote> getQuoteResponse(HashMap<String, String> headerMap) {
        return WebServiceData.liveData(WebServiceData.getRequest().getQuote(headerMap));
    }
}
