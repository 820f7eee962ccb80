/*
 * Serves the user profile screen: loading the profile and changing the user's notification status.
 * Both methods build a fresh repository per call and return its LiveData. The view model itself
 * stores nothing.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.Sample1.Response_UserNotificationstatuschange;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.repository.UserNotificationStatuschangeRepository;
import com.app.alliedmotor.repository.UserProfileRepository;

import java.util.HashMap;

public class UserProfileviewModel extends ViewModel {

    public LiveData<Response_UserProfile> getuserprofiledata(HashMap<String, String> params) {
        UserProfileRepository userProfileRepository = new UserProfileRepository();
        return userProfileRepository.getuserprofileResponse(params);
    }

    /**
     * Query params and request body are forwarded as two maps, in that order, to
     * notifystatuschange.
     */
    public LiveData<Response_UserNotificationstatuschange> getnotifysatauschangedata(HashMap<String, String> params, HashMap<String, String> body) {
        UserNotificationStatuschangeRepository userNotificationStatuschangeRepository = new UserNotificationStatuschangeRepository();
        return userNotificationStatuschangeRepository.notifystatuschange(params,body);
    }
}
