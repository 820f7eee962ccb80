/*
 * Lists the user's order chats, newest ticket first, and opens a WhatsApp conversation with a
 * support number on tap. Apicall_YourOrder runs once per retained root. Func_AppInfo and
 * Method_UserProfile run on each onCreateView, and Method_UserProfile also runs on each onResume.
 * Their observers write the support and contact numbers into SharedPref. Func_LoginorNot then
 * copies one of those saved numbers into st_contact: the profile WhatsApp number when a JWT is
 * stored, MOBILENO otherwise. The general-chat card sends to st_contact through WhatsApp, or opens
 * the WhatsApp store page when the app is not installed.
 */
package com.app.alliedmotor.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.MyOrderLatest.OrderDataItem;
import com.app.alliedmotor.model.MyOrderLatest.Response_MyOrderLatest;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.view.Adapter.ChatOrder_Adapter;
import com.app.alliedmotor.viewmodel.HomeActivityViewModel;
import com.app.alliedmotor.viewmodel.MyOrderviewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Chat_Fragment extends Fragment {
    private Context context;
    View root;
    ImageView back_setting;
    CardView cv_generalchat;
    RecyclerView rv_orderchats;
    LinearLayoutManager linearLayoutManager;
    LinearLayout ll_empty;
    MyOrderviewModel myOrderviewModel;
    LinearLayout loading_ll, main_ll;
    ArrayList<OrderDataItem> ordersItemArrayList = new ArrayList<>();
    ChatOrder_Adapter chatOrder_adapter;
    SharedPref sharedPref;
    HomeActivityViewModel homeActivityViewModel;
    /**
     * The phone number put into the WhatsApp link. It stays empty until Func_LoginorNot runs.
     */
    String st_contact = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // root is kept across view recreation, so this block runs once per fragment instance. The
        // order list is fetched and the recycler set up only the first time.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_chat_linear, container, false);

            // Both ViewModels are scoped to this fragment and survive view recreation with root.
            myOrderviewModel = ViewModelProviders.of(this).get(MyOrderviewModel.class);
            homeActivityViewModel = ViewModelProviders.of(this).get(HomeActivityViewModel.class);

            FragmentActivity activity = getActivity();
            context = activity;
            sharedPref = new SharedPref(activity);

            findbyview();

            Apicall_YourOrder();

            back_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // Func_AppInfo and Method_UserProfile store their numbers only when their responses
        // arrive, so Func_LoginorNot reads the values saved by earlier responses; a tap on general
        // chat reads them again.
        Func_AppInfo();
        Method_UserProfile();
        Func_LoginorNot();

        // Set on every onCreateView call. The new listener replaces the previous one on the same
        // retained card.
        cv_generalchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refreshed number lands in preferences later; this tap sends to the number
                // saved by the latest response.
                Func_AppInfo();
                Func_LoginorNot();
                try {
                    // The message is a single space, which URL encoding turns into "+". UTF-8 is
                    // always supported by Java, so the catch is not reached in practice.
                    sendMessageToWhatsAppContact1(" ");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        return root;
    }

    private void Method_UserProfile() {
        HashMap<String, String> headers = new HashMap<>();
        // The stored JWT is sent as is, even when empty.
        headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        // Each call registers another observer on the LiveData that getuserprofiledata returns. It
        // is called from onCreateView and again from onResume, so one opening of the screen
        // registers it twice.
        homeActivityViewModel.getuserprofiledata(headers).observe(getViewLifecycleOwner(), new Observer<Response_UserProfile>() {
            @Override
            public void onChanged(Response_UserProfile response_userProfile) {
                System.out.println("===res=user_profile==" + response_userProfile.toString());
                // These values are saved without checking the status. tv_whatsapp_value is the
                // number Func_LoginorNot picks when a token is stored.
                sharedPref.setString(Constants.tv_mobile_value, response_userProfile.getData().getSupport().getMobile());
                sharedPref.setString(Constants.tv_whatsapp_value, response_userProfile.getData().getSupport().getWhatsapp());
                sharedPref.setString(Constants.PREF_USERNAME, response_userProfile.getData().getUserDetails().getDisplayName());
                sharedPref.setString(Constants.PREF_USERMAIL, response_userProfile.getData().getUserDetails().getUserEmail());
                sharedPref.setString(Constants.PREF_SEEKBAR_STATUS, response_userProfile.getData().getUserDetails().getNotificationStatus());
            }
        });

    }

    private void sendMessageToWhatsAppContact1(String message) throws UnsupportedEncodingException {
        // Only when WhatsApp is found is the link opened inside it. Otherwise the user lands on
        // its store page.
        if (appInstalledOrNot("com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setPackage("com.whatsapp");

            String url = "https://api.whatsapp.com/send?phone=" + st_contact + "&text=" + URLEncoder.encode(message, "UTF-8");

            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);

        } else {
            // NEW_TASK lets the store page open as its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
            startActivity(intent);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false. Any found package maps to true.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * For a non-null, non-empty token, st_contact becomes the profile WhatsApp number. Otherwise
     * it becomes MOBILENO. It reads preferences as they stand now, not responses still in flight.
     */
    private void Func_LoginorNot() {
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals(null) && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
            if (sharedPref.getString(Constants.JWT_TOKEN) != null) {
                st_contact = sharedPref.getString(Constants.tv_whatsapp_value);
            }
        } else {
            st_contact = sharedPref.getString(Constants.MOBILENO);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (root != null) {
            ViewGroup parentViewGroup = (ViewGroup) root.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    private void findbyview() {
        back_setting = root.findViewById(R.id.back_setting);
        cv_generalchat = root.findViewById(R.id.cv_generalchat);
        rv_orderchats = root.findViewById(R.id.rv_orderchats);

        // A vertical list, top to bottom.
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv_orderchats.setLayoutManager(linearLayoutManager);
        rv_orderchats.setHasFixedSize(true);
    }

    private void Apicall_YourOrder() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        Log.i("req-ur order-->", String.valueOf(headers.keySet()));
        // Observed with this fragment as lifecycle owner, as the retained root lives as long as the
        // fragment does.
        myOrderviewModel.getmyorderdata(headers).observe(this, new Observer<Response_MyOrderLatest>() {
            @Override
            public void onChanged(Response_MyOrderLatest my_orders_response) {
                System.out.println("===res=my chats=" + my_orders_response.toString());
                if (my_orders_response.getStatus().equals("1")) {
                    ordersItemArrayList = my_orders_response.getData().getOrderData();
                    // Sorts by ticket id as integers, largest first. For example, ids "7", "30"
                    // and "12" come out as 30, 12, 7. A null or non-numeric id makes parseInt
                    // throw NumberFormatException.
                    Collections.sort(ordersItemArrayList, new Comparator<OrderDataItem>() {
                        @Override
                        public int compare(OrderDataItem o1, OrderDataItem o2) {
                            return Integer.parseInt(o1.getTicketId()) > Integer.parseInt(o2.getTicketId()) ? -1 : (Integer.parseInt(o1.getTicketId()) < Integer.parseInt(o2.getTicketId())) ? 1 : 0;
                        }
                    });
                    // A new adapter is built on each status "1" emission and replaces the previous
                    // one.
                    chatOrder_adapter = new ChatOrder_Adapter(context, ordersItemArrayList);
                    rv_orderchats.setAdapter(chatOrder_adapter);
                } else if (my_orders_response.getStatus().equals("0")) {
                    Log.i("-->res onstaus0==", my_orders_response.toString());
                    // On status "0" the list keeps whatever it showed before, and only
                    // hideProgress is called.
                    Commons.hideProgress();
                }
            }
        });
    }

    private void Func_AppInfo() {
        HashMap<String, String> headers = new HashMap<>();
        // A logged-out user sends an empty Auth header. langname is "en" either way.
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
            headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
            headers.put("langname", "en");
        } else {
            headers.put("Auth", "");
            headers.put("langname", "en");
        }

        myOrderviewModel.getAppInfodata(headers).observe(getViewLifecycleOwner(), new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(Response_AppInfo response_appInfo) {
                if (response_appInfo.getStatus().equals("1")) {
                    System.out.println("resp===app info===" + response_appInfo.toString());
                    // The unread count is saved on every status "1" response, logged in or not.
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, response_appInfo.getData().getUnreadNotificationCount());

                    // Logged in: MOBILENO starts as the WhatsApp 2 number. If the unread count is
                    // anything but "0", it is overwritten with the contact phone number. For
                    // example, "3" unread stores the contact phone and "0" keeps the WhatsApp 2
                    // number. Within this class, MOBILENO is read only by Func_LoginorNot's
                    // logged-out branch.
                    if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
                        sharedPref.setString(Constants.MOBILENO, response_appInfo.getData().getOptions_whatsapp_2_number());
                        if (!response_appInfo.getData().getUnreadNotificationCount().equals("0")) {
                            sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, response_appInfo.getData().getUnreadNotificationCount());
                            sharedPref.setString(Constants.MOBILENO, response_appInfo.getData().getOptionsContactPhoneNumber());
                        }

                    } else {
                        // Logged out: MOBILENO is always the WhatsApp 2 number, which
                        // Func_LoginorNot then uses for st_contact.
                        sharedPref.setString(Constants.MOBILENO, response_appInfo.getData().getOptions_whatsapp_2_number());
                    }
                } else if (response_appInfo.getStatus().equals("0")) {
                    System.out.println("res===" + response_appInfo.toString());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, adding another profile observer and rewriting the saved support
        // numbers and user details when it responds.
        Method_UserProfile();
    }
}
