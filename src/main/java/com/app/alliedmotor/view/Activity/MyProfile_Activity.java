/*
 * Shows and edits the signed-in user's profile. On creation it fetches the profile through
 * ProfileUpdateviewModel, sending the stored JWT in an "Auth" header, and fills the form. It
 * splits the stored phone numbers into country code and national digits, and switches the company
 * section and the phone-verification indicators on or off. Taps on update or on the not-verified
 * label are debounced through a Handler before the update or the OTP request runs. The st_ strings
 * and res_usertype are shared state: loading and validation write them, and the update request
 * reads them.
 */
package com.app.alliedmotor.view.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.ProfileUpdate.Response_ProfileUpdate;
import com.app.alliedmotor.model.Response_OtpRequest;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.CountryDialCode;
import com.app.alliedmotor.utility.GPSTracker;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditText;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.viewmodel.ProfileUpdateviewModel;
import com.countrycodepicker.CountryPicker;
import com.countrycodepicker.CountryPickerListener;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the click listener for every tappable view, and onClick dispatches on the
 * view id.
 */
public class MyProfile_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView back_setting,approval_tick;
    CustomTextViewSemiBold tv_change_pwd;
    LinearLayout loading_ll,ll_companyset,ll_changepwd;
    CustomRegularTextview tv_forward_ic,tv_notverfied;
    CustomRegularEditText et_emailid,et_firstname,et_lastname,et_mobile,et_workno,et_company_name,et_role;
    CountryCodePicker ctycodepicker,ctycodepicker_worknumber;
    SharedPref sharedPref;
    /**
     * Phone verification flag as text, compared with "1" and "0" after loading; it starts empty,
     * so neither indicator branch runs until a profile arrives.
     */
    String st_ismobileverified="";
    /**
     * Trimmed form values captured by Update_Method; Servicecall_ProfileUpdate reads these fields
     * rather than the views, so it only sends correct data after Update_Method has filled them.
     * st_mobile and st_workno include the picker's "+code" prefix.
     */
    String st_fname,st_lname,st_email,st_role,st_mobile,st_comp_name,st_workno;
    ProfileUpdateviewModel profileUpdateviewModel;
    private Context context;
    CustomRegularButton bt_update;
    lottiedialogfragment lottie;

    private LinearLayout myCountryCodeLAY,myCountryCodeLAY2;
    private GPSTracker myGPSTracker;
    private TextView myCountryCodeTXT,myCountryCodeTXT2;
    private ImageView myFlagIMG,myFlagIMG2;
    private CountryPicker myPicker;
    /**
     * Flag drawable resource ids stored as strings, set when a country is chosen in the picker.
     */
    private String myFlagStr = "",myFlagStr2="";
    /**
     * User type from the loaded profile; while it is still empty, Update_Method reaches its last
     * branch and sends an empty user_type.
     */
    String res_usertype="";
    /**
     * temp_mobilenumber is the full stored mobile number; toparse splits it into temp_ctrycode,
     * for example "+971", and temp_mobilenoalone, the national digits.
     */
    String temp_mobilenumber="",temp_ctrycode="",temp_mobilenoalone="";
    /**
     * Work-number counterparts: tempworknum is the stored value and toparse_work fills
     * temp_workmobilealone with its national digits.
     */
    String tempworknum="",temp_workmobilealone="";

    /**
     * Debounce pairs: each tap removes the pending runnable and posts it again, so taps less than
     * 700 ms apart collapse into one call.
     */
    Runnable otpRequestRunnable,updateRunnable;
    Handler otpRequestHandler,updateHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_layout);
        profileUpdateviewModel = ViewModelProviders.of(this).get(ProfileUpdateviewModel.class);
        context = MyProfile_Activity.this;
        // findbyviews must run before clicklistener and Func_MyProfile_Load, because both use the
        // view fields it assigns; the load shows loading_ll rather than lottie, so lottie can be
        // created afterwards.
        sharedPref=new SharedPref(this);
        findbyviews();
        clicklistener();
        Func_MyProfile_Load();
        lottie=new lottiedialogfragment(context);

        // detect country code from the network
        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // ISO country code of the registered network; it can be empty when no network is
        // available.
        String countryCodeValue = tm.getNetworkCountryIso();

        System.out.println("==countrycode==="+countryCodeValue+"88==>"+countryCodeValue);
        Log.e("coutrycod==>",countryCodeValue);
        Log.e("cpod==>",countryCodeValue);

        // Created on the main thread, so both handlers run their runnables on the UI thread, where
        // the view work in those methods belongs.
        otpRequestHandler=new Handler();
        otpRequestRunnable= new Runnable() {
            @Override
            public void run() {
                Func_OTPRequest();
            }
        };

        updateHandler=new Handler();
        updateRunnable= new Runnable() {
            @Override
            public void run() {
                Update_Method();
            }
        };


    }


    /**
     * Besides binding views, creates the GPSTracker that setCountryDataValues later queries; LAY1
     * and LAY2 are the tappable country-code rows for the mobile and work numbers.
     */
    private void findbyviews() {
        ctycodepicker=findViewById(R.id.ctycodepicker);
        ctycodepicker_worknumber=findViewById(R.id.ctycodepicker_worknumber);
        tv_notverfied=findViewById(R.id.tv_notverfied);
        approval_tick=findViewById(R.id.approval_tick);
        back_setting=findViewById(R.id.back_setting);
        tv_change_pwd=findViewById(R.id.tv_change_pwd);
        tv_forward_ic=findViewById(R.id.tv_forward_ic);
        et_firstname=findViewById(R.id.et_firstname);
        et_mobile=findViewById(R.id.et_mobile);
        et_lastname=findViewById(R.id.et_lastname);
        et_emailid=findViewById(R.id.et_emailid);
        et_workno=findViewById(R.id.et_workno);
        et_company_name=findViewById(R.id.et_company_name);
        et_role=findViewById(R.id.et_role);
        bt_update=findViewById(R.id.bt_update);
        loading_ll=findViewById(R.id.loading_ll);
        ll_companyset=findViewById(R.id.ll_companyset);
        ll_changepwd=findViewById(R.id.ll_changepwd);
        myGPSTracker=new GPSTracker(this);
        myCountryCodeLAY =  findViewById(R.id.activity_signup_mobile_no_LAY1);
        myCountryCodeLAY2 =  findViewById(R.id.activity_signup_mobile_no_LAY2);
        myCountryCodeTXT = findViewById(R.id.activity_signup_country_code_TXT1);
        myCountryCodeTXT2 = findViewById(R.id.activity_signup_country_code_TXT2);
        myFlagIMG = findViewById(R.id.activity_signup_country_flag_IMG1);
        myFlagIMG2 = findViewById(R.id.activity_signup_country_flag_IMG2);




    }

    private void clicklistener() {
        back_setting.setOnClickListener(this);
        tv_change_pwd.setOnClickListener(this);
        tv_forward_ic.setOnClickListener(this);
        bt_update.setOnClickListener(this);
        ll_changepwd.setOnClickListener(this);
        myCountryCodeLAY.setOnClickListener(this);
        myCountryCodeLAY2.setOnClickListener(this);
        tv_notverfied.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Both country rows open the same picker, which is built on the first tap; that first
            // build also runs the GPS-based length setup for the work number.
            case R.id.activity_signup_mobile_no_LAY1:
                if (myPicker == null) classAndWidgetInitialize();
                myPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
                break;
                case R.id.activity_signup_mobile_no_LAY2:
                if (myPicker == null) classAndWidgetInitialize();
                myPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
                break;
            case R.id.back_setting:
                onBackPressed();
                break;
            // A second tap within 700 ms cancels the pending update, so only the last tap sends a
            // request.
            case R.id.bt_update:
                updateHandler.removeCallbacks(updateRunnable);
                updateHandler.postDelayed(updateRunnable, 700);
                break;
            // All three change-password views open the same screen, and this screen stays on the
            // back stack.
            case R.id.tv_change_pwd:
            case R.id.ll_changepwd:
            case R.id.tv_forward_ic:
                startActivity(new Intent(MyProfile_Activity.this, ChangePassword.class));
                break;
            // Same 700 ms debounce as update, so repeated taps on the label request only one OTP.
            case R.id.tv_notverfied:
                otpRequestHandler.removeCallbacks(otpRequestRunnable);
                otpRequestHandler.postDelayed(otpRequestRunnable, 700);
                break;

        }
    }

    /**
     * Requests a phone OTP for the mobile field prefixed with the mobile picker's code: for
     * example "+971" and "501234567" are sent as "+971501234567". The email comes from shared
     * preferences, not from the form, so an unsaved email edit is not used here.
     */
    private void Func_OTPRequest() {
        lottie.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("otp_type", "phone");
        map.put("page_name", "changeprofile");
        map.put("user_email",sharedPref.getString(Constants.PREF_USERMAIL));
        map.put("mobile_number",ctycodepicker.getSelectedCountryCodeWithPlus()+et_mobile.getText().toString().trim());
        profileUpdateviewModel.OtpRequestData(map).observe(MyProfile_Activity.this, new Observer<Response_OtpRequest>() {
            @Override
            public void onChanged(Response_OtpRequest response_otpRequest) {
                lottie.cancel();
                Commons.hideProgress();
                System.out.println("dv==="+response_otpRequest.toString());
                // On "1", the server's OTP details go to OTPVerification_Activity_MyProfile and
                // this screen finishes, so going back does not return to this form. On "0" the
                // server message is shown. Any other status only dismisses the loaders.
                if (response_otpRequest.status.equals("1")){
                    Intent otpIntent=new Intent(MyProfile_Activity.this, OTPVerification_Activity_MyProfile.class);
                    otpIntent.putExtra("otptype",response_otpRequest.data.otpData.otpType);
                    otpIntent.putExtra("useremail",response_otpRequest.data.otpData.userEmail);
                    otpIntent.putExtra("mobilenumber",response_otpRequest.data.otpData.mobileNumber);
                    otpIntent.putExtra("pagename",response_otpRequest.data.pageName);
                    otpIntent.putExtra("otpdevmode",String.valueOf(response_otpRequest.data.otpData.devMode));
                    otpIntent.putExtra("contentmessage",response_otpRequest.longMessage);
                    otpIntent.putExtra("otptoken",response_otpRequest.data.otpData.code);
                    startActivity(otpIntent);
                    finish();
                }else if(response_otpRequest.status.equals("0")){
                    Commons.Alert_custom(context,response_otpRequest.message);
                }
            }
        });
    }

    /**
     * Builds the picker and its selection callback; it runs only while myPicker is null, so the
     * GPS lookup below also runs only on that first build.
     */
    private void classAndWidgetInitialize() {
        // country dial code picker
        myPicker = CountryPicker.newInstance("Select Country");
        myPicker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                myPicker.dismiss();

                myCountryCodeTXT.setText(dialCode);
                myFlagStr = "" + flagDrawableResID;
                myFlagIMG.setImageResource(flagDrawableResID);
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.getExampleNumber(code);
                String val=String.valueOf(phoneNumber.getNationalNumber());
                int max_number=val.length();
                et_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_number)});

                myCountryCodeTXT2.setText(dialCode);
                myFlagStr2 = "" + flagDrawableResID;
                myFlagIMG2.setImageResource(flagDrawableResID);
                PhoneNumberUtil phoneUtil1 = PhoneNumberUtil.getInstance();
                Phonenumber.PhoneNumber phoneNumber1 = phoneUtil1.getExampleNumber(code);
                String val1=String.valueOf(phoneNumber1.getNationalNumber());
                int max_number1=val1.length();
                et_workno.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_number1)});
            }
        });

        setCountryDataValues();
    }

    /**
     * Works only when the tracker can get a location and GPS is on. It reverse-geocodes the
     * position to one address, maps the address's ISO country to a dial code through
     * CountryDialCode, and maps that back to a region. et_workno is then limited to that region's
     * example national number length, and setEms widens it to about that many characters. With no
     * address or country code nothing changes, and a geocoder IOException is only printed.
     */
    private void setCountryDataValues() {
        if (myGPSTracker.canGetLocation() && myGPSTracker.isgpsenabled()) {

            double latitude = myGPSTracker.getLatitude();
            double longitude = myGPSTracker.getLongitude();

            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    String countryCodeStr = addresses.get(0).getCountryCode();
                    System.out.println("---countrycodestr---"+countryCodeStr);
                    // Also rejects the literal text "null" as well as a missing or empty code.
                    if (countryCodeStr != null && countryCodeStr.length() > 0 && !countryCodeStr.equals("null")) {
                        String code = CountryDialCode.getCountryCode(countryCodeStr);
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        Phonenumber.PhoneNumber phoneNumber = null;
                        phoneNumber = phoneUtil.getExampleNumber(phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(code)));
                        long exampleNumber = phoneNumber.getNationalNumber();
                        String exampleDigits = String.valueOf(exampleNumber);
                        int max_number1 = exampleDigits.length();
                        et_workno.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_number1)});
                        et_workno.setEms(max_number1);

                        System.out.println("==d==="+et_workno.getText().toString().trim());
                    }

                }


            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Looks up a drawable of the countrycodepicker library's R class by field name through
     * reflection; an unknown name or any other failure returns -1.
     */
    private int getResId(String drawableName) {
        try {
            Field idField = com.countrycodepicker.R.drawable.class.getField(drawableName);
            return idField.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Patterns.EMAIL_ADDRESS needs the whole string to match; Update_Method tests for an empty
     * email first so it can show a separate message.
     */
    private boolean validEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Captures the form, then checks in order: everything blank, first name, last name, email
     * empty, email format, mobile. The first failing check shows its alert and focuses that field.
     * The mobile check uses the bare digits, because st_mobile already carries the picker's
     * prefix. Work number and role are never required.
     */
    private void Update_Method() {
        String mobile=et_mobile.getText().toString().trim();
        st_fname=et_firstname.getText().toString().trim();
        st_lname=et_lastname.getText().toString().trim();
        st_email=et_emailid.getText().toString().trim();
        st_mobile=ctycodepicker.getSelectedCountryCodeWithPlus()+mobile;
        st_workno=ctycodepicker_worknumber.getSelectedCountryCodeWithPlus()+et_workno.getText().toString().trim();
        st_comp_name=et_company_name.getText().toString().trim();
        st_role=et_role.getText().toString().trim();
        // Only fires when all five are blank; if any one is filled, the single-field checks below
        // report the first missing one instead.
        if (st_fname.isEmpty() && st_lname.isEmpty() && st_email.isEmpty() && st_comp_name.isEmpty() && mobile.isEmpty()){
            Commons.Alert_custom(context,"Please enter Details");
            et_firstname.requestFocus();
        }
        else if (st_fname.isEmpty()){
            Commons.Alert_custom(context,"Please enter Username");
            et_firstname.requestFocus();
        }
        else if (st_lname.isEmpty()){
            Commons.Alert_custom(context,"Please enter Lastname");
            et_lastname.requestFocus();
        }
        else if (st_email.isEmpty()){
            Commons.Alert_custom(context,"Please enter Email");
            et_emailid.requestFocus();
        }
        else if (!validEmail(st_email)){
            Commons.Alert_custom(context,"Please Enter Valid Maild-id");
            et_emailid.requestFocus();
        }
        else if (mobile.isEmpty()){
            Commons.Alert_custom(context,"Please enter mobile Number");
            et_mobile.requestFocus();

        }else if (res_usertype.equals("customer")){
            ll_companyset.setVisibility(View.GONE);
            Servicecall_ProfileUpdate();
        }
        else if (res_usertype.equals("individual") || res_usertype.equals("company")){
            ll_companyset.setVisibility(View.VISIBLE);
            if (st_comp_name.isEmpty()){
                Commons.Alert_custom(context,"Please enter Company name");
                et_company_name.requestFocus();
            }else{
                Servicecall_ProfileUpdate();
            }
        }

        else{
            Servicecall_ProfileUpdate();
        }

    }

    /**
     * Sends the captured st_ values and res_usertype with the JWT header. On "1" it shows the
     * server's long message in this class's dialog, hides the cursor in three fields and reloads
     * the profile, so the form shows what the server stored. On "0" the message appears as a
     * toast.
     */
    private void Servicecall_ProfileUpdate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("last_name", st_lname);
        map.put("user_email", st_email);
        map.put("mobile_number", st_mobile);
        map.put("user_type", res_usertype);
        map.put("company_name", st_comp_name);
        map.put("company_role", st_role);
        map.put("first_name", st_fname);
        map.put("work_phone_number", st_workno);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        System.out.println("==req--prof-update--"+map);
        lottie.show();
        profileUpdateviewModel.getProfileupdateData(headers, map).observe(MyProfile_Activity.this, new Observer<Response_ProfileUpdate>() {
            @Override
            public void onChanged(Response_ProfileUpdate response_profileUpdate) {
                Commons.hideProgress();
                lottie.cancel();
                if (response_profileUpdate.getStatus().equals("1")){
                    System.out.println("===res=34=="+response_profileUpdate.toString());
                    Alert_custom(context,response_profileUpdate.getLongMessage());
                    et_workno.setCursorVisible(false);
                    et_firstname.setCursorVisible(false);
                    et_lastname.setCursorVisible(false);
                    Func_MyProfile_Load();
                }
                else if (response_profileUpdate.getStatus().equals("0")){
                    System.out.println("===res=34=status--0="+response_profileUpdate.toString());
                    Toast.makeText(context, response_profileUpdate.getLongMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    // loads the user's profile into the form
    private void Func_MyProfile_Load() {
        // The loading overlay stays visible until the observer receives a response.
        loading_ll.setVisibility(View.VISIBLE);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        profileUpdateviewModel.getuserprofiledata(headers).observe(MyProfile_Activity.this, new Observer<Response_UserProfile>() {
            @Override
            public void onChanged(Response_UserProfile response_userProfile) {

                loading_ll.setVisibility(View.GONE);
                System.out.println("===res=user_profile=="+response_userProfile.toString());
                // On "1" the text fields are filled first. toparse and toparse_work then overwrite
                // et_mobile and et_workno with national digits and set both pickers. et_workno
                // therefore briefly holds the full stored number, and is then replaced by its
                // national part or cleared if it fails to parse.
                if (response_userProfile.getStatus().equals("1")){
                    et_firstname.setText(response_userProfile.getData().getUserDetails().getFirst_name());
                    et_lastname.setText(response_userProfile.getData().getUserDetails().getLast_name());
                    et_emailid.setText(response_userProfile.getData().getUserDetails().getUserEmail());
                    et_role.setText(response_userProfile.getData().getUserDetails().getCompany_role());
                    et_workno.setText(response_userProfile.getData().getUserDetails().getWork_phone_number());
                    et_company_name.setText(response_userProfile.getData().getUserDetails().getCompanyName());
                    st_ismobileverified= String.valueOf(response_userProfile.getData().getUserDetails().getIsPhoneVerified());
                    res_usertype=response_userProfile.getData().getUserDetails().getUser_type();

                    temp_mobilenumber=response_userProfile.getData().getUserDetails().getMobileNumber();
                    tempworknum=response_userProfile.getData().getUserDetails().getWork_phone_number();
                    toparse();
                    toparse_work();

                    // Any other user type leaves the company section's visibility as it was.
                    if (res_usertype.equals("customer")){
                        ll_companyset.setVisibility(View.GONE);
                    }
                    else if (res_usertype.equals("individual") || res_usertype.equals("company")){
                        ll_companyset.setVisibility(View.VISIBLE);
                    }

                    // A verified phone shows the tick and locks the mobile field. An unverified
                    // one shows the tappable label that starts the OTP request. Any other value
                    // leaves all three views unchanged.
                    if (st_ismobileverified.equals("1")){
                        approval_tick.setVisibility(View.VISIBLE);
                        tv_notverfied.setVisibility(View.GONE);
                        et_mobile.setEnabled(false);
                    }
                    else  if (st_ismobileverified.equals("0")){
                        approval_tick.setVisibility(View.GONE);
                        tv_notverfied.setVisibility(View.VISIBLE);
                        et_mobile.setEnabled(true);
                    }
                }
                else {
                    Toast.makeText(context, response_userProfile.getMessage(), Toast.LENGTH_SHORT).show();
                }



            }
        });
    }

    /**
     * With an empty default region, libphonenumber only parses numbers in international form
     * starting with "+": "+971501234567" gives country code 971 and national number 501234567.
     * Input without a plus, or empty input, throws NumberParseException; the work field is then
     * cleared and the picker keeps its current country.
     */
    private void toparse_work() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String regionCode = "";
        try {
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(tempworknum, regionCode);

            temp_workmobilealone= String.valueOf(numberProto.getNationalNumber());
            et_workno.setText(temp_workmobilealone);


            ctycodepicker_worknumber.setCountryForPhoneCode(numberProto.getCountryCode());

        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            et_workno.getText().clear();
        }
    }

    /**
     * Same split for the mobile number, also keeping temp_ctrycode; on failure only an error is
     * printed, so et_mobile keeps its text and the picker keeps its country.
     */
    private void toparse() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String regionCode = "";
        try {
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(temp_mobilenumber, regionCode);

            System.out.println("Country code: " + numberProto.getCountryCode());
            System.out.println("Country code1: " + numberProto.getExtension());
            System.out.println("Country code2: " + numberProto.getPreferredDomesticCarrierCode());
            System.out.println("Country code3: " + numberProto.getNationalNumber());



            temp_mobilenoalone= String.valueOf(numberProto.getNationalNumber());
            et_mobile.setText(temp_mobilenoalone);


            // For country code 971 this stores "+971".
            temp_ctrycode=String.valueOf("+"+numberProto.getCountryCode());
           ctycodepicker.setCountryForPhoneCode(numberProto.getCountryCode());

        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
    }

    // single-button alert dialog
    public void Alert_custom(Context context, String msg) {

        Dialog alertDialog = new Dialog(context);

        alertDialog.setContentView(R.layout.custom_alert_layout_ios_singlebutton);

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Applies the custom animation style, and a transparent window background so only the
        // layout's own shape shows.
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CustomTextViewRegular txtInstructionDialog = alertDialog.findViewById(R.id.txtInstructionDialog);
        txtInstructionDialog.setText(msg);
        // ScrollingMovementMethod lets a long message scroll inside the text view instead of being
        // cut off.
        txtInstructionDialog.setMovementMethod(new ScrollingMovementMethod());


        CustomRegularTextview btn_dialog_instruction_ok = alertDialog.findViewById(R.id.bt_okay);
        btn_dialog_instruction_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });

        if (!alertDialog.isShowing()) {
            alertDialog.show();

        }


    }
}
