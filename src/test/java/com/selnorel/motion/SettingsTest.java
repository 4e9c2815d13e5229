/*
 * Drives the settings screen reached from the last tab of MainActivity and the screens it leads
 * to: the message reminder together with a live chat socket, the web pages, the personal
 * information list, account deletion, logout, teenage mode and the version list. Tests sign users
 * in through the inherited helpers, open each screen from the intent the previous one started, and
 * check views, toasts, MMKV keys and the HTTP client's token. openSettings, open and
 * openAndCloseChat chain those screens together; message and type stand in for the other phone and
 * for the keyboard.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.chat.ChatActivity;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.OneLoginActivity;
import com.selnorel.motion.ui.activity.PersonalInforMationActivity;
import com.selnorel.motion.ui.activity.SettingActivity;
import com.selnorel.motion.ui.activity.TeenageModeActivity;
import com.selnorel.motion.ui.activity.TeenagePassActivity;
import com.selnorel.motion.ui.activity.UrlActivity;
import com.selnorel.motion.ui.activity.VersionActivity;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.websocket.WebSocketManager;
import com.selnorel.motion.websocket.WebSocketService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

/** Jobs of 我的 → 设置: version, links, message reminder, personal list, teenage mode, account, version list. */
public class SettingsTest extends AppTestCase {

    @Test
    public void settingsShowTheVersionAndTheReminderSwitchDecidesVibrationWhenAChatCloses() throws Exception {
        signIn("小钱");
        // other holds 小钱's id; 小赵, signed in last, is the account whose socket receives the
        // messages.
        String other = myId();
        signIn("小赵");
        String me = myId();
        // the chat socket runs in the service a cold start starts
        Robolectric.buildActivity(StartActivity.class).setup();
        Robolectric.buildService(WebSocketService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        MainActivity main = next(MainActivity.class);
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        SettingActivity setting = openSettings(main);
        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.versionNum)).getText().toString());
        CompoundButton reminder = setting.findViewById(R.id.messageBlock);
        // The reminder is on by default; one tap stores false under messageReminder.
        assertTrue(reminder.isChecked());
        reminder.performClick();
        assertFalse(MMKVUtils.getBoolean("messageReminder", true));

        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // A plain socket connects to the test server as the other user, with the http scheme
        // turned into ws.
        WebSocketClient phone = new WebSocketClient(new URI(server.url().replaceFirst("^http", "ws") + "/api/ws?userId=" + other)) {
            public void onOpen(ServerHandshake handshake) { }
            public void onMessage(String message) { }
            public void onClose(int code, String reason, boolean remote) { }
            public void onError(Exception e) { }
        };
        // the other user's phone: this process holds one app, whose socket is 小赵's
        assertTrue(phone.connectBlocking());
        try {
            // The chat is opened and closed before each message, because the reminder only comes
            // into play once a chat has closed.
            openAndCloseChat(main);
            message(phone, me, "在吗");
            // The message has arrived; the pause gives a vibration time to start before the test
            // asserts that none did.
            Thread.sleep(300);
            assertEquals(0, shadowOf(vibrator).getMilliseconds());

            reminder = openSettings(main).findViewById(R.id.messageBlock);
            assertFalse(reminder.isChecked());
            reminder.performClick();
            openAndCloseChat(main);
            message(phone, me, "你好");
            // With the reminder on again, the same path vibrates for 200 ms.
            waitFor(() -> shadowOf(vibrator).getMilliseconds() == 200);
        } finally {
            // The extra socket is closed even when an assert fails.
            phone.closeBlocking();
        }
    }

    @Test
    public void privacyAgreementAndThirdPartyListOpenTheirPagesInTheWebView() {
        SettingActivity setting = openSettings(signIn("小王"));
        // rows and pages are parallel arrays: the page name in the same slot ends the loaded path
        // as name.html.
        int[] rows = {R.id.privacy, R.id.userAgreement, R.id.threeParty};
        String[] pages = {"隐私政策", "用户协议", "个人三方清单"};
        for (int k = 0; k < rows.length; k++) {
            setting.findViewById(rows[k]).performClick();
            WebView web = next(UrlActivity.class).findViewById(R.id.webView);
            assertEquals("https://www.app-site.example/privacy/" + pages[k] + ".html", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void personalInformationListShowsWhatTheAppHolds() {
        openSettings(signIn("小冯")).findViewById(R.id.personalInformationList).performClick();
        RecyclerView list = next(PersonalInforMationActivity.class).findViewById(R.id.recycler);
        UserInfoBean user = MMKVUtils.getBean("user_info", UserInfoBean.class);
        // Ten rows; the first three carry the phone, the nickname and the sex, read from the
        // stored user_info.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("手机号码：" + user.getPhone(), row(list, 0));
        assertEquals("昵称：小冯", row(list, 1));
        assertEquals("性别：男", row(list, 2));
    }

    @Test
    public void deletingTheAccountRemovesTheUserFromTheServerAndClearsStorage() {
        SettingActivity setting = openSettings(signIn("小孙"));
        // The token is kept so that the deleted account's requests can be replayed afterwards.
        String token = OkHttpUtils.getInstance().getToken();
        setting.findViewById(R.id.cancelAccount).performClick();
        // Cancel on the confirm dialog must close it without deleting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        setting.findViewById(R.id.cancelAccount).performClick();
        assertEndsTheApp(() -> {
            ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
            // The condition never holds, so the block ends only by way of what assertEndsTheApp
            // waits for.
            waitFor(() -> false);
        });
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(MMKVUtils.getBoolean("login", false));
        assertNull(MMKVUtils.getBean("user_info", UserInfoBean.class));

        // the deleted user's token is no longer known to the server (5001): the app wipes it again
        OkHttpUtils.getInstance().saveToken(token);
        // Both callbacks fail the test: the expected outcome is neither, only the token being
        // wiped.
        OkHttpUtils.getInstance().postJson("/api/app/user/getAppUserInfo").execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String errorMsg) {
                throw new AssertionError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                throw new AssertionError("the user is still there: " + result);
            }
        });
        waitFor(() -> OkHttpUtils.getInstance().getToken().isEmpty());
    }

    @Test
    public void logoutClearsStorageButTheAgreementAndOpensLoginWithNoWayBack() {
        SettingActivity setting = openSettings(signIn("小吴"));
        setting.findViewById(R.id.exitLogin).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back cannot return to the
        // signed-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(setting.isFinishing());
        assertFalse(MMKVUtils.getBoolean("login", false));
        assertEquals("", OkHttpUtils.getInstance().getToken());
        assertNull(MMKVUtils.getBean("user_info", UserInfoBean.class));
        // The privacy consent alone survives logout.
        assertTrue(MMKVUtils.getBoolean("Privacy_Agreement", false));

        // a cold start now asks for a login without showing the agreement again
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(StartActivity.class).setup();
        next(OneLoginActivity.class);
        // The same dialog object as before means the cold start showed no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void teenageModeTurnsOnWithAPasswordTypedTwiceLocksTheTabsAndTurnsOffWithIt() {
        openSettings(signIn("小郑")).findViewById(R.id.teenageMode).performClick();
        // open keeps the controller so the screen can be paused and resumed to refresh its button.
        ActivityController<TeenageModeActivity> mode = open(TeenageModeActivity.class);
        TextView button = mode.get().findViewById(R.id.login);
        assertEquals("开启青少年模式", button.getText().toString());
        button.performClick();
        TeenagePassActivity pass = next(TeenagePassActivity.class);
        type(pass, "2580", "2580");
        assertTrue(pass.isFinishing());
        // The button label is only updated on resume.
        mode.pause().resume();
        assertEquals("关闭青少年模式", button.getText().toString());

        // back on the tabs: only 我的 works and its release/withdrawal/recharge entries are gone
        Robolectric.buildActivity(StartActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.release).getVisibility());
        assertTrue(main.findViewById(R.id.setting).isShown());
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting another tab is refused with a toast, and 我的 stays shown.
        assertEquals("青少年模式下无法使用该功能", ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.setting).isShown());

        button.performClick();
        pass = next(TeenagePassActivity.class);
        // Turning the mode off asks for one password, so the second field is hidden.
        assertEquals(View.GONE, pass.findViewById(R.id.pass2).getVisibility());
        type(pass, "2580", null);
        assertTrue(pass.isFinishing());
        assertFalse(MMKVUtils.getBoolean("teenage_mode", true));
        mode.pause().resume();
        assertEquals("开启青少年模式", button.getText().toString());
    }

    @Test
    public void teenagePasswordMistakesAreToldAndChangeNothing() {
        openSettings(signIn("小陈")).findViewById(R.id.teenageMode).performClick();
        TeenageModeActivity mode = next(TeenageModeActivity.class);
        mode.findViewById(R.id.login).performClick();
        TeenagePassActivity pass = next(TeenagePassActivity.class);
        // Different entries are rejected with a toast; the screen stays open and the mode stays
        // off.
        type(pass, "1234", "4321");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(pass.isFinishing());
        assertFalse(MMKVUtils.getBoolean("teenage_mode", false));
        type(pass, "", ""); // a password that could never turn the mode off
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(pass.isFinishing());
        assertFalse(MMKVUtils.getBoolean("teenage_mode", false));

        // A matching pair turns the mode on, so the next visit asks for that password.
        type(pass, "1234", "1234");
        mode.findViewById(R.id.login).performClick();
        pass = next(TeenagePassActivity.class);
        type(pass, "", null);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(pass, "4321", null);
        // A wrong single password is refused and leaves teenage mode on.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pass.isFinishing());
        assertTrue(MMKVUtils.getBoolean("teenage_mode", false));
    }

    @Test
    public void versionScreenListsTheFirstRelease() {
        // Built directly, with no sign-in.
        RecyclerView list = Robolectric.buildActivity(VersionActivity.class).setup().get().findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("首发版本", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("V1.0", ((TextView) row.findViewById(R.id.version)).getText().toString());
        assertEquals("2025-07-09", ((TextView) row.findViewById(R.id.time)).getText().toString());
    }

    /** 我的 tab → 设置. */
    private static SettingActivity openSettings(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // Idling lets the tab change settle, so the setting entry is in the view tree before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.setting).performClick();
        return next(SettingActivity.class);
    }

    private static String myId() {
        return MMKVUtils.getBean("user_info", UserInfoBean.class).getId();
    }

    /** Like next, but keeps the controller so the screen can be resumed or closed. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Fails at once if the next started screen is of another type.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** 我的 → 客服 chat, then back out of it. */
    private static void openAndCloseChat(MainActivity main) {
        main.findViewById(R.id.customerService).performClick();
        // Pausing, stopping and destroying closes the chat screen the way leaving it would.
        open(ChatActivity.class).pause().stop().destroy();
    }

    /** The other user's phone sends a chat message; waits until the app's socket has it. */
    private static void message(WebSocketClient phone, String to, String text) {
        // The JSON is built by concatenation, so text must not contain quotes or backslashes.
        phone.send("{\"receiveId\":\"" + to + "\",\"msgType\":2,\"contentType\":0,\"msgContent\":\"" + text + "\"}");
        // Waits until the app's latest socket message contains the text, which shows it was
        // received.
        waitFor(() -> String.valueOf(WebSocketManager.getInstance().getMessageLiveData().getValue()).contains(text));
    }

    private static void type(TeenagePassActivity pass, String first, String second) {
        ((EditText) pass.findViewById(R.id.pass)).setText(first);
        // null leaves the second field untouched, for screens that ask for one password only.
        if (second != null) {
            ((EditText) pass.findViewById(R.id.pass2)).setText(second);
        }
        pass.findViewById(R.id.login).performClick();
    }

    private static String row(RecyclerView list, int position) {
        // getChildAt counts attached children, which match adapter positions only while the list
        // is scrolled to the top.
        return ((TextView) list.getChildAt(position).findViewById(R.id.name)).getText().toString();
    }
}
