/*
 * Final step of password recovery: it takes the account email from the "useremail" extra and sets
 * a new password for it. Validation checks the new and confirm fields and stops at the first
 * failure with an alert. A passing form shows the loading animation and sends the email and new
 * password to ResetPasswordviewModel, with no Auth header. On status "1", the OK of a dialog that
 * cannot be cancelled opens LoginActivity with the email in "emailaddress"; status "0" shows the
 * server message. Back also leads to LoginActivity, not to the previous screen.
 */
package com.app.alliedmotor.view.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.PasswordValidator;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditText;
import com.app.alliedmotor.viewmodel.ResetPasswordviewModel;

import java.util.HashMap;

/**
 * New password for extra useremail, after OTPVerification_Activity_forgotpassword has verified
 * the OTP. Ends at LoginActivity with the email filled in.
 */
public class ChangePassword_1 extends AppCompatActivity {

    Context context;
    String r_email;
    ImageView back_setting;
    CustomRegularEditText et_newpassword, et_confirmpassword;
    CustomRegularButton bt_submit;
    lottiedialogfragment lottie;
    ResetPasswordviewModel resetPasswordviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_1);
        resetPasswordviewModel = ViewModelProviders.of(this).get(ResetPasswordviewModel.class);
        context = this;
        // Read once here. The same value is sent as user_email and later handed to LoginActivity.
        r_email = getIntent().getStringExtra("useremail");
        back_setting = findViewById(R.id.back_setting);
        et_newpassword = findViewById(R.id.et_newpassword);
        et_confirmpassword = findViewById(R.id.et_confirmpassword);
        bt_submit = findViewById(R.id.bt_submit);
        lottie = new lottiedialogfragment(context);
        back_setting.setOnClickListener(v -> onBackPressed());
        bt_submit.setOnClickListener(v -> Validation());
    }

    private void Validation() {
        String password = et_newpassword.getText().toString().trim();
        // The value is trimmed, so a field holding only spaces counts as empty.
        if (password.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter password");
        } else if (!new PasswordValidator().validate(password)) {
            // Uses the sign-up password rule and its message, so both screens accept the same
            // passwords.
            Commons.Alert_custom(context, Signup_Activity.PWD_RULE);
        } else if (!password.equals(et_confirmpassword.getText().toString().trim())) {
            Commons.Alert_custom(context, "Password and Confirm password do not match");
        } else {
            lottie.show();
            HashMap<String, String> body = new HashMap<>();
            // The account is named only by the email from the extra; this request carries no
            // token.
            body.put("user_email", r_email);
            body.put("new_password", password);
            resetPasswordviewModel.getresetpassword(body).observe(this, response -> {
                // Both loaders are dismissed before the status is examined, whatever the result.
                Commons.hideProgress();
                lottie.cancel();
                if (response.getStatus().equals("1")) {
                    new AlertDialog.Builder(context).setMessage(response.getLongMessage()).setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("emailaddress", r_email);
                                startActivity(intent);
                                // This screen finishes after opening login, so it does not stay in
                                // the back stack.
                                finish();
                            }).show();
                } else if (response.getStatus().equals("0")) {
                    Commons.Alert_custom(context, response.getLongMessage());
                }
            });
        }
    }

    /**
     * Replaces the default back step with a jump to LoginActivity. Finishing afterwards keeps this
     * screen off the stack.
     */
    @Override
    public void onBackPressed() {
        // the OTP screen finished when it opened this one
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }
}
