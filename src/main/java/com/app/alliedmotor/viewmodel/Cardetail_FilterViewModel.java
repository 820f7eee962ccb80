/*
 * Carries only the two filter requests, fuel type and model option, and sends each with form
 * params alone and no header map. Each call builds a new repository and returns its LiveData, so
 * results are not shared between calls.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.FilterFuelTypeResponse;
import com.app.alliedmotor.model.Response_FilterModelOption;
import com.app.alliedmotor.repository.Filter_FuelType_Repository;
import com.app.alliedmotor.repository.Filter_ModelOption_Repository;

import java.util.HashMap;

public class Cardetail_FilterViewModel extends ViewModel {


    public LiveData<FilterFuelTypeResponse> filterFuelTypedata(HashMap<String, String> params){
        Filter_FuelType_Repository fuelTypefilter_repository=new Filter_FuelType_Repository();
        return fuelTypefilter_repository.getFilterdata(params);
    }

    public LiveData<Response_FilterModelOption> filtermodeloption(HashMap<String, String> params){


        Filter_ModelOption_Repository fuel_modeloption_repository=new Filter_ModelOption_Repository();

        return fuel_modeloption_repository.getFilter_varientdata(params);
    }
}
