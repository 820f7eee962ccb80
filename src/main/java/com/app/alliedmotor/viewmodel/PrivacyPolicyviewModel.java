/*
 * Loads the privacy policy through a new PrivacyPolicyRepository on each call and returns its
 * LiveData. It takes no arguments and keeps no state between calls.
 */
package com.app.alliedmotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.alliedmotor.model.Privacy_Policy.PrivacyPolicy_Response;
import com.app.alliedmotor.repository.PrivacyPolicyRepository;

public class PrivacyPolicyviewModel extends ViewModel {

    public LiveData<PrivacyPolicy_Response> getprivacypolicydata(){
        PrivacyPolicyRepository privacyPolicyRepository = new PrivacyPolicyRepository();
        return privacyPolicyRepository.getprivacyResponse();
    }
}
