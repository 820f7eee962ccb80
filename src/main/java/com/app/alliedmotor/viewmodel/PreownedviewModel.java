/*
 * Feeds the pre-owned listing screen with the filtered listing, make and model lookups, a sell-car
 * submission and a file upload. Each call makes a new repository and returns its LiveData. There
 * are no fields, so results live only in the returned objects the caller observes.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.FileUpload.Response_FileUpload;
import com.app.alliedmotor.model.Pre_OwnedCar.Response_PreOwned;
import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.model.Response_SellPreOwned;
import com.app.alliedmotor.repository.CarMakeListRepository;
import com.app.alliedmotor.repository.CarModelList_Repository;
import com.app.alliedmotor.repository.FileUpload_Repository;
import com.app.alliedmotor.repository.PreOwnedRepository;
import com.app.alliedmotor.repository.SellPreOwned_Repository;

import java.util.HashMap;

public class PreownedviewModel extends ViewModel {


    /**
     * filtertype and params are forwarded together to getPreOwnedResponse. How filtertype selects
     * the listing is decided by that repository, not here.
     */
    public LiveData<Response_PreOwned> getpreowneddata(String filtertype, HashMap<String, String> params){
        PreOwnedRepository preOwnedRepository = new PreOwnedRepository();
        return preOwnedRepository.getPreOwnedResponse(filtertype,params);
    }

    public LiveData<Response_CarMakeList> getcarmakelist(HashMap<String, String> params) {
        CarMakeListRepository carmakeList_repository = new CarMakeListRepository();
        return carmakeList_repository.getMakeListMutableLiveData(params);
    }

    public LiveData<Response_CarModelList> getCarModeldata(HashMap<String, String> params) {
        CarModelList_Repository carModel_Repository = new CarModelList_Repository();
        return carModel_Repository.getCarModelList(params);
    }

    /**
     * The sell submission takes a single map, passed to data_sellPreowned unchanged.
     */
    public LiveData<Response_SellPreOwned> sellpreowned(HashMap<String, String> params){
        SellPreOwned_Repository sellPreOwned_repository = new SellPreOwned_Repository();
        return sellPreOwned_repository.data_sellPreowned(params);
    }

    /**
     * Upload data arrives as a String-to-String map, not as a file or stream, and is handed to
     * data_fileupload as is.
     */
    public LiveData<Response_FileUpload> FileImageUpload(HashMap<String, String> params){
        FileUpload_Repository fileUpload_repository = new FileUpload_Repository();
        return fileUpload_repository.data_fileupload(params);
    }
}
