/*
 * Sends the news and events request with no arguments, and returns LiveData of
 * Response_NewsEvents.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.NewsEvents.Response_NewsEvents;
import com.app.alliedmotor.utility.WebServiceData;

public class NewsEventsRepository {

    public MutableLiveData<Response_NewsEvents> getNewsEventsResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().newsEvents());
    }
}
