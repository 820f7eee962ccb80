/*
 * Loads the terms and conditions through a new TermsConditionRepository on each call and returns
 * its LiveData. It takes no arguments and keeps no state.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.TermsCondition.Response_Terms;
import com.app.alliedmotor.repository.TermsConditionRepository;

public class TermsviewModel extends ViewModel {

    public LiveData<Response_Terms> getTermsdata(){
        TermsConditionRepository termsConditionRepository = new TermsConditionRepository();
        return termsConditionRepository.getTermsdataResponse();
    }
}
