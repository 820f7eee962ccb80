/*
 * Serves the pre-owned car detail screen: the car's details by post ID, adding a quote, make and
 * model lists, quote data and app info. Each method builds a new repository per call and returns
 * its LiveData without caching anything, so repeated calls go to the repository again.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.PreOwned_CarDetail.Response_PreOwned_Detail;
import com.app.alliedmotor.model.Response_Addquote;
import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.repository.AddQuoteRepository;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.CarMakeListRepository;
import com.app.alliedmotor.repository.CarModelList_Repository;
import com.app.alliedmotor.repository.PreOwnedCarDetail_Repository;
import com.app.alliedmotor.repository.RepositoryGetQuote;

import java.util.HashMap;

public class PreOwnedCarDetailviewModel extends ViewModel {

    /**
     * postID is the only input and is passed to getCardetail_Data unchanged.
     */
    public LiveData<Response_PreOwned_Detail> getCarDetaildata(String postID) {
        PreOwnedCarDetail_Repository carDetail_repository = new PreOwnedCarDetail_Repository();
        return carDetail_repository.getCardetail_Data(postID);
    }

    /**
     * Unlike the other two-map methods in these view models, body comes before params, both in
     * this signature and in the getAddquote call. Callers must keep that order.
     */
    public LiveData<Response_Addquote> addquoteLiveData(HashMap<String, String> body, HashMap<String, String> params) {
        AddQuoteRepository addQuote_repository = new AddQuoteRepository();
        return addQuote_repository.getAddquote(body,params);
    }

    public LiveData<Response_CarMakeList> getcarmakelist(HashMap<String, String> params) {
        CarMakeListRepository carmakeList_repository = new CarMakeListRepository();
        return carmakeList_repository.getMakeListMutableLiveData(params);
    }

    /**
     * The keys in params are not inspected here. They go to getCarModelList exactly as given.
     */
    public LiveData<Response_CarModelList> getCarModeldata(HashMap<String, String> params) {
        CarModelList_Repository carModel_Repository = new CarModelList_Repository();
        return carModel_Repository.getCarModelList(params);
    }

    /**
     * Quote data is fetched through RepositoryGetQuote with the caller's params and no added keys.
     */
    public LiveData<Response_GetQuote> getquotedata(HashMap<String, String> params) {
        RepositoryGetQuote getQuoteRepo = new RepositoryGetQuote();
        return getQuoteRepo.getQuoteResponse(params);
    }

    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> params){
        AppInfoRepository appInfoRepository = new AppInfoRepository();
        return appInfoRepository.appInfo(params);
    }

}
