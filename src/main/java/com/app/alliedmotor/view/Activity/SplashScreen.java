/*
 * Routes a launch of the app to the right screen while playing a circular reveal over the
 * background view. The view has no size until the first layout pass after onCreate, so the reveal
 * is started from a one-shot global layout listener. On each onResume the launch intent is read
 * twice: first its extras, where a post id starts a server lookup for an offer and a ticket id
 * jumps to the cart tab, then its data URI, where a view link with a query opens a new or
 * pre-owned car detail screen. Every path that opens another screen also finishes this one, except
 * the store fallback.
 */
package com.app.alliedmotor.view.Activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Notification.Response_Notification;
import com.app.alliedmotor.model.Notification.Service_FCMNotification;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.viewmodel.AppInfoviewModel;

import java.util.HashMap;

public class SplashScreen extends AppCompatActivity {

    AppInfoviewModel appInfoviewModel;
    SharedPref sharedPref;
    /**
     * Holds the post_id extra read in getIntentvalues, which OfferPage then sends in its request
     * and passes on as an extra, so it must be set first. It starts as an empty string but becomes
     * null when the extra is absent, because Bundle.getString returns null for a missing key.
     */
    String postid = "";
    /**
     * The view the reveal animates; hidden in onCreate and shown again once the reveal starts.
     */
    private View background;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen1);
        appInfoviewModel = ViewModelProviders.of(SplashScreen.this).get(AppInfoviewModel.class);
        context = this;
        background = findViewById(R.id.background);
        sharedPref = new SharedPref(context);

        // Only on a fresh start; when the activity is recreated with saved state, the reveal is
        // skipped.
        if (savedInstanceState == null) {
            // Kept hidden until the reveal begins, so the full view does not flash before the
            // animation grows it from a point.
            background.setVisibility(View.INVISIBLE);

            ViewTreeObserver viewTreeObserver = background.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // The reveal needs the view's measured bounds, which exist only after the first
                // layout pass; this listener fires at that point.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        circularRevealActivity();
                        // Removed at once so later layout passes do not start the animation again.
                        background.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        background.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

    }



    /**
     * Runs on the first start and again each time the screen returns to the foreground, so the
     * same intent's extras and link are read each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntentvalues();
        handleIntent(getIntent());
    }

    /**
     * Reads post_id and ticket_id from the launch extras. A post id starts the asynchronous offer
     * lookup; a ticket id opens the home screen with the "cart" and "2" tab extras and finishes
     * this screen.
     */
    public void getIntentvalues() {
        if (getIntent().getExtras() != null) {
            String ticketid = getIntent().getExtras().getString("ticket_id");
            postid = getIntent().getExtras().getString("post_id");
            System.out.println("===ticjetid---" + ticketid);
            System.out.println("===ticjetid---" + getIntent().getDataString());
            System.out.println("===ticjetid---" + getIntent().getData());

            if (postid != null || postid == "") {
                OfferPage();
            }

            // Started at once, unlike the offer lookup, so this navigation happens before any
            // server reply comes back.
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
     * Asks the package manager for a launch intent for the app's package id. If there is none, it
     * opens the store listing and this screen stays open. Otherwise it parses a car id from a VIEW
     * intent whose URI has a query.
     */
    private void handleIntent(Intent intent) {
        Intent launchIntent;
        PackageManager packageManager = this.getPackageManager();
        launchIntent = packageManager.getLaunchIntentForPackage("com.app.alliedmotor");
        if (launchIntent != null) {
            String appLinkAction = intent.getAction();
            Uri appLinkData = intent.getData();
            // A link with no query string is ignored, so deeplinkstring below is not null.
            if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null && appLinkData.getQuery() != null) {
                String lastSegment = appLinkData.getLastPathSegment();
                // The copy repeats the last path segment but keeps the query unchanged, and only
                // the query is read from it.
                Uri appData = Uri.parse(appLinkData.toString()).buildUpon()
                        .appendPath(lastSegment).build();
                System.out.println("--red===" + lastSegment);

                String deeplinkstring = appData.getQuery();
                // varient_id is checked first, so a query that holds both keys opens the new-car
                // screen.
                if (deeplinkstring.contains("varient_id")) {
                    String[] separated = deeplinkstring.split("varient_id=");
                    // The text after the last "varient_id=" up to the next parameter is the id. For
                    // example, "varient_id=42&x=1" gives "42".
                    String productid = separated[separated.length - 1].split("&")[0];

                    Intent detailIntent = new Intent(this, Car_Detail__Constarint_Activity1.class);
                    detailIntent.putExtra("carid", productid);
                    startActivity(detailIntent);
                    finish();
                } else if (deeplinkstring.contains("preowncar")) {
                    // Same extraction as above for the preowncar key; for example,
                    // "preowncar=7&x=1" gives "7".
                    String[] separated = deeplinkstring.split("preowncar=");
                    String productid = separated[separated.length - 1].split("&")[0];

                    Intent detailIntent = new Intent(this, PreOwnedCar_Detail_Activity.class);
                    detailIntent.putExtra("carid", productid);
                    startActivity(detailIntent);
                    finish();
                }
            }
        } else {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.alliedmotor"));
            startActivity(storeIntent);
        }
    }
    /**
     * Sends postid with the stored JWT as the Auth header. The offer page opens only on status
     * "1", and this screen then closes, so back does not reopen it.
     */
    private void OfferPage() {
        HashMap<String, String> map_header = new HashMap<String, String>();
        map_header.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("post_id", postid);

        new Service_FCMNotification(context, map_header, map, new ResponseInterface.FCMNotificationInterface() {
            @Override
            public void onFCMNotificationSuccess(Response_Notification response) {
                // Any other status is only printed; no screen opens and the splash stays.
                if (response.getStatus().equals("1")) {
                    // Each offer field comes from the response's notification data and is handed
                    // to OfferPage_Activity as an extra.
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

    /**
     * Converts dp to whole pixels for the current display density, truncating; for example, 64 dp
     * at density 3.0 gives 192 px.
     */
    private int getDips(int dps) {
        Resources r = getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
        return px;
    }


    /**
     * Grows the background from a circle of radius 0 centred 64 dp in from its bottom-right
     * corner, over 1.5 s. The final radius is the larger of width and height; for example, 1080 by
     * 1920 px gives 1920.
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

        circularReveal.setDuration(1500);
        background.setVisibility(View.VISIBLE);

        circularReveal.start();
    }

}
