/*
 * Drives the sign-in screen. It collects an email and password, posts them with the device's
 * Firebase Messaging token to the user-login endpoint, and on success stores the returned JWT and
 * a login status of "1" in shared preferences before opening the home screen. A local database of
 * saved credentials feeds the email field's suggestions and fills in the password when one is
 * picked. When "remember password" is checked, the entered credentials are compared with the saved
 * row to choose between going straight home, offering to update the stored password, or offering
 * to save it. Separately, an app-info request at start caches the user's name, email, contact
 * number and unread notification count.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.Login.LoginResponse;
import com.app.alliedmotor.model.Login12.Service_LoginDetail;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.viewmodel.LoginviewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    CheckBox checkbox_rememberpassowrd;
    MyDataBase myDataBase;
    AutoCompleteTextView et_username, et_userpass;
    CustomRegularButton bt_signin;
    CustomRegularTextview tv_signup, tv_guestuser, tv_forgot_password, tv_forgotmail;
    lottiedialogfragment lottie;
    private LoginviewModel loginviewModel;
    String st_userlogin, st_userpass;
    /**
     * Stays empty until the Firebase token callback succeeds, so a login sent before then carries
     * an empty device_id.
     */
    String FCM_token = "";
    ArrayAdapter<String> autocomplete_useremail;
    private ArrayList<String> allnamefromdb = new ArrayList<>();
    /**
     * The handler and runnable together debounce the sign-in button; the runnable only calls
     * Validation.
     */
    Handler signinHandler;
    Runnable signinRunnable;
    String password_fromdb = "";
    /**
     * Set only by a successful login response; func_tohome is what finally writes it to shared
     * preferences.
     */
    String JWTToken_st = "";
    SharedPref sharedPref;
    String st_devicetype;
    String res_emailaddress = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_relative);
        // The view model and shared preferences must exist before Func_AppInfo runs, because it
        // reads the stored token and observes a view model call.
        loginviewModel = ViewModelProviders.of(this).get(LoginviewModel.class);
        context = this;
        sharedPref = new SharedPref(this);
        myDataBase = new MyDataBase(context);
        Func_AppInfo();
        st_devicetype = "Android";
        // Views must be bound before listeners are attached and before the adapter and intent code
        // below touch et_username.
        findbyviews();
        clicklistener();

        signinHandler = new Handler();
        signinRunnable = new Runnable() {
            @Override
            public void run() {
                Validation();
            }
        };


        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure FCM_token keeps its empty default.
                if (!task.isSuccessful()) {
                    return;
                }
                FCM_token = task.getResult();
                System.out.println("------token--------" + FCM_token);
            }
        });

        allnamefromdb = myDataBase.getUsername();
        // Suggestions and the item listener are set up only when at least one saved user exists;
        // with none the field behaves as plain text input.
        if (allnamefromdb.size() != 0) {
            autocomplete_useremail = new ArrayAdapter<String>(LoginActivity.this, android.R.layout.simple_list_item_1, allnamefromdb);
            et_username.setAdapter(autocomplete_useremail);

            et_username.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (et_username.isPopupShowing()) {
                        // fill in the saved password for the picked user
                        password_fromdb = myDataBase.getpassword(et_username.getText().toString().trim());
                        et_userpass.setText(password_fromdb);
                    }
                    // Replaces the field with the chosen entry and ticks remember, so a later
                    // login is checked against the saved row for that email.
                    et_username.setText(autocomplete_useremail.getItem(position));
                    checkbox_rememberpassowrd.setChecked(true);
                }
            });
        }

        if (getIntent() != null) {
            // Prefills the email that another screen may pass under the "emailaddress" extra.
            res_emailaddress = getIntent().getStringExtra("emailaddress");
            et_username.setText(res_emailaddress);
        }
    }

    //--------------for app info---------
    private void Func_AppInfo() {
        HashMap<String, String> param = new HashMap<>();
        // With no stored token the request is still sent, with Auth as an empty string; langname
        // is always "en".
        if ((sharedPref.getString(Constants.JWT_TOKEN) != null) && (!sharedPref.getString(Constants.JWT_TOKEN).equals(""))) {
            param.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
            param.put("langname", "en");
        } else {
            param.put("Auth", "");
            param.put("langname", "en");
        }

        loginviewModel.getAppInfodata(param).observe(LoginActivity.this, new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(Response_AppInfo res) {
                // Status "1" caches the user details in shared preferences, "0" is only logged,
                // and any other status is ignored.
                if (res.getStatus().equals("1")) {
                      System.out.println("resp===app info===" + res.toString());
                    sharedPref.setString(Constants.PREF_USERNAME,res.getData().getUserName());
                    sharedPref.setString(Constants.PREF_USERMAIL,res.getData().getUserEmail());
                    sharedPref.setString(Constants.MOBILENO,res.getData().getOptions_whatsapp_2_number());
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION,res.getData().getUnreadNotificationCount());
                } else if (res.getStatus().equals("0")) {
                    System.out.println("res===" + res.toString());
                }
            }
        });

    }

    private void findbyviews() {
        et_username = findViewById(R.id.et_username);
        et_userpass = findViewById(R.id.et_userpass);
        bt_signin = findViewById(R.id.bt_signin);
        tv_signup = findViewById(R.id.tv_signup);
        checkbox_rememberpassowrd = findViewById(R.id.checkbox_rememberpassowrd);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);
        tv_guestuser = findViewById(R.id.tv_guestuser);
        tv_forgotmail = findViewById(R.id.tv_forgotmail);

        lottie = new lottiedialogfragment(LoginActivity.this);
    }

    private void clicklistener() {
        bt_signin.setOnClickListener(this);
        tv_signup.setOnClickListener(this);
        checkbox_rememberpassowrd.setOnClickListener(this);
        tv_forgot_password.setOnClickListener(this);
        tv_guestuser.setOnClickListener(this);
        tv_forgotmail.setOnClickListener(this);
    }

    /**
     * Routes every registered click; the checkbox click falls to the default case and does nothing
     * beyond its own toggle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_signin: {
                // debounce repeated taps before validating
                signinHandler.removeCallbacks(signinRunnable);
                // Each tap cancels any pending run and restarts the 1500 ms delay; taps at 0 ms
                // and 1000 ms give one Validation call, at 2500 ms.
                signinHandler.postDelayed(signinRunnable, 1500);
            }
            break;
            case R.id.tv_signup: {
                Intent signupIntent = new Intent(context, Signup_Activity.class);
                startActivity(signupIntent);
                // Sign-up, forgot-password and forgot-email each finish this activity, so Back
                // from them does not return here.
                finish();
            }
            break;
            case R.id.tv_forgot_password: {
                Intent forgotIntent = new Intent(context, ForgotPassword.class);
                startActivity(forgotIntent);
                finish();
            }
            break;
            case R.id.tv_forgotmail: {
                Intent forgotIntent = new Intent(context, ForgotEmail.class);
                startActivity(forgotIntent);
                finish();
            }
            break;
            case R.id.tv_guestuser: {
                Intent guestIntent = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                // Guest entry clears any stored JWT so the home screen opens without a signed-in
                // token.
                sharedPref.setString(Constants.JWT_TOKEN, "");
                startActivity(guestIntent);
                finish();
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * Reads both fields trimmed, so input made only of spaces counts as empty.
     */
    private void Validation() {
        st_userpass = et_userpass.getText().toString().trim();
        st_userlogin = et_username.getText().toString().trim();
        // Both-empty is tested first so a single alert covers it; the later branches then handle
        // exactly one missing field.
        if (st_userlogin.isEmpty() && st_userpass.isEmpty()) {
            Commons.Alert_custom(context, "Please give the All details");
            Commons.hideProgress();
        } else if (st_userlogin.isEmpty()) {
            Commons.Alert_custom(context, "Please enter valid user Email");
            Commons.hideProgress();
        } else if (st_userpass.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter password");
            Commons.hideProgress();
        } else {
            Method_loginservice();
        }
    }

    /**
     * Shows the loader, builds the form parameters and sends the request; the loader is closed
     * only inside the response callback.
     */
    private void Method_loginservice() {
        lottie.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_login", st_userlogin);
        params.put("user_pass", st_userpass);
        params.put("device_type", st_devicetype);
        params.put("device_id", FCM_token);
        String logurl = Constants.BASE_URL + "v1/user-login";

        new Service_LoginDetail(logurl, params, new ResponseInterface.LoginInterface() {
            @Override
            public void onloginsuccessSuccess(LoginResponse response) {
                Commons.hideProgress();
                lottie.cancel();
                // Status "1" continues the login, "0" shows the server's long message and clears
                // the password field, and any other status only closes the loader.
                if (response.getStatus().equals("1")) {
                    JWTToken_st = response.getCommonArr().getToken();

                    //---------------Remember me------------------------

                    if (checkbox_rememberpassowrd.isChecked()) {
                        // The JWT is not written here; every path below reaches func_tohome, which
                        // stores it, either directly or from a dialog button.
                        sharedPref.setString(Constants.PREF_LOGIN_STATUS, "1");
                        boolean email_exist = myDataBase.recordExist_useremail(st_userlogin);
                        String password_st = myDataBase.getpassword(st_userlogin);
                        // Example: the saved row holds "a1" and the user typed "b2", so the email
                        // exists but the passwords differ and the update dialog appears; an email
                        // with no saved row leads to the save dialog.
                        if (email_exist == true && password_st.equals(st_userpass)) {
                            func_tohome();
                        } else if (email_exist == true && !password_st.equals(st_userpass)) {
                            dialog_updatepassword();
                        } else {
                            dialog_savepassword();
                        }
                    } else if (!checkbox_rememberpassowrd.isChecked()) {
                        // Also written again by func_tohome, so the stored token ends up the same
                        // either way.
                        sharedPref.setString(Constants.JWT_TOKEN, JWTToken_st);

                        sharedPref.setString(Constants.PREF_LOGIN_STATUS, "1");
                        System.out.println("--token==loginstatus=" + sharedPref.getString(Constants.PREF_LOGIN_STATUS));

                        func_tohome();
                    }
                } else if (response.getStatus().equals("0")) {
                    System.out.println("===res==failure=" + response.toString());
                    Commons.Alert_custom(context, response.getLong_message());
                    et_userpass.getText().clear();
                }

            }
        });
    }

    /**
     * Marks the user as logged in, stores the JWT from the last successful response, opens home
     * and finishes this screen.
     */
    private void func_tohome() {
        Intent homeIntent = new Intent(context, HomeActivity_searchimage_BottomButton.class);
        sharedPref.setString(Constants.PREF_LOGIN_STATUS, "1");
        sharedPref.setString(Constants.JWT_TOKEN, JWTToken_st);
        startActivity(homeIntent);
        finish();
    }



    /**
     * Bottom-anchored full-screen dialog asking whether to replace the saved password; both
     * buttons end by opening home.
     */
    private void dialog_updatepassword() {
        final android.app.Dialog alertDialog = new android.app.Dialog(context);
        alertDialog.setContentView(com.app.alliedmotor.R.layout.bottomsheet_changepassword);
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alertDialog.getWindow().getAttributes().windowAnimations = com.app.alliedmotor.R.style.DialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomTextViewRegular txtInstructionDialog = alertDialog.findViewById(com.app.alliedmotor.R.id.txtInstructionDialog);
        CustomTextViewSemiBold txttitle = alertDialog.findViewById(com.app.alliedmotor.R.id.txttitle);
        txttitle.setText("Allied Motors");
        txtInstructionDialog.setText("Your Password has been changed, do you want to save the password?");
        txtInstructionDialog.setMovementMethod(new ScrollingMovementMethod());

        CustomRegularTextview bt_button1 = alertDialog.findViewById(com.app.alliedmotor.R.id.bt_button1);
        CustomRegularTextview bt_button2 = alertDialog.findViewById(com.app.alliedmotor.R.id.bt_button2);

        bt_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the saved password for this email with the one that just logged in
                // successfully.
                myDataBase.update(st_userlogin, st_userpass);
                func_tohome();
                alertDialog.dismiss();
            }
        });
        // Declining keeps the old saved password and still proceeds home.
        bt_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                func_tohome();
                alertDialog.dismiss();
            }
        });

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

    }



    /**
     * Reuses the change-password layout with different text, asking whether to store the new
     * credentials.
     */
    private void dialog_savepassword() {
        final android.app.Dialog alertDialog = new android.app.Dialog(context);
        alertDialog.setContentView(com.app.alliedmotor.R.layout.bottomsheet_changepassword);
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alertDialog.getWindow().getAttributes().windowAnimations = com.app.alliedmotor.R.style.DialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomTextViewRegular txtInstructionDialog = alertDialog.findViewById(com.app.alliedmotor.R.id.txtInstructionDialog);
        CustomTextViewSemiBold txttitle = alertDialog.findViewById(com.app.alliedmotor.R.id.txttitle);
        txttitle.setText("Allied Motors");
        txtInstructionDialog.setText("Allied Motors want to save your password");
        txtInstructionDialog.setMovementMethod(new ScrollingMovementMethod());

        CustomRegularTextview bt_button1 = alertDialog.findViewById(com.app.alliedmotor.R.id.bt_button1);
        CustomRegularTextview bt_button2 = alertDialog.findViewById(com.app.alliedmotor.R.id.bt_button2);

        bt_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a new saved row, so this email appears in the suggestions and autofills its
                // password next time.
                myDataBase.Insert_loginsample(st_userlogin, st_userpass);
                func_tohome();
                alertDialog.dismiss();
            }
        });
        // Declining stores nothing and still proceeds home.
        bt_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                func_tohome();
                alertDialog.dismiss();
            }
        });

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

    }
}
