/*
 * Keeps one WebSocket connection for the app as a lazily created singleton and publishes incoming
 * text messages and a debounced connected flag as LiveData. init stores the URL and clears the
 * stop flags, and connectWebSocket replaces any existing client. The client's callbacks start or
 * stop a 25 s ping heartbeat and, after a close or error, ask handleDisconnection for a retry.
 * Retries go through scheduleReconnect, which holds each one as an Rx timer and defers it past the
 * 10 s window after the last status change; calculateReconnectDelay picks the delay by close code
 * and stops after five attempts. disconnect() sets the flags that every retry path checks and
 * cancels pending timers.
 */
package com.selnorel.motion.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.selnorel.motion.App;
import com.selnorel.motion.bean.ChatMessage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    private static WebSocketManager instance;

    // 心跳相关
    private static final long HEARTBEAT_INTERVAL = 25000;
    private static final long HEARTBEAT_TIMEOUT = 60000;

    // 重连相关
    private static final long RECONNECT_DEBOUNCE_INTERVAL = 10000;
    private static final int UNSTABLE_THRESHOLD = 3;
    private static final long UNSTABLE_WINDOW = 120000;

    /**
     * Each text message is posted with postValue, so observers receive it on the main thread.
     */
    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    /**
     * Starts false and changes through updateConnectionStatus, except in disconnect(), which posts
     * false directly.
     */
    private final MutableLiveData<Boolean> connectionStatus = new MutableLiveData<>(false);
    private boolean shouldVibrate = true;
    private String webSocketUrl;
    /**
     * isManualDisconnect and shouldReconnect are only set together: init makes them false and
     * true, and disconnect() makes them true and false.
     */
    private boolean isManualDisconnect = false;
    private boolean shouldReconnect = true;
    private WebSocketClient webSocketClient;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Serves as the delay for retries that bypass calculateReconnectDelay (no network, a send with
     * no open client) and as the input to its default branch. It is reset to 3000 on open and
     * raised to at least 30000 when onClose finds the connection unstable.
     */
    private long reconnectDelay = 3000;
    private final long maxReconnectDelay = 60000;
    /**
     * Counts calls to calculateReconnectDelay since the last successful open; nothing else resets
     * it, not even init.
     */
    private int reconnectAttempts = 0;
    private static final int MAX_RECONNECT_ATTEMPTS = 5;

    // 用于跟踪应用上下文
    private Context applicationContext;

    // 心跳控制
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * lastHeartbeatTime is set when the heartbeat starts and after each ping, and lastMessageTime
     * on every text message; the heartbeat compares the two.
     */
    private long lastHeartbeatTime = 0;
    private long lastMessageTime = 0;

    // 防抖与稳定跟踪
    private final List<Long> unstableEvents = new ArrayList<>();
    /**
     * Time of the last status that updateConnectionStatus actually posted; scheduleReconnect
     * measures its 10 s debounce from it.
     */
    private long lastStateChangeTime = 0;
    private Boolean lastConnectionState = null;

    /**
     * Runs on the main-thread handler and reposts itself after each ping, so the chain ends on
     * stopHeartbeat's removeCallbacks, on a run that finds the socket closed, or on the timeout
     * branch, which does not repost.
     */
    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isConnected()) return;

            long now = System.currentTimeMillis();
            // Counts as a timeout only when no text message has arrived since the last ping and
            // that ping is more than 60000 ms old.
            if (lastMessageTime < lastHeartbeatTime &&
                    now - lastHeartbeatTime > HEARTBEAT_TIMEOUT) {
                Log.w(TAG, "Heartbeat timeout, forcing reconnect");
                handleDisconnection(CloseFrame.ABNORMAL_CLOSE);
            } else {
                try {
                    // A failed ping leaves lastHeartbeatTime unchanged, but the next run is still
                    // scheduled below.
                    webSocketClient.sendPing();
                    lastHeartbeatTime = now;
                    Log.d(TAG, "Heartbeat ping sent");
                } catch (Exception e) {
                    Log.e(TAG, "Heartbeat send error", e);
                }
                handler.postDelayed(this, HEARTBEAT_INTERVAL);
            }
        }
    };

    // 使用应用上下文的单例模式
    private WebSocketManager() {
        // 获取应用上下文
        applicationContext = App.getContext();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public MutableLiveData<Boolean> getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * 计算重连延迟时间
     * @param closeCode 关闭代码
     * @return 延迟时间(毫秒)，负数表示不应该重连
     */
    private long calculateReconnectDelay(int closeCode) {
        // 增加重连计数
        reconnectAttempts++;
        
        // 如果已经达到最大重连次数，返回负数表示不应该重连
        if (reconnectAttempts > MAX_RECONNECT_ATTEMPTS) {
            // The count goes up before this check, so the sixth call since the last open is the
            // first to return -1.
            return -1;
        }

        // 根据不同的关闭代码设置不同的基础延迟
        long baseDelay;
        long randomRange;


        // Math.random() is in [0, 1), so ABNORMAL_CLOSE gives 2000 to 4999 ms and GOING_AWAY or
        // SERVICE_RESTART give 5000 to 9999 ms. Errors use -1, which falls to the default branch.
        // That branch reads reconnectDelay without changing it: from 3000 it gives 6000 to 7999
        // ms, and after the unstable raise to 30000 it gives 60000 to 61999 ms.
        switch (closeCode) {

            case CloseFrame.GOING_AWAY:
                // 服务器重启或刷新，使用较长的延迟(5-10秒)
                baseDelay = 5000;
                randomRange = 5000;
                break;

            case CloseFrame.ABNORMAL_CLOSE:
                // 异常关闭，可能是网络问题，使用中等延迟(2-5秒)
                baseDelay = 2000;
                randomRange = 3000;
                break;

            case CloseFrame.SERVICE_RESTART:
                // 服务重启，使用较长延迟(5-10秒)
                baseDelay = 5000;
                randomRange = 5000;
                break;

            case CloseFrame.NORMAL:
            default:
                // 正常关闭或其他情况，使用标准退避算法
                return Math.min(reconnectDelay * 2, maxReconnectDelay) + (long)(Math.random() * 2000);
        }

        // 添加随机抖动以避免重连风暴
        return baseDelay + (long)(Math.random() * randomRange);
    }


    /**
     * 初始化WebSocket连接
     */
    public void init(String url) {
        // Clears both stop flags before connecting, which makes it the way back after
        // disconnect(); the attempt count is left as it is.
        this.webSocketUrl = url;
        shouldReconnect = true;
        isManualDisconnect = false;
        connectWebSocket();
    }

    /**
     * 连接WebSocket
     */
    public void connectWebSocket() {
        // After disconnect() this blocks every path, including pending timers, until init runs
        // (the network receiver runs it when the network is back).
        if (!shouldReconnect || webSocketUrl == null || isManualDisconnect) {
            Log.d(TAG, "Connect aborted: shouldReconnect=" + shouldReconnect +
                    ", url=" + (webSocketUrl != null) +
                    ", manual=" + isManualDisconnect);
            return;
        }

        // 检查网络可用性
        if (!isNetworkAvailable()) {
            Log.d(TAG, "Network not available, will retry later");
            // This retry uses reconnectDelay and counts no attempt, so it keeps rescheduling for
            // as long as the network stays down.
            scheduleReconnect(reconnectDelay);
            return;
        }

        try {
            // Parsed before cleanup, so an invalid URL leaves the current client in place and goes
            // to handleDisconnection instead.
            URI uri = new URI(webSocketUrl);
            // The old client is closed and dropped and the heartbeat stopped before the new one is
            // assigned, so the old client's later callbacks see a different or null
            // webSocketClient.
            cleanupWebSocket();

            webSocketClient = new WebSocketClient(uri) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.d(TAG, "WebSocket connected");
                    updateConnectionStatus(true);
                    // A successful open restores the full retry budget and the base delay.
                    reconnectAttempts = 0;
                    reconnectDelay = 3000; // 重置重连延迟
                    
                    startHeartbeat();

                }

                @Override
                public void onMessage(String message) {
                    Log.d(TAG, "Received message: " + message);
                    // Feeds the heartbeat's timeout check.
                    lastMessageTime = System.currentTimeMillis();
                    messageLiveData.postValue(message);

                    // 收到消息时触发震动
                    if (shouldVibrate && VibratorUtils.hasVibrator(applicationContext)) {
                        // Vibrates for 200 ms on every message unless setVibrationEnabled(false)
                        // has been called.
                        VibratorUtils.vibrate(applicationContext, 200);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.d(TAG, "WebSocket closed. Code: " + code + ", Reason: " + reason + ", Remote: " + remote);
                    // A client that connectWebSocket has replaced leaves the state to the new one.
                    if (webSocketClient != null && this != webSocketClient) return;
                    // A null webSocketClient, as after disconnect(), does not stop this callback;
                    // the isManualDisconnect check below then blocks the retry.
                    updateConnectionStatus(false);
                    stopHeartbeat();

                    // Called on every close that gets past the guard, so it also records this
                    // close in the 120 s window.
                    if (isConnectionUnstable()) {
                        reconnectDelay = Math.max(reconnectDelay, 30000);
                    }

                    if (!isManualDisconnect) {
                        handleDisconnection(code);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Log.e(TAG, "WebSocket error", ex);
                    // Uses the same replaced-client guard as onClose.
                    if (webSocketClient != null && this != webSocketClient) return;
                    updateConnectionStatus(false);
                    stopHeartbeat();

                    if (!isManualDisconnect) {
                        handleDisconnection(-1);
                    }
                }

            };

            // 设置连接丢失检测超时
            webSocketClient.setConnectionLostTimeout(60); // 60秒

            // connect() returns at once; the outcome arrives later through onOpen, onClose or
            // onError.
            webSocketClient.connect();

        } catch (URISyntaxException e) {
            Log.e(TAG, "Invalid WebSocket URI", e);
            if (!isManualDisconnect) {
                handleDisconnection(-1);
            }
        }
    }

    /**
     * 处理断开连接
     */
    private void handleDisconnection(int closeCode) {
        // Returns without counting an attempt once a stop has been requested.
        if (!shouldReconnect || isManualDisconnect) return;

        long delay = calculateReconnectDelay(closeCode);
        // Only onOpen resets the count, so after this point each further failure also stops here;
        // direct calls to connectWebSocket or scheduleReconnect still try.
        if (delay < 0) {
            Log.w(TAG, "Max reconnect attempts reached, stopping");
            return;
        }

        Log.d(TAG, "Scheduling reconnect in " + delay + "ms");
        scheduleReconnect(delay);
    }

    /**
     * Has side effects: it drops events older than 120000 ms, records this call, and on the third
     * event inside the window clears the list and returns true. Example: closes at 0, 50 and 100 s
     * return false, false, true; closes at 0, 50 and 130 s all return false, because the first is
     * pruned at 130 s.
     */
    private boolean isConnectionUnstable() {
        long now = System.currentTimeMillis();
        unstableEvents.removeIf(time -> now - time > UNSTABLE_WINDOW);
        unstableEvents.add(now);
        if (unstableEvents.size() >= UNSTABLE_THRESHOLD) {
            Log.w(TAG, "Connection marked as unstable");
            unstableEvents.clear();
            return true;
        }
        return false;
    }

    /**
     * 检查网络是否可用
     */
    private boolean isNetworkAvailable() {
        // Connecting counts as available, and any network type qualifies.
        ConnectivityManager cm = (ConnectivityManager)
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 安排重连
     */
    private void scheduleReconnect(long delay) {
        // A reconnect requested within 10 s of the last connection state change is deferred past
        // that window.
        long wait = RECONNECT_DEBOUNCE_INTERVAL - (System.currentTimeMillis() - lastStateChangeTime);
        // Example: a status change 4 s ago and a requested 2500 ms give wait = 6000, so the timer
        // fires after 6000 ms. Before any status change lastStateChangeTime is 0, and wait falls
        // far below any delay.
        if (wait > delay) {
            Log.d(TAG, "Reconnect throttled, too frequent attempts");
            delay = wait;
        }

        // Timers are kept in disposables so disconnect() can cancel pending ones. The callback
        // runs on the main thread and rechecks the flags in case disconnect ran before it fired,
        // and leaves a socket that is open again as it is.
        disposables.add(Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tick -> {
                            if (shouldReconnect && !isManualDisconnect && !isConnected()) {
                                Log.d(TAG, "Attempting to reconnect...");
                                connectWebSocket();
                            }
                        },
                        throwable -> {
                            Log.e(TAG, "Reconnect error", throwable);
                        }
                ));
    }


    /**
     * 清理WebSocket资源
     */
    private void cleanupWebSocket() {
        if (webSocketClient != null) {
            try {
                webSocketClient.close(CloseFrame.NORMAL, "Cleanup before reconnect");
            } catch (Exception e) {
                Log.e(TAG, "Error closing WebSocket during cleanup", e);
            }
            // isConnected() reads false from here until a new client is assigned.
            webSocketClient = null;
        }
        stopHeartbeat();
    }

    /**
     * The start counts as the last heartbeat, so the first check measures from the open; the first
     * run comes 25000 ms later.
     */
    private void startHeartbeat() {
        lastHeartbeatTime = System.currentTimeMillis();
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);
        Log.d(TAG, "Heartbeat started");
    }

    private void stopHeartbeat() {
        handler.removeCallbacks(heartbeatRunnable);
        Log.d(TAG, "Heartbeat stopped");
    }

    /**
     * 更新连接状态
     */
    private void updateConnectionStatus(boolean isConnected) {
        long now = System.currentTimeMillis();

        // A repeat of the last posted state within 5000 ms is dropped without moving
        // lastStateChangeTime. Example: false at t=0 and false again at t=3 s, so the second is
        // dropped and a reconnect asked at t=3 s is still deferred to t=10 s.
        if (lastConnectionState != null &&
                lastConnectionState == isConnected &&
                now - lastStateChangeTime < 5000) {
            return;
        }

        lastConnectionState = isConnected;
        lastStateChangeTime = now;
        connectionStatus.postValue(isConnected);

        if (isConnected) {
            Log.d(TAG, "WebSocket 稳定连接");
        } else {
            Log.d(TAG, "WebSocket 稳定断开");
        }
    }

    /**
     * 断开WebSocket连接
     */

    public void disconnect() {
        // The flags are set before cleanupWebSocket closes the client, so its onClose finds
        // isManualDisconnect set and schedules nothing.
        isManualDisconnect = true;
        shouldReconnect = false;

        cleanupWebSocket();
        // clear() cancels pending reconnect timers but, unlike dispose(), leaves the container
        // usable for timers added after a later init.
        disposables.clear();

        // Posted directly, bypassing updateConnectionStatus, so lastConnectionState and
        // lastStateChangeTime stay as they were.
        connectionStatus.postValue(false);
    }

    public boolean isConnected() {
        return webSocketClient != null && webSocketClient.isOpen();
    }

    /**
     * 发送消息
     */
    public void sendMessage(ChatMessage msg, WebSocketCallback callback) {
        // The callback must be non-null and is invoked on the calling thread. A send with no open
        // client asks for a reconnect, which does not count as a reconnect attempt.
        if (webSocketClient != null && webSocketClient.isOpen()) {
            try {
                // The message is serialized to JSON with a new Gson instance on each send.
                Gson gson = new Gson();
                String jsonMessage = gson.toJson(msg);
                webSocketClient.send(jsonMessage);
                callback.onSuccess();
                Log.d(TAG, "Message sent: " + msg);
            } catch (Exception e) {
                callback.onFailure(e);
                Log.e(TAG, "Failed to send message", e);

                // Only a failure that left the socket closed counts as a reconnect attempt.
                if (!isConnected() && !isManualDisconnect) {
                    handleDisconnection(CloseFrame.ABNORMAL_CLOSE);
                }
            }
        } else {
            callback.onFailure(new Exception("WebSocket not connected"));
            Log.e(TAG, "WebSocket not connected, cannot send message");

            if (!isManualDisconnect) {
                // The retry waits at least reconnectDelay, and longer inside the 10 s window after
                // a status change.
                scheduleReconnect(reconnectDelay);
            }
        }
    }


    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public void setVibrationEnabled(boolean enabled) {
        shouldVibrate = enabled;
    }

    public interface WebSocketCallback {
        void onSuccess();

        void onFailure(Exception e);
    }

    /**
     * Unlike isNetworkAvailable, this uses the caller's context and accepts only Wi-Fi or
     * Ethernet, so a mobile-data connection reports false.
     */
    public boolean isNetworkStable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null
                && networkInfo.isConnectedOrConnecting()
                && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    public String getCurrentUrl() {
        return webSocketUrl;
    }
}
