/*
 * Robolectric tests drive the app's launcher, login and notification screens against the backend
 * the view models reach, and check which screen each entry point starts and what it writes to
 * SharedPref. Each test builds an activity, acts on its views, then uses waitFor (inherited from
 * AppTestBase, as are await, map, storeLogin and context) to hold the check until the asynchronous
 * work has landed. The helpers next and shownDialog then read the resulting started intent or
 * latest dialog. Tests that change server state sign up a fresh account with signUp, so the shared
 * sample account keeps its password and notes.
 */
package com.app.alliedmotor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.AppTestBase;
import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.Login12.Service_createOrder;
import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.view.Activity.Car_Detail__Constarint_Activity1;
import com.app.alliedmotor.view.Activity.HomeActivity_searchimage_BottomButton;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Activity.NotificationList_Activity;
import com.app.alliedmotor.view.Activity.OfferPage_Activity;
import com.app.alliedmotor.view.Activity.OfferWebview;
import com.app.alliedmotor.view.Activity.PreOwnedCar_Detail_Activity;
import com.app.alliedmotor.view.Activity.SplashScreen;
import com.app.alliedmotor.view.Activity.SplashScreen1;
import com.app.alliedmotor.viewmodel.CarDetailviewModel;
import com.app.alliedmotor.viewmodel.ChangePasswordviewModel;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** Jobs 1-4, 26, 27: launch and routing, push and deep-link entry, sign in, guest, notifications, offers. */
public class StartAndNotificationsTest extends AppTestBase {

    /**
     * A new wrapper on each call, so every read sees whatever the activities under test last wrote
     * through the same context.
     */
    private SharedPref pref() {
        return new SharedPref(context);
    }

    /** Waits until a starts another screen, and returns its intent. */
    private Intent next(Activity a) {
        // Peeking does not remove the intent, so the wait leaves it queued; getNextStartedActivity
        // then pops it, and a second call to next waits for a later start.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String target(Intent i) {
        // Only explicit intents are expected; an intent without a component would throw here.
        return i.getComponent().getClassName();
    }

    /** Waits for a showing dialog that holds the view id, and returns it. */
    private Dialog shownDialog(int id) {
        // Requiring the view id tells the plain alert (android.R.id.message) apart from the custom
        // save-password dialog, and isShowing skips a dialog already dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private String alertText() {
        String text = ((TextView) shownDialog(android.R.id.message).findViewById(android.R.id.message)).getText().toString();
        // Dismissing means a following call, as in the validation loop, waits for a new alert
        // instead of rereading this one.
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    /** Signs up a fresh user as the sign-up screens do; returns its token. */
    private String signUp(String email, String password) {
        HashMap<String, String> body = new HashMap<>();
        body.put("first_name", "Tess");
        body.put("last_name", "Five");
        body.put("user_email", email);
        // floorMod keeps the remainder non-negative, and %08d pads it to eight digits; for a
        // nanoTime of 12345678901 the remainder is 45678901, giving +971545678901, so numbers
        // rarely repeat between runs.
        body.put("mobile_number", String.format("+9715%08d", Math.floorMod(System.nanoTime(), 100000000)));
        body.put("user_type", "customer");
        body.put("company_name", "");
        body.put("company_role", "");
        body.put("enable_newsletter", "0");
        body.put("password", password);
        body.put("otp_type", "phone");
        VerifyOTPviewModel vm = new VerifyOTPviewModel();
        // The first call asks for an OTP; its status must be "1" before going on.
        Response_SignupResponse sent = await(vm.getSignupData(body));
        assertEquals("1", sent.getStatus());
        // The code returned in the OTP data goes back as mo_otp_token, so the account is created
        // with no phone in the loop.
        body.put("mo_otp_token", sent.getData().getOtpData().getCode());
        body.put("device_id", "");
        body.put("device_type", "Android");
        // The same map, now with the token and device fields, creates the user; the returned token
        // authorises later calls.
        return await(vm.getusercreation(body)).commonArr.token;
    }

    private static String uniqueEmail() {
        // nanoTime keeps each address distinct, so sign-up never meets an account left by an
        // earlier run.
        return "t5." + System.nanoTime() + "@example.com";
    }

    /** Opens the login screen, types the credentials and taps sign in. */
    private LoginActivity signIn(String user, String pass, boolean remember) {
        // setup runs the activity through create, start and resume, so the fields exist before
        // text is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_username)).setText(user);
        ((TextView) login.findViewById(R.id.et_userpass)).setText(pass);
        // A click toggles the box, so it is clicked only when remembering is wanted.
        if (remember) login.findViewById(R.id.checkbox_rememberpassowrd).performClick();
        // Returns right after the tap; the login request finishes later, so callers wait through
        // next, alertText or answerSaveDialog.
        login.findViewById(R.id.bt_signin).performClick();
        return login;
    }

    /** Waits for the save-password dialog, checks its text and taps its first button. */
    private void answerSaveDialog(String text) {
        Dialog d = shownDialog(R.id.txtInstructionDialog);
        assertEquals(text, ((TextView) d.findViewById(R.id.txtInstructionDialog)).getText().toString());
        // The first button accepts: the callers then find the password stored in MyDataBase.
        d.findViewById(R.id.bt_button1).performClick();
    }

    @Test
    public void launcherSendsANewUserToLoginAndALoggedInUserHome() {
        SplashScreen1 splash = Robolectric.buildActivity(SplashScreen1.class).setup().get();
        // No login has been stored yet, so the launcher routes to the login screen.
        Intent i = next(splash);
        assertEquals(LoginActivity.class.getName(), target(i));
        // The mask tests only the CLEAR_TOP bit, whatever other flags are set.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Waiting for the home start makes sure the login has finished writing its prefs before
        // the mail is cleared.
        next(signIn("sam@example.com", "Secret@123", false));
        // Clearing the mail lets the final check show that the launcher path writes it again.
        pref().setString(Constants.PREF_USERMAIL, null);
        splash = Robolectric.buildActivity(SplashScreen1.class).setup().get();
        assertEquals(HomeActivity_searchimage_BottomButton.class.getName(), target(next(splash)));
        waitFor(() -> pref().getString(Constants.PREF_USERMAIL) != null);
        assertEquals("sam@example.com", pref().getString(Constants.PREF_USERMAIL));
    }

    @Test
    public void pushOfferOpensTheOfferPage() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class,
                new Intent(context, SplashScreen.class).putExtra("post_id", "501")).setup().get();
        Intent i = next(splash);
        assertEquals(OfferPage_Activity.class.getName(), target(i));
        assertEquals("501", i.getStringExtra("postid"));
        assertEquals("Free service for 3 years", i.getStringExtra("posttitle"));
        assertEquals("https://cardealer.example/contact-us/", i.getStringExtra("buttonurl"));
        assertTrue(splash.isFinishing()); // back from the offer does not route to it again

        // A push that carries only the post id: the page fetches the offer and shows it.
        OfferPage_Activity page = Robolectric.buildActivity(OfferPage_Activity.class,
                new Intent(context, OfferPage_Activity.class).putExtra("postid_fcm", "501")).setup().get();
        // The title arrives only after the offer is fetched for postid_fcm, so the wait polls its
        // text.
        waitFor(() -> "Free service for 3 years".equals(((TextView) page.findViewById(R.id.offer_title)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_short_content).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bt_button).getVisibility());
    }

    @Test
    public void pushTicketOpensTheOrdersTab() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class,
                new Intent(context, SplashScreen.class).putExtra("ticket_id", "T77")).setup().get();
        Intent i = next(splash);
        assertEquals(HomeActivity_searchimage_BottomButton.class.getName(), target(i));
        assertEquals("cart", i.getStringExtra("tabposition"));
        assertEquals("2", i.getStringExtra("position_tabs"));
        assertEquals("T77", i.getStringExtra("ticketid"));
    }

    @Test
    public void deepLinksOpenTheNewAndPreOwnedCarDetail() {
        // The query key varient_id picks the new-car detail, and preowncar the pre-owned one;
        // either value travels as carid.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cardealer.example/car/?varient_id=101"));
        Intent i = next(Robolectric.buildActivity(SplashScreen.class, view).setup().get());
        assertEquals(Car_Detail__Constarint_Activity1.class.getName(), target(i));
        assertEquals("101", i.getStringExtra("carid"));

        view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cardealer.example/used/?preowncar=110"));
        i = next(Robolectric.buildActivity(SplashScreen.class, view).setup().get());
        assertEquals(PreOwnedCar_Detail_Activity.class.getName(), target(i));
        assertEquals("110", i.getStringExtra("carid"));

        // a link without a query opens nothing
        view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cardealer.example/used/110"));
        // Checked straight after setup with no wait, so only a start made during setup would show
        // up.
        assertNull(shadowOf(Robolectric.buildActivity(SplashScreen.class, view).setup().get()).getNextStartedActivity());
    }

    @Test
    public void signInStoresTheTokenAndGoesHome() {
        LoginActivity login = signIn("sam@example.com", "Secret@123", false);
        assertEquals(HomeActivity_searchimage_BottomButton.class.getName(), target(next(login)));
        assertEquals("1", pref().getString(Constants.PREF_LOGIN_STATUS));
        String token = pref().getString(Constants.JWT_TOKEN);
        // Only presence is checked, since each login issues its own token.
        assertTrue(token != null && !token.isEmpty());
    }

    @Test
    public void rememberMeSavesThePasswordAndOffersToUpdateItWhenChanged() {
        String email = uniqueEmail();
        // A fresh account, because the test changes its password.
        String token = signUp(email, "First@111");
        MyDataBase db = new MyDataBase(context);

        LoginActivity login = signIn(email, "First@111", true);
        answerSaveDialog("Allied Motors want to save your password");
        assertEquals(HomeActivity_searchimage_BottomButton.class.getName(), target(next(login)));
        // With remember on and the dialog accepted, the password is kept in the local database
        // under the email.
        assertEquals("First@111", db.getpassword(email));

        // The change goes through the view model with the sign-up token in the Auth header; "1"
        // means the server accepted it.
        assertEquals("1", await(new ChangePasswordviewModel().getChangepasswordData(map("Auth", token),
                map("old_password", "First@111", "new_password", "Second@222"))).getStatus());

        login = signIn(email, "Second@222", true);
        // The database still holds the old password, so the dialog now asks to update it rather
        // than to save it.
        answerSaveDialog("Your Password has been changed, do you want to save the password?");
        assertEquals(HomeActivity_searchimage_BottomButton.class.getName(), target(next(login)));
        assertEquals("Second@222", db.getpassword(email));
    }

    @Test
    public void loginErrorsShowAlertsAndAWrongPasswordIsCleared() {
        LoginActivity login = signIn("sam@example.com", "wrong", false);
        // The wrong-password alert shows only once the server has answered.
        assertEquals("Invalid email/mobile number or password", alertText());
        // The password field is emptied on that error while the user name stays.
        assertEquals("", ((TextView) login.findViewById(R.id.et_userpass)).getText().toString());
        // Checked after the alert, so a home start would already have been queued.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Each row is user, password and expected alert: both empty, user empty, then password
        // empty.
        String[][] cases = {{"", "", "Please give the All details"}, {"", "x", "Please enter valid user Email"},
                {"sam@example.com", "", "Please Enter password"}};
        for (String[] c : cases) {
            signIn(c[0], c[1], false);
            assertEquals(c[2], alertText());
        }
    }

    @Test
    public void guestGoesHomeWithAnEmptyToken() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The guest link signs in nobody.
        login.findViewById(R.id.tv_guestuser).performClick();
        assertEquals(HomeActivity_searchimage_BottomButton.class.getName(), target(next(login)));
        // A guest gets an empty token, not a missing one, while the login status is never written.
        assertEquals("", pref().getString(Constants.JWT_TOKEN));
        assertNull(pref().getString(Constants.PREF_LOGIN_STATUS));
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        // Robolectric does not lay out a detached list, so measuring to 480 by at most 2000 and
        // laying it out binds the rows; without this the lookup returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 2000);
        // Laid out again on each call, so rows rebound after an adapter change are found; a row
        // past the laid-out height still gives null.
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private static int count(RecyclerView rv) {
        // -1 before an adapter is set, so a wait for an empty list (0) cannot pass before the list
        // has loaded.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void notificationsListReadAndDelete() {
        // A new account starts with one welcome note and two offers, all unread.
        storeLogin(signUp(uniqueEmail(), "Note@123"));
        ActivityController<NotificationList_Activity> screen = Robolectric.buildActivity(NotificationList_Activity.class).setup();
        NotificationList_Activity list = screen.get();
        RecyclerView general = list.findViewById(R.id.rv_notification1), offers = list.findViewById(R.id.rv_notification_offer1);
        waitFor(() -> count(general) == 1 && count(offers) == 2);
        assertEquals(View.VISIBLE, list.findViewById(R.id.main_ll_normal1).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.main_ll_offer1).getVisibility());
        assertEquals("Welcome Tess", ((TextView) row(general, 0).itemView.findViewById(R.id.tv_title)).getText().toString());

        // Reading the welcome note: 2 offers stay unread, and its href opens the account tab.
        row(general, 0).itemView.findViewById(R.id.rl_selected_data).performClick();
        // Three unread notes less the one just read leave 2.
        waitFor(() -> "2".equals(pref().getString(Constants.PREF_UNREAD_NOTIFICATION)));
        assertEquals("useraccount", next(list).getStringExtra("tabposition"));
        // The row is looked up on each poll because rebinding may replace its view holder; a
        // hidden indicator marks it read.
        waitFor(() -> row(general, 0) != null
                && row(general, 0).itemView.findViewById(R.id.cv_cartindicator).getVisibility() == View.GONE);

        // Reading the newest offer opens it and drops the count to 1.
        row(offers, 0).itemView.findViewById(R.id.rl_selected_data).performClick();
        // Row 0 of the offers is the newest, the trade-in bonus.
        Intent offer = next(list);
        assertEquals(OfferPage_Activity.class.getName(), target(offer));
        assertEquals("Trade-in bonus", offer.getStringExtra("posttitle"));
        waitFor(() -> "1".equals(pref().getString(Constants.PREF_UNREAD_NOTIFICATION)));

        // Deleting removes the rows.
        row(general, 0).itemView.findViewById(R.id.rl_cv1).performClick();
        waitFor(() -> count(general) == 0);
        // Row 1 is the older offer, the only one still unread, so its removal takes the unread
        // count from 1 to 0.
        row(offers, 1).itemView.findViewById(R.id.rl_cv1).performClick();
        waitFor(() -> count(offers) == 1);
        assertEquals("Trade-in bonus", ((TextView) row(offers, 0).itemView.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> "0".equals(pref().getString(Constants.PREF_UNREAD_NOTIFICATION)));

        // With every note gone the empty message shows; a quote request brings a new note, and the
        // refresh on return shows it without the message.
        row(offers, 0).itemView.findViewById(R.id.rl_cv1).performClick();
        waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        HashMap<String, String> auth = map("Auth", pref().getString(Constants.JWT_TOKEN));
        assertEquals("1", await(new CarDetailviewModel().addquoteLiveData(auth, map("car_id", "103", "type", "car",
                "car_info", "new-car", "quantity", "1", "exterior_color", "", "interior_color", ""))).status);
        boolean[] made = {false};
        // The callback sets a flag held in an array because a lambda cannot assign a local
        // variable; the order made from the quote is what brings the new note.
        new Service_createOrder(auth, map("remarks", "", "enq_crtdate", "2025-03-01 10:00:00"), r -> made[0] = true);
        waitFor(() -> made[0]);
        // Pausing and resuming triggers the screen's refresh, which loads the new note.
        screen.pause().resume();
        waitFor(() -> count(general) == 1);
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void guestSeesTheLoginPromptOnNotifications() {
        // An empty token is the state the guest link leaves behind.
        storeLogin("");
        NotificationList_Activity list = Robolectric.buildActivity(NotificationList_Activity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_nonlogin).getVisibility());
        list.findViewById(R.id.tv_loginfeature).performClick();
        assertEquals(LoginActivity.class.getName(), target(next(list)));
    }

    private OfferPage_Activity offerPage(String postId) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class,
                new Intent(context, SplashScreen.class).putExtra("post_id", postId)).setup().get();
        // Building the page from the splash's own intent gives it the same extras a push would.
        return Robolectric.buildActivity(OfferPage_Activity.class, next(splash)).setup().get();
    }

    @Test
    public void offerButtonOpensTheWebViewOnItsUrl() {
        // Signed in so that opening the page updates the unread count.
        storeLogin(signUp(uniqueEmail(), "Offer@123"));
        OfferPage_Activity page = offerPage("501");
        assertEquals("Free service for 3 years", ((TextView) page.findViewById(R.id.offer_title)).getText().toString());
        TextView button = page.findViewById(R.id.bt_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Contact us", button.getText().toString());
        // Waited on before leaving the page, so the count write is not cut off by the next screen.
        waitFor(() -> "2".equals(pref().getString(Constants.PREF_UNREAD_NOTIFICATION)));

        button.performClick();
        Intent web = next(page);
        assertEquals(OfferWebview.class.getName(), target(web));
        OfferWebview view = Robolectric.buildActivity(OfferWebview.class, web).setup().get();
        // The shadow WebView records the last loadUrl, showing the button's url reached the web
        // view unchanged.
        assertEquals("https://cardealer.example/contact-us/", shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl());

        // An offer with its button disabled shows none.
        assertEquals(View.GONE, offerPage("502").findViewById(R.id.bt_button).getVisibility());
    }
}
