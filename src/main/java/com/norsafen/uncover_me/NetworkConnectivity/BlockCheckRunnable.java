/*
 * Main-thread step of the connectivity check: given the reachability result from the worker
 * thread, it starts watching the user's block flag only when the probe succeeded.
 */
package com.norsafen.uncover_me.NetworkConnectivity;

class BlockCheckRunnable implements Runnable {
    final ConnectivityCheckRunnable checkRunnable;
    final boolean connected;

    BlockCheckRunnable(ConnectivityCheckRunnable connectivityCheckRunnable, boolean connected) {
        this.checkRunnable = connectivityCheckRunnable;
        this.connected = connected;
    }

    public void run() {
        if (this.connected) {
            this.checkRunnable.monitor.checkIfBlocked(this.checkRunnable.context);
        }
    }
}
