package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.luck.picture.lib.utils.DoubleUtils;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.InformationActivity;
import com.selnorel.motion.ui.activity.OneLoginActivity;
import com.selnorel.motion.websocket.WebSocketManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import motionserver.MotionServer;
import okhttp3.OkHttpClient;

/**
 * Base of the job tests: the app runs under Robolectric against the replacement server of stubs/server,
 * which the setting motion.server points it at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static MotionServer server;
    private static final AtomicInteger phones = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = MotionServer.start(0);
            System.setProperty("motion.server", server.url());
        }
    }

    /**
     * The app's singletons keep the Application they were made with, and the picker the time of its last start; each
     * test has an Application and a clock of its own.
     */
    @Before
    public void newApplicationForSingletons() throws ReflectiveOperationException {
        Field context = OkHttpUtils.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(OkHttpUtils.getInstance(), RuntimeEnvironment.getApplication());
        Field socket = WebSocketManager.class.getDeclaredField("instance");
        socket.setAccessible(true);
        if (socket.get(null) != null) {
            WebSocketManager.getInstance().disconnect();
            socket.set(null, null);
        }
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** Runs the main looper until the condition holds: the app's network answers arrive from worker threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts an activity, checks its type and opens it as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the action, which must end the process with status 0; the exit is blocked so that the test goes on. */
    public static void assertEndsTheApp(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            throw new AssertionError("the app did not end");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /** Runs the action; answers what the app wrote to the log meanwhile, through OkHttp's logger and android.util.Log. */
    public static String logged(Runnable action) {
        StringBuffer log = new StringBuffer();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        okhttp.addHandler(handler);
        int before = ShadowLog.getLogs().size();
        try {
            action.run();
        } finally {
            okhttp.removeHandler(handler);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(before, ShadowLog.getLogs().size())) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /** A phone number no user has yet. */
    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Logs a new user in through the login screen; returns the profile setup it opens. */
    public static InformationActivity logIn() {
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_agent).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText(newPhone());
        ((EditText) login.findViewById(R.id.code)).setText("1234");
        login.findViewById(R.id.login).performClick();
        return next(InformationActivity.class);
    }

    /** Logs a new user in through the login screen and sets the profile up; returns the main tabs. */
    public static MainActivity signIn(String nickname) {
        InformationActivity information = logIn();
        information.findViewById(R.id.maleBtn).performClick();
        information.findViewById(R.id.subView).performClick();
        ((EditText) information.findViewById(R.id.name)).setText(nickname);
        information.findViewById(R.id.subView).performClick();
        MainActivity main = next(MainActivity.class);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        return main;
    }
}
