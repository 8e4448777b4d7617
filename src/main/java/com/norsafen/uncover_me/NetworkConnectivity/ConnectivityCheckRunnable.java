/*
 * Runs on a worker thread so the blocking network probe stays off the main thread, then posts the
 * result through the handler, where BlockCheckRunnable acts on it.
 */
package com.norsafen.uncover_me.NetworkConnectivity;

import android.content.Context;
import android.os.Handler;

class ConnectivityCheckRunnable implements Runnable {
    final Context context;
    final Handler mainHandler;
    final NetworkStateMonitor monitor;

    ConnectivityCheckRunnable(NetworkStateMonitor monitor,Handler handler, Context context) {

        this.monitor = monitor;
        this.mainHandler = handler;
        this.context = context;
    }

    public void run() {
        this.mainHandler.post(new BlockCheckRunnable(this, this.monitor.isReachable("http://www.google.com",1000)));
    }

}
