/*
 * Shows the signed-in user's notifications in two groups, general and offer, and lets the user
 * mark each one read or delete it. onCreate looks up the views and checks for a stored JWT token.
 * With no token it shows a login prompt; with one, it asks Notification_viewModel for the list.
 * The response observer picks a panel layout, sets which panels are visible, and Func_Adapter
 * sorts both lists newest first and binds them. The adapters call back with an id, the matching
 * request is sent, and on status "1" the unread count and the list are both reloaded.
 */
package com.app.alliedmotor.view.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.NotificationDelete.Response_NotifyDelete;
import com.app.alliedmotor.model.NotificationStatusChange.Response_NotificationStatuschange;
import com.app.alliedmotor.model.OfferNotify_change.Response_OfferNotify;
import com.app.alliedmotor.model.Response_NotificationList.NotificationListItem_folder;
import com.app.alliedmotor.model.Response_NotificationList.Offer_Notification_List;
import com.app.alliedmotor.model.Response_NotificationList.Response_NotificationList_folder;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.SwipeController;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Adapter.NotificationList_Adapter;
import com.app.alliedmotor.view.Adapter.OfferNotificationList_Adapter;
import com.app.alliedmotor.viewmodel.Notification_viewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The two adapters call back into this activity through INotify and IOfferNotify, passing the id
 * of the tapped or deleted item.
 */
public class NotificationList_Activity extends AppCompatActivity implements NotificationList_Adapter.INotify, OfferNotificationList_Adapter.IOfferNotify {

    /**
     * Holds the most recent general adapter only. Func_Adapter builds two adapters and keeps the
     * second one here.
     */
    NotificationList_Adapter notificationList_adapter;
    OfferNotificationList_Adapter offerNotificationListAdapter;
    Notification_viewModel notification_viewModel;
    SharedPref sharedPref;
    /**
     * The views ending in 1 sit in the "general" layout; the others are used when the response
     * header is anything else.
     */
    RecyclerView rv_notification,rv_notification1,rv_notification_offer,rv_notification_offer1;
    ImageView img_home;
    Context context;

    SwipeController swipeController = null;
    /**
     * Panels whose visibility the response observer switches; none of them are reset between
     * loads.
     */
    LinearLayout main_ll, ll_empty, main_ll_offer,main_ll_offer1, main_ll_normal,main_ll_normal1,loading_ll,ll_nonlogin,ll_loginfeature_text ,ll_general,ll_offerfirst;
    CustomTextViewSemiBold tv_loginfeature;

    /**
     * Both lists are replaced by the response's lists on each successful load and then sorted in
     * place by Func_Adapter.
     */
    ArrayList<NotificationListItem_folder> arrayList = new ArrayList<>();
    ArrayList<Offer_Notification_List> offer_notification_lists = new ArrayList<>();
    LinearLayoutManager linearLayoutManager1,linearLayoutManager_offer,linearLayoutManager1a,linearLayoutManager_offer1a;


    String isread = "1";
   /**
    * Set from the response header on each load; the value "general" selects the panels with the 1
    * suffix.
    */
   String isUnread = "0",headertitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifcation_list1);
        // The view model is scoped to this activity, so every request method below goes through
        // the same instance.
        notification_viewModel=ViewModelProviders.of(this).get(Notification_viewModel.class);
        context = this;
      sharedPref=new SharedPref(this);
        // findviews must run first, because Func_LoadIfLoggedIn and Func_Event use the views it
        // looks up.
        findviews();
        // onResume calls this again right after onCreate, so on first start the token check and
        // list request run twice.
        Func_LoadIfLoggedIn();
        Func_Event();
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this screen, so pressing back from the home screen does not
                // return here.
                Intent in=new Intent(NotificationList_Activity.this, HomeActivity_searchimage_BottomButton.class);
                startActivity(in);
                finish();
            }
        });

    }

    /**
     * Looks up every view used elsewhere and gives each of the four RecyclerViews a vertical list
     * layout.
     */
    private void findviews()
    {

        img_home=findViewById(R.id.img_home);
        rv_notification=findViewById(R.id.rv_notification);
        main_ll=findViewById(R.id.main_ll);
        ll_empty = findViewById(R.id.ll_empty);
        rv_notification_offer=findViewById(R.id.rv_notification_offer);
        main_ll_offer= findViewById(R.id.main_ll_offer);
        main_ll_normal=findViewById(R.id.main_ll_normal);
        loading_ll=findViewById(R.id.loading_ll);
        ll_loginfeature_text=findViewById(R.id.ll_loginfeature_text1);
        ll_nonlogin=findViewById(R.id.ll_nonlogin);
        tv_loginfeature=findViewById(R.id.tv_loginfeature);
        ll_general=findViewById(R.id.ll_general);
        ll_offerfirst=findViewById(R.id.ll_offerfirst);
        main_ll_offer1=findViewById(R.id.main_ll_offer1);
        main_ll_normal1=findViewById(R.id.main_ll_normal1);
        rv_notification_offer1=findViewById(R.id.rv_notification_offer1);
        rv_notification1=findViewById(R.id.rv_notification1);

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time. setHasFixedSize(true) tells the view that
        // its size does not depend on adapter contents.
        linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_notification.setLayoutManager(linearLayoutManager1);
        rv_notification.setHasFixedSize(true);
        linearLayoutManager_offer = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_notification_offer.setLayoutManager(linearLayoutManager_offer);
        rv_notification_offer.setHasFixedSize(true);

        linearLayoutManager1a = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_notification1.setLayoutManager(linearLayoutManager1a);
        rv_notification1.setHasFixedSize(true);
        linearLayoutManager_offer1a = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_notification_offer1.setLayoutManager(linearLayoutManager_offer1a);
        rv_notification_offer1.setHasFixedSize(true);


    }
    /**
     * Decides between loading the list and showing the login prompt. Only a non-null, non-empty
     * token leads to a request.
     */
    private void Func_LoadIfLoggedIn()
    {
        if (sharedPref.getString(Constants.JWT_TOKEN)!= null && !sharedPref.getString(Constants.JWT_TOKEN).equals("") && !sharedPref.getString(Constants.JWT_TOKEN).equals(null)) {

            Func_Notification();

        } else {
            // This is the state with no token. The loading view and the list are hidden, the login
            // prompt is shown, and no request is sent.
            loading_ll.setVisibility(View.GONE);
            ll_nonlogin.setVisibility(View.VISIBLE);
            main_ll.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);

        }
    }
    private void Func_Event()
    {
        // The prompt text and its container both open LoginActivity and close this screen. After
        // login, this activity is started anew rather than resumed with the prompt.
        tv_loginfeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(context,LoginActivity.class);
                startActivity(in);
                finish();
            }
        });
        ll_loginfeature_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(context,LoginActivity.class);
                startActivity(in);
                finish();
            }
        });
    }




    /**
     * Requests the list with the token in the "Auth" header and sets up the views when the
     * response arrives. Each call adds a new observer, which is tied to this activity's lifecycle.
     */
    private void Func_Notification()
    {


        HashMap<String,String> headerPut = new HashMap<>();
        // Every request method in this class builds this same "Auth" header from the stored token.
        headerPut.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        notification_viewModel.notificationListLiveData(headerPut).observe(this, new Observer<Response_NotificationList_folder>() {
            @Override
            public void onChanged(Response_NotificationList_folder notificationResponse) {
                // The spinner is swapped for the list before the status is checked, so main_ll
                // stays visible on any status other than "0".
                try {
                    loading_ll.setVisibility(View.GONE);
                    main_ll.setVisibility(View.VISIBLE);
                }catch (Exception e){

                }
                // Commons.hideProgress is called on every response, whatever its status.
                Commons.hideProgress();

                System.out.println("---update quote--"+notificationResponse.getMessage());
                // Status "1" fills the lists, and "0" hides both the list and the empty message.
                // Any other status changes nothing after the lines above.
                if (notificationResponse.getStatus().equals("1"))
                {
                    try {
                        ll_empty.setVisibility(View.GONE);
                        // If the header is null, the equals check below throws. The catch then
                        // shows the empty message, and no adapter is bound.
                        headertitle=notificationResponse.getData().getHeader();

                        // A null list makes a size() call below throw, which also ends in the
                        // empty message.
                        arrayList= notificationResponse.getData().getNotificationList();
                        offer_notification_lists= notificationResponse.getData().getOffer_notification_list();

                        // When BASE_URL equals this fixed address, the general layout is always
                        // used and both of its panels stay hidden. Func_Adapter then binds only
                        // the general list.
                        if (Constants.BASE_URL.equals("https://dev.example/api/"))
                        {

                            ll_general.setVisibility(View.VISIBLE);
                            ll_offerfirst.setVisibility(View.GONE);
                            main_ll_offer1.setVisibility(View.GONE);
                            main_ll_normal1.setVisibility(View.GONE);
                            Func_Adapter();


                        }
                        else

                        {


                            // Example: with a header of "general", 3 general items and 0 offers,
                            // the offer panel is hidden and main_ll_normal1 is shown.
                            if (headertitle.equals("general"))
                            {

                                ll_general.setVisibility(View.VISIBLE);
                                ll_offerfirst.setVisibility(View.GONE);

                                // These four cases cover every combination of empty and non-empty
                                // lists. The empty message is hidden above; the list panels are
                                // only switched on or off here, never reset first.
                                if (arrayList.size() == 0 && offer_notification_lists.size() == 0)
                                {
                                    // Both lists are empty here, yet Func_Adapter still runs and
                                    // binds empty adapters.
                                    ll_empty.setVisibility(View.VISIBLE);


                                } else if (offer_notification_lists.size() == 0 && arrayList.size() != 0)
                                {
                                    main_ll_offer1.setVisibility(View.GONE);
                                    main_ll_normal1.setVisibility(View.VISIBLE);


                                } else if (offer_notification_lists.size() != 0 && arrayList.size() == 0) {
                                    main_ll_normal1.setVisibility(View.GONE);
                                    main_ll_offer1.setVisibility(View.VISIBLE);
                                } else if (offer_notification_lists.size() != 0 && arrayList.size() != 0) {
                                    // main_ll was already made visible before the status check.
                                    // Setting it again here has no extra effect.
                                    main_ll.setVisibility(View.VISIBLE);
                                    main_ll_normal1.setVisibility(View.VISIBLE);
                                    main_ll_offer1.setVisibility(View.VISIBLE);
                                }

                                Func_Adapter();

                            } else {


                                // Same four cases as above, applied to the panels without the
                                // suffix. In this branch, ll_general and ll_offerfirst are left as
                                // they were.
                                if (arrayList.size() == 0 && offer_notification_lists.size() == 0) {
                                    ll_empty.setVisibility(View.VISIBLE);


                                } else if (offer_notification_lists.size() == 0 && arrayList.size() != 0) {
                                    main_ll_offer.setVisibility(View.GONE);
                                    main_ll_normal.setVisibility(View.VISIBLE);


                                } else if (offer_notification_lists.size() != 0 && arrayList.size() == 0) {
                                    main_ll_normal.setVisibility(View.GONE);
                                    main_ll_offer.setVisibility(View.VISIBLE);
                                } else if (offer_notification_lists.size() != 0 && arrayList.size() != 0) {
                                    main_ll.setVisibility(View.VISIBLE);
                                    main_ll_normal.setVisibility(View.VISIBLE);
                                    main_ll_offer.setVisibility(View.VISIBLE);
                                }

                                Func_Adapter();
                            }
                        }


                    }
                    catch (Exception e)
                    {
                        // Any exception in the block above, including one thrown by Func_Adapter,
                        // shows the empty message. The list panels are left in whatever state they
                        // reached.
                        ll_empty.setVisibility(View.VISIBLE);
                    }


                }
                else if (notificationResponse.getStatus().equals("0"))

                {
                    // With status "0", only the login prompt, if it is already shown, stays
                    // visible among these views.
                    main_ll.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Sorts the current lists in place and binds a fresh adapter to each RecyclerView. It is only
     * called from the response observer, inside its try block.
     */
    private void Func_Adapter()

    {



        // newest first
        Collections.sort(arrayList,(s1, s2) -> {

            // Comparing s2 to s1 reverses the natural order, so the larger created time comes
            // first. Example: times 5 and 9 end up as 9, 5. A null time throws here.
            return s2.getCreatedTime().compareTo(s1.getCreatedTime());
        });


        // Two adapters share the same list object, one for each general RecyclerView, so whichever
        // panel is visible shows the same sorted data.
        notificationList_adapter=new NotificationList_Adapter(context,arrayList, this);
        rv_notification.setAdapter(notificationList_adapter);
        notificationList_adapter=new NotificationList_Adapter(context,arrayList, this);
        rv_notification1.setAdapter(notificationList_adapter);

        // For that fixed base URL, the offer list is left unsorted and no offer adapter is set.
        // The offer RecyclerViews keep any adapter they had before.
        if (Constants.BASE_URL.equals("https://dev.example/api/")) {}
        else
        {


            // The same newest-first order is used for offers, keyed on getCreated_time.
            Collections.sort(offer_notification_lists, (o1, o2) -> o2.getCreated_time().compareTo(o1.getCreated_time()));
            offerNotificationListAdapter = new OfferNotificationList_Adapter(context, offer_notification_lists, this);
            rv_notification_offer.setAdapter(offerNotificationListAdapter);
            offerNotificationListAdapter = new OfferNotificationList_Adapter(context, offer_notification_lists, this);
            rv_notification_offer1.setAdapter(offerNotificationListAdapter);
        }

    }

    /**
     * Marks a general notification as read by sending its id with is_unread "0". On status "1" the
     * unread count and the list are refetched; on any other status nothing further happens.
     */
    @Override
    public void Notifiy_Selected(String notificationID) {
        HashMap<String,String> headerPut = new HashMap<>();
        headerPut.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String,String> bodyPut = new HashMap<>();
        bodyPut.put("notification_id", notificationID);
        bodyPut.put("is_unread", "0");

        // The request and its reply are asynchronous. The observer handles the reply once it
        // arrives, and only while this activity is active.
        notification_viewModel.statuschange_notification(headerPut,bodyPut).observe(this, new Observer<Response_NotificationStatuschange>() {
            @Override
            public void onChanged(Response_NotificationStatuschange response_notificationStatuschange) {
                Commons.hideProgress();
                System.out.println("---update quote--"+ response_notificationStatuschange.message);
                if (response_notificationStatuschange.status.equals("1"))
                {
                    // The two calls each send their own request, so the count update and the list
                    // reload can finish in either order.
                    Func_AppInfo();
                    Func_Notification();

                } else  if (response_notificationStatuschange.status.equals("0"))

                {

                }
            }
        });

    }

    /**
     * Deletes a general notification. The id is sent under the key "notification_id", while offer
     * deletions send theirs as "post_id" through the same view model call.
     */
    @Override
    public void General_NotifyDelete(String postid) {


        HashMap<String,String> headerPut = new HashMap<>();
        headerPut.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String,String> bodyPut = new HashMap<>();
        bodyPut.put("notification_id", postid);
        notification_viewModel.notification_delete(headerPut,bodyPut).observe(this, new Observer<Response_NotifyDelete>() {
            @Override
            public void onChanged(Response_NotifyDelete response_notifyDelete) {
                Commons.hideProgress();
                System.out.println("---update quote--"+ response_notifyDelete.getMessage());
                if (response_notifyDelete.getStatus().equals("1"))
                {
                    Func_AppInfo();
                    Func_Notification();

                } else  if (response_notifyDelete.getStatus().equals("0"))

                {

                }
            }
        });
    }

    /**
     * Sends the same request and handles the reply the same way as General_NotifyDelete. This is
     * the method the general confirm dialog calls.
     */
    public void APICall_GeneralNotifyDelete(String postID)
    {

        HashMap<String,String> headerPut = new HashMap<>();
        headerPut.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String,String> bodyPut = new HashMap<>();
        bodyPut.put("notification_id", postID);
        notification_viewModel.notification_delete(headerPut,bodyPut).observe(this, new Observer<Response_NotifyDelete>() {
            @Override
            public void onChanged(Response_NotifyDelete response_notifyDelete) {
                Commons.hideProgress();
                System.out.println("---update quote--"+ response_notifyDelete.getMessage());
                if (response_notifyDelete.getStatus().equals("1"))
                {
                    Func_AppInfo();
                    Func_Notification();

                } else  if (response_notifyDelete.getStatus().equals("0"))

                {

                }
            }
        });

    }


    /**
     * Builds a bottom dialog asking to confirm a general delete. The first button sends the delete
     * and closes the dialog; the second only closes it.
     */
    private void dialog_confirmdelete(String ticketid) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(R.layout.bottomsheet_notification);
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null){
            // FLAG_FULLSCREEN hides the status bar while the dialog is shown.
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The transparent window background lets the layout's own background shape show through.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));




        final CustomTextViewRegular txtInstructionDialog = alertDialog.findViewById(R.id.txtInstructionDialog);
        final CustomTextViewSemiBold txttitle = alertDialog.findViewById(R.id.txttitle);
        txttitle.setText("Demo Autos");
        txtInstructionDialog.setText("Would you like to delete this Your Activities Notification?");
        // The message can scroll if it is longer than the space the text view has.
        txtInstructionDialog.setMovementMethod(new ScrollingMovementMethod());

        CustomRegularTextview bt_button1 = alertDialog.findViewById(R.id.bt_button1);
        CustomRegularTextview  bt_button2 = alertDialog.findViewById(R.id.bt_button2);
        bt_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APICall_GeneralNotifyDelete(ticketid);
                alertDialog.dismiss();
            }
        });
        bt_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The dialog was created just above, so this check always passes and the dialog is shown.
        if (!alertDialog.isShowing())
            alertDialog.show();
    }


    /**
     * Fetches app info in order to refresh the stored unread notification count. The language
     * header is always "en".
     */
    private void Func_AppInfo()
    {
        HashMap<String,String> headerPut = new HashMap<>();
        // Without a token, the "Auth" header is still sent, with an empty value.
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals(""))
        {
            headerPut.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
            headerPut.put("langname", "en");
        } else {
            headerPut.put("Auth", "");
            headerPut.put("langname", "en");
        }

        notification_viewModel.getAppInfodata(headerPut).observe(this, new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(Response_AppInfo response_appInfo) {

                if (response_appInfo.getStatus().equals("1"))
                {
                    System.out.println("resp===app info==="+response_appInfo.toString());

                    // Overwrites PREF_UNREAD_NOTIFICATION with the count from the server. Status
                    // "0" only logs and leaves the stored count as it was.
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, response_appInfo.getData().getUnreadNotificationCount());

                } else  if (response_appInfo.getStatus().equals("0"))

                {

                    System.out.println("res==="+response_appInfo.toString());
                }
            }
        });

    }


    /**
     * Marks an offer as read through the separate offer status request. It sends only "post_id",
     * with no is_unread field, and refreshes in the same way on status "1".
     */
    @Override
    public void OfferNotifiy_Selected(String notificationID) {

        HashMap<String, String> headerPut = new HashMap<>();
        headerPut.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String, String> bodyPut = new HashMap<>();
        bodyPut.put("post_id", notificationID);

        notification_viewModel.statuschange_offer(headerPut, bodyPut).observe(this, new Observer<Response_OfferNotify>() {
            @Override
            public void onChanged(Response_OfferNotify response_offerNotify) {
                Commons.hideProgress();
                System.out.println("---update quote--" + response_offerNotify.message);
                if (response_offerNotify.status.equals("1")) {
                    Func_AppInfo();
                    Func_Notification();

                } else if (response_offerNotify.status.equals("0")) {

                }
            }
        });

    }

    /**
     * Deletes an offer through the same delete request used for general notifications, with the id
     * under "post_id".
     */
    @Override
    public void NotificationOffer_delete(String postid) {

        HashMap<String,String> headerPut = new HashMap<>();
        headerPut.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String,String> bodyPut = new HashMap<>();
        bodyPut.put("post_id", postid);
        notification_viewModel.notification_delete(headerPut,bodyPut).observe(this, new Observer<Response_NotifyDelete>() {
            @Override
            public void onChanged(Response_NotifyDelete response_notifyDelete) {
                Commons.hideProgress();
                System.out.println("---update quote--"+ response_notifyDelete.getMessage());
                if (response_notifyDelete.getStatus().equals("1"))
                {
                    Func_AppInfo();
                    Func_Notification();

                } else  if (response_notifyDelete.getStatus().equals("0"))

                {

                }
            }
        });

    }

    /**
     * The offer version of the confirm dialog: same layout and buttons, offer wording, and
     * confirming calls APICall_OfferNotifyDelete.
     */
    private void dialog_confirmdelete_offer(String notificationID) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(R.layout.bottomsheet_notification);
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCanceledOnTouchOutside(true);
        if (alertDialog.getWindow() != null){
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));




        final CustomTextViewRegular txtInstructionDialog = alertDialog.findViewById(R.id.txtInstructionDialog);
        final CustomTextViewSemiBold txttitle = alertDialog.findViewById(R.id.txttitle);
        txttitle.setText("Demo Autos");
        txtInstructionDialog.setText("Would you like to delete this Promotions & Offers Notification?");
        txtInstructionDialog.setMovementMethod(new ScrollingMovementMethod());

        CustomRegularTextview bt_button1 = alertDialog.findViewById(R.id.bt_button1);
        CustomRegularTextview  bt_button2 = alertDialog.findViewById(R.id.bt_button2);
        bt_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APICall_OfferNotifyDelete(notificationID);
                alertDialog.dismiss();
            }
        });
        bt_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        if (!alertDialog.isShowing())
            alertDialog.show();
    }

    /**
     * Sends the same request and handles the reply the same way as NotificationOffer_delete. This
     * is the method the offer confirm dialog calls.
     */
    private void APICall_OfferNotifyDelete(String notificationID)
    {

        HashMap<String,String> headerPut = new HashMap<>();
        headerPut.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String,String> bodyPut = new HashMap<>();
        bodyPut.put("post_id", notificationID);
        notification_viewModel.notification_delete(headerPut,bodyPut).observe(this, new Observer<Response_NotifyDelete>() {
            @Override
            public void onChanged(Response_NotifyDelete response_notifyDelete) {
                Commons.hideProgress();
                System.out.println("---update quote--"+ response_notifyDelete.getMessage());
                if (response_notifyDelete.getStatus().equals("1"))
                {
                    Func_AppInfo();
                    Func_Notification();

                } else  if (response_notifyDelete.getStatus().equals("0"))

                {

                }
            }
        });

    }
    /**
     * Runs the token check again each time the screen comes back to the foreground. A token saved
     * after login therefore leads to a list request without restarting the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Func_LoadIfLoggedIn();
    }
}
