/*
 * Drives the phone-number OTP screen opened from the profile. It reads the expected code and mode
 * from the launching intent, and the user enters the code by hand, gets it from the SMS receiver,
 * or has it prefilled in development mode. A code that matches locally is then sent to the server
 * for confirmation. Resend replaces the expected code with a fresh one from the server. Submission
 * and resend both go through VerifyOTPviewModel, whose LiveData results close the progress dialog
 * and raise alerts.
 */
package com.app.alliedmotor.view.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Response_OtpRequest;
import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.poovam.pinedittextfield.LinePinField;

import java.util.HashMap;

public class OTPVerification_Activity_MyProfile extends AppCompatActivity implements View.OnClickListener {
    CustomRegularButton bt_submit;
    Context context;
    ImageView back_setting;
   LinePinField otppinfield;
    CustomRegularTextview tv_otpviewcontent;
    Handler resendHandler;
    Runnable resendRunnable;
    CustomRegularTextview tv_resent_otp;
    VerifyOTPviewModel verifyOTPviewModel;
    SharedPref sharedPref;
    lottiedialogfragment lottie;
    /**
     * Expected code and mode ("1" development, "0" production); both are replaced after a
     * successful resend.
     */
    String r_otptoken,r_otpdevmode;
    String  st_otp;
    String r_otptype,r_contentmessage;
    /**
     * These defaults are overwritten in onCreate by the intent extras, which getStringExtra
     * returns as null when absent.
     */
    String r_pagename = "verifyphonenumber";
    String r_email = "";
    String e_mobile = "";
    /**
     * Filled asynchronously by Generate_FCMToken; it stays empty if the token request fails.
     */
    String FCM_token = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_verification_);
        verifyOTPviewModel = ViewModelProviders.of(this).get(VerifyOTPviewModel.class);
        context = this;
        // Views must be bound before the listeners, the SMS receiver hookup and the dev-mode
        // prefill below use them.
        findbyviews();
        clicklistener();
        // hands the pin field to the SMS receiver, which fills it with the code
        new OTPReceiver_myprofile().setEditText_otp(otppinfield);
        sharedPref= new SharedPref(context);
        Generate_FCMToken();
        Intent intent = getIntent();
        if (intent != null) {
             r_email = intent.getStringExtra("useremail");
             e_mobile = intent.getStringExtra("mobilenumber");
             r_otptype = intent.getStringExtra("otptype");
             r_contentmessage = intent.getStringExtra("contentmessage");
             r_otpdevmode = intent.getStringExtra("otpdevmode");
             r_otptoken = intent.getStringExtra("otptoken");
             r_pagename = intent.getStringExtra("pagename");

        }
        tv_otpviewcontent.setText(r_contentmessage);
        Commons.Alert_custom(context,r_contentmessage);
        // The intent must carry otpdevmode, since equals is called on it; in development the
        // expected code is typed in for the user, and in production the field is left for the user
        // or the SMS receiver.
        if(r_otpdevmode .equals( "1")){
            System.out.println("--Development---");
            otppinfield.setText(r_otptoken);
        } else if(r_otpdevmode.equals( "0")){
            System.out.println("--Production---");
        }

        // The runnable posted on this handler performs the resend, so clicks only schedule it.
        resendHandler = new Handler();
        resendRunnable = new Runnable() {
            @Override
            public void run() {
                Func_OtpResent();
            }
        };

        requestPermissions();

    }

    private void Generate_FCMToken() {

        // The listener runs later, on completion; a failed task leaves FCM_token untouched.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new FCM registration token
                        FCM_token = task.getResult();
                        System.out.println("------token--------");

                    }
                });


    }
    private void findbyviews() {
        bt_submit = findViewById(R.id.bt_submit);
        back_setting = findViewById(R.id.back_setting);
        otppinfield = findViewById(R.id.otppinfield);
        tv_otpviewcontent = findViewById(R.id.tv_otpviewcontent);
        tv_resent_otp = findViewById(R.id.tv_resent_otp);
        lottie = new lottiedialogfragment(context);

    }
    private void clicklistener() {
        bt_submit.setOnClickListener(this);
        tv_resent_otp.setOnClickListener(this);
        back_setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.bt_submit:
                Validtion_OTP();
                break;

            case R.id.back_setting:
                onBackPressed();
                break;

            case R.id.tv_resent_otp:

                // Dropping any pending resend before posting a new one debounces taps: two taps
                // 200 ms apart send a single request 500 ms after the second.
                resendHandler.removeCallbacks(resendRunnable);
                resendHandler.postDelayed(resendRunnable, 500);

                break;

        }

    }




    /* ResendOTP calling */
    private void Func_OtpResent() {
        // Shows the progress dialog, asks the server for a new code for the same type, page, email
        // and mobile number, and observes the result; each call attaches a fresh observer to the
        // returned LiveData.
        lottie.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("otp_type",r_otptype);
        params.put("page_name",r_pagename);
        params.put("user_email",r_email);
        params.put("mobile_number",e_mobile);
        verifyOTPviewModel.getOTPRequestdata(params).observe(this, new Observer<Response_OtpRequest>() {
            @Override
            public void onChanged(Response_OtpRequest otp_request) {
                Commons.hideProgress();
                lottie.cancel();
                System.out.println("dv==="+otp_request.toString());
                if (otp_request.status.equals("1")) {
                    // The old entry is cleared first so a stale code is not left in the field
                    // against the new one.
                    otppinfield.getText().clear();
                    // devMode is converted to text so the same "1"/"0" comparison as in onCreate
                    // applies.
                    r_otpdevmode = String.valueOf(otp_request.data.otpData.devMode);
                    r_otptoken = otp_request.data.otpData.code;
                    if(r_otpdevmode .equals( "1")){
                        System.out.println("--Development---");
                        otppinfield.setText(r_otptoken);
                    } else if(r_otpdevmode.equals( "0")){
                        System.out.println("--Production---");
                    }
                }else if (otp_request.status.equals("0")) {
                    Commons.Alert_custom(context,otp_request.longMessage);
                }
            }
        });
    }


    /**
     * Checks locally before any network call: empty input raises an alert, input that differs from
     * r_otptoken raises an alert, and only an exact match after trimming, such as " 4821 " against
     * "4821", reaches the server.
     */
    private void Validtion_OTP() {

        st_otp =otppinfield.getText().toString().trim();
        if(st_otp.isEmpty()){
            Commons.Alert_custom(context,"Please Enter OTP");

        } else if(!(r_otptoken.equals(st_otp))){
            Commons.Alert_custom(context,"Entered Otp wrong");
        } else {
            Call_API_VerifyOTP();
        }
    }

    /**
     * Sends the expected and entered codes with the otp type, authenticated by the stored JWT in
     * the Auth header.
     */
    private void Call_API_VerifyOTP() {
        lottie.show();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth",sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String, String> body = new HashMap<>();
        body.put("received_otp",r_otptoken);
        body.put("enter_otp",st_otp);
        body.put("otp_type",r_otptype);

        verifyOTPviewModel.getVerifyOTpdata(headers,body).observe(this, new Observer<Response_VerifyOTP>() {
            @Override
            public void onChanged(Response_VerifyOTP verify_otp) {
                Commons.hideProgress();
                lottie.cancel();
                System.out.println("dv==="+verify_otp.toString());
                // On status "1" the server's message is shown and the screen closes back to the
                // previous one; on "0" only the message is shown.
                if (verify_otp.status.equals("1")) {
                    Commons.Alert_custom(context,verify_otp.longMessage);
                    onBackPressed();

                }else if (verify_otp.status.equals("0")) {
                    Commons.Alert_custom(context,verify_otp.longMessage);
                }
            }
        });
    }

    private void requestPermissions() {
        // OTPReceiver_myprofile only gets SMS_RECEIVED once RECEIVE_SMS is granted at run time.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 identifies this request in any permission result callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 100);
        }
    }
}
