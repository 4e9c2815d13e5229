/*
 * Sets up process-wide state at launch. It keeps the application context in a static field, starts
 * MMKV storage, and tells the HTTP helper which login screen to use. It turns off AutoSize scaling
 * of dp and sp units and registers a receiver for connectivity changes. On terminate it
 * unregisters that receiver and disconnects the shared WebSocket manager.
 */
package com.selnorel.motion;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.OneLoginActivity;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.websocket.NetworkStateReceiver;
import com.selnorel.motion.websocket.WebSocketManager;

import me.jessyan.autosize.AutoSizeConfig;

public class App extends Application {

    private static Context context;

    private NetworkStateReceiver networkStateReceiver;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the helper setup below, so getContext is ready for those calls; it stays
        // null until onCreate runs.
        context = this;
        MMKVUtils.init();
        OkHttpUtils.getInstance().setLoginActivity(OneLoginActivity.class);
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false);
        networkStateReceiver = new NetworkStateReceiver();
        // 注册广播接收器
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStateReceiver, filter);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (networkStateReceiver != null) {
            unregisterReceiver(networkStateReceiver); // 取消注册广播接收器
        }
        WebSocketManager.getInstance().disconnect();
    }
}
