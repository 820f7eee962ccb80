package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.NewsEvents.Response_NewsEvents;
import com.app.alliedmotor.repository.NewsEventsRepository;

public class NewseventsviewModel extends ViewModel {

    /**
     * Loads news and events through NewsEventsRepository.getNewsEventsResponse. A new repository is
     * created on every call and nothing is kept here.
     */
    public LiveData<Response_NewsEvents> getnewsEventsdata(){
        NewsEventsRepository newsEventsRepository = new NewsEventsRepository();
        return newsEventsRepository.getNewsEventsResponse();
    }
}
