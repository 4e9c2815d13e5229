package com.selnorel.motion.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.selnorel.motion.bean.SendMessageInfo;
import com.selnorel.motion.utils.LoadingDialog;
import com.selnorel.motion.websocket.WebSocketService;

/**
 * Base screen: subclasses supply the binding and fill it in initView/initData, and every instance
 * listens to global WebSocket messages.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;

    public LoadingDialog loadingDialog;


    private static final String TAG = "BaseActivity";
    private Gson gson = new Gson();
    private MessageHandler messageHandler;
    /** The last message any screen received. */
    private static String deliveredMessage;
    /** The message already set when this screen was created, until its first delivery. */
    private String createdMessage;


    public static void deliverMessage(BaseActivity activity, String text) {
        activity.handleMessage(text);
    }

    public abstract VB getViewBinding();

    public abstract void initView();

    public abstract void initData();

    public void dismiss() {
        if (null == loadingDialog) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before initView/initData, which read
        // it.
        binding = getViewBinding();
        Window window = getWindow();
        // 设置状态栏字体颜色为深色
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(binding.getRoot());
        initView();
        initData();
        // This observer is tied to the activity's lifecycle, and type 0 routes each text to
        // handleMessage. LiveData also hands a newly added observer the latest value already set,
        // which handleMessage skips when an earlier screen received it.
        createdMessage = WebSocketService.globalMessageLiveData.getValue();
        WebSocketService.globalMessageLiveData.observe(this, new SwitchingObserver(this, 0));
    }

    /**
     * Every message not replayed is parsed, even when no handler is set; without a handler the
     * parsed message is dropped.
     */
    private void handleMessage(String text) {
        // Only the first delivery can be the replay; each frame arrives as a new String object.
        boolean replayed = text == createdMessage && text == deliveredMessage;
        createdMessage = null;
        deliveredMessage = text;
        if (replayed) return;
        SendMessageInfo sendMessageInfo = gson.fromJson(text, SendMessageInfo.class);
        if (messageHandler != null)
            messageHandler.onMessageReceived(sendMessageInfo);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void showDialog() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public interface MessageHandler {
        void onMessageReceived(SendMessageInfo sendMessageInfo);
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }
}
