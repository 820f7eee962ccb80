/*
 * Hosts four car-category pages (new, luxury, RHD and pre-owned) in a ViewPager2 tied to a
 * TabLayout, plus a right-hand drawer whose cart and notification badges come from SharedPref, the
 * local quote database or server calls. On the pre-owned page the search field opens a full-screen
 * filter dialog. Its make, model and year pickers are chained: confirming a make requests that
 * make's models, and confirming a model requests that pair's years. The pickers share their picks
 * through the temp_ and ip_ fields, and each one stays closed while its list size is 0. The Go
 * button, the intent extras read in onCreate and onActivityResult all pass the filter values to
 * PreOwned__Fragment1's static instance through WebServiceCall.
 */
package com.app.alliedmotor.view.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.Car_CategoryList.DataItem;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.Login12.Service_YearbyMakename;
import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.model.Sample.Response_YearbyMakemodel;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomBoldTextview;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditTextBold;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Fragment.LuxuryCar_Fragment1_sample;
import com.app.alliedmotor.view.Fragment.NewCarFragment;
import com.app.alliedmotor.view.Fragment.PreOwned__Fragment1;
import com.app.alliedmotor.view.Fragment.RHDCar_Fragment;
import com.app.alliedmotor.viewmodel.CarCategoryviewModel;
import com.app.alliedmotor.viewmodel.PreownedviewModel;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A single onClick handles every header and drawer view that clicklistener registers, switching on
 * the view id.
 */
public class NewCar_Tablayout_Activity_static_viewpager2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built again each time the pre-owned search opens. The et_ and ll_ fields are rebound to the
     * views of the newest dialog, so picker confirmations write into the dialog now on screen.
     */
    Dialog FilterDialog;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    TabLayout tab_categories;
    ArrayList<DataItem> dataItems_carcategory = new ArrayList<>();
    ImageView img_home, ic_menu, ic_cart, searhview_icon;
    CardView cv_searchview;
    EditText searchview;
    LinearLayout main_ll;
    Context context;
    /**
     * The tab index as text, from the "tab_position" extra. onCreate compares it to "3" and
     * Method_CarCategoryList parses it with Integer.valueOf.
     */
    String positionval;
    String slugname = "";
    /**
     * From the "brand_selected" extra. It is handed to the constructors of the first three
     * category fragments, but not to the pre-owned one.
     */
    String brandselected = "";
    /**
     * onActivityResult reads filter extras only for results that carry this request code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * The start position each picker dialog preselects. With its initial value of 0, the first
     * entry of every list is preselected.
     */
    int index = 0;
    int position_tab = 0;
    ViewPager2 viewpager;

    //TextView and Edittext
    CustomRegularEditTextBold et_make, et_model, et_year, et_maxyear, et_mileage, et_engine, et_varient, et_transmission, et_fuel, et_door, et_exteriorcolor, et_interior_color,et_descrption,et_dealer_warranty,et_body_condition;
    CustomBoldTextview sidenav_cart_count, sidenav_notification_count, tv_notification_count;
    CustomRegularButton bt_signin;
    CustomTextViewSemiBold tv_accountname;
    LinearLayout ll_logout;
    CustomRegularTextview nav_logout, nav_home, nav_cart, nav_favourite, nav_orders, nav_chat, nav_notification, nav_account;
    CardView cv_cartindicator, cv_nav_cartcount, cv_notificationcount;
    LinearLayout ll_enginetype, ll_varienttype, ll_door;
    ConstraintLayout ll_transmission, ll_fueltype, ll_make, ll_model, ll_select_year, ll_select_maxyear, ll_mileage, ll_interior_color, ll_exteriorcolor,ll_descrption,ll_dealer_warranty,ll_body_condition;
    SharedPref sharedPref;
    CarCategoryviewModel carCategoryviewModel;
    PreownedviewModel preownedviewModel;
    //Arraylist
    ArrayList<Response_CarMakeList.DataItem> carmakelist = new ArrayList<>();
    ArrayList<Response_CarModelList.DataItem> carmodellist = new ArrayList<>();

    //String
    String temp_makelist = "", temp_model = "", temp_fuel = "", temp_tranmission = "", temp_year = "", temp_maxyear = "", temp_mileage = "", temp_extcolor = "", temp_intcolor = "";
    String temp_engine = "";
    String tempvarient = "";
    String tempdoors = "";
    /**
     * Model ids, filled in the same order as the model names shown in the picker, so one wheel
     * position indexes both arrays.
     */
    String str_modelid[];
    /**
     * List sizes taken from the last status "1" response. A value of 0 makes the matching picker
     * method return before building its dialog.
     */
    int makelistsize, modellistsize;
    /**
     * The ids sent to the model request, the year request and the Go call. ip_makeid is set by the
     * make picker and ipmodelid by the model picker.
     */
    String ip_makeid, ipmodelid;
    /**
     * Loading dialog. It is shown when a model list is requested and cancelled when the response
     * arrives.
     */
    lottiedialogfragment lottie;
    /**
     * Make ids, filled in the same order as the make names shown in the picker.
     */
    String[] str_makedid;
    /**
     * Only whether this is null is checked, together with positionval, in onCreate.
     */
    String fromactiviyy = "";
    /**
     * Unread count cached from SharedPref by LoginOrNot while signed in, and written to the drawer
     * badge again in onResume.
     */
    String notify_count = "";
    MyDataBase myDataBase;
    /**
     * Locally stored quote rows. When signed out, their count drives the cart badges.
     */
    ArrayList<QuoteDataItemDB> dataItemDBS = new ArrayList<>();
    /**
     * The same year strings as the displayed array. The year picker's change listener reads from
     * this one.
     */
    String[] str_yearfilter;
    /**
     * Number of years in FlterYear. It is reset to 0 when years are requested, so the year picker
     * stays closed until a status "1" reply arrives.
     */
    int filterlistsize;
    /**
     * Set together with temp_year when the year picker opens. The Go call sends temp_year.
     */
    String ip_filteryear;
    /**
     * Year list for the chosen make and model. It is emptied on request and filled by a status "1"
     * response.
     */
    ArrayList<Response_YearbyMakemodel.DataItem> FlterYear = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The content view must be set before findbyviews looks up views, and views must exist
        // before clicklistener attaches to them. The extras are read before
        // Method_CarCategoryList, which parses positionval to pick the starting page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_tablayout);
        carCategoryviewModel = ViewModelProviders.of(this).get(CarCategoryviewModel.class);
        preownedviewModel = ViewModelProviders.of(this).get(PreownedviewModel.class);
        context = this;
        sharedPref = new SharedPref(context);
        myDataBase=new MyDataBase(context);
        findbyviews();
        clicklistener();
        Intent getintent = getIntent();
        positionval = getintent.getStringExtra("tab_position");
        brandselected = getintent.getStringExtra("brand_selected");
        fromactiviyy = getintent.getStringExtra("FromActivity");
        Log.e("tab_postion-->", positionval);
        Method_CarCategoryList();
        // Locking the end drawer closed stops swipes from opening it. ic_menu opens it from code.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        // Makes are fetched as soon as the screen opens, so the make picker usually has data by
        // the time the filter dialog is shown. Until the reply arrives, makelistsize stays 0 and
        // the make row does nothing.
        WebServiceCall_MakeList();
        LoginOrNot();
        Func_AppInfo();

        // When a FromActivity extra is present and the pre-owned tab ("3") was requested, the
        // filter values carried in the intent are loaded and sent right away. Their keys match the
        // ones onActivityResult reads.
        if (fromactiviyy != null && positionval.equals("3")) {
            temp_makelist = getIntent().getStringExtra("makeid");
            temp_model = getIntent().getStringExtra("modelid");
            temp_year = getIntent().getStringExtra("minyear");
            temp_maxyear = getIntent().getStringExtra("maxyear");
            temp_mileage = getIntent().getStringExtra("mileage");
            temp_engine = getIntent().getStringExtra("engine");
            temp_tranmission = getIntent().getStringExtra("transmission");
            temp_fuel = getIntent().getStringExtra("fuel");
            tempvarient = getIntent().getStringExtra("varient");
            tempdoors = getIntent().getStringExtra("doors");
            temp_extcolor = getIntent().getStringExtra("exteriorcolor");
            temp_intcolor = getIntent().getStringExtra("interiorcolor");
            // The static instance exists only once the pre-owned fragment has been created. If it
            // is null, the request is skipped and the values just stay in the fields.
            if (PreOwned__Fragment1.getInstance() != null) {
                PreOwned__Fragment1.getInstance().WebServiceCall(temp_makelist, temp_model, temp_year, temp_maxyear, temp_mileage, temp_engine, temp_tranmission, temp_fuel, tempvarient, tempdoors, temp_extcolor, temp_intcolor);
            }

        }

    }

    /**
     * Treats the user as signed in when JWT_TOKEN is non-null and non-empty. When signed in, it
     * shows the name and the notification badge and gets the cart size from the server. When
     * signed out, it counts the local quote rows: for example, 3 rows puts "3" in both cart badges
     * and stores "3" under PREF_Cartcount, while 0 rows hides both badges.
     */
    private void LoginOrNot() {
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("") &&
                !sharedPref.getString(Constants.JWT_TOKEN).equals(null) && sharedPref.getString(Constants.JWT_TOKEN) != "") {
            bt_signin.setVisibility(View.GONE);
            ll_logout.setVisibility(View.VISIBLE);
            tv_accountname.setVisibility(View.VISIBLE);
            tv_accountname.setText(sharedPref.getString(Constants.PREF_USERNAME));
            cv_notificationcount.setVisibility(View.VISIBLE);
            notify_count = sharedPref.getString(Constants.PREF_UNREAD_NOTIFICATION);
            sidenav_notification_count.setText(notify_count);
           // Asynchronous: the cart badges change only when the quote response arrives in
           // getquote_func.
           getquote_func();
        } else {
            bt_signin.setVisibility(View.VISIBLE);
            tv_accountname.setVisibility(View.GONE);
            ll_logout.setVisibility(View.GONE);
            cv_notificationcount.setVisibility(View.GONE);
            if (myDataBase!=null) {
                dataItemDBS=myDataBase.getAlldataforquote();
                if (dataItemDBS.size()==0){
                    cv_cartindicator.setVisibility(View.GONE);
                    cv_nav_cartcount.setVisibility(View.GONE);
                }else {
                    cv_cartindicator.setVisibility(View.VISIBLE);
                    cv_nav_cartcount.setVisibility(View.VISIBLE);
                    String sizeofcart = String.valueOf(dataItemDBS.size());
                    sharedPref.setString(Constants.PREF_Cartcount, sizeofcart);
                    tv_notification_count.setText(sizeofcart);
                    sidenav_cart_count.setText(sizeofcart);
                }
            }

        }
    }

    /**
     * Sends the token, or an empty Auth value when signed out, with langname "en". On status "1"
     * it stores the unread count and the WhatsApp number in SharedPref. The notification badge is
     * shown only when the user is signed in and the count is not "0". Status "0" is only logged.
     * It runs from onCreate and again from every onResume.
     */
    private void Func_AppInfo() {
        HashMap<String, String> hashMap=new HashMap<>();
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {

            hashMap.put("Auth",sharedPref.getString(Constants.JWT_TOKEN));
            hashMap.put("langname","en");
        }else {

            hashMap.put("Auth","");
            hashMap.put("langname","en");
        }
        carCategoryviewModel.getAppInfodata(hashMap).observe(this, new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(Response_AppInfo response_appInfo) {

                if (response_appInfo.getStatus().equals("1")){
                    System.out.println("resp===app info==="+response_appInfo.toString());
                    // The unread count is stored whether or not the user is signed in. LoginOrNot
                    // reads it from here into notify_count.
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, response_appInfo.getData().getUnreadNotificationCount());
                    if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
                        sharedPref.setString(Constants.MOBILENO,response_appInfo.getData().getOptions_whatsapp_2_number());
                        String notification = response_appInfo.getData().getUnreadNotificationCount();
                        // Compared as text: "0" hides the badge, while any other value such as "5"
                        // shows it with that text.
                        if (notification.equals("0")) {
                            cv_notificationcount.setVisibility(View.GONE);
                        } else {
                            cv_notificationcount.setVisibility(View.VISIBLE);
                            sidenav_notification_count.setText(notification);
                        }
                    }else {
                        sharedPref.setString(Constants.MOBILENO,response_appInfo.getData().getOptions_whatsapp_2_number());
                        cv_notificationcount.setVisibility(View.GONE);
                    }

                }else if (response_appInfo.getStatus().equals("0")){
                    System.out.println("res==="+response_appInfo.toString());
                }

            }
        });
    }

    /**
     * Requests the signed-in user's quote list and uses its size as the cart count. For example, 2
     * quote items show "2" in both badges and store it under PREF_Cartcount. An empty list hides
     * both badges and leaves the stored count as it was. Responses with other statuses change
     * nothing.
     */
    private void getquote_func() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        carCategoryviewModel.getquotedata(hashMap).observe(this, new Observer<Response_GetQuote>() {
            @Override
            public void onChanged(Response_GetQuote response_getQuote) {
                if (response_getQuote.getStatus().equals("1")) {
                    String sizeofcart = String.valueOf(response_getQuote.getData().getQuoteData().size());
                    if (Integer.parseInt(sizeofcart) == 0) {
                        cv_cartindicator.setVisibility(View.GONE);
                        cv_nav_cartcount.setVisibility(View.GONE);
                    } else {
                        cv_cartindicator.setVisibility(View.VISIBLE);
                        cv_nav_cartcount.setVisibility(View.VISIBLE);
                        sharedPref.setString(Constants.PREF_Cartcount, sizeofcart);
                        tv_notification_count.setText(sizeofcart);
                        // Reads back the value just stored, so both badges show the same count.
                        sidenav_cart_count.setText(sharedPref.getString(Constants.PREF_Cartcount));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs again on every return to this screen, so a login, logout or cart change made
        // elsewhere shows up in the header and the drawer.
        super.onResume();
        Func_AppInfo();
        LoginOrNot();
        // Writes the cached unread count again. LoginOrNot sets notify_count only while signed in,
        // so a signed-out user gets the last value cached on this instance.
        sidenav_notification_count.setText(notify_count);
    }
    //Method for carcategory list

    private void Method_CarCategoryList() {
        //Add tabs for categories
        tab_categories.addTab(tab_categories.newTab().setText("New Cars"));
        tab_categories.addTab(tab_categories.newTab().setText("Luxury Cars"));
        tab_categories.addTab(tab_categories.newTab().setText("RHD Cars"));
        tab_categories.addTab(tab_categories.newTab().setText("PreOwned Cars"));
        tab_categories.setTabGravity(TabLayout.GRAVITY_FILL);
        // After the four addTab calls the tab count is 4, so the adapter serves pages 0 to 3.
        Tablayout_Category_Adapter adapter = new Tablayout_Category_Adapter(this, context, tab_categories.getTabCount());

        viewpager.setAdapter(adapter);
        // ViewPager2 keeps one page on each side of the current one created. For example, with
        // page 2 shown, page 3 is built too, which is when PreOwned__Fragment1's instance can
        // appear.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(adapter);
        // Opens the tab given by the tab_position extra, e.g. "3" opens PreOwned. It follows the
        // last setAdapter, which goes back to page 0.
        viewpager.setCurrentItem(Integer.valueOf(positionval));
        // Once attached, the mediator links tab taps and page swipes in both directions and
        // rebuilds the tab strip from the adapter's item count.
        new TabLayoutMediator(tab_categories,viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // The mediator replaces the tabs added above, so it gives them the same names.
                        tab.setText(new String[]{"New Cars", "Luxury Cars", "RHD Cars", "PreOwned Cars"}[position]);
                    }
                }
        ).attach();

        // Selecting or reselecting a tab also moves the pager to that position, in addition to
        // what the mediator does.
        tab_categories.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Drawer and cart entries open HomeActivity_searchimage_BottomButton with a "tabposition"
        // extra. The cart area also gets a "position_tabs" extra: "0" for favourites, "1" for cart
        // and "2" for orders. Most of these entries then finish this activity.
        switch (v.getId()) {

            case R.id.img_home:
                // The home icon acts as the back key.
                onBackPressed();
                break;

            case R.id.cv_searchview:
            case R.id.searchview:
            case R.id.searhview_icon:

                // On the PreOwned tab, the search field opens the filter dialog instead of the
                // search screen. The filters of an earlier search are cleared first, so the model
                // and year gates start fresh and Go sends only what the new dialog shows.
                if (viewpager.getCurrentItem()==3){
                    ip_makeid = "";
                    ipmodelid = "";
                    temp_makelist = "";
                    temp_model = "";
                    temp_maxyear = "";
                    temp_year = "";
                    temp_mileage = "";
                    temp_tranmission = "";
                    temp_fuel = "";
                    temp_extcolor = "";
                    temp_intcolor = "";
                    Dialog_Filter_preowned();
                }
                else {
                    startActivity(new Intent(context, SearchedPageActivity.class));
                }
                break;

            // Sends the same extras as the drawer's cart entry.
            case R.id.ic_cart:
                Intent intent = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                intent.putExtra("tabposition", "cart");
                intent.putExtra("position_tabs", "1");
                startActivity(intent);
                finish();
                break;

            case R.id.ic_menu:
                // The lock stays closed, so this button is the only way the drawer opens.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                drawer.openDrawer(Gravity.END);
                break;

            case R.id.bt_signin:
                // The login screen replaces this activity, which finishes after closing the
                // drawer.
                startActivity(new Intent(context, LoginActivity.class));
                drawer.closeDrawer(Gravity.RIGHT);
                finish();
                break;

            case R.id.nav_home:
                System.out.println("==Menu===");
                Intent intent_home = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                intent_home.putExtra("tabposition", "home");
                startActivity(intent_home);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.nav_favourite:
                Intent intent_fav = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                intent_fav.putExtra("tabposition", "cart");
                intent_fav.putExtra("position_tabs", "0");
                startActivity(intent_fav);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.nav_chat:
                Intent intent_chat = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                intent_chat.putExtra("tabposition", "chat");
                startActivity(intent_chat);
                finish();
                System.out.println("==Menu===");
                drawer.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.nav_account:
                System.out.println("==Menu===");
                Intent intent_acc = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                intent_acc.putExtra("tabposition", "useraccount");
                startActivity(intent_acc);
                finish();

                drawer.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.nav_cart:

                Intent intent_cart = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                intent_cart.putExtra("tabposition", "cart");
                intent_cart.putExtra("position_tabs", "1");
                startActivity(intent_cart);
                finish();

                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.nav_notification:
                // The notification list opens on top of this screen. This activity is not
                // finished, so returning runs onResume.
                drawer.closeDrawer(Gravity.RIGHT);
                startActivity(new Intent(context, NotificationList_Activity.class));
                break;

            case R.id.nav_orders:

                Intent intent_order = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                intent_order.putExtra("tabposition", "cart");
                intent_order.putExtra("position_tabs", "2");
                startActivity(intent_order);
                finish();

                drawer.closeDrawer(Gravity.RIGHT);

                break;

            // Clears every SharedPref value, the token included, so LoginOrNot will treat the user
            // as signed out. The login screen then starts in a new task with the old task cleared,
            // which removes the earlier activities from the back stack.
            case R.id.nav_logout:
                System.out.println("==Menu===");
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent_logout = new Intent(context, LoginActivity.class);
                System.out.println("===vc===");
                sharedPref.clearAll();
                intent_logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent_logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_logout);
                finish();
                break;
        }
    }

    //Filter Pre-Owned Dialog
    private void Dialog_Filter_preowned() {

        // A new dialog is built on each call. Only the make, model and year rows get click
        // handlers here, and the Go button reads the typed engine, variant and door fields.
        FilterDialog = new Dialog(context);
        // Tapping outside the dialog or pressing back closes it without sending anything.
        FilterDialog.setCanceledOnTouchOutside(true);
        FilterDialog.setCancelable(true);
        FilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FilterDialog.setContentView(R.layout.dialog_preowned_filter);
        FilterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        FilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        final Window window = FilterDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog window fills the whole screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView img_home_back = FilterDialog.findViewById(R.id.img_home_back);
        CustomRegularButton bt_go = FilterDialog.findViewById(R.id.bt_go);

        LinearLayout ll_advanced = FilterDialog.findViewById(R.id.ll_advanced);
        et_make = FilterDialog.findViewById(R.id.et_make);
        et_model = FilterDialog.findViewById(R.id.et_model);
        et_year = FilterDialog.findViewById(R.id.et_year);
        et_mileage = FilterDialog.findViewById(R.id.et_mileage);
        et_engine = FilterDialog.findViewById(R.id.et_engine);
        et_varient = FilterDialog.findViewById(R.id.et_varient);
        et_transmission = FilterDialog.findViewById(R.id.et_transmission);
        et_fuel = FilterDialog.findViewById(R.id.et_fuel);
        et_door = FilterDialog.findViewById(R.id.et_door);
        et_exteriorcolor = FilterDialog.findViewById(R.id.et_exteriorcolor);
        et_interior_color = FilterDialog.findViewById(R.id.et_interior_color);

        ll_make = FilterDialog.findViewById(R.id.ll_make);
        ll_model = FilterDialog.findViewById(R.id.ll_model);
        ll_fueltype = FilterDialog.findViewById(R.id.ll_fueltype);
        ll_transmission = FilterDialog.findViewById(R.id.ll_transmission);
        ll_select_year = FilterDialog.findViewById(R.id.ll_select_year);
        ll_mileage = FilterDialog.findViewById(R.id.ll_mileage);
        ll_varienttype = FilterDialog.findViewById(R.id.ll_varienttype);
        ll_enginetype = FilterDialog.findViewById(R.id.ll_enginetype);
        ll_door = FilterDialog.findViewById(R.id.ll_door);
        ll_exteriorcolor = FilterDialog.findViewById(R.id.ll_exteriorcolor);
        ll_interior_color = FilterDialog.findViewById(R.id.ll_interior_color);


        ll_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new make invalidates the model and year chosen for the old one, so their
                // names, ids and text are cleared before the make picker opens. The model and year
                // gates then block until new choices are made.
                ipmodelid = "";
                temp_model = "";
                et_model.getText().clear();
                ip_filteryear = "";
                temp_year = "";
                et_year.getText().clear();
                // Returns without showing anything while makelistsize is 0, that is, before a
                // status "1" make list has arrived.
                Dialog_NumberPicker_MakeList();
            }
        });

        ll_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // temp_makelist is cleared when the dialog opens and kept by the make picker only
                // on confirm, so this gate follows the make step.
                if (temp_makelist.isEmpty()) {
                    Commons.Alert_custom(context, "Please select the make options");
                } else {
                    Dialog_NumberPicker_ModelList();
                }
            }
        });

        ll_select_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // temp_model is cleared when the dialog opens and when a new make is chosen, so
                // this gate follows the model step.
                if (temp_model.isEmpty()) {
                    Commons.Alert_custom(context, "Please select the model options");
                } else {
                    // Returns without showing anything while filterlistsize is 0: the year reply
                    // has not arrived yet or did not have status "1".
                    Dialog_FilteredYear();
                }
            }
        });

        img_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterDialog.dismiss();
            }
        });

        bt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Engine, variant and doors are typed, so they are read as they stand now.
                temp_engine = et_engine.getText().toString().trim();
                tempvarient = et_varient.getText().toString().trim();
                tempdoors = et_door.getText().toString().trim();
                if (PreOwned__Fragment1.getInstance() != null) {
                    // Sends the make and model ids, not their display names, together with the
                    // other temp_ values. The dialog closes whether or not the fragment instance
                    // exists.
                    PreOwned__Fragment1.getInstance().WebServiceCall(ip_makeid, ipmodelid, temp_year, temp_maxyear, temp_mileage, temp_engine, temp_tranmission, temp_fuel, tempvarient, tempdoors, temp_extcolor, temp_intcolor);
                }
                FilterDialog.dismiss();
            }
        });



        // Shows the dialog only if it is not already on screen.
        if (!FilterDialog.isShowing())
            FilterDialog.show();
    }


    //Service Call for Make List

    private void WebServiceCall_MakeList() {
        // Asks only for makes that have pre-owned cars ("isPreowned" set to "yes"). On status "1"
        // the list and its size replace the old ones. On status "0" the server message is shown as
        // a toast and the old list is kept.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("isPreowned", "yes");
        carCategoryviewModel.getcarmakelist(hashMap).observe(this, new Observer<Response_CarMakeList>() {
            @Override
            public void onChanged(Response_CarMakeList response_carMakeList) {
                // main_ll becomes visible on any response, whatever its status.
                main_ll.setVisibility(View.VISIBLE);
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

    //ServiceCall for Model List
    private void WebServiceCall_ModelList() {
        lottie.show();
        HashMap<String, String> hashMap = new HashMap<>();
        // Uses the make id chosen in the make picker, not its display name. The models of the make
        // before are dropped, so the model picker waits for this make's.
        carmodellist = new ArrayList<>();
        modellistsize = 0;
        hashMap.put("make_id", ip_makeid);
        hashMap.put("isPreowned", "yes");
        System.out.println("url-modellist->" + hashMap);
        Log.e("--modellist--->", hashMap.toString());
        carCategoryviewModel.getCarModeldata(hashMap).observe(this, new Observer<Response_CarModelList>() {
            @Override
            public void onChanged(Response_CarModelList response_carModelList) {
                // The loading dialog and the common progress indicator close on any response,
                // whatever its status.
                lottie.cancel();
                Commons.hideProgress();

                System.out.println("===res=car model list=" + response_carModelList.message);
                if (response_carModelList.status.equals("1")) {
                    // Replaces the list that was emptied when the request was made. After a status
                    // "0" reply, modellistsize stays 0 and the model row does nothing.
                    carmodellist = response_carModelList.data;
                    modellistsize = carmodellist.size();

                } else if (response_carModelList.status.equals("0")) {
                    Toast.makeText(context, response_carModelList.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Filter Based on Year List

    private void WebServiceCall_Filteryear() {
        // Sends the chosen make and model ids under the keys "make" and "model" to the model-year
        // endpoint under BASE_URL. The reply comes through YearByMakeInterface.
        HashMap<String,String>hashMap=new HashMap<>();
        hashMap.put("make",ip_makeid);
        hashMap.put("model",ipmodelid);
        FlterYear = new ArrayList<>();
        filterlistsize = 0;

        String url= Constants.BASE_URL+"v1/model-year-by-make-model";
        new Service_YearbyMakename(url, hashMap, new ResponseInterface.YearByMakeInterface() {
            @Override
            public void onYearByMakeSuccess(Response_YearbyMakemodel response_yearbyMakemodel) {
                System.out.println("---year-- based on make==="+response_yearbyMakemodel.toString());
                // Only status "1" fills the year list, emptied when it was requested.
                if (response_yearbyMakemodel.getStatus().equals("1")){
                    FlterYear=response_yearbyMakemodel.data;
                    filterlistsize=FlterYear.size();
                }
            }
        });
    }


    private void Dialog_FilteredYear() {
        // Bottom-sheet picker over the years returned for the chosen make and model. For example,
        // 3 years give wheel positions 0 to 2, with no wrapping. Confirming writes temp_year into
        // et_year.
        if (filterlistsize == 0) return;
        Dialog dialog = new Dialog(context);
        // The window background is transparent, so only the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        // The guard above keeps this at 0 or more. The displayed array below has exactly
        // filterlistsize entries, which matches the wheel's 0 to max range.
        numberPicker.setMaxValue(filterlistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        String str_year[] = new String[FlterYear.size()];
        str_yearfilter = new String[FlterYear.size()];
        for (int i = 0; i < FlterYear.size(); i++) {
            str_year[i] = FlterYear.get(i).year;
            str_yearfilter[i] = FlterYear.get(i).year;
        }
        numberPicker.setDisplayedValues(str_year);
        // Preselects the entry at index, so confirming without scrolling keeps it; closing without
        // confirming puts back the year chosen before.
        String year_before = temp_year, filteryear_before = ip_filteryear;
        dialog.setOnCancelListener(d -> { temp_year = year_before; ip_filteryear = filteryear_before; });
        temp_year = str_year[index];
        ip_filteryear = str_yearfilter[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_year.setText(temp_year);
                dialog.dismiss();
            }
        });

        // newVal is the new wheel position; it indexes the same array that was passed to
        // setDisplayedValues.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_year = str_yearfilter[newVal];
            }
        });
        dialog.show();
    }

    //NumberPicker For Make List
    private void Dialog_NumberPicker_MakeList() {
        // Bottom-sheet picker over the pre-owned makes. Scrolling sets the name and the id
        // together. For example, with two makes whose ids are 5 and 9, moving to position 1 sets
        // ip_makeid to 9, and confirming requests the models for make_id 9.
        if (makelistsize == 0) return;
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        // The wheel runs from 0 to makelistsize - 1, which fits the displayed array because both
        // come from the same list.
        numberPicker.setMaxValue(makelistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        String str_makemodel[] = new String[carmakelist.size()];
        str_makedid = new String[carmakelist.size()];
        for (int i = 0; i < carmakelist.size(); i++) {
            str_makemodel[i] = carmakelist.get(i).makename;
            str_makedid[i] = carmakelist.get(i).mkid;
        }
        numberPicker.setDisplayedValues(str_makemodel);
        // Name and id are set as soon as the picker opens, before the user confirms; closing
        // without confirming puts back the make chosen before.
        String make_before = temp_makelist, makeid_before = ip_makeid;
        dialog.setOnCancelListener(d -> { temp_makelist = make_before; ip_makeid = makeid_before; });
        temp_makelist = str_makemodel[index];
        ip_makeid = str_makedid[index];


        dialog_addquote.setOnClickListener(v -> {
            et_make.setText(temp_makelist);
            dialog.dismiss();
            // Models are requested only after a make is confirmed. Until that reply arrives,
            // modellistsize is 0 and the model row does nothing.
            WebServiceCall_ModelList();
        });

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_makelist = str_makemodel[newVal];
                ip_makeid = str_makedid[newVal];
            }
        });
        dialog.show();
    }

    //NumberPicker For Model
    private void Dialog_NumberPicker_ModelList() {
        // Bottom-sheet picker over the models of the confirmed make. The shown name and the id
        // move together. Confirming writes the name into et_model and requests the years for the
        // chosen make and model ids.
        if (modellistsize == 0) return;
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setMaxValue(modellistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        String str_makemodel[] = new String[carmodellist.size()];
        str_modelid = new String[carmodellist.size()];

        for (int i = 0; i < carmodellist.size(); i++) {
            str_makemodel[i] = carmodellist.get(i).modelName;
            str_modelid[i] = carmodellist.get(i).modid;
        }
        numberPicker.setDisplayedValues(str_makemodel);
        // Preselects the entry at index for both the shown name and the id; closing without
        // confirming puts back the model chosen before.
        String model_before = temp_model, modelid_before = ipmodelid;
        dialog.setOnCancelListener(d -> { temp_model = model_before; ipmodelid = modelid_before; });
        temp_model = str_makemodel[index];
        ipmodelid = str_modelid[index];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_model.setText(temp_model);
                // The year request is asynchronous, so tapping the year row before its reply
                // arrives does nothing because filterlistsize is still 0.
                WebServiceCall_Filteryear();
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_model = str_makemodel[newVal];
                ipmodelid = str_modelid[newVal];
            }
        });
        dialog.show();
    }

    //NumberPicker For Fuel Type
    private void Dialog_Fuel() {
        // Picker over the R.array.Fuel resource. Opening it sets temp_fuel to the entry at index,
        // and that value stays even if the dialog is closed without confirming. Confirming writes
        // it into et_fuel.
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        String fuel_array[] = getResources().getStringArray(R.array.Fuel);
        // The wheel runs from 0 to length - 1 of the resource array, so each newVal is a valid
        // index into it.
        numberPicker.setMaxValue(fuel_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(fuel_array);
        temp_fuel = fuel_array[index];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_fuel.setText(temp_fuel);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_fuel = fuel_array[newVal];
            }
        });
        dialog.show();
    }

    //NumberPicker For Transmission
    private void Dialog_Transmission() {
        // Picker over the R.array.Transmission resource. Opening it sets temp_tranmission to the
        // entry at index, and confirming writes it into et_transmission. There is no cancel
        // listener, so closing without confirming keeps the preselected value.
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        String transmission_array[] = getResources().getStringArray(R.array.Transmission);
        numberPicker.setMaxValue(transmission_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(transmission_array);
        temp_tranmission = transmission_array[index];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_transmission.setText(temp_tranmission);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_tranmission = transmission_array[newVal];
            }
        });
        dialog.show();
    }

    //NumberPicker For Years
    private void Dialog_Year() {
        // Minimum-year picker over R.array.Min_Year_Preowned. It writes temp_year, the same field
        // the year list picker uses, and shows the result in et_year.
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        String year_array[] = getResources().getStringArray(R.array.Min_Year_Preowned);
        numberPicker.setMaxValue(year_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(year_array);
        temp_year = year_array[index];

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

    //NumberPicker For Max Years
    private void Dialog_Year_max() {
        // Maximum-year picker over R.array.Year_Preowned. Opening it sets temp_maxyear to the
        // entry at index, and confirming writes it into et_maxyear.
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        String maxyear_array[] = getResources().getStringArray(R.array.Year_Preowned);
        numberPicker.setMaxValue(maxyear_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(maxyear_array);
        temp_maxyear = maxyear_array[index];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_maxyear.setText(temp_maxyear);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_maxyear = maxyear_array[newVal];
            }
        });
        dialog.show();
    }

    //NumberPicker For Mileage
    private void Dialog_Mileage() {
        // Picker over R.array.Mileage. Opening it sets temp_mileage to the entry at index, and
        // confirming writes it into et_mileage.
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        String mileage_array[] = getResources().getStringArray(R.array.Mileage);
        numberPicker.setMaxValue(mileage_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(mileage_array);
        temp_mileage = mileage_array[index];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_mileage.setText(temp_mileage);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_mileage = mileage_array[newVal];
            }
        });
        dialog.show();
    }

    //NumberPicker For Exterior By Seller
    private void Dialog_ExteriorSell() {
        // Picker over R.array.exterior_sell. Opening it sets temp_extcolor to the entry at index,
        // and confirming writes it into et_exteriorcolor.
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        String exterior_array[] = getResources().getStringArray(R.array.exterior_sell);
        numberPicker.setMaxValue(exterior_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(exterior_array);
        temp_extcolor = exterior_array[index];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_exteriorcolor.setText(temp_extcolor);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_extcolor = exterior_array[newVal];
            }
        });
        dialog.show();
    }

    //NumberPicker For Interior By Seller
    private void Dialog_InteriorSell() {
        // Picker over R.array.interior_sell. Opening it sets temp_intcolor to the entry at index,
        // and confirming writes it into et_interior_color.
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        String interior_array[] = getResources().getStringArray(R.array.interior_sell);
        numberPicker.setMaxValue(interior_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(interior_array);
        temp_intcolor = interior_array[index];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_interior_color.setText(temp_intcolor);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_intcolor = interior_array[newVal];
            }
        });
        dialog.show();
    }


    //         Drawer Layout Method
    private void setupDrawerContent(NavigationView navigationView) {
        // Marks the tapped menu item as checked and closes every drawer. Returning true has the
        // navigation view show the item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                menuItem.setChecked(true);
                drawer.closeDrawers();
                return true;
            }
        });
    }

    //Set Searchview text
    public void setSearchTitle(String title) {
        // Replaces the text in the header search field.
        searchview.setText(title);
    }

    private void findbyviews() {
        // The loading dialog used by WebServiceCall_ModelList is created here, so this method must
        // run before any model request.
        lottie = new lottiedialogfragment(context);
        sidenav_cart_count = findViewById(R.id.sidenav_cart_count);
        cv_nav_cartcount = findViewById(R.id.cv_nav_cartcount);
        sidenav_notification_count = findViewById(R.id.sidenav_notification_count);
        cv_cartindicator = findViewById(R.id.cv_cartindicator);
        cv_notificationcount = findViewById(R.id.cv_notificationcount);
        tv_notification_count = findViewById(R.id.tv_notification_count);
        ll_logout = findViewById(R.id.ll_logout);
        nav_logout = findViewById(R.id.nav_logout);
        nav_home = findViewById(R.id.nav_home);
        nav_cart = findViewById(R.id.nav_cart);
        nav_favourite = findViewById(R.id.nav_favourite);
        nav_orders = findViewById(R.id.nav_orders);
        nav_chat = findViewById(R.id.nav_chat);
        bt_signin = findViewById(R.id.bt_signin);
        tv_accountname = findViewById(R.id.tv_accountname);
        nav_account = findViewById(R.id.nav_account);
        nav_notification = findViewById(R.id.nav_notification);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation);
        // Drawer menu handling is set up only if the layout contains the navigation view.
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }

        //TabLayout
        tab_categories = findViewById(R.id.tab_categories);

        //Viewpager
        viewpager = findViewById(R.id.viewpager);
        main_ll = findViewById(R.id.main_ll);
        //Imageview
        img_home = findViewById(R.id.img_home);
         searchview = findViewById(R.id.searchview);
        ic_cart = findViewById(R.id.ic_cart);
        ic_menu = findViewById(R.id.ic_menu);
        searhview_icon = findViewById(R.id.searhview_icon);
        cv_searchview = findViewById(R.id.cv_searchview);

    }

    private void clicklistener() {
        // Every view registered here is routed to this activity's onClick.
        img_home.setOnClickListener(this);
        ic_menu.setOnClickListener(this);
        ic_cart.setOnClickListener(this);

        cv_searchview.setOnClickListener(this);
        searchview.setOnClickListener(this);
        searhview_icon.setOnClickListener(this);
        nav_home.setOnClickListener(this);

        nav_cart.setOnClickListener(this);
        nav_favourite.setOnClickListener(this);
        nav_orders.setOnClickListener(this);
        nav_chat.setOnClickListener(this);
        bt_signin.setOnClickListener(this);
        nav_logout.setOnClickListener(this);
        tv_accountname.setOnClickListener(this);
        nav_account.setOnClickListener(this);
        nav_notification.setOnClickListener(this);
    }



    //ViewPager adapter
    public class Tablayout_Category_Adapter extends FragmentStateAdapter {
        private Context myContext;
        /**
         * The page count reported to ViewPager2. Here it is 4, so createFragment only ever sees
         * positions 0 to 3.
         */
        int totalTabs;

        public Tablayout_Category_Adapter(FragmentActivity fa, Context context, int totalTabs) {
            super(fa);
            myContext = context;
            this.totalTabs = totalTabs;
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0: {
                    searchview.setHint("Search (make, model, varient id)");
                    // The first three pages receive brandselected. The pre-owned page takes no
                    // argument.
                    return new NewCarFragment(brandselected);
                }
                case 1: {
                    searchview.setHint("Search (make, model, varient id)");
                    return new LuxuryCar_Fragment1_sample(brandselected);
                }
                case 2: {
                    searchview.setHint("Search (make, model, varient id)");
                    return new RHDCar_Fragment(brandselected);
                }


                case 3: {
                    searchview.setHint("Search (make, model, year)");
                    return new PreOwned__Fragment1();
                }
                default:
                    break;
            }
            // Reached only for positions outside 0 to 3, which getItemCount keeps ViewPager2 from
            // requesting.
            return null;
        }

        @Override
        public int getItemCount() {
            return totalTabs;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or a missing intent leaves the current filter fields untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // Reads the same extras as onCreate into the temp_ fields and sends them to the
            // pre-owned fragment if its instance exists.
            temp_makelist = data.getStringExtra("makeid");
            temp_model = data.getStringExtra("modelid");
            temp_year = data.getStringExtra("minyear");
            temp_maxyear = data.getStringExtra("maxyear");
            temp_mileage = data.getStringExtra("mileage");
            temp_engine = data.getStringExtra("engine");
            temp_tranmission = data.getStringExtra("transmission");
            temp_fuel = data.getStringExtra("fuel");
            tempvarient = data.getStringExtra("varient");
            tempdoors = data.getStringExtra("doors");
            temp_extcolor = data.getStringExtra("exteriorcolor");
            temp_intcolor = data.getStringExtra("interiorcolor");

            if (PreOwned__Fragment1.getInstance() != null) {
                PreOwned__Fragment1.getInstance().WebServiceCall(temp_makelist, temp_model, temp_year, temp_maxyear, temp_mileage, temp_engine, temp_tranmission, temp_fuel, tempvarient, tempdoors, temp_extcolor, temp_intcolor);
            }
        }
    }
}
