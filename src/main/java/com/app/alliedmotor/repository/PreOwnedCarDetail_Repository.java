/*
 * Requests one pre-owned car's details from a map built by WebServiceData.with over a new empty
 * map, so post_id is the only key sent and no header map goes with it.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.PreOwned_CarDetail.Response_PreOwned_Detail;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

import static com.app.alliedmotor.utility.WebServiceData.with;

public class PreOwnedCarDetail_Repository {

    public MutableLiveData<Response_PreOwned_Detail> getCardetail_Data(String postID) {
        return WebServiceData.liveData(WebServiceData.getRequest().preOwnedCarDetails(with(new HashMap<>(), "post_id", postID)));
    }
}
