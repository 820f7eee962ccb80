/*
 * Backs a pre-owned filter with two lookups, car makes and car models, each passed through a fresh
 * repository with the caller's params map. The two calls share no state, so any link between their
 * results is up to the caller.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.repository.CarMakeListRepository;
import com.app.alliedmotor.repository.CarModelList_Repository;

import java.util.HashMap;

public class PreownedCardetail_FilterViewModel extends ViewModel {
    public LiveData<Response_CarMakeList> getcarmakelist(HashMap<String, String> params) {
        CarMakeListRepository carmakeList_repository = new CarMakeListRepository();
        return carmakeList_repository.getMakeListMutableLiveData(params);
    }

    public LiveData<Response_CarModelList> getCarModeldata(HashMap<String, String> params) {
        CarModelList_Repository carModel_Repository = new CarModelList_Repository();
        return carModel_Repository.getCarModelList(params);
    }
}
