/*
 * First step of password recovery. The trimmed email must be non-empty and match
 * Patterns.EMAIL_ADDRESS before it is sent to ForgotPasswordviewModel as user_email. The loading
 * animation shows while waiting, and the observer clears it. On status "1", the email and the
 * response's code, dev-mode flag and message go to OTPVerification_Activity_forgotpassword and
 * this screen finishes. Status "0" shows the server message, and back returns to LoginActivity.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditText;
import com.app.alliedmotor.viewmodel.ForgotPasswordviewModel;

import java.util.HashMap;

/**
 * Password recovery: requests an OTP for the account's email and opens
 * OTPVerification_Activity_forgotpassword, which leads on to ChangePassword_1.
 */
public class ForgotPassword extends AppCompatActivity {

    Context context;
    ImageView back_setting;
    CustomRegularEditText et_emailid;
    CustomRegularButton bt_submit;
    lottiedialogfragment lottie;
    ForgotPasswordviewModel forgotPasswordviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        forgotPasswordviewModel = ViewModelProviders.of(this).get(ForgotPasswordviewModel.class);
        context = this;
        back_setting = findViewById(R.id.back_setting);
        et_emailid = findViewById(R.id.et_emailid);
        bt_submit = findViewById(R.id.bt_submit);
        lottie = new lottiedialogfragment(context);
        back_setting.setOnClickListener(v -> onBackPressed());
        bt_submit.setOnClickListener(v -> Validation());
    }

    private void Validation() {
        String email = et_emailid.getText().toString().trim();
        if (email.isEmpty()) {
            Commons.Alert_custom(context, "Please enter Email");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Commons.Alert_custom(context, "Please enter Valid Email id");
        } else {
            lottie.show();
            HashMap<String, String> req = new HashMap<>();
            req.put("user_email", email);
            forgotPasswordviewModel.getforgotassworddata(req).observe(this, response -> {
                Commons.hideProgress();
                lottie.cancel();
                if (response.getStatus().equals("1")) {
                    Intent intent = new Intent(context, OTPVerification_Activity_forgotpassword.class);
                    // Passes on the email the user typed, while ForgotEmail takes the email from
                    // the response.
                    intent.putExtra("useremail", email);
                    // Empty because this flow has no phone number. The key is still filled so the
                    // OTP screen gets the same set of extras as from ForgotEmail.
                    intent.putExtra("mobilenumber", "");
                    intent.putExtra("otptype", "email");
                    intent.putExtra("contentmessage", response.getLongMessage());
                    intent.putExtra("otpdevmode", String.valueOf(response.getData().getDevMode()));
                    intent.putExtra("otptoken", response.getData().getCode());
                    intent.putExtra("pagename", "forgotpassword");
                    startActivity(intent);
                    // This screen finishes, so back from the OTP screen does not return here.
                    finish();
                } else if (response.getStatus().equals("0")) {
                    Commons.Alert_custom(context, response.getLongMessage());
                }
            });
        }
    }

    /**
     * Back is overridden to open LoginActivity and then finish, instead of the default back step.
     */
    @Override
    public void onBackPressed() {
        // LoginActivity finished when it opened this screen
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }
}
