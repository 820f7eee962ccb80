/*
 * Verifies the one-time code sent during password reset and then opens the change-password screen.
 * onCreate reads the email, the expected code and a dev-mode flag from the launching intent, and
 * in dev mode it pre-fills the pin field with that code. Submitting compares the typed code with
 * the stored r_otptoken on the device and calls the verify endpoint only on a match. Resend asks
 * the forgot-password endpoint again for the same email and replaces r_otptoken and r_otpdevmode.
 * Later submits check against those new values.
 */
package com.app.alliedmotor.view.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.ForgotPassword.Response_ForgotPassword;
import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.viewmodel.ForgotPasswordviewModel;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;
import com.poovam.pinedittextfield.LinePinField;

import java.util.HashMap;

public class OTPVerification_Activity_forgotpassword extends AppCompatActivity implements View.OnClickListener {

    Context context;

    /**
     * These defaults apply only when getIntent() returns null. Otherwise each field takes its
     * extra, and getStringExtra yields null for any extra that was not sent.
     */
    String r_email = "", e_mobile = "", r_otptype = "", r_contentmessage, r_otpdevmode,
            r_otptoken, st_otp, r_pagename = "verifyphonenumber";
    lottiedialogfragment lottie;
    SharedPref sharedPref;
    VerifyOTPviewModel verifyOTPviewModel;
    CustomRegularButton bt_submit;
    ImageView back_setting;
    LinePinField otppinfield;
    CustomRegularTextview tv_otpviewcontent, tv_resent_otp;

    /**
     * The handler and runnable delay resend taps. Each tap cancels the pending run and schedules a
     * new one, so taps at 0 ms and 600 ms produce a single request at about 1600 ms.
     */
    Runnable resendRunnable;
    Handler resendHandler;
    ForgotPasswordviewModel forgotPasswordviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_verification_forgotpassword);

        // Both view models are scoped to this activity, so they survive configuration changes
        // together with it.
        verifyOTPviewModel = ViewModelProviders.of(this).get(VerifyOTPviewModel.class);
        forgotPasswordviewModel = ViewModelProviders.of(this).get(ForgotPasswordviewModel.class);
        context = this;
        // findbyviews must run first, because clicklistener attaches listeners to the views it
        // looks up.
        findbyviews();
        clicklistener();
        sharedPref = new SharedPref(context);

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

        Commons.Alert_custom(context, r_contentmessage);
        // Only "1" pre-fills the field with the expected code. "0" only logs, and any other value
        // does nothing.
        if (r_otpdevmode.equals("1")) {
            System.out.println("--Development---");
            otppinfield.setText(r_otptoken);
        } else if (r_otpdevmode.equals("0")) {
            System.out.println("--Production---");

        }

        // The no-argument Handler binds to the looper of the thread running onCreate, so
        // Func_OtpResent runs on the main thread and can touch the views.
        resendHandler = new Handler();
        resendRunnable = new Runnable() {
            @Override
            public void run() {
                Func_OtpResent();
            }
        };


    }

    private void findbyviews() {

        lottie = new lottiedialogfragment(OTPVerification_Activity_forgotpassword.this);
        bt_submit = findViewById(R.id.bt_submit);
        back_setting = findViewById(R.id.back_setting);
        otppinfield = findViewById(R.id.otppinfield);
        tv_otpviewcontent = findViewById(R.id.tv_otpviewcontent);
        tv_resent_otp = findViewById(R.id.tv_resent_otp);
    }

    private void clicklistener() {
        bt_submit.setOnClickListener(this);
        tv_resent_otp.setOnClickListener(this);
        back_setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                Validtion_OTP();
                break;

            case R.id.back_setting:

                // Back opens ForgotPassword explicitly and finishes this screen, so it is not left
                // on the back stack.
                Intent intent1 = new Intent(OTPVerification_Activity_forgotpassword.this, ForgotPassword.class);
                startActivity(intent1);
                finish();
                break;

            case R.id.tv_resent_otp:
                resendHandler.removeCallbacks(resendRunnable);
                resendHandler.postDelayed(resendRunnable, 1000);

                break;
        }
    }


    /**
     * Each call observes a freshly returned LiveData with a new observer. Only a status of "1"
     * clears the field and replaces the stored code. Any other status leaves the previous code as
     * the one Validtion_OTP accepts.
     */
    private void Func_OtpResent() {
        lottie.show();
        HashMap<String, String> req = new HashMap<>();
        req.put("user_email", r_email);
        System.out.println("==req---login---" + req);

        forgotPasswordviewModel.getforgotassworddata(req).observe(this, new Observer<Response_ForgotPassword>() {
            @Override
            public void onChanged(Response_ForgotPassword response) {
                // Both the Commons progress indicator and the lottie dialog opened above are
                // closed before the response is inspected.
                Commons.hideProgress();
                lottie.cancel();
                System.out.println("===respo---forgot pwd==" + response.toString());

                if (response.getStatus().equals("1")) {
                    otppinfield.getText().clear();

                    // The integer dev-mode value is turned into a string with String.valueOf. This
                    // keeps r_otpdevmode in the same "1"/"0" form that onCreate checks.
                    if (response.getData().getDevMode() == 1) {

                        r_otptoken = String.valueOf(response.getData().getCode());
                        r_otpdevmode = String.valueOf(response.getData().getDevMode());
                        System.out.println("===localserver===");
                        System.out.println("--Development---");
                        otppinfield.setText(r_otptoken);
                    } else {
                        System.out.println("==production===");
                        r_otptoken = String.valueOf(response.getData().getCode());
                        r_otpdevmode = String.valueOf(response.getData().getDevMode());
                    }
                }
            }
        });

    }

    /**
     * The trimmed input is compared exactly with r_otptoken. If the stored code is "4821", the
     * input " 4821 " passes, and "4820" shows the wrong-code alert without any network call.
     */
    private void Validtion_OTP() {
        st_otp = otppinfield.getText().toString().trim();

        if (st_otp.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter OTP");
        } else {

            if (r_otptoken.equals(st_otp)) {
                Call_API_VerifyOTP_Mail();
            } else {
                Commons.Alert_custom(context, "Entered Otp wrong");
            }

        }
    }


    /**
     * When this runs, received_otp and enter_otp hold equal strings, because Validtion_OTP calls
     * this method only after they match.
     */
    private void Call_API_VerifyOTP_Mail() {

        HashMap<String, String> header = new HashMap<>();
        header.put("Auth", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("received_otp", r_otptoken);
        params.put("enter_otp", st_otp);
        params.put("otp_type", r_otptype);


        forgotPasswordviewModel.getVerifyOTpdata(header, params).observe(this, new Observer<Response_VerifyOTP>() {
            @Override
            public void onChanged(Response_VerifyOTP response_verifyOTP) {

                // Only status "1" moves on, passing the email to ChangePassword_1 and finishing
                // this screen. Status "0" and any other value leave the user here with no message.
                if (response_verifyOTP.status.equals("1")) {
                    Intent intent = new Intent(OTPVerification_Activity_forgotpassword.this, ChangePassword_1.class);
                    intent.putExtra("useremail", r_email);
                    startActivity(intent);
                    finish();
                } else if (response_verifyOTP.status.equals("0")) {

                }
            }
        });
    }

    /**
     * Builds a two-button dialog that shows the given string. OK opens LoginActivity, passing that
     * same string under the "emailaddress" extra, and finishes this screen. Cancel only dismisses
     * the dialog.
     */
    private void Func_alertfialog(String string) {


        final Dialog alertDialog = new Dialog(OTPVerification_Activity_forgotpassword.this);
        alertDialog.setContentView(R.layout.custom_alert_layout_title_ios);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        CustomTextViewRegular txt_content = alertDialog.findViewById(R.id.txtInstructionDialog);
        CustomTextViewSemiBold textViewSemiBold = alertDialog.findViewById(R.id.txttitle);

        textViewSemiBold.setText("Allied Motors");
        txt_content.setText(string);
        txt_content.setMovementMethod(new ScrollingMovementMethod());


        final CustomRegularTextview bt_okay = alertDialog.findViewById(R.id.bt_okay);
        final CustomRegularTextview bt_cancel = alertDialog.findViewById(R.id.bt_cancel);

        bt_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OTPVerification_Activity_forgotpassword.this, LoginActivity.class);
                intent.putExtra("emailaddress", string);
                startActivity(intent);
                finish();
                alertDialog.dismiss();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        // The isShowing guard keeps show from being called on a dialog that is already visible.
        if (!alertDialog.isShowing())
            alertDialog.show();
    }

    /**
     * Unlike back_setting, the system back action returns to whatever screen is below this one
     * rather than starting ForgotPassword again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
