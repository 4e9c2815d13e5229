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

    public SwitchingObserver(ContextWrapper contextWrapper, int n) {
        this.type = n;
        this.target = contextWrapper;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 leaves the switch and falls through to deliverMessage; other types return early.
        // A target or value of the wrong class throws ClassCastException.
        switch (this.type) {
            default: {
                ((WebSocketService)((Object)this.target)).handleConnectionStatus((Boolean)object);
                return;
            }
            case 0: 

        }
        BaseActivity.deliverMessage((BaseActivity)((Object)this.target), (String)object);
    }
}
