/*
 * Keeps the app's session state in one private SharedPreferences file: login identity and token,
 * sign-in and sign-up screen fields, night mode, font size, reading and test bookmarks, and a
 * timer and package pair. The constructor opens the file and one Editor, and every setter reuses
 * that Editor: it puts a group of keys and then calls commit, so the whole group is written
 * together. Getters read straight from the preferences and return null, or false for booleans, for
 * keys never written. Each map getter returns one entry per key of its group, even when the value
 * is null. Writers and readers share the public key constants, so callers can also look up map
 * entries by those constants.
 */
package com.app.alliedmotor.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.loader.content.Loader;

import java.util.HashMap;

/**
 * Lint's ApplySharedPref warning is silenced because every setter uses commit(), which writes
 * synchronously on the calling thread, instead of apply().
 */
@SuppressLint("ApplySharedPref")
public class SessionManager {

    private Loader loader;

    /**
     * The string values, not the constant names, are the stored keys, and they are case-sensitive.
     * Changing a value such as "ChapterId" or "test)is_finished" leaves data saved under the old
     * string unreachable through these getters.
     */
    public static final String HEAD_ID = "head_id";
    public static final String BOOKMARK_TITLE = "bookmark_title";
    public static final String SUBJECT_ID = "subject_id";
    public static final String LONG_NAME = "long_name";
    public static final String HEAD_LIST = "head_list";
    public static final String CHAPTER_ID = "ChapterId";
    public static final String CHAPTER_NAME = "ChapterName";
    public static final String CHAPTER_SUPERHEADING = "superHeading";
    public static final String POINT_ID = "point_id";
    public static final String LOADING_TYPE = "loading_type";

    public static final String TEST_ID = "test_id";
    public static final String TEST_TYPE = "test_type";
    public static final String TEST_NUM_OF_Q = "num_of_q";
    public static final String TEST_IS_FINISHED = "test)is_finished";
    public static final String TEST_Q_TYPE = "q_type";
    public static final String TEST_INSTRUCTION = "instruction_t";
    public static final String TEST_LONG_NAME = "test_long_name";
    public static final String TEST_C_A__MARK = "correctAnswer";
    public static final String TEST_W_A__MARK = "wrongAnswer";

    public static final String READ_SUBJECT_NAME = "read_subject_name";
    public static final String READ_SUBJECT_SHORT_NAME = "read_subject_short_name";
    public static final String READ_TRIAL_STATUS = "read_trial_status";

    public static final String LAST_READ_SUBJECT_NAME = "last_read_subject_name";
    public static final String LAST_READ_SUBJECT_SHORT_NAME = "last_read_subject_short_name";
    public static final String LAST_READ_TRIAL_STATUS = "last_read_trial_status";

    public static final String FONT_SIZE = "font_size";

    public static final String NIGHT_MODE = "NIGHT_MODE";

    public static final String BOOKMARK_CLICKED = "bookmark_clicked";

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    public static final String PREF_NAME = "NeetBook_Pref";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_IntroCompleted = "IsIntro";


    /**
     * createLoginSession, updateName and updateToken write these keys as literal strings, while
     * getUserDetails and the single-value getters read them through the constants, so a key
     * changed in one place must be changed in the other.
     */
    public static final String KEY_FNAME = "firstname";
    public static final String KEY_LNAME = "lastname";
    public static final String KEY_TIME = "time";
    public static final String KEY_MILLISECONDS = "milliSeconds";
    public static final String KEY_PACKAGE_ID = "subsPackageId";


    public static final String KEY_EMAIL = "email";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_ID = "_id";
    public static final String KEY_UID = "user_id";
    public static final String KEY_THUMPNILE = "profile_img";
    public static final String KEY_JWT = "jwt_token";
    public static final String KEY_CURRENCY = "currency_id";

    public static  final String KEY_PIN = "pin";
    public static  final String KEY_LOGIN_VIEW = "login_view";
    public static  final String KEY_LOGIN_EMAIL_MOBILE = "signIn_email_mobile";
    public static  final String KEY_LOGIN_OTP = "signIn_otp";
    public static  final String KEY_SIGN_UP_EMAIL = "signUp_email";
    public static  final String KEY_SIGN_UP_MOBILE = "signUp_mobile";
    public static  final String KEY_SIGN_UP_OTP = "signUp_otp";
    public static  final String KEY_SIGN_IN_UP_PIN = "signIn_Up_pin";
    public static  final String KEY_SIGN_UP_MOBILE_OTP = "signUpMobile_otp";



    /**
     * CommitPrefEdits is silenced because edit() is called here with no commit; the open Editor is
     * kept in a field and committed later by each setter.
     */
    @SuppressLint("CommitPrefEdits")
    public SessionManager(Context context) {
        // Any exception is caught and ignored, so fields assigned before the failing step keep
        // their values. If getSharedPreferences throws, pref and editor stay null and every later
        // getter or setter throws a NullPointerException.
        try {
            this._context = context;
            // pref must be set before the next line, because the editor is taken from it.
            pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
            editor = pref.edit();
            // The loader and SharedPref are built after pref and editor, so a failure in either
            // one still leaves the preference methods usable.
            loader = new Loader(context);
            this.sharedPref = new SharedPref(context);
        } catch (Exception e) {
        }

    }

    /**
     * Marks the user as logged in and stores the profile. The parameter order differs from the
     * order of the stored keys, so callers must follow the signature: the user id comes first and
     * the record _id second.
     */
    public void createLoginSession(String u_id, String _id, String mobile, String email,
                                   String jwt_token, String pin, String fName, String lName, String docdate) {
        editor.putBoolean(IS_LOGIN, true);

        editor.putString("email",email);
        editor.putString("mobile",mobile);
        editor.putString("user_id",u_id);
        editor.putString("_id",_id);
        editor.putString("jwt_token",jwt_token);
        editor.putString("pin",pin);
        editor.putString("firstname", fName);
        editor.putString("lastname", lName);
        editor.putString("time",docdate);
        // Resets the timer pair to empty strings, so after a new login getMilliseconds and
        // getKeyPackageId return "" rather than null, and any earlier session's values are
        // replaced.
        editor.putString("milliSeconds","");
        editor.putString("subsPackageId","");
        // Every login resets the font size to "small", which overwrites any earlier setFontSize
        // choice.
        editor.putString(FONT_SIZE,"small");
        editor.commit();


    }

    /**
     * Changes only the two name keys. The login flag and the token are untouched.
     */
    public void updateName(String fName, String lName) {
        editor.putString("firstname", fName);
        editor.putString("lastname", lName);
        editor.commit();
    }

    /**
     * Backed by a different preferences file than pref, so values written through it can't be read
     * with this class's getters.
     */
    SharedPref sharedPref;

    public void setNightMode(boolean state) {
        editor.putBoolean(NIGHT_MODE, state);
        editor.commit();
    }

    public boolean isNightModeEnabled() {
        // Returns false until setNightMode has been called once.
        return pref.getBoolean(NIGHT_MODE, false);
    }

    /**
     * All eight keys are overwritten on every call. Passing null for a value removes that key, and
     * getSignInUpPageDetails then reports it as null.
     */
    public  void setloginview(String login_view,String signIn_email_mobile,String signIn_otp,
                              String signUp_email,String signUp_mobile,
                              String signUp_otp,String signIn_Up_pin,String mobile_otp){
        editor.putString(KEY_LOGIN_VIEW,login_view);
        editor.putString(KEY_LOGIN_EMAIL_MOBILE,signIn_email_mobile);
        editor.putString(KEY_LOGIN_OTP,signIn_otp);
        editor.putString(KEY_SIGN_UP_EMAIL,signUp_email);
        editor.putString(KEY_SIGN_UP_MOBILE,signUp_mobile);
        editor.putString(KEY_SIGN_UP_OTP,signUp_otp);
        editor.putString(KEY_SIGN_IN_UP_PIN,signIn_Up_pin);
        editor.putString(KEY_SIGN_UP_MOBILE_OTP,mobile_otp);
        editor.commit();

    }

    /**
     * Always holds all eight keys. A key never set, or set to null, maps to null, so check values
     * rather than containsKey.
     */
    public HashMap<String,String>getSignInUpPageDetails(){
        HashMap<String,String>user=new HashMap<>();
        user.put(KEY_LOGIN_VIEW,pref.getString(KEY_LOGIN_VIEW,null));
        user.put(KEY_LOGIN_EMAIL_MOBILE,pref.getString(KEY_LOGIN_EMAIL_MOBILE,null));
        user.put(KEY_LOGIN_OTP,pref.getString(KEY_LOGIN_OTP,null));
        user.put(KEY_SIGN_UP_EMAIL,pref.getString(KEY_SIGN_UP_EMAIL,null));
        user.put(KEY_SIGN_UP_MOBILE,pref.getString(KEY_SIGN_UP_MOBILE,null));
        user.put(KEY_SIGN_UP_OTP,pref.getString(KEY_SIGN_UP_OTP,null));
        user.put(KEY_SIGN_IN_UP_PIN,pref.getString(KEY_SIGN_IN_UP_PIN,null));
        user.put(KEY_SIGN_UP_MOBILE_OTP,pref.getString(KEY_SIGN_UP_MOBILE_OTP,null));
        return user;

    }

    /**
     * Replaces only the stored token. getUserDetails returns the new value from its next call on.
     */
    public void updateToken(String jwtToken) {
        editor.putString("jwt_token", jwtToken);
        editor.commit();
    }

    public void updatePin(String pin) {
        editor.putString("pin",pin);
        editor.commit();
    }

    public void setViewToBookMark() {
        editor.putString(BOOKMARK_CLICKED, "Yes");
        editor.commit();
    }

    public String getViewToBookMark() {
        // Three outcomes are possible: "Yes" after setViewToBookMark, "No" after
        // closeViewToBookMark, and null if neither has run yet.
        return pref.getString(BOOKMARK_CLICKED, null);
    }

    public String getFontSize() {
        // Null before any login or setFontSize call, and "small" right after createLoginSession.
        return pref.getString(FONT_SIZE, null);
    }

    public void closeViewToBookMark() {
        editor.putString(BOOKMARK_CLICKED, "No");
        editor.commit();
    }

    public void setFontSize(String font_size) {
        editor.putString(FONT_SIZE, font_size);
        editor.commit();
    }

    /**
     * Uses a separate key set from LastReadSubjectBookmark, so writing one never changes what the
     * other's getter returns.
     */
    public void ReadSubjectBookmark(String subjectName, String subjectShortName, String trialStatus) {
        editor.putString(READ_SUBJECT_NAME, subjectName);
        editor.putString(READ_SUBJECT_SHORT_NAME, subjectShortName);
        editor.putString(READ_TRIAL_STATUS, trialStatus);
        editor.commit();
    }

    public void LastReadSubjectBookmark(String subjectName, String subjectShortName, String trialStatus) {
        editor.putString(LAST_READ_SUBJECT_NAME, subjectName);
        editor.putString(LAST_READ_SUBJECT_SHORT_NAME, subjectShortName);
        editor.putString(LAST_READ_TRIAL_STATUS, trialStatus);
        editor.commit();
    }

    public HashMap<String, String> getReadBookmarkDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(READ_SUBJECT_NAME, pref.getString(READ_SUBJECT_NAME, null));
        user.put(READ_SUBJECT_SHORT_NAME, pref.getString(READ_SUBJECT_SHORT_NAME, null));
        user.put(READ_TRIAL_STATUS, pref.getString(READ_TRIAL_STATUS, null));
        return user;
    }

    public HashMap<String, String> getLastReadBookmarkDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(LAST_READ_SUBJECT_NAME, pref.getString(LAST_READ_SUBJECT_NAME, null));
        user.put(LAST_READ_SUBJECT_SHORT_NAME, pref.getString(LAST_READ_SUBJECT_SHORT_NAME, null));
        user.put(LAST_READ_TRIAL_STATUS, pref.getString(LAST_READ_TRIAL_STATUS, null));
        return user;
    }

    /**
     * The first argument is the title, even though the head id is stored first. The last argument,
     * selectFont, is stored under LOADING_TYPE and comes back under that key from
     * getBookmarkDetails.
     */
    public void updateBookMark(String bookMarkTitle, String headId, String subjectId, String longName, String headList,
                               String chapterId, String chapterName, String superHeading, String pointId, String selectFont) {
        editor.putString(HEAD_ID,headId);
        editor.putString(BOOKMARK_TITLE,bookMarkTitle);
        editor.putString(SUBJECT_ID,subjectId);
        editor.putString(LONG_NAME,longName);
        editor.putString(HEAD_LIST,headList);
        editor.putString(CHAPTER_ID,chapterId);
        editor.putString(CHAPTER_NAME,chapterName);
        editor.putString(CHAPTER_SUPERHEADING,superHeading);
        editor.putString(POINT_ID,pointId);
        editor.putString(LOADING_TYPE,selectFont);
        editor.commit();
    }

    /**
     * Every value is stored as text, including the question count and the marks, so readers of
     * getBookmarkDetailsTest must parse them. For example, a questions argument of "30" comes back
     * as the string "30".
     */
    public void updateBookMarkTest(String tid, String type, String questions, String isFinished, String qType,
                                   String instruction, String longName, String cAnswerMark, String wAnswerMark) {
        editor.putString(TEST_ID,tid);
        editor.putString(TEST_TYPE,type);
        editor.putString(TEST_NUM_OF_Q,questions);
        editor.putString(TEST_IS_FINISHED,isFinished);
        editor.putString(TEST_Q_TYPE,qType);
        editor.putString(TEST_INSTRUCTION,instruction);
        editor.putString(TEST_LONG_NAME,longName);
        editor.putString(TEST_C_A__MARK,cAnswerMark);
        editor.putString(TEST_W_A__MARK,wAnswerMark);
        editor.commit();
    }


    public HashMap<String, String> getBookmarkDetailsTest() {
        HashMap<String, String> user = new HashMap<>();
        user.put(TEST_ID, pref.getString(TEST_ID, null));
        user.put(TEST_TYPE, pref.getString(TEST_TYPE, null));
        user.put(TEST_NUM_OF_Q, pref.getString(TEST_NUM_OF_Q, null));
        user.put(TEST_IS_FINISHED, pref.getString(TEST_IS_FINISHED, null));
        user.put(TEST_Q_TYPE, pref.getString(TEST_Q_TYPE, null));
        user.put(TEST_INSTRUCTION, pref.getString(TEST_INSTRUCTION, null));
        user.put(TEST_LONG_NAME, pref.getString(TEST_LONG_NAME, null));
        user.put(TEST_C_A__MARK, pref.getString(TEST_C_A__MARK, null));
        user.put(TEST_W_A__MARK, pref.getString(TEST_W_A__MARK, null));
        return user;
    }


    public HashMap<String, String> getBookmarkDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(HEAD_ID, pref.getString(HEAD_ID, null));
        user.put(BOOKMARK_TITLE, pref.getString(BOOKMARK_TITLE, null));
        user.put(SUBJECT_ID, pref.getString(SUBJECT_ID, null));
        user.put(LONG_NAME, pref.getString(LONG_NAME, null));
        user.put(HEAD_LIST, pref.getString(HEAD_LIST, null));
        user.put(CHAPTER_ID, pref.getString(CHAPTER_ID, null));
        user.put(CHAPTER_NAME, pref.getString(CHAPTER_NAME, null));
        user.put(CHAPTER_SUPERHEADING, pref.getString(CHAPTER_SUPERHEADING, null));
        user.put(POINT_ID, pref.getString(POINT_ID, null));
        user.put(LOADING_TYPE, pref.getString(LOADING_TYPE, null));
        return user;
    }

    /**
     * Returns seven profile keys. The pin, time, timer and package id are not included and must be
     * read through their own getters.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_UID, pref.getString(KEY_UID, null));

        user.put(KEY_ID, pref.getString(KEY_ID, null));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, null));
        user.put(KEY_JWT, pref.getString(KEY_JWT, null));
        user.put(KEY_FNAME, pref.getString(KEY_FNAME, null));
        user.put(KEY_LNAME, pref.getString(KEY_LNAME, null));

        // return user
        return user;
    }

    public String getPin() {
        return pref.getString(KEY_PIN,null);
    }

    public String getTime() {
        return pref.getString(KEY_TIME, null);
    }

    public String getMilliseconds() {
        return pref.getString(KEY_MILLISECONDS, null);
    }

    public String getKeyPackageId() {
        return pref.getString(KEY_PACKAGE_ID, null);
    }

    /**
     * Both values are committed together, so a reader never sees a new milliseconds value paired
     * with an old package id. For example, updateTimer("60000", "p1") makes getMilliseconds return
     * "60000" and getKeyPackageId return "p1".
     */
    public void updateTimer(String millis, String packageId) {
        editor.putString(KEY_MILLISECONDS, millis);
        editor.putString(KEY_PACKAGE_ID, packageId);
        editor.commit();
    }


    public void logoutUser() {

    }


    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        // True only after createLoginSession has committed. It defaults to false when the key is
        // absent, as on a fresh install.
        return pref.getBoolean(IS_LOGIN, false);
    }
}
