/*
 * Loads home page content as LiveData from a HomePageRepository made on each call; no headers or
 * fields are sent, and nothing is kept in the view model.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.HomePage.Response_Homepage;
import com.app.alliedmotor.repository.HomePageRepository;

public class HomepageviewModel extends ViewModel {


    public LiveData<Response_Homepage> getHomepagedata() {
        HomePageRepository homePageRepository = new HomePageRepository();
        return homePageRepository.gethomepageResponse();
    }

}
