/*
 * Sends the spare parts request through spareParts with parameters only, and no header map,
 * returning the parsed SpareParts_Response.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.SpareParts_Response;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class SparePartsRepository_Viewmodel {

    public MutableLiveData<SpareParts_Response> sparepartsinfo_viewmodel(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().spareParts(params));
    }
}
