/*
 * Shows one pre-owned car on the inherited car-detail screen, but loads the car and submits quotes
 * through PreOwnedCarDetailviewModel instead of the parent's data source. Func_CarDetail fetches
 * the car by carid and passes the data to Func_Set. Func_Set lets the parent fill the screen, then
 * hides the favourite, variant and download controls. addquote sends the parent's quote request
 * through the same view model.
 */
package com.app.alliedmotor.view.Activity;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.model.CarDetail.Response_CarDetail;
import com.app.alliedmotor.model.Response_Addquote;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.viewmodel.PreOwnedCarDetailviewModel;

import java.util.HashMap;

/**
 * Detail of one pre-owned car (extra "carid", colours as for the new-car detail). The screen is
 * the new-car detail's; the car is loaded and quoted through PreOwnedCarDetailviewModel, as a
 * "pre-car".
 */
public class PreOwnedCar_Detail_Activity extends Car_Detail__Constarint_Activity1 {

    {
        // This instance initializer runs as each object is built, after the parent constructor and
        // before onCreate, so car_info already holds "pre-car" whenever the inherited code reads
        // it.
        car_info = "pre-car";
    }

    PreOwnedCarDetailviewModel viewModel() {
        // ViewModelProviders keeps one view model per activity, so repeated calls return the same
        // instance.
        return ViewModelProviders.of(this).get(PreOwnedCarDetailviewModel.class);
    }

    @Override
    void Func_CarDetail() {
        lottie.show();
        // The loading animation stays up until the reply arrives. Any status other than "1" shows
        // the server's message and leaves the screen unfilled.
        viewModel().getCarDetaildata(carid).observe(this, res -> {
            lottie.cancel();
            if (res.getStatus().equals("1")) {
                Func_Set(res.getData());
            } else {
                Commons.Alert_custom(context, res.getMessage());
            }
        });
    }

    /**
     * No favourites, variant filter or specification for a pre-owned car.
     */
    @Override
    void Func_Set(Response_CarDetail.Data d) {
        // The views are hidden after the parent has bound everything, so a visibility the parent
        // sets cannot bring them back.
        super.Func_Set(d);
        img_favourite.setVisibility(View.GONE);
        bt_varient.setVisibility(View.GONE);
        bt_download.setVisibility(View.GONE);
    }

    @Override
    LiveData<Response_Addquote> addquote(HashMap<String, String> headerMap, HashMap<String, String> params) {
        // The header and parameter maps are built by the inherited quote flow and passed on
        // unchanged.
        return viewModel().addquoteLiveData(headerMap, params);
    }
}
