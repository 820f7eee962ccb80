/*
 * Gathers the notification screen's server actions: listing notifications, changing a
 * notification's status, changing an offer notification's status, deleting a notification and
 * loading app info. No state is kept. Every method creates its own repository and returns that
 * repository's LiveData, so separate calls share nothing and the caller must observe each returned
 * object.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.NotificationDelete.Response_NotifyDelete;
import com.app.alliedmotor.model.NotificationStatusChange.Response_NotificationStatuschange;
import com.app.alliedmotor.model.OfferNotify_change.Response_OfferNotify;
import com.app.alliedmotor.model.Response_NotificationList.Response_NotificationList_folder;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.DeleteNotificationRepository;
import com.app.alliedmotor.repository.NotificationListRepository;
import com.app.alliedmotor.repository.Statuschange_NotificationRepository;
import com.app.alliedmotor.repository.Statuschange_OfferNotificationRepository;

import java.util.HashMap;

public class Notification_viewModel extends ViewModel {

    /**
     * params is handed to getNotificationListMutableLiveData as is. Nothing here checks it for
     * null or empty.
     */
    public LiveData<Response_NotificationList_folder> notificationListLiveData(HashMap<String, String> params) {

        NotificationListRepository notificationListRepository = new NotificationListRepository();
        return notificationListRepository.getNotificationListMutableLiveData(params);
    }

    /**
     * Takes query params and a request body as two separate maps and forwards them to
     * notifystatuschange in that same order.
     */
    public LiveData<Response_NotificationStatuschange> statuschange_notification(HashMap<String, String> params,HashMap<String, String> body) {

        Statuschange_NotificationRepository statuschange_notificationRepository = new Statuschange_NotificationRepository();
        return statuschange_notificationRepository.notifystatuschange(params,body);
    }

    /**
     * Same app-info lookup as PreOwnedCarDetailviewModel.getAppInfodata, with params passed
     * unchanged to appInfo.
     */
    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> params){
        AppInfoRepository appInfoRepository = new AppInfoRepository();
        return appInfoRepository.appInfo(params);
    }

    /**
     * Same shape as statuschange_notification, but it goes through the offer-notification
     * repository and yields Response_OfferNotify.
     */
    public LiveData<Response_OfferNotify> statuschange_offer(HashMap<String, String> params,HashMap<String, String> body) {

        Statuschange_OfferNotificationRepository statuschange_offerNotificationRepository = new Statuschange_OfferNotificationRepository();
        return statuschange_offerNotificationRepository.offernotifystatuschange(params,body);
    }

    /**
     * params and body reach delete_notify in the order given. Calling again with the same maps
     * builds another repository and calls delete_notify again.
     */
    public LiveData<Response_NotifyDelete> notification_delete(HashMap<String, String> params,HashMap<String, String> body) {

        DeleteNotificationRepository deleteNotificationRepository = new DeleteNotificationRepository();
        return deleteNotificationRepository.delete_notify(params,body);
    }
}
