/*
 * Serves the quote screen: listing quotes, deleting or updating one, placing an order either
 * signed in or as a guest, and reading app info. Every method builds a new repository on each call
 * and returns its LiveData, so no request result is held here and each LiveData comes from its own
 * repository. Signed-in changes take a header map and form params, getquotedata and getAppInfodata
 * take only headers, and the guest order takes only params.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.OrderCreation.OrderCreation_Response;
import com.app.alliedmotor.model.Response_DeleteQuote;
import com.app.alliedmotor.model.Response_GuestMakeOrder;
import com.app.alliedmotor.model.Response_UpdateQuote;
import com.app.alliedmotor.repository.AppInfoRepository;
import com.app.alliedmotor.repository.DeleteQuoteRepository;
import com.app.alliedmotor.repository.GuestMakeOrderRepository;
import com.app.alliedmotor.repository.MakeOrderRepository;
import com.app.alliedmotor.repository.RepositoryGetQuote;
import com.app.alliedmotor.repository.UpdateQuoteRepository;

import java.util.HashMap;

public class GetQuote_viewModel extends ViewModel {


    public LiveData<Response_GetQuote> getquotedata(HashMap<String, String> headerMap){
        RepositoryGetQuote getQuote=new RepositoryGetQuote();
        return getQuote.getQuoteResponse(headerMap);
    }


    /**
     * Delete and update both pass headerMap and then params, in that order, to their repositories,
     * and return Response_DeleteQuote and Response_UpdateQuote respectively.
     */
    public LiveData<Response_DeleteQuote> deleteQuoteMutableLiveData(HashMap<String, String> headerMap, HashMap<String, String> params){

        DeleteQuoteRepository repository=new DeleteQuoteRepository();
        return repository.deleteQuoteMutableLiveData(headerMap,params);
    }

    public LiveData<Response_UpdateQuote> updateQuoteLiveData(HashMap<String, String> headerMap, HashMap<String, String> params){

        UpdateQuoteRepository repository=new UpdateQuoteRepository();
        return repository.updatequoteLiveData(headerMap,params);
    }


    /**
     * Order creation for a signed-in user goes through MakeOrderRepository with headers and
     * params; the guest path is guestmakeorder below.
     */
    public LiveData<OrderCreation_Response> orderCreationResponseLiveData(HashMap<String, String> headerMap, HashMap<String, String> params){

        MakeOrderRepository repository=new MakeOrderRepository();
        return repository.orderCreationResponseMutableLiveData(headerMap,params);
    }

    /**
     * The guest order sends only the form fields, with no header map, unlike
     * orderCreationResponseLiveData.
     */
    public LiveData<Response_GuestMakeOrder> guestmakeorder(HashMap<String, String> params){
        GuestMakeOrderRepository guestMakeOrderRepository=new GuestMakeOrderRepository();
        return guestMakeOrderRepository.guestmakeorder(params);
    }


    public LiveData<Response_AppInfo> getAppInfodata(HashMap<String, String> headerMap){
        AppInfoRepository repository=new AppInfoRepository();
        return repository.appInfo(headerMap);
    }

}
