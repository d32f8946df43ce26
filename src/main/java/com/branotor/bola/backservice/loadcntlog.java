package com.branotor.bola.backservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started after login with the extra "usercode"; nothing in the app reads a result of it, so it stops at once.
 */
public class loadcntlog extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
