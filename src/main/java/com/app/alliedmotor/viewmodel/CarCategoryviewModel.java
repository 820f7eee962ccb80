/*
 * Supplies a screen with LiveData for the car category list, car makes, car models, quotes and app
 * info. Every method creates its own repository and returns that repository's LiveData directly.
 * Nothing is shared between methods, so the calls can be made in any order and each one stands
 * alone.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.Car_CategoryList.Response_CarCategoryList;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.CarCategoryListRepository;
import com.app.alliedmotor.repository.CarMakeListRepository;
import com.app.alliedmotor.repository.CarModelList_Repository;
import com.app.alliedmotor.repository.RepositoryGetQuote;

import java.util.HashMap;

public class CarCategoryviewModel extends ViewModel {


    /**
     * No header map or form fields are passed here, unlike the other four methods, which each take
     * a headerMap.
     */
    public LiveData<Response_CarCategoryList> getcategorycardata() {
        CarCategoryListRepository repository = new CarCategoryListRepository();
        return  repository.getCarCategoryResponse();
    }





    public LiveData<Response_CarMakeList> getcarmakelist(HashMap<String, String> headerMap) {

        CarMakeListRepository repository = new CarMakeListRepository();
        return  repository.getMakeListMutableLiveData(headerMap);
    }

    public LiveData<Response_CarModelList> getCarModeldata(HashMap<String, String> headerMap) {

        CarModelList_Repository carModelList_repository = new CarModelList_Repository();

        return carModelList_repository.getCarModelList(headerMap);
    }

    public LiveData<Response_GetQuote> getquotedata(HashMap<String, String> headerMap){

        RepositoryGetQuote getQuote=new RepositoryGetQuote();
        return getQuote.getQuoteResponse(headerMap);
    }

    /**
     * Makes the same call as getAppInfodata in the other view models: a new AppInfoRepository per
     * call, with the header map passed straight to appInfo.
     */
    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> headerMap){
        AppInfoRepository repository=new AppInfoRepository();
        return repository.appInfo(headerMap);
    }

}
