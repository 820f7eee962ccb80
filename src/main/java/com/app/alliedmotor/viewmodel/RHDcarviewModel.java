/*
 * Gives the RHD car screen LiveData for the full listing and for a make-filtered listing. Both
 * come back as Response_RHDCar, so one observer can render either. Each call builds a fresh
 * repository, and no state is kept.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.RHDCar.Response_RHDCar;
import com.app.alliedmotor.repository.RHDCarRepository;
import com.app.alliedmotor.repository.RHdCarMakeList_Repository;

import java.util.HashMap;

public class RHDcarviewModel extends ViewModel {

    public LiveData<Response_RHDCar> getRHDCardata(){
        RHDCarRepository rhdCarRepository = new RHDCarRepository();
        return rhdCarRepository.getRHDCardataResponse();
    }

    public LiveData<Response_RHDCar> getselectedMakeList(String type,HashMap<String, String> params) {
        RHdCarMakeList_Repository rhdCarMakeListRepository = new RHdCarMakeList_Repository();
        return rhdCarMakeListRepository.getselectedBrand_Data(type,params);
    }
}
