/*
 * Backs the favourites screen with three requests: reading favourites, deleting one, and the add
 * quote request. All three send a header map, and the last two also send form params. Each call
 * builds a new repository and returns its LiveData, so the view model keeps no list of its own.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.DeleteFavourite.Response_DeleteFavourite;
import com.app.alliedmotor.model.MyFavourite.Response_MyFavourite;
import com.app.alliedmotor.model.Response_Addquote;
import com.app.alliedmotor.repository.AddQuoteRepository;
import com.app.alliedmotor.repository.DeleteFavouriteRepository;
import com.app.alliedmotor.repository.MyFavouriteRepository;

import java.util.HashMap;

public class MyFavoouriteviewModel extends ViewModel {


    public LiveData<Response_MyFavourite> getmyfavouritedata(HashMap<String, String> headerMap){

        MyFavouriteRepository myFavouriteRepository=new MyFavouriteRepository();
        return myFavouriteRepository.getmyfavouriteResponse(headerMap);
    }

    /**
     * Makes the same DeleteFavouriteRepository call as CarDetailviewModel.deleteFavourite, passing
     * headerMap and then params.
     */
    public LiveData<Response_DeleteFavourite> deleteFavourite(HashMap<String, String> headerMap, HashMap<String, String> params){

        DeleteFavouriteRepository repository=new DeleteFavouriteRepository();
        return repository.getDeleteFavouriteMutableLiveData(headerMap,params);
    }

    /**
     * Makes the same AddQuoteRepository.getAddquote call as CarDetailviewModel.addquoteLiveData,
     * passing headerMap and then params.
     */
    public LiveData<Response_Addquote> addquoteLiveData(HashMap<String, String> headerMap, HashMap<String, String> params){
            AddQuoteRepository repository=new AddQuoteRepository();
            return repository.getAddquote(headerMap,params);
    }
}
