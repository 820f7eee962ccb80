/*
 * Exercises the home screen and each screen it leads to with Robolectric: dashboard, category
 * tiles, search, full lists, favourites, quote cart, quote request, orders, chat and account
 * panel. Helpers set up server state first, through the app's view models with an Auth header map:
 * a fresh user, cart lines, favourites and orders. The test then opens the home activity on a
 * bottom tab, an inner tab and an optional ticket. Results are checked both on screen and by
 * reading the server or the local database back. Unlike the car-screen tests these controllers are
 * not recorded; the two dashboard tests destroy their screen themselves so the banner timer
 * threads can be counted.
 */
package com.app.alliedmotor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.alliedmotor.AppTestBase;
import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.GetQuote.QuoteDataItem;
import com.app.alliedmotor.model.MyOrderLatest.OrderDataItem;
import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.view.Activity.Car_Detail__Constarint_Activity1;
import com.app.alliedmotor.view.Activity.ContactUs_Activity;
import com.app.alliedmotor.view.Activity.Faq_Activity;
import com.app.alliedmotor.view.Activity.FullCarList_Category;
import com.app.alliedmotor.view.Activity.FullNewCarList_Category;
import com.app.alliedmotor.view.Activity.HomeActivity_searchimage_BottomButton;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Activity.MyProfile_Activity;
import com.app.alliedmotor.view.Activity.NewCar_Tablayout_Activity_static;
import com.app.alliedmotor.view.Activity.NotificationList_Activity;
import com.app.alliedmotor.view.Activity.PrivacyPolicy_Activity;
import com.app.alliedmotor.view.Activity.SearchedPageActivity;
import com.app.alliedmotor.view.Activity.SpareParts_Activity;
import com.app.alliedmotor.view.Activity.TermsCondition;
import com.app.alliedmotor.view.Adapter.GetQuote_Adapter;
import com.app.alliedmotor.view.Fragment.Chat_Fragment;
import com.app.alliedmotor.view.Fragment.Fragment_AddtoQuote;
import com.app.alliedmotor.view.Fragment.Fragment_Favourite;
import com.app.alliedmotor.view.Fragment.Fragment_YourOrder;
import com.app.alliedmotor.view.Fragment.HomeFragment;
import com.app.alliedmotor.view.Fragment.NewCarFragment;
import com.app.alliedmotor.viewmodel.AppInfoviewModel;
import com.app.alliedmotor.viewmodel.CarDetailviewModel;
import com.app.alliedmotor.viewmodel.GetQuote_viewModel;
import com.app.alliedmotor.viewmodel.MyOrderviewModel;
import com.app.alliedmotor.viewmodel.SignupviewModel;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.LongSupplier;

/** The main screen and what it leads to (issue 6), through the screens, against the stand-in. */
public class HomeScreensTest extends AppTestBase {

    /**
     * Added to the time-based number, so two users made in the same microsecond still differ. It
     * is static, so it keeps counting across the instances JUnit makes per test.
     */
    static final AtomicInteger SEQ = new AtomicInteger();

    // ------------------------------------------------------------ helpers

    private ActivityController<HomeActivity_searchimage_BottomButton> home(String tab, String inner, String ticket) {
        Intent intent = new Intent(context, HomeActivity_searchimage_BottomButton.class);
        // A null argument leaves its extra out; the controller is returned so a test can drive the
        // lifecycle.
        if (tab != null) intent.putExtra("tabposition", tab);
        if (inner != null) intent.putExtra("position_tabs", inner);
        if (ticket != null) intent.putExtra("ticketid", ticket);
        return Robolectric.buildActivity(HomeActivity_searchimage_BottomButton.class, intent).setup();
    }

    private <F extends Fragment> F frag(AppCompatActivity a, Class<F> c) {
        // Waits until a fragment of type c exists. The loop below then returns the first one, so
        // the throw is only reached if it goes away in between.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(c::isInstance));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }

    private static int count(RecyclerView rv) {
        // -1 means no adapter yet, which keeps "not loaded" apart from an empty list (0).
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row at pos, laying the list out first when it has not been. */
    private static View row(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            // An exact 1080 by 8000 pixel pass lays out many rows. If pos is still not laid out, h
            // stays null and the test fails on itemView.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 8000);
            h = rv.findViewHolderForAdapterPosition(pos);
        }
        return h.itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The activity that a started; fails if it started none or another one. */
    private static Intent started(Activity a, Class<?> c) {
        // Takes the intent off the queue, so a second call sees the next start.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private String latestAlert() {
        // String.valueOf turns the alert's CharSequence message into plain text.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static HashMap<String, String> auth(String token) {
        HashMap<String, String> h = new HashMap<>();
        h.put("Auth", token);
        return h;
    }

    /** Signs a fresh user up through the app's calls and stores the login; returns its token. */
    private String newUser() {
        // Microseconds plus the counter, kept to eight digits and zero padded. A value of 1234567
        // gives "01234567" and the mobile +971501234567.
        String n = String.format("%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
        HashMap<String, String> b = new HashMap<>();
        b.put("first_name", "Home");
        b.put("last_name", "Tester");
        b.put("user_email", "home" + n + "@example.com");
        b.put("mobile_number", "+9715" + n);
        b.put("user_type", "customer");
        b.put("company_name", "");
        b.put("company_role", "");
        b.put("enable_newsletter", "0");
        b.put("password", "Home@1234");
        b.put("otp_type", "phone");
        // The sign-up answer's OTP code goes back into the same map, so user creation gets every
        // sign-up field too.
        b.put("mo_otp_token", await(new SignupviewModel().getSignupData(b)).getData().getOtpData().getCode());
        b.put("device_id", "test");
        b.put("device_type", "Android");
        String token = await(new VerifyOTPviewModel().getusercreation(b)).commonArr.token;
        storeLogin(token);
        return token;
    }

    private void addQuote(String token, String carId, String qty) {
        HashMap<String, String> p = new HashMap<>();
        // The car id goes under the indexed key car_id[0]; status "1" is the success answer.
        p.put("car_id[0]", carId);
        p.put("quantity", qty);
        p.put("exterior_color", "");
        p.put("interior_color", "");
        assertEquals("1", await(new CarDetailviewModel().addquoteLiveData(auth(token), p)).status);
    }

    /** The user's orders as the server has them. */
    private ArrayList<OrderDataItem> orders(String token) {
        return await(new MyOrderviewModel().getmyorderdata(auth(token))).getData().getOrderData();
    }

    /** Adds carId to the cart and sends the quote request; returns the new ticket id. */
    private String order(String token, String carId) {
        // The car goes into the cart first, so the quote request has a line to turn into an order.
        addQuote(token, carId, "1");
        HashMap<String, String> p = new HashMap<>();
        p.put("remarks", "test");
        p.put("enq_crtdate", "2025-01-01 10:00:00");
        assertEquals("1", await(new GetQuote_viewModel().orderCreationResponseLiveData(auth(token), p)).getStatus());
        ArrayList<OrderDataItem> l = orders(token);
        // The ticket comes from the last order in the server's list, which this helper takes to be
        // the one just made.
        return l.get(l.size() - 1).getTicketId();
    }

    private ArrayList<QuoteDataItem> cart(String token) {
        return await(new GetQuote_viewModel().getquotedata(auth(token))).getData().getQuoteData();
    }

    private void addFavourite(String token, String carId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("car_id", carId);
        assertEquals("1", await(new CarDetailviewModel().addfavouritedata(auth(token), p)).getStatus());
    }

    private String quantityInCart(String token, String carId) {
        // Null when the car has no line in the server cart.
        for (QuoteDataItem q : cart(token)) if (q.getCarId().equals(carId)) return q.getQuantity();
        return null;
    }

    private int unread(String token) {
        HashMap<String, String> h = auth(token);
        // The app-info call also takes a language, and its unread count comes as a string that is
        // parsed here.
        h.put("langname", "en");
        return Integer.parseInt(await(new AppInfoviewModel().getAppInfodata(h)).getData().getUnreadNotificationCount());
    }

    /** Clicks v and returns the message of the alert that it brings up (after any debounce). */
    private String alertAfter(View v) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        v.performClick();
        // Compares dialog identity, so a new alert with the same message as the last one is still
        // caught.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return latestAlert();
    }

    /** Waits for the single-button message dialog (custom_alert_layout_ios_singlebutton) and returns it. */
    private Dialog messageDialog() {
        // The txtInstructionDialog view marks the message dialog apart from loaders and other
        // dialogs.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtInstructionDialog) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** A guest cart row as the car detail screen stores it. */
    private static QuoteDataItemDB guestRow(String id, String category, String info, String model, String make, String mkid, String modid) {
        // Only the car id, category, info, model, make and the two ids vary; the other fields,
        // including the quantity "1", are fixed.
        return new QuoteDataItemDB(id, category, info, "", model, make, "2024", "V-" + id, "Automatic", "#FFFFFF", "", mkid, modid, "1");
    }

    private static String whatsapp(Intent i) {
        // The started intent's data URI, as a string.
        return i.getData().toString();
    }

    // ------------------------------------------------------------ jobs

    /** Job 9 and issue 9 item 3: the dashboard fills from the home page and the tab resumes. */
    @Test
    public void homeDashboardShowsCategoriesBrandsOffersAndBannersAndResumes() {
        // java.util.Timer names its threads "Timer-" plus a number, so this counts live timers
        // against a count taken before the screen opens.
        LongSupplier timers = () -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
        long before = timers.getAsLong();
        ActivityController<HomeActivity_searchimage_BottomButton> c = home(null, null, null);
        HomeActivity_searchimage_BottomButton a = c.get();
        RecyclerView grid = a.findViewById(R.id.grid_categories);
        RecyclerView festival = a.findViewById(R.id.rv_festival);
        waitFor(() -> count(grid) == 4);
        assertEquals("New Cars", text(row(grid, 0), R.id.tv_title));
        // Both the brand strip and the festival list are read through their adapters' item counts.
        assertEquals(4, count(a.findViewById(R.id.rv_brands)));
        assertEquals(2, count(festival));
        assertEquals("Ramadan Offers", text(row(festival, 0), R.id.textview1));
        // The banner pager holds two pages.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.photos_viewpager)).getAdapter().getCount());
        c.pause().resume();
        // After a pause and resume the home fragment is still registered on the EventBus.
        assertTrue(EventBus.getDefault().isRegistered(frag(a, HomeFragment.class)));
        c.pause().stop().destroy(); // the banner timer goes with the screen
        // Waits until the timer count falls back to at most its starting value.
        waitFor(() -> timers.getAsLong() <= before);
    }

    /** Job 10: a category tile opens the car tabs on that category's tab. */
    @Test
    public void categoryTileOpensTheCarTabsOnItsTab() {
        LongSupplier timers = () -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
        long before = timers.getAsLong();
        // "categories" opens the home screen on its category tiles.
        ActivityController<HomeActivity_searchimage_BottomButton> c = home("categories", null, null);
        HomeActivity_searchimage_BottomButton a = c.get();
        RecyclerView tiles = a.findViewById(R.id.rv_category);
        waitFor(() -> count(tiles) == 4);
        assertEquals("RHD Cars", text(row(tiles, 2), R.id.tv_title));
        row(tiles, 2).performClick();
        Intent i = started(a, NewCar_Tablayout_Activity_static.class);
        // The tile's list position becomes the tab_position extra, as a string.
        assertEquals("2", i.getStringExtra("tab_position"));
        // The tab activity is built from the same intent, which selects tab 2.
        NewCar_Tablayout_Activity_static tabs = Robolectric.buildActivity(NewCar_Tablayout_Activity_static.class, i).setup().get();
        assertEquals(2, ((TabLayout) tabs.findViewById(R.id.tab_categories)).getSelectedTabPosition());
        c.pause().stop().destroy(); // the banner timer goes with the screen
        waitFor(() -> timers.getAsLong() <= before);
    }

    /** Job 15: the search box opens the search; a keyword finds the car and its card opens the detail. */
    @Test
    public void keywordSearchFindsACarAndOpensItsDetail() {
        HomeActivity_searchimage_BottomButton a = home(null, null, null).get();
        a.findViewById(R.id.cv_searchview).performClick();
        SearchedPageActivity s = Robolectric.buildActivity(SearchedPageActivity.class, started(a, SearchedPageActivity.class)).setup().get();
        RecyclerView rv = s.findViewById(R.id.rv_search);
        ((TextView) s.findViewById(R.id.et_search)).setText("hilux");
        waitFor(() -> count(rv) == 1);
        assertEquals("Hilux", text(row(rv, 0), R.id.tv_model_name));
        row(rv, 0).findViewById(R.id.cv_car).performClick();
        // The card's carid extra is checked through the started detail intent.
        assertEquals("103", started(s, Car_Detail__Constarint_Activity1.class).getStringExtra("carid"));

        TextView empty = s.findViewById(R.id.tv_emptydata);
        ((TextView) s.findViewById(R.id.et_search)).setText("zeppelin");
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No cars found", empty.getText().toString());
        // With no match the list is hidden and the empty text is shown.
        assertEquals(View.GONE, rv.getVisibility());
    }

    /** Job 39: "view all" of a festival offer and of a new-car make open the full lists, whose cards open the detail. */
    @Test
    public void viewAllOpensTheFullListsAndTheirCardsOpenTheDetail() {
        HomeActivity_searchimage_BottomButton a = home(null, null, null).get();
        RecyclerView festival = a.findViewById(R.id.rv_festival);
        waitFor(() -> count(festival) == 2);
        // The festival card's "next" link opens that offer's full list.
        row(festival, 0).findViewById(R.id.ll_next).performClick();
        FullCarList_Category full = Robolectric.buildActivity(FullCarList_Category.class, started(a, FullCarList_Category.class)).setup().get();
        assertEquals("Ramadan Offers", text(full.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView cars = full.findViewById(R.id.rv_fullcarlist);
        assertEquals(3, count(cars));
        assertEquals("From * AED 285000", text(row(cars, 0), R.id.tv_veh_price));
        // Row 2 has no price for a guest.
        assertEquals("Login for Price", text(row(cars, 2), R.id.tv_veh_price)); // a guest, no price
        row(cars, 1).findViewById(R.id.cv_car).performClick();
        assertEquals("104", started(full, Car_Detail__Constarint_Activity1.class).getStringExtra("carid"));

        Intent t = new Intent(context, NewCar_Tablayout_Activity_static.class).putExtra("tab_position", "0");
        NewCar_Tablayout_Activity_static tabs = Robolectric.buildActivity(NewCar_Tablayout_Activity_static.class, t).setup().get();
        // The tab activity is opened directly, without going through home.
        RecyclerView makes = frag(tabs, NewCarFragment.class).getView().findViewById(R.id.rv_carlist);
        waitFor(() -> count(makes) == 2);
        // The seed has no make with more than 4 new cars, so the button is there but hidden.
        row(makes, 0).findViewById(R.id.textView23).performClick();
        Intent i = started(tabs, FullNewCarList_Category.class);
        FullNewCarList_Category fullNew = Robolectric.buildActivity(FullNewCarList_Category.class, i).setup().get();
        assertEquals("Toyota", text(fullNew.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView newCars = fullNew.findViewById(R.id.rv_fullcarlist);
        // Toyota's full list holds its three new cars, and the last one is car 103.
        assertEquals(3, count(newCars));
        row(newCars, 2).findViewById(R.id.cv_car).performClick();
        assertEquals("103", started(fullNew, Car_Detail__Constarint_Activity1.class).getStringExtra("carid"));
    }

    /** Job 21: a user's favourites are listed; the ticked one is deleted, another is added to the quote. */
    @Test
    public void favouritesAreListedDeletedAndAddedToTheQuote() {
        String token = newUser();
        addFavourite(token, "101");
        addFavourite(token, "105");
        // "cart" with inner tab "0" opens the favourites page.
        HomeActivity_searchimage_BottomButton a = home("cart", "0", null).get();
        View v = frag(a, Fragment_Favourite.class).getView();
        RecyclerView rv = v.findViewById(R.id.rv_favourite);
        waitFor(() -> count(rv) == 2);
        CheckBox all = v.findViewById(R.id.checkbox);
        // The header box first ticks every row.
        all.performClick();
        // Unticking one row unticks the header as well.
        row(rv, 0).findViewById(R.id.checkbox_fav).performClick();
        assertFalse(all.isChecked()); // one of two is ticked
        all.performClick();
        all.performClick(); // ticked, then unticked: nothing is selected
        assertEquals("Please Select an item", alertAfter(v.findViewById(R.id.bt_addtoquote)));
        assertEquals("Please Select an item", alertAfter(v.findViewById(R.id.bt_delete)));
        // Tick only row 0, car 101, so the delete removes just that favourite.
        row(rv, 0).findViewById(R.id.checkbox_fav).performClick();
        assertEquals("Favourite item removed successfully", alertAfter(v.findViewById(R.id.bt_delete)));
        waitFor(() -> count(rv) == 1);
        // Car 105, the Nissan Sunny, is what is left.
        assertEquals("Nissan Sunny", text(row(rv, 0), R.id.tv_cartitle));

        // Only the row ticked now goes to the quote, not the deleted one.
        row(rv, 0).findViewById(R.id.checkbox_fav).performClick();
        assertEquals("Selected items are added to the quotation list", alertAfter(v.findViewById(R.id.bt_addtoquote)));
        // After the add the screen switches to inner tab 1, the quote cart.
        assertEquals(1, ((TabLayout) a.findViewById(R.id.rv_categories)).getSelectedTabPosition());
        assertEquals("1", quantityInCart(token, "105"));
        // Only car 105 went to the cart, as the one line.
        assertEquals(1, cart(token).size());
    }

    /** Job 22, guest: the rows of the local cart are shown; plus raises the stored quantity, delete removes the row. */
    @Test
    public void guestQuoteCartShowsTheLocalRowsAndChangesThem() {
        MyDataBase db = new MyDataBase(context);
        // Clears the local quote table first, so only the two rows below are shown.
        db.deletefRows();
        db.insertquote(guestRow("101", "new", "new-car", "Land Cruiser", "Toyota", "1", "11"));
        // A second row built by hand, with an interior colour set.
        db.insertquote(new QuoteDataItemDB("105", "new", "new-car", "", "Sunny", "Nissan", "2024", "V-105", "Automatic", "#FFFFFF", "#000000", "2", "22", "1"));
        HomeActivity_searchimage_BottomButton a = home("cart", "1", null).get();
        assertEquals(1, ((TabLayout) a.findViewById(R.id.rv_categories)).getSelectedTabPosition());
        View v = frag(a, Fragment_AddtoQuote.class).getView();
        RecyclerView rv = v.findViewById(R.id.rv_addquote);
        // The local rows show without waiting, since no server call is needed.
        assertEquals(2, count(rv));
        // A row that hid its interior colour shows it for a row that has one, and its two swatches
        // are tinted on drawable states of their own.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        rv.getAdapter().bindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.ll_selection2).getVisibility());
        assertNotSame(h.itemView.findViewById(R.id.Ext_ll_inner).getBackground().getConstantState(),
                h.itemView.findViewById(R.id.Int_ll_inner).getBackground().getConstantState());
        assertEquals("Land Cruiser", text(row(rv, 0), R.id.tv_cartitle));
        assertEquals(View.VISIBLE, v.findViewById(R.id.non_login).getVisibility());
        row(rv, 0).findViewById(R.id.tv_plus).performClick();
        // Plus raises the shown number and the stored quantity together, from 1 to 2.
        assertEquals("2", text(row(rv, 0), R.id.tv_numbers));
        assertEquals("2", db.getAlldataforquote().get(0).getQuantity());
        row(rv, 1).findViewById(R.id.icon_delete).performClick();
        // Two seconds of main-looper time pass, so delayed work after the delete can run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the rest of the cart stays
        assertEquals(1, db.getAlldataforquote().size());
        assertEquals("101", db.getAlldataforquote().get(0).getCarId());
        assertEquals(1, count(rv));
    }

    /** Job 22, user: the server cart is shown; plus and delete change it on the server. */
    @Test
    public void userQuoteCartShowsTheServerCartAndChangesIt() {
        String token = newUser();
        addQuote(token, "103", "1");
        addQuote(token, "106", "1");
        HomeActivity_searchimage_BottomButton a = home("cart", "1", null).get();
        View v = frag(a, Fragment_AddtoQuote.class).getView();
        RecyclerView rv = v.findViewById(R.id.rv_addquote);
        // The server cart arrives asynchronously, so the test waits for both lines.
        waitFor(() -> count(rv) == 2);
        assertEquals("Hilux", text(row(rv, 0), R.id.tv_cartitle));
        row(rv, 0).findViewById(R.id.tv_plus).performClick();
        // The plus tap is checked on the server, where car 103 reaches quantity 2.
        waitFor(() -> "2".equals(quantityInCart(token, "103")));
        row(rv, 1).findViewById(R.id.icon_delete).performClick();
        waitFor(() -> count(rv) == 1);
        assertNull(quantityInCart(token, "106"));
        // With one line left, the stored cart count is "1".
        assertEquals("1", new SharedPref(context).getString(Constants.PREF_Cartcount));

        // A row bound first to a line without colours shows the colours of the next, and its two
        // swatches are tinted on drawable states of their own.
        GetQuote_Adapter quotes = (GetQuote_Adapter) rv.getAdapter();
        GetQuote_Adapter.ViewHolder h = quotes.createViewHolder(rv, 0);
        // An empty QuoteDataItem has no colours, then the real first cart line is bound to the
        // same holder.
        quotes.SetValue(new QuoteDataItem(), 0);
        quotes.bindViewHolder(h, 0);
        quotes.SetValue(cart(token).get(0), 0);
        quotes.bindViewHolder(h, 0);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.ll_selection1).getVisibility());
        assertNotSame(h.itemView.findViewById(R.id.Ext_ll_inner).getBackground().getConstantState(),
                h.itemView.findViewById(R.id.Int_ll_inner).getBackground().getConstantState());
    }

    /** Job 23, user: the quote request makes an order from the cart and OK shows the orders tab. */
    @Test
    public void userQuoteRequestMakesAnOrderAndShowsTheOrdersTab() {
        String token = newUser();
        addQuote(token, "105", "2");
        HomeActivity_searchimage_BottomButton a = home("cart", "1", null).get();
        View v = frag(a, Fragment_AddtoQuote.class).getView();
        waitFor(() -> count(v.findViewById(R.id.rv_addquote)) == 1);
        ((TextView) v.findViewById(R.id.et_remarks_loginuser)).setText("Please call me");
        // Sends the typed remarks with the quote request.
        v.findViewById(R.id.bt_submit_remarks).performClick();
        Dialog d = messageDialog();
        assertTrue(text(d.getWindow().getDecorView(), R.id.txtInstructionDialog).startsWith("Your quote request has been submitted"));
        d.findViewById(R.id.bt_okay).performClick();
        // OK switches the cart panel to inner tab 2, the orders.
        assertEquals(2, ((TabLayout) a.findViewById(R.id.rv_categories)).getSelectedTabPosition());
        ArrayList<OrderDataItem> orders = orders(token);
        assertEquals(1, orders.size());
        // The typed remarks reach the server's order as they were entered.
        assertEquals("Please call me", orders.get(0).remarks);
        // Turning the cart into an order empties the server cart.
        assertTrue(cart(token).isEmpty());
    }

    /**
     * Job 23, guest, and issue 9 item 5: the guest form's alerts in their order, the country-code
     * row opens the picker, and a complete form makes the order and clears the local cart.
     */
    @Test
    public void guestQuoteRequestValidatesTheFormThenMakesTheOrder() {
        // A device always has an ANDROID_ID (sent as device_id); Robolectric's is unset.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "guest-device");
        MyDataBase db = new MyDataBase(context);
        // Clears the local quote table, then adds one pre-owned guest line.
        db.deletefRows();
        db.insertquote(guestRow("110", "preowned", "pre-car", "Corolla", "Toyota", "1", "13"));
        HomeActivity_searchimage_BottomButton a = home("cart", "1", null).get();
        Fragment_AddtoQuote f = frag(a, Fragment_AddtoQuote.class);
        View v = f.getView();
        View submit = v.findViewById(R.id.bt_submit_remarks);
        // Each alert below names the next field to fill, in the form's check order.
        assertEquals("Please Enter All Details", alertAfter(submit));
        ((TextView) v.findViewById(R.id.et_firstname)).setText("Guest Buyer");
        assertEquals("Please Enter Company name", alertAfter(submit));
        ((TextView) v.findViewById(R.id.et_company)).setText("Buyer Trading");
        assertEquals("Please Enter mobile number", alertAfter(submit));
        ((TextView) v.findViewById(R.id.et_mobile)).setText("1234567");
        // Seven digits are refused as a mobile number; the nine digits set next get past this
        // check.
        assertEquals("Please Enter Valid Mobile number", alertAfter(submit));
        ((TextView) v.findViewById(R.id.et_mobile)).setText("501234567");
        assertEquals("Please Enter Emailid", alertAfter(submit));
        ((TextView) v.findViewById(R.id.et_email)).setText("guest@example");
        // An address with no dot after the @ is refused; the same address with ".com" passes.
        assertEquals("Please Enter Valid Emailid", alertAfter(submit));

        v.findViewById(R.id.activity_signup_mobile_no_LAY1).performClick();
        // The country-code row shows the picker as a child fragment tagged COUNTRY_PICKER.
        waitFor(() -> f.getChildFragmentManager().findFragmentByTag("COUNTRY_PICKER") != null);

        ((TextView) v.findViewById(R.id.et_email)).setText("guest@example.com");
        submit.performClick();
        Dialog d = messageDialog();
        // The thank-you message greets the name typed in the first-name field.
        assertTrue(text(d.getWindow().getDecorView(), R.id.txtInstructionDialog).startsWith("Thank you Guest Buyer"));
        // A guest order empties the local quote table.
        assertTrue(db.getAlldataforquote().isEmpty());
        d.findViewById(R.id.bt_okay).performClick();
        // OK restarts home on its categories tab.
        assertEquals("categories", started(a, HomeActivity_searchimage_BottomButton.class).getStringExtra("tabposition"));
    }

    /** Job 24: orders newest first with their cars; the ticketid order is marked and its notification read. */
    @Test
    public void myOrdersListsTheOrdersAndMarksTheTicketOne() {
        String token = newUser();
        String older = order(token, "105");
        String newer = order(token, "103");
        // Unread count read from the server before the screen opens, as the baseline.
        int unreadBefore = unread(token);
        // The older ticket is passed as ticketid, which marks that order and reads its
        // notification.
        HomeActivity_searchimage_BottomButton a = home("cart", "2", older).get();
        RecyclerView rv = frag(a, Fragment_YourOrder.class).getView().findViewById(R.id.rv_yourorder);
        waitFor(() -> count(rv) == 2);
        // Rows run newest first, so the second order is at the top.
        assertEquals("Ticket #" + newer, text(row(rv, 0), R.id.tv_ticketid));
        assertEquals("Ticket #" + older, text(row(rv, 1), R.id.tv_ticketid));
        // Each car line reads as quantity, then model and year.
        assertEquals("1 x Sunny 2023", text(row(rv, 1), R.id.tv_carlist));
        int marked = ContextCompat.getColor(context, R.color.bg_light);
        // The marked order's card uses the bg_light colour; the other card does not.
        assertEquals(marked, ((CardView) row(rv, 1).findViewById(R.id.cv_order)).getCardBackgroundColor().getDefaultColor());
        assertFalse(marked == ((CardView) row(rv, 0).findViewById(R.id.cv_order)).getCardBackgroundColor().getDefaultColor());
        String expected = String.valueOf(unreadBefore - 1);
        // tv_notification_count is a static field of the home activity. If the baseline were 3,
        // the badge would read "2".
        waitFor(() -> expected.equals(HomeActivity_searchimage_BottomButton.tv_notification_count.getText().toString()));
        // The notification is also marked read on the server.
        assertEquals(unreadBefore - 1, unread(token));
    }

    /** Job 25: the order chats are listed and open WhatsApp on their ticket; general chat opens WhatsApp or its store page. */
    @Test
    public void chatListsOrderChatsAndOpensTheGeneralChat() {
        String token = newUser();
        String ticket = order(token, "105");
        HomeActivity_searchimage_BottomButton a = home(null, null, null).get();
        SharedPref pref = new SharedPref(context);
        // Waits until home has stored a chat number, so the overwrite below is not undone by that
        // first load.
        waitFor(() -> pref.getString(Constants.tv_whatsapp_value) != null);
        pref.setString(Constants.tv_whatsapp_value, "+971500000000"); // a number the server has since changed
        a.findViewById(R.id.bt_chat).performClick();
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(x -> x instanceof Chat_Fragment && x.getView() != null));
        View v = frag(a, Chat_Fragment.class).getView();
        RecyclerView rv = v.findViewById(R.id.rv_orderchats);
        waitFor(() -> count(rv) == 1);
        // Opening the chat loads the number again, replacing the stale one.
        waitFor(() -> "+971501110001".equals(pref.getString(Constants.tv_whatsapp_value)));
        row(rv, 0).performClick();
        // The order chat sends the ticket as text, with the space and # URL-encoded.
        assertEquals("https://api.whatsapp.com/send?phone=+971501110001&text=Ticket%20%23" + ticket, whatsapp(shadowOf(a).getNextStartedActivity()));

        v.findViewById(R.id.cv_generalchat).performClick();
        // With no chat app installed, the general chat opens its store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", whatsapp(shadowOf(a).getNextStartedActivity()));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.whatsapp";
        // Registering the package makes the package manager report the chat app as installed.
        shadowOf(context.getPackageManager()).installPackage(app);
        v.findViewById(R.id.cv_generalchat).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        // With the app installed, the intent is aimed at its package.
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=+971501110001&text=+", whatsapp(chat));
    }

    /** Jobs 31 and 37: the account panel shows the user, its rows open their screens, the switch is sent, logout clears all. */
    @Test
    public void accountPanelOpensItsScreensAndLogoutClearsTheLogin() {
        newUser();
        HomeActivity_searchimage_BottomButton a = home("useraccount", null, null).get();
        TextView name = a.findViewById(R.id.tv_accountname);
        // The account name is filled in asynchronously, so the test waits for it.
        waitFor(() -> "Home Tester".equals(name.getText().toString()));
        assertEquals(View.GONE, a.findViewById(R.id.bt_signin).getVisibility());
        int[] rows = {R.id.ll_profile, R.id.ll_notification, R.id.ll_spareparts, R.id.ll_faq, R.id.ll_terms, R.id.ll_privacy, R.id.ll_contact};
        Class<?>[] screens = {MyProfile_Activity.class, NotificationList_Activity.class, SpareParts_Activity.class, Faq_Activity.class,
                TermsCondition.class, PrivacyPolicy_Activity.class, ContactUs_Activity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // Each row must start exactly its screen, in the order of the two arrays.
            started(a, screens[i]);
        }
        SharedPref pref = new SharedPref(context);
        // The notification setting stored from the server starts at "1".
        waitFor(() -> "1".equals(pref.getString(Constants.PREF_SEEKBAR_STATUS)));
        a.findViewById(R.id.switch_notification).performClick();
        // The switch sends the new setting, and the stored value becomes "0".
        waitFor(() -> "0".equals(pref.getString(Constants.PREF_SEEKBAR_STATUS)));

        a.findViewById(R.id.ll_logout).performClick();
        Intent login = started(a, LoginActivity.class);
        // The login intent clears the task, so no earlier screen stays under it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logout removes both the stored token and the login status.
        assertNull(pref.getString(Constants.JWT_TOKEN));
        assertNull(pref.getString(Constants.PREF_LOGIN_STATUS));
        assertTrue(a.isFinishing());
    }

    /** Guest branch: favourites and orders ask for a login, an empty local cart shows its empty state, general chat uses the app-info number. */
    @Test
    public void guestGetsLoginPromptsAndTheAppInfoChatNumber() {
        HomeActivity_searchimage_BottomButton a = home("cart", "0", null).get();
        View fav = frag(a, Fragment_Favourite.class).getView();
        // A guest sees the login prompt on both the favourites and the orders pages.
        assertEquals(View.VISIBLE, fav.findViewById(R.id.ll_loginfeature).getVisibility());
        assertEquals(View.VISIBLE, frag(a, Fragment_YourOrder.class).getView().findViewById(R.id.ll_loginfeature).getVisibility());
        // An empty local cart shows its empty state, not a login prompt.
        assertEquals(View.VISIBLE, frag(a, Fragment_AddtoQuote.class).getView().findViewById(R.id.ll_empty).getVisibility());
        fav.findViewById(R.id.ll_loginfeature_text).performClick();
        started(a, LoginActivity.class);

        HomeActivity_searchimage_BottomButton b = home("useraccount", null, null).get();
        // Signed out, the panel shows sign-in and hides logout.
        assertEquals(View.VISIBLE, b.findViewById(R.id.bt_signin).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.ll_logout).getVisibility());
        // Waits until the app-info number is stored, since the guest's general chat uses it.
        waitFor(() -> new SharedPref(context).getString(Constants.MOBILENO) != null);
        b.findViewById(R.id.bt_chat).performClick();
        waitFor(() -> b.getSupportFragmentManager().getFragments().stream().anyMatch(x -> x instanceof Chat_Fragment && x.getView() != null));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.whatsapp";
        shadowOf(context.getPackageManager()).installPackage(app);
        frag(b, Chat_Fragment.class).getView().findViewById(R.id.cv_generalchat).performClick();
        // The guest's chat goes to the app-info number, not to the number a signed-in user gets.
        assertEquals("https://api.whatsapp.com/send?phone=+971501110002&text=+", whatsapp(shadowOf(b).getNextStartedActivity()));
    }
}
