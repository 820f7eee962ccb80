/*
 * Loads luxury car data in two ways, both typed Response_LuxuryCar: the full list with no
 * arguments, or a chosen make selected by cat_id plus a header map. Each call creates a new
 * repository and returns its LiveData.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.LuxuryCar.Response_LuxuryCar;
import com.app.alliedmotor.repository.LuxuryCarMakeList_Repository;
import com.app.alliedmotor.repository.LuxuryCarRepository;

import java.util.HashMap;

public class LuxurycarviewModel extends ViewModel {


    public LiveData<Response_LuxuryCar> getluxuryCardata() {
        LuxuryCarRepository repository = new LuxuryCarRepository();
        return repository.getluxuryCardataResponse();
    }

    /**
     * cat_id is passed as its own argument before the header map, to getselectedBrand_Data on
     * LuxuryCarMakeList_Repository.
     */
    public LiveData<Response_LuxuryCar> getselectedMakeList(String cat_id, HashMap<String, String> headerMap){
        LuxuryCarMakeList_Repository repository = new LuxuryCarMakeList_Repository();
        return repository.getselectedBrand_Data(cat_id,headerMap);
    }
}
