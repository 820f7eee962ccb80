/*
 * Runs the app's viewmodels and Service_* classes against the backend at Constants.BASE_URL and
 * checks end-to-end rules for login, selling a pre-owned car with an uploaded image, news, sign-up
 * by OTP, favourites, turning a quote into an order, and notifications. Most tests begin with
 * newUser. It signs up through SignupviewModel, takes the OTP code returned in the response,
 * creates the user with VerifyOTPviewModel and wraps the token in an Auth header map. Every
 * authenticated call then receives that map. Results arrive either as LiveData read with await, or
 * through a callback that fills a one-element array polled with waitFor.
 */
package com.app.alliedmotor.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.alliedmotor.AppTestBase;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.Login.LoginResponse;
import com.app.alliedmotor.model.Login12.Service_LoginDetail;
import com.app.alliedmotor.model.Login12.Service_createOrder;
import com.app.alliedmotor.model.MyOrderLatest.OrderDataItem;
import com.app.alliedmotor.model.NewsEvents.Response_NewsEvents;
import com.app.alliedmotor.model.OrderCreation.OrderCreation_Response;
import com.app.alliedmotor.model.Pre_OwnedCar.Response_PreOwned;
import com.app.alliedmotor.model.Response_NotificationList.NotificationListItem_folder;
import com.app.alliedmotor.model.Sample.Response_UserCreation;
import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.viewmodel.CarDetailviewModel;
import com.app.alliedmotor.viewmodel.GetQuote_viewModel;
import com.app.alliedmotor.viewmodel.MyFavoouriteviewModel;
import com.app.alliedmotor.viewmodel.MyOrderviewModel;
import com.app.alliedmotor.viewmodel.NewseventsviewModel;
import com.app.alliedmotor.viewmodel.Notification_viewModel;
import com.app.alliedmotor.viewmodel.PreownedviewModel;
import com.app.alliedmotor.viewmodel.SignupviewModel;
import com.app.alliedmotor.viewmodel.VerifyOTPviewModel;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs and rules reached through the viewmodels and Service_* classes, against the stand-in. */
public class BackendJobsTest extends AppTestBase {

    /**
     * Seeding from the clock keeps emails and mobiles distinct from earlier runs, since the
     * backend refuses a repeated email or mobile. Incrementing keeps them distinct within a run.
     * The seed is below 9,000,000, so it stays clear of int overflow.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() / 1000 % 9_000_000));

    private LoginResponse login(String user, String pass) {
        HashMap<String, String> body = new HashMap<>();
        body.put("user_login", user);
        body.put("user_pass", pass);
        body.put("device_type", "Android");
        body.put("device_id", "test");
        // The callback writes into an array because a lambda can only capture effectively final
        // locals. Constructing the service sends the request, and waitFor pumps the looper until
        // the callback fills the slot or 15 s pass.
        LoginResponse[] got = new LoginResponse[1];
        new Service_LoginDetail(Constants.BASE_URL + "v1/user-login", body, r -> got[0] = r);
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** The sign-up form as Signup_Activity sends it, for a fresh email and mobile. */
    private HashMap<String, String> signupForm() {
        int n = SEQ.incrementAndGet();
        HashMap<String, String> req = new HashMap<>();
        req.put("first_name", "Omar");
        req.put("last_name", "Test");
        req.put("user_email", "omar" + n + "@example.com");
        // The mobile is n modulo 10,000,000, padded to seven digits. For example, n = 123 gives
        // +971580000123.
        req.put("mobile_number", "+97158" + String.format("%07d", n % 10_000_000));
        req.put("user_type", "customer");
        req.put("company_name", "");
        req.put("company_role", "");
        req.put("enable_newsletter", "0");
        req.put("password", "Omar@2024");
        req.put("otp_type", "phone");
        return req;
    }

    /** User creation as OTPVerification_SignupActivity sends it, with the OTP code given. */
    private Response_UserCreation create(HashMap<String, String> form, String code) {
        // The form is copied, so the caller's map stays unchanged and can be sent again with
        // another code.
        HashMap<String, String> params = new HashMap<>(form);
        params.put("mo_otp_token", code);
        params.put("device_id", "test");
        params.put("device_type", "Android");
        return await(new VerifyOTPviewModel().getusercreation(params));
    }

    /** Signs up a fresh user and returns its Auth header. */
    private HashMap<String, String> newUser() {
        HashMap<String, String> form = signupForm();
        Response_SignupResponse otp = await(new SignupviewModel().getSignupData(form));
        Response_UserCreation made = create(form, otp.getData().getOtpData().getCode());
        // If creation fails, the server's long message becomes the failure text.
        assertEquals(made.longMessage, "1", made.status);
        return auth(made.commonArr.token);
    }

    private static HashMap<String, String> auth(String token) {
        HashMap<String, String> h = new HashMap<>();
        h.put("Auth", token);
        return h;
    }

    private Response_PreOwned.DataItem preowned(String mainId) {
        Response_PreOwned list = await(new PreownedviewModel().getpreowneddata("", new HashMap<>()));
        // The search is linear on mainId and returns null if the listing is absent. The caller
        // then turns that into an assertion failure carrying the sale message.
        for (Response_PreOwned.DataItem i : list.getData().carDatas) if (i.mainId.equals(mainId)) return i;
        return null;
    }

    @Test
    public void loginIsAcceptedWithThePasswordAndRefusedWithout() {
        LoginResponse ok = login("sam@example.com", "Secret@123");
        assertEquals("1", ok.getStatus());
        LoginResponse bad = login("sam@example.com", "wrong");
        assertEquals("0", bad.getStatus());
    }

    @Test
    public void aSoldPreownedCarIsListedWithItsUploadedImage() throws Exception {
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        String file = "sell" + SEQ.incrementAndGet() + ".jpg";
        PreownedviewModel vm = new PreownedviewModel();
        // The image is uploaded first under a unique file name. The sale then refers to that file
        // by name in car_image.
        assertEquals("1", await(vm.FileImageUpload(map("file", Base64.getEncoder().encodeToString(photo), "file_name", file))).getStatus());
        String sold = await(vm.sellpreowned(map("make_id", "1", "model_id", "13", "year", "2020", "name", "Omar",
                "email", "omar@example.com", "mobile_number", "+971581112233", "price", "42000", "mileage", "51000",
                "transmission", "Automatic", "car_image", file))).getLongMessage();
        // The new listing id is cut from the sale message, so a message containing "listing 57"
        // gives "57". With no match, replaceAll keeps the whole message and the lookup returns
        // null.
        String id = sold.replaceAll(".*listing (\\d+).*", "$1");
        Response_PreOwned.DataItem car = preowned(id);
        assertNotNull(sold, car);
        assertEquals("Corolla", car.modelName);
        assertEquals("2020", car.modelYear);
        // The listed image URL must serve back exactly the bytes that were uploaded.
        try (InputStream in = new URL(car.carImage).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void newsAndEventsAreListed() {
        Response_NewsEvents news = await(new NewseventsviewModel().getnewsEventsdata());
        assertEquals("1", news.getStatus());
        assertEquals("New showroom opening", news.getData().get(0).getPost_title());
    }

    @Test
    public void signupSendsAnOtpThatCreatesTheUserWhoCanThenLogin() {
        HashMap<String, String> form = signupForm();
        Response_SignupResponse otp = await(new SignupviewModel().getSignupData(form));
        assertEquals("1", otp.getStatus());
        assertEquals(1, otp.getData().getOtpData().getDevMode());
        String code = otp.getData().getOtpData().getCode();
        // Picking between two fixed codes guarantees a code that differs from the real one.
        String wrong = code.equals("0000") ? "1111" : "0000";
        // The wrong code is refused, and the right code still works afterwards, so a failed
        // attempt does not use up the code.
        assertEquals("0", create(form, wrong).status);
        Response_UserCreation made = create(form, code);
        assertEquals("1", made.status);
        assertEquals(form.get("user_email"), made.data.userEmail);
        assertEquals("1", login(form.get("user_email"), "Omar@2024").getStatus());
        // The same password signs in with either the email or the mobile number.
        assertEquals("1", login(form.get("mobile_number"), "Omar@2024").getStatus());
        // the same email and mobile cannot sign up again, and the code was used up
        Response_SignupResponse again = await(new SignupviewModel().getSignupData(form));
        assertEquals("0", again.getStatus());
        assertNotNull(again.getErrors().getUserEmail());
        assertNotNull(again.getErrors().getMobile_number());
        // A code that has already created a user is refused on reuse.
        assertEquals("0", create(form, code).status);
    }

    @Test
    public void aFavouriteAddedIsListedAndAGuestCannotAddOne() {
        HashMap<String, String> user = newUser();
        assertEquals("1", await(new CarDetailviewModel().addfavouritedata(user, map("car_id", "104"))).getStatus());
        ArrayList<com.app.alliedmotor.model.MyFavourite.DataItem> favs = await(new MyFavoouriteviewModel().getmyfavouritedata(user)).getData();
        assertEquals(1, favs.size());
        assertEquals("104", favs.get(0).getFav_id());
        assertEquals("Patrol", favs.get(0).modelName);
        // An empty Auth token is treated as a guest, and the add is refused with status 0.
        assertEquals("0", await(new CarDetailviewModel().addfavouritedata(auth(""), map("car_id", "104"))).getStatus());
    }

    @Test
    public void aQuoteWithAChangedQuantityBecomesAnOrderAndEmptiesTheCart() {
        HashMap<String, String> user = newUser();
        GetQuote_viewModel quotes = new GetQuote_viewModel();
        assertEquals("1", await(new CarDetailviewModel().addquoteLiveData(user, map("car_id", "103", "type", "car",
                "car_info", "new-car", "quantity", "1", "exterior_color", "", "interior_color", ""))).status);
        String carId = await(quotes.getquotedata(user)).getData().getQuoteData().get(0).getCarId();
        // Quantity 3 is accepted. Quantity 0 is refused, and the stored quantity stays 3.
        assertEquals("1", await(quotes.updateQuoteLiveData(user, map("car_id", carId, "quantity", "3"))).status);
        assertEquals("0", await(quotes.updateQuoteLiveData(user, map("car_id", carId, "quantity", "0"))).status);
        assertEquals("3", await(quotes.getquotedata(user)).getData().getQuoteData().get(0).getQuantity());

        // The ticket number is cut from the order message, so "... Ticket no: 812 ..." gives
        // "812".
        String ticket = order(user).getLongMessage().replaceAll(".*Ticket no: (\\d+).*", "$1");
        Response_GetQuote cart = await(quotes.getquotedata(user));
        // Placing the order empties the cart. The new user's only order, at index 0, must carry
        // that ticket, the remarks and the changed quantity.
        assertEquals(0, cart.getData().getQuoteData().size());
        OrderDataItem made = await(new MyOrderviewModel().getmyorderdata(user)).getData().getOrderData().get(0);
        assertEquals(ticket, made.getTicketId());
        assertEquals("remarks", made.remarks);
        assertEquals("3", made.cars.get(0).quantity);
        assertEquals("Hilux", made.cars.get(0).carTitle);
        // an empty cart makes no order
        assertEquals("0", order(user).getStatus());
    }

    private OrderCreation_Response order(HashMap<String, String> user) {
        OrderCreation_Response[] got = new OrderCreation_Response[1];
        new Service_createOrder(user, map("remarks", "remarks", "enq_crtdate", "2025-03-01 10:00:00"), r -> got[0] = r);
        waitFor(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void aNotificationIsMarkedReadThenDeleted() {
        HashMap<String, String> user = newUser();
        Notification_viewModel vm = new Notification_viewModel();
        // A new user starts with one unread notification at index 0, which the rest of the test
        // marks read and then deletes.
        NotificationListItem_folder welcome = await(vm.notificationListLiveData(user)).getData().getNotificationList().get(0);
        assertEquals("1", welcome.getIsUnread());
        assertEquals("1", await(vm.statuschange_notification(user, map("notification_id", welcome.getId(), "is_unread", "0"))).status);
        assertEquals("0", await(vm.notificationListLiveData(user)).getData().getNotificationList().get(0).getIsUnread());
        assertEquals("1", await(vm.notification_delete(user, map("notification_id", welcome.getId()))).getStatus());
        assertTrue(await(vm.notificationListLiveData(user)).getData().getNotificationList().isEmpty());
        // Deleting an id that is already gone returns status 0.
        assertEquals("0", await(vm.notification_delete(user, map("notification_id", welcome.getId()))).getStatus());
    }
}
