package com.branotor.bola;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric as Android would: the stand-in server, started activities and services. */
public class App {
    /** Starts the stand-in server and maps the app's data folder to where its code expects it on a device. */
    public static Application start() throws Exception {
        server.BolaServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Path link = Paths.get("/data/data/com.branotor.bola");
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        File data = app.getDatabasePath("x").getParentFile();
        data.mkdirs();
        Files.createSymbolicLink(link, data.getParentFile().toPath());
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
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
