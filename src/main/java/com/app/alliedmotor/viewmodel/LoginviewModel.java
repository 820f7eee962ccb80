/*
 * Provides the login request, which sends form fields only, and the app info request, which sends
 * a header map. Each call builds its own repository and returns that repository's LiveData, and
 * the view model holds no state between them.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.Login.LoginResponse;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.LoginRepository;

import java.util.HashMap;

public class LoginviewModel extends ViewModel {


    public LiveData<LoginResponse> getLoginData(HashMap<String,String> params){
        LoginRepository repository = new LoginRepository();
        return  repository.getLoginResponse(params);
    }


    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> headerMap){
        AppInfoRepository repository=new AppInfoRepository();
        return repository.appInfo(headerMap);
    }

}
