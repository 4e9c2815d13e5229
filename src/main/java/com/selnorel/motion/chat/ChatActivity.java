/*
 * Shows a one-to-one chat screen: initView reads the partner id, the display name and a
 * customer-service flag from the launching Intent, sets up the chat view, requests data with
 * argument 1 and registers processMessage as the incoming-message handler. Vibration on
 * WebSocketManager is switched off while the screen exists, and onDestroy restores it from the
 * stored messageReminder setting. onResume reconnects the socket when it is not connected, and
 * permission results and pauses are passed on to the chat view.
 */
package com.selnorel.motion.chat;

import androidx.annotation.NonNull;

import com.example.motion.databinding.ActivityChatBinding;
import com.selnorel.motion.bean.SendMessageInfo;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.websocket.WebSocketManager;

public class ChatActivity extends BaseActivity<ActivityChatBinding> {

    @Override
    public void initView() {
        String receivedId = getIntent().getStringExtra("receivedId");
        String userName = getIntent().getStringExtra("name");
        boolean isKefu = getIntent().getBooleanExtra("isKefu", false);
        // With the flag set, the fixed label replaces any name extra; otherwise the name passes
        // through and may be null.
        userName = isKefu ? "客服" : userName;
        // Opening the chat clears the stored un_read flag.
        MMKVUtils.putBoolean("un_read", false);
        WebSocketManager.getInstance().setVibrationEnabled(false);
        binding.chatView.setCustomerService(isKefu);
        // The "" + concatenation turns a null name into the text "null" rather than passing null.
        binding.chatView.setReceivedId(receivedId, "" + userName);
        binding.chatView.getData(1);
        setMessageHandler(this::processMessage);
    }

    @Override
    public ActivityChatBinding getViewBinding() {
        return ActivityChatBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!WebSocketManager.getInstance().isConnected()) {
            WebSocketManager.getInstance().connectWebSocket();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Defaults to true when no setting has been saved, so vibration comes back on.
        boolean switchState = MMKVUtils.getBoolean("messageReminder", true);
        WebSocketManager.getInstance().setVibrationEnabled(switchState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        binding.chatView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void processMessage(SendMessageInfo sendMessageInfo) {
        if (sendMessageInfo == null) return;
        // Messages of type 3 and frames from anyone but the partner are dropped and never passed
        // to the chat view.
        if (sendMessageInfo.getMsgType() == 3 || !getIntent().getStringExtra("receivedId").equals(sendMessageInfo.getSenderId())) return;
        binding.chatView.receiveMessage(sendMessageInfo.getContentType(), sendMessageInfo.getMsgContent(), sendMessageInfo.getSenderId());
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.chatView.pauseView();
    }
}
