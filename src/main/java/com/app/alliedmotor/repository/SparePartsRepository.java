/*
 * Sends the spare parts request with headers and parameters through sparePartsRaw, and hands back
 * the body as an okhttp3 ResponseBody.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

import okhttp3.ResponseBody;

/** Returns the raw body of the spare parts request, unparsed. */
public class SparePartsRepository {

    /**
     * A ResponseBody's content can be read only once, so the first observer that consumes it
     * leaves nothing for a second reader.
     */
    public MutableLiveData<ResponseBody> sparepartsinfo(HashMap<String, String> headerMap, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().sparePartsRaw(headerMap, params));
    }
}
