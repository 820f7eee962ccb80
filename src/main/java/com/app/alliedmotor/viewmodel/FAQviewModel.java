/*
 * Loads FAQ page data as LiveData from a FAQRepository created on each call; no headers or fields
 * are passed.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.FAQ_Page.Response_Faq;
import com.app.alliedmotor.repository.FAQRepository;

public class FAQviewModel extends ViewModel {



    public LiveData<Response_Faq> getFaqdata() {

        FAQRepository repository = new FAQRepository();
        return repository.getfaqdataResponse();
    }
}
