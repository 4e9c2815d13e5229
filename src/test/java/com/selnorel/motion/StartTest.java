/*
 * Robolectric tests that drive the app's start through its real screens: StartActivity's agreement
 * dialog, OneLoginActivity, InformationActivity and MainActivity's tabs. Steps inside a test
 * depend on each other through MMKVUtils keys such as Privacy_Agreement, login, user_info, token
 * and teenage_mode, so a later cold start of StartActivity in the same test sees what earlier
 * steps stored. The tests lean on AppTestCase's helpers (signIn, logIn, next, waitFor, logged,
 * assertEndsTheApp); waitForStart and fragment are the local helpers for started activities and
 * MainActivity's fragments.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.InformationActivity;
import com.selnorel.motion.ui.activity.MotionTypeActivity;
import com.selnorel.motion.ui.activity.OneLoginActivity;
import com.selnorel.motion.ui.fragment.MinFragment;
import com.selnorel.motion.ui.fragment.PlanetFragment;
import com.selnorel.motion.ui.fragment.SquareFragment;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.websocket.WebSocketService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs from the app's start: agreement, login, profile setup, the main tabs. */
public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchAsksForTheAgreementAndAgreeingOpensLogin() {
        // setup() alone must put the agreement up; a dialog that is not cancelable can't be
        // skipped with back or an outside tap.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_agent).performClick();
        next(OneLoginActivity.class);
        assertTrue(MMKVUtils.getBoolean("Privacy_Agreement", false));
        assertTrue(start.isFinishing());

        // a later cold start with the agreement stored but no login goes to the login screen
        Robolectric.buildActivity(StartActivity.class).setup();
        next(OneLoginActivity.class);
    }

    @Test
    public void decliningTheAgreementEndsTheApp() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // The click is passed as a lambda so the helper can run it itself.
        assertEndsTheApp(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick());
    }

    @Test
    public void newUserSetsUpTheProfileAndReturningUserGoesToTheTabs() {
        MainActivity main = signIn("小明");
        // The id read now is checked at the socket URL below: an id of 42 needs a URL ending in
        // "/api/ws?userId=42".
        String id = MMKVUtils.getBean("user_info", com.selnorel.motion.bean.UserInfoBean.class).getId();
        assertEquals("小明", MMKVUtils.getBean("user_info", com.selnorel.motion.bean.UserInfoBean.class).getNickname());
        // The first fragment MainActivity's manager holds must be the one on screen.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());

        // a cold start with login set goes straight to the tabs and starts the chat socket
        Robolectric.buildActivity(StartActivity.class).setup();
        // getNextStartedService takes the oldest startService intent not yet read, so the socket
        // must be the first service started and unread.
        Intent socket = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), socket.getComponent().getClassName());
        assertTrue(socket.getStringExtra("webSocketUrl").endsWith("/api/ws?userId=" + id));
        next(MainActivity.class);
    }

    @Test
    public void theLoginLeavesNeitherItsCodeNorTheTokenInTheLog() {
        // The log text recorded while logging in must not hold the code as a JSON pair.
        String log = logged(AppTestCase::logIn);
        assertFalse(log.contains("\"code\":\"1234\""));
        // With no stored token the default "" is contained in any string, so this also fails
        // unless login stored a token.
        assertFalse(log.contains(MMKVUtils.getString("token", "")));
    }

    @Test
    public void theChosenSexLooksDifferentFromTheOther() {
        InformationActivity information = logIn();
        information.findViewById(R.id.girlBtn).performClick();
        // getCurrent() picks the state drawable in use; both backgrounds must be plain
        // ColorDrawables or the cast fails the test.
        assertNotEquals(((ColorDrawable) information.findViewById(R.id.girlBtn).getBackground().getCurrent()).getColor(),
                ((ColorDrawable) information.findViewById(R.id.maleBtn).getBackground().getCurrent()).getColor());
    }

    @Test
    public void loginOfACompleteProfileOpensTheTabsAndStartsTheSocket() {
        signIn("小红");
        // The phone of the profile just completed, so the login below is of a returning user.
        String phone = MMKVUtils.getBean("user_info", com.selnorel.motion.bean.UserInfoBean.class).getPhone();
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_agent).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.code)).setText("1234");
        login.findViewById(R.id.login).performClick();
        next(MainActivity.class);
        assertEquals(WebSocketService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void expiredTokenReturnsToLoginKeepingTheAgreement() {
        signIn("小刚");
        // Stored through putBean but read back with getBoolean below, so both must share the key's
        // form.
        MMKVUtils.putBean("Privacy_Agreement", true);
        // "expired" is a token the server is expected to reject.
        OkHttpUtils.getInstance().saveToken("expired");
        // A one-slot array lets the anonymous callback record a call from inside.
        boolean[] called = {false};
        OkHttpUtils.getInstance().postJson("/api/app/user/getAppUserInfo").execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String errorMsg) {
                called[0] = true;
            }

            @Override
            public void onSuccess(String result) {
                called[0] = true;
            }
        });
        // The redirect to login is waited for, as it need not be started by the time execute
        // returns.
        Intent intent = waitForStart();
        assertEquals(OneLoginActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the existing task, so back can't return to screens of the
        // lost session.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Neither callback ran: an expired token is handled before the caller's callback.
        assertFalse(called[0]);
        assertFalse(MMKVUtils.getBoolean("login", false));
        assertTrue(MMKVUtils.getBoolean("Privacy_Agreement", false));
    }

    @Test
    public void tabsSwitchAndTheCentreTabOpensTheSportTypes() {
        MainActivity main = signIn("小李");
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Idling runs the fragment transaction the tab change posts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment(main, SquareFragment.class).isVisible());
        assertFalse(fragment(main, PlanetFragment.class).isVisible());

        tabs.getTabAt(2).select();
        // The centre tab opens an activity instead of a fragment, and the selection stays on the
        // tab shown before it.
        next(MotionTypeActivity.class);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void teenageModeKeepsTheMinTabAndRefusesOthers() {
        MainActivity main = signIn("小周");
        // Set after signIn so the MainActivity built next reads the mode at creation.
        MMKVUtils.putBoolean("teenage_mode", true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment(main, MinFragment.class).isVisible());

        // with the mode turned off again, the first tab opens at once
        MMKVUtils.putBoolean("teenage_mode", false);
        // Pause and resume let MainActivity see the changed mode without a new instance.
        screen.pause().resume();
        tabs.getTabAt(0).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment(main, PlanetFragment.class).isVisible());

        MMKVUtils.putBoolean("teenage_mode", true);
        screen.pause().resume();
        tabs.getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A refused tab shows this toast and leaves MinFragment on screen.
        assertEquals("青少年模式下无法使用该功能", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment(main, MinFragment.class).isVisible());
        assertFalse(fragment(main, SquareFragment.class).isVisible());

        // and so does the tab tapped while it was on
        MMKVUtils.putBoolean("teenage_mode", false);
        screen.pause().resume();
        // Tab 1 was refused while the mode was on; with it off, selecting it again must open
        // SquareFragment.
        tabs.getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment(main, SquareFragment.class).isVisible());
    }

    private static Intent waitForStart() {
        // peek leaves the intent queued while polling; getNext below then takes it off, so a later
        // check sees the next one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T> T fragment(MainActivity main, Class<T> type) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // An absent fragment fails the test as an assertion would.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
