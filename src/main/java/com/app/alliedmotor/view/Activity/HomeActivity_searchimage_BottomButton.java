/*
 * Hosts the app's main tabs in one activity. showTab colours the bottom buttons and picks which of
 * three areas shows: the fragment container for home, categories and chat, the cart pager, or the
 * account panel. Those three fragments are kept in an array and hidden rather than replaced, and
 * the cart pager is built once, on its first visit. Every onResume rebuilds the account panel from
 * SharedPref, then refreshes the profile, quote count and app info through HomeActivityViewModel
 * and writes the results back. All clicks go through one onClick, which maps view ids to tabs,
 * screens, the notification switch or logout.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.widgets.CustomBoldTextview;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Fragment.Categories_Fragment;
import com.app.alliedmotor.view.Fragment.Chat_Fragment;
import com.app.alliedmotor.view.Fragment.Fragment_AddtoQuote;
import com.app.alliedmotor.view.Fragment.Fragment_Favourite;
import com.app.alliedmotor.view.Fragment.Fragment_YourOrder;
import com.app.alliedmotor.view.Fragment.HomeFragment;
import com.app.alliedmotor.viewmodel.HomeActivityViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The main screen: a search box, the notification badge and five bottom buttons (home,
 * categories, cart, chat, account). Extras: tabposition (one of TABS), position_tabs (cart page
 * "0" favourites, "1" quote, "2" orders) and ticketid (the order to show).
 */
public class HomeActivity_searchimage_BottomButton extends AppCompatActivity implements View.OnClickListener {
    /**
     * The order matters: a name's index here is the tab index that showTab takes, and
     * bottomButtons follows the same order. For example, "cart" is 2 and "useraccount" is 4.
     */
    static final List<String> TABS = Arrays.asList("home", "categories", "cart", "chat", "useraccount");
    /**
     * Unread notification badges (top bar and account panel); Fragment_YourOrder also sets them.
     */
    public static CustomBoldTextview tv_notification_count, sidenav_notification_count;
    CardView cv_notificationcount, cv_sidenav_notificationcount;
    HomeActivityViewModel homeActivityViewModel;
    SharedPref sharedPref;
    Context context;
    /**
     * Home, categories and chat, created on first use and then only shown or hidden.
     */
    Fragment[] fragments = new Fragment[3];
    /**
     * onClick uses a button's index in this array as the tab index, so this array must stay in the
     * order of TABS.
     */
    TextView[] bottomButtons;
    View frame_container, ll_cart, sv_useraccount, bt_signin, ll_profile, ll_notify_switch, ll_logout;
    TabLayout rv_categories;
    ViewPager cart_viewpager;
    CustomTextViewSemiBold tv_accountname;
    CustomRegularTextview tv_accountmail;
    SwitchCompat switch_notification;
    /**
     * Both are read once in onCreate and used only when the cart pager is built.
     */
    String position_tabs, ticketid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_searchimage_bottombutton);
        homeActivityViewModel = ViewModelProviders.of(this).get(HomeActivityViewModel.class);
        context = this;
        sharedPref = new SharedPref(this);
        tv_notification_count = findViewById(R.id.tv_notification_count);
        sidenav_notification_count = findViewById(R.id.sidenav_notification_count);
        cv_notificationcount = findViewById(R.id.cv_notificationcount);
        cv_sidenav_notificationcount = findViewById(R.id.cv_sidenav_notificationcount);
        frame_container = findViewById(R.id.frame_container);
        ll_cart = findViewById(R.id.ll_cart);
        sv_useraccount = findViewById(R.id.sv_useraccount);
        bt_signin = findViewById(R.id.bt_signin);
        ll_profile = findViewById(R.id.ll_profile);
        ll_notify_switch = findViewById(R.id.ll_notify_switch);
        ll_logout = findViewById(R.id.ll_logout);
        rv_categories = findViewById(R.id.rv_categories);
        cart_viewpager = findViewById(R.id.cart_viewpager);
        tv_accountname = findViewById(R.id.tv_accountname);
        tv_accountmail = findViewById(R.id.tv_accountmail);
        switch_notification = findViewById(R.id.switch_notification);
        bottomButtons = new TextView[]{findViewById(R.id.bt_home), findViewById(R.id.bt_categories),
                findViewById(R.id.bt_cart), findViewById(R.id.bt_chat), findViewById(R.id.bt_useraccount)};
        for (TextView button : bottomButtons) {
            button.setOnClickListener(this);
        }
        // These views share the same onClick, which tells them apart by id.
        for (int id : new int[]{R.id.cv_searchview, R.id.searchview, R.id.searhview_icon, R.id.ic_notification,
                R.id.bt_signin, R.id.ll_profile, R.id.ll_notification, R.id.switch_notification, R.id.ll_spareparts,
                R.id.ll_faq, R.id.ll_terms, R.id.ll_privacy, R.id.ll_contact, R.id.ll_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        Intent intent = getIntent();
        position_tabs = intent.getStringExtra("position_tabs");
        // A missing ticketid becomes "", so the orders page always gets a non-null string.
        ticketid = intent.getStringExtra("ticketid") == null ? "" : intent.getStringExtra("ticketid");
        // String.valueOf turns a missing extra into "null", which is not in TABS. indexOf then
        // gives -1, and Math.max clamps that to 0, so home opens. An extra of "chat" gives 3.
        showTab(Math.max(TABS.indexOf(String.valueOf(intent.getStringExtra("tabposition"))), 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back after login, logout or a profile edit shows the
        // current state.
        LoginOrNot();
        Func_AppInfo();
    }

    private boolean isLogin() {
        String token = sharedPref.getString(Constants.JWT_TOKEN);
        // A missing token and an empty one both count as signed out.
        return token != null && !token.equals("");
    }

    /**
     * Shows tab i of TABS. The cart pager is built the first time the cart is shown.
     */
    private void showTab(int i) {
        for (int k = 0; k < bottomButtons.length; k++) {
            bottomButtons[k].setTextColor(ContextCompat.getColor(context, k == i ? R.color.colorPrimary : R.color.text_grey));
        }
        // The cart (2) and account (4) tabs are not fragments. For i=4, the fragment container and
        // cart are hidden and the account panel is shown.
        frame_container.setVisibility(i == 2 || i == 4 ? View.GONE : View.VISIBLE);
        ll_cart.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        sv_useraccount.setVisibility(i == 4 ? View.VISIBLE : View.GONE);
        // The adapter check makes the pager build only once. Later visits just make it visible.
        if (i == 2 && cart_viewpager.getAdapter() == null) {
            setupCart();
        }
        // Returning here leaves the fragments as they were: the current one stays in place, hidden
        // behind the visible panel.
        if (i == 2 || i == 4) {
            return;
        }
        // Maps a tab to its slot in fragments, which has only three entries. Chat tab 3 uses slot
        // 2, and home and categories keep 0 and 1.
        int f = i == 3 ? 2 : i;
        if (fragments[f] == null) {
            // Fragments are created lazily, so a tab that is never visited never creates its
            // fragment.
            fragments[f] = f == 0 ? new HomeFragment() : f == 1 ? new Categories_Fragment() : new Chat_Fragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All other created fragments are hidden, not removed, so each keeps its views and state
        // between visits.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[f]) {
                transaction.hide(fragment);
            }
        }
        // A fragment is added only the first time. Adding one that is already added makes the
        // transaction throw IllegalStateException.
        if (!fragments[f].isAdded()) {
            transaction.add(R.id.frame_container, fragments[f]);
        }
        transaction.show(fragments[f]).commit();
    }

    private void setupCart() {
        cart_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page order is 0 favourites, 1 quote, 2 orders. This matches the titles and the
                // position_tabs values, and ticketid goes only to the orders page.
                return position == 0 ? new Fragment_Favourite() : position == 1 ? new Fragment_AddtoQuote() : new Fragment_YourOrder(ticketid);
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return new String[]{"Favourites", "Quote", "Orders"}[position];
            }
        });
        // With three pages, a limit of 2 keeps every page alive, so switching pages does not
        // rebuild them.
        cart_viewpager.setOffscreenPageLimit(2);
        rv_categories.setupWithViewPager(cart_viewpager);
        // position_tabs must be "0", "1" or "2" to pick a page; a null value opens favourites.
        cart_viewpager.setCurrentItem(position_tabs == null ? 0 : Integer.parseInt(position_tabs));
    }

    /**
     * Account panel for a guest (sign-in button) or a user (name, mail, profile, switch, logout);
     * for a user it also refreshes the profile and the quote count.
     */
    private void LoginOrNot() {
        // The same views switch between the guest form (sign-in only) and the signed-in form.
        boolean login = isLogin();
        bt_signin.setVisibility(login ? View.GONE : View.VISIBLE);
        for (View view : new View[]{tv_accountname, tv_accountmail, ll_profile, ll_notify_switch, ll_logout}) {
            view.setVisibility(login ? View.VISIBLE : View.GONE);
        }
        if (!login) {
            return;
        }
        // Cached values show at once and are replaced when the profile request answers.
        tv_accountname.setText(sharedPref.getString(Constants.PREF_USERNAME));
        tv_accountmail.setText(sharedPref.getString(Constants.PREF_USERMAIL));
        // The switch is on only for exactly "1"; any other value, including null, leaves it off.
        switch_notification.setChecked("1".equals(sharedPref.getString(Constants.PREF_SEEKBAR_STATUS)));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        homeActivityViewModel.getuserprofiledata(headers).observe(this, response -> {
            if (response.getStatus().equals("1")) {
                sharedPref.setString(Constants.PREF_USERNAME, response.getData().getUserDetails().getDisplayName());
                sharedPref.setString(Constants.PREF_USERMAIL, response.getData().getUserDetails().getUserEmail());
                // The notification status is cached, so the next resume shows the right switch
                // state before the network answers.
                sharedPref.setString(Constants.PREF_SEEKBAR_STATUS, response.getData().getUserDetails().getNotificationStatus());
                tv_accountname.setText(response.getData().getUserDetails().getDisplayName());
                tv_accountmail.setText(response.getData().getUserDetails().getUserEmail());
                switch_notification.setChecked("1".equals(response.getData().getUserDetails().getNotificationStatus()));
            }
        });
        homeActivityViewModel.getquotedata(headers).observe(this, response -> {
            if (response.getStatus().equals("1")) {
                // Stores the quote count as text, so three quote items become "3". This screen
                // does not display it.
                sharedPref.setString(Constants.PREF_Cartcount, String.valueOf(response.getData().getQuoteData().size()));
            }
        });
    }

    /**
     * Stores the unread count and the WhatsApp number; a user sees the unread badges when the
     * count is not "0".
     */
    private void Func_AppInfo() {
        HashMap<String, String> headers = new HashMap<>();
        // Guests send an empty Auth header, so app info still loads for them.
        headers.put("Auth", isLogin() ? sharedPref.getString(Constants.JWT_TOKEN) : "");
        headers.put("langname", "en");
        homeActivityViewModel.getAppInfodata(headers).observe(this, response -> {
            if (response.getStatus().equals("1")) {
                String count = response.getData().getUnreadNotificationCount();
                sharedPref.setString(Constants.PREF_UNREAD_NOTIFICATION, count);
                sharedPref.setString(Constants.MOBILENO, response.getData().getOptions_whatsapp_2_number());
                // The badges need both a signed-in user and a count other than "0". A guest with
                // "5" sees no badge, and neither does a user with "0".
                int visibility = isLogin() && !"0".equals(count) ? View.VISIBLE : View.GONE;
                cv_notificationcount.setVisibility(visibility);
                cv_sidenav_notificationcount.setVisibility(visibility);
                // The text is set even when the badges stay hidden.
                tv_notification_count.setText(count);
                sidenav_notification_count.setText(count);
            }
        });
    }

    /**
     * Sends the switch's new state; a refusal puts the switch back and shows the message.
     */
    private void Func_NotificationStatus() {
        // A switch toggles itself before its click listener runs, so this reads the new state.
        boolean checked = switch_notification.isChecked();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        HashMap<String, String> params = new HashMap<>();
        params.put("notification_status", checked ? "1" : "0");
        homeActivityViewModel.getnotifysatauschangedata(headers, params).observe(this, response -> {
            if (response.getStatus().equals("1")) {
                // The preference changes only after the server accepts the new state.
                sharedPref.setString(Constants.PREF_SEEKBAR_STATUS, checked ? "1" : "0");
            } else {
                // setChecked does not fire the click listener, so putting the switch back sends no
                // second request.
                switch_notification.setChecked(!checked);
                Commons.Alert_custom(context, response.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_home || id == R.id.bt_categories || id == R.id.bt_cart || id == R.id.bt_chat || id == R.id.bt_useraccount) {
            // The clicked button's index in bottomButtons is its tab index.
            showTab(Arrays.asList(bottomButtons).indexOf(view));
        } else if (id == R.id.cv_searchview || id == R.id.searchview || id == R.id.searhview_icon) {
            startActivity(new Intent(context, SearchedPageActivity.class));
        } else if (id == R.id.ic_notification || id == R.id.ll_notification) {
            startActivity(new Intent(context, NotificationList_Activity.class));
        } else if (id == R.id.ll_profile) {
            startActivity(new Intent(context, MyProfile_Activity.class));
        } else if (id == R.id.switch_notification) {
            Func_NotificationStatus();
        } else if (id == R.id.ll_spareparts) {
            startActivity(new Intent(context, SpareParts_Activity.class));
        } else if (id == R.id.ll_faq) {
            startActivity(new Intent(context, Faq_Activity.class));
        } else if (id == R.id.ll_terms) {
            startActivity(new Intent(context, TermsCondition.class));
        } else if (id == R.id.ll_privacy) {
            startActivity(new Intent(context, PrivacyPolicy_Activity.class));
        } else if (id == R.id.ll_contact) {
            startActivity(new Intent(context, ContactUs_Activity.class));
        } else if (id == R.id.bt_signin) {
            startActivity(new Intent(context, LoginActivity.class));
            // This screen finishes, leaving LoginActivity in its place.
            finish();
        } else if (id == R.id.ll_logout) {
            // As the drawer of the car tabs: preferences are cleared and the task is replaced.
            sharedPref.clearAll();
            Intent intent = new Intent(context, LoginActivity.class);
            // Clearing the task removes every signed-in screen, so back from login cannot reach
            // them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
