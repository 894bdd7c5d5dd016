package com.evvatec.serviceprovider.Driver;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stopwatch for FragmentTimer: from its start, every second it broadcasts the elapsed time on
 * "com.stopwatch.stopwatch" as two-digit "hours", "minutes" and "seconds" strings, until stopped.
 */
public class StopWatchService extends Service {

    public static final String ACTION_TICK = "com.stopwatch.stopwatch";

    Handler handler = new Handler(Looper.getMainLooper());
    long startTime = 0;

    Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = (SystemClock.elapsedRealtime() - startTime) / 1000;
            Intent intent = new Intent(ACTION_TICK);
            intent.setPackage(getPackageName());
            intent.putExtra("hours", String.format("%02d", elapsed / 3600));
            intent.putExtra("minutes", String.format("%02d", (elapsed / 60) % 60));
            intent.putExtra("seconds", String.format("%02d", elapsed % 60));
            sendBroadcast(intent);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start while running keeps the first start time.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
            handler.postDelayed(tick, 1000);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
