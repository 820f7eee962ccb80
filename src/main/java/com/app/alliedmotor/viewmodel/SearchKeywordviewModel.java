/*
 * Runs a keyword search by passing the params map unchanged to getSearchDataList on a fresh
 * SearchKeywordRepository. Every call makes a new repository and returns whatever LiveData it
 * gives.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.Response_SearchbyKeywords;
import com.app.alliedmotor.repository.SearchKeywordRepository;

import java.util.HashMap;

public class SearchKeywordviewModel extends ViewModel {
    public LiveData<Response_SearchbyKeywords> searchbyKeywordsLiveData(HashMap<String, String> params){

        SearchKeywordRepository searchKeywordRepository = new SearchKeywordRepository();
        return searchKeywordRepository.getSearchDataList(params);
    }
}
