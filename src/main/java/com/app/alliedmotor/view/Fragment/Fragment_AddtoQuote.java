/*
 * Shows the user's quote list and sends it as an order, taking one of two paths depending on
 * whether SharedPref holds a non-empty JWT token. With a token, quotes are fetched through
 * GetQuote_viewModel and shown with GetQuote_Adapter, and deletes, quantity changes and the final
 * submit all go to the server, followed by a reload. Without one, quotes are read from the local
 * MyDataBase table and shown with GetQuote_Adapter_NonLogin, and the guest fills a contact form
 * that is posted with every stored car. Both adapters call back into this fragment through the
 * RemoveQuote interfaces it implements. onCreateView must run first, because it creates the view
 * model, SharedPref, database and views that every other method uses.
 */
package com.app.alliedmotor.view.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.GetQuote.QuoteDataItem;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.Login12.Service_createOrder;
import com.app.alliedmotor.model.OrderCreation.OrderCreation_Response;
import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.model.Response_DeleteQuote;
import com.app.alliedmotor.model.Response_GuestMakeOrder;
import com.app.alliedmotor.model.Response_UpdateQuote;
import com.app.alliedmotor.model.sample_carlistPojo_Guest;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.CountryDialCode;
import com.app.alliedmotor.utility.GPSTracker;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditText;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.HomeActivity_searchimage_BottomButton;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Adapter.GetQuote_Adapter;
import com.app.alliedmotor.view.Adapter.GetQuote_Adapter_NonLogin;
import com.app.alliedmotor.viewmodel.GetQuote_viewModel;
import com.countrycodepicker.CountryPicker;
import com.countrycodepicker.CountryPickerListener;
import com.google.android.material.tabs.TabLayout;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_AddtoQuote extends Fragment implements GetQuote_Adapter.RemoveQuote, GetQuote_Adapter_NonLogin.RemoveQuote {
    /**
     * Cached instance handed out by getInstance and cleared in onDestroy, but only while it still
     * refers to the instance being destroyed.
     */
    static Fragment_AddtoQuote fragment_addtoQuote;
    /**
     * Inflated layout kept for the life of this instance; once set, onCreateView returns it
     * without binding views or listeners again.
     */
    View view;

    /**
     * Car id of the last guest quote removed through onCarQuote1.
     */
    String nonlogin_carid = "";

    GetQuote_viewModel getQuote_viewModel;
    RecyclerView rv_addquote;
    CardView non_login;

    GetQuote_Adapter getQuote_adapter;
    GetQuote_Adapter_NonLogin getQuote_adapter_nonLogin;

    /**
     * Server quote rows for a logged-in user, replaced on each successful load and passed to
     * GetQuote_Adapter.
     */
    ArrayList<QuoteDataItem> itemArrayList = new ArrayList<>();
    /**
     * Local quote rows for a guest, read again from MyDataBase on each Func_LoadQuotes.
     */
    ArrayList<QuoteDataItemDB> dataItemDBS = new ArrayList<>();

    SharedPref sharedPref;
    MyDataBase myDataBase;

    LinearLayout content_ll, ll_empty;

    RelativeLayout main_ll;
    LinearLayout loading_ll;
    LinearLayout ll_loginfeature, ll_loginfeature_text, ll_nonloginuser, ll_button;
    Context context;

    CustomRegularButton bt_submit_remarks, bt_clearall;
    CustomRegularEditText et_remarks, et_firstname, et_company, et_mobile, et_email;

    /**
     * Each handler and runnable pair debounces one button. A click cancels any pending run and
     * schedules a new one, so several taps within the delay lead to a single call.
     */
    Handler submitHandler, clearAllHandler;
    Runnable submitRunnable, clearAllRunnable;

    /**
     * Guest form values captured by Func_NonLoginSubmitQuote and read later by Api_guestMakeOrder;
     * s_mobile holds the dial code prefix followed by the typed number.
     */
    String s_fname = "", s_company = "", s_email = "", s_mobile = "", s_remarks = "";

    CustomRegularEditText et_remarks_loginuser;

    LinearLayoutManager linearLayoutManager;


    /**
     * One lottie dialog is reused for every request: each request shows it and each response
     * cancels it.
     */
    lottiedialogfragment lottie;

    /**
     * Remarks typed by a logged-in user, read at submit time and sent by Apihit.
     */
    String login_remarks = "";
    /**
     * Lazily creates one shared instance kept in a static field, so every caller gets the same
     * fragment object until it is destroyed.
     */
    public static Fragment_AddtoQuote getInstance() {
        if (fragment_addtoQuote == null) {
            fragment_addtoQuote = new Fragment_AddtoQuote();
        }
        return fragment_addtoQuote;
    }
    public ArrayList<sample_carlistPojo_Guest> sample_carlistPojo_guests1 = new ArrayList<>();
    private LinearLayout myCountryCodeLAY;
    private ImageView myFlagIMG;
    private String myFlagStr = "";
    private CountryPicker myPicker;
    private GPSTracker myGPSTracker;
    private TextView myCountryCodeTXT;
    private String st_full_mobile;
    CountryCodePicker ctycodepicker;
    /**
     * Quote row count as a string, written to SharedPref under PREF_Cartcount after each non-empty
     * load.
     */
    String cart_count="";

    /**
     * Set after the first visibility-driven load and never reset, so later refreshes depend on
     * onResume.
     */
    private  boolean _hasLoadedOnce = false;
    /**
     * The superclass is always passed true, whatever the argument. Func_LoadQuotes runs through this
     * path at most once, guarded by _hasLoadedOnce, and only while the fragment is already
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (this.isVisible() && isVisibleToUser && !_hasLoadedOnce) {
            Func_LoadQuotes();
            _hasLoadedOnce = true;
        }
    }

    /**
     * Device time taken once when the view is inflated, in yyyy-MM-dd HH:mm:ss form, and sent as
     * enq_crtdate with both kinds of order; it is not taken again at submit time.
     */
    String device_date_time = "";

    /**
     * Everything is built only on the first call, while view is null. Later calls return the same
     * inflated view, so the listeners and objects set here last as long as this fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_add_to_quote_relative, container, false);

            // The view model is scoped to this fragment, so it survives as long as this fragment
            // instance does.
            getQuote_viewModel = ViewModelProviders.of(this).get(GetQuote_viewModel.class);
            context = getActivity();
            sharedPref = new SharedPref(getActivity());
            myDataBase = new MyDataBase(context);

            lottie = new lottiedialogfragment(context);

            bt_submit_remarks = view.findViewById(R.id.bt_submit_remarks);
            bt_clearall = view.findViewById(R.id.bt_clearall);
            et_firstname = view.findViewById(R.id.et_firstname);
            et_company = view.findViewById(R.id.et_company);
            et_mobile = view.findViewById(R.id.et_mobile);
            et_email = view.findViewById(R.id.et_email);
            et_remarks = view.findViewById(R.id.et_remarks);

            rv_addquote = view.findViewById(R.id.rv_addquote);
            loading_ll = view.findViewById(R.id.loading_ll);
            main_ll = view.findViewById(R.id.main_ll);

            ll_empty = view.findViewById(R.id.ll_empty);
            ll_nonloginuser = view.findViewById(R.id.ll_nonloginuser);
            ll_loginfeature_text = view.findViewById(R.id.ll_loginfeature_text);
            ll_loginfeature = view.findViewById(R.id.ll_loginfeature);
            non_login = view.findViewById(R.id.non_login);
            et_remarks_loginuser = view.findViewById(R.id.et_remarks_loginuser);
            content_ll = view.findViewById(R.id.content_ll);
            ll_button = view.findViewById(R.id.ll_button);

            myGPSTracker = new GPSTracker(getActivity());

            myCountryCodeLAY = view.findViewById(R.id.activity_signup_mobile_no_LAY1);
            myFlagIMG = view.findViewById(R.id.activity_signup_country_flag_IMG1);
            ctycodepicker = view.findViewById(R.id.ctycodepicker);

            // Vertical list. setHasFixedSize tells RecyclerView that adapter changes do not change
            // the size of the RecyclerView itself.
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rv_addquote.setLayoutManager(linearLayoutManager);
            rv_addquote.setHasFixedSize(true);

            // Formats the current time in the device's default time zone and locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            device_date_time = format.format(cal.getTime());
            System.out.println("--->date--->" + device_date_time);


            // Sends a guest to the login screen and finishes the host activity, which removes it
            // from the back stack.
            ll_loginfeature_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    startActivity(loginIntent);
                    getActivity().finish();
                }
            });

            // First load. onResume calls Func_LoadQuotes again right after, so the list is loaded
            // twice when the screen first appears.
            Func_LoadQuotes();

            // The listener reads submitHandler only when clicked. By then the assignment
            // below has already run on the main thread.
            bt_submit_remarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitHandler.removeCallbacks(submitRunnable);
                    submitHandler.postDelayed(submitRunnable, 500); // here wait .5 sec
                }
            });
            submitHandler = new Handler();
            // The token check happens when the runnable fires, 500 ms after the last click, not at
            // the moment of the click.
            submitRunnable = new Runnable() {
                @Override
                public void run() {
                    if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals(null) && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
                        Func_submitQuote();  // submit function for logIn user
                    } else {
                        // Func_NonLoginSubmitQuote declares JSONException; here the exception is
                        // only printed and the form is left unchanged.
                        try {
                            Func_NonLoginSubmitQuote();  // submit function for nonlogin user
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            ///////// clear all button click /////////
            clearAllHandler = new Handler();
            // A logged-in user's server quotes are all cleared through func_DeleteQuote. For a
            // guest, deletefRows is called on the database, and Func_LoadQuotes then reads the
            // table again; if it comes back empty, the empty panel replaces the list.
            clearAllRunnable = new Runnable() {
                @Override
                public void run() {
                    if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals(null) && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
                        func_DeleteQuote();  //delete function for logIn user
                    } else {
                        myDataBase.deletefRows();  // delete function for nonlogin user
                        getQuote_adapter_nonLogin.notifyDataSetChanged();
                        Func_LoadQuotes();
                    }
                }
            };

            bt_clearall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearAllHandler.removeCallbacks(clearAllRunnable);
                    clearAllHandler.postDelayed(clearAllRunnable, 1000); // here wait 1 sec
                }
            });

            // The country picker is created on the first tap; classAndWidgetInitialize also tries
            // to preset the flag and the mobile length from GPS.
            myCountryCodeLAY.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myPicker == null) classAndWidgetInitialize();
                    myPicker.show(getChildFragmentManager(), "COUNTRY_PICKER");
                }
            });

            // Reads the network country ISO code from the telephony service. The value is only
            // logged and is not used to set either picker.
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = tm.getNetworkCountryIso();
            System.out.println("==countrycode===" + countryCodeValue+"88==>"+countryCodeValue);

            Log.e("coutrycod==>", countryCodeValue);
            Log.e("cpod==>", countryCodeValue);
        }
        return view;
    }

    /**
     * For a logged-in user, shows the content area and hides the guest card; ApiCall_Addtoquote
     * then fills the list asynchronously. For a guest, reads all local rows: zero rows shows only
     * the empty panel, otherwise the list, guest form and buttons are shown over a new guest
     * adapter. If myDataBase is still null, nothing changes.
     */
    private void Func_LoadQuotes() {
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals(null) && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
            content_ll.setVisibility(View.VISIBLE);
            ApiCall_Addtoquote();
            non_login.setVisibility(View.GONE);
        } else {
            if (myDataBase != null) {
                dataItemDBS = myDataBase.getAlldataforquote();
                if (dataItemDBS.size() == 0) {
                    content_ll.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    non_login.setVisibility(View.GONE);
                    ll_button.setVisibility(View.GONE);
                    et_remarks_loginuser.setVisibility(View.GONE);

                } else {
                    // The row count becomes the cart count; for example, three local rows store
                    // "3".
                    cart_count=String.valueOf(dataItemDBS.size());
                    sharedPref.setString(Constants.PREF_Cartcount,cart_count);
                    Func_NonLoginAdapter();
                    ll_empty.setVisibility(View.GONE);
                    content_ll.setVisibility(View.VISIBLE);
                    loading_ll.setVisibility(View.GONE);
                    ll_loginfeature.setVisibility(View.GONE);
                    non_login.setVisibility(View.VISIBLE);
                    ll_button.setVisibility(View.VISIBLE);
                    et_remarks_loginuser.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends a delete request with car_id set to All instead of one item id. On status 1 the list
     * is reloaded from the server; status 0 is only logged.
     */
    private void func_DeleteQuote() {

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("car_id", "All");

        lottie.show();

        // Observed with the activity as lifecycle owner, so the observer is tied to the host
        // activity rather than this fragment. Each call adds a new observer to the LiveData that
        // the view model returns.
        getQuote_viewModel.deleteQuoteMutableLiveData(headerMap, bodyMap).observe(getActivity(), new Observer<Response_DeleteQuote>() {
            @Override
            public void onChanged(Response_DeleteQuote response_deleteQuote) {
                // Both loading indicators, the Commons progress and the lottie dialog, are hidden
                // before the status is read.
                Commons.hideProgress();
                loading_ll.setVisibility(View.GONE);
                lottie.cancel();
                if (response_deleteQuote.status.equals("1")) {
                    System.out.println("===res=addquote=" + response_deleteQuote.toString());
                    Log.i("fav_frag-->", response_deleteQuote.toString());

                    if (getQuote_adapter != null) {
                        getQuote_adapter.notifyDataSetChanged();
                    }
                    getQuote_adapter.notifyDataSetChanged();

                    ApiCall_Addtoquote();
                } else if (response_deleteQuote.status.equals("0")) {
                    Log.i("-->res addquote==", response_deleteQuote.toString());
                }
            }
        });
    }

    /**
     * Creates the picker and its listener. On selection, the flag is shown and the mobile field is
     * capped at the digit count of libphonenumber's example national number for that region; for
     * example, a 9-digit example number allows at most 9 typed characters.
     */
    private void classAndWidgetInitialize() {
        myPicker = CountryPicker.newInstance("Select Country");

        myPicker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                myPicker.dismiss();

                myFlagIMG.setVisibility(View.VISIBLE);
                myFlagStr = "" + flagDrawableResID;
                myFlagIMG.setImageResource(flagDrawableResID);

                PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
                String exampleNumber = String.valueOf(instance.getExampleNumber(code).getNationalNumber());
                et_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(exampleNumber.length())});
            }
        });
        // Presets the values from the device location before the picker is first shown, so a later
        // manual pick replaces them.
        setCountryDataValues();

    }

    /**
     * Runs only when GPSTracker can supply a location. It reverse-geocodes the location to one
     * address, takes that address's ISO country code, maps it to a calling code through
     * CountryDialCode, shows the matching flag and limits the mobile field. If there is no
     * address, the code is empty or an IOException occurs, the field is left unchanged.
     */
    private void setCountryDataValues() {

        if (myGPSTracker.canGetLocation() && myGPSTracker.isgpsenabled()) {
            double lat = myGPSTracker.getLatitude();
            double lng = myGPSTracker.getLongitude();

            Geocoder gcd = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> addresses;
            try {
                addresses = gcd.getFromLocation(lat, lng, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    String countryCode = addresses.get(0).getCountryCode();
                    if (countryCode.length() > 0 && !countryCode.equals(null) && !countryCode.equals("null")) {
                        String callingCode = CountryDialCode.getCountryCode(countryCode);
                        // Flag drawables are named flag_ plus the lower-case ISO code and are
                        // resolved by getResId; Locale.ENGLISH keeps the lower-casing independent
                        // of the device locale, such as Turkish.
                        String countryFlagName = "flag_" + countryCode.toLowerCase(Locale.ENGLISH);
                        myFlagIMG.setImageResource(getResId(countryFlagName));
                        myFlagStr = "" + getResId(countryFlagName);

                        PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
                        // Round trip from calling code to region to example number; for calling
                        // code 44 the region is GB, and the digit count of that region's example
                        // national number becomes the limit.
                        int numberExampleValue = String.valueOf(instance.getExampleNumber(instance.getRegionCodeForCountryCode(Integer.parseInt(callingCode))).getNationalNumber()).length();

                        et_mobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberExampleValue)});
                        // setEms also sizes the field's width to that many ems.
                        et_mobile.setEms(numberExampleValue);
                        System.out.println("==d===" + et_mobile.getText().toString().trim());
                        return;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the static int field with this name from the picker library's R.drawable class by
     * reflection; any failure, such as no flag for the code, returns -1.
     */
    private int getResId(String variableName) {

        try {
            return com.countrycodepicker.R.drawable.class.getField(variableName).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Checks the guest form in a fixed order and stops at the first failure, showing an alert and
     * focusing the field: all fields empty, then name, company, mobile present and at least 8
     * typed characters, email present and matching Android's EMAIL_ADDRESS pattern. The order is
     * posted only when all checks pass.
     */
    private void Func_NonLoginSubmitQuote() throws JSONException {

        String mobile = et_mobile.getText().toString().trim();

        s_fname = et_firstname.getText().toString().trim();
        s_company = et_company.getText().toString().trim();
        s_email = et_email.getText().toString().trim();
        // The picker's dial code with its plus sign is put before the typed number, but the length
        // check below looks only at the typed part; a 7-character entry fails even when a dial
        // code is selected.
        s_mobile = ctycodepicker.getSelectedCountryCodeWithPlus() + mobile;
        s_remarks = et_remarks.getText().toString().trim();

        if (s_fname.isEmpty() && s_company.isEmpty() && s_email.isEmpty() && mobile.isEmpty() && s_remarks.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter All Details");
        } else if (s_fname.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter name");
            et_firstname.requestFocus();
        } else if (s_company.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter Company name");
            et_company.requestFocus();
        } else if (mobile.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter mobile number");
            et_mobile.requestFocus();
        } else if (mobile.length()<8) {
            Commons.Alert_custom(context, "Please Enter Valid Mobile number");
            et_mobile.requestFocus();
        } else if (s_email.isEmpty()) {
            Commons.Alert_custom(context, "Please Enter Emailid");
            et_email.requestFocus();
        } else if (!validEmail(s_email)) {
            Commons.Alert_custom(context, "Please Enter Valid Emailid");
            et_email.requestFocus();
        } else {

            Api_guestMakeOrder();
        }

    }

    /**
     * Posts the contact fields, ANDROID_ID as the device id, the stored creation time, and
     * car_lists, built from one JSON object per local quote row. On status 1 the local rows are
     * deleted and a dialog with the server's long message is shown; status 0 only hides the
     * progress.
     */
    private void Api_guestMakeOrder() throws JSONException {

        lottie.show();

        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("company_name", s_company);
        bodyMap.put("mobile_number", s_mobile);
        bodyMap.put("full_name", s_fname);
        bodyMap.put("remarks", s_remarks);
        bodyMap.put("user_email", s_email);
        bodyMap.put("device_id", deviceId);
        bodyMap.put("device_type", "Android");
        bodyMap.put("enq_crtdate", device_date_time);

        JSONArray carlist = new JSONArray();

        try {
            // The list is fetched from the database again for the loop bound and for each field
            // read, so the array reflects the table at submit time, not the adapter's list.
            for (int i = 0; i < myDataBase.getAlldataforquote().size(); i++) {
                JSONObject car_obj = new JSONObject();
                car_obj.put("car_cat", myDataBase.getAlldataforquote().get(i).getCarCat());
                car_obj.put("car_id", myDataBase.getAlldataforquote().get(i).getCarId());
                car_obj.put("car_info", myDataBase.getAlldataforquote().get(i).getCarInfo());
                car_obj.put("car_url", myDataBase.getAlldataforquote().get(i).getCarUrl());
                car_obj.put("exterior_color", myDataBase.getAlldataforquote().get(i).getExteriorColor());
                car_obj.put("interior_color", myDataBase.getAlldataforquote().get(i).getInteriorColor());
                car_obj.put("mkid", myDataBase.getAlldataforquote().get(i).getMakeid());
                car_obj.put("modid", myDataBase.getAlldataforquote().get(i).getModid());
                car_obj.put("quantity", myDataBase.getAlldataforquote().get(i).getQuantity());
                carlist.put(car_obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The car array is sent as a string inside the form map, not as nested JSON.
        bodyMap.put("car_lists", carlist.toString());


        getQuote_viewModel.guestmakeorder(bodyMap).observe(getActivity(), new Observer<Response_GuestMakeOrder>() {
            @Override
            public void onChanged(Response_GuestMakeOrder response_guestMakeOrder) {
                Commons.hideProgress();
                lottie.cancel();

                System.out.println("--guest make order--" + response_guestMakeOrder.message);
                if (response_guestMakeOrder.status.equals("1")) {
                    // Local quotes are cleared only after the server accepts the order, so a
                    // failure keeps the guest's list.
                    myDataBase.deletefRows();

                    Fun_MoveTab_NonLogin(response_guestMakeOrder.longMessage);

                } else if (response_guestMakeOrder.status.equals("0")) {

                }
            }
        });
    }

    /**
     * A new adapter is attached on each call instead of updating the old one, so the list shows
     * dataItemDBS as it is at this moment.
     */
    private void Func_NonLoginAdapter() {
        getQuote_adapter_nonLogin = new GetQuote_Adapter_NonLogin(context, dataItemDBS, this);
        rv_addquote.setAdapter(getQuote_adapter_nonLogin);
    }

    private boolean validEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reads the logged-in remarks field at submit time; Apihit sends the remarks with the creation
     * date under the user's token.
     */
    private void Func_submitQuote() {
        login_remarks = et_remarks_loginuser.getText().toString().trim();
        Apihit();
    }

    /**
     * No car data is sent from here; the request carries only the remarks, the date and the Auth
     * token. On status 1 it shows the result dialog and then reloads the list.
     */
    public void Apihit() {

        lottie.show();

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String, String> bodymap = new HashMap<String, String>();
        bodymap.put("remarks", login_remarks);
        bodymap.put("enq_crtdate", device_date_time);

        // The order request is started by constructing Service_createOrder, and only its success
        // callback is handled here.
        new Service_createOrder(headerMap, bodymap, new ResponseInterface.ordercreationInterface() {
            @Override
            public void onOrdercreationSuccess(OrderCreation_Response creation_response) {

                Commons.hideProgress();
                lottie.cancel();

                System.out.println("---add quote--" + creation_response.getMessage());
                if (creation_response.getStatus().equals("1")) {
                    String message = creation_response.getLongMessage();

                    // The dialog opens first; the reload result arrives later and rebuilds the
                    // list behind it.
                    Fun_MoveTab(message);
                    ApiCall_Addtoquote();
                } else if (creation_response.getStatus().equals("0")) {
                }
            }
        });

    }

    /**
     * One-button dialog showing the server's message. OK selects tab index 2, the third tab, of
     * the host activity's TabLayout, refreshes app info and closes the dialog. Back or a tap
     * outside also closes it, without switching tabs.
     */
    private void Fun_MoveTab(String message) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(R.layout.custom_alert_layout_ios_singlebutton);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The transparent background lets the custom layout draw its own frame instead of the
        // default dialog box.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final CustomTextViewRegular tv_message = alertDialog.findViewById(R.id.txtInstructionDialog);
        final CustomTextViewSemiBold tv_title = alertDialog.findViewById(R.id.txttitle);
        tv_title.setText("Allied Motors");
        tv_message.setText(message);
        tv_message.setMovementMethod(new ScrollingMovementMethod());
        CustomRegularTextview bt_okay = alertDialog.findViewById(R.id.bt_okay);
        bt_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the tab bar in the host activity, so the host's layout must contain
                // rv_categories with at least three tabs.
                TabLayout tabLayout = getActivity().findViewById(R.id.rv_categories);  // this is home page in bottom tab
                TabLayout.Tab tab = tabLayout.getTabAt(2);
                tab.select();

                Func_AppInfo();

                alertDialog.dismiss();
            }
        });
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Same dialog for guests, but OK starts the home activity with tabposition set to categories
     * and finishes the current one, instead of switching tabs in place.
     */
    private void Fun_MoveTab_NonLogin(String longMessage) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(R.layout.custom_alert_layout_ios_singlebutton);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final CustomTextViewRegular tv_message = alertDialog.findViewById(R.id.txtInstructionDialog);
        final CustomTextViewSemiBold tv_title = alertDialog.findViewById(R.id.txttitle);
        tv_title.setText("Allied Motors");
        tv_message.setText(longMessage);
        tv_message.setMovementMethod(new ScrollingMovementMethod());
        CustomRegularTextview bt_okay = alertDialog.findViewById(R.id.bt_okay);
        bt_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                intent.putExtra("tabposition", "categories");
                startActivity(intent);
                getActivity().finish();
            }
        });
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Fetches the logged-in user's quotes. Status 1 with zero rows shows the empty panel and
     * leaves the stored cart count unchanged. With rows, it keeps them in itemArrayList, saves the
     * count and attaches a new GetQuote_Adapter. Status 0 shows the guest card and hides the
     * remarks field and buttons.
     */
    private void ApiCall_Addtoquote() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        getQuote_viewModel.getquotedata(headerMap).observe(getActivity(), new Observer<Response_GetQuote>() {
            @Override
            public void onChanged(Response_GetQuote response_getQuote) {
                // loading_ll is hidden whatever the status is.
                loading_ll.setVisibility(View.GONE);

                if (response_getQuote.getStatus().equals("1")) {

                    if (response_getQuote.getData().getQuoteData().size() == 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_button.setVisibility(View.GONE);
                        content_ll.setVisibility(View.GONE);
                    } else {
                        rv_addquote.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        content_ll.setVisibility(View.VISIBLE);
                        et_remarks_loginuser.setVisibility(View.VISIBLE);
                        ll_button.setVisibility(View.VISIBLE);
                        System.out.println("===res=my getquote=" + response_getQuote.toString());
                        itemArrayList = response_getQuote.getData().getQuoteData();

                        cart_count=String.valueOf(response_getQuote.getData().getQuoteData().size());
                        sharedPref.setString(Constants.PREF_Cartcount,cart_count);

                        Func_AdapterClass();

                    }

                } else if (response_getQuote.getStatus().equals("0")) {
                    System.out.println("==res-dff--sta==0=nnn==" + response_getQuote.getResponseCode());
                    Commons.hideProgress();
                    content_ll.setVisibility(View.VISIBLE);
                    non_login.setVisibility(View.VISIBLE);
                    et_remarks_loginuser.setVisibility(View.GONE);
                    ll_button.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Replaces the adapter with one bound to the current itemArrayList; called after each
     * successful server load that returns rows.
     */
    public void Func_AdapterClass() {
        getQuote_adapter = new GetQuote_Adapter(context, itemArrayList, this);
        rv_addquote.setAdapter(getQuote_adapter);
    }

    /*********** delete car **********/
    @Override
    public void onCarQuote(QuoteDataItem quoteDataItem, int position) {
        String carId = quoteDataItem.getId();

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("car_id", carId);

        lottie.show();

        getQuote_viewModel.deleteQuoteMutableLiveData(headerMap, bodyMap).observe(getActivity(), new Observer<Response_DeleteQuote>() {
            @Override
            public void onChanged(Response_DeleteQuote response_deleteQuote) {
                Commons.hideProgress();
                lottie.cancel();
                System.out.println("---delete quote--" + response_deleteQuote.message);
                if (response_deleteQuote.status.equals("1")) {
                    if (getQuote_adapter != null) {
                        getQuote_adapter.notifyDataSetChanged();
                    } else {
                        getQuote_adapter.notifyDataSetChanged();
                    }
                    ApiCall_Addtoquote();
                } else if (response_deleteQuote.status.equals("0")) {
                    Commons.Alert_custom(context, response_deleteQuote.longMessage);
                }
            }
        });

    }

    /*********** update car **********/
    @Override
    public void updateQuote(QuoteDataItem quoteDataItem, int position, int quantity) {
        String car_id = quoteDataItem.getCarId();

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("car_id", car_id);
        bodyMap.put("quantity", String.valueOf(quantity));

        getQuote_viewModel.updateQuoteLiveData(headerMap, bodyMap).observe(getActivity(), new Observer<Response_UpdateQuote>() {
            @Override
            public void onChanged(Response_UpdateQuote response_updateQuote) {
                System.out.println("---update quote--" + response_updateQuote.message);
                if (response_updateQuote.status.equals("1")) {
                } else if (response_updateQuote.status.equals("0")) {
                    Commons.Alert_custom(context, response_updateQuote.longMessage);
                }
            }
        });
    }

    @Override
    public void onCarQuote1(QuoteDataItemDB dataItemDB, int position) {
        nonlogin_carid = dataItemDB.getCarId();
        myDataBase.deleteData(nonlogin_carid);
        if (getQuote_adapter_nonLogin != null) {
            getQuote_adapter_nonLogin.removeItem(position);
            getQuote_adapter_nonLogin.notifyDataSetChanged();
            Func_NonLoginAdapter();
        } else {
            getQuote_adapter_nonLogin.notifyDataSetChanged();
        }
    }

    @Override
    public void updateQuote1(String carid, int quantity) {
        String quantity_str = String.valueOf(quantity);
        myDataBase.updatequotelist1(carid, quantity_str);

    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("==onreusme--add quote--");
        Func_LoadQuotes();
        Func_AppInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment_addtoQuote == this) {
            fragment_addtoQuote = null;
        }
    }

    /**
     * Requests app info with the token, or an empty Auth for guests, always with language en. On
     * status 1 it stores the WhatsApp number and the unread notification count in SharedPref. It
     * is observed with the fragment as owner, unlike the other requests, which use the activity.
     */
    private void Func_AppInfo() {

        HashMap<String, String> map = new HashMap<>();
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
            map.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
            map.put("langname", "en");
        } else {
            map.put("Auth", "");
            map.put("langname", "en");
        }
        getQuote_viewModel.getAppInfodata(map).observe(this, new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(Response_AppInfo response_appInfo) {
                if (response_appInfo.getStatus().equals("1")) {
                    System.out.println("resp===app info===" + response_appInfo.toString());

                    sharedPref.setString(Constants.MOBILENO, response_appInfo.getData().getOptions_whatsapp_2_number());
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, response_appInfo.getData().getUnreadNotificationCount());
                } else if (response_appInfo.getStatus().equals("0")) {
                    System.out.println("res===" + response_appInfo.toString());
                }
            }
        });
    }
}
