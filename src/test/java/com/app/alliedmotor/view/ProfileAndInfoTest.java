/*
 * Drives the profile, phone verification, spare parts, info page, logout and drawer screens end to
 * end under Robolectric against the backend, checking views, dialogs, toasts, stored preferences
 * and started intents. Tests that need a logged-in user call signUp first, which runs the sign-up
 * and OTP view models directly and stores the returned token. Screens are then reached as a user
 * would reach them: fromAccount builds the home screen on its account panel and taps a row, and
 * next builds the started activity from the queued intent. Asynchronous results are awaited with
 * waitFor, and alerts are told apart by comparing the latest dialog before and after a tap.
 */
package com.app.alliedmotor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.alliedmotor.AppTestBase;
import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.view.Activity.ContactUs_Activity;
import com.app.alliedmotor.view.Activity.Faq_Activity;
import com.app.alliedmotor.view.Activity.HomeActivity_searchimage_BottomButton;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Activity.MyProfile_Activity;
import com.app.alliedmotor.view.Activity.NewCar_Tablayout_Activity_static;
import com.app.alliedmotor.view.Activity.NotificationList_Activity;
import com.app.alliedmotor.view.Activity.OTPVerification_Activity_MyProfile;
import com.app.alliedmotor.view.Activity.OTPVerification_SignupActivity;
import com.app.alliedmotor.view.Activity.PrivacyPolicy_Activity;
import com.app.alliedmotor.view.Activity.Signup_Activity;
import com.app.alliedmotor.view.Activity.SpareParts_Activity;
import com.app.alliedmotor.view.Activity.TermsCondition;
import com.app.alliedmotor.viewmodel.CarDetailviewModel;
import com.app.alliedmotor.viewmodel.ProfileUpdateviewModel;
import com.app.alliedmotor.viewmodel.SignupviewModel;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;
import com.countrycodepicker.CountryPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

/** Profile, phone verification, spare parts, info pages, logout and the drawer, through the screens. */
public class ProfileAndInfoTest extends AppTestBase {

    /**
     * Set by signUp and read by fromAccount, openOtpScreen and the tests; token stays null in
     * tests that never sign up, which makes fromAccount skip its wait for the stored email.
     */
    private String email, mobile, token;

    /** Signs up a fresh individual user through the sign-up calls and stores the login. */
    private void signUp() {
        long n = System.nanoTime() % 10_000_000L;
        email = "p" + n + "@example.com";
        mobile = String.format("+97155%07d", n);
        HashMap<String, String> body = map("first_name", "Omar", "last_name", "Test", "user_email", email, "mobile_number", mobile,
                "user_type", "individual", "company_name", "Omar Co", "company_role", "Owner",
                "enable_newsletter", "0", "password", "Omar@2024", "otp_type", "phone");
        // The sign-up response carries the OTP code itself; copying it into mo_otp_token lets user
        // creation proceed without any SMS arriving.
        body.put("mo_otp_token", await(new SignupviewModel().getSignupData(body)).getData().getOtpData().getCode());
        body.put("device_id", "");
        body.put("device_type", "Android");
        // User creation takes the same body plus the code and device fields; the token it returns
        // is what storeLogin saves, so later screens open as this user.
        token = await(new VerifyOTPviewModel().getusercreation(body)).commonArr.token;
        storeLogin(token);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs the whole start-up lifecycle so views exist and are laid out before the
        // caller clicks; a null intent becomes a plain explicit intent for cls.
        return Robolectric.buildActivity(cls, intent == null ? new Intent(context, cls) : intent).setup().get();
    }

    /** Opens the screen that from started last, after checking it is cls. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // the following start; if nothing was started the next line throws on null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building from the started intent itself carries its extras into the new screen, as on a
        // device.
        return start(cls, next);
    }

    /** Taps row in the home screen's account panel and opens the screen it starts. */
    private <T extends Activity> T fromAccount(int row, Class<T> cls) {
        Activity home = start(HomeActivity_searchimage_BottomButton.class, new Intent(context,
                HomeActivity_searchimage_BottomButton.class).putExtra("tabposition", "useraccount"));
        // With a logged-in user, waits until the stored email equals the signed-up one, so the
        // account panel has loaded this user before a row is tapped.
        if (token != null) waitFor(() -> email.equals(new SharedPref(context).getString(Constants.PREF_USERMAIL)));
        home.findViewById(row).performClick();
        return next(home, cls);
    }

    private MyProfile_Activity openProfile() {
        MyProfile_Activity p = fromAccount(R.id.ll_profile, MyProfile_Activity.class);
        // The fields are filled from a server call; loading_ll turning GONE is taken as the sign
        // that they now hold the server's values.
        waitFor(() -> p.findViewById(R.id.loading_ll).getVisibility() == View.GONE);
        return p;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * For a platform AlertDialog the shadow's message is read, for the app's own dialog the
     * txtInstructionDialog text; with no dialog or no such view it returns an empty string, so
     * callers can compare with equals without a null check.
     */
    private static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) return String.valueOf(shadowOf((AlertDialog) d).getMessage());
        TextView t = d == null ? null : d.findViewById(R.id.txtInstructionDialog);
        return t == null ? "" : t.getText().toString();
    }

    /** Taps the view and waits for a new alert that says msg. */
    private void tapAndAlert(Activity a, int id, String msg) {
        // Remembering the previous dialog means an old alert with the same text cannot satisfy the
        // wait; only a dialog shown after this click counts.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(id).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && msg.equals(alert()));
    }

    @Test
    public void profileIsFilledFromTheServerAndAnEditIsSaved() {
        signUp();
        MyProfile_Activity p = openProfile();
        assertEquals("Omar", text(p, R.id.et_firstname));
        assertEquals(email, text(p, R.id.et_emailid));
        // substring(4) drops +971, so the form is expected to show the number without its country
        // code, e.g. +971550000042 becomes 550000042.
        assertEquals(mobile.substring(4), text(p, R.id.et_mobile));
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_companyset).getVisibility());
        assertFalse(p.findViewById(R.id.et_mobile).isEnabled());
        type(p, R.id.et_lastname, "Edited");
        type(p, R.id.et_company_name, "New Co");
        tapAndAlert(p, R.id.bt_update, "Your profile has been updated");
        // Reopening refetches the profile from the server, so matching values show the edit was
        // saved there and not only kept in the form.
        MyProfile_Activity again = openProfile();
        assertEquals("Edited", text(again, R.id.et_lastname));
        assertEquals("New Co", text(again, R.id.et_company_name));
    }

    @Test
    public void profileFormAlertsAndServerRefusal() {
        signUp();
        MyProfile_Activity p = openProfile();
        // The tap adds the picker fragment; idling the main looper lets its transaction commit
        // before the lookup by tag.
        p.findViewById(R.id.activity_signup_mobile_no_LAY1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER") instanceof CountryPicker);
        // Each step keeps the earlier bad input, so the sequence also shows which alert wins when
        // several fields are wrong at once.
        type(p, R.id.et_company_name, "");
        tapAndAlert(p, R.id.bt_update, "Please enter Company name");
        type(p, R.id.et_emailid, "not-an-email");
        tapAndAlert(p, R.id.bt_update, "Please Enter Valid Maild-id");
        for (int id : new int[]{R.id.et_firstname, R.id.et_lastname, R.id.et_emailid, R.id.et_mobile}) type(p, id, "");
        tapAndAlert(p, R.id.bt_update, "Please enter Details");
        type(p, R.id.et_lastname, "Test");
        tapAndAlert(p, R.id.bt_update, "Please enter Username");
        // an email that belongs to another account is refused by the server with a toast
        type(p, R.id.et_firstname, "Omar");
        type(p, R.id.et_emailid, "sam@example.com");
        type(p, R.id.et_mobile, mobile.substring(4));
        type(p, R.id.et_company_name, "Omar Co");
        // All form checks pass now, so the request reaches the server; the refusal is a toast
        // rather than a dialog, hence no tapAndAlert.
        p.findViewById(R.id.bt_update).performClick();
        waitFor(() -> "This email is already used by another account".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A fresh user whose mobile was changed, so the profile shows "not verified"; returns the OTP screen. */
    private OTPVerification_Activity_MyProfile openOtpScreen() {
        signUp();
        // Only the prefix changes and the seven-digit tail stays, e.g. +971550000042 becomes
        // +971560000042, a different number for the same user.
        String newMobile = mobile.replace("+97155", "+97156");
        HashMap<String, String> body = map("first_name", "Omar", "last_name", "Test", "user_email", email, "mobile_number", newMobile,
                "user_type", "individual", "company_name", "Omar Co", "company_role", "Owner", "work_phone_number", "");
        // The update is sent straight through the view model with the Auth header; status "1"
        // means it was accepted, and the changed number is what leaves the profile unverified.
        assertEquals("1", await(new ProfileUpdateviewModel().getProfileupdateData(map("Auth", token), body)).getStatus());
        // Later helpers and assertions must expect the new number.
        mobile = newMobile;
        MyProfile_Activity p = openProfile();
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_notverfied).getVisibility());
        assertTrue(p.findViewById(R.id.et_mobile).isEnabled());
        p.findViewById(R.id.tv_notverfied).performClick();
        // The screen is started asynchronously after the tap, so the wait peeks without consuming,
        // leaving the intent for next.
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        OTPVerification_Activity_MyProfile otp = next(p, OTPVerification_Activity_MyProfile.class);
        shadowOf(otp).getNextStartedActivity(); // the system's permission request
        return otp;
    }

    @Test
    public void phoneIsVerifiedByOtpFromTheProfile() {
        OTPVerification_Activity_MyProfile otp = openOtpScreen();
        // The screen asks for the SMS permission that its auto-fill needs.
        assertEquals(Arrays.asList(Manifest.permission.RECEIVE_SMS), Arrays.asList(shadowOf(otp).getLastRequestedPermission().requestedPermissions));
        // In the default mode the field opens already holding a four-character code.
        assertEquals(4, text(otp, R.id.otppinfield).length());
        // A resend in production mode leaves the new code to the SMS; in development mode it fills it in.
        System.setProperty("backend.devMode", "false");
        try {
            // Two characters go in first, so an empty field afterwards shows the resend cleared it
            // rather than never filling it.
            type(otp, R.id.otppinfield, "12");
            otp.findViewById(R.id.tv_resent_otp).performClick();
            waitFor(() -> text(otp, R.id.otppinfield).isEmpty());
        } finally {
            System.clearProperty("backend.devMode");
        }
        // Back in development mode, a resend fills the field with the new four-digit code, which
        // the submit then checks.
        otp.findViewById(R.id.tv_resent_otp).performClick();
        waitFor(() -> text(otp, R.id.otppinfield).length() == 4);
        tapAndAlert(otp, R.id.bt_submit, "Your mobile number is verified");
        // A successful verification finishes the OTP screen.
        assertTrue(otp.isFinishing());
        MyProfile_Activity p = openProfile();
        assertEquals(View.VISIBLE, p.findViewById(R.id.approval_tick).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.tv_notverfied).getVisibility());
    }

    @Test
    public void otpAlertsAndARefusedNumber() {
        OTPVerification_Activity_MyProfile otp = openOtpScreen();
        type(otp, R.id.otppinfield, "");
        tapAndAlert(otp, R.id.bt_submit, "Please Enter OTP");
        // Five digits can never match the four-digit code, so the wrong-OTP alert follows.
        type(otp, R.id.otppinfield, "99999");
        tapAndAlert(otp, R.id.bt_submit, "Entered Otp wrong");
        // a number that belongs to another account gets no code
        MyProfile_Activity p = openProfile();
        // The field is still enabled because the number is unverified; the typed number is held by
        // another account, so asking for its code is refused.
        type(p, R.id.et_mobile, "501234567");
        tapAndAlert(p, R.id.tv_notverfied, "This mobile number is already used by another account");
    }

    /** A GSM SMS-DELIVER PDU as the radio hands it over: no SMSC, sender +97150101010, UCS-2 text. */
    private static byte[] pdu(String body) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // UTF-16BE gives two bytes per character for these ASCII texts, e.g. "Hi" becomes four
        // bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        for (int x : new int[]{0x00, 0x04, 0x0B, 0x91, 0x79, 0x51, 0x10, 0x10, 0x10, 0xF0, 0x00, 0x08,
                0x42, 0x10, 0x51, 0x21, 0x03, 0x00, 0x00, text.length}) b.write(x);
        // The text bytes follow the header unchanged, and their count is the header's last value.
        b.write(text, 0, text.length);
        return b.toByteArray();
    }

    /** Clears the pin field, lets an SMS with the code arrive and waits for the field to hold it. */
    private void smsFills(Activity otp) {
        // The code comes from the screen's own otptoken extra, so the SMS carries exactly what
        // that screen should accept.
        String code = otp.getIntent().getStringExtra("otptoken");
        // Clearing first means a later match can only come from the SMS, not from the value the
        // screen opened with.
        type(otp, R.id.otppinfield, "");
        // The SMS_RECEIVED broadcast with pdus and format extras is what a receiver for incoming
        // texts gets from the system.
        context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu("Your car dealer verification code is " + code)})
                .putExtra("format", "3gpp"));
        waitFor(() -> code.equals(text(otp, R.id.otppinfield)));
    }

    @Test
    public void otpIsFilledFromAnIncomingSmsOnBothOtpScreens() {
        smsFills(openOtpScreen());
        Signup_Activity s = start(Signup_Activity.class, null);
        // Values for the fields in ids, in the same order: a nanoTime email, a nine-digit mobile
        // starting with 57 (remainder 42 gives 570000042) and matching password and confirmation.
        String[] kv = {"Rana", "Test", "r" + System.nanoTime() + "@example.com", String.format("57%07d", System.nanoTime() % 10_000_000L), "Rana@2024", "Rana@2024"};
        int[] ids = {R.id.et_firstname, R.id.et_lastname, R.id.et_emailid, R.id.et_mobile, R.id.et_password, R.id.et_confirmpassword};
        for (int i = 0; i < ids.length; i++) type(s, ids[i], kv[i]);
        s.findViewById(R.id.bt_signup).performClick();
        // Sign-up goes to the OTP screen only after the server answers, so the test waits for the
        // start to be queued.
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        smsFills(next(s, OTPVerification_SignupActivity.class));
    }

    private SpareParts_Activity openSpareParts() {
        SpareParts_Activity s = fromAccount(R.id.ll_spareparts, SpareParts_Activity.class);
        waitFor(() -> makesLoaded(s));
        return s;
    }

    /** True once the screen holds the make list (the make picker throws when opened before it). */
    private static boolean makesLoaded(SpareParts_Activity s) {
        try {
            // The count is a private field, so it is read by reflection; a renamed field fails the
            // test with an AssertionError instead of just reading false.
            java.lang.reflect.Field f = SpareParts_Activity.class.getDeclaredField("makelistsize");
            f.setAccessible(true);
            return f.getInt(s) > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the picker behind row and confirms its first value. */
    private void pick(Activity a, int row) {
        a.findViewById(row).performClick();
        // The picker opens on the tap itself, so the latest dialog is that picker; with no value
        // changed, confirming takes its initial position.
        Dialog d = ShadowDialog.getLatestDialog();
        // A picker with no entries would confirm nothing, so this guards the value assertions that
        // follow.
        assertTrue(((NumberPicker) d.findViewById(R.id.numberpicker)).getDisplayedValues().length > 0);
        d.findViewById(R.id.dialog_addquote).performClick();
    }

    @Test
    public void sparePartsEnquiryIsSent() {
        SpareParts_Activity s = openSpareParts();
        pick(s, R.id.ll_make);
        assertEquals("Toyota", text(s, R.id.et_make));
        // Confirming a make starts loading its models under a loading dialog; waiting for it to
        // close means the model picker opens with data.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pick(s, R.id.ll_model);
        assertEquals("Land Cruiser", text(s, R.id.et_model));
        // A make scrolled to and closed unconfirmed is not sent.
        s.findViewById(R.id.ll_make).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker np = d.findViewById(R.id.numberpicker);
        // Calling the listener moves the value from index 0 to 1 without confirming; cancel then
        // closes the picker, and the model pick after it still works against the confirmed make.
        shadowOf(np).getOnValueChangeListener().onValueChange(np, 0, 1);
        d.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        pick(s, R.id.ll_model);
        pick(s, R.id.ll_select_year);
        type(s, R.id.et_partname, "Brake pads");
        type(s, R.id.et_name, "Guest Buyer");
        type(s, R.id.et_phone, "501112233");
        type(s, R.id.et_email, "buyer@example.com");
        s.findViewById(R.id.bt_submit).performClick();
        // Only the start of the thank-you message is fixed here, as it continues after the buyer's
        // name.
        waitFor(() -> alert().startsWith("Thank you Guest Buyer, your spare parts enquiry"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_okay).performClick();
        // The okay button on the thank-you dialog finishes the screen.
        assertTrue(s.isFinishing());
    }

    @Test
    public void sparePartsAlerts() {
        SpareParts_Activity s = openSpareParts();
        // Models depend on a make, so the model row only alerts until one is chosen.
        tapAndAlert(s, R.id.ll_model, "Please select the make options");
        tapAndAlert(s, R.id.bt_submit, "Please fill all mandatory details");
        pick(s, R.id.ll_make);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A make chosen again drops the models until its own come: no picker opens meanwhile.
        pick(s, R.id.ll_make);
        // The second confirmation starts a new load, so the latest dialog is the loader; it still
        // being the latest after the model tap shows no picker opened.
        Dialog loader = ShadowDialog.getLatestDialog();
        s.findViewById(R.id.ll_model).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == loader);
        waitFor(() -> !loader.isShowing());
        pick(s, R.id.ll_model);
        pick(s, R.id.ll_select_year);
        type(s, R.id.et_partname, "Filter");
        type(s, R.id.et_name, "Guest");
        // Phone and email are still empty, so the mandatory alert remains even with every picker
        // and the part name filled.
        tapAndAlert(s, R.id.bt_submit, "Please fill all mandatory details");
        // Five digits fail the mobile check while every other field is filled.
        type(s, R.id.et_phone, "12345");
        tapAndAlert(s, R.id.bt_submit, "Please Enter Valid Mobile number");
        type(s, R.id.et_phone, "501112233");
        type(s, R.id.et_email, "buyer@");
        tapAndAlert(s, R.id.bt_submit, "Please enter Valid Email id");
    }

    /** The HTML the page's WebView was given once the server answered. */
    private String page(int row, Class<? extends Activity> cls) {
        Activity a = fromAccount(row, cls);
        WebView w = a.findViewById(R.id.webview);
        // The server answer arrives later, so the wait is on the WebView having been given data;
        // loading_ll is checked as hidden by then.
        waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.GONE, a.findViewById(R.id.loading_ll).getVisibility());
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void faqShowsTheServersContent() {
        assertTrue(page(R.id.ll_faq, Faq_Activity.class).contains("<h3>How do I get a price?</h3>"));
    }

    @Test
    public void termsShowTheServersContent() {
        assertTrue(page(R.id.ll_terms, TermsCondition.class).contains("A quote is not a contract of sale."));
    }

    @Test
    public void privacyShowsTheServersContent() {
        assertTrue(page(R.id.ll_privacy, PrivacyPolicy_Activity.class).contains("never sell them"));
    }

    @Test
    public void contactPageIsFetchedFromTheSiteWithoutHeaderAndFooter() {
        startSite();
        // onCreate returns before the page arrives: the fetch does not hold the main thread.
        ContactUs_Activity early = Robolectric.buildActivity(ContactUs_Activity.class).create().get();
        assertNull(shadowOf((WebView) early.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
        ContactUs_Activity c = fromAccount(R.id.ll_contact, ContactUs_Activity.class);
        waitFor(() -> shadowOf((WebView) c.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        LoadDataWithBaseURL got = shadowOf((WebView) c.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        // The page is loaded with its own address as base URL, so relative links in it resolve
        // against that page.
        assertEquals("https://cardealer.example/contact-us/", got.baseUrl);
        assertTrue(got.data.contains("sales@cardealer.example"));
        // Each class is matched as the start of a class attribute; the class name is the failure
        // message, naming the piece that was left in.
        for (String gone : new String[]{"top_header", "footer_wrapper", "scroll_top", "breadcrumb_box"}) {
            assertFalse(gone, got.data.contains("class=\"" + gone));
        }
    }

    private NewCar_Tablayout_Activity_static openTabs() {
        return start(NewCar_Tablayout_Activity_static.class,
                new Intent(context, NewCar_Tablayout_Activity_static.class).putExtra("tab_position", "0"));
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        signUp();
        NewCar_Tablayout_Activity_static t = openTabs();
        // The menu icon opens the drawer whose rows the tests then tap.
        t.findViewById(R.id.ic_menu).performClick();
        t.findViewById(R.id.nav_logout).performClick();
        // Logout leaves both values unset, so they read back as null rather than empty.
        assertNull(new SharedPref(context).getString(Constants.JWT_TOKEN));
        assertNull(new SharedPref(context).getString(Constants.PREF_LOGIN_STATUS));
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the back stack, so back cannot return to the logged-in
        // screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(t.isFinishing());
    }

    @Test
    public void drawerRowsOpenTheHomeTabsAndNotifications() {
        NewCar_Tablayout_Activity_static t = openTabs();
        // Each pair is the expected tabposition and position_tabs extra for the id at the same
        // index; null means the extra is absent, and favourite, cart and orders all open the cart
        // tab at sub-tabs 0, 1 and 2.
        String[][] rows = {{"home", null}, {"useraccount", null}, {"cart", "0"}, {"cart", "1"}, {"cart", "2"}, {"chat", null}};
        int[] ids = {R.id.nav_home, R.id.nav_account, R.id.nav_favourite, R.id.nav_cart, R.id.nav_orders, R.id.nav_chat};
        for (int i = 0; i < ids.length; i++) {
            t.findViewById(ids[i]).performClick();
            // Each click's intent is consumed here, so the next loop pass sees only its own.
            Intent next = shadowOf(t).getNextStartedActivity();
            assertEquals(HomeActivity_searchimage_BottomButton.class.getName(), next.getComponent().getClassName());
            assertEquals(rows[i][0], next.getStringExtra("tabposition"));
            assertEquals(rows[i][1], next.getStringExtra("position_tabs"));
        }
        t.findViewById(R.id.nav_notification).performClick();
        assertEquals(NotificationList_Activity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgesShowServerCountsForAUserAndTheLocalCartForAGuest() {
        signUp();
        // Adding car 101 to this user's quotes through the view model makes the server's cart
        // count 1.
        assertEquals("1", await(new CarDetailviewModel().addquoteLiveData(map("Auth", token), map("car_id", "101", "quantity", "1"))).status);
        NewCar_Tablayout_Activity_static t = openTabs();
        // unread: the welcome note and the two offers
        waitFor(() -> "1".equals(text(t, R.id.sidenav_cart_count)) && "3".equals(text(t, R.id.sidenav_notification_count)));
        // tv_notification_count shows the cart count, 1, while the drawer's notification badge
        // shows the unread count, 3.
        assertEquals("1", text(t, R.id.tv_notification_count));
        assertEquals(View.VISIBLE, t.findViewById(R.id.cv_notificationcount).getVisibility());
        // Both counts are also kept in preferences.
        assertEquals("1", new SharedPref(context).getString(Constants.PREF_Cartcount));
        assertEquals("3", new SharedPref(context).getString(Constants.PREF_UNREAD_NOTIFICATION));

        // An empty JWT makes the next screen treat the user as a guest.
        new SharedPref(context).setString(Constants.JWT_TOKEN, "");
        MyDataBase db = new MyDataBase(context);
        // Two local quote rows make the guest's cart count 2, read from the local database instead
        // of the server.
        for (String id : new String[]{"101", "105"}) {
            db.insertquote(new QuoteDataItemDB(id, "new", "new-car", "", "Car " + id, "SUV", "2024", "V" + id, "Automatic", "", "", "1", "11", "1"));
        }
        NewCar_Tablayout_Activity_static g = openTabs();
        assertEquals("2", text(g, R.id.sidenav_cart_count));
        assertEquals("2", text(g, R.id.tv_notification_count));
        // A guest gets no notification badge and sees the sign-in button instead.
        assertEquals(View.GONE, g.findViewById(R.id.cv_notificationcount).getVisibility());
        assertEquals(View.VISIBLE, g.findViewById(R.id.bt_signin).getVisibility());
    }
}
