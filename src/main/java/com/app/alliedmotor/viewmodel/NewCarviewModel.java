/*
 * Gives the new-car screen LiveData for the full new-car listing and for a listing narrowed to a
 * chosen make. The class keeps no fields. Each method builds a fresh repository and passes its
 * arguments straight through.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.NewCar.NewCar_Response;
import com.app.alliedmotor.repository.NewCarMakeList_Repository;
import com.app.alliedmotor.repository.NewCarRepository;

import java.util.HashMap;

public class NewCarviewModel extends ViewModel {

    public LiveData<NewCar_Response> getnewCardata(){
        NewCarRepository newCarRepository = new NewCarRepository();
        return newCarRepository.getNewCardataResponse();
    }

    /**
     * type and params go to getselectedBrand_Data unchanged. The result has the same
     * NewCar_Response type as getnewCardata, so one observer can handle both.
     */
    public LiveData<NewCar_Response> getselectedMakeList(String type,HashMap<String, String> params) {
        NewCarMakeList_Repository newCarMakeListRepository = new NewCarMakeList_Repository();
        return newCarMakeListRepository.getselectedBrand_Data(type,params);
    }
}
