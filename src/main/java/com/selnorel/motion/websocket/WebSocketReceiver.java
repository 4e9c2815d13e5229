/*
 * Relays in-process broadcasts with the action WEB_SOCKET_MESSAGE to a single MessageListener,
 * passing the intent's message and type extras, either of which can be null. register() creates
 * and registers the receiver only while none is held, so repeat calls do nothing, and unregister()
 * removes it and allows a fresh registration.
 */
package com.selnorel.motion.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 统一处理所有WebSocket消息的接收类
 */
public class WebSocketReceiver {
    
    // 消息监听器接口
    public interface MessageListener {
        void onMessageReceived(String message, String type);
    }
    
    private Context context;
    private BroadcastReceiver broadcastReceiver;
    private MessageListener listener;
    
    public WebSocketReceiver(Context context, MessageListener listener) {
        // Keeps the application context, so the caller's context, such as an Activity, is not held
        // by this object.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }
    
    // 注册广播接收器
    public void register() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // With a null listener each broadcast does nothing, but the receiver stays
                    // registered.
                    if (listener != null) {
                        String message = intent.getStringExtra("message");
                        String type = intent.getStringExtra("type");
                        listener.onMessageReceived(message, type);
                    }
                }
            };
            
            // 注册广播接收器
            LocalBroadcastManager.getInstance(context).registerReceiver(
                broadcastReceiver, 
                new IntentFilter("WEB_SOCKET_MESSAGE")
            );
        }
    }
    
    // 注销广播接收器
    public void unregister() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }
}
