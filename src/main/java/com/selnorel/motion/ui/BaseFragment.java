/*
 * Base for fragments that receive socket messages. In onCreate it observes the service's shared
 * message LiveData, with the fragment as lifecycle owner. Each text is parsed with Gson into
 * SendMessageInfo and passed to the handler set through setMessageHandler. Messages that arrive
 * before a handler is set are parsed and then dropped.
 */
package com.selnorel.motion.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.selnorel.motion.bean.SendMessageInfo;
import com.selnorel.motion.websocket.WebSocketService;

public abstract class BaseFragment extends Fragment {

    private Gson gson = new Gson();
    private MessageHandler messageHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BaseActivity, this observer has no replay check. LiveData hands a new observer
        // the latest value already set, so the handler can receive a message sent before this
        // fragment existed.
        WebSocketService.globalMessageLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                SendMessageInfo sendMessageInfo = gson.fromJson(text, SendMessageInfo.class);
                if (messageHandler != null)
                    messageHandler.onMessageReceived(sendMessageInfo);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public interface MessageHandler {
        void onMessageReceived(SendMessageInfo sendMessageInfo);
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }
}
