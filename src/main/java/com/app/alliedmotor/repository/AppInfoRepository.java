/*
 * Sends the app info request with only a header map, and returns LiveData of Response_AppInfo.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class AppInfoRepository {

    public MutableLiveData<Response_AppInfo> appInfo(HashMap<String, String> headerMap) {
        return WebServiceData.liveData(WebServiceData.getRequest().appInfo(headerMap));
    }
}
