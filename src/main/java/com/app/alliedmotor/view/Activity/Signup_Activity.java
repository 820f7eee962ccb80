/*
 * Sign-up form. A tap on bt_signup checks the fields in a fixed order and fills the shared req map
 * under the server's field names. Func_Signup sends req through SignupviewModel to request a phone
 * OTP. On status "1" it copies every req value, plus the OTP details, into extras for
 * OTPVerification_SignupActivity and closes this screen. On status "0" it shows the mobile-number
 * error in preference to the email error. Back always returns to LoginActivity.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.PasswordValidator;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditText;
import com.app.alliedmotor.viewmodel.SignupviewModel;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

/**
 * Sign-up form. It requests the phone OTP and hands the form on to OTPVerification_SignupActivity,
 * which creates the account.
 */
public class Signup_Activity extends AppCompatActivity {

    /** Alert for a password that PasswordValidator rejects (also used by the password screens). */
    static final String PWD_RULE = "Password must be 6 to 20 characters with at least one digit, one lower-case letter, one upper-case letter and one special character";

    Context context;
    ImageView back_setting;
    CustomRegularEditText et_firstname, et_lastname, et_emailid, et_mobile, et_company_name, et_role, et_password, et_confirmpassword;
    CountryCodePicker ctycodepicker;
    RadioGroup rg_usertype;
    LinearLayout ll_companyset;
    CheckBox checkbox_newsletter;
    CustomRegularButton bt_signup;
    lottiedialogfragment lottie;
    SignupviewModel signupviewModel;
    /**
     * Validation writes to this map and Func_Signup and its reply callback read it. Each
     * successful validation overwrites all ten keys, so nothing stale survives a second attempt.
     */
    HashMap<String, String> req = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        signupviewModel = ViewModelProviders.of(this).get(SignupviewModel.class);
        context = this;
        back_setting = findViewById(R.id.back_setting);
        et_firstname = findViewById(R.id.et_firstname);
        et_lastname = findViewById(R.id.et_lastname);
        et_emailid = findViewById(R.id.et_emailid);
        ctycodepicker = findViewById(R.id.ctycodepicker);
        et_mobile = findViewById(R.id.et_mobile);
        rg_usertype = findViewById(R.id.rg_usertype);
        ll_companyset = findViewById(R.id.ll_companyset);
        et_company_name = findViewById(R.id.et_company_name);
        et_role = findViewById(R.id.et_role);
        checkbox_newsletter = findViewById(R.id.checkbox_newsletter);
        et_password = findViewById(R.id.et_password);
        et_confirmpassword = findViewById(R.id.et_confirmpassword);
        bt_signup = findViewById(R.id.bt_signup);
        // A single dialog is created per screen and is shown and cancelled around each request.
        lottie = new lottiedialogfragment(context);

        // the company section shows for individual and company users, as in MyProfile
        rg_usertype.setOnCheckedChangeListener((group, id) -> ll_companyset.setVisibility(id == R.id.rb_customer ? View.GONE : View.VISIBLE));
        // The back arrow takes the same path as the system back button.
        back_setting.setOnClickListener(v -> onBackPressed());
        // Nothing is sent until Validation passes every check.
        bt_signup.setOnClickListener(v -> Validation());
    }

    /**
     * Only the first failing check alerts. For example, a filled first name with an empty last
     * name gives "Please enter Lastname" and hides any later problems. A checked radio button is
     * required, because its tag is read directly.
     */
    private void Validation() {
        String fname = et_firstname.getText().toString().trim(), lname = et_lastname.getText().toString().trim(),
                email = et_emailid.getText().toString().trim(), mobile = et_mobile.getText().toString().trim(),
                company = et_company_name.getText().toString().trim(), password = et_password.getText().toString().trim();
        // the radio buttons' tags are the user_type values
        String usertype = (String) findViewById(rg_usertype.getCheckedRadioButtonId()).getTag();
        // The tag decides both whether a company name is required and whether the company fields
        // are sent blank.
        boolean customer = usertype.equals("customer");
        // This alert fires only when all five core fields are empty. Company, role and confirm
        // password are not counted.
        if (fname.isEmpty() && lname.isEmpty() && email.isEmpty() && mobile.isEmpty() && password.isEmpty()) {
            Commons.Alert_custom(context, "Please give the All details");
        } else if (fname.isEmpty()) {
            Commons.Alert_custom(context, "Please enter Username");
        } else if (lname.isEmpty()) {
            Commons.Alert_custom(context, "Please enter Lastname");
        } else if (email.isEmpty()) {
            Commons.Alert_custom(context, "Please enter Email");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Commons.Alert_custom(context, "Please enter Valid Email id");
        } else if (mobile.isEmpty()) {
            Commons.Alert_custom(context, "Please enter mobile Number");
        } else if (mobile.length() < 8) {
            Commons.Alert_custom(context, "Please Enter Valid Mobile number");
        } else if (!customer && company.isEmpty()) {
            Commons.Alert_custom(context, "Please enter Company name");
        } else if (password.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter password");
        } else if (!new PasswordValidator().validate(password)) {
            Commons.Alert_custom(context, PWD_RULE);
        } else if (!password.equals(et_confirmpassword.getText().toString().trim())) {
            Commons.Alert_custom(context, "Password and Confirm password do not match");
        } else {
            req.put("first_name", fname);
            req.put("last_name", lname);
            req.put("user_email", email);
            // The picker's code, with its plus sign, is prefixed to the typed number. For example,
            // "+44" and "7700900123" become "+447700900123".
            req.put("mobile_number", ctycodepicker.getSelectedCountryCodeWithPlus() + mobile);
            req.put("user_type", usertype);
            // Customers send empty strings, so both company keys are always present in the
            // request.
            req.put("company_name", customer ? "" : company);
            req.put("company_role", customer ? "" : et_role.getText().toString().trim());
            // The checkbox is sent as "1" or "0".
            req.put("enable_newsletter", checkbox_newsletter.isChecked() ? "1" : "0");
            req.put("password", password);
            // Asks for the OTP to be delivered by phone. The value is also forwarded as the
            // otptype extra.
            req.put("otp_type", "phone");
            Func_Signup();
        }
    }

    private void Func_Signup() {
        lottie.show();
        signupviewModel.getSignupData(req).observe(this, response -> {
            // Both the shared progress indicator and this screen's dialog are dismissed before the
            // reply is handled.
            Commons.hideProgress();
            lottie.cancel();
            if (response.getStatus().equals("1")) {
                // The OTP data is read without a null check, so a status-"1" reply is expected to
                // carry it.
                Response_SignupResponse.OtpData otp = response.getData().getOtpData();
                Intent intent = new Intent(context, OTPVerification_SignupActivity.class);
                intent.putExtra("fname", req.get("first_name"));
                intent.putExtra("lname", req.get("last_name"));
                intent.putExtra("useremail", req.get("user_email"));
                intent.putExtra("mobilenumber", req.get("mobile_number"));
                intent.putExtra("otptype", req.get("otp_type"));
                intent.putExtra("usertype", req.get("user_type"));
                intent.putExtra("companyname", req.get("company_name"));
                intent.putExtra("companyuserole", req.get("company_role"));
                intent.putExtra("useletter", req.get("enable_newsletter"));
                intent.putExtra("password", req.get("password"));
                intent.putExtra("contentmessage", response.getLongMessage());
                // The dev-mode flag is converted to a String with String.valueOf, whatever type
                // getDevMode returns.
                intent.putExtra("otpdevmode", String.valueOf(otp.getDevMode()));
                intent.putExtra("otptoken", otp.getCode());
                intent.putExtra("pagename", "signup");
                startActivity(intent);
                // Finishing removes the form from the back stack, so backing out of verification
                // does not return to it.
                finish();
            } else if (response.getStatus().equals("0")) {
                if (response.getErrors().getMobile_number() != null) {
                    Commons.Alert_custom(context, response.getErrors().getMobile_number());
                } else if (response.getErrors().getUserEmail() != null) {
                    Commons.Alert_custom(context, response.getErrors().getUserEmail());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // LoginActivity finished when it opened this screen
        startActivity(new Intent(context, LoginActivity.class));
        // A new LoginActivity is started because the login screen is no longer on the back stack.
        finish();
    }
}
