/*
 * Shows a splash screen that refreshes the stored user details and, after a fixed delay, sends the
 * user to the home screen or to login. onCreate starts the app-info request at once. On a fresh
 * start it then hides the background, plays a circular reveal once layout is done, and starts a
 * thread that waits two seconds before reading the saved login status. View-model replies arrive
 * as LiveData observed by this activity and write the user's name, email, contact number and
 * unread count into shared preferences. Notification extras can lead to an offer page or the cart
 * tab, and back plays the reveal in reverse before closing.
 */
package com.app.alliedmotor.view.Activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.Notification.Response_Notification;
import com.app.alliedmotor.model.Notification.Service_FCMNotification;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.viewmodel.AppInfoviewModel;

import java.util.HashMap;

public class SplashScreen1 extends AppCompatActivity {

    AppInfoviewModel appInfoviewModel;
    SharedPref sharedPref;
    private View background;
    private Context context;
    /**
     * Holds the post_id extra read in getIntentvalues, which OfferPage then sends and passes on;
     * it becomes null when the extra is absent.
     */
    String postid = "";
    /**
     * Log tag for the permission check's verbose messages.
     */
    private static final String TAG = "102";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen1);

        appInfoviewModel = ViewModelProviders.of(SplashScreen1.this).get(AppInfoviewModel.class);
        context = this;
        sharedPref = new SharedPref(SplashScreen1.this);
        // Started before the layout work so the request runs while the reveal plays. It reads the
        // token through sharedPref, so sharedPref must be created first.
        Func_AppInfo();
        background = findViewById(R.id.background);
        // Only on a fresh start; after recreation with saved state, neither the reveal nor the
        // delayed navigation starts again.
        if (savedInstanceState == null) {
            background.setVisibility(View.INVISIBLE);
            final ViewTreeObserver viewTreeObserver = background.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // The reveal needs the view's measured size, which exists only after the first
                // layout pass; the listener removes itself so it runs once.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        circularRevealActivity();
                        background.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        background.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Starts the two-second timer alongside the reveal; navigation does not wait for the
            // animation to end.
            splashIntent();
        }

    }

    /**
     * Reads post_id and ticket_id from the launch extras. With a post id, a non-null stored token
     * leads to the offer lookup, and no token opens the notification list instead. A ticket id
     * opens the home screen on its cart tab and finishes this screen.
     */
    public void getIntentvalues() {
        if (getIntent().getExtras() != null) {
            String ticketid = getIntent().getExtras().getString("ticket_id");
            postid = getIntent().getExtras().getString("post_id");
            System.out.println("===ticjetid---" + ticketid);
            System.out.println("===ticjetid---" + getIntent().getDataString());
            System.out.println("===ticjetid---" + getIntent().getData());

            if (postid != null || postid == "") {
                if (sharedPref.getString(Constants.JWT_TOKEN)!=null) {
                    OfferPage();
                }else {
                    startActivity(new Intent(getApplicationContext(), NotificationList_Activity.class));
                    finish();
                }
            }

            if (ticketid != null) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity_searchimage_BottomButton.class);
                intent.putExtra("tabposition", "cart");
                intent.putExtra("position_tabs", "2");
                intent.putExtra("ticketid", ticketid);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Sends postid with the stored JWT as the Auth header. On status "1" it opens the offer page
     * with the notification's title, image, button and content fields and finishes this screen;
     * any other status is only printed.
     */
    private void OfferPage() {
        HashMap<String, String> map_header = new HashMap<String, String>();
        map_header.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("post_id", postid);

        new Service_FCMNotification(context, map_header, map, new ResponseInterface.FCMNotificationInterface() {
            @Override
            public void onFCMNotificationSuccess(Response_Notification response) {
                if (response.getStatus().equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), OfferPage_Activity.class);
                    intent.putExtra("postid", postid);
                    intent.putExtra("posttitle", response.getData().getNotificationData().getPostTitle());
                    intent.putExtra("imageurl", response.getData().getNotificationData().getThumbnailId());
                    intent.putExtra("buttontext", response.getData().getNotificationData().getButtonText());
                    intent.putExtra("buttonurl", response.getData().getNotificationData().getButtonUrl());
                    intent.putExtra("enablebutton", response.getData().getNotificationData().getEnnableButton());
                    intent.putExtra("postcontent", response.getData().getNotificationData().getPostContent());
                    intent.putExtra("shortdesc", response.getData().getNotificationData().getShortDescription());

                    startActivity(intent);
                    finish();
                } else {
                    System.out.println("===res" + response.toString());
                }
            }
        });
    }

    private void handleIntent(Intent intent) {
        String appLinkAction = intent.getAction();
        Uri appLinkData = intent.getData();
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
            String lastSegment = appLinkData.getLastPathSegment();
            Uri appData = Uri.parse(appLinkData.toString()).buildUpon().appendPath(lastSegment).build();
            System.out.println("--red===" + lastSegment);

            String deeplinkstring = appData.getQuery();
            int index = deeplinkstring.indexOf("=");
            if (index == -1) {
                System.out.println("");
            }

            String before_substring = deeplinkstring.substring(0, index);
            System.out.println("Substring----" + before_substring);

            String after_substring = deeplinkstring.substring(index + 1);
            System.out.println("Substring after separator = " + deeplinkstring.substring(index + 1));
//==new carid==
            if (before_substring.equals("carId")) {
                Intent detailIntent = new Intent(this, Car_Detail__Constarint_Activity1.class);
                detailIntent.putExtra("carid", after_substring);
                startActivity(detailIntent);
                finish();
//==preowned Car==
            } else if (before_substring.equals("preownedId")) {
                Intent detailIntent = new Intent(this, PreOwnedCar_Detail_Activity.class);
                detailIntent.putExtra("carid", after_substring);
                startActivity(detailIntent);
                finish();
            }
        }
    }

    /**
     * On API 23 and above it checks the runtime permission and, if it is missing, asks for it with
     * request code 1 and returns false. The user's answer arrives later, so false means not yet
     * granted rather than refused. Below API 23 it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * Builds the request map. A saved token that is non-null and non-empty is sent as Auth and
     * also starts the separate user profile request. Otherwise Auth is sent as an empty string.
     * langname is "en" in both cases.
     */
    private void Func_AppInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
            if (sharedPref.getString(Constants.JWT_TOKEN) != null) {
                map.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
                map.put("langname", "en");
                Method_UserProfile();
            }
        } else {
            map.put("Auth", "");
            map.put("langname", "en");
        }

        // Observed with this activity as owner, so the callback stops once the activity is
        // destroyed. Status "1" saves the four values and "0" is only printed; any other status
        // changes nothing.
        appInfoviewModel.getAppInfodata(map).observe(this, new Observer<Response_AppInfo>() {
            @Override
            public void onChanged(Response_AppInfo response_appInfo) {
                if (response_appInfo.getStatus().equals("1")) {
                    System.out.println("resp===app info===" + response_appInfo.toString());
                    // Name and email are also written by the user profile callback, so whichever
                    // reply arrives last sets them.
                    sharedPref.setString(Constants.PREF_USERNAME, response_appInfo.getData().getUserName());
                    sharedPref.setString(Constants.PREF_USERMAIL, response_appInfo.getData().getUserEmail());
                    sharedPref.setString(Constants.MOBILENO, response_appInfo.getData().getOptions_whatsapp_2_number());
                    sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, response_appInfo.getData().getUnreadNotificationCount());
                } else if (response_appInfo.getStatus().equals("0")) {
                    System.out.println("res===" + response_appInfo.toString());
                }
            }
        });
    }

    /**
     * Grows the background from radius 0 at a point 64 dp in from its bottom-right corner to the
     * larger of its width and height, over 1.2 s.
     */
    private void circularRevealActivity() {

        int cx = background.getRight() - getDips(64);
        int cy = background.getBottom() - getDips(64);

        float finalRadius = Math.max(background.getWidth(), background.getHeight());

        Animator circularReveal = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal = ViewAnimationUtils.createCircularReveal(
                    background,
                    cx,
                    cy,
                    0,
                    finalRadius);
        }

        circularReveal.setDuration(1200);
        background.setVisibility(View.VISIBLE);
        circularReveal.start();

    }

    /**
     * Converts dp to whole pixels for the display density, truncating; for example, 44 dp at
     * density 2.0 gives 88 px.
     */
    private int getDips(int dps) {
        Resources r = getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
        return px;
    }

    /**
     * After about two seconds on a new thread, routes by PREF_LOGIN_STATUS. A null value opens
     * login. "1" opens home. An empty or single-space value, or any other value, opens nothing and
     * leaves the splash on screen.
     */
    public void splashIntent() {
        Thread thread = new Thread() {
            public void run() {
                try {
                    // An interrupt ends the wait early; the finally block still routes the user.
                    sleep(2000);
                } catch (Exception e) {
                } finally {
                    System.out.println("--token==nstatus=" + sharedPref.getString(Constants.PREF_LOGIN_STATUS));
                    if (sharedPref.getString(Constants.PREF_LOGIN_STATUS) != null) {
                        if (sharedPref.getString(Constants.PREF_LOGIN_STATUS).equals("") || sharedPref.getString(Constants.PREF_LOGIN_STATUS).equals(" ")) {
                            Log.e("Valid--->", "Empty data");
                            System.out.println("--token==nstatus=e,pytrrrrr==========" + sharedPref.getString(Constants.PREF_LOGIN_STATUS));
                        } else if (sharedPref.getString(Constants.PREF_LOGIN_STATUS).equals("1")) {
                            System.out.println("--token==nstatus=valid=======" + sharedPref.getString(Constants.PREF_LOGIN_STATUS));
                            Log.e("Valid--->", "present data");
                            Intent intent = new Intent(SplashScreen1.this, HomeActivity_searchimage_BottomButton.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Log.e("Valid--->", "Empty null");
                        Intent intent = new Intent(SplashScreen1.this, LoginActivity.class);
                        // CLEAR_TOP brings an existing login screen in the task forward and
                        // removes the activities above it; NEW_TASK is set with it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        };
        thread.start();
    }

    /**
     * On API 21 and above, the reveal runs in reverse, from the larger side down to radius 0
     * around a point 44 dp in from the right and bottom, over 0.7 s. Older versions use the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int finalRadius = Math.max(background.getWidth(), background.getHeight());
            int cx = background.getWidth() - getDips(44);
            int cy = background.getBottom() - getDips(44);
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(background, cx, cy, finalRadius, 0);
            circularReveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The activity finishes only here, so the shrink is seen before the screen
                    // closes.
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            circularReveal.setDuration(700);
            circularReveal.start();
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Requests the profile with the saved token as Auth. Each reply overwrites the stored email
     * and display name.
     */
    private void Method_UserProfile() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        System.out.println("dhh---------");
        appInfoviewModel.getuserprofiledata(map).observe(this, new Observer<Response_UserProfile>() {
            @Override
            public void onChanged(Response_UserProfile response) {
                System.out.println("===res=user_profile==" + response.toString());
                sharedPref.setString(Constants.PREF_USERMAIL, response.getData().getUserDetails().getUserEmail());
                sharedPref.setString(Constants.PREF_USERNAME, response.getData().getUserDetails().getDisplayName());
            }
        });
    }
}
