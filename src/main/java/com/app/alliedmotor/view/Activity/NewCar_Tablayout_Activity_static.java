/*
 * Shows four car-category pages behind a tab strip, with a right-side drawer, cart and
 * notification badges, and a filter dialog for the pre-owned page. onCreate builds the pager from
 * intent extras, requests the pre-owned make list, sets drawer and badges by sign-in state and
 * requests app info; onResume repeats the last two. The filter chains pickers: a confirmed make
 * fetches its models, and a confirmed model fetches its years. Choices sit in shared temp_* and
 * ip_* fields, which the Go button, a returned result or the launching intent pass to
 * PreOwned__Fragment1.getInstance().WebServiceCall.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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
import com.app.alliedmotor.utility.NonSwipeableViewPager;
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One onClick switch serves every toolbar, search and drawer view that clicklistener registers
 * with this activity, so a new clickable view needs both a registration there and a case in
 * onClick.
 */
public class NewCar_Tablayout_Activity_static extends AppCompatActivity implements View.OnClickListener {
    TabLayout tab_categories;
    /**
     * Opens from the end edge only through ic_menu; onCreate locks it closed, so the user cannot
     * swipe it open.
     */
    private DrawerLayout drawer;
    //sidenav ids
    LinearLayout layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, main_ll, ll_logout, loading_ll;
    /**
     * tv_notification_count is set to the cart count, not a notification count; with
     * cv_cartindicator it forms the toolbar cart badge, while sidenav_cart_count and
     * sidenav_notification_count are the drawer badges.
     */
    CustomBoldTextview sidenav_cart_count, sidenav_notification_count, tv_notification_count;
    /**
     * Each card wraps one badge and is hidden with GONE whenever its count is zero, so the number
     * text inside can hold a stale value while the card is hidden.
     */
    CardView cv_cartindicator, cv_nav_cartcount, cv_notificationcount;
    ImageView ic_cart, ic_menu, img_home, searhview_icon;
    CustomTextViewSemiBold tv_accountname;
    CustomRegularButton bt_signin;
    SharedPref sharedPref;
    MyDataBase myDataBase;
    Context context;
    private NavigationView navigationView;
    ArrayList<DataItem> dataItems_carcategory = new ArrayList<>();
    //search view content
    EditText searchview;
    /**
     * onActivityResult applies returned filter extras only when the result arrives with this
     * request code.
     */
    public static final int REQUEST_CODE = 1;
    NonSwipeableViewPager viewpager;
    CustomRegularTextview nav_home, nav_cart, nav_favourite, nav_orders, nav_account, nav_logout, nav_chat, nav_notification;
    CarCategoryviewModel carCategoryviewModel;
    Dialog FilterDialog;
    public static String constvarialbe = "";
    /**
     * brandselected comes from the "brand_selected" extra and is passed to the new, luxury and RHD
     * fragments; the pre-owned fragment is built without it.
     */
    String slugname = "", brandselected = "";
    int index = 0, position_tab = 0;
    /**
     * Filled by WebServiceCall_MakeList; the make picker reads names and ids from it by position.
     */
    ArrayList<Response_CarMakeList.DataItem> carmakelist = new ArrayList<>();
    /**
     * Replaced with an empty list at each model request, so it only ever holds the models of the
     * make last confirmed.
     */
    ArrayList<Response_CarModelList.DataItem> carmodellist = new ArrayList<>();
    CustomRegularEditTextBold et_make, et_fuel, et_model, et_year, et_transmission, et_door, et_exteriorcolor, et_interior_color;
    CustomRegularEditTextBold et_mileage, et_body_condition, et_engine, et_dealer_warranty, et_descrption, et_maxyear, et_varient;
    ConstraintLayout ll_descrption, ll_mileage, ll_exteriorcolor, ll_interior_color, ll_make, ll_model, ll_fueltype, ll_select_maxyear;
    LinearLayout ll_varienttype, ll_enginetype, ll_door;
    CardView cv_searchview;
    ConstraintLayout ll_body_condition, ll_dealer_warranty, ll_transmission, ll_select_year;
    /**
     * In the pickers, temp_makelist and temp_model carry the shown names while ip_makeid and
     * ipmodelid carry the ids; the intent and result paths instead load the "makeid" and "modelid"
     * extras into temp_makelist and temp_model.
     */
    String ip_makeid, ipmodelid, ip_filteryear, temp_makelist = "", temp_model = "", temp_fuel = "", temp_tranmission = "";
    /**
     * Each temp_* value is the last choice of its picker and goes to the fragment unchanged when
     * the filter is applied.
     */
    String temp_year = "", temp_maxyear = "", temp_mileage = "", temp_extcolor = "", temp_intcolor = "", temp_engine = "";
    /**
     * fromactiviyy is non-null only when the launching intent has a "FromActivity" extra;
     * notify_count keeps the unread count LoginOrNot last read from SharedPref.
     */
    String tempvarient = "", tempdoors = "", fromactiviyy = "", notify_count = "";
    /**
     * Holds the "tab_position" extra as text; onCreate parses it for the first page and uses "3"
     * to decide whether to restore pre-owned filters.
     */
    public static String positionval;
    /**
     * Rows of the local quote table, read only when no token is stored; its size becomes the
     * signed-out cart count.
     */
    ArrayList<QuoteDataItemDB> dataItemDBS = new ArrayList<>();
    /**
     * Loading dialog shown while the model list request is pending and cancelled when its response
     * arrives.
     */
    lottiedialogfragment lottie;
    /**
     * Id arrays built in step with each picker's displayed names, so the picker position picks
     * both the label and the id sent to the server.
     */
    String[] str_makedid, str_yearfilter, str_modelid;
    /**
     * Years for the chosen make and model, filled only by a status "1" response from the year
     * request.
     */
    ArrayList<Response_YearbyMakemodel.DataItem> FlterYear = new ArrayList<>();
    /**
     * Cached list sizes that gate the pickers: each picker returns at once while its size is 0,
     * which covers both a pending and an empty response.
     */
    int filterlistsize, makelistsize, modellistsize;
    PreownedviewModel preownedviewModel;

    /**
     * The order matters: context must be set before findbyviews builds lottie, views must exist
     * before listeners and tabs, and positionval must be read before Method_CarCategoryList parses
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_tablayout);
        carCategoryviewModel = ViewModelProviders.of(this).get(CarCategoryviewModel.class);
        preownedviewModel = ViewModelProviders.of(this).get(PreownedviewModel.class);
        context = this;
        sharedPref = new SharedPref(this);
        myDataBase = new MyDataBase(context);
        findbyviews();
        clicklistener();
        // All three extras may be absent; brandselected and fromactiviyy then become null and are
        // passed or tested as such.
        Intent intent = getIntent();
        positionval = intent.getStringExtra("tab_position");
        brandselected = intent.getStringExtra("brand_selected");
        fromactiviyy = intent.getStringExtra("FromActivity");
        Log.e("tab_postion-->", positionval);
        // Builds the tabs and selects the page given by positionval, so the intent must carry
        // "tab_position".
        Method_CarCategoryList();
        // Blocks the swipe gesture only; ic_menu still opens the drawer in code.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        // Started here so the make list is usually ready before the user opens the filter; main_ll
        // stays as laid out until this response arrives.
        WebServiceCall_MakeList();
        LoginOrNot();
        Func_AppInfo();
        // Filters are restored only when the launch came with a "FromActivity" extra and targets
        // the pre-owned page, position "3".
        if (fromactiviyy != null) {
            if (positionval.equals("3")) {
                //here make list, model list selected values based on the prevous activity
                temp_makelist = intent.getStringExtra("makeid");
                temp_model = intent.getStringExtra("modelid");
                temp_year = intent.getStringExtra("minyear");
                temp_maxyear = intent.getStringExtra("maxyear");
                temp_mileage = intent.getStringExtra("mileage");
                temp_engine = intent.getStringExtra("engine");
                temp_tranmission = intent.getStringExtra("transmission");
                temp_fuel = intent.getStringExtra("fuel");
                tempvarient = intent.getStringExtra("varient");
                tempdoors = intent.getStringExtra("doors");
                temp_extcolor = intent.getStringExtra("exteriorcolor");
                temp_intcolor = intent.getStringExtra("interiorcolor");
                // The request is sent only when getInstance() returns a fragment; otherwise the
                // restored values stay in the fields and are not sent.
                if (PreOwned__Fragment1.getInstance() != null) {
                    PreOwned__Fragment1.getInstance().WebServiceCall(temp_makelist, temp_model, temp_year, temp_maxyear,
                            temp_mileage, temp_engine, temp_tranmission, temp_fuel, tempvarient, tempdoors, temp_extcolor, temp_intcolor);
                }
            }
        }
    }

    /**
     * Sets the drawer for the signed-in or signed-out state from the stored JWT token. Signed in,
     * the cart count comes from the server through getquote_func; signed out, it is counted from
     * the local quote table, for example three rows store "3" in PREF_Cartcount and show it on
     * both cart badges, while zero rows hide both.
     */
    private void LoginOrNot() {
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("") && !sharedPref.getString(Constants.JWT_TOKEN).equals(null) && sharedPref.getString(Constants.JWT_TOKEN) != "") {
            bt_signin.setVisibility(View.GONE);
            ll_logout.setVisibility(View.VISIBLE);
            tv_accountname.setVisibility(View.VISIBLE);
            tv_accountname.setText(sharedPref.getString(Constants.PREF_USERNAME));
            // Shown unconditionally here; Func_AppInfo's observer hides it again when the server
            // reports an unread count of "0".
            cv_notificationcount.setVisibility(View.VISIBLE);
            notify_count = sharedPref.getString(Constants.PREF_UNREAD_NOTIFICATION);
            sidenav_notification_count.setText(notify_count);
            getquote_func();
        } else {
            bt_signin.setVisibility(View.VISIBLE);
            tv_accountname.setVisibility(View.GONE);
            ll_logout.setVisibility(View.GONE);
            cv_notificationcount.setVisibility(View.GONE);
            // Guards against a null database before reading the local quote rows.
            if (myDataBase != null) {
                dataItemDBS = myDataBase.getAlldataforquote();
                if (dataItemDBS.size() == 0) {
                    cv_cartindicator.setVisibility(View.GONE);
                    cv_nav_cartcount.setVisibility(View.GONE);
                } else {
                    cv_cartindicator.setVisibility(View.VISIBLE);
                    cv_nav_cartcount.setVisibility(View.VISIBLE);
                    String count = String.valueOf(dataItemDBS.size());
                    sharedPref.setString(Constants.PREF_Cartcount, count);
                    tv_notification_count.setText(count);
                    sidenav_cart_count.setText(count);
                }
            }
        }
    }

    /**
     * Asks the server for the signed-in user's quote list and uses its size as the cart count.
     * Only status "1" changes the badges, with 0 hiding both and any other number stored in
     * PREF_Cartcount and shown; any other status leaves them as they were.
     */
    private void getquote_func() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        carCategoryviewModel.getquotedata(params).observe(this, new Observer<Response_GetQuote>() {
            @Override
            public void onChanged(Response_GetQuote response) {
                if (response.getStatus().equals("1")) {
                    String count = String.valueOf(response.getData().getQuoteData().size());
                    if (Integer.parseInt(count) == 0) {
                        cv_cartindicator.setVisibility(View.GONE);
                        cv_nav_cartcount.setVisibility(View.GONE);
                    } else {
                        cv_cartindicator.setVisibility(View.VISIBLE);
                        cv_nav_cartcount.setVisibility(View.VISIBLE);
                        sharedPref.setString(Constants.PREF_Cartcount, count);
                        tv_notification_count.setText(count);
                        // The drawer badge reads the count back from SharedPref, which was just
                        // set to the same value.
                        sidenav_cart_count.setText(sharedPref.getString(Constants.PREF_Cartcount));
                    }
                }
            }
        });
    }

    /**
     * Requests app info with the stored token, or an empty Auth when signed out, always in "en". A
     * status "1" response stores the unread count and the number from
     * getOptions_whatsapp_2_number, then sets the notification badge only when signed in; status
     * "0" is only printed, and any other status is ignored.
     */
    private void Func_AppInfo() {
        HashMap<String, String> params = new HashMap<>();
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
            // get the require things
            params.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
            params.put("langname", "en");
        } else {
            params.put("Auth", "");
            params.put("langname", "en");
        }
        carCategoryviewModel.getAppInfodata(params).observe(this, new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(Response_AppInfo response_appInfo) {
                if (response_appInfo.getStatus().equals("1")) {
                    System.out.println("resp===app info===" + response_appInfo.toString());
                    // Stored before the sign-in check, so LoginOrNot can read the count later even
                    // though it was fetched while signed out.
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, response_appInfo.getData().getUnreadNotificationCount());
                    if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
                        sharedPref.setString(Constants.MOBILENO, response_appInfo.getData().getOptions_whatsapp_2_number());
                        String count = response_appInfo.getData().getUnreadNotificationCount();
                        // The count is compared as text, so only the exact string "0" hides the
                        // badge; any other value is shown as received.
                        if (count.equals("0")) {
                            cv_notificationcount.setVisibility(View.GONE);
                        } else {
                            cv_notificationcount.setVisibility(View.VISIBLE);
                            sidenav_notification_count.setText(count);
                        }
                    } else {
                        sharedPref.setString(Constants.MOBILENO, response_appInfo.getData().getOptions_whatsapp_2_number());
                        cv_notificationcount.setVisibility(View.GONE);
                    }
                } else if (response_appInfo.getStatus().equals("0")) {
                    System.out.println("res===" + response_appInfo.toString());
                }
            }
        });
    }

    /**
     * Refreshes the sign-in state and badges each time the screen returns, for example after login
     * or after quotes change elsewhere; on first launch both calls run twice, once from onCreate
     * and once here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Func_AppInfo();
        LoginOrNot();
        // notify_count is updated only by LoginOrNot's signed-in branch, so when signed out this
        // writes the last value, "" at first, into a badge that is hidden.
        sidenav_notification_count.setText(notify_count);
    }

    /**
     * Builds the four pages and ties the tab strip to the pager, starting on the page given by
     * positionval. Selecting or reselecting a tab moves the pager to that position, and the
     * pager's page changes move the tab strip.
     */
    private void Method_CarCategoryList() {
        tab_categories.addTab(tab_categories.newTab().setText("New Cars"));
        tab_categories.addTab(tab_categories.newTab().setText("Luxury Cars"));
        tab_categories.addTab(tab_categories.newTab().setText("RHD Cars"));
        tab_categories.addTab(tab_categories.newTab().setText("PreOwned Cars"));
        tab_categories.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count is read from the tab strip here, after the four addTab calls, so the
        // adapter gets 4.
        final Tablayout_Category_Adapter adapter = new Tablayout_Category_Adapter(getSupportFragmentManager(), context, tab_categories.getTabCount());
        viewpager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other page alive from any position, so once
        // created no page is destroyed when switching tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_categories));
        // positionval must be a numeric string such as "0" to "3"; Integer.valueOf throws
        // NumberFormatException for text that is not a number.
        viewpager.setCurrentItem(Integer.valueOf(positionval));
        // setupWithViewPager replaces the tabs added above with tabs titled by the adapter's
        // getPageTitle, so the fourth tab reads "Pre Owned Cars".
        tab_categories.setupWithViewPager(viewpager);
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


    /**
     * Creates a new fragment for each page position when the pager asks for it. getItem also sets
     * the search hint, so the hint follows the page created most recently rather than the page on
     * screen.
     */
    public class Tablayout_Category_Adapter extends FragmentStatePagerAdapter {
        private Context myContext;
        int totalTabs;

        /**
         * numberofTabs becomes the page count; positions beyond 3 would reach the default case and
         * return null.
         */
        public Tablayout_Category_Adapter(FragmentManager fm, Context context, int numberofTabs) {
            super(fm);
            myContext = context;
            totalTabs = numberofTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    searchview.setHint("Search (make, model, varient id)");
                    // The first three pages take brandselected, which may be null when the intent
                    // had no "brand_selected" extra.
                    NewCarFragment newcarfragment = new NewCarFragment(brandselected);
                    return newcarfragment;
                case 1:
                    searchview.setHint("Search (make, model, varient id)");
                    LuxuryCar_Fragment1_sample luxurycarfragment = new LuxuryCar_Fragment1_sample(brandselected);
                    return luxurycarfragment;
                case 2:
                    searchview.setHint("Search (make, model, varient id)");
                    RHDCar_Fragment rhdcarfragment = new RHDCar_Fragment(brandselected);
                    return rhdcarfragment;
                case 3:
                    searchview.setHint("Search (make, model, year)");
                    // The pre-owned page gets no brand; its filters arrive later through
                    // getInstance().WebServiceCall.
                    PreOwned__Fragment1 preownedfragment = new PreOwned__Fragment1();
                    return preownedfragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Fixed at construction; it must match the cases in getItem and getPageTitle, 0 to 3.
            return totalTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // These titles become the tab labels once setupWithViewPager fills the tab strip from
            // this adapter.
            switch (position) {
                case 0:
                    return "New Cars";
                case 1:
                    return "Luxury Cars";
                case 2:
                    return "RHD Cars";
                case 3:
                    return "Pre Owned Cars";
                default:
                    return null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles every view that clicklistener registers; ids with no case here do nothing.
        switch (view.getId()) {
            case R.id.cv_searchview:
            case R.id.searchview:
            case R.id.searhview_icon:
                // On page 3 a tap starts a fresh filter with every picker value cleared; engine,
                // variant and doors need no clearing because Go reads them from the new dialog's
                // empty fields. On any other page the tap opens SearchedPageActivity.
                if (viewpager.getCurrentItem() == 3) {
                    //completely new search, the selected values are cleared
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
                } else {
                    Intent serach = new Intent(NewCar_Tablayout_Activity_static.this, SearchedPageActivity.class);
                    startActivity(serach);
                }
                break;
            case R.id.ic_menu:
                // The lock is set again before opening; a lock blocks only swipes, so openDrawer
                // still shows the drawer.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                drawer.openDrawer(Gravity.END);
                break;
            case R.id.img_home:
                // The home icon acts as the back key for this screen.
                NewCar_Tablayout_Activity_static.this.onBackPressed();
                break;
            case R.id.ic_cart:
                //Cart All data
                Intent cart = new Intent(NewCar_Tablayout_Activity_static.this, HomeActivity_searchimage_BottomButton.class);
                cart.putExtra("tabposition", "cart");
                cart.putExtra("position_tabs", "1");
                startActivity(cart);
                finish();
                break;
            // Each drawer entry pairs a text view with its row layout so a tap on either does the
            // same thing. The cart, favourite and orders entries all pass tabposition "cart" and
            // pick the inner tab with position_tabs "1", "0" and "2".
            case R.id.nav_home:
            case R.id.layout1:
                System.out.println("==Menu===");
                Intent intent_home = new Intent(this, HomeActivity_searchimage_BottomButton.class);
                intent_home.putExtra("tabposition", "home");
                startActivity(intent_home);
                finish();
                // Runs after finish, so it only closes the drawer of a screen that is already
                // going away.
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.nav_account:
            case R.id.layout2:
                System.out.println("==Menu===");
                Intent intent_acc = new Intent(this, HomeActivity_searchimage_BottomButton.class);
                intent_acc.putExtra("tabposition", "useraccount");
                startActivity(intent_acc);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.nav_favourite:
            case R.id.layout3:
                Intent intent_fav = new Intent(this, HomeActivity_searchimage_BottomButton.class);
                intent_fav.putExtra("tabposition", "cart");
                intent_fav.putExtra("position_tabs", "0");
                startActivity(intent_fav);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.nav_cart:
            case R.id.layout4:
                Intent intent_cart = new Intent(this, HomeActivity_searchimage_BottomButton.class);
                intent_cart.putExtra("tabposition", "cart");
                intent_cart.putExtra("position_tabs", "1");
                startActivity(intent_cart);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.nav_orders:
            case R.id.layout5:
                Intent intent_order = new Intent(this, HomeActivity_searchimage_BottomButton.class);
                intent_order.putExtra("tabposition", "cart");
                intent_order.putExtra("position_tabs", "2");
                startActivity(intent_order);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.nav_chat:
            case R.id.layout6:
                Intent intent_chat = new Intent(this, HomeActivity_searchimage_BottomButton.class);
                intent_chat.putExtra("tabposition", "chat");
                startActivity(intent_chat);
                finish();
                System.out.println("==Menu===");
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            // Unlike the other entries, this one does not finish, so back returns here from the
            // notification list.
            case R.id.nav_notification:
            case R.id.layout7:
                drawer.closeDrawer(Gravity.RIGHT);
                startActivity(new Intent(NewCar_Tablayout_Activity_static.this, NotificationList_Activity.class));
                break;
            // Sign-in replaces this screen, and onResume is not what refreshes it: the user
            // returns through a new launch.
            case R.id.bt_signin:
                startActivity(new Intent(NewCar_Tablayout_Activity_static.this, LoginActivity.class));
                drawer.closeDrawer(Gravity.RIGHT);
                finish();
                break;
            // Logout wipes every stored preference, token and counts included, then starts login
            // in a new task; CLEAR_TASK with NEW_TASK removes this and every earlier activity of
            // the task from the back stack.
            case R.id.layout8:
            case R.id.nav_logout:
                System.out.println("==Menu===");
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent = new Intent(context, LoginActivity.class);
                System.out.println("===vc===");
                sharedPref.clearAll();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Builds a new full-screen filter dialog on each call and rebinds the shared et_ and ll_
     * fields to its views, so picker callbacks always write into the dialog now shown. Make, model
     * and year must be chosen in that order, each gated by the value before it, while mileage,
     * transmission, fuel and colors stand alone. Go sends the ids in ip_makeid and ipmodelid, not
     * the names.
     */
    private void Dialog_Filter_preowned() {
        FilterDialog = new Dialog(context);
        FilterDialog.setCanceledOnTouchOutside(true);
        FilterDialog.setCancelable(true);
        FilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FilterDialog.setContentView(R.layout.dialog_preowned_filter);
        // Set on the window attributes before show so the dialog opens with the DialogAnimation
        // style.
        FilterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        FilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        Window window_back = FilterDialog.getWindow();
        WindowManager.LayoutParams wlp = window_back.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window_back.setAttributes(wlp);
        // MATCH_PARENT on both sides makes the dialog cover the whole screen, so the gravity above
        // has no visible effect.
        window_back.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView img_home_back = FilterDialog.findViewById(R.id.img_home_back);
        CustomRegularButton bt_go = FilterDialog.findViewById(R.id.bt_go);
        CustomRegularButton bt_advanced = FilterDialog.findViewById(R.id.bt_advanced);
        LinearLayout ll_advanced = FilterDialog.findViewById(R.id.ll_advanced);
        // These fields are replaced on every call, so views of an earlier dialog are no longer
        // reachable through them.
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
        // A new make invalidates the model and year, so both selections and their fields are
        // cleared before the make picker opens, even if that picker is then cancelled.
        ll_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipmodelid = "";
                temp_model = "";
                et_model.getText().clear();
                ip_filteryear = "";
                temp_year = "";
                et_year.getText().clear();
                Dialog_NumberPicker_MakeList();
            }
        });
        ll_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // temp_makelist is empty only when no make has been confirmed since the last
                // clear; cancelling the make picker puts back the earlier value.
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
                // The year picker needs a model, since the year request is sent only after a model
                // is confirmed.
                if (temp_model.isEmpty()) {
                    Commons.Alert_custom(context, "Please select the model options");
                } else {
                    Dialog_FilteredYear();
                }
            }
        });
        // Each picker seeds its field's temp value when opened and commits it to the field on
        // confirm.
        ll_mileage.setOnClickListener(v -> Dialog_Mileage());
        ll_transmission.setOnClickListener(v -> Dialog_Transmission());
        ll_fueltype.setOnClickListener(v -> Dialog_Fuel());
        ll_exteriorcolor.setOnClickListener(v -> Dialog_ExteriorSell());
        ll_interior_color.setOnClickListener(v -> Dialog_InteriorSell());
        bt_advanced.setOnClickListener(v -> {
            // The button label alternates with the advanced section's state.
            if (ll_advanced.isShown()) {
                bt_advanced.setText("Advanced Options");
                ll_advanced.setVisibility(View.GONE);
            } else {
                bt_advanced.setText("-");
                ll_advanced.setVisibility(View.VISIBLE);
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
                // Sends the make and model ids, the chosen minimum year and the other values; when
                // getInstance() returns null nothing is sent but the dialog still closes.
                if (PreOwned__Fragment1.getInstance() != null) {
                    PreOwned__Fragment1.getInstance().WebServiceCall(ip_makeid, ipmodelid, temp_year, temp_maxyear, temp_mileage,
                            temp_engine, temp_tranmission, temp_fuel, tempvarient, tempdoors, temp_extcolor, temp_intcolor);
                }
                FilterDialog.dismiss();
            }
        });
        // The dialog was created at the top of this method, so this shows it the first time.
        if (!FilterDialog.isShowing()) {
            FilterDialog.show();
        }
    }

    /**
     * Requests the makes that have pre-owned cars. Any response makes main_ll visible; status "1"
     * stores the list and its size for the make picker, status "0" shows the server message, and
     * any other status only reveals the layout.
     */
    private void WebServiceCall_MakeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("isPreowned", "yes");
        carCategoryviewModel.getcarmakelist(params).observe(this, new Observer<Response_CarMakeList>() {
            @Override
            public void onChanged(Response_CarMakeList response_carMakeList) {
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

    /**
     * Requests the models of the make in ip_makeid, which the make picker set before calling this.
     * Until the response arrives modellistsize stays 0, so a tap on the model field opens nothing;
     * status "0" shows the server message and leaves the list empty.
     */
    private void WebServiceCall_ModelList() {
        lottie.show();
        HashMap params = new HashMap<>();
        // The models of the make before are dropped, so the model picker waits for this make's.
        carmodellist = new ArrayList<>();
        modellistsize = 0;
        // Sent with the make id, not the make name held in temp_makelist.
        params.put("make_id", ip_makeid);
        params.put("isPreowned","yes");
        System.out.println("url-modellist->" + params);
        Log.e("--modellist--->", params.toString());
        carCategoryviewModel.getCarModeldata(params).observe(this, new Observer<Response_CarModelList>() {
            @Override
            public void onChanged(Response_CarModelList response_carModelList) {
                // Both loading indicators are closed on any response, whatever its status.
                lottie.cancel();
                Commons.hideProgress();
                System.out.println("===res=car model list=" + response_carModelList.message);
                if (response_carModelList.status.equals("1")) {
                    carmodellist = response_carModelList.data;
                    modellistsize = carmodellist.size();
                } else if (response_carModelList.status.equals("0")) {
                    Toast.makeText(context, response_carModelList.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * This goes through a direct callback, not the ViewModel. FlterYear and filterlistsize are
     * emptied here and filled by a status "1" response.
     */
    private void WebServiceCall_Filteryear() {
        // The year request sends the make and model ids under the keys "make" and "model".
        HashMap<String, String> params = new HashMap<>();
        params.put("make", ip_makeid);
        params.put("model", ipmodelid);
        FlterYear = new ArrayList<>();
        filterlistsize = 0;
        // The path is appended to Constants.BASE_URL as is, so BASE_URL must end with a slash for
        // the URL to be well formed.
        String url = Constants.BASE_URL + "v1/model-year-by-make-model";
        new Service_YearbyMakename(url, params, new ResponseInterface.YearByMakeInterface() {
            @Override
            public void onYearByMakeSuccess(Response_YearbyMakemodel response) {
                System.out.println("---year-- based on make===" + response.toString());
                // Any other status leaves the year list empty.
                if (response.getStatus().equals("1")) {
                    FlterYear = response.data;
                    filterlistsize = FlterYear.size();
                }
            }
        });
    }

    /**
     * Shows the years fetched for the chosen make and model in a bottom picker; confirming writes
     * the year into et_year, and Go later sends temp_year as the minimum year.
     */
    private void Dialog_FilteredYear() {
        // Opens nothing until the year response has filled the list, or when the server returned
        // no years.
        if (filterlistsize == 0) return;
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        //here list values based on model(with out make id cannt call this oen)
        numberPicker.setMaxValue(filterlistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        // Both arrays hold the same year strings, one for display and one read back by position.
        String[] strarray = new String[FlterYear.size()];
        str_yearfilter = new String[FlterYear.size()];
        for (int i = 0; i < FlterYear.size(); i++) {
            strarray[i] = FlterYear.get(i).year;
            str_yearfilter[i] = FlterYear.get(i).year;
        }
        numberPicker.setDisplayedValues(strarray);
        // index is 0 throughout this class, so confirming without scrolling takes the first entry
        // of the list; closing without confirming puts back the year chosen before.
        String year_before = temp_year, filteryear_before = ip_filteryear;
        dialog.setOnCancelListener(d -> { temp_year = year_before; ip_filteryear = filteryear_before; });
        temp_year = strarray[index];
        ip_filteryear = str_yearfilter[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_year.setText(temp_year);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is the new value, and because the minimum is 0 it is also the position in
                // the arrays.
                temp_year = str_yearfilter[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Shows the fetched makes in a bottom picker; scrolling updates the name and id together, and
     * confirming writes the name into et_make and then requests that make's models.
     */
    private void Dialog_NumberPicker_MakeList() {
        // Opens nothing until the make list has arrived with at least one entry.
        if (makelistsize == 0) return;
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        // With five makes, for example, the picker runs from 0 to 4 and position 4 reads the fifth
        // name and id.
        numberPicker.setMaxValue(makelistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        String[] strarray = new String[carmakelist.size()];
        str_makedid = new String[carmakelist.size()];
        // Names and ids are filled at the same position, so one picker value indexes both arrays.
        for (int i = 0; i < carmakelist.size(); i++) {
            strarray[i] = carmakelist.get(i).makename;
            str_makedid[i] = carmakelist.get(i).mkid;
        }
        numberPicker.setDisplayedValues(strarray);
        // Closing the picker without confirming puts back the make chosen before.
        String make_before = temp_makelist, makeid_before = ip_makeid;
        dialog.setOnCancelListener(d -> { temp_makelist = make_before; ip_makeid = makeid_before; });
        // Seeded with the first make, so confirming without scrolling selects it and requests its
        // models.
        temp_makelist = strarray[index];
        ip_makeid = str_makedid[index];
        dialog_addquote.setOnClickListener(view -> {
            et_make.setText(temp_makelist);
            dialog.dismiss();
            // The model request reads ip_makeid, which already holds the confirmed make's id at
            // this point.
            WebServiceCall_ModelList();
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_makelist = strarray[newVal];
                ip_makeid = str_makedid[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Shows the current make's models in a bottom picker; confirming writes the name into et_model
     * and requests the years for that make and model.
     */
    private void Dialog_NumberPicker_ModelList() {
        // Opens nothing while the model request for the confirmed make is pending or returned no
        // models.
        if (modellistsize == 0) return;
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        // The range follows the model list size, for example four models give positions 0 to 3.
        numberPicker.setMaxValue(modellistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        String[] strarray = new String[carmodellist.size()];
        str_modelid = new String[carmodellist.size()];
        for (int i = 0; i < carmodellist.size(); i++) {
            strarray[i] = carmodellist.get(i).modelName;
            str_modelid[i] = carmodellist.get(i).modid;
        }
        numberPicker.setDisplayedValues(strarray);
        // Closing the picker without confirming puts back the model chosen before.
        String model_before = temp_model, modelid_before = ipmodelid;
        dialog.setOnCancelListener(d -> { temp_model = model_before; ipmodelid = modelid_before; });
        // Seeded with the first model, so temp_model is non-empty while this picker is open and
        // the year field becomes usable once it is confirmed.
        temp_model = strarray[index];
        ipmodelid = str_modelid[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_model.setText(temp_model);
                // The year request reads ipmodelid, which already holds the confirmed model's id.
                WebServiceCall_Filteryear();
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_model = strarray[newVal];
                ipmodelid = str_modelid[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Offers the entries of the Fuel string array; confirming copies the choice into et_fuel.
     */
    private void Dialog_Fuel() {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String strarray[] = getResources().getStringArray(R.array.Fuel);
        numberPicker.setMaxValue(strarray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(strarray);
        // Seeded with the first entry, so confirming without scrolling picks it.
        temp_fuel = strarray[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_fuel.setText(temp_fuel);
                dialog.dismiss();
            }
        });
        // Cancelling resets temp_fuel to what the field shows, which is the last confirmed fuel or
        // "" when none was confirmed, so a scrolled but unconfirmed choice is not sent.
        dialog.setOnCancelListener(d -> temp_fuel = et_fuel.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_fuel = strarray[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Offers the entries of the Transmission string array; confirming copies the choice into
     * et_transmission.
     */
    private void Dialog_Transmission() {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String strarray[] = getResources().getStringArray(R.array.Transmission);
        numberPicker.setMaxValue(strarray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(strarray);
        // Seeded with the first entry, so confirming without scrolling picks it.
        temp_tranmission = strarray[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_transmission.setText(temp_tranmission);
                dialog.dismiss();
            }
        });
        // Cancelling puts back the field's text, the last confirmed value or "" if none, so only
        // confirmed choices reach Go.
        dialog.setOnCancelListener(d -> temp_tranmission = et_transmission.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_tranmission = strarray[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Offers the entries of the Min_Year_Preowned array and writes the confirmed one into et_year
     * and temp_year; it sets no cancel listener, so temp_year keeps the seeded or scrolled entry
     * after the dialog is closed without confirming.
     */
    private void Dialog_Year() {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        // The year range comes from a fixed resource array here rather than from the server's
        // years for a make and model.
        final String strarray[] = getResources().getStringArray(R.array.Min_Year_Preowned);
        numberPicker.setMaxValue(strarray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(strarray);
        temp_year = strarray[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_year.setText(temp_year);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_year = strarray[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Offers the entries of the Year_Preowned array and keeps the choice in temp_maxyear, which Go
     * sends as the maximum year.
     */
    private void Dialog_Year_max() {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String strarray[] = getResources().getStringArray(R.array.Year_Preowned);
        numberPicker.setMaxValue(strarray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(strarray);
        // Seeded with the first entry, and with no cancel listener the last seeded or scrolled
        // value stays in temp_maxyear.
        temp_maxyear = strarray[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_maxyear.setText(temp_maxyear);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_maxyear = strarray[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Offers the entries of the Mileage array; confirming copies the choice into et_mileage.
     */
    private void Dialog_Mileage() {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String strarray[] = getResources().getStringArray(R.array.Mileage);
        numberPicker.setMaxValue(strarray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(strarray);
        // Seeded with the first entry, so confirming without scrolling picks it.
        temp_mileage = strarray[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_mileage.setText(temp_mileage);
                dialog.dismiss();
            }
        });
        // Cancelling restores temp_mileage from the field, so an unconfirmed scroll is dropped.
        dialog.setOnCancelListener(d -> temp_mileage = et_mileage.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_mileage = strarray[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Offers the entries of the exterior_sell array; confirming copies the choice into
     * et_exteriorcolor.
     */
    private void Dialog_ExteriorSell() {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String strarray[] = getResources().getStringArray(R.array.exterior_sell);
        numberPicker.setMaxValue(strarray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(strarray);
        // Seeded with the first entry, so confirming without scrolling picks it.
        temp_extcolor = strarray[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_exteriorcolor.setText(temp_extcolor);
                dialog.dismiss();
            }
        });
        // Cancelling restores temp_extcolor from the field, so only confirmed colors reach Go.
        dialog.setOnCancelListener(d -> temp_extcolor = et_exteriorcolor.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_extcolor = strarray[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Offers the entries of the interior_sell array; confirming copies the choice into
     * et_interior_color.
     */
    private void Dialog_InteriorSell() {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String strarray[] = getResources().getStringArray(R.array.interior_sell);
        numberPicker.setMaxValue(strarray.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(strarray);
        // Seeded with the first entry, so confirming without scrolling picks it.
        temp_intcolor = strarray[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_interior_color.setText(temp_intcolor);
                dialog.dismiss();
            }
        });
        // Cancelling restores temp_intcolor from the field, so only confirmed colors reach Go.
        dialog.setOnCancelListener(d -> temp_intcolor = et_interior_color.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_intcolor = strarray[newVal];
            }
        });
        dialog.show();
    }

    /**
     * Any menu item tapped in the navigation view is marked checked and every open drawer closes;
     * returning true keeps the item shown as selected.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setChecked(true);
                        drawer.closeDrawers();
                        return true;
                    }
                });
    }

    /**
     * Writes the given text into the search field without opening any search.
     */
    public void setSearchTitle(String title) {
        searchview.setText(title);
    }

    /**
     * Binds every view of the activity layout, so it must run after setContentView and before
     * clicklistener or any method that reads these fields.
     */
    private void findbyviews() {
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        layout4 = findViewById(R.id.layout4);
        layout5 = findViewById(R.id.layout5);
        layout6 = findViewById(R.id.layout6);
        layout7 = findViewById(R.id.layout7);
        layout8 = findViewById(R.id.layout8);
        // lottie is built from context, which onCreate assigns before calling this method.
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
        // The drawer's menu listener is attached only when the layout contains a navigation view.
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }
        tab_categories = findViewById(R.id.tab_categories);
        viewpager = findViewById(R.id.viewpager);
        main_ll = findViewById(R.id.main_ll);
        img_home = findViewById(R.id.img_home);
        searchview = findViewById(R.id.searchview);
        ic_cart = findViewById(R.id.ic_cart);
        ic_menu = findViewById(R.id.ic_menu);
        searhview_icon = findViewById(R.id.searhview_icon);
        cv_searchview = findViewById(R.id.cv_searchview);
    }

    /**
     * Routes each tappable view to onClick; every view used here must already be bound by
     * findbyviews, or the call fails on a null field.
     */
    private void clicklistener() {
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        layout7.setOnClickListener(this);
        layout8.setOnClickListener(this);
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

    /**
     * Takes filter values returned by another screen and sends them to the pre-owned page without
     * changing the selected tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result that carries data updates the filters.
        if (resultCode != RESULT_OK) {
        } else {
            // A RESULT_OK result without data is ignored.
            if (data == null) {
                return;
            }
            if (requestCode == REQUEST_CODE && data != null) {
                // The twelve extras match those read in onCreate and are passed to WebServiceCall
                // in the same order; a missing extra arrives as null.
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
                // The request is sent only when getInstance() returns a fragment; otherwise the
                // returned values stay in the fields for a later Go.
                if (PreOwned__Fragment1.getInstance() != null) {
                    PreOwned__Fragment1.getInstance().WebServiceCall(temp_makelist, temp_model, temp_year, temp_maxyear,
                            temp_mileage, temp_engine, temp_tranmission, temp_fuel, tempvarient, tempdoors, temp_extcolor, temp_intcolor);
                }
            }
        }
    }
}
