/*
 * Receiver that, on each connectivity-change broadcast, checks for an active network and, if one
 * exists, probes a fixed URL on a new thread. When the probe succeeds, ConnectivityCheckRunnable
 * and BlockCheckRunnable carry control back to the handler's thread, where checkIfBlocked watches
 * the user's block flag in the realtime database through BlockedUserListener. Without a network
 * only a toast is shown.
 */
package com.norsafen.uncover_me.NetworkConnectivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.common.AppHelper;
import app.common.SessionManager;

import com.google.firebase.database.FirebaseDatabase;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class NetworkStateMonitor extends BroadcastReceiver {

    Activity mActivity;
    /**
     * Static, so a check from any instance detaches the listener an earlier check attached; one
     * listener stays active at a time.
     */
    private static DatabaseReference sBlockRef;
    private static ValueEventListener sBlockListener;

    private void checkConnectivity(final Context context){
        //first check if network is enables
        if(!isNetworkAvailable(context)){
            //if not enabled then show toast.
            AppHelper.showToast(context,"Check your internet connection",true);
        }else{
            //we only check for internet if network connectivity is enables.
            Handler mainHandler = new Handler();
            Thread myThread = new Thread(new ConnectivityCheckRunnable(this, mainHandler, context));
            myThread.start();
        }
    }

    /**
     * Blocks until connected or failed, so it runs on the worker thread; the timeout in
     * milliseconds limits only connecting, and any exception gives false after its stack trace is
     * printed.
     */
    boolean isReachable(String url,int timeout){
        URLConnection connection = null;
        try {
            URL myUrl = new URL(url);
            connection = myUrl.openConnection();
            connection.setConnectTimeout(timeout);
            connection.connect();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        return false;
    }

    public NetworkStateMonitor(){}
    public NetworkStateMonitor(Activity activity){
        mActivity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){
            checkConnectivity(context);
        }
    }
    void checkIfBlocked(Context context){
        final SessionManager session=new SessionManager(context);
        // Without a stored uid nothing changes, and a listener from an earlier check stays
        // attached.
        if(session.getUid2()!=null) {
            if (sBlockRef != null && sBlockListener != null) {
                sBlockRef.removeEventListener(sBlockListener);
            }
            sBlockRef = FirebaseDatabase.getInstance().getReference().child("block_users").child(session.getUid2());
            sBlockListener = new BlockedUserListener(this, session);
            sBlockRef.addValueEventListener(sBlockListener);
        }
    }
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network still being set up and says nothing about
        // internet access, hence the later probe.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
