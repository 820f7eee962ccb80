/*
 * Feeds the home activity with keyword search, the user profile, home page content, a notification
 * status change, app info and quotes. Each method creates the matching repository on each call and
 * returns its LiveData directly. The view model has no fields, so no request depends on another
 * having run first. getHomepagedata sends no headers or fields, search sends fields only, and the
 * other methods send a header map.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.HomePage.Response_Homepage;
import com.app.alliedmotor.model.Response_SearchbyKeywords;
import com.app.alliedmotor.model.Sample1.Response_UserNotificationstatuschange;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.HomePageRepository;
import com.app.alliedmotor.repository.RepositoryGetQuote;
import com.app.alliedmotor.repository.SearchKeywordRepository;
import com.app.alliedmotor.repository.UserNotificationStatuschangeRepository;
import com.app.alliedmotor.repository.UserProfileRepository;

import java.util.HashMap;

public class HomeActivityViewModel extends ViewModel {


    /**
     * Search takes only the form fields. No header map is passed.
     */
    public LiveData<Response_SearchbyKeywords> getSearcheddata(HashMap<String, String> params){ SearchKeywordRepository repository=new SearchKeywordRepository();
        // params goes to getSearchDataList unchanged; each search builds a new repository, so
        // every search result arrives on its own LiveData.
        return repository.getSearchDataList(params);
    }

    public LiveData<Response_UserProfile> getuserprofiledata(HashMap<String, String> headerMap){
        UserProfileRepository userProfileRepository=new UserProfileRepository();

        return userProfileRepository.getuserprofileResponse(headerMap);
    }


    /**
     * This is the same call as HomepageviewModel.getHomepagedata: a new HomePageRepository with no
     * arguments.
     */
    public LiveData<Response_Homepage> getHomepagedata() {
        HomePageRepository homePageRepository = new HomePageRepository();
        return homePageRepository.gethomepageResponse();
    }






    /**
     * Uses UserNotificationStatuschangeRepository and returns
     * Response_UserNotificationstatuschange. This differs from the offer status change in
     * AppInfoviewModel and the notification status change in MyOrderviewModel.
     */
    public LiveData<Response_UserNotificationstatuschange> getnotifysatauschangedata(HashMap<String, String> headerMap, HashMap<String, String> params){
        UserNotificationStatuschangeRepository repository=new UserNotificationStatuschangeRepository();
        return repository.notifystatuschange(headerMap,params);
    }

    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> headerMap){
        AppInfoRepository repository=new AppInfoRepository();
        return repository.appInfo(headerMap);
    }

    public LiveData<Response_GetQuote> getquotedata(HashMap<String, String> headerMap){

        RepositoryGetQuote getQuote=new RepositoryGetQuote();
        return getQuote.getQuoteResponse(headerMap);
    }
}
