/*
 * Backs the spare-parts screen with two spare-parts requests plus make and model lookups. Each
 * method creates a repository, calls it once with the caller's maps and returns its LiveData. No
 * fields are kept, so every call is independent.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.model.SpareParts_Response;
import com.app.alliedmotor.repository.CarMakeListRepository;
import com.app.alliedmotor.repository.CarModelList_Repository;
import com.app.alliedmotor.repository.SparePartsRepository;
import com.app.alliedmotor.repository.SparePartsRepository_Viewmodel;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class SparePartsViewModel extends ViewModel {

    /**
     * Returns the raw OkHttp ResponseBody rather than a parsed model, so the observer must read
     * and parse it. A ResponseBody can be read only once.
     */
    public LiveData<ResponseBody> func_spareparts(HashMap<String, String> params, HashMap<String, String> body) {
        SparePartsRepository sparePartsRepository = new SparePartsRepository();
        LiveData<ResponseBody> response = sparePartsRepository.sparepartsinfo(params, body);
        return response;
    }

    /**
     * Takes params only and yields a parsed SpareParts_Response, from a different repository than
     * func_spareparts uses.
     */
    public LiveData<SpareParts_Response> func_spareparts11(HashMap<String, String> params) {
        SparePartsRepository_Viewmodel sparePartsRepository = new SparePartsRepository_Viewmodel();
        LiveData<SpareParts_Response> response = sparePartsRepository.sparepartsinfo_viewmodel(params);
        return response;
    }

    public LiveData<Response_CarMakeList> getcarmakelist(HashMap<String, String> params) {
        CarMakeListRepository carmakeList_repository = new CarMakeListRepository();
        return carmakeList_repository.getMakeListMutableLiveData(params);
    }

    public LiveData<Response_CarModelList> getCarModeldata(HashMap<String, String> params){
        CarModelList_Repository carModelListRepository = new CarModelList_Repository();
        return carModelListRepository.getCarModelList(params);
    }

}
