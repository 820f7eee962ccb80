/*
 * Backs the orders screen with the latest order data, app info and a notification status change.
 * Each method constructs its repository on each call and returns that repository's LiveData, so no
 * state is shared across calls. All three send a header map, and the status change also sends form
 * params.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.MyOrderLatest.Response_MyOrderLatest;
import com.app.alliedmotor.model.NotificationStatusChange.Response_NotificationStatuschange;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.MyOrderRepository;
import com.app.alliedmotor.repository.Statuschange_NotificationRepository;

import java.util.HashMap;

public class MyOrderviewModel extends ViewModel {


    public LiveData<Response_MyOrderLatest> getmyorderdata(HashMap<String, String> headerMap){
        MyOrderRepository myOrderRepository=new MyOrderRepository();
        return myOrderRepository.getMyOrderResponse(headerMap);
    }

    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> headerMap){
        AppInfoRepository repository=new AppInfoRepository();
        return repository.appInfo(headerMap);
    }


    /**
     * Goes through Statuschange_NotificationRepository.notifystatuschange and returns
     * Response_NotificationStatuschange. It is not the offer status change in AppInfoviewModel or
     * the user notification status change in HomeActivityViewModel.
     */
    public LiveData<Response_NotificationStatuschange> statuschange_notification(HashMap<String, String> headerMap,
                                                                                HashMap<String, String> params){
        Statuschange_NotificationRepository repository=new Statuschange_NotificationRepository();
        return repository.notifystatuschange(headerMap,params);
    }
}
