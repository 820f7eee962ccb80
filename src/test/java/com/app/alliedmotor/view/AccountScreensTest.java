/*
 * Drives the account screens the way a user would, starting from LoginActivity. It types into
 * views by id, clicks buttons, follows each started intent into the next activity built with
 * Robolectric, and waits on the backend with waitFor. Most tests begin with signUp. It fills the
 * form with a fresh email and mobile, passes the OTP screen and confirms the success dialog,
 * leaving the login stored in SharedPref. Results are read from started intents, dialog text,
 * toasts and SharedPref. The email and mobile fields carry the new account from signUp to the
 * later steps of the same test.
 */
package com.app.alliedmotor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.app.alliedmotor.AppTestBase;
import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.view.Activity.ChangePassword;
import com.app.alliedmotor.view.Activity.ChangePassword_1;
import com.app.alliedmotor.view.Activity.ForgotEmail;
import com.app.alliedmotor.view.Activity.ForgotPassword;
import com.app.alliedmotor.view.Activity.HomeActivity_searchimage_BottomButton;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Activity.MyProfile_Activity;
import com.app.alliedmotor.view.Activity.OTPVerification_Activity_forgotmail;
import com.app.alliedmotor.view.Activity.OTPVerification_Activity_forgotpassword;
import com.app.alliedmotor.view.Activity.OTPVerification_SignupActivity;
import com.app.alliedmotor.view.Activity.Signup_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, password and email recovery and change password, through the screens from LoginActivity. */
public class AccountScreensTest extends AppTestBase {

    private static final String PWD = "Start@123";
    /**
     * signupForm sets these, and later recovery and sign-in steps read them.
     */
    private String email, mobile;

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The next intent that from starts. */
    private Intent started(Activity from) {
        // The wait only peeks, leaving the intent in place. It is then consumed, so the next call
        // sees only a later start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The activity that from started, built and set up. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = started(from);
        // The test fails if a different activity was started. The activity is built from that very
        // intent, so its extras reach it.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Waits for a new AlertDialog and returns its message. */
    private String alertAfter(Runnable action) {
        // The earlier dialog is remembered, and the wait is for a different instance, so an alert
        // left from a previous step is not taken for the new one. The comparison is by identity,
        // so a null before works too.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private LoginActivity loginScreen(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Fills the sign-up form reached from LoginActivity with a fresh email and mobile. */
    private Signup_Activity signupForm(String password) {
        String n = Long.toString(System.nanoTime() % 1000000000L);
        email = "t4." + n + "@example.com";
        mobile = "5" + String.format("%09d", Long.parseLong(n)).substring(1);
        LoginActivity login = loginScreen(null);
        click(login, R.id.tv_signup);
        Signup_Activity s = next(login, Signup_Activity.class);
        type(s, R.id.et_firstname, "Tess");
        type(s, R.id.et_lastname, "Four");
        type(s, R.id.et_emailid, email);
        type(s, R.id.et_mobile, mobile);
        type(s, R.id.et_password, password);
        type(s, R.id.et_confirmpassword, password);
        return s;
    }

    /** Signs up through the OTP screen, confirms the alert and returns the intent it starts. */
    private Intent signUp() {
        Signup_Activity s = signupForm(PWD);
        click(s, R.id.bt_signup);
        OTPVerification_SignupActivity otp = next(s, OTPVerification_SignupActivity.class);
        String code = otp.getIntent().getStringExtra("otptoken");
        // The OTP screen arrives with its pin field already holding the code from the otptoken
        // extra.
        assertEquals(code, ((TextView) otp.findViewById(R.id.otppinfield)).getText().toString());
        type(otp, R.id.otppinfield, code);
        click(otp, R.id.bt_submit);
        // The success message is in a custom Dialog, not an AlertDialog, so the wait is for a
        // dialog that has the instruction text view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtInstructionDialog) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Account registered successfully", ((TextView) done.findViewById(R.id.txtInstructionDialog)).getText().toString());
        done.findViewById(R.id.bt_okay).performClick();
        // Clicking okay is what starts the next screen, and that intent is returned to the caller.
        return started(otp);
    }

    /** Signs in on LoginActivity (opened with intent) and returns it. */
    private LoginActivity signIn(Intent intent, String user, String password) {
        LoginActivity login = loginScreen(intent);
        if (user != null) type(login, R.id.et_username, user);
        type(login, R.id.et_userpass, password);
        click(login, R.id.bt_signin);
        return login;
    }

    private void signInSucceeds(Intent intent, String user, String password) {
        // Clearing the token first makes the later check prove that this sign-in stored a new
        // token, rather than that signUp's token remained.
        new SharedPref(context).setString(Constants.JWT_TOKEN, "");
        // Passing a null user leaves the username field as LoginActivity set it up from the
        // intent.
        next(signIn(intent, user, password), HomeActivity_searchimage_BottomButton.class);
        assertNotEquals("", new SharedPref(context).getString(Constants.JWT_TOKEN));
    }

    @Test
    public void signUpThroughTheOtpLeadsHomeLoggedIn() {
        Intent home = signUp();
        assertEquals(HomeActivity_searchimage_BottomButton.class.getName(), home.getComponent().getClassName());
        SharedPref pref = new SharedPref(context);
        assertEquals("1", pref.getString(Constants.PREF_LOGIN_STATUS));
        assertFalse(pref.getString(Constants.JWT_TOKEN).isEmpty());
        assertEquals(email, pref.getString(Constants.PREF_USERMAIL));
    }

    @Test
    public void passwordRecoveryLetsTheNewPasswordSignIn() {
        signUp();
        LoginActivity login = loginScreen(null);
        click(login, R.id.tv_forgot_password);
        ForgotPassword fp = next(login, ForgotPassword.class);
        type(fp, R.id.et_emailid, email);
        click(fp, R.id.bt_submit);
        OTPVerification_Activity_forgotpassword otp = next(fp, OTPVerification_Activity_forgotpassword.class);
        type(otp, R.id.otppinfield, otp.getIntent().getStringExtra("otptoken"));
        click(otp, R.id.bt_submit);
        ChangePassword_1 cp = next(otp, ChangePassword_1.class);
        type(cp, R.id.et_newpassword, "Fresh#456");
        type(cp, R.id.et_confirmpassword, "Fresh#456");
        // The new password has a digit, lower-case and upper-case letters and a special character,
        // so it passes the strength rule.
        assertEquals("Your password has been reset, please login with the new password", alertAfter(() -> click(cp, R.id.bt_submit)));
        // Confirming the alert is what starts the return to login; that intent carries the email.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent back = started(cp);
        assertEquals(email, back.getStringExtra("emailaddress"));
        signInSucceeds(back, null, "Fresh#456");
    }

    @Test
    public void emailRecoveryShowsTheEmailAndReturnsToLogin() {
        signUp();
        LoginActivity login = loginScreen(null);
        click(login, R.id.tv_forgotmail);
        ForgotEmail fe = next(login, ForgotEmail.class);
        type(fe, R.id.et_mobile, mobile);
        click(fe, R.id.bt_submit);
        OTPVerification_Activity_forgotmail otp = next(fe, OTPVerification_Activity_forgotmail.class);
        // A resend in production mode leaves the code to the SMS; in development mode it fills it in.
        TextView pin = otp.findViewById(R.id.otppinfield);
        // The backend runs in this JVM, so the property switches it out of development mode for
        // the first resend only. The finally block restores development mode for later steps and
        // tests, even if the wait times out.
        System.setProperty("backend.devMode", "false");
        try {
            // Two digits are typed first, so an empty field proves the resend cleared it rather
            // than that it was never filled.
            type(otp, R.id.otppinfield, "12");
            click(otp, R.id.tv_resent_otp);
            waitFor(() -> pin.getText().length() == 0);
        } finally {
            System.clearProperty("backend.devMode");
        }
        click(otp, R.id.tv_resent_otp);
        // Back in development mode, the resend fills in the four-digit code.
        waitFor(() -> pin.getText().length() == 4);
        click(otp, R.id.bt_submit);
        next(otp, LoginActivity.class);
        // The recovered email is shown in a toast on the way back to LoginActivity.
        assertEquals(email, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotEmailOtpBackOpensForgotEmail() {
        // The screen is built directly with its extras, so the back button is tested without a
        // sign-up or server round trip.
        Intent i = new Intent(context, OTPVerification_Activity_forgotmail.class)
                .putExtra("otpdevmode", "0").putExtra("otptoken", "1234").putExtra("contentmessage", "sent");
        OTPVerification_Activity_forgotmail otp = Robolectric.buildActivity(OTPVerification_Activity_forgotmail.class, i).setup().get();
        click(otp, R.id.back_setting);
        assertEquals(ForgotEmail.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordFromProfileReplacesTheOldOne() {
        signUp();
        // The profile opens without extras and relies on the login that signUp stored in
        // SharedPref.
        MyProfile_Activity profile = Robolectric.buildActivity(MyProfile_Activity.class).setup().get();
        click(profile, R.id.tv_change_pwd);
        ChangePassword cp = next(profile, ChangePassword.class);
        type(cp, R.id.et_oldpassword, PWD);
        type(cp, R.id.et_newpassword, "Other$789");
        type(cp, R.id.et_confirmpassword, "Other$789");
        assertEquals("Your password has been changed", alertAfter(() -> click(cp, R.id.bt_submit)));
        signInSucceeds(null, email, "Other$789");
        // Once the password has changed, the old one is refused with the login failure alert.
        assertEquals("Invalid email/mobile number or password", alertAfter(() -> signIn(null, email, PWD)));
    }

    @Test
    public void mistakesAreCaughtBeforeTheServer() {
        Signup_Activity s = Robolectric.buildActivity(Signup_Activity.class).setup().get();
        // An empty form is refused with an alert, and no request is sent.
        assertEquals("Please give the All details", alertAfter(() -> click(s, R.id.bt_signup)));
        // This password has no digit, upper-case letter or special character. The other fields are
        // valid, so only the strength rule rejects it.
        Signup_Activity weak = signupForm("weakpass");
        assertEquals("Password must be 6 to 20 characters with at least one digit, one lower-case letter, one upper-case letter and one special character",
                alertAfter(() -> click(weak, R.id.bt_signup)));
        Intent i = new Intent(context, OTPVerification_Activity_forgotpassword.class).putExtra("useremail", "sam@example.com")
                .putExtra("otptype", "email").putExtra("otpdevmode", "0").putExtra("otptoken", "1234").putExtra("contentmessage", "sent");
        OTPVerification_Activity_forgotpassword otp = Robolectric.buildActivity(OTPVerification_Activity_forgotpassword.class, i).setup().get();
        type(otp, R.id.otppinfield, "9999");
        assertEquals("Entered Otp wrong", alertAfter(() -> click(otp, R.id.bt_submit)));
        // After a wrong OTP, no next activity is started.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
}
