/*
 * Groups single-method listener types, one per backend reply, so a screen can implement just the
 * callbacks it needs or pass a lambda.
 */
package com.app.alliedmotor.utility;

import com.app.alliedmotor.model.Login.LoginResponse;
import com.app.alliedmotor.model.LuxuryCar.Response_LuxuryCar;
import com.app.alliedmotor.model.NewCar.NewCar_Response;
import com.app.alliedmotor.model.Notification.Response_Notification;
import com.app.alliedmotor.model.OrderCreation.OrderCreation_Response;
import com.app.alliedmotor.model.RHDCar.Response_RHDCar;
import com.app.alliedmotor.model.Sample.Response_YearbyMakemodel;
import com.app.alliedmotor.model.SpareParts_Response;

/** Success callbacks of the Service_* classes, called on the main thread. */
public interface ResponseInterface {

    /**
     * Because these types are nested in an interface, they are implicitly public and static, so
     * they are named as ResponseInterface.LoginInterface and need no outer instance.
     */
    interface LoginInterface {
        void onloginsuccessSuccess(LoginResponse response);
    }

    interface YearByMakeInterface {
        void onYearByMakeSuccess(Response_YearbyMakemodel response);
    }

    /**
     * Receives the same Response_Notification model that ServiceRequest.offerDetails is parsed
     * into.
     */
    interface FCMNotificationInterface {
        void onFCMNotificationSuccess(Response_Notification response);
    }

    interface SparePartsInterface {
        void onSparePartsSuccess(SpareParts_Response response);
    }

    interface ordercreationInterface {
        void onOrdercreationSuccess(OrderCreation_Response response);
    }

    interface LuxuryCarListInterface {
        void onLuxuryCarListSuccess(Response_LuxuryCar response);
    }

    interface NewCarListInterface {
        void onNewCarListSuccess(NewCar_Response response);
    }

    interface RHDCarListInterface {
        void onRHDCarListSuccess(Response_RHDCar response);
    }
}
