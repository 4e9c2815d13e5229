/*
 * Turns connectivity-change broadcasts into actions on the shared WebSocketManager. After repeats
 * are filtered out, a change from connected to disconnected closes the socket at once. A change
 * back schedules a re-init with the manager's current URL two seconds later on the main thread,
 * and that re-init goes ahead only if the network is then Wi-Fi or Ethernet.
 */
package com.selnorel.motion.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";
    private static final long NETWORK_DEBOUNCE_INTERVAL = 10000; // 10秒防抖
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastNetworkEventTime = 0;
    private Boolean lastNetworkState = null;
    /**
     * Starts false, so the first handled broadcast that reports a connection counts as a restore
     * and schedules a reconnect.
     */
    private boolean wasConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // 只处理网络连接变化广播
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        
        // 防抖处理：在指定时间内忽略重复事件
        long now = System.currentTimeMillis();
        // Example: connected at t=0 and connected again at t=4 s is dropped; at t=12 s it is
        // handled, but since wasConnected is already true it only logs. A changed value is never
        // dropped.
        if (lastNetworkState != null && lastNetworkState == isConnected) {
            if (now - lastNetworkEventTime < NETWORK_DEBOUNCE_INTERVAL) {
                return;
            }
        }
        
        lastNetworkState = isConnected;
        lastNetworkEventTime = now;
        
        Log.d(TAG, "Network state changed. Connected: " + isConnected + ", Was connected: " + wasConnected);

        if (isConnected) {
            if (!wasConnected) {
                // 网络从断开变为连接
                Log.d(TAG, "Network restored, scheduling WebSocket reconnect");

                handler.postDelayed(() -> {
                            // 确保网络已经稳定
                            if (WebSocketManager.getInstance().isNetworkStable(context)) {
                                // init clears the manager's stop flags, which reopens the path
                                // disconnect() closed; with no URL stored yet, connectWebSocket
                                // returns without connecting.
                                WebSocketManager.getInstance().init(WebSocketManager.getInstance().getCurrentUrl());
                            }
                        },
                        2000); // 给网络一些稳定时间
            }
        } else {
            if (wasConnected) {
                // 网络断开时立即关闭WebSocket
                Log.d(TAG, "Network lost, closing WebSocket");
                WebSocketManager.getInstance().disconnect();
            }
        }

        wasConnected = isConnected;
    }
    
    /**
     * This calls connectWebSocket directly rather than init, so it does nothing after disconnect()
     * until init runs again.
     */
    public static void reconnectIfNetworkStable(Context context) {
        if (WebSocketManager.getInstance().isNetworkStable(context)) {
            WebSocketManager.getInstance().connectWebSocket();
        }
    }
}
