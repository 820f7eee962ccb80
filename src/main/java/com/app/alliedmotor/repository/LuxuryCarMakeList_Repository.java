/*
 * Requests luxury cars for one make, using the same path as LuxuryCarRepository but with a make id
 * added.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.LuxuryCar.Response_LuxuryCar;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

import static com.app.alliedmotor.utility.WebServiceData.with;

public class LuxuryCarMakeList_Repository {

    /**
     * The body is what WebServiceData.with(params, "make_id", cat_id) returns, so the value of
     * cat_id travels under the key make_id.
     */
    public MutableLiveData<Response_LuxuryCar> getselectedBrand_Data(String cat_id, HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().luxuryCarDetails("v1/luxury-car-details/", with(params, "make_id", cat_id)));
    }
}
