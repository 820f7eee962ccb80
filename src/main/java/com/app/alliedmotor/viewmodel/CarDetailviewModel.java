/*
 * Gathers the requests a car detail screen makes. These load the detail, read app info, add or
 * delete a favourite, add a quote, read quotes, and fetch the fuel type and model option filters.
 * Each method builds a new repository and returns its LiveData, holding nothing between calls, so
 * the caller observes the object that each call returns rather than one shared stream. Requests
 * that change server data take a header map plus form params, while the filter requests take
 * params only.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.CarDetail.Response_CarDetail;
import com.app.alliedmotor.model.DeleteFavourite.Response_DeleteFavourite;
import com.app.alliedmotor.model.FilterFuelTypeResponse;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.Response_AddFavourite.Response_AddFavourite;
import com.app.alliedmotor.model.Response_Addquote;
import com.app.alliedmotor.model.Response_FilterModelOption;
import com.app.alliedmotor.repository.AddFavouriteRepository;
import com.app.alliedmotor.repository.AddQuoteRepository;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.CarDetail_Repository;
import com.app.alliedmotor.repository.DeleteFavouriteRepository;
import com.app.alliedmotor.repository.Filter_FuelType_Repository;
import com.app.alliedmotor.repository.Filter_ModelOption_Repository;
import com.app.alliedmotor.repository.RepositoryGetQuote;

import java.util.HashMap;

public class CarDetailviewModel extends ViewModel {


    /**
     * catid is passed as its own argument, ahead of the header map and form params, so it travels
     * apart from the params map.
     */
    public LiveData<Response_CarDetail> getCarDetaildata(String catid,HashMap<String, String> headerMap, HashMap<String, String> params) {
        CarDetail_Repository carDetail_repository=new CarDetail_Repository();
        return carDetail_repository.getCardetail_Data(catid,headerMap,params);

    }

    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> headerMap){
        AppInfoRepository repository=new AppInfoRepository();
        return repository.appInfo(headerMap);
    }


    /**
     * Adding and deleting a favourite go through two different repositories,
     * AddFavouriteRepository here and DeleteFavouriteRepository in deleteFavourite. Each returns
     * its own LiveData, so a screen that toggles a favourite observes the object returned by each
     * call.
     */
    public LiveData<Response_AddFavourite> addfavouritedata(HashMap<String, String> headerMap,
                                                            HashMap<String, String> params){
        AddFavouriteRepository repository=new AddFavouriteRepository();
        return repository.addFavourite(headerMap,params);
    }

    public LiveData<Response_Addquote> addquoteLiveData(HashMap<String, String> headerMap, HashMap<String, String> params){
        AddQuoteRepository repository=new AddQuoteRepository();
        return repository.getAddquote(headerMap,params);
    }

    /**
     * FueltypeData and filterFuelTypedata make the same call, getFilterdata on a new
     * Filter_FuelType_Repository with params only, and differ only in name.
     */
    public LiveData<FilterFuelTypeResponse> FueltypeData(HashMap<String, String> params){
        Filter_FuelType_Repository fuelTypefilter_repository=new Filter_FuelType_Repository();

        return fuelTypefilter_repository.getFilterdata(params);
    }

    public LiveData<Response_DeleteFavourite> deleteFavourite(HashMap<String, String> headerMap, HashMap<String, String> params){
        DeleteFavouriteRepository repository=new DeleteFavouriteRepository();
        return repository.getDeleteFavouriteMutableLiveData(headerMap,params);
    }

    public LiveData<FilterFuelTypeResponse> filterFuelTypedata(HashMap<String, String> params){
        Filter_FuelType_Repository fuelTypefilter_repository=new Filter_FuelType_Repository();
        return fuelTypefilter_repository.getFilterdata(params);
    }

    /**
     * The result is Response_FilterModelOption, taken from getFilter_varientdata on a new
     * Filter_ModelOption_Repository; no header map is sent.
     */
    public LiveData<Response_FilterModelOption> filtermodeloption(HashMap<String, String> params){


        Filter_ModelOption_Repository fuel_modeloption_repository=new Filter_ModelOption_Repository();

        return fuel_modeloption_repository.getFilter_varientdata(params);
    }

    public LiveData<Response_GetQuote> getquotedata(HashMap<String, String> headerMap){

        RepositoryGetQuote getQuote=new RepositoryGetQuote();
        return getQuote.getQuoteResponse(headerMap);
    }


}
