// Stand-in for the AirLocation library (not served): asks the platform LocationManager for one fix.
package mumayank.com.airlocationlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

public class AirLocation {
    private static final long TIMEOUT_MS = 30000;

    public enum LocationFailedEnum {
        PERMISSION_DENIED, NO_PROVIDER, TIMEOUT
    }

    public interface Callbacks {
        void onSuccess(Location location);

        void onFailed(LocationFailedEnum locationFailedEnum);
    }

    public AirLocation(Activity activity, boolean shouldRequestPermission, boolean shouldRequestOptimization, final Callbacks callbacks) {
        final Handler main = new Handler(Looper.getMainLooper());
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(activity, perms[0]) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, perms[1]) != PackageManager.PERMISSION_GRANTED) {
            if (shouldRequestPermission) ActivityCompat.requestPermissions(activity, perms, 1);
            main.post(() -> callbacks.onFailed(LocationFailedEnum.PERMISSION_DENIED));
            return;
        }
        final LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>(lm.getProviders(true));
        Location best = null;
        for (String p : providers) {
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (best != null || providers.isEmpty()) {
            final Location found = best;
            main.post(() -> {
                if (found != null) callbacks.onSuccess(found);
                else callbacks.onFailed(LocationFailedEnum.NO_PROVIDER);
            });
            return;
        }
        class Fix implements LocationListener, Runnable {
            boolean done;

            public void onLocationChanged(Location location) {
                if (done) return;
                done = true;
                main.removeCallbacks(this);
                callbacks.onSuccess(location);
            }

            public void run() {
                if (done) return;
                done = true;
                lm.removeUpdates(this);
                callbacks.onFailed(LocationFailedEnum.TIMEOUT);
            }
        }
        Fix fix = new Fix();
        lm.requestSingleUpdate(providers.get(0), fix, Looper.getMainLooper());
        main.postDelayed(fix, TIMEOUT_MS);
    }
}
