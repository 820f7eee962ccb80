/*
 * Hosts a tab pager of car listings (new, luxury, RHD and pre-owned pages), a side drawer for
 * navigation, sign-in and logout, cart and notification badges, and a full-screen filter dialog
 * for the pre-owned page. onCreate binds the views and reads the intent extras. It then starts two
 * requests: the category response builds the tabs and the pager, and the pre-owned make response
 * fills the list behind the make picker. In the filter dialog, the make picker holds a make id
 * and, on confirm, fetches that make's models for the model picker, while the other pickers fill
 * the temp_ fields from string arrays. The Go button hands those ids and values to the pre-owned
 * fragment's WebServiceCall through its static getInstance, which onCreate and onActivityResult
 * also use to replay filters passed in from another screen.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.Car_CategoryList.DataItem;
import com.app.alliedmotor.model.Car_CategoryList.Response_CarCategoryList;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.NonSwipeableViewPager;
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
 * The views registered in clicklistener send their clicks to onClick, which switches on the view
 * id; an id with no case there is ignored.
 */
public class NewCar_Tablayout_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Toolbar views; img_home here is the toolbar icon, distinct from the local back arrow of the
     * same name inside the filter dialog.
     */
    ImageView img_home,ic_cart,ic_menu,searhview_icon;
    EditText searchview;
    TabLayout tab_categories;
    NonSwipeableViewPager viewpager;
    /**
     * tv_notification_count and sidenav_cart_count both show the cart count, while
     * sidenav_notification_count shows the unread notification count saved in preferences.
     */
    CustomBoldTextview sidenav_cart_count,sidenav_notification_count,tv_notification_count;
    /**
     * cv_cartindicator and cv_nav_cartcount wrap the two cart badges and are hidden when the cart
     * count is zero; cv_notificationcount is hidden while signed out.
     */
    CardView cv_nav_cartcount,cv_cartindicator,cv_notification_count,cv_notificationcount;


    /**
     * loading_ll is shown while the category and make requests run, and main_ll is revealed by the
     * first of them to answer; the engine, variant and door rows are rebound inside the filter
     * dialog.
     */
    LinearLayout loading_ll,main_ll,ll_enginetype,ll_varienttype,ll_door,ll_logout;
    /**
     * Replaced by the category response; its size, less one, decides how many tabs and pages the
     * pager gets.
     */
    ArrayList<DataItem> dataItems_carcategory=new ArrayList<>();


    /*Navigation view*/
    private DrawerLayout drawer;
    private NavigationView navigationView;
    CustomRegularTextview nav_home,nav_account,nav_notification,nav_cart,nav_favourite,nav_orders,nav_chat,nav_logout;
    CustomTextViewSemiBold tv_accountname;
    CustomRegularButton bt_signin;
    MyDataBase myDataBase;
    /**
     * brandselected comes from the "brand_selected" extra and is handed to the new, luxury and RHD
     * fragments; positionval is the "tab_position" extra, a page index kept as a string and parsed
     * once the pager exists; slugname ends up holding the post name of the last category given a
     * tab.
     */
    String slugname="",brandselected="",positionval;
    CardView cv_searchview;
    /**
     * Built anew on each open of the pre-owned filter, so this reference points at the latest
     * dialog.
     */
    Dialog FilterDialog;
    /**
     * The filter rows are bound to the current dialog's views each time it is built; before the
     * first dialog opens they are null.
     */
    ConstraintLayout ll_descrption,ll_body_condition,ll_fueltype,ll_make,ll_select_year,ll_select_maxyear,ll_mileage,ll_model,
            ll_transmission,ll_exteriorcolor,ll_interior_color,ll_dealer_warranty;

    /**
     * Picker confirm taps write into these fields and the cancel listeners read them back, so a
     * field's text is the last confirmed choice for that filter in the open dialog.
     */
    CustomRegularEditTextBold et_body_condition, et_make,et_model,et_year,et_mileage,et_engine,et_varient,
            et_transmission,et_fuel,et_descrption,et_door,et_dealer_warranty,et_exteriorcolor,et_interior_color,et_maxyear;


    /**
     * Current filter values sent to the pre-owned fragment. Inside the dialog, year, mileage,
     * fuel, transmission and colours are display strings from string arrays and temp_makelist and
     * temp_model hold the chosen names. onCreate and onActivityResult instead fill temp_makelist
     * and temp_model from the "makeid" and "modelid" extras and pass them as the first two search
     * arguments.
     */
    String st_searchStr="",temp_model="",temp_makelist="",temp_year="",temp_mileage="",temp_fuel="",temp_tranmission="",temp_extcolor="",temp_intcolor="",temp_maxyear="",
            temp_engine="",tempvarient="",tempdoors="";

    CarCategoryviewModel carCategoryviewModel;
    PreownedviewModel preownedviewModel;
    Context context;
    String st_resposne;
    SharedPref sharedPref;

    /**
     * Read from preferences in LoginOrNot when signed in; onResume writes it back into the drawer
     * badge, and it stays empty while signed out.
     */
    String notify_count="";


    /**
     * Full-screen loading dialog shown while a model request runs; built in findbyviews.
     */
    lottiedialogfragment lottie;
    /**
     * Holds the "FromActivity" extra; a non-null value together with page "3" makes onCreate
     * replay the filter extras as a search.
     */
    String fromactiviyy="";
    /**
     * Quote items kept in the local database, counted for the cart badge while signed out.
     */
    ArrayList<QuoteDataItemDB> dataItemDBS=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_tablayout);

        // ViewModelProviders.of(this) scopes both view models to this activity, so they outlive
        // configuration changes such as rotation.
        carCategoryviewModel= ViewModelProviders.of(this).get(CarCategoryviewModel.class);
        preownedviewModel= ViewModelProviders.of(this).get(PreownedviewModel.class);
        context=NewCar_Tablayout_Activity.this;
        // sharedPref and myDataBase must exist before LoginOrNot reads the token and, when signed
        // out, the stored quotes.
        sharedPref=new SharedPref(this);
        myDataBase=new MyDataBase(context);

        // findbyviews must run before clicklistener and LoginOrNot, which call methods on the
        // bound views; a view id missing from the layout would make those calls throw a
        // NullPointerException.
        findbyviews();
        clicklistener();


        Intent intent=getIntent();
        // positionval must be a numeric page index: the category observer passes it to
        // Integer.valueOf, which throws NumberFormatException on null or non-numeric text.
        positionval=intent.getStringExtra("tab_position");
        brandselected=intent.getStringExtra("brand_selected");
        fromactiviyy=intent.getStringExtra("FromActivity");
        Log.e("tab_postion-->",positionval);

        // Both requests show loading_ll and each response hides it and shows main_ll, so the first
        // answer to arrive clears the loading view.
        Method_CarCategoryList();
        WebServiceCall_MakeList();

        // Sets the drawer and badges from the stored token; when signed in it also starts the
        // server quote request.
        LoginOrNot();


        // A caller that sets "FromActivity" and opens page "3" can pass a full pre-owned filter;
        // its extras are copied into the temp_ fields and sent as a search straight away.
        if(fromactiviyy!=null)
        {
            if(positionval.equals("3"))
            {
                // These twelve extras mirror the twelve WebServiceCall arguments, in the same
                // order as onActivityResult reads them.
                temp_makelist=intent.getStringExtra("makeid");
                temp_model=intent.getStringExtra("modelid");
                temp_year=intent.getStringExtra("minyear");
                temp_maxyear=intent.getStringExtra("maxyear");
                temp_mileage=intent.getStringExtra("mileage");
                temp_engine=intent.getStringExtra("engine");
                temp_tranmission=intent.getStringExtra("transmission");
                temp_fuel=intent.getStringExtra("fuel");
                tempvarient=intent.getStringExtra("varient");
                tempdoors=intent.getStringExtra("doors");
                temp_extcolor=intent.getStringExtra("exteriorcolor");
                temp_intcolor=intent.getStringExtra("interiorcolor");

                // getInstance is checked for null: when no pre-owned fragment exists yet, the
                // values stay in the temp_ fields and no search is sent from here.
                if(PreOwned__Fragment1.getInstance()!=null)
                {
                    PreOwned__Fragment1.getInstance().WebServiceCall(temp_makelist,temp_model,temp_year,temp_maxyear,temp_mileage,temp_engine,
                            temp_tranmission,temp_fuel,tempvarient,tempdoors,temp_extcolor,temp_intcolor);

                }


            }
        }



    }

    /**
     * Chooses between the signed-in and signed-out drawer and badge states. Signed in, it shows
     * the account name and unread count and asks the server for quotes to count the cart; signed
     * out, it counts the quotes kept in the local database. Example: signed out with 2 stored
     * quotes, "2" is saved as PREF_Cartcount and shown on both cart badges.
     */
    private void LoginOrNot() {
        // Signed in means the stored JWT token is non-null and not empty.
        if(sharedPref.getString(Constants.JWT_TOKEN)!=null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")
                && !sharedPref.getString(Constants.JWT_TOKEN).equals(null)
                && sharedPref.getString(Constants.JWT_TOKEN)!="")
        {
            bt_signin.setVisibility(View.GONE);
            ll_logout.setVisibility(View.VISIBLE);

            tv_accountname.setVisibility(View.VISIBLE);
           String acc_name=sharedPref.getString(Constants.PREF_USERNAME);
            tv_accountname.setText(acc_name);


            // The cart indicator is shown before the quote count arrives; getquote_func hides it
            // again if the server reports no quotes.
            cv_cartindicator.setVisibility(View.VISIBLE);
            notify_count=sharedPref.getString(Constants.PREF_UNREAD_NOTIFICATION);
            sidenav_notification_count.setText(notify_count);
            getquote_func();
        }
        else {
            bt_signin.setVisibility(View.VISIBLE);
            tv_accountname.setVisibility(View.GONE);
            ll_logout.setVisibility(View.GONE);
            cv_notificationcount.setVisibility(View.GONE);

            if(myDataBase!=null)
            {
                // The whole local quote list is reread on each call; only its size is used here.
                dataItemDBS=myDataBase.getAlldataforquote();
                if(dataItemDBS.size()==0)
                {
                    cv_cartindicator.setVisibility(View.GONE);
                    cv_nav_cartcount.setVisibility(View.GONE);
                }
                else {
                    cv_cartindicator.setVisibility(View.VISIBLE);
                    cv_nav_cartcount.setVisibility(View.VISIBLE);
                    String size=String.valueOf(dataItemDBS.size());
                    // Saving the count lets onResume restore the toolbar badge without rereading
                    // the database.
                    sharedPref.setString(Constants.PREF_Cartcount,size);
                    tv_notification_count.setText(size);
                    sidenav_cart_count.setText(size);
                }
            }
        }
    }

    /**
     * Requests the signed-in user's quotes, with the JWT token under the "Auth" key. On status "1"
     * the number of quote entries drives the cart badges: zero hides both, otherwise the count is
     * saved as PREF_Cartcount and shown on the toolbar and drawer badges. Example: 3 quotes give
     * "3" saved and shown. Any other status leaves the badges as LoginOrNot set them.
     */
    private void getquote_func() {
        HashMap<String,String> map=new HashMap<>();
        map.put("Auth",sharedPref.getString(Constants.JWT_TOKEN));
        carCategoryviewModel.getquotedata(map).observe(NewCar_Tablayout_Activity.this, new Observer<Response_GetQuote>() {
            @Override
            public void onChanged(Response_GetQuote response_getQuote) {
                // The loading view is hidden whatever the status.
                loading_ll.setVisibility(View.GONE);

                if(response_getQuote.getStatus().equals("1")) {

                    int size=response_getQuote.getData().getQuoteData().size();

                    String count=String.valueOf(size);
                    // The count goes from int to string and back, so this test is the same as the
                    // quote list being empty.
                    if(Integer.parseInt(count)==0)
                    {
                        cv_cartindicator.setVisibility(View.GONE);
                        cv_nav_cartcount.setVisibility(View.GONE);
                    }
                    else {
                        sharedPref.setString(Constants.PREF_Cartcount,count);
                        cv_nav_cartcount.setVisibility(View.VISIBLE);
                        tv_notification_count.setText(sharedPref.getString(Constants.PREF_Cartcount));
                        sidenav_cart_count.setText(sharedPref.getString(Constants.PREF_Cartcount));
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge is rewritten with the stored cart count and the side menu's notification
        // badge with the unread count read in LoginOrNot; notify_count stays empty while signed
        // out.
        tv_notification_count.setText(sharedPref.getString(Constants.PREF_Cartcount));
        sidenav_notification_count.setText(notify_count);
    }




    /**
     * Builds the category tabs and the pager from the category response. The loading view stays up
     * until the response arrives, then the main layout is shown.
     */
    private void Method_CarCategoryList() {
        loading_ll.setVisibility(View.VISIBLE);
        carCategoryviewModel.getcategorycardata().observe(NewCar_Tablayout_Activity.this, new Observer<Response_CarCategoryList>() {
            @Override
            public void onChanged(Response_CarCategoryList response_carCategoryList) {
                loading_ll.setVisibility(View.GONE);
                main_ll.setVisibility(View.VISIBLE);

                System.out.println("==ds--- category lsit==="+response_carCategoryList);

                dataItems_carcategory=response_carCategoryList.getData();

                // The loop stops one short of the list, so n categories give n − 1 tabs, and that
                // tab count becomes the adapter's page count. Example: 5 categories give 4 tabs
                // and pages 0 to 3, matching the four cases in the adapter's getItem.
                for (int i=0;i< dataItems_carcategory.size()-1;i++)
                {
                    // setupWithViewPager at the end removes these tabs and makes new ones titled
                    // by the adapter's getPageTitle, so the category titles set here matter only
                    // through the tab count read below.
                    tab_categories.addTab(tab_categories.newTab().setText(dataItems_carcategory.get(i).getPostTitle()));

                    // Overwritten on each pass, so after the loop it holds the post name of the
                    // last category given a tab.
                    slugname=(dataItems_carcategory.get(i).getPostName());
                    Log.e("slugname===",slugname);


                }

                // Selecting a tab moves the pager to the same index; the page-change listener
                // added below moves the tab strip when the pager changes page.
                tab_categories.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager) {
                });



                // The adapter is made after the tabs because its page count is the tab count at
                // this moment.
                final Tablayout_Category_Adapter adapter = new Tablayout_Category_Adapter(getSupportFragmentManager(),NewCar_Tablayout_Activity.this,tab_categories.getTabCount());
                viewpager.setAdapter(adapter);
                // Shows the page asked for in "tab_position"; Integer.valueOf throws
                // NumberFormatException if that extra is missing or not a number.
                viewpager.setCurrentItem(Integer.valueOf(positionval));
                viewpager.setOffscreenPageLimit(0);
                viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_categories));
                // Links the tabs to the pager and retitles them from getPageTitle.
                tab_categories.setupWithViewPager(viewpager);


            }
        });

    }

    /**
     * Routes the toolbar, search and drawer clicks by view id. Most drawer entries open the home
     * screen with a "tabposition" extra naming its section and then finish this activity; for
     * "cart", a "position_tabs" extra picks the inner tab: "0" favourites, "1" cart, "2" orders.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // The drawer slides in from the end edge of the screen.
            case R.id.ic_menu:
                drawer.openDrawer(Gravity.END);
                break;

            // Logout calls sharedPref.clearAll() before starting the login screen;
            // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so
            // back does not return to this screen.
            case R.id.nav_logout:
                System.out.println("==Menu===");
                drawer.closeDrawer(Gravity.RIGHT);
                Intent intent=new Intent(context, LoginActivity.class);
                sharedPref.clearAll();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

                break;

            // The notification list opens on top of this activity, which stays in the back stack
            // because finish is not called.
            case R.id.nav_notification:
                drawer.closeDrawer(Gravity.RIGHT);
                startActivity(new Intent(NewCar_Tablayout_Activity.this, NotificationList_Activity.class));
                break;


            case R.id.nav_home:
                System.out.println("==Menu===");
                // The home screen picks its section from the "tabposition" extra; this activity
                // finishes, so back from there does not return here.
                Intent intent_home=new Intent(NewCar_Tablayout_Activity.this, HomeActivity_searchimage_BottomButton.class);
                intent_home.putExtra("tabposition","home");

                startActivity(intent_home);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.nav_cart:
                Intent intent_cart=new Intent(NewCar_Tablayout_Activity.this, HomeActivity_searchimage_BottomButton.class);
                intent_cart.putExtra("tabposition","cart");

                intent_cart.putExtra("position_tabs","1");
                startActivity(intent_cart);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.nav_orders:
                Intent intent_order=new Intent(NewCar_Tablayout_Activity.this, HomeActivity_searchimage_BottomButton.class);
                intent_order.putExtra("tabposition","cart");

                intent_order.putExtra("position_tabs","2");
                startActivity(intent_order);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.nav_favourite:
                Intent intent_fav=new Intent(NewCar_Tablayout_Activity.this, HomeActivity_searchimage_BottomButton.class);
                intent_fav.putExtra("tabposition","cart");

                intent_fav.putExtra("position_tabs","0");
                startActivity(intent_fav);
                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;

            // Chat and account open their sections without a "position_tabs" extra.
            case R.id.nav_chat:
                Intent intent_chat=new Intent(NewCar_Tablayout_Activity.this, HomeActivity_searchimage_BottomButton.class);
                intent_chat.putExtra("tabposition","chat");

                startActivity(intent_chat);
                finish();

                System.out.println("==Menu===");
                drawer.closeDrawer(Gravity.RIGHT);
                break;


            case R.id.nav_account:
                System.out.println("==Menu===");
                Intent intent_acc=new Intent(NewCar_Tablayout_Activity.this, HomeActivity_searchimage_BottomButton.class);
                intent_acc.putExtra("tabposition","useraccount");

                startActivity(intent_acc);

                finish();
                drawer.closeDrawer(Gravity.RIGHT);
                break;



            // The toolbar home icon behaves like the back button.
            case R.id.img_home:
                onBackPressed();

                break;


            // The toolbar cart icon sends the same extras as the drawer's cart entry.
            case R.id.ic_cart:
                Intent cart_intent=new Intent(NewCar_Tablayout_Activity.this, HomeActivity_searchimage_BottomButton.class);
                cart_intent.putExtra("tabposition","cart");
                cart_intent.putExtra("position_tabs","1");
                startActivity(cart_intent);

                finish();

                break;

            // All three search views share one action: on the pre-owned page the filter dialog
            // opens, and on the other pages the separate search screen opens.
            case R.id.cv_searchview:
            case R.id.searchview:
            case R.id.searhview_icon:

                // 3 is the position of PreOwned__Fragment1 in the adapter.
                if(viewpager.getCurrentItem()==3)
                {
                    // A new dialog starts empty, so the values of an earlier search are cleared.
                    ip_makeid="";
                    ipmodelid="";
                    temp_makelist="";
                    temp_model="";
                    temp_year="";
                    temp_maxyear="";
                    temp_mileage="";
                    temp_tranmission="";
                    temp_fuel="";
                    temp_extcolor="";
                    temp_intcolor="";
                    // Engine, variant and doors need no reset here, because Go reads them from the
                    // new dialog's fields.
                    Dialog_Filter_preowned();
                }
                else {
                    startActivity(new Intent(NewCar_Tablayout_Activity.this, SearchedPageActivity.class));

                }



                break;


            // Sign-in opens the login screen and finishes this activity.
            case R.id.bt_signin:
                startActivity(new Intent(NewCar_Tablayout_Activity.this, LoginActivity.class));
                drawer.closeDrawer(Gravity.RIGHT);
                finish();
                break;

        }
    }

    /**
     * Each row of the dialog opens its own picker. Make and model are chained: a model can be
     * picked once a make has been confirmed and that make's models have loaded.
     */
    private void Dialog_Filter_preowned() {
        // A new full-screen dialog is built on every open, and the et_ fields are rebound to its
        // views. Values shown in an earlier dialog do not reappear, and the search click has
        // cleared the temp_ and id fields.
        FilterDialog = new Dialog(context);

        // Tapping outside or pressing back cancels the dialog with no search; a search is sent
        // only when Go is tapped.
        FilterDialog.setCanceledOnTouchOutside(true);
        FilterDialog.setCancelable(true);
        // The no-title feature is requested before setContentView, since Dialog throws if a
        // feature is requested after content is set.
        FilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FilterDialog.setContentView(R.layout.dialog_preowned_filter);
        FilterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        FilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        Window window = FilterDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Match-parent width and height make the dialog fill the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // This back arrow is local to the dialog and closes it; it does not touch the toolbar icon
        // field.
        ImageView img_home =FilterDialog.findViewById(R.id.img_home_back);

        CustomRegularButton bt_advanced=FilterDialog.findViewById(R.id.bt_advanced);
        CustomRegularButton bt_go=FilterDialog.findViewById(R.id.bt_go);
        // ll_advanced holds the rows that bt_advanced shows and hides.
        LinearLayout ll_advanced=FilterDialog.findViewById(R.id.ll_advanced);

        et_make= FilterDialog.findViewById(R.id.et_make);
        et_model= FilterDialog.findViewById(R.id.et_model);
        et_year= FilterDialog.findViewById(R.id.et_year);
        et_mileage= FilterDialog.findViewById(R.id.et_mileage);
        et_engine= FilterDialog.findViewById(R.id.et_engine);
        et_varient= FilterDialog.findViewById(R.id.et_varient);
        et_transmission= FilterDialog.findViewById(R.id.et_transmission);
        et_fuel= FilterDialog.findViewById(R.id.et_fuel);
        et_door=FilterDialog.findViewById(R.id.et_door);
        et_exteriorcolor=FilterDialog.findViewById(R.id.et_exteriorcolor);
        et_interior_color=FilterDialog.findViewById(R.id.et_interior_color);

        ll_make=FilterDialog.findViewById(R.id.ll_make);
        ll_model=FilterDialog.findViewById(R.id.ll_model);
        ll_fueltype=FilterDialog.findViewById(R.id.ll_fueltype);
        ll_transmission=FilterDialog.findViewById(R.id.ll_transmission);
        ll_select_year=FilterDialog.findViewById(R.id.ll_select_year);
        ll_select_maxyear=FilterDialog.findViewById(R.id.ll_select_maxyear);
        et_maxyear=FilterDialog.findViewById(R.id.et_maxyear);
        // The max-year row is hidden in the shared layout; this dialog offers it.
        ll_select_maxyear.setVisibility(View.VISIBLE);
        ll_mileage=FilterDialog.findViewById(R.id.ll_mileage);

        ll_varienttype=FilterDialog.findViewById(R.id.ll_varienttype);
        ll_enginetype=FilterDialog.findViewById(R.id.ll_enginetype);
        ll_door=FilterDialog.findViewById(R.id.ll_door);
        ll_exteriorcolor=FilterDialog.findViewById(R.id.ll_exteriorcolor);
        ll_interior_color=FilterDialog.findViewById(R.id.ll_interior_color);

        ll_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Models belong to a make, so a new make empties the model.
                ipmodelid="";
                temp_model="";
                et_model.getText().clear();
                Dialog_NumberPicker_MakeList();


            }
        });


        ll_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // temp_makelist is set as the make picker opens and put back when it is closed
                // without confirming, so this check passes once a make has been confirmed.
                if(temp_makelist.isEmpty())
                {
                    Commons.Alert_custom(context,"Please select the make options");
                }
                else {

                    Dialog_NumberPicker_ModelList();


                }
            }
        });

        ll_select_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Year();
            }
        });

        ll_select_maxyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Year_max();
            }
        });


        // Each of the remaining rows opens a bottom-sheet picker that sets one temp_ field and, on
        // confirm, writes the matching text field.
        ll_mileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Mileage();
            }
        });

        ll_transmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Transmission();

            }
        });


        ll_fueltype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_Fuel();

            }
        });

        ll_exteriorcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_ExteriorSell();
            }
        });

        ll_interior_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_InteriorSell();
            }
        });


        // Closing with the back arrow sends nothing; the values stay in the temp_ fields until the
        // next search click clears them.
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterDialog.dismiss();
            }
        });

        bt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Engine, variant and doors are typed rather than picked, so they are read from
                // their fields at the moment Go is tapped.
                temp_engine=et_engine.getText().toString().trim();
                tempvarient=et_varient.getText().toString().trim();
                tempdoors=et_door.getText().toString().trim();

                // With no pre-owned fragment instance, Go just closes the dialog.
                if(PreOwned__Fragment1.getInstance()!=null)
                {
                    // Make and model go out as the ids held by the pickers, not the names shown in
                    // the fields. The other filters are the display strings from the string
                    // arrays, and engine, variant and doors are the values typed, read just
                    // above.
                    PreOwned__Fragment1.getInstance().WebServiceCall(ip_makeid,ipmodelid,temp_year,temp_maxyear,
                            temp_mileage,temp_engine,temp_tranmission,temp_fuel,tempvarient,tempdoors,temp_extcolor,temp_intcolor);

                }
                FilterDialog.dismiss();

            }
        });

        bt_advanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the section and all its ancestors are visible, so the
                // first tap expands the section if the layout starts it hidden; "-" marks the
                // expanded state.
                if(ll_advanced.isShown())
                {
                    bt_advanced.setText("Advanced Options");
                    ll_advanced.setVisibility(View.GONE);
                }
                else {

                    bt_advanced.setText("-");
                    ll_advanced.setVisibility(View.VISIBLE);

                }
            }
        });



        // A freshly made dialog is not showing yet, so this check passes on each open.
        if (!FilterDialog.isShowing()) {
            FilterDialog.show();
        }
    }

    /*carmakelistwebservicecall*/
    ArrayList<Response_CarMakeList.DataItem> carmakelist=new ArrayList<>();
    /**
     * Models of the last confirmed make; emptied when a model request starts.
     */
    ArrayList<Response_CarModelList.DataItem> carmodellist=new ArrayList<>();
    /**
     * Requests the makes available for pre-owned cars. On status "1" the list and its size are
     * stored for the make picker; on "0" the server message is shown as a toast; any other status
     * changes nothing. Until a "1" response arrives, makelistsize is 0 and the make row opens no
     * picker.
     */
    private void WebServiceCall_MakeList() {
        loading_ll.setVisibility(View.VISIBLE);

        HashMap<String,String> map=new HashMap<>();
        map.put("isPreowned","yes");

        carCategoryviewModel.getcarmakelist(map).observe(NewCar_Tablayout_Activity.this, new Observer<Response_CarMakeList>() {
            @Override
            public void onChanged(Response_CarMakeList carmakeModel) {
                loading_ll.setVisibility(View.GONE);
                main_ll.setVisibility(View.VISIBLE);

                String status=carmakeModel.status;
                if(status.equals("1"))
                {
                    System.out.println("===res=preowned=makelist="+carmakeModel.data.toString());

                    makelistsize=carmakeModel.data.size();
                    carmakelist=carmakeModel.data;

                    Log.i("res-=preownr maklist0->", carmakeModel.message);

                }
                else if(status.equals("0"))
                {
                    Log.i("r=preownr maklist->", carmakeModel.message);
                    System.out.println("===r=preownr maklist="+carmakeModel.data);
                    Toast.makeText(context, carmakeModel.message, Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /*Car Model*/

    private void WebServiceCall_ModelList() {
        // The lottie dialog covers the screen until the model response arrives and its observer
        // cancels it.
        lottie.show();

        HashMap<String,String> map=new HashMap<>();
        // ip_makeid is the id of the entry confirmed in the make picker. The models of the make
        // before are dropped, so the model picker waits for this make's.
        carmodellist=new ArrayList<>();
        modellistsize=0;
        map.put("make_id",ip_makeid);
        map.put("isPreowned","yes");


        System.out.println("url-modellist->"+map);
        Log.e("--modellist--->",map.toString());

        carCategoryviewModel.getCarModeldata(map).observe(NewCar_Tablayout_Activity.this, new Observer<Response_CarModelList>() {
            @Override
            public void onChanged(Response_CarModelList carModelModel) {
                lottie.cancel();
                Commons.hideProgress();
                System.out.println("===res=car model list="+carModelModel.message);
                String status=carModelModel.status;
                // On status "0" the list stays empty from the reset above, so the model picker
                // still refuses to open; the server message is shown as a toast.
                if(status.equals("1"))
                {


                    carmodellist=carModelModel.data;
                    modellistsize=carmodellist.size();


                }
                else if(status.equals("0"))
                {
                    Toast.makeText(context, carModelModel.message, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /*choose the model body = Make*/
    int makelistsize;
    int modellistsize;
    /**
     * These ids belong to the currently selected picker entries. str_makedid and str_modelid run
     * parallel to the displayed names, sharing the same index.
     */
    String ip_makeid;
    String ipmodelid;
    String[] str_makedid;
    String[] str_modelid;



    /**
     * The opening entry of every picker; it is 0 as declared.
     */
    int index=0;
    int position_tab=0;
    /**
     * Shows the makes in a bottom-sheet NumberPicker. Scrolling keeps temp_makelist and ip_makeid
     * on the entry under the wheel, and confirming writes the name into et_make and requests that
     * make's models. Example: makes A, B and C give values 0 to 2, and stopping on 1 sets
     * temp_makelist to B and ip_makeid to B's mkid.
     */
    private void Dialog_NumberPicker_MakeList() {
        if(makelistsize==0) return;

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        // The layout must be set before the window size, since setContentView can reset the
        // window's layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);


        // The range 0 to size − 1 matches the names array below, as both come from the same
        // response; setDisplayedValues needs at least that many entries.
        np.setMaxValue(makelistsize-1);
        np.setMinValue(0);
        // Without wrapping, the wheel stops at the first and last make.
        np.setWrapSelectorWheel(false);


        // makeNames and str_makedid are filled from the same entry at each index, so the wheel
        // value picks a name and its id together.
        final String[] makeNames = new String[carmakelist.size()];
        str_makedid=new String[carmakelist.size()];
        for (int i = 0; i < carmakelist.size(); i++) {
            makeNames[i] = carmakelist.get(i).makename;
            str_makedid[i]=carmakelist.get(i).mkid;



        }
        np.setDisplayedValues(makeNames);
        // index is 0 here, so the first make and its id are preselected, and confirming without
        // scrolling picks that entry. Closing without confirming puts back the make chosen before.
        String make_before=temp_makelist, makeid_before=ip_makeid;
        dialog.setOnCancelListener(d -> { temp_makelist=make_before; ip_makeid=makeid_before; });
        temp_makelist=makeNames[index];
        ip_makeid=str_makedid[index];


        dia_addquote.setOnClickListener(view->{

            et_make.setText(temp_makelist);
            // dismiss() does not fire the cancel listener, so the confirmed make is kept; the
            // listener runs only on back or an outside tap.
            dialog.dismiss();
            // The model request uses the ip_makeid just confirmed.
            WebServiceCall_ModelList();

        });



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_makelist=makeNames[newVal];
                ip_makeid=str_makedid[newVal];
            }
        });
        dialog.show();


    }

    /**
     * Same bottom-sheet picker, listing the models of the confirmed make; confirming writes the
     * name into et_model and leaves ipmodelid ready for Go. No request follows a model choice.
     */
    private void Dialog_NumberPicker_ModelList() {
        if(modellistsize==0) return;

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);


        // modellistsize and carmodellist come from the latest model response, which follows the
        // last confirmed make. An empty model list would make the maximum negative, and
        // NumberPicker would throw, so the picker does not open then.
        np.setMaxValue(modellistsize-1);
        np.setMinValue(0);
        np.setWrapSelectorWheel(false);


        // modelNames and str_modelid share indexes the same way the make arrays do.
        final String[] modelNames = new String[carmodellist.size()];
        str_modelid=new String[carmodellist.size()];
        for (int i = 0; i < carmodellist.size(); i++) {
            modelNames[i] = carmodellist.get(i).modelName;
            str_modelid[i]=carmodellist.get(i).modid;



        }
        np.setDisplayedValues(modelNames);
        // Closing without confirming puts back the model chosen before.
        String model_before=temp_model, modelid_before=ipmodelid;
        dialog.setOnCancelListener(d -> { temp_model=model_before; ipmodelid=modelid_before; });
        // index 0 preselects the first model, so confirming without scrolling picks it.
        temp_model=modelNames[index];
        ipmodelid=str_modelid[index];


        dia_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_model.setText(temp_model);
                dialog.dismiss();
            }
        });



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_model=modelNames[newVal];
                ipmodelid=str_modelid[newVal];
            }
        });
        dialog.show();


    }

    /*choose the model body = Fuel*/
    private void Dialog_Fuel() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        final NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);

        np.setWrapSelectorWheel(false);

        final String[] valSet = getResources().getStringArray(R.array.Fuel);
        // An array of n entries gives values 0 to n − 1, one per displayed string; an empty array
        // would make the maximum −1, and NumberPicker throws on a negative maximum.
        np.setMaxValue(valSet.length - 1);
        np.setMinValue(0);
        // setDisplayedValues needs at least max − min + 1 entries, which the same array supplies
        // here.
        np.setDisplayedValues(valSet);
        // temp_fuel takes the first entry when the picker opens and follows every scroll; the
        // confirm tap copies it into et_fuel. Closing the picker without confirming puts back the
        // value et_fuel shows.
        temp_fuel=valSet[index];



        dia_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_fuel.setText(temp_fuel);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(d -> temp_fuel=et_fuel.getText().toString());



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_fuel=valSet[newVal];
            }
        });
        dialog.show();


    }
    /**
     * Transmission picker over the Transmission string array: temp_tranmission follows the wheel,
     * confirm copies it into et_transmission, and cancel restores it from that field.
     */
    private void Dialog_Transmission() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        final NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);

        np.setWrapSelectorWheel(false);

        final String[] valSet = getResources().getStringArray(R.array.Transmission);
        np.setMaxValue(valSet.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(valSet);
        temp_tranmission=valSet[index];



        dia_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_transmission.setText(temp_tranmission);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(d -> temp_tranmission=et_transmission.getText().toString());



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_tranmission=valSet[newVal];
            }
        });
        dialog.show();


    }

    /**
     * Minimum-year picker over Min_Year_Preowned: temp_year follows the wheel, confirm writes
     * et_year, and cancel restores the value from et_year.
     */
    private void Dialog_Year() {


        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        final NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);

        np.setWrapSelectorWheel(false);

        final String[] valSet = getResources().getStringArray(R.array.Min_Year_Preowned);
        np.setMaxValue(valSet.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(valSet);
        temp_year=valSet[index];



        dia_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_year.setText(temp_year);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(d -> temp_year=et_year.getText().toString());



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_year=valSet[newVal];
            }
        });
        dialog.show();


    }

    /**
     * Maximum-year picker over Year_Preowned, a separate array from the minimum-year picker; it
     * fills temp_maxyear and et_maxyear in the same way.
     */
    private void Dialog_Year_max() {


        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        final NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);

        np.setWrapSelectorWheel(false);

        final String[] valSet = getResources().getStringArray(R.array.Year_Preowned);
        np.setMaxValue(valSet.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(valSet);
        temp_maxyear=valSet[index];



        dia_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_maxyear.setText(temp_maxyear);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(d -> temp_maxyear=et_maxyear.getText().toString());



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_maxyear=valSet[newVal];
            }
        });
        dialog.show();


    }
    /**
     * Mileage picker over the Mileage array; temp_mileage is sent to the fragment as the string
     * shown in the picker.
     */
    private void Dialog_Mileage() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        final NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);

        np.setWrapSelectorWheel(false);

        final String[] valSet = getResources().getStringArray(R.array.Mileage);
        np.setMaxValue(valSet.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(valSet);
        temp_mileage=valSet[index];



        dia_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_mileage.setText(temp_mileage);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(d -> temp_mileage=et_mileage.getText().toString());



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_mileage=valSet[newVal];
            }
        });
        dialog.show();


    }


    /*Number picker*/
    private void Dialog_ExteriorSell() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        final NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);

        np.setWrapSelectorWheel(false);

        final String[] valSet = getResources().getStringArray(R.array.exterior_sell);
        np.setMaxValue(valSet.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(valSet);
        temp_extcolor=valSet[index];



        dia_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_exteriorcolor.setText(temp_extcolor);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(d -> temp_extcolor=et_exteriorcolor.getText().toString());



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_extcolor=valSet[newVal];
            }
        });
        dialog.show();


    }

    /**
     * Interior-colour picker over interior_sell, filling temp_intcolor and et_interior_color in
     * the same way.
     */
    private void Dialog_InteriorSell() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);



        final NumberPicker np = dialog.findViewById(R.id.numberpicker);

        CustomRegularTextview dia_addquote = dialog.findViewById(R.id.dialog_addquote);

        np.setWrapSelectorWheel(false);

        final String[] valSet = getResources().getStringArray(R.array.interior_sell);
        np.setMaxValue(valSet.length - 1);
        np.setMinValue(0);
        np.setDisplayedValues(valSet);
        temp_intcolor=valSet[index];



        dia_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_interior_color.setText(temp_intcolor);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(d -> temp_intcolor=et_interior_color.getText().toString());



        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_intcolor=valSet[newVal];
            }
        });
        dialog.show();


    }

    /**
     * Pages 0 to 3 map to the new, luxury, RHD and pre-owned fragments; getCount returns the tab
     * count made from the category response.
     */
    public class Tablayout_Category_Adapter extends FragmentPagerAdapter {

        private Context myContext;
        int totalTabs;

        public Tablayout_Category_Adapter(FragmentManager fm, Context context, int totalTabs) {
            super(fm);
            myContext = context;
            this.totalTabs = totalTabs;
        }

        // this is for fragment tabs
        @Override
        public Fragment getItem(int position) {
            switch (position) {

                case 0:

                    // Pages 0 to 2 share one hint; the pre-owned page mentions year instead of
                    // variant id, matching its filter.
                    searchview.setHint("Search (make, model, varient id)");

                    NewCarFragment newCarFragment = new NewCarFragment(brandselected);
                    return newCarFragment;

                case 1:
                    searchview.setHint("Search (make, model, varient id)");

                    LuxuryCar_Fragment1_sample luxuryCar_fragment1_sample = new LuxuryCar_Fragment1_sample(brandselected);
                    return  luxuryCar_fragment1_sample;
                case 2:
                    searchview.setHint("Search (make, model, varient id)");

                    RHDCar_Fragment rhd_car_fragment = new RHDCar_Fragment(brandselected);
                    return  rhd_car_fragment;
                case 3:
                    searchview.setHint("Search (make, model, year)");

                    // The pre-owned fragment gets no brand; its filters arrive through getInstance
                    // from the dialog and from the replayed extras.
                    PreOwned__Fragment1 preOwned__fragment = new PreOwned__Fragment1();
                    return  preOwned__fragment;

                default:
                    return null;
            }
        }

        // this counts total number of tabs
        @Override
        public int getCount() {
            // The tab count from the category response, one less than the number of categories.
            return totalTabs;
        }

        // this is for tab title name
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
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

    /**
     * Writes a value into the toolbar search field; a click on the field still opens the search
     * screen or the filter dialog.
     */
    public void setSearchTitle(String value){
        searchview.setText(value);
    }


    /**
     * Tapping a drawer menu item marks it checked and closes the drawer; returning true shows the
     * item as selected.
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
     * Binds the activity's views and builds the lottie dialog used by the model request;
     * clicklistener and LoginOrNot depend on it having run.
     */
    private void findbyviews() {

        lottie=new lottiedialogfragment(NewCar_Tablayout_Activity.this);

        sidenav_cart_count=findViewById(R.id.sidenav_cart_count);
        cv_nav_cartcount=findViewById(R.id.cv_nav_cartcount);
        sidenav_notification_count=findViewById(R.id.sidenav_notification_count);
        cv_cartindicator=findViewById(R.id.cv_cartindicator);
        cv_notificationcount=findViewById(R.id.cv_notificationcount);
        tv_notification_count=findViewById(R.id.tv_notification_count);

        ll_logout=findViewById(R.id.ll_logout);
        nav_logout=findViewById(R.id.nav_logout);

        nav_home=findViewById(R.id.nav_home);
        nav_cart=findViewById(R.id.nav_cart);
        nav_favourite=findViewById(R.id.nav_favourite);
        nav_orders=findViewById(R.id.nav_orders);
        nav_chat=findViewById(R.id.nav_chat);
        bt_signin=findViewById(R.id.bt_signin);
        tv_accountname=findViewById(R.id.tv_accountname);
        nav_account=findViewById(R.id.nav_account);
        nav_notification=findViewById(R.id.nav_notification);



        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation);
        // The navigation view is set up only when the layout contains one.
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }


        tab_categories=findViewById(R.id.tab_categories);
        viewpager=findViewById(R.id.viewpager);

        loading_ll=findViewById(R.id.loading_ll);
        main_ll=findViewById(R.id.main_ll);

        img_home=findViewById(R.id.img_home);
        searchview=findViewById(R.id.searchview);
        ic_cart=findViewById(R.id.ic_cart);
        ic_menu=findViewById(R.id.ic_menu);
        searhview_icon=findViewById(R.id.searhview_icon);
        cv_searchview=findViewById(R.id.cv_searchview);



    }

    /**
     * Sends the listed clicks to onClick; the filter dialog's rows get their own listeners each
     * time the dialog is built.
     */
    private void clicklistener() {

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
     * Request code that onActivityResult answers with a pre-owned search.
     */
    public static final int REQUEST_CODE=1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Filter values are only applied when the result is RESULT_OK
        if(resultCode==RESULT_OK)
        {
            // A null result intent carries no values, so nothing is sent.
            if(data !=null)
            {
                if(requestCode==REQUEST_CODE){
                    temp_makelist=data.getStringExtra("makeid");
                    temp_model=data.getStringExtra("modelid");
                    temp_year=data.getStringExtra("minyear");
                    temp_maxyear=data.getStringExtra("maxyear");
                    temp_mileage=data.getStringExtra("mileage");
                    temp_engine=data.getStringExtra("engine");
                    temp_tranmission=data.getStringExtra("transmission");
                    temp_fuel=data.getStringExtra("fuel");
                    tempvarient=data.getStringExtra("varient");
                    tempdoors=data.getStringExtra("doors");
                    temp_extcolor=data.getStringExtra("exteriorcolor");
                    temp_intcolor=data.getStringExtra("interiorcolor");

                    if(PreOwned__Fragment1.getInstance()!=null)
                    {
                        PreOwned__Fragment1.getInstance().WebServiceCall(temp_makelist,temp_model,temp_year,temp_maxyear,temp_mileage,temp_engine,
                                temp_tranmission,temp_fuel,tempvarient,tempdoors,temp_extcolor,temp_intcolor);

                    }
                }
            }

        }


    }
}
