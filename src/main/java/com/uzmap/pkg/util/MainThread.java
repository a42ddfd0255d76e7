/*
 * Routes work to the main thread through one lazily created Handler on the main Looper. That
 * Handler is shared by every method and guarded by LOCK. runOnMainThread runs the task inline when
 * already on the main thread and posts it otherwise. reset clears the handler so the next call
 * builds a new one.
 */
package com.uzmap.pkg.util;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    
    private static final Object LOCK = new Object();

    private static boolean mainThreadOverridden = false;
    private static Handler handler = null;

    private static Handler getHandler() {
        synchronized(LOCK) {
            if (handler == null) {
                if (mainThreadOverridden) {
                    throw new RuntimeException("Did not yet override the UI thread");
                }
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }

    public static void runOnMainThread(Runnable r) {
        if(isMainThread()) {
            // Running inline executes the task before the call returns; posting would defer it
            // until the current message finishes.
            r.run();
        } else {
            getHandler().post(r);
        }
    }

    public static void post2(Runnable r) {
        getHandler().post(r);
    }

    public static void postDelayed2(Runnable r, long millis) {
        getHandler().postDelayed(r, millis);
    }

    public static void removeCallbacks2(Runnable r) {
        getHandler().removeCallbacks(r);
    }

    public static boolean isMainThread() {
        // Compares loopers, so calling this from any thread also creates the handler if it is
        // absent.
        return getHandler().getLooper() == Looper.myLooper();
    }

    public static void reset() {
        synchronized(LOCK) {
            if (handler != null) {
                handler.removeMessages(0);
            }
            handler = null;
        }
    }
}
