/*
 * Every repository calls getRequest() for the shared ServiceRequest, then liveData or enqueue,
 * which send the call and pass on only a successful, non-null body; any other outcome is only
 * logged.
 */
package com.app.alliedmotor.utility;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's one Retrofit, on Constants.BASE_URL, with snake_case Gson. Callbacks are posted
 * to the main looper, so LiveData values and views are set on the main thread.
 */
public class WebServiceData {

    /**
     * Built on first use and then reused by all callers.
     */
    private static ServiceRequest request;

    public WebServiceData() {
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two instances.
     */
    public static synchronized ServiceRequest getRequest() {
        if (request == null) {
            // Snake-case naming maps a Java field such as carImage to the JSON key "car_image".
            // Posting callbacks to the main looper is what lets liveData call setValue.
            request = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build().create(ServiceRequest.class);
        }
        return request;
    }

    /** Receives a parsed response body. */
    public interface Done<T> {
        void on(T body);
    }

    /** Sends the call; a successful body goes to done, anything else is only logged. */
    public static <T> void enqueue(Call<T> call, Done<T> done) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // A 2xx reply without content, such as a 204, has a null body and is logged the
                // same way as an HTTP error.
                if (response.isSuccessful() && response.body() != null) done.on(response.body());
                else Log.e("WebServiceData", c.request().url() + " -> HTTP " + response.code());
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // Network, timeout and parse errors land here, and done is not called.
                Log.e("WebServiceData", "call failed", t);
            }
        });
    }

    /** Sends the call and returns a LiveData that gets the body on success. */
    public static <T> MutableLiveData<T> liveData(Call<T> call) {
        MutableLiveData<T> data = new MutableLiveData<>();
        // setValue is legal only on the main thread, which the main-looper callback executor
        // ensures.
        enqueue(call, data::setValue);
        return data;
    }

    /** A copy of fields with key set to value. */
    public static HashMap<String, String> with(Map<String, String> fields, String key, String value) {
        // The copy leaves fields unchanged; an existing key is overwritten.
        HashMap<String, String> copy = new HashMap<>(fields);
        copy.put(key, value);
        return copy;
    }
}
