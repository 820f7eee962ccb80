/*
 * Sends the home page request with no arguments, and returns LiveData of Response_Homepage.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.HomePage.Response_Homepage;
import com.app.alliedmotor.utility.WebServiceData;

public class HomePageRepository {

    public MutableLiveData<Response_Homepage> gethomepageResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().homePage());
    }
}
