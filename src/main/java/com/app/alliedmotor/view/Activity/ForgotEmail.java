/*
 * First step of email recovery. The user enters a mobile number, which is only checked for being
 * non-empty and at least 8 characters after trimming. A valid number is prefixed with the picker's
 * country code and sent to ForgotEmailviewModel while the loading animation shows. On status "1",
 * the response's email, code and dev-mode flag go to OTPVerification_Activity_forgotmail, with the
 * full number and message, and this screen finishes. Status "0" shows the server message, and back
 * leads to LoginActivity.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditText;
import com.app.alliedmotor.viewmodel.ForgotEmailviewModel;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

/**
 * Email recovery: requests an OTP for the mobile number and opens
 * OTPVerification_Activity_forgotmail, which shows the account's email once the OTP is verified.
 */
public class ForgotEmail extends AppCompatActivity {

    Context context;
    ImageView back_setting;
    CountryCodePicker ctycodepicker;
    CustomRegularEditText et_mobile;
    CustomRegularButton bt_submit;
    lottiedialogfragment lottie;
    ForgotEmailviewModel forgotEmailviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_email);
        forgotEmailviewModel = ViewModelProviders.of(this).get(ForgotEmailviewModel.class);
        context = this;
        back_setting = findViewById(R.id.back_setting);
        ctycodepicker = findViewById(R.id.ctycodepicker);
        et_mobile = findViewById(R.id.et_mobile);
        bt_submit = findViewById(R.id.bt_submit);
        lottie = new lottiedialogfragment(context);
        back_setting.setOnClickListener(v -> onBackPressed());
        bt_submit.setOnClickListener(v -> Validation());
    }

    private void Validation() {
        String mobile = et_mobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            Commons.Alert_custom(context, "Please enter mobile Number");
        } else if (mobile.length() < 8) {
            Commons.Alert_custom(context, "Please Enter Valid Mobile number");
        } else {
            lottie.show();
            HashMap<String, String> req = new HashMap<>();
            // The picker's code with its plus sign is joined to the digits. For example, "+971"
            // and "501234567" become "+971501234567".
            req.put("mobile_number", ctycodepicker.getSelectedCountryCodeWithPlus() + mobile);
            forgotEmailviewModel.getforgotemaildata(req).observe(this, response -> {
                Commons.hideProgress();
                lottie.cancel();
                if (response.getStatus().equals("1")) {
                    Intent intent = new Intent(context, OTPVerification_Activity_forgotmail.class);
                    // The email comes from the response, not from anything the user typed.
                    intent.putExtra("useremail", response.getData().getUserEmail());
                    // Reads back the value from req, so the next screen gets exactly the number
                    // that was sent, country code included.
                    intent.putExtra("mobilenumber", req.get("mobile_number"));
                    intent.putExtra("otptype", "phone");
                    intent.putExtra("contentmessage", response.getLongMessage());
                    // String.valueOf turns the dev-mode value into text before it is put in the
                    // extras.
                    intent.putExtra("otpdevmode", String.valueOf(response.getData().getDevMode()));
                    intent.putExtra("otptoken", response.getData().getCode());
                    // Fixed labels for this flow. ForgotPassword fills the same keys with "email"
                    // and "forgotpassword".
                    intent.putExtra("pagename", "forgotemail");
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
