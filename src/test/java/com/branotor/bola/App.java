package com.branotor.bola;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.Manifest.permission.*;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric as Android would: the stand-in server, started activities and services. */
public class App {
    static Application tested;

    /** Each test starts the app's world afresh: the test classes extend App. */
    @Before
    public void fresh() throws Exception {
        start();
    }

    @After
    public void settleAfterTest() throws Exception {
        settle();
    }

    /** Starts the stand-in server and sets the device up as the app expects it. */
    public static Application start() throws Exception {
        if (System.getProperties().get("bola.lock") == null) {
            // one test JVM at a time on this machine: the server's port is shared
            FileChannel lock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "bola-test.lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            System.getProperties().put("bola.lock", lock.lock());
        }
        server.BolaServer.start();
        Application app = RuntimeEnvironment.getApplication();
        if (app != tested) server.BolaServer.reset(); // each test starts from the server's first state
        tested = app;
        // Robolectric's networks have no type name, which the app compares: name them as a device does
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo n : cm.getAllNetworkInfo())
            ReflectionHelpers.setField(n, "mTypeName", n.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        // external storage stays in one place, as on a device, so the share provider's roots hold from test to test
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external").toAbsolutePath());
        // a device has an id
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // sounds play as on a device
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(d -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, READ_CONTACTS,
                ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_SMS, RECEIVE_SMS, SEND_SMS);
        return app;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        if (intent.getComponent() == null) throw new AssertionError("not an activity of the app: " + intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the given time pass on the main looper, then opens the activity that was started last. */
    public static <T extends Activity> T next(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last == null ? null : open(last);
    }

    /** Lets the replies still on their way arrive while this test's screens exist (call after each test). */
    public static void settle() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts, and opens it. */
    public static <T extends Activity> T waitNext() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** A new user as one starts: str, sign-up on register, the direct log-in; returns the home screen it opens. */
    public static home signUp(String mobile, String name) throws Exception {
        Application app = start();
        open(new Intent(app, str.class).setAction(Intent.ACTION_MAIN));
        services();
        fill(next(2000), name, mobile);
        login in = waitNext();
        return waitNext();
    }

    /** Fills register's form as a new user does and sends it. */
    static void fill(register reg, String name, String mobile) {
        ((EditText) reg.findViewById(R.id.regname1)).setText(name);
        ((EditText) reg.findViewById(R.id.regmobile1)).setText(mobile);
        ((EditText) reg.findViewById(R.id.regpassword1)).setText("secret1");
        ((Spinner) reg.findViewById(R.id.regcity)).setSelection(1);
        ((CheckBox) reg.findViewById(R.id.regterms)).setChecked(true);
        reg.findViewById(R.id.regbut).performClick();
    }

    /** Runs the services that were started, as Android would. */
    @SuppressWarnings("unchecked")
    public static void services() throws Exception {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Class<Service> cls = (Class<Service>) Class.forName(i.getComponent().getClassName());
            Robolectric.buildService(cls, i).create().startCommand(0, 1);
        }
    }

    /** Idles the main looper until the condition holds (the server answers on other threads), at most 10 s. */
    public static boolean waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
