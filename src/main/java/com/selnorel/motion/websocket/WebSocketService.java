/*
 * Runs as a started foreground service that keeps the shared WebSocketManager going and mirrors
 * its state. onCreate observes the manager's message and status LiveData without a lifecycle owner
 * and reposts each non-null message to globalMessageLiveData. onStartCommand initialises the
 * manager when the intent brings a URL different from the current one and puts up the ongoing
 * notification, which each status change then rebuilds under the same id. onDestroy removes both
 * observers and calls disconnect(), which stops all retries until init runs again.
 */
package com.selnorel.motion.websocket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class WebSocketService extends Service {
    private static final String TAG = "WebSocketService";

    private static final String CHANNEL_ID = "WebSocketServiceChannel";
    private static final int NOTIFICATION_ID = 1001;


    private WebSocketManager webSocketManager;

    // The two observers this instance puts on the singleton manager, removed again in onDestroy.
    private Observer<String> messageObserver;
    private Observer<Boolean> statusObserver;

    // 全局消息LiveData，供应用内其他组件观察
    // 保持public static以便在Service外部访问
    public static final MutableLiveData<String> globalMessageLiveData = new MutableLiveData<>();

    @Override
    public void onCreate() {


        super.onCreate();
        Log.d(TAG, "Service onCreate");

        webSocketManager = WebSocketManager.getInstance();

        createNotificationChannel();

        // 观察WebSocketManager的消息LiveData
        messageObserver = message -> {
            if (message != null) {
                globalMessageLiveData.postValue(message); // 向全局发布，供 Activity/Fragment 使用
            }
        };
        // observeForever has no lifecycle owner, so the observer stays attached until onDestroy
        // removes it through the reference held in messageObserver.
        webSocketManager.getMessageLiveData().observeForever(messageObserver);


        // 观察 WebSocketManager 的连接状态，并在 Service 后台更新通知
        statusObserver = this::handleConnectionStatus;
        webSocketManager.getConnectionStatus().observeForever(statusObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "Service onStartCommand");

        // Repeated start commands with the same URL leave a running connection alone; a new or
        // different URL reinitialises the manager.
        if (intent != null && intent.hasExtra("webSocketUrl")) {
            String url = intent.getStringExtra("webSocketUrl");
            if (!url.equals(webSocketManager.getCurrentUrl())) {
                webSocketManager.init(url);
            }
        }

        // This runs on every start command, which a service launched with startForegroundService
        // must do promptly. It shows the socket's current state, and the status observer then
        // replaces the notification under the same id when that changes.
        startForeground(NOTIFICATION_ID, createNotification(webSocketManager.isConnected()));
        // A START_STICKY restart redelivers no intent, so such a restart only posts the
        // notification and does not call init.
        return START_STICKY; // 如果被杀，会尝试重启
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Service onDestroy");
        webSocketManager.getMessageLiveData().removeObserver(messageObserver);
        webSocketManager.getConnectionStatus().removeObserver(statusObserver);
        webSocketManager.disconnect();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 不支持绑定，返回 null
        return null;
    }

    /**
     * 处理连接状态变化
     */


    public void handleConnectionStatus(Boolean isConnected) {
        if (isConnected == null) return;
        updateNotification(isConnected);
    }

    /**
     * Low priority with a system info icon; on API 26 and above the channel created in onCreate
     * sets the importance.
     */
    private Notification createNotification(boolean isConnected) {
        String status = isConnected ? "Connected (稳定连接)" : "Disconnected (已断开)";
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("WebSocket Service")
                .setContentText(status)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }




    private void updateNotification(boolean isConnected) {
        NotificationManager manager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            // notify under NOTIFICATION_ID replaces the foreground notification in place instead
            // of adding a second one.
            manager.notify(NOTIFICATION_ID, createNotification(isConnected));
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26, so below that the builder's priority alone applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "WebSocket Service Channel",
                    NotificationManager.IMPORTANCE_LOW // 对于持续后台服务，通知重要性通常设为LOW或MIN
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
    }

    // Helper method to start this service
    public static void startService(Context context, String webSocketUrl) {
        Intent serviceIntent = new Intent(context, WebSocketService.class);
        // onStartCommand reads the URL from this webSocketUrl extra.
        serviceIntent.putExtra("webSocketUrl", webSocketUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    // Helper method to stop this service
    public static void stopService(Context context) {
        Intent serviceIntent = new Intent(context, WebSocketService.class);
        // stopService ends the service however many start commands it received, and onDestroy then
        // disconnects the socket.
        context.stopService(serviceIntent);
    }
}
