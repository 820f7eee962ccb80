/*
 * Shows one offer post: a title, an image, short and long text, and an optional action button that
 * opens OfferWebview with the post's button URL. The post either arrives whole in the launching
 * intent's extras or, when only a "postid_fcm" extra is present, is fetched by post id, and the
 * views are refilled once the reply comes. Either way the post id is then reported through the
 * view model, and a reply status of "1" triggers a refresh of the stored user details and unread
 * notification count.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.Notification.Response_Notification;
import com.app.alliedmotor.model.Notification.Service_FCMNotification;
import com.app.alliedmotor.model.OfferNotify_change.Response_OfferNotify;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.viewmodel.AppInfoviewModel;
import com.bumptech.glide.Glide;

import java.util.HashMap;

public class OfferPage_Activity extends AppCompatActivity {
    ImageView back_img,carimage;
    Context context;
    CustomTextViewSemiBold offer_title;
    CustomRegularButton bt_button;
    SharedPref sharedPref;
    AppInfoviewModel appInfoviewModel;
    CustomTextViewSemiBold tv_short_desc_value;
    CustomRegularTextview tv_long_desc_value;
    LinearLayout loading_ll,ll_longcontent,ll_short_content;
    /**
     * Post fields start as empty strings so Function_Set can run before a fetched post arrives,
     * and each empty value hides its section.
     */
    String imgeurl="",enablebutton="",buttontext="",shortdesc="", longdesc ="",posttitle="",buttonurl="";
    /**
     * Post id taken from either the "postid_fcm" or the "postid" extra; it is sent in both the
     * fetch and the status update.
     */
    String res_postid="";
    CardView cv_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_page_);
        appInfoviewModel = ViewModelProviders.of(this).get(AppInfoviewModel.class);
        context=this;
        sharedPref = new SharedPref(this);
        if (getIntent()!=null){
            // Only the id comes with this extra, so the post's other fields are requested from the
            // server and filled in by the callback.
            if (getIntent().getStringExtra("postid_fcm")!=null){
                res_postid=getIntent().getExtras().getString("postid_fcm");
                OfferPage();
            }else {
                // Otherwise every displayed field is read from the intent extras under these keys.
                res_postid=getIntent().getStringExtra("postid");
                posttitle=getIntent().getStringExtra("posttitle");
                imgeurl=getIntent().getStringExtra("imageurl");
                buttontext=getIntent().getStringExtra("buttontext");
                enablebutton=getIntent().getStringExtra("enablebutton");
                longdesc=getIntent().getStringExtra("postcontent");
                shortdesc=getIntent().getStringExtra("shortdesc");
                buttonurl=getIntent().getStringExtra("buttonurl");
            }
        }
        // Views must be bound before Function_Set writes into them; offerselected then reports the
        // post id on either path.
        findviews();
        Function_Set();
        offerselected();
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the default back handling, the notification list is started and this
                // screen finished, so back leads to the list.
                onBackPressed();
                Intent listIntent = new Intent(OfferPage_Activity.this, NotificationList_Activity.class);
                startActivity(listIntent);
                finish();
            }
        });
        bt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current button URL, which may have come from the extras or from the
                // fetch.
                Intent intent = new Intent(OfferPage_Activity.this,OfferWebview.class);
                intent.putExtra("buttonurl",buttonurl);
                startActivity(intent);
            }
        });

    }
    private void OfferPage() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("post_id", res_postid);
        // The JWT goes in the "Auth" header map and the post id in the body. This callback copies
        // the values into fields and shows them with Function_Set.
        new Service_FCMNotification(context, headers, body, new ResponseInterface.FCMNotificationInterface() {
            @Override

            public void onFCMNotificationSuccess(Response_Notification res) {
                // Only status "1" replaces the fields; any other status leaves them as they were
                // and just logs the response.
                if (res.getStatus().equals("1")) {
                    posttitle= res.getData().getNotificationData().getPostTitle();
                    imgeurl=res.getData().getNotificationData().getThumbnailId();
                    buttontext=res.getData().getNotificationData().getButtonText();
                    buttonurl= res.getData().getNotificationData().getButtonUrl();
                    enablebutton=res.getData().getNotificationData().getEnnableButton();
                    longdesc= res.getData().getNotificationData().getPostContent();
                    shortdesc= res.getData().getNotificationData().getShortDescription();
                    Function_Set();
                } else {
                    System.out.println("===res" + res.toString());
                }
            }
        });
    }

    /**
     * Reports the post id with the JWT to the view model's offer status call, observed for this
     * activity's lifecycle.
     */
    private void offerselected() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        HashMap<String, String> postmap = new HashMap<>();
        postmap.put("post_id",res_postid);
        appInfoviewModel.statuschange_offer(map,postmap).observe(this, new Observer<Response_OfferNotify>() {
            @Override

            public void onChanged(Response_OfferNotify res) {
                // The progress indicator is hidden on any reply; only status "1" leads on to
                // Func_AppInfo, and "0" does nothing.
                Commons.hideProgress();
                System.out.println("---update quote--" + res.message);
                if (res.status.equals("1")) {
                    Func_AppInfo();
                } else if (res.status.equals("0")) {
                }
            }
        });

    }

    /**
     * Fetches app info and caches the user name, email, a WhatsApp number and the unread
     * notification count in SharedPref for other screens to read.
     */
    private void Func_AppInfo() {

        HashMap<String, String> headers = new HashMap<String, String>();
        // Without a stored token the Auth header is sent as an empty string; langname is "en" in
        // both branches.
        if (sharedPref.getString(Constants.JWT_TOKEN)==null|| sharedPref.getString(Constants.JWT_TOKEN).equals("")){
            headers.put("Auth","");
            headers.put("langname","en");
        }else {
            if (sharedPref.getString(Constants.JWT_TOKEN)!=null){
                headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
                headers.put("langname","en");
            }
        }
        appInfoviewModel.getAppInfodata(headers).observe(this, new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(Response_AppInfo responseAppInfo) {
                if (responseAppInfo.getStatus().equals("1")){
                    System.out.println("resp===app info==="+responseAppInfo.toString());
                    sharedPref.setString(Constants.PREF_USERNAME, responseAppInfo.getData().getUserName());
                    sharedPref.setString(Constants.PREF_USERMAIL, responseAppInfo.getData().getUserEmail());
                    sharedPref.setString(Constants.MOBILENO, responseAppInfo.getData().getOptions_whatsapp_2_number());
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION,responseAppInfo.getData().getUnreadNotificationCount());

                }else if (responseAppInfo.getStatus().equals("0")){
                    System.out.println("res==="+responseAppInfo.toString());
                }
            }
        });
    }

    /**
     * Copies the current field values into the views; it can run more than once because each call
     * sets visibility both ways.
     */
    private void Function_Set() {
        offer_title.setText(posttitle);
        // The image card shows only for a non-null, non-empty URL, which Glide loads into
        // carimage.
        if (imgeurl!=null&&!imgeurl.equals("")){
            cv_image.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgeurl).into(carimage);
        }else {
            cv_image.setVisibility(View.GONE);
        }
        // The button needs a URL, a label and an enable flag other than "0". For example, a set
        // URL, text "Book" and flag "1" show a button reading "Book", while flag "0" hides it
        // whatever the other values are.
        if (buttonurl.equals("")||buttontext.equals("")||enablebutton.equals("0")){
            bt_button.setVisibility(View.GONE);
        }else {
            bt_button.setVisibility(View.VISIBLE);
            bt_button.setText(buttontext);
        }
        // Empty sections are hidden and filled ones shown, so a second call after the fetch
        // shows what the first call hid.
        if (shortdesc.equals("")){
            ll_short_content.setVisibility(View.GONE);
        }else {
            ll_short_content.setVisibility(View.VISIBLE);
            tv_short_desc_value.setText(shortdesc);
        }
        if (longdesc.equals("")){
            ll_longcontent.setVisibility(View.GONE);
        }else {
            ll_longcontent.setVisibility(View.VISIBLE);
            tv_long_desc_value.setText(longdesc);
        }

    }

    private void findviews() {
        back_img = findViewById(R.id.back_img);
        carimage = findViewById(R.id.carimage);
        offer_title = findViewById(R.id.offer_title);
        tv_short_desc_value = findViewById(R.id.tv_short_desc_value);
        tv_long_desc_value = findViewById(R.id.tv_long_desc_value);
        bt_button = findViewById(R.id.bt_button);
        cv_image = findViewById(R.id.cv_image);
        ll_short_content = findViewById(R.id.ll_short_content);
        ll_longcontent = findViewById(R.id.ll_longcontent);

    }
}
