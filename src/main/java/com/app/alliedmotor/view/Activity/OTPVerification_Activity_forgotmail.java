/*
 * Runs the OTP step of recovering an account's email by mobile number. The expected code and mode
 * come from the launching intent, and the user enters the code or has it prefilled in development
 * mode. A code that matches locally is confirmed with the server before the app moves to login.
 * Resend and verification both go through ForgotEmailviewModel, and resend is keyed only on the
 * mobile number. A successful verification shows the stored email in a toast, opens LoginActivity
 * and finishes this screen, while the back control returns to ForgotEmail instead of popping the
 * stack.
 */
package com.app.alliedmotor.view.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.ForgotEmail.Response_ForgotEmail;
import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.viewmodel.ForgotEmailviewModel;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;
import com.poovam.pinedittextfield.LinePinField;

import java.util.HashMap;

public class OTPVerification_Activity_forgotmail extends AppCompatActivity implements View.OnClickListener {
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
     * Expected code and mode ("1" development, "0" production); a successful resend refreshes the
     * code.
     */
    String r_otptoken, r_otpdevmode;
    String st_otp;
    String r_otptype, r_contentmessage;
    String r_pagename = "verifyphonenumber";
    String r_email = "";
    String e_mobile = "";
    /**
     * Handles both the resend and the verification requests on this screen.
     */
    ForgotEmailviewModel forgotEmailviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_verification_forgotemail);
        forgotEmailviewModel = ViewModelProviders.of(this).get(ForgotEmailviewModel.class);
        verifyOTPviewModel = ViewModelProviders.of(this).get(VerifyOTPviewModel.class);
        context = this;
        findbyviews();
        clicklistener();
        sharedPref = new SharedPref(context);

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra replaces the field's default and becomes null when the extra is absent.
            r_email = intent.getStringExtra("useremail");
            e_mobile = intent.getStringExtra("mobilenumber");
            r_otptype = intent.getStringExtra("otptype");
            r_contentmessage = intent.getStringExtra("contentmessage");
            r_otpdevmode = intent.getStringExtra("otpdevmode");
            r_otptoken = intent.getStringExtra("otptoken");
            r_pagename = intent.getStringExtra("pagename");
        }
        // The intent's message is both shown on the screen and raised as an alert on arrival.
        tv_otpviewcontent.setText(r_contentmessage);
        Commons.Alert_custom(context, r_contentmessage);
        // equals is called on the mode, so the intent must carry otpdevmode; in development the
        // expected code is typed in for the user.
        if (r_otpdevmode.equals("1")) {
            System.out.println("--Development---");
            otppinfield.setText(r_otptoken);
        } else if (r_otpdevmode.equals("0")) {
            System.out.println("--Production---");
        }

        // Clicks only schedule the resend through this handler's runnable.
        resendHandler = new Handler();
        resendRunnable = new Runnable() {
            @Override
            public void run() {
                Func_OtpResent();
            }
        };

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

        switch (v.getId()) {
            case R.id.bt_submit:
                Validtion_OTP();
                break;

            case R.id.back_setting:
                // Starts ForgotEmail fresh and finishes this screen rather than relying on the
                // back stack.
                Intent intent = new Intent(this, ForgotEmail.class);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_resent_otp:

                // Removing the pending runnable before reposting collapses rapid taps into one
                // request, sent 500 ms after the last tap.
                resendHandler.removeCallbacks(resendRunnable);
                resendHandler.postDelayed(resendRunnable, 500);

                break;

        }

    }


    /* ResendOTP calling */
    private void Func_OtpResent() {
        // Shows the progress dialog and asks for a new code using only the mobile number; each
        // call attaches a new observer to the returned LiveData.
        lottie.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_number", e_mobile);
        System.out.println("==req-forgot-usermail---" + params);
        forgotEmailviewModel.getforgotemaildata(params).observe(this, new Observer<Response_ForgotEmail>() {
            @Override
            public void onChanged(Response_ForgotEmail response_forgotEmail) {
                Commons.hideProgress();
                lottie.cancel();

                System.out.println("===respo---forgot pwd==" + response_forgotEmail.toString());
                // Only status "1" is acted on; any other status just closes the progress dialog.
                if (response_forgotEmail.getStatus().equals("1")) {
                    otppinfield.getText().clear();
                    // devMode is an int here, so it is compared with 1 numerically; either branch
                    // replaces r_otptoken with the new code as text, but only development mode
                    // prefills the field and updates r_otpdevmode.
                    if (response_forgotEmail.getData().getDevMode() == 1) {
                        System.out.println("===localserver===");
                        r_otptoken = String.valueOf(response_forgotEmail.getData().getCode());
                        r_otpdevmode = String.valueOf(response_forgotEmail.getData().getDevMode());
                        System.out.println("--Development---");
                        otppinfield.setText(r_otptoken);
                    } else {
                        System.out.println("==production===");
                        r_otptoken = String.valueOf(response_forgotEmail.getData().getCode());
                    }
                }
            }
        });
    }

    /**
     * Empty input and input that differs from r_otptoken are rejected with alerts before any
     * network call; only a trimmed exact match is sent on.
     */
    private void Validtion_OTP() {
        st_otp = otppinfield.getText().toString().trim();
        if (st_otp.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter OTP");
        } else if (!(r_otptoken.equals(st_otp))) {
            Commons.Alert_custom(context, "Entered Otp wrong");
        } else {
            Call_API_VerifyOTP_Mail();
        }
    }

    private void Call_API_VerifyOTP_Mail() {
        // Sends the expected and entered codes with the otp type and an empty Auth header, without
        // showing the progress dialog.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth", "");

        HashMap<String, String> body = new HashMap<>();
        body.put("received_otp", r_otptoken);
        body.put("enter_otp", st_otp);
        body.put("otp_type", r_otptype);

        forgotEmailviewModel.getVerifyOTpdata(headers, body).observe(this, new Observer<Response_VerifyOTP>() {
            @Override
            public void onChanged(Response_VerifyOTP verify_otp) {
                // On status "1" the recovered email is toasted before LoginActivity opens and this
                // screen finishes, so Back does not return to it.
                if (verify_otp.status.equals("1")) {
                    Toast.makeText(context, r_email, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(OTPVerification_Activity_forgotmail.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (verify_otp.status.equals("0")) {
                }
            }
        });
    }


    /**
     * Builds a single-message dialog with the app title and res_msg; OK goes to login and closes
     * this screen, while Cancel only dismisses the dialog.
     */
    private void Func_alertfialog(String res_msg) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(R.layout.custom_alert_layout_ios_singlebutton);
        // Back or a touch outside dismisses the dialog without navigating.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        (alertDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomTextViewRegular txtInstructionDialog = (CustomTextViewRegular) alertDialog.findViewById(R.id.txtInstructionDialog);
        CustomTextViewSemiBold txttitle = (CustomTextViewSemiBold) alertDialog.findViewById(R.id.txttitle);
        txttitle.setText("Allied Motors");
        txtInstructionDialog.setText(res_msg);
        // Long messages scroll inside the text view instead of growing the dialog.
        txtInstructionDialog.setMovementMethod(new ScrollingMovementMethod());
        CustomRegularTextview bt_okay = (CustomRegularTextview) alertDialog.findViewById(R.id.bt_okay);
        CustomRegularTextview bt_cancel = (CustomRegularTextview) alertDialog.findViewById(R.id.bt_cancel);

        bt_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OTPVerification_Activity_forgotmail.this, LoginActivity.class);
                startActivity(intent);
                finish();
                alertDialog.dismiss();
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Guards against showing the same dialog twice.
        if (!alertDialog.isShowing())
            alertDialog.show();
    }
}
