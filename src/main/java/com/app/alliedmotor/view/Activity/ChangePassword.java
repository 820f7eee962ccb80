/*
 * Lets a signed-in user replace their password. The submit button runs Validation, which checks
 * the old, new and confirm fields in a fixed order and stops at the first failure with an alert.
 * Only a form that passes every check shows the loading animation and asks ChangePasswordviewModel
 * to send the old and new passwords, with the stored JWT as the Auth header. The observer clears
 * the loaders, then either shows the server's message in a dialog whose OK closes the screen, or
 * shows an alert for status "0".
 */
package com.app.alliedmotor.view.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.PasswordValidator;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditText;
import com.app.alliedmotor.viewmodel.ChangePasswordviewModel;

import java.util.HashMap;

/**
 * Change password for the signed-in user, opened from MyProfile_Activity.
 */
public class ChangePassword extends AppCompatActivity {

    Context context;
    SharedPref sharedPref;
    ImageView back_setting;
    CustomRegularEditText et_oldpassword, et_newpassword, et_confirmpassword;
    CustomRegularButton bt_submit;
    lottiedialogfragment lottie;
    ChangePasswordviewModel changePasswordviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
        // configuration changes such as rotation.
        changePasswordviewModel = ViewModelProviders.of(this).get(ChangePasswordviewModel.class);
        context = this;
        sharedPref = new SharedPref(context);
        back_setting = findViewById(R.id.back_setting);
        et_oldpassword = findViewById(R.id.et_oldpassword);
        et_newpassword = findViewById(R.id.et_newpassword);
        et_confirmpassword = findViewById(R.id.et_confirmpassword);
        bt_submit = findViewById(R.id.bt_submit);
        lottie = new lottiedialogfragment(context);
        back_setting.setOnClickListener(v -> onBackPressed());
        bt_submit.setOnClickListener(v -> Validation());
    }

    private void Validation() {
        // Both values are trimmed, so a field holding only spaces counts as empty. The confirm
        // field is read only later, at the comparison.
        String oldpassword = et_oldpassword.getText().toString().trim(), password = et_newpassword.getText().toString().trim();
        // When both fields are empty, the user gets one combined message instead of the
        // old-password one.
        if (oldpassword.isEmpty() && password.isEmpty()) {
            Commons.Alert_custom(context, "Please give the All details");
        } else if (oldpassword.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter old password");
        } else if (password.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter new password");
        } else if (!new PasswordValidator().validate(password)) {
            Commons.Alert_custom(context, Signup_Activity.PWD_RULE);
        } else if (!password.equals(et_confirmpassword.getText().toString().trim())) {
            Commons.Alert_custom(context, "Password and Confirm password do not match");
        } else {
            lottie.show();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
            HashMap<String, String> params = new HashMap<>();
            params.put("old_password", oldpassword);
            params.put("new_password", password);
            // The observer is bound to this activity's lifecycle, so it stops getting results once
            // the screen is destroyed.
            changePasswordviewModel.getChangepasswordData(headers, params).observe(this, response -> {
                // Both the Commons progress and the lottie dialog are dismissed before the status
                // is read, so the loader goes away whatever the outcome.
                Commons.hideProgress();
                lottie.cancel();
                // A status other than "1" or "0" only closes the loader and shows nothing.
                if (response.getStatus().equals("1")) {
                    // The dialog cannot be cancelled, so OK is the only way out. OK finishes this
                    // screen and returns to the one below.
                    new AlertDialog.Builder(context).setMessage(response.getLongMessage()).setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> finish()).show();
                } else if (response.getStatus().equals("0")) {
                    Commons.Alert_custom(context, response.getLongMessage());
                }
            });
        }
    }
}
