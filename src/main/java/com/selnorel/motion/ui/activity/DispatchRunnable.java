package com.selnorel.motion.ui.activity;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind must match the target's class: 0 needs a MotionActivity$5, any other value a
        // Videoctivity$2. Otherwise the cast throws ClassCastException.
        switch(this.kind) {
            case 0: {
                MotionActivity$5.a((MotionActivity$5) this.target);
                return;
            }
            default: {
                Videoctivity$2.a((Videoctivity$2) this.target);
            }
        }
    }
}
