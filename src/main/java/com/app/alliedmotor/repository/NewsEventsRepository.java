package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.NewsEvents.Response_NewsEvents;
import com.app.alliedmotor.utility.WebServiceData;

/** Fetches the news and events; the method name is the one its view model calls. */
public class NewsEventsRepository {

    public MutableLiveData<Response_NewsEvents> getprivacyResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().newsEvents());
    }
}
