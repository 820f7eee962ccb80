/*
 * Sends the car category list request with no arguments, and returns LiveData of the category
 * response.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.Car_CategoryList.Response_CarCategoryList;
import com.app.alliedmotor.utility.WebServiceData;

public class CarCategoryListRepository {

    public MutableLiveData<Response_CarCategoryList> getCarCategoryResponse() {
        return WebServiceData.liveData(WebServiceData.getRequest().carCategoryList());
    }
}
