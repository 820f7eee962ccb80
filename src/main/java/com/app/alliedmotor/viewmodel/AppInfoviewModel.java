/*
 * Exposes three server requests to a screen as LiveData: app info, the user profile, and a change
 * to an offer notification status. Each method builds a new repository on every call and returns
 * whatever LiveData that repository gives back. The view model has no fields and caches nothing,
 * so a second call starts a second request and yields a second LiveData that must be observed on
 * its own.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.OfferNotify_change.Response_OfferNotify;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.Statuschange_OfferNotificationRepository;
import com.app.alliedmotor.repository.UserProfileRepository;

import java.util.HashMap;

public class AppInfoviewModel extends ViewModel {


    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> headerMap){
        AppInfoRepository repository=new AppInfoRepository();
        return repository.appInfo(headerMap);
    }

    public LiveData<Response_UserProfile> getuserprofiledata(HashMap<String, String> headerMap){
        UserProfileRepository userProfileRepository=new UserProfileRepository();
        return userProfileRepository.getuserprofileResponse(headerMap);
    }

    /**
     * headerMap and params are handed to offernotifystatuschange unchanged and in that order; the
     * result type is Response_OfferNotify.
     */
    public LiveData<Response_OfferNotify> statuschange_offer(HashMap<String, String> headerMap,
                                                                                HashMap<String, String> params){
        Statuschange_OfferNotificationRepository repository=new Statuschange_OfferNotificationRepository();
        return repository.offernotifystatuschange(headerMap,params);
    }
}
