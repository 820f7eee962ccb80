/*
 * Sends the keyword search with the given parameters, returning LiveData of rows that use the home
 * page item type.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Response_SearchbyKeywords;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class SearchKeywordRepository {

    public MutableLiveData<Response_SearchbyKeywords> getSearchDataList(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().searchByKeywords(params));
    }
}
