/*
 * Shows the signed-in user's orders in a vertical list, or a login prompt when no JWT token is
 * stored, and keeps the home screen's unread-notification count up to date. Func_LoadOrders
 * chooses between the prompt and Apicall_YourOrder. Apicall_YourOrder sorts the returned orders by
 * ticket id, newest first, and scrolls to the order whose id matches ticketid. When ticketid is
 * non-empty, notifyselect marks that notification read and then calls Func_AppInfo, which stores
 * the new unread count and writes it into the home activity's two static count labels. All three
 * requests are LiveData from MyOrderviewModel, observed against this fragment's lifecycle.
 */
package com.app.alliedmotor.view.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.MyOrderLatest.OrderDataItem;
import com.app.alliedmotor.model.MyOrderLatest.Response_MyOrderLatest;
import com.app.alliedmotor.model.NotificationStatusChange.Response_NotificationStatuschange;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.HomeActivity_searchimage_BottomButton;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Adapter.YourOrder_Adapter;
import com.app.alliedmotor.viewmodel.MyOrderviewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/*This is Fragment class where Listing all orders*/
public class Fragment_YourOrder extends Fragment {
    /**
     * Root view, inflated once and returned by every later onCreateView call, so views and
     * listeners are bound only on the first inflation.
     */
    View view;
    RecyclerView rv_yourorder;
    private Context context;
    LinearLayoutManager linearLayoutManager;
    /**
     * Each successful non-empty response replaces this list rather than adding to it;
     * getTicketPosition searches it after sorting.
     */
    ArrayList<OrderDataItem> ordersItemArrayList = new ArrayList<>();
    YourOrder_Adapter yourOrder_adapter;
    /**
     * Set only by setUserVisibleHint; the load started in onCreateView does not touch it.
     */
    private boolean _hasLoadedOnce = false;
    MyOrderviewModel myOrderviewModel;
    SwipeRefreshLayout swipelayout;
    LinearLayout ll_loginfeature,loading_ll,main_ll,ll_empty,ll_loginfeature_text;
    SharedPref sharedPref;
    CustomTextViewSemiBold tv_loginfeature;
    /**
     * Ticket to highlight and scroll to, also sent as the notification_id to mark read; it stays
     * empty with the no-argument constructor.
     */
    String ticketid="";

    public Fragment_YourOrder() {
    }

    /**
     * When the system re-creates this fragment it uses the empty constructor, so ticketid returns
     * to the empty string and notifyselect is not called.
     */
    @SuppressLint("ValidFragment")
    public Fragment_YourOrder(String ticketid) {
        this.ticketid=ticketid;

    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        // The superclass always receives true; the argument only decides whether the one-time load
        // below runs.
        super.setUserVisibleHint(true);
        // isVisible is false until the view is attached, so a hint that arrives before
        // onCreateView loads nothing and leaves the flag unset.
        if (this.isVisible()) {
            if (isFragmentVisible_ && !_hasLoadedOnce) {
                Func_LoadOrders();
                _hasLoadedOnce = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, view lookups and the first load happen only when no cached view exists; a
        // recreated view reuses the old hierarchy as it is.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_your_order, container, false);
            myOrderviewModel = ViewModelProviders.of(this).get(MyOrderviewModel.class);
            context = getActivity();
            sharedPref=new SharedPref(getActivity());
            ll_loginfeature = view.findViewById(R.id.ll_loginfeature);
            rv_yourorder = view.findViewById(R.id.rv_yourorder);
            loading_ll = view.findViewById(R.id.loading_ll);
            main_ll = view.findViewById(R.id.main_ll);
            tv_loginfeature = view.findViewById(R.id.tv_loginfeature);
            ll_empty = view.findViewById(R.id.ll_empty);
            ll_loginfeature_text = view.findViewById(R.id.ll_loginfeature_text);
            linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            rv_yourorder.setLayoutManager(linearLayoutManager);
            rv_yourorder.setHasFixedSize(true);
            swipelayout = view.findViewById(R.id.swipelayout);

            // Runs before the swipe and login listeners are set; the response arrives later,
            // asynchronously, through the observer.
            Func_LoadOrders();

            swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner stops at once, and a pull refreshes only the unread count, not
                    // the order list.
                    swipelayout.setRefreshing(false);
                    Func_AppInfo();
                }
            });

            // A null or empty ticketid skips marking a notification read.
            if (ticketid!=null&&!ticketid.equals("")){
                notifyselect();
            }

            ll_loginfeature_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    // Finishing the host activity leaves LoginActivity as the only screen started
                    // here.
                    getActivity().finish();
                }
            });

        }
        return view;
    }

//    if login .. my order list field will visible..
    private void Func_LoadOrders(){
        // A null or empty token counts as signed out, and the login prompt replaces both the list
        // and the empty-state view.
        if ((sharedPref.getString(Constants.JWT_TOKEN)==null || sharedPref.getString(Constants.JWT_TOKEN).equals(""))){
            ll_loginfeature.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            main_ll.setVisibility(View.GONE);
        }
        else{
            if (sharedPref.getString(Constants.JWT_TOKEN) != null) {
                Apicall_YourOrder();
            }
        }
    }

    //    Loads the user's orders, newest first, and scrolls to the selected ticket..
    private void Apicall_YourOrder() {
        // Hidden again as soon as any response arrives, whatever its status.
        loading_ll.setVisibility(View.VISIBLE);
        HashMap<String, String> hashMap = new HashMap<>();
        // The token is sent as the Auth header; Func_LoadOrders has already checked that it is
        // present.
        hashMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        Log.i("req-ur order-->", String.valueOf(hashMap.keySet()));
        System.out.println("==jwt---toke----" + (sharedPref.getString(Constants.JWT_TOKEN) != null));
        // The observer is bound to this fragment's lifecycle, like the other requests here.
        myOrderviewModel.getmyorderdata(hashMap).observe(this, new Observer<Response_MyOrderLatest>() {
            @Override
            public void onChanged(@Nullable Response_MyOrderLatest response_myOrderLatest) {
                System.out.println("===res=my order=" + response_myOrderLatest.toString());
                loading_ll.setVisibility(View.GONE);
                // Only status "1" and "0" change the layout; any other status leaves the views as
                // they were, with just the loader hidden.
                if (response_myOrderLatest.getStatus().equals("1")) {
                    if (response_myOrderLatest.getData().getOrderData().size()==0)
                    {
                        ll_empty.setVisibility(View.VISIBLE);
                        main_ll.setVisibility(View.GONE);
                    }
                    else {
                        ordersItemArrayList = response_myOrderLatest.getData().getOrderData();
                        main_ll.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        // Sorts in place in descending numeric order of ticket id, so ids "7",
                        // "30", "12" become 30, 12, 7. Each id goes through Integer.parseInt, so
                        // an id that is not a whole number throws NumberFormatException here.
                        Collections.sort(ordersItemArrayList, new Comparator<OrderDataItem>() {
                            @Override
                            public int compare(OrderDataItem o1, OrderDataItem o2) {

                                if (Integer.parseInt(o1.getTicketId())>Integer.parseInt(o2.getTicketId()))
                                {
                                    return -1;
                                }
                                else if (Integer.parseInt(o1.getTicketId())<Integer.parseInt(o2.getTicketId()))
                                {
                                    return 1;
                                }
                                else
                                {
                                    return 0;
                                }
                            }
                        });
                        // The adapter receives ticketid as well as the sorted list.
                        yourOrder_adapter = new YourOrder_Adapter(context, ordersItemArrayList,ticketid);
                        rv_yourorder.setAdapter(yourOrder_adapter);
                        // Runs after sorting, so the position matches what the adapter shows; when
                        // nothing matches it scrolls to the top.
                        linearLayoutManager.scrollToPosition(getTicketPosition(ticketid));
                    }
                }
                else if (response_myOrderLatest.getStatus().equals("0")) {
                    Log.i("-->res onstaus0==", response_myOrderLatest.toString());
                    Commons.hideProgress();
                    ll_empty.setVisibility(View.VISIBLE);
                    main_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Linear search by string equality over the sorted list that returns the first match, or 0
     * when the id is absent or the list is empty, so an unknown ticket leaves the top order in
     * view.
     */
    private int getTicketPosition(String ticketid){

        for (int i=0;i<ordersItemArrayList.size();i++){
            if (ordersItemArrayList.get(i).getTicketId().equals(ticketid)){

                return i;
            }
        }
        return 0;
    }


    /**
     * Sends the Auth token as a header and marks the notification whose id is ticketid as read by
     * sending is_unread "0".
     */
    public void notifyselect() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("notification_id", ticketid);
        bodyMap.put("is_unread", "0");

        myOrderviewModel.statuschange_notification(headerMap, bodyMap).observe(this, new Observer<Response_NotificationStatuschange>() {
            @Override
            public void onChanged(@Nullable Response_NotificationStatuschange response_notificationStatuschange) {
                Commons.hideProgress();
                System.out.println("---update quote--" + response_notificationStatuschange.message);
                if(response_notificationStatuschange.status.equals("1"))
                {
                    // The unread count is fetched again only after the server confirms the change,
                    // so the labels show the lowered count.
                    Func_AppInfo();
                }
                else if (response_notificationStatuschange.status.equals("0")) {

                }
            }
        });
    }

//     Refreshes the unread notification count shown in the home screen labels...
    private void Func_AppInfo() {
        // Always sends langname "en"; a signed-out user sends an empty Auth value rather than
        // leaving the key out.
        HashMap<String, String> hashMap = new HashMap<>();
        if ((sharedPref.getString(Constants.JWT_TOKEN)==null || sharedPref.getString(Constants.JWT_TOKEN).equals("")))
        {
            hashMap.put("Auth", "");
            hashMap.put("langname", "en");
        }
        else{
            hashMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
            hashMap.put("langname", "en");
        }

        myOrderviewModel.getAppInfodata(hashMap).observe(this, new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(@Nullable Response_AppInfo response_appInfo) {
                if (response_appInfo.getStatus().equals("1")) {
                    System.out.println("resp===app info===" + response_appInfo.toString());
                    // Stored in SharedPref whether or not a token exists, so the last count stays
                    // readable elsewhere.
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, response_appInfo.getData().getUnreadNotificationCount());
                    // Only a null token skips the label update; an empty token still updates them.
                    if (sharedPref.getString(Constants.JWT_TOKEN)!=null){
                        String unreadCount = response_appInfo.getData().getUnreadNotificationCount();
                        // Both labels are static fields of HomeActivity_searchimage_BottomButton,
                        // and both get the same text.
                        HomeActivity_searchimage_BottomButton.tv_notification_count.setText(unreadCount);
                        HomeActivity_searchimage_BottomButton.sidenav_notification_count.setText(unreadCount);
                    }
                } else if (response_appInfo.getStatus().equals("0")) {
                    System.out.println("res===" + response_appInfo.toString());
                }
            }
        });
    }
}
