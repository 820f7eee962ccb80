/*
 * Gives Robolectric tests a shared host for the running app. A static block starts
 * backend.BackendServer in this JVM and points the app's base URL property at it before any test
 * runs, and startHost then registers Firebase and Picasso's provider before each test. Subclasses
 * drive asynchronous app code with waitFor and await, which pump the main looper until a condition
 * holds, and they build request bodies and a stored login with map and storeLogin. Only tests that
 * fetch the app's HTTPS pages need to call startSite first.
 */
package com.app.alliedmotor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the backend stand-in, started once per JVM on a free
 * port. The host's part is here: the providers that a device starts from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // The guard is a JVM-wide system property, so a base URL given with -D wins, and a second
        // load of this class starts no second server. Port 0 asks start for a free port, and the
        // call returns the port number used in the URL.
        if (System.getProperty("alliedmotor.base_url") == null) {
            System.setProperty("alliedmotor.base_url", "http://127.0.0.1:" + backend.BackendServer.start(0) + "/api/");
        }
    }

    protected Context context;

    /** Starts the stand-in's HTTPS site (contact page, spec PDFs) on 443, where the app's URLs point. */
    protected static void startSite() {
        // The same property guard lets only the first caller bind port 443; later calls reuse the
        // running site.
        if (System.getProperty("backend.site") == null) {
            System.setProperty("backend.site", String.valueOf(backend.BackendServer.startHttps(443)));
        }
    }

    @Before
    public void startHost() {
        context = RuntimeEnvironment.getApplication();
        // Firebase keeps registered apps, so the check stops a second default app from being
        // initialized when one already exists.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper, its clock moving on, until cond holds; fails after 15 s. */
    protected void waitFor(BooleanSupplier cond) {
        // The deadline is wall-clock time because the condition may wait on server threads running
        // in real time. Each round moves the looper clock on 100 ms and sleeps 10 ms so those
        // threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs whatever the satisfied condition's result posted, so the caller sees
        // the views already updated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first value that data receives from the server. */
    protected <T> T await(LiveData<T> data) {
        // The empty observer makes the LiveData active and is never removed. A null delivered by
        // the server looks like no value, so it would time out rather than return.
        data.observeForever(v -> { });
        waitFor(() -> data.getValue() != null);
        return data.getValue();
    }

    /** A request map from key, value pairs. */
    protected static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        // Entries are read two at a time as key then value. An odd count throws on the last key,
        // and a repeated key keeps its later value.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Stores a login as LoginActivity does after a successful sign-in. */
    protected void storeLogin(String token) {
        SharedPref pref = new SharedPref(context);
        pref.setString(Constants.PREF_LOGIN_STATUS, "1");
        pref.setString(Constants.JWT_TOKEN, token);
    }
}
