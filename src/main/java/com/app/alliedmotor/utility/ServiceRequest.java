/*
 * Declares the backend calls as Retrofit methods. WebServiceData.getRequest() creates the
 * implementation, and callers pass the returned Call to WebServiceData.enqueue or liveData, which
 * send it. The return type chooses the model that the JSON reply is parsed into, with snake_case
 * names. A method with @FieldMap sends its map as a form-encoded body; a method without one sends
 * an empty POST body. A Call does nothing until it is sent, and one Call can be sent only once.
 */
package com.app.alliedmotor.utility;

import com.app.alliedmotor.model.AppInfo.Response_AppInfo;
import com.app.alliedmotor.model.CarDetail.Response_CarDetail;
import com.app.alliedmotor.model.Car_CategoryList.Response_CarCategoryList;
import com.app.alliedmotor.model.ChangePassword.Response_ChangePassword;
import com.app.alliedmotor.model.DeleteFavourite.Response_DeleteFavourite;
import com.app.alliedmotor.model.FAQ_Page.Response_Faq;
import com.app.alliedmotor.model.FileUpload.Response_FileUpload;
import com.app.alliedmotor.model.FilterFuelTypeResponse;
import com.app.alliedmotor.model.ForgotEmail.Response_ForgotEmail;
import com.app.alliedmotor.model.ForgotPassword.Response_ForgotPassword;
import com.app.alliedmotor.model.GetQuote.Response_GetQuote;
import com.app.alliedmotor.model.HomePage.Response_Homepage;
import com.app.alliedmotor.model.Login.LoginResponse;
import com.app.alliedmotor.model.LuxuryCar.Response_LuxuryCar;
import com.app.alliedmotor.model.MyFavourite.Response_MyFavourite;
import com.app.alliedmotor.model.MyOrderLatest.Response_MyOrderLatest;
import com.app.alliedmotor.model.NewCar.NewCar_Response;
import com.app.alliedmotor.model.NewsEvents.Response_NewsEvents;
import com.app.alliedmotor.model.Notification.Response_Notification;
import com.app.alliedmotor.model.NotificationDelete.Response_NotifyDelete;
import com.app.alliedmotor.model.NotificationStatusChange.Response_NotificationStatuschange;
import com.app.alliedmotor.model.OfferNotify_change.Response_OfferNotify;
import com.app.alliedmotor.model.OrderCreation.OrderCreation_Response;
import com.app.alliedmotor.model.PreOwned_CarDetail.Response_PreOwned_Detail;
import com.app.alliedmotor.model.Pre_OwnedCar.Response_PreOwned;
import com.app.alliedmotor.model.Privacy_Policy.PrivacyPolicy_Response;
import com.app.alliedmotor.model.ProfileUpdate.Response_ProfileUpdate;
import com.app.alliedmotor.model.RHDCar.Response_RHDCar;
import com.app.alliedmotor.model.ResetPassword.Response_ResetPassword;
import com.app.alliedmotor.model.Response_AddFavourite.Response_AddFavourite;
import com.app.alliedmotor.model.Response_Addquote;
import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.model.Response_DeleteQuote;
import com.app.alliedmotor.model.Response_FilterModelOption;
import com.app.alliedmotor.model.Response_GuestMakeOrder;
import com.app.alliedmotor.model.Response_NotificationList.Response_NotificationList_folder;
import com.app.alliedmotor.model.Response_OtpRequest;
import com.app.alliedmotor.model.Response_SearchbyKeywords;
import com.app.alliedmotor.model.Response_SellPreOwned;
import com.app.alliedmotor.model.Response_UpdateQuote;
import com.app.alliedmotor.model.Response_VerfiyOTP.Response_VerifyOTP;
import com.app.alliedmotor.model.Sample.Response_UserCreation;
import com.app.alliedmotor.model.Sample.Response_YearbyMakemodel;
import com.app.alliedmotor.model.Sample1.Response_UserNotificationstatuschange;
import com.app.alliedmotor.model.Signup.Response_SignupResponse;
import com.app.alliedmotor.model.SpareParts_Response;
import com.app.alliedmotor.model.TermsCondition.Response_Terms;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend's calls, all POSTs relative to Constants.BASE_URL. Header maps carry "Auth" (and
 * "langname"); field maps are the form body. The @Url calls get a path built by their caller.
 */
public interface ServiceRequest {

    /**
     * The caller's path is resolved against BASE_URL: a relative path such as "v1/x" is appended
     * below the base path, while a path starting with "/" replaces it. A null key or value in the
     * field map makes Retrofit fail the call before sending.
     */
    @FormUrlEncoded @POST
    Call<LoginResponse> userLogin(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * As with userLogin, the caller supplies the path and no headers are sent, so these four calls
     * go without Auth.
     */
    @FormUrlEncoded @POST
    Call<Response_YearbyMakemodel> modelYearByMakeModel(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * newCarDetails, luxuryCarDetails and rhdCarDetails return the same models that
     * ResponseInterface's new, luxury and RHD list callbacks take.
     */
    @FormUrlEncoded @POST
    Call<NewCar_Response> newCarDetails(@Url String url, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST
    Call<Response_LuxuryCar> luxuryCarDetails(@Url String url, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST
    Call<Response_RHDCar> rhdCarDetails(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * Sent with no headers; the reply is parsed into SpareParts_Response.
     */
    @FormUrlEncoded @POST("v1/spare-parts")
    Call<SpareParts_Response> spareParts(@FieldMap Map<String, String> fields);

    /**
     * Same endpoint, but it sends headers, and the reply comes back unparsed as a ResponseBody;
     * the reader must close it to free the connection.
     */
    @FormUrlEncoded @POST("v1/spare-parts")
    Call<ResponseBody> sparePartsRaw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Sends headers and order fields together; a null in either map fails the call.
     */
    @FormUrlEncoded @POST("v1/create-order")
    Call<OrderCreation_Response> createOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Parsed into Response_Notification, the same model that
     * ResponseInterface.FCMNotificationInterface delivers.
     */
    @FormUrlEncoded @POST("v1/offer-details")
    Call<Response_Notification> offerDetails(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @POST("v1/app-info")
    Call<Response_AppInfo> appInfo(@HeaderMap Map<String, String> headers);

    @POST("v1/get-quote")
    Call<Response_GetQuote> getQuote(@HeaderMap Map<String, String> headers);

    /**
     * UserProfileRepository sends its header map through this call.
     */
    @POST("v1/user-profile")
    Call<Response_UserProfile> userProfile(@HeaderMap Map<String, String> headers);

    @POST("v1/my-order")
    Call<Response_MyOrderLatest> myOrder(@HeaderMap Map<String, String> headers);

    @POST("v1/my-favourite")
    Call<Response_MyFavourite> myFavourite(@HeaderMap Map<String, String> headers);

    @POST("v1/notification-list")
    Call<Response_NotificationList_folder> notificationList(@HeaderMap Map<String, String> headers);

    /**
     * These six take no arguments, so they go without headers or body and do not depend on the
     * saved token.
     */
    @POST("v1/car-category-list")
    Call<Response_CarCategoryList> carCategoryList();

    @POST("v1/faq")
    Call<Response_Faq> faq();

    @POST("v1/home-page")
    Call<Response_Homepage> homePage();

    @POST("v1/news-events")
    Call<Response_NewsEvents> newsEvents();

    @POST("v1/privacy-policy")
    Call<PrivacyPolicy_Response> privacyPolicy();

    /**
     * TermsConditionRepository sends this with no arguments.
     */
    @POST("v1/terms-conditions")
    Call<Response_Terms> termsConditions();

    /**
     * From here to userNotificationStatusChange, each call sends both headers and a form body.
     */
    @FormUrlEncoded @POST("v1/add-favourite")
    Call<Response_AddFavourite> addFavourite(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/add-quote")
    Call<Response_Addquote> addQuote(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/car-details")
    Call<Response_CarDetail> carDetails(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/change-password")
    Call<Response_ChangePassword> changePassword(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Field names are form-encoded, so a key such as "car_id[0]" reaches the server with its
     * brackets percent-encoded.
     */
    @FormUrlEncoded @POST("v1/delete-favourite")
    Call<Response_DeleteFavourite> deleteFavourite(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/delete-notification")
    Call<Response_NotifyDelete> deleteNotification(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/delete-quote")
    Call<Response_DeleteQuote> deleteQuote(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * UpdateQuoteRepository sends this.
     */
    @FormUrlEncoded @POST("v1/update-quote")
    Call<Response_UpdateQuote> updateQuote(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/profile-update")
    Call<Response_ProfileUpdate> profileUpdate(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * VerifyOTPRepository sends this with headers, unlike otpRequest, which sends fields only.
     */
    @FormUrlEncoded @POST("v1/verify-otp")
    Call<Response_VerifyOTP> verifyOtp(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Three status-change endpoints, each with its own reply model and its own repository.
     */
    @FormUrlEncoded @POST("v1/notification-status-change")
    Call<Response_NotificationStatuschange> notificationStatusChange(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/offer-notification-status-change")
    Call<Response_OfferNotify> offerNotificationStatusChange(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/user-notification-status-change")
    Call<Response_UserNotificationstatuschange> userNotificationStatusChange(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * From here on, calls send only a form body, with no header map and so no Auth.
     */
    @FormUrlEncoded @POST("v1/car-make-list")
    Call<Response_CarMakeList> carMakeList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/car-model-list")
    Call<Response_CarModelList> carModelList(@FieldMap Map<String, String> fields);

    /**
     * Form-encoded like the rest, not multipart, so every value goes as a string field.
     */
    @FormUrlEncoded @POST("v1/file-upload")
    Call<Response_FileUpload> fileUpload(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/filter-fuel-type")
    Call<FilterFuelTypeResponse> filterFuelType(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/filter-model-option")
    Call<Response_FilterModelOption> filterModelOption(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/forgot-email")
    Call<Response_ForgotEmail> forgotEmail(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/forgot-password")
    Call<Response_ForgotPassword> forgotPassword(@FieldMap Map<String, String> fields);

    /**
     * Sent without headers, unlike createOrder.
     */
    @FormUrlEncoded @POST("v1/guest-make-order")
    Call<Response_GuestMakeOrder> guestMakeOrder(@FieldMap Map<String, String> fields);

    /**
     * Sends fields only; the check of the code is verifyOtp.
     */
    @FormUrlEncoded @POST("v1/otp-request")
    Call<Response_OtpRequest> otpRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/pre-owned-car-details")
    Call<Response_PreOwned_Detail> preOwnedCarDetails(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/pre-owned-cars")
    Call<Response_PreOwned> preOwnedCars(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/reset-password")
    Call<Response_ResetPassword> resetPassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/search-by-keywords")
    Call<Response_SearchbyKeywords> searchByKeywords(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/sell-pre-owned")
    Call<Response_SellPreOwned> sellPreOwned(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("v1/user-signup")
    Call<Response_SignupResponse> userSignup(@FieldMap Map<String, String> fields);

    /**
     * UserCreationRepository replaces null values with "" before calling this, because a null
     * field fails the call.
     */
    @FormUrlEncoded @POST("v1/user-creation")
    Call<Response_UserCreation> userCreation(@FieldMap Map<String, String> fields);
}
