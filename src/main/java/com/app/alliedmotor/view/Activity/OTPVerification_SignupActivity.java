/*
 * Confirms the one-time code for a new account and creates the user once the code matches.
 * onCreate takes the whole signup form, the expected code and a dev-mode flag from the intent. It
 * also starts an asynchronous request for the Firebase messaging token, which is stored in
 * st_deviceid. Submit checks the typed code on the device, then sends the form, the code and the
 * token to the user-creation endpoint through VerifyOTPviewModel. On success it saves the JWT and
 * user details in SharedPref and shows a dialog whose OK marks the user as logged in and opens the
 * home screen. Resend submits the signup form again to get a fresh code.
 */
package com.app.alliedmotor.view.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Sample.Response_UserCreation;
import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.poovam.pinedittextfield.LinePinField;

import java.util.HashMap;

public class OTPVerification_SignupActivity extends AppCompatActivity {

    Context context;
    String st_otp;
    /**
     * The form fields are kept only so they can be re-sent unchanged by Func_OtpResent and
     * Call_API_MobileVerfiy. st_deviceid has no initializer, so it stays null until the token
     * callback succeeds.
     */
    String r_fname = "", r_lname = "", r_email = "", e_mobile = "", r_usertype = "", r_company = "",
            r_userrole = "", r_password = "", r_userletter = "", r_otptype = "", r_contentmessage, r_otpdevmode,
            r_otptoken, r_pagename = "verifyphonenumber", st_deviceid;
    lottiedialogfragment lottie;
    SharedPref sharedPref;
    VerifyOTPviewModel verifyOTPviewModel;
    CustomRegularButton bt_submit;
    ImageView back_setting;
    LinePinField otppinfield;
    CustomRegularTextview tv_otpviewcontent, tv_resent_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_verification_);

        verifyOTPviewModel = ViewModelProviders.of(this).get(VerifyOTPviewModel.class);
        context = this;
        findbyviews();
        sharedPref = new SharedPref(context);

        // The token arrives asynchronously. If the user submits before this callback runs, or if
        // the task fails, device_id is sent with whatever st_deviceid holds at that moment.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        st_deviceid = task.getResult();
                    }
                });

        Intent intent = getIntent();
        if (intent != null) {
            r_fname = intent.getStringExtra("fname");
            r_lname = intent.getStringExtra("lname");
            r_email = intent.getStringExtra("useremail");
            e_mobile = intent.getStringExtra("mobilenumber");
            r_otptype = intent.getStringExtra("otptype");
            r_usertype = intent.getStringExtra("usertype");
            r_company = intent.getStringExtra("companyname");
            r_userrole = intent.getStringExtra("companyuserole");
            r_userletter = intent.getStringExtra("useletter");
            r_password = intent.getStringExtra("password");
            r_contentmessage = intent.getStringExtra("contentmessage");
            r_otpdevmode = intent.getStringExtra("otpdevmode");
            r_otptoken = intent.getStringExtra("otptoken");
            r_pagename = intent.getStringExtra("pagename");
        }

        // The intent's message is shown twice, once as a pop-up and once as the text on the
        // screen.
        Commons.Alert_custom(context, r_contentmessage);
        tv_otpviewcontent.setText(r_contentmessage);

        // Only "1" pre-fills the pin field with the expected code. "0" only logs, and any other
        // value does nothing.
        if (r_otpdevmode.equals("1")) {
            System.out.println("--Development---");
            otppinfield.setText(r_otptoken);
        } else if (r_otpdevmode.equals("0")) {
            System.out.println("--Production---");

        }

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validtion_OTP();
            }
        });

        // This screen is not finished here, so it stays on the back stack beneath the new
        // Signup_Activity.
        back_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OTPVerification_SignupActivity.this, Signup_Activity.class);
                startActivity(intent);

            }
        });

        // There is no delay or debounce here: every tap sends a new signup request at once.
        tv_resent_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Func_OtpResent();

            }
        });

        // A new OTPReceiver_Signup is given the pin field through setEditText_otp. The instance is
        // held only in this local variable.
        OTPReceiver_Signup otpReceiver = new OTPReceiver_Signup();
        otpReceiver.setEditText_otp(otppinfield);

    }


    /**
     * Sends the same form keys as user creation, without the code and device fields, to get a new
     * code. Every call adds a fresh observer to the returned LiveData.
     */
    private void Func_OtpResent() {
        lottie.show();
        HashMap<String, String> req = new HashMap<>();
        req.put("first_name", r_fname);
        req.put("last_name", r_lname);
        req.put("user_email", r_email);
        req.put("mobile_number", e_mobile);
        req.put("user_type", r_usertype);
        req.put("company_name", r_company);
        req.put("company_role", r_userrole);
        req.put("enable_newsletter", r_userletter);
        req.put("password", r_password);
        req.put("otp_type", r_otptype);

        verifyOTPviewModel.getSignupData(req).observe(this, new Observer<Response_SignupResponse>() {
            @Override
            public void onChanged(Response_SignupResponse response) {
                Commons.hideProgress();
                lottie.cancel();
                System.out.println("===res=signup==" + response.toString());
                if (response.getStatus().equals("1")) {
                    System.out.println("gdgd====" + response.getData().getOtpData().getMobileNumber());
                    System.out.println("gdgd====" + response.getData().getOtpData().getUserEmail());
                    System.out.println("gdgd====" + response.getData().getOtpData().getOtpType());

                    // In both branches, the code and dev mode from the response replace the stored
                    // values that Validtion_OTP checks. Only dev mode 1 writes the code into the
                    // field. Otherwise a new OTPReceiver_Signup is handed the field.
                    if (response.getData().getOtpData().getDevMode() == 1) {
                        r_otpdevmode = String.valueOf(response.getData().getOtpData().getDevMode());
                        r_otptoken = response.getData().getOtpData().getCode();
                        otppinfield.setText(r_otptoken);
                    } else {
                        r_otpdevmode = String.valueOf(response.getData().getOtpData().getDevMode());
                        r_otptoken = response.getData().getOtpData().getCode();
                        OTPReceiver_Signup otpReceiver = new OTPReceiver_Signup();
                        otpReceiver.setEditText_otp(otppinfield);
                    }
                } else if (response.getStatus().equals("0")) {

                    // The mobile-number error takes precedence. The email error is shown only when
                    // the mobile error is null, and nothing is shown if both are null.
                    if (response.getErrors().getMobile_number() != null) {
                        Commons.Alert_custom(context, response.getErrors().getMobile_number());
                    } else if (response.getErrors().getUserEmail() != null) {
                        Commons.Alert_custom(context, response.getErrors().getUserEmail());
                    }
                }
            }
        });

    }

    /**
     * The check is made on the device first, so a wrong code never reaches the server. The trimmed
     * input must equal r_otptoken exactly, and an empty field only shows the prompt.
     */
    private void Validtion_OTP() {
        st_otp = otppinfield.getText().toString().trim();
        if (st_otp.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter OTP");
        } else {
            if (r_otptoken.equals(st_otp)) {
                Call_API_MobileVerfiy();
            } else {
                Commons.Alert_custom(context, "Entered Otp wrong");
            }
        }
    }

    /**
     * Resubmits the full signup form together with the verified code to create the account.
     */
    private void Call_API_MobileVerfiy() {
        lottie.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("first_name", r_fname);
        params.put("last_name", r_lname);
        params.put("user_email", r_email);
        params.put("mobile_number", e_mobile);
        params.put("user_type", r_usertype);
        params.put("company_name", r_company);
        params.put("company_role", r_userrole);
        params.put("enable_newsletter", r_userletter);
        params.put("password", r_password);
        params.put("otp_type", r_otptype);
        // At this point st_otp equals r_otptoken, because Validtion_OTP calls this method only on
        // a match.
        params.put("mo_otp_token", st_otp);
        params.put("device_id", st_deviceid);
        params.put("device_type", "Android");

        verifyOTPviewModel.getusercreation(params).observe(this, new Observer<Response_UserCreation>() {
            @Override
            public void onChanged(Response_UserCreation response_userCreation) {
                Commons.hideProgress();
                lottie.cancel();
                System.out.println("dv===" + response_userCreation.toString());
                // On status "1" this class's own Alert_custom is used rather than the Commons one,
                // so that OK can navigate. The token and user fields below are written as soon as
                // the response arrives, before the user taps OK.
                if (response_userCreation.status.equals("1")) {
                    Alert_custom(context, "Account registered successfully");

                    sharedPref.setString(Constants.JWT_TOKEN, response_userCreation.commonArr.token);
                    sharedPref.setString(Constants.PREF_USERMAIL, response_userCreation.data.userEmail);
                    sharedPref.setString(Constants.PREF_USERMOBILE, response_userCreation.data.mobileNumber);
                    sharedPref.setString(Constants.PREF_USERNAME, response_userCreation.data.firstName);
                    sharedPref.setString(Constants.PREF_OTPTYPE, response_userCreation.data.otpType);


                } else if (response_userCreation.status.equals("0")) {
                    // On status "0" the server's longMessage is shown through the Commons alert,
                    // and the user stays on this screen.
                    Commons.Alert_custom(context, response_userCreation.longMessage);
                }
            }
        });

    }


    /**
     * Shows a single-button dialog. The context argument is used only to build the Dialog, while
     * the intent always starts from this activity. Because the dialog is cancelable, dismissing it
     * with back or an outside touch skips navigation and leaves PREF_LOGIN_STATUS unset.
     */
    public void Alert_custom(Context context, String message) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(R.layout.custom_alert_layout_ios_singlebutton);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final CustomTextViewRegular txt_content = alertDialog.findViewById(R.id.txtInstructionDialog);
        txt_content.setText(message);
        txt_content.setMovementMethod(new ScrollingMovementMethod());

        final CustomRegularTextview bt_okay = alertDialog.findViewById(R.id.bt_okay);
        bt_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OTPVerification_SignupActivity.this, HomeActivity_searchimage_BottomButton.class);
                // The logged-in flag is set only here, on OK, so it is written after the user data
                // saved in Call_API_MobileVerfiy.
                sharedPref.setString(Constants.PREF_LOGIN_STATUS, "1");
                startActivity(intent);
                finish();
                alertDialog.dismiss();
            }
        });
        if (!alertDialog.isShowing())
            alertDialog.show();
    }

    /**
     * This also creates the lottie dialog. It must run before any resend or submit, because both
     * call lottie.show().
     */
    private void findbyviews() {
        bt_submit = findViewById(R.id.bt_submit);
        back_setting = findViewById(R.id.back_setting);
        otppinfield = findViewById(R.id.otppinfield);
        tv_otpviewcontent = findViewById(R.id.tv_otpviewcontent);
        tv_resent_otp = findViewById(R.id.tv_resent_otp);
        lottie = new lottiedialogfragment(OTPVerification_SignupActivity.this);
    }


}
