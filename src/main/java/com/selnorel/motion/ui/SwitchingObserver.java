package com.selnorel.motion.ui;

import android.content.ContextWrapper;

import androidx.lifecycle.Observer;

import com.selnorel.motion.websocket.WebSocketService;

/**
 * Shared observer: type 0 forwards messages to a BaseActivity, any other type
 * forwards connection status to a WebSocketService.
 */
public final class SwitchingObserver
implements Observer {
    public final int type;
    public final ContextWrapper target;

    public SwitchingObserver(ContextWrapper target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Case 0 leaves the switch and falls through to deliverMessage; other types return early.
        // A target or value of the wrong class throws ClassCastException.
        switch (this.type) {
            default: {
                ((WebSocketService)this.target).handleConnectionStatus((Boolean)value);
                return;
            }
            case 0: 

        }
        BaseActivity.deliverMessage((BaseActivity)this.target, (String)value);
    }
}
