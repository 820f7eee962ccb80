/*
 * Drives the car-browsing screens through Robolectric, from the category tabs down to the spec
 * PDF. It covers the category tabs with their brand strip and vehicle-type popup, the pre-owned
 * filter as a dialog and as its own screen, the car detail with favourites, quote and variant
 * narrowing, and the PDF viewer. Every screen goes through open, which records its controller so
 * close can tear it down after each test. next turns the intent that one screen just started into
 * the next opened screen, so each test walks the same path as a user. Server answers arrive
 * asynchronously, so the helpers poll with waitFor: for a swapped adapter, a hidden loader, an
 * alert text or a field read by reflection. Users come from the sign-up and OTP view models, and
 * the cart checks read the server cart with that user's token.
 */
package com.app.alliedmotor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.AppTestBase;
import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.LuxuryCar.CarDatasItem;
import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.model.Sample.Response_UserCreation;
import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.view.Activity.Car_Detail__Constarint_Activity1;
import com.app.alliedmotor.view.Activity.DetailPage_FilterActivity;
import com.app.alliedmotor.view.Activity.Download_Specification;
import com.app.alliedmotor.view.Activity.FilterPreOwnedDetail_Activity;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Activity.NewCar_Tablayout_Activity_static;
import com.app.alliedmotor.view.Activity.PreOwnedCar_Detail_Activity;
import com.app.alliedmotor.view.Fragment.LuxuryCar_Fragment1_sample;
import com.app.alliedmotor.view.Fragment.NewCarFragment;
import com.app.alliedmotor.view.Fragment.PreOwned__Fragment1;
import com.app.alliedmotor.view.Fragment.RHDCar_Fragment;
import com.app.alliedmotor.viewmodel.CarCategoryviewModel;
import com.app.alliedmotor.viewmodel.SignupviewModel;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Car lists by brand and type, the pre-owned filter, car details, variants, spec PDF (issue 7). */
@Config(qualifiers = "w400dp-h3000dp")
public class CarScreensTest extends AppTestBase {

    /**
     * Controllers of every screen this test opened, in opening order; close is the only reader.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes every screen, so no fragment stays registered for the next test's sticky filter. */
    @After
    public void close() {
        // Screens that a test already paused and stopped itself are still in the list and get the
        // same calls here.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup runs the controller through create, start, resume and visible, so the returned
        // activity already has its first layout.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the activity that a just started, as the system would. */
    private <A extends Activity> A next(Activity a, Class<A> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is taken once. When nothing was started the intent is null and the test fails on
        // getComponent.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return open(type, i);
    }

    private NewCar_Tablayout_Activity_static tabs(String position, String brand) {
        // The tab index is passed as a string. As the tests pair them with fragments, "0" is new
        // cars, "1" luxury, "2" RHD and "3" pre-owned.
        Intent i = new Intent(context, NewCar_Tablayout_Activity_static.class).putExtra("tab_position", position);
        // Without brand_selected the tab opens with no brand chosen; the tests pass null for that.
        if (brand != null) i.putExtra("brand_selected", brand);
        return open(NewCar_Tablayout_Activity_static.class, i);
    }

    /** The view of the tab's page, once the pager has laid out its pages. */
    private View page(FragmentActivity a, Class<? extends Fragment> type) {
        // A one-slot array lets the lambda hand out its result. Every matching fragment overwrites
        // the slot, so the last match in the manager's list decides, and a null view there keeps
        // the wait going.
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f.getView();
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of the shown TextViews with this id under v, in screen order. */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // isShown needs this view and all its ancestors to be visible, so text under a GONE
        // container is not collected.
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        // Depth first, in child index order. Only attached children are visited, so rows that are
        // not laid out are left out.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs action and waits until the tab's car list gets a new adapter, i.e. the server's answer. */
    private void reloaded(View page, Runnable action) {
        RecyclerView list = page.findViewById(R.id.rv_carlist);
        // The adapter object itself is the signal. A reload that only notified the old adapter
        // would never end this wait.
        Object before = list.getAdapter();
        action.run();
        waitFor(() -> list.getAdapter() != before);
    }

    private List<String> models(View page) {
        return texts(page.findViewById(R.id.rv_carlist), R.id.tv_model_name);
    }

    /** Taps the brand at this position of the tab's brand strip. */
    private void tapBrand(View page, int position) {
        RecyclerView strip = page.findViewById(R.id.rv_car_makerlist);
        // findViewHolderForAdapterPosition is null for a position that is not laid out, and the
        // test then fails on itemView.
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_imagecontainr).performClick();
    }

    /** Opens the vehicle type popup of a tab and picks a type. */
    private void chooseType(View page, String type) {
        page.findViewById(R.id.tv_cartype).performClick();
        // The type popup is read as the latest popup window the application shadow saw, with a
        // ListView of MenuItem rows as its content.
        ListView menu = (ListView) shadowOf((Application) context).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (type.equals(String.valueOf(((MenuItem) menu.getAdapter().getItem(i)).getTitle()))) {
                // The first row whose title matches exactly is clicked, with its position also
                // passed as the row id.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no row title matched.
        fail("no type " + type);
    }

    /** In the shown number picker, scrolls to position (0 = as it opens) and confirms. */
    private void pick(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker picker = d.findViewById(R.id.numberpicker);
        // The value-change listener is called directly with old value 0 and the wanted position,
        // since only the listener tells the screen what was chosen. With position 0 it is not
        // called, and the picker's opening choice is confirmed.
        if (position > 0) shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, position);
        d.findViewById(R.id.dialog_addquote).performClick();
    }

    /** Taps a picker row before its list has come: no picker opens, neither a crash nor a stale list. */
    private void opensNothing(View row) {
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        // Identity check: the same latest dialog before and after the click means the tap built no
        // new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Opens the picker behind row and closes it without confirming. */
    private void closeUnconfirmed(View row) {
        row.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancel, not confirm, so the screen sees a picker closed without a choice; the wait lets
        // its dismissal run before the next step.
        d.cancel();
        waitFor(() -> !d.isShowing());
    }

    /** Waits for the loader that the last step showed. */
    private void loaded() {
        // Must run right after the step that showed the loader, or it would wait on some older
        // dialog.
        Dialog loader = ShadowDialog.getLatestDialog();
        waitFor(() -> !loader.isShowing());
    }

    private static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null both when no alert was ever shown and when the latest one is dismissed, so tests
        // can tell "no message" from a message.
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private void waitAlert(String message) {
        waitFor(() -> message.equals(alert()));
    }

    /** Signs up a new user through the sign-up calls and stores the login. */
    private String newUser() {
        // nanoTime makes each user unique. The mobile number takes its last seven digits, so an n
        // ending in 1234567 gives +971581234567.
        String n = String.valueOf(System.nanoTime());
        HashMap<String, String> b = new HashMap<>();
        b.put("first_name", "Tess");
        b.put("last_name", "Cars");
        b.put("user_email", "t3-" + n + "@example.com");
        b.put("mobile_number", "+97158" + n.substring(n.length() - 7));
        b.put("user_type", "customer");
        b.put("company_name", "");
        b.put("company_role", "");
        b.put("enable_newsletter", "0");
        b.put("password", "Secret@123");
        b.put("otp_type", "phone");
        // The sign-up answer carries the OTP code, which goes back as mo_otp_token. The same map b
        // is reused, so user creation also gets every sign-up field.
        Response_SignupResponse s = await(new SignupviewModel().getSignupData(b));
        b.put("mo_otp_token", s.getData().getOtpData().getCode());
        b.put("device_id", "test");
        b.put("device_type", "Android");
        Response_UserCreation u = await(new VerifyOTPviewModel().getusercreation(b));
        // The new token is handed to the base class's storeLogin, so screens opened afterwards run
        // as this user.
        storeLogin(u.commonArr.token);
        return u.commonArr.token;
    }

    private Response_GetQuote serverCart(String token) {
        HashMap<String, String> h = new HashMap<>();
        // The token goes under the key Auth, as in every authorised call in these tests.
        h.put("Auth", token);
        return await(new CarCategoryviewModel().getquotedata(h));
    }

    private Car_Detail__Constarint_Activity1 detail(String carid) {
        Car_Detail__Constarint_Activity1 a = open(Car_Detail__Constarint_Activity1.class,
                new Intent(context, Car_Detail__Constarint_Activity1.class).putExtra("carid", carid)
                        .putExtra("exterior_color", "").putExtra("interior_color", ""));
        // The add-quote button turning visible is the sign that the detail's data has come.
        waitFor(() -> a.findViewById(R.id.bt_addquote).getVisibility() == View.VISIBLE);
        return a;
    }

    // ---------------------------------------------------------------- car lists

    @Test
    public void newCarsListByBrandThenByVehicleType() {
        NewCar_Tablayout_Activity_static a = tabs("0", null);
        View page = page(a, NewCarFragment.class);
        waitFor(() -> !models(page).isEmpty());
        // textview1 holds the brand header of each group; the models below are flattened across
        // those groups in the same order.
        assertEquals(Arrays.asList("Toyota", "Nissan"), texts(page.findViewById(R.id.rv_carlist), R.id.textview1));
        assertEquals(Arrays.asList("Land Cruiser", "Land Cruiser", "Hilux", "Patrol", "Sunny"), models(page));

        // Position 0 of the strip is "All Cars", as the last step shows; tapping position 2 leaves
        // only Nissan's models.
        reloaded(page, () -> tapBrand(page, 2));
        assertEquals(Arrays.asList("Patrol", "Sunny"), models(page));

        // The vehicle type narrows the brand already chosen: Nissan plus Sedan leaves only the
        // Sunny.
        reloaded(page, () -> chooseType(page, "Sedan"));
        assertEquals("Sedan", ((TextView) page.findViewById(R.id.tv_cartype)).getText().toString());
        assertEquals(Arrays.asList("Sunny"), models(page));
        assertEquals(Arrays.asList("From * AED 52000"), texts(page, R.id.tv_veh_price));

        // "All Cars" leads the strip and lists every brand again.
        reloaded(page, () -> tapBrand(page, 0));
        assertEquals(Arrays.asList("Land Cruiser", "Land Cruiser", "Hilux", "Patrol", "Sunny"), models(page));
    }

    @Test
    public void luxuryCarsListAndBrandStrip() {
        NewCar_Tablayout_Activity_static a = tabs("1", null);
        View page = page(a, LuxuryCar_Fragment1_sample.class);
        waitFor(() -> !models(page).isEmpty());
        assertEquals(Arrays.asList("LX 600", "LX 600"), models(page));
        RecyclerView list = page.findViewById(R.id.rv_carlist);
        // Item count of the old adapter, checked again while its replacement is still on the way.
        int shown = list.getAdapter().getItemCount();
        reloaded(page, () -> {
            tapBrand(page, 1);
            // Idling the main looper for half a second sends the reload, but its answer is not in
            // yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the reload is sent, its answer not yet in
            assertEquals(shown, list.getAdapter().getItemCount()); // the shown rows stay under their adapter
        });
        assertEquals(Arrays.asList("2024", "2023"), texts(page.findViewById(R.id.rv_carlist), R.id.tv_model_year));

        // A card that asked the guest to log in, bound again to a priced car, opens no login; a
        // car sent without a price asks for the login.
        RecyclerView grid = ((ViewGroup) page.findViewById(R.id.rv_carlist)).getChildAt(0).findViewById(R.id.rv_list_festivals);
        // The inner grid of the first brand group. Its adapter is driven by hand, so one holder
        // can be bound to two positions in turn.
        RecyclerView.Adapter cards = grid.getAdapter();
        RecyclerView.ViewHolder card = cards.createViewHolder(grid, 0);
        cards.bindViewHolder(card, 0);
        cards.bindViewHolder(card, 1);
        // performClick returns false when the view has no click listener, so the listener set by
        // the earlier binding did not stay.
        assertFalse(card.itemView.findViewById(R.id.tv_veh_price).performClick());
        // caritems is read by reflection. Replacing an element changes what the next bind of that
        // position shows.
        List<CarDatasItem> cars = ReflectionHelpers.getField(cards, "caritems");
        // A car parsed from JSON with only vehicleType set has no price fields.
        cars.set(1, new Gson().fromJson("{\"vehicleType\":\"SUV\"}", CarDatasItem.class));
        cards.bindViewHolder(card, 1);
        assertEquals("Login for Price", ((TextView) card.itemView.findViewById(R.id.tv_veh_price)).getText().toString());
    }

    @Test
    public void rhdCarsListByBrandShowPricesForAUser() {
        // The user is signed in before the tab opens, so the prices load for a user and not for a
        // guest.
        newUser();
        NewCar_Tablayout_Activity_static a = tabs("2", null);
        View page = page(a, RHDCar_Fragment.class);
        waitFor(() -> !models(page).isEmpty());
        assertEquals(Arrays.asList("Land Cruiser", "Pajero"), models(page));
        reloaded(page, () -> tapBrand(page, 2));
        assertEquals(Arrays.asList("Pajero"), models(page));
        // A signed-in user sees "Price on Request" for an unpriced car, where a guest would see
        // "Login for Price".
        assertEquals(Arrays.asList("Price on Request"), texts(page, R.id.tv_veh_price));
    }

    @Test
    public void brandWithoutCarsInTheTabShowsTheEmptyMessage() {
        // brand_selected "1" preselects a brand that has no luxury cars.
        NewCar_Tablayout_Activity_static a = tabs("1", "1");
        View page = page(a, LuxuryCar_Fragment1_sample.class);
        waitFor(() -> page.findViewById(R.id.tv_emptydata).getVisibility() == View.VISIBLE);
        // The empty message replaces the list: the RecyclerView is GONE, not just empty.
        assertEquals(View.GONE, page.findViewById(R.id.rv_carlist).getVisibility());
    }

    @Test
    public void guestPriceLinkOpensLoginAndCardOpensDetail() {
        NewCar_Tablayout_Activity_static a = tabs("0", null);
        View page = page(a, NewCarFragment.class);
        waitFor(() -> !models(page).isEmpty());
        List<String> prices = texts(page, R.id.tv_veh_price);
        assertEquals("From * AED 285000", prices.get(0));
        assertEquals("Login for Price", prices.get(1));
        // Second card of the first brand group's inner grid, whose price is hidden from a guest.
        View secondCard = ((RecyclerView) ((ViewGroup) page.findViewById(R.id.rv_carlist)).getChildAt(0).findViewById(R.id.rv_list_festivals)).getChildAt(1);
        secondCard.findViewById(R.id.tv_veh_price).performClick();
        // Consuming the login intent here leaves the detail intent as the next one in the queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        secondCard.findViewById(R.id.cv_car).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(Car_Detail__Constarint_Activity1.class.getName(), detail.getComponent().getClassName());
        // carid travels as a string extra.
        assertEquals("102", detail.getStringExtra("carid"));
    }

    // ---------------------------------------------------------------- pre-owned list and filter

    @Test
    public void preOwnedListOpensTheCarDetailWhereItIsAddedToTheQuote() {
        String token = newUser();
        NewCar_Tablayout_Activity_static a = tabs("3", null);
        View page = page(a, PreOwned__Fragment1.class);
        waitFor(() -> !models(page).isEmpty());
        assertTrue(models(page).containsAll(Arrays.asList("Corolla", "Patrol", "Pajero")));
        RecyclerView list = page.findViewById(R.id.rv_carlist);
        // The text index of "Corolla" is used as a child index. That only works while each
        // pre-owned row shows exactly one model name.
        list.getChildAt(models(page).indexOf("Corolla")).performClick();
        PreOwnedCar_Detail_Activity d = next(a, PreOwnedCar_Detail_Activity.class);
        waitFor(() -> d.findViewById(R.id.bt_addquote).getVisibility() == View.VISIBLE);
        assertEquals("Corolla", text(d, R.id.tv_model_name));
        assertTrue(text(d, R.id.tv_specs).contains("Mileage: 68000"));
        // The download button stays hidden on a pre-owned detail.
        assertEquals(View.GONE, d.findViewById(R.id.bt_download).getVisibility());

        d.findViewById(R.id.bt_addquote).performClick();
        waitAlert("Added to the quotation list");
        Response_GetQuote cart = serverCart(token);
        assertEquals("110", cart.getData().getQuoteData().get(0).getCarId());
        // The cart line records the car's source: "pre-car" here, "new-car" when added from the
        // new-car detail.
        assertEquals("pre-car", cart.getData().getQuoteData().get(0).getCarInfo());
    }

    /** A new make clears the model and year and drops the old make's models; the advanced section opens and its pickers set their filters. */
    private void remakeAndChooseFuel(View root, int make, int fuel) {
        // root is the decor view of either the filter dialog or the filter screen, so both use the
        // same steps.
        root.findViewById(R.id.ll_make).performClick();
        pick(make);
        // Right after a new make, its model list has not come yet, so the model row opens no
        // picker.
        opensNothing(root.findViewById(R.id.ll_model));
        // The latest dialog at this point is the loader for the new make's models.
        loaded();
        assertEquals("", ((TextView) root.findViewById(R.id.et_model)).getText().toString());
        root.findViewById(R.id.ll_select_year).performClick();
        // The year row checks for a model first and alerts instead of opening a picker.
        assertEquals("Please select the model options", alert());
        root.findViewById(R.id.bt_advanced).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_advanced).getVisibility());
        root.findViewById(R.id.ll_fueltype).performClick();
        pick(fuel);
    }

    @Test
    public void preOwnedFilterDialogListsTheChosenMakeModelAndYear() {
        NewCar_Tablayout_Activity_static a = tabs("3", null);
        View page = page(a, PreOwned__Fragment1.class);
        waitFor(() -> !models(page).isEmpty());
        // The search view of the tab activity opens the filter as a dialog, not as a new screen.
        a.findViewById(R.id.searchview).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.ll_make).performClick();
        // Position 0 of the make picker is Toyota, as the next assertion shows.
        pick(0);
        loaded();
        assertEquals("Toyota", ((TextView) filter.findViewById(R.id.et_make)).getText().toString());
        filter.findViewById(R.id.ll_model).performClick();
        // Position 0 of Toyota's models is Corolla.
        pick(0);
        // Nothing on screen tells that the years came; the year picker needs them.
        waitFor(() -> (int) ReflectionHelpers.getField(a, "filterlistsize") > 0);
        filter.findViewById(R.id.ll_select_year).performClick();
        pick(0);
        assertEquals("Corolla", ((TextView) filter.findViewById(R.id.et_model)).getText().toString());
        // A model chosen again drops its years until they come again.
        filter.findViewById(R.id.ll_model).performClick();
        pick(0);
        // Choosing the model again clears the years, so the year row opens nothing until they load
        // again.
        opensNothing(filter.findViewById(R.id.ll_select_year));
        // Make position 1 with fuel position 0 gives Nissan and Petrol, which leaves only the
        // Patrol.
        remakeAndChooseFuel(filter.getWindow().getDecorView(), 1, 0);
        assertEquals("Petrol", ((TextView) filter.findViewById(R.id.et_fuel)).getText().toString());
        // bt_go both closes the dialog and reloads the tab's list.
        reloaded(page, () -> filter.findViewById(R.id.bt_go).performClick());
        assertFalse(filter.isShowing());
        assertEquals(Arrays.asList("Patrol"), models(page));

        // A new search sends what its dialog shows: no earlier filter, no picker closed unconfirmed, the typed engine.
        a.findViewById(R.id.searchview).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Each picker is opened and cancelled, so nothing from the earlier search should be sent.
        closeUnconfirmed(again.findViewById(R.id.ll_make));
        closeUnconfirmed(again.findViewById(R.id.ll_mileage));
        ((TextView) again.findViewById(R.id.et_engine)).setText("3.2L");
        reloaded(page, () -> again.findViewById(R.id.bt_go).performClick());
        assertEquals(Arrays.asList("Pajero"), models(page));
    }

    @Test
    public void preOwnedFilterAsksForMakeBeforeModelAndModelBeforeYear() {
        NewCar_Tablayout_Activity_static a = tabs("3", null);
        // The tab's pre-owned list has loaded before the filter dialog is opened.
        waitFor(() -> !models(page(a, PreOwned__Fragment1.class)).isEmpty());
        a.findViewById(R.id.searchview).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // The model row checks that a make is set before opening.
        filter.findViewById(R.id.ll_model).performClick();
        assertEquals("Please select the make options", alert());
        // The year row checks for a model before opening.
        filter.findViewById(R.id.ll_select_year).performClick();
        assertEquals("Please select the model options", alert());

        // A second tab activity is opened, and its pre-owned page opens the filter as a separate
        // screen.
        NewCar_Tablayout_Activity_static tab = tabs("3", null);
        page(tab, PreOwned__Fragment1.class).findViewById(R.id.ic_vehicletype).performClick();
        FilterPreOwnedDetail_Activity f = next(tab, FilterPreOwnedDetail_Activity.class);
        // The tab stops behind the filter screen, as on a device, so its page leaves the filter to the new tab.
        for (ActivityController<?> c : opened) if (c.get() == tab) c.pause().stop();
        // The filter screen applies the same make-before-model and model-before-year checks as the
        // dialog.
        f.findViewById(R.id.ll_model).performClick();
        assertEquals("Please select the make options", alert());
        f.findViewById(R.id.ll_select_year).performClick();
        assertEquals("Please select the model options", alert());
    }

    @Test
    public void preOwnedFilterScreenSendsItsChoiceToTheListTab() {
        NewCar_Tablayout_Activity_static tab = tabs("3", null);
        // The vehicle-type icon on the page opens the filter screen, not the dialog.
        page(tab, PreOwned__Fragment1.class).findViewById(R.id.ic_vehicletype).performClick();
        FilterPreOwnedDetail_Activity f = next(tab, FilterPreOwnedDetail_Activity.class);
        // The tab stops behind the filter screen, as on a device, so its page leaves the filter to the new tab.
        for (ActivityController<?> c : opened) if (c.get() == tab) c.pause().stop();
        // The pickers need their lists, and nothing on screen tells that they came.
        waitFor(() -> (int) ReflectionHelpers.getField(f, "makelistsize") > 0);
        f.findViewById(R.id.ll_make).performClick();
        // Position 1 of the make picker is Nissan.
        pick(1);
        loaded();
        assertEquals("Nissan", text(f, R.id.et_make));
        f.findViewById(R.id.ll_model).performClick();
        pick(0);
        // The years for the chosen model are not in yet, so the year row opens no picker.
        opensNothing(f.findViewById(R.id.ll_select_year));
        waitFor(() -> (int) ReflectionHelpers.getField(f, "filterlistsize") > 0);
        f.findViewById(R.id.ll_select_year).performClick();
        pick(0);
        assertEquals("Patrol", text(f, R.id.et_model));
        // Make position 2 with fuel position 1 gives Diesel, and the next list shows only the
        // Pajero.
        remakeAndChooseFuel(f.getWindow().getDecorView(), 2, 1);
        assertEquals("Diesel", text(f, R.id.et_fuel));
        f.findViewById(R.id.bt_go).performClick();
        // The filter screen finishes itself when it sends its choice.
        assertTrue(f.isFinishing());

        // Go starts a new tab activity, which carries the choice to the list.
        NewCar_Tablayout_Activity_static a = next(f, NewCar_Tablayout_Activity_static.class);
        View page = page(a, PreOwned__Fragment1.class);
        waitFor(() -> !models(page).isEmpty());
        // The new tab activity opens on pager item 3, the pre-owned tab.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Arrays.asList("Pajero"), models(page));

        // The screen sends the typed engine, and nothing of pickers closed unconfirmed.
        page.findViewById(R.id.ic_vehicletype).performClick();
        FilterPreOwnedDetail_Activity f2 = next(a, FilterPreOwnedDetail_Activity.class);
        // As before, the tab that opened the filter screen is stopped behind it.
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().stop();
        waitFor(() -> (int) ReflectionHelpers.getField(f2, "makelistsize") > 0);
        closeUnconfirmed(f2.findViewById(R.id.ll_make));
        closeUnconfirmed(f2.findViewById(R.id.ll_mileage));
        ((TextView) f2.findViewById(R.id.et_engine)).setText("5.6L");
        f2.findViewById(R.id.bt_go).performClick();
        // Go starts yet another tab activity, whose pre-owned page is read for the result.
        View page2 = page(next(f2, NewCar_Tablayout_Activity_static.class), PreOwned__Fragment1.class);
        waitFor(() -> !models(page2).isEmpty());
        assertEquals(Arrays.asList("Patrol"), models(page2));
    }

    // ---------------------------------------------------------------- car detail

    @Test
    public void carDetailShowsTheCarForAGuest() {
        Car_Detail__Constarint_Activity1 d = detail("101");
        // The title joins make and model.
        assertEquals("Toyota Land Cruiser", text(d, R.id.tv_title));
        assertEquals("LC300-GXR-P", text(d, R.id.tv_varientcode));
        assertEquals("AED 285000", text(d, R.id.tv_veh_price));
        assertTrue(text(d, R.id.tv_specs).contains("Engine: 3.5L V6 Twin Turbo"));
        // ll_ext is shown for this car.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_ext).getVisibility());

        Car_Detail__Constarint_Activity1 onRequest = detail("102");
        // Car 102 has no price for a guest, so the price field asks for a login.
        assertEquals("Login for Price", text(onRequest, R.id.tv_veh_price));
    }

    @Test
    public void favouriteIsAddedAndRemovedForAUserAndAsksAGuestToLogin() {
        Car_Detail__Constarint_Activity1 guest = detail("104");
        guest.findViewById(R.id.img_favourite).performClick();
        assertEquals("Please login to add favourites", alert());
        // Only the alert's positive button leads on to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in the queue for the assertion that follows.
        waitFor(() -> shadowOf(guest).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        newUser();
        Car_Detail__Constarint_Activity1 d = detail("104");
        // Star state is read from the resource the drawable was created from, the platform's
        // star-off or star-on icon.
        assertEquals(android.R.drawable.btn_star_big_off, star(d));
        d.findViewById(R.id.img_favourite).performClick();
        waitAlert("Added to your favourites");
        assertEquals(android.R.drawable.btn_star_big_on, star(d));
        // A fresh detail of the same car reads the favourite state back from the server.
        Car_Detail__Constarint_Activity1 again = detail("104");
        assertEquals(android.R.drawable.btn_star_big_on, star(again));
        again.findViewById(R.id.img_favourite).performClick();
        waitAlert("Favourite item removed successfully");
        // The detail opened after the removal shows the star off again.
        assertEquals(android.R.drawable.btn_star_big_off, star(detail("104")));
    }

    private static int star(Activity a) {
        // getCreatedFromResId on the drawable's shadow gives the resource id it was loaded from.
        return shadowOf(((ImageView) a.findViewById(R.id.img_favourite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void addToQuoteGoesToTheServerCartForAUser() {
        String token = newUser();
        Car_Detail__Constarint_Activity1 d = detail("103");
        // Plus, plus, minus takes the quantity from 1 to 3 and back to 2.
        d.findViewById(R.id.tv_plus).performClick();
        d.findViewById(R.id.tv_plus).performClick();
        d.findViewById(R.id.tv_minus).performClick();
        assertEquals("2", text(d, R.id.tv_qty));
        d.findViewById(R.id.bt_addquote).performClick();
        waitAlert("Added to the quotation list");
        SharedPref pref = new SharedPref(context);
        // The cart count counts lines, not units: one line of quantity 2 gives "1".
        waitFor(() -> "1".equals(pref.getString(Constants.PREF_Cartcount)));
        Response_GetQuote cart = serverCart(token);
        assertEquals(1, cart.getData().getQuoteData().size());
        assertEquals("103", cart.getData().getQuoteData().get(0).getCarId());
        // The quantity reaches the server as a string.
        assertEquals("2", cart.getData().getQuoteData().get(0).getQuantity());
        assertEquals("new-car", cart.getData().getQuoteData().get(0).getCarInfo());
    }

    @Test
    public void addToQuoteGoesToTheLocalCartForAGuestAndFailsWithAStaleLogin() {
        Car_Detail__Constarint_Activity1 d = detail("105");
        d.findViewById(R.id.bt_addquote).performClick();
        // A guest's add is checked without waiting, because it goes to the local database and not
        // to the server.
        assertEquals("Added to the quotation list", alert());
        // The guest's quote lines are read back from the local database.
        List<QuoteDataItemDB> rows = new MyDataBase(context).getAlldataforquote();
        assertEquals(1, rows.size());
        assertEquals("105", rows.get(0).getCarId());
        assertEquals("1", rows.get(0).getQuantity());
        assertEquals("1", new SharedPref(context).getString(Constants.PREF_Cartcount));

        // A login with an unknown token makes the add go to the server, which refuses it.
        storeLogin("no-such-token");
        Car_Detail__Constarint_Activity1 stale = detail("105");
        stale.findViewById(R.id.bt_addquote).performClick();
        waitAlert("Could not add to the quotation list");
    }

    @Test
    public void narrowingTheVariantShowsTheChosenCar() {
        Car_Detail__Constarint_Activity1 d = detail("101");
        d.findViewById(R.id.bt_varient).performClick();
        DetailPage_FilterActivity f = next(d, DetailPage_FilterActivity.class);
        // The fuel chips and model chips shown before any narrowing.
        assertEquals(Arrays.asList("Petrol", "Diesel"), texts(f.findViewById(R.id.rv_filter), R.id.tv_option));
        assertEquals(Arrays.asList("GXR"), texts(f.findViewById(R.id.rv_modeloptions), R.id.tv_option));

        // Diesel reloads the model chips, which then include VXR.
        chip(f, R.id.rv_filter, "Diesel");
        waitFor(() -> texts(f.findViewById(R.id.rv_modeloptions), R.id.tv_option).contains("VXR"));
        chip(f, R.id.rv_modeloptions, "VXR");
        // After VXR the variant list narrows to the single code LC300-VXR-D.
        waitFor(() -> texts(f.findViewById(R.id.rv_varientoptions), R.id.tv_option).equals(Arrays.asList("LC300-VXR-D")));
        chip(f, R.id.rv_varientoptions, "LC300-VXR-D");
        // Choosing a variant chip closes the filter with RESULT_OK.
        waitFor(f::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());

        // The filter's result is fed back to the detail by hand, with the filter's own start
        // intent as the request.
        shadowOf(d).receiveResult(f.getIntent(), shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        // The detail shows the chosen variant once its data reloads.
        waitFor(() -> "LC300-VXR-D".equals(text(d, R.id.tv_varientcode)));
        assertTrue(text(d, R.id.tv_specs).contains("Fuel type: Diesel"));

        // A fuel type with no model options (no new car of this pre-owned model) alerts.
        Car_Detail__Constarint_Activity1 used = detail("110");
        used.findViewById(R.id.bt_varient).performClick();
        chip(next(used, DetailPage_FilterActivity.class), R.id.rv_filter, "Petrol");
        waitAlert("Model list not available, Please choose another Fuel Type");
    }

    private void chip(Activity a, int list, String label) {
        RecyclerView rv = a.findViewById(list);
        // Only attached chip rows are searched, and the first exact label match is clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_option);
            if (label.equals(t.getText().toString())) {
                t.performClick();
                return;
            }
        }
        fail("no chip " + label);
    }

    @Test
    public void specPdfOpensFromTheDetailAndShowsTheDocument() {
        startSite();
        Car_Detail__Constarint_Activity1 d = detail("101");
        d.findViewById(R.id.bt_download).performClick();
        // Peeking leaves the intent queued for next to consume.
        Intent i = shadowOf(d).peekNextStartedActivity();
        // The PDF link and title go to the viewer as string extras.
        assertEquals("https://cardealer.example/specs/101.pdf", i.getStringExtra("download_specification"));
        // The title joins make, model, year and variant code.
        assertEquals("Toyota Land Cruiser 2024 LC300-GXR-P", i.getStringExtra("downloadtitle"));
        Download_Specification s = next(d, Download_Specification.class);
        TextView pdf = s.findViewById(R.id.pdfview);
        // The PDF view is a TextView here; the assertion below passes its text as the failure
        // message.
        waitFor(() -> pdf.getText().toString().startsWith("Document"));
        assertTrue(pdf.getText().toString(), pdf.getText().toString().startsWith("Document loaded: 1 pages"));
        // The loading row is hidden once the document is shown.
        assertEquals(View.GONE, s.findViewById(R.id.loading_ll).getVisibility());
        // First visit: storage is not granted, so nothing is downloaded until the prompt grants it.
        DownloadManager dm = (DownloadManager) s.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
        while (shadowOf(s).getNextStartedActivity() != null) ; // the system's permission requests
        s.findViewById(R.id.img_share).performClick(); // no file yet: nothing to share
        assertNull(shadowOf(s).getNextStartedActivity());
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is set on the application shadow, then the screen's callback is called by hand
        // with request code 1. That alone enqueues exactly one download.
        s.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The first request queued with the download manager, read through its shadow.
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals("https://cardealer.example/specs/101.pdf", download.getUri().toString());
        while (shadowOf(s).getNextStartedActivity() != null) ; // the system's permission requests
        s.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // The shared stream is the same URI the download was told to write to.
        assertEquals(download.getDestination(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
