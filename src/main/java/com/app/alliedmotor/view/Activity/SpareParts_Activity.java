/*
 * Collects a spare-parts enquiry for a car and sends it to the server. On creation the activity
 * loads the make list through the view model. Picking a make in a bottom number-picker dialog then
 * loads that make's models, and the model and year come from similar dialogs. The dialogs keep the
 * chosen make and model ids in fields, while the text fields are read again only when Submit is
 * pressed. Submit checks the fields in a fixed order and, once all pass, posts the form; a success
 * reply shows an alert whose button closes the activity. A country picker, built on its first tap,
 * sets the dial code, the flag and the phone field's maximum length.
 */
package com.app.alliedmotor.view.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Login12.Service_SpareParts;
import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.model.SpareParts_Response;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.CountryDialCode;
import com.app.alliedmotor.utility.GPSTracker;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.ServiceRequest;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.WebServiceData;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditTextBold;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.viewmodel.SparePartsViewModel;
import com.countrycodepicker.CountryPicker;
import com.countrycodepicker.CountryPickerListener;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SpareParts_Activity extends AppCompatActivity implements View.OnClickListener {

    Context context;
    SharedPref sharedPref;
    CountryCodePicker ctycodepicker;
    SparePartsViewModel sparePartsViewModel;
    ImageView back;
    ConstraintLayout ll_select_year, ll_model, ll_make;
    CustomRegularEditTextBold et_make, et_model, et_year, et_part, et_partname, et_desc, et_name, et_companyname, et_contact,
            et_email, et_remarks;
    CustomRegularButton bt_submit;
    LinearLayout ll_parentmodel;

    /**
     * Parallel id arrays rebuilt each time a picker dialog opens: str_makedid[i] is the id of the
     * make shown at wheel position i, and str_modelid does the same for models, so a wheel
     * position maps straight to the id sent to the server.
     */
    String[] str_makedid, str_modelid;
    /**
     * temp_makelist, temp_model and temp_year hold the names picked in the dialogs until
     * Validation_function overwrites them with the field text; temp_makelist also gates the model
     * dialog.
     */
    String temp_makelist = "", temp_model = "", temp_fuel = "", temp_tranmission = "",
            temp_year = "", temp_maxyear = "", temp_mileage = "", temp_extcolor = "",
            temp_intcolor = "";
    ArrayList<Response_CarMakeList.DataItem> carmakelist =  new ArrayList<>();
    ArrayList<Response_CarModelList.DataItem>carmodellist =  new ArrayList<>();
    /**
     * A size of 0 makes the matching dialog return without opening, which is the case until a
     * successful response has been stored.
     */
    int makelistsize, modellistsize;
    /**
     * Wheel position of the make last scrolled to. It outlives the dialog, so the next make dialog
     * opens at the same position, even if that scroll ended in a cancel.
     */
    int index = 0;

    String temp_mobile = "", temp_part = "", temp_partname = "", temp_desc = "",
            temp_name = "", temp_companyname = "", temp_contact = "", temp_email = "", temp_remarks = "";
    WebServiceData retrofitInstance = new WebServiceData();
    /**
     * Ids of the chosen make and model as sent to the server. Unlike the text fields they are not
     * read again on submit, so the dialogs must keep them in step with what is shown.
     */
    String ip_makeid,ipmodelid;
    lottiedialogfragment lottie;
    private LinearLayout myCountryCodeLAY;
    private ImageView myFlagIMG;
    private TextView myCountryCodeTXT;
    private GPSTracker myGPSTracker;
    private ServiceRequest myRequest;
    private CountryPicker myPicker;
    /**
     * myFlagStr keeps the resource id of the flag on show, as text.
     */
    private String  st_full_mobile, myFlagStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_parts);

        sparePartsViewModel = ViewModelProviders.of(SpareParts_Activity.this).get(SparePartsViewModel.class);
        context = this;
        sharedPref = new SharedPref(this);
        findviews();
        clicklistener();
        // The make list is requested once, here; the make dialog does nothing until this response
        // has filled makelistsize.
        WebServiceCall_MakeList();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }

    private void clicklistener() {
        ll_make.setOnClickListener(this);
        ll_model.setOnClickListener(this);
        ll_select_year.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        myCountryCodeLAY.setOnClickListener(this);
    }

    private void findviews() {

        ctycodepicker = findViewById(R.id.ctycodepicker);
        lottie = new lottiedialogfragment(this);
        ll_parentmodel = findViewById(R.id.ll_parentmodel);
        back = findViewById(R.id.back);
        et_make = findViewById(R.id.et_make);
        et_model = findViewById(R.id.et_model);
        et_year = findViewById(R.id.et_year);
        et_part = findViewById(R.id.et_part);
        et_partname = findViewById(R.id.et_partname);
        et_desc = findViewById(R.id.et_desc);
        et_name = findViewById(R.id.et_name);
        et_companyname = findViewById(R.id.et_companyname);
        et_contact = findViewById(R.id.et_phone);
        et_email = findViewById(R.id.et_email);
        et_remarks = findViewById(R.id.et_remarks);
        bt_submit = findViewById(R.id.bt_submit);

        ll_select_year = findViewById(R.id.ll_select_year);
        ll_model = findViewById(R.id.ll_model);
        ll_make = findViewById(R.id.ll_make);

         /* GPS Tracker Object */
        myGPSTracker = new GPSTracker(this);

        /*variable definition for country details*/
        myCountryCodeLAY = findViewById(R.id.activity_signup_mobile_no_LAY1);
        myFlagIMG = findViewById(R.id.activity_signup_country_flag_IMG1);
        myCountryCodeTXT = findViewById(R.id.activity_signup_country_code_TXT1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_make:
                // Choosing a make again clears the model id and the shown model before the dialog
                // opens, so submit fails until a model is picked again.
                ipmodelid = "";
                et_model.getText().clear();
                Dialog_NumberPicker_MakeList();
                break;

            case R.id.ll_model:
                // temp_makelist is assigned as the make dialog opens and put back when it is closed
                // without confirming, so this passes once a make has been confirmed.
                if (temp_makelist.isEmpty()) {
                    Commons.Alert_custom(context, "Please select the make options");
                } else {
                    Dialog_NumberPicker_ModelList();
                }
                break;

            case R.id.ll_select_year:
                Dialog_Year();
                break;

            case R.id.bt_submit:
                Validation_function();
                break;
            case R.id.activity_signup_mobile_no_LAY1:
                // the picker is created on first use
                if (myPicker == null) {
                    classAndWidgetInitialize();
                }
                myPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
                break;
        }
    }

    private void classAndWidgetInitialize() {
        // Building the picker also runs the GPS-based country lookup, so the default dial code and
        // flag appear only after the first tap on the country area.
        myPicker = CountryPicker.newInstance("Select Country");
        myPicker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String countryName, String countryCode, String dialCode, int id) {
                myPicker.dismiss();
                myCountryCodeTXT.setText(dialCode);
                myFlagIMG.setVisibility(View.VISIBLE);
                // The flag's drawable id is kept as text in myFlagStr.
                myFlagStr = id + "";
                myFlagIMG.setImageResource(id);

                // The chosen country's example number sets the length cap: if its national number
                // has 10 digits, the phone field then accepts at most 10 characters.
                String exNumber = String.valueOf(PhoneNumberUtil.getInstance().getExampleNumber(countryCode).getNationalNumber());

                int maxLength = exNumber.length();

                et_contact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

            }
        });
        setCountryDataValues();
    }

    private void setCountryDataValues() {

        //check if GPS enabled
        if (myGPSTracker.canGetLocation() && myGPSTracker.isgpsenabled()) {
            double myLatitude = myGPSTracker.getLatitude();
            double myLongitude = myGPSTracker.getLongitude();

            Geocoder myGeocoder = new Geocoder(context, Locale.getDefault());
            List<Address> myAddress;
            try {
                // At most one address is asked for; an IOException from the geocoder is printed
                // and the current dial code and flag stay.
                myAddress = myGeocoder.getFromLocation(myLatitude, myLongitude, 1);
                if (myAddress != null && !myAddress.isEmpty()) {
                    Address myReturnedAddress = myAddress.get(0);
                    String countryCode = myReturnedAddress.getCountryCode();
                    if (countryCode.length() > 0 && !countryCode.equals(null) && !countryCode.equals("null")) {
                        String myCode = CountryDialCode.getCountryCode(countryCode);
                        myCountryCodeTXT.setText(myCode);
                        //Get image by code
                        String myDrawableCode = "flag_" + countryCode.toLowerCase(Locale.ENGLISH);
                        // The flag is found by name, so a country code such as FR becomes flag_fr
                        // and is looked up in the picker library's drawables.
                        myFlagIMG.setImageResource(getResId(myDrawableCode));
                        myFlagStr = getResId(myDrawableCode) + "";
                        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                        // The dial code is parsed as an integer and mapped back to a region, and
                        // the digit count of that region's example number caps the field, as in
                        // the picker listener; setEms also sizes the field to that many
                        // characters.
                        int maxLength = String.valueOf(phoneNumberUtil.getExampleNumber(phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(myCode))).getNationalNumber()).length();

                        et_contact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                        et_contact.setEms(maxLength);

                        System.out.println("==d==="+et_contact.getText().toString().trim());

                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Resolves a drawable name to its id by reflection on the country picker library's R.drawable
     * class; any failure, such as a name with no matching field, gives -1.
     */
    private int getResId(String drawableName) {

        try {
            Class<com.countrycodepicker.R.drawable> res = com.countrycodepicker.R.drawable.class;
            Field field = res.getField(drawableName);
            int drawableId = field.getInt(null);
            return drawableId;
        } catch (Exception e) {
            return -1;
        }
    }

    private void Validation_function() {
        // Every text field is read afresh, so the names staged by the dialogs are replaced by what
        // the fields show; only the make and model ids keep their dialog values.
        temp_makelist = et_make.getText().toString();
        temp_model = et_model.getText().toString();
        temp_year = et_year.getText().toString();
        temp_part = et_part.getText().toString();
        temp_partname = et_partname.getText().toString();
        temp_desc = et_desc.getText().toString();
        temp_name = et_name.getText().toString();
        temp_companyname = et_companyname.getText().toString();

        // The dial code comes from the ctycodepicker widget, not from the text set by the country
        // picker dialog, and it is tested only in the all-empty check below.
        temp_contact = ctycodepicker.getSelectedCountryCodeWithPlus().toString();
        temp_mobile = et_contact.getText().toString();
        temp_email = et_email.getText().toString();
        temp_remarks = et_remarks.getText().toString();
        // The first branch catches a fully blank form; each later branch tests one field, so only
        // the first missing or bad field is reported. Company name, part number, description and
        // remarks are never required.
        if (temp_makelist.isEmpty() && temp_model.isEmpty() && temp_year.isEmpty()
                && temp_partname.isEmpty()
                && temp_name.isEmpty() && temp_contact.isEmpty() && temp_email.isEmpty()) {
            Commons.Alert_custom(context, "Please fill all mandatory details");

        } else if (temp_makelist.isEmpty()) {
            Commons.Alert_custom(context, "Please fill all mandatory details");
        } else if (temp_model.isEmpty()) {
            Commons.Alert_custom(context, "Please fill all mandatory details");
        } else if (temp_year.isEmpty()) {
            Commons.Alert_custom(context, "Please fill all mandatory details");
        } else if (temp_partname.isEmpty()) {
            Commons.Alert_custom(context, "Please fill all mandatory details");
        } else if (temp_name.isEmpty()) {
            Commons.Alert_custom(context, "Please fill all mandatory details");
        } else if (temp_mobile.isEmpty()) {
            Commons.Alert_custom(context, "Please fill all mandatory details");
        } else if (temp_mobile.length() < 8) {
            Commons.Alert_custom(context, "Please Enter Valid Mobile number");
            et_contact.requestFocus();
        } else if (temp_email.isEmpty()) {
            Commons.Alert_custom(context, "Please fill all mandatory details");
        } else if (!validEmail(temp_email)) {
            Commons.Alert_custom(context, "Please enter Valid Email id");
            et_email.requestFocus();
        } else {
            // Reached only when every check above passes.
            Webservice_SpareParts();
        }
    }

    private boolean validEmail(String temp_email) {
        return Patterns.EMAIL_ADDRESS.matcher(temp_email).matches();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void Webservice_SpareParts() {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        // The loading animation stays up until the success callback cancels it.
        lottie.show();
        HashMap<String, String> hash = new HashMap<>();
        // make_id and model_id come from the ids held by the dialogs; contact carries the typed
        // number alone, without the dial code.
        hash.put("make_id", ip_makeid);
        hash.put("model_id", ipmodelid);
        hash.put("name", temp_name);
        hash.put("email", temp_email);
        hash.put("company_name", temp_companyname);
        hash.put("contact", temp_mobile);
        hash.put("year", temp_year);
        hash.put("part_no", temp_part);
        hash.put("part_name", temp_partname);
        hash.put("description", temp_desc);
        hash.put("remarks", temp_remarks);

        new Service_SpareParts(hash, new ResponseInterface.SparePartsInterface() {
            @Override
            public void onSparePartsSuccess(SpareParts_Response data) {
                lottie.cancel();

                // Only status "1" shows the alert that ends the activity; any other status just
                // stops the animation and leaves the form as filled.
                if (data.status.equals("1")) {
                    Alert_custom(context, data.long_message);
                }
            }
        });
    }

    /**
     * Shows a single-button alert that back presses and outside taps cannot close; its OK button
     * dismisses it and finishes this activity, so it serves as the closing message after a
     * submission.
     */
    public void Alert_custom(Context context, String message) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(R.layout.custom_alert_layout_ios_singlebutton);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final CustomTextViewRegular txtInstructionDialog = alertDialog.findViewById(R.id.txtInstructionDialog);
        txtInstructionDialog.setText(message);
        // The scrolling movement method lets a long server message scroll inside the text view.
        txtInstructionDialog.setMovementMethod(new ScrollingMovementMethod());

        CustomRegularTextview bt_ok = alertDialog.findViewById(R.id.bt_okay);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.onBackPressed();
                finish();
            }
        });

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

    }

    private void WebServiceCall_MakeList() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        // isPreowned is sent as "no" here and again in the model request.
        hashmap.put("isPreowned", "no");
        sparePartsViewModel.getcarmakelist(hashmap).observe(SpareParts_Activity.this, new Observer<Response_CarMakeList>() {
            @Override
            public void onChanged(Response_CarMakeList response_carMakeList) {
                // On status "1" the list and its size are replaced together, keeping makelistsize
                // equal to carmakelist.size(), which the make dialog relies on to size the wheel;
                // status "0" shows the server message and leaves the list unchanged.
                if (response_carMakeList.status.equals("1")) {
                    System.out.println("===res=preowned=makelist=" + response_carMakeList.data.toString());
                    makelistsize = response_carMakeList.data.size();
                    carmakelist = response_carMakeList.data;
                    Log.i("res-=preownr maklist0->", response_carMakeList.message);
                } else if (response_carMakeList.status.equals("0")) {
                    Log.i("r=preownr maklist->", response_carMakeList.message);
                    System.out.println("===r=preownr maklist=" + response_carMakeList.data);
                    Toast.makeText(context, response_carMakeList.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void WebServiceCall_ModelList() {
        // The animation is cancelled in the response observer.
        lottie.show();
        // The models of the make before are dropped, so the model dialog waits for this make's.
        carmodellist = new ArrayList<>();
        modellistsize = 0;

        HashMap<String, String> hashmap = new HashMap<>();
        // ip_makeid was set by the make dialog just before this call.
        hashmap.put("make_id", ip_makeid);
        hashmap.put("isPreowned", "no");

        System.out.println("url-modellist->" + hashmap);
        Log.e("--modellist--->", hashmap.toString());

        sparePartsViewModel.getCarModeldata(hashmap).observe(SpareParts_Activity.this, new Observer<Response_CarModelList>() {
            @Override
            public void onChanged(Response_CarModelList response_carModelList) {
                lottie.cancel();
                Commons.hideProgress();
                System.out.println("===res=car model list=" + response_carModelList.message);

                // The model list and its size are filled only on success; otherwise they stay
                // empty.
                if (response_carModelList.status.equals("1")) {
                    carmodellist = response_carModelList.data;
                    modellistsize = carmodellist.size();
                } else if (response_carModelList.status.equals("0")) {
                    Toast.makeText(context, response_carModelList.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void Dialog_NumberPicker_MakeList() {
        // Before the make list arrives, or after a failed load, tapping the make row does nothing.
        if (makelistsize == 0) return;
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);

        // The wheel runs from 0 to size minus 1, so five makes give positions 0 to 4, each matched
        // to strmakelist and str_makedid at the same index.
        numberPicker.setMaxValue(makelistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);

        String[] strmakelist = new String[carmakelist.size()];
        str_makedid = new String[carmakelist.size()];
        for (int i = 0; i < carmakelist.size(); i++) {
            strmakelist[i] = carmakelist.get(i).makename;
            str_makedid[i] = carmakelist.get(i).mkid;
        }

        numberPicker.setDisplayedValues(strmakelist);
        numberPicker.setValue(index);
        // The selection is preset because the value-change listener fires only when the wheel
        // moves. Confirming without scrolling still records this make; closing without confirming
        // puts back the make chosen before.
        String make_before = temp_makelist, makeid_before = ip_makeid;
        dialog.setOnCancelListener(d -> { temp_makelist = make_before; ip_makeid = makeid_before; });
        temp_makelist = strmakelist[index];
        ip_makeid = str_makedid[index];

        // Confirming writes the make to its field, shows the model row and requests that make's
        // models.
        dialog_addquote.setOnClickListener(view -> {
            et_make.setText(temp_makelist);
            dialog.dismiss();
            ll_parentmodel.setVisibility(View.VISIBLE);
            WebServiceCall_ModelList();
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // index is saved as the wheel moves, before any confirm.
                temp_makelist = strmakelist[newVal];
                ip_makeid = str_makedid[newVal];
                index = newVal;
            }
        });
        dialog.show();

    }

    private void Dialog_NumberPicker_ModelList() {
        // The model dialog stays shut until WebServiceCall_ModelList has stored a non-empty list
        // for the current make.
        if (modellistsize == 0) return;
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);

        // As for makes, the wheel range matches the length of the name and id arrays.
        numberPicker.setMaxValue(modellistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);

        String[] modelNames = new String[carmodellist.size()];
        str_modelid = new String[carmodellist.size()];
        for (int i = 0; i < carmodellist.size(); i++) {
            modelNames[i] = carmodellist.get(i).modelName;
            str_modelid[i] = carmodellist.get(i).modid;
        }

        numberPicker.setDisplayedValues(modelNames);

        // A new picker starts at position 0, so confirming without scrolling selects the first
        // model; closing without confirming puts back the model chosen before.
        String model_before = temp_model, modelid_before = ipmodelid;
        dialog.setOnCancelListener(d -> { temp_model = model_before; ipmodelid = modelid_before; });
        temp_model = modelNames[numberPicker.getValue()];
        ipmodelid = str_modelid[numberPicker.getValue()];

        // Confirming only writes the name; ipmodelid was already set by the preset or the wheel
        // listener.
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_model.setText(temp_model);
                dialog.dismiss();
            }
        });

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_model = modelNames[newVal];
                ipmodelid = str_modelid[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Unlike the make and model dialogs, the year dialog has no cancel handler. This causes no
     * mismatch because submit reads the year from et_year, which only the confirm button writes.
     */
    private void Dialog_Year() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);

        numberPicker.setWrapSelectorWheel(false);

        // Years come from a resource array; with 30 entries the wheel spans positions 0 to 29.
        final String[] year_array = getResources().getStringArray(R.array.Year_Preowned);
        numberPicker.setMaxValue(year_array.length - 1);
        numberPicker.setMinValue(0);

        numberPicker.setDisplayedValues(year_array);
        // A new picker starts at position 0, so confirming without scrolling picks the first year
        // of the array.
        temp_year = year_array[numberPicker.getValue()];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_year.setText(temp_year);
                dialog.dismiss();
            }
        });

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_year = year_array[newVal];
            }
        });
        dialog.show();
    }

}
