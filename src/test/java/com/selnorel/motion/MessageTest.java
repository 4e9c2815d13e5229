/*
 * Exercises the 消息 tab and the chat screens against a test server over its WebSocket. signedIn
 * captures each new user's token and user_info, and as replays them as a cold start: it starts
 * WebSocketService itself with the intent StartActivity sent, and waits until the socket is
 * connected. Peer is a plain WebSocket client that plays the other phone: it sends frames to a
 * user and queues the frames pushed to it, which tests take in order with next. The helpers rows,
 * bubbles and times lay a list out at a fixed size, so they read on-screen rows, not adapter
 * items.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selnorel.motion.bean.ChatMessage;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.chat.ChatActivity;
import com.selnorel.motion.chat.VideoPlayActivity;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.selnorel.motion.ui.activity.ImageActivity;
import com.selnorel.motion.ui.activity.ReportActivity;
import com.selnorel.motion.ui.activity.SystemMessageActivity;
import com.selnorel.motion.ui.activity.UserMessageReportActivity;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.view.AudioRecorder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnorel.motion.websocket.WebSocketManager;
import com.selnorel.motion.websocket.WebSocketService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs of the 消息 tab: the chat list, chats over the WebSocket, system notices, block and report. */
public class MessageTest extends AppTestCase {

    @Test
    public void textChatGoesOverTheSocketBothWays() throws Exception {
        // Each sign-in replaces the stored token and user_info, so both users' values are kept to
        // switch between them later.
        String[] a = signedIn("阿甲"), b = signedIn("阿乙");
        // The list is taken before any message arrives, so it starts empty.
        MainActivity main = as(b);
        RecyclerView list = messages(main);
        try (Peer peerA = new Peer(id(a))) {
            // a frame from someone not in the (empty) list reloads page 1: the row with preview and dot
            peerA.say(id(b), 0, "在吗");
            waitFor(() -> rows(list).size() == 1);
            View row = rows(list).get(0);
            assertEquals("阿甲", text(row, R.id.name));
            assertEquals("在吗", text(row, R.id.count));
            assertEquals(View.VISIBLE, row.findViewById(R.id.messageCount).getVisibility());
            assertEquals(View.VISIBLE, dot(main));

            row.performClick();
            ChatActivity chat = next(ChatActivity.class);
            // The default of true means a missing key would fail too. Opening the chat must have
            // written false.
            assertFalse(MMKVUtils.getBoolean("un_read", true));
            waitFor(() -> bubbles(chat).equals(List.of("在吗")));
            ((EditText) chat.findViewById(R.id.edit_chat)).setText("你好");
            chat.findViewById(R.id.send_chat).performClick();
            // The user's reply reaches the partner's socket as a type 2 frame, with the user as
            // sender.
            JsonObject sent = peerA.next();
            assertEquals(id(b), sent.get("senderId").getAsString());
            assertEquals("你好", sent.get("msgContent").getAsString());
            assertEquals(2, sent.get("msgType").getAsInt());

            // an incoming frame appears in the open chat and updates the list row in place
            peerA.say(id(b), 0, "好久不见");
            waitFor(() -> bubbles(chat).equals(List.of("在吗", "你好", "好久不见")));
            waitFor(() -> "好久不见".equals(text(rows(list).get(0), R.id.count)));
        }

        // the chat reopened reads its history from the server and marks it read
        rows(list).get(0).performClick();
        ChatActivity again = next(ChatActivity.class);
        waitFor(() -> bubbles(again).equals(List.of("在吗", "你好", "好久不见")));
        // This second main screen comes without another cold start. It must show no tab dot for a
        // message already read in the chat.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, dot(reopened)); // the frame the chat showed is no news to a new screen
        RecyclerView reread = messages(reopened);
        waitFor(() -> rows(reread).size() == 1);
        assertEquals(View.GONE, rows(reread).get(0).findViewById(R.id.messageCount).getVisibility());

        // the other user sees the reply after opening the chat
        RecyclerView hers = messages(as(a));
        waitFor(() -> rows(hers).size() == 1);
        rows(hers).get(0).performClick();
        ChatActivity herChat = next(ChatActivity.class);
        waitFor(() -> bubbles(herChat).equals(List.of("在吗", "你好", "好久不见")));
    }

    @Test
    public void imageVideoAndVoiceAreUploadedSentAndOpen() throws Exception {
        String[] a = signedIn("阿丙"), b = signedIn("阿丁");
        try (Peer peerA = new Peer(id(a))) {
            ChatActivity chat = chatFrom(peerA, b);
            // The PNG is a real 4×4 image. The mp4 is 64 zero bytes, given a 5000 ms duration
            // through the shadow retriever so the screen accepts it as a short video.
            File dir = Files.createTempDirectory("chat").toFile(), png = new File(dir, "pic.png"), mp4 = new File(dir, "clip.mp4");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Files.write(mp4.toPath(), new byte[64]);
            ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
            pick(chat, png);
            // contentType is 1 for an image, 3 for a video and 2 for voice. In each case the
            // content is the server URL under /files/ that the file was uploaded to.
            assertUploaded(peerA.next(), 1);
            pick(chat, mp4);
            assertUploaded(peerA.next(), 3);
            // Switches the input to voice mode so the talk button is in use.
            chat.findViewById(R.id.speak_chat).performClick();
            // the first press asks for the microphone; allowing it closes the banner over the button
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
            chat.findViewById(R.id.talk).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(banner.isShowing());
            ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            // Answers the screen's own request with a grant, as Android would after the user
            // allowed it.
            chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            assertFalse(banner.isShowing());
            File voice = talk(chat, 1500);
            assertUploaded(peerA.next(), 2);

            // the bubbles open the picture, the video and the voice; the partner's avatar opens the homepage
            List<View> rows = rows(chat.findViewById(R.id.chat_list_view));
            // The four rows are the partner's 在吗 followed by the image, the video and the voice,
            // in the order they were sent.
            assertEquals(4, rows.size());
            rows.get(1).findViewById(R.id.imageView).performClick();
            assertEquals(List.of(png.getPath()), next(ImageActivity.class).getIntent().getStringArrayListExtra("image"));
            rows.get(2).findViewById(R.id.videoThumbnail).performClick();
            assertEquals(mp4.getPath(), next(VideoPlayActivity.class).getIntent().getStringExtra("videoUrl"));
            List<ShadowMediaPlayer> players = new ArrayList<>();
            // The listener collects each MediaPlayer the app creates, so the voice bubble's player
            // can be checked.
            ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
            // A duration for the voice file lets the shadow player prepare it and start it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
            rows.get(3).findViewById(R.id.audio_message).performClick();
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
            // Position 0 is the partner's message, so its avatar opens the partner's homepage.
            rows.get(0).findViewById(R.id.heard).performClick();
            assertEquals(id(a), next(HomepageActivity.class).getIntent().getStringExtra("userId"));
        }
    }

    @Test
    public void tooShortVoiceAndTooLongVideoAreNotSent() throws Exception {
        String[] a = signedIn("阿戊"), b = signedIn("阿己");
        try (Peer peerA = new Peer(id(a))) {
            ChatActivity chat = chatFrom(peerA, b);
            chat.findViewById(R.id.speak_chat).performClick();
            // A press of 800 ms is below the length the recorder accepts, so nothing is sent.
            talk(chat, 800);
            assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
            // a press the screen takes over (a parent intercepts it) drops the recording and its popup
            View talk = chat.findViewById(R.id.talk);
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            File dropped = new File(ReflectionHelpers.<AudioRecorder>getField(talk, "audioRecorder").getAudioFilePath());
            // Bytes are written to the recorder's path so the check below shows the cancel deleted
            // a file that really existed.
            Files.write(dropped.toPath(), new byte[256]);
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
            assertFalse(dropped.exists());
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            File mp4 = new File(Files.createTempDirectory("chat").toFile(), "long.mp4");
            Files.write(mp4.toPath(), new byte[64]);
            // A duration of 91000 ms is just over the 1:30 (90000 ms) limit.
            ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "91000");
            pick(chat, mp4);
            assertEquals("视频不可超过1:30分", ShadowToast.getTextOfLatestToast());
            // nothing went out: the next frame the partner gets is the text sent after them
            chat.findViewById(R.id.speak_chat).performClick();
            ((EditText) chat.findViewById(R.id.edit_chat)).setText("好");
            chat.findViewById(R.id.send_chat).performClick();
            assertEquals("好", peerA.next().get("msgContent").getAsString());
            // The chat holds only the partner's message and the text. The short voice and the long
            // video made no bubbles.
            assertEquals(List.of("在吗", "好"), bubbles(chat));
        }
    }

    @Test
    public void olderMessagesLoadOnPullDown() throws Exception {
        String[] a = signedIn("阿寅"), b = signedIn("阿卯");
        try (Peer peerA = new Peer(id(a))) {
            // 21 messages are one more than a page of 20. The chat opens on the newest 20, 第2条 to
            // 第21条, and pulling down brings 第1条 in at the top.
            for (int i = 1; i <= 21; i++) {
                peerA.say(id(b), 0, "第" + i + "条");
            }
            RecyclerView list = messages(as(b));
            waitFor(() -> rows(list).size() == 1 && "第21条".equals(text(rows(list).get(0), R.id.count)));
            rows(list).get(0).performClick();
            ChatActivity chat = next(ChatActivity.class);
            waitFor(() -> bubbles(chat).size() == 20);
            assertEquals("第2条", bubbles(chat).get(0));
            assertEquals("第21条", bubbles(chat).get(19));
            ((SmartRefreshLayout) chat.findViewById(R.id.refreshLayout)).autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> bubbles(chat).size() == 21);
            assertEquals("第1条", bubbles(chat).get(0));
        }
    }

    @Test
    public void aRowReusedWhileScrollingShowsNoTimeOfAnotherMessage() throws Exception {
        String[] a = signedIn("阿午"), b = signedIn("阿未");
        try (Peer peerA = new Peer(id(a))) {
            ChatActivity chat = chatFrom(peerA, b);
            for (int i = 1; i <= 20; i++) {
                ((EditText) chat.findViewById(R.id.edit_chat)).setText("回复" + i);
                chat.findViewById(R.id.send_chat).performClick();
                // Each reply is taken off the partner's queue as it is sent, so all 20 have gone
                // out before the peer closes.
                peerA.next();
            }
        }
        // the 20 replies make page 1; only the first, at the top, shows the time: on the right for her, on the left for him
        for (String[] user : List.of(b, a)) {
            RecyclerView list = messages(as(user));
            waitFor(() -> rows(list).size() == 1);
            rows(list).get(0).performClick();
            ChatActivity chat = next(ChatActivity.class);
            waitFor(() -> bubbles(chat).size() == 20);
            RecyclerView shown = chat.findViewById(R.id.chat_list_view);
            shown.scrollToPosition(0);
            // A viewport only 500 px tall holds a few rows, so scrolling down has to reuse row
            // views that showed earlier messages.
            shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            shown.layout(0, 0, 1080, 500);
            assertFalse(times(shown).get(0).isEmpty());
            // The 1000-step bound keeps the loop finite if the list never reports its end.
            for (int i = 0; i < 1000 && shown.canScrollVertically(1); i++) {
                shown.scrollBy(0, 20); // a finger moving up the screen
            }
            // After scrolling, no laid-out row may still show a time: each reused row shows only
            // what its own message calls for.
            assertEquals(Collections.nCopies(shown.getChildCount(), ""), times(shown));
        }
    }

    /** The times the laid-out rows show over their messages. */
    private static List<String> times(RecyclerView list) {
        // Reads the time view of each child currently attached, in screen order.
        List<String> times = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            times.add(text(list.getChildAt(i), R.id.time));
        }
        return times;
    }

    @Test
    public void chatListLoadsMoreAfter30Conversations() throws Exception {
        String[] b = signedIn("阿辰");
        // Each pass logs in a new user, sends one message and closes, so 31 users each start one
        // conversation.
        for (int i = 1; i <= 31; i++) {
            try (Peer other = new Peer(otherUser())) {
                other.say(id(b), 0, "你好" + i);
            }
        }
        waitFor(() -> chatsOnServer(b) == 31); // the peers' frames are stored after their sockets close
        RecyclerView list = messages(as(b));
        // The first page of the chat list holds 30 conversations.
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        // a frame from someone not in the list reloads page 1; load more then goes on with page 2
        try (Peer other = new Peer(otherUser())) {
            // The new user's frame reloads page 1, which the new conversation now heads. Load-more
            // then asks for page 2, which holds the other 2 of 32 conversations, so the adapter
            // reaches 32.
            other.say(id(b), 0, "新朋友");
            waitFor(() -> "新朋友".equals(text(rows(list).get(0), R.id.count)));
        }
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 32);
    }

    /** How many conversations the server lists for the user. */
    private static int chatsOnServer(String[] user) {
        try {
            // pageSize=1 keeps the answer small, since only the total is read.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/api/app/user/getChatList?pageIndex=1&pageSize=1").openConnection();
            c.setRequestProperty("Authorization", user[0]);
            return data(c).get("total").getAsInt();
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so the method can be called from waitFor's
            // condition without a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Someone else logs in on another phone; answers the new user's id. */
    private static String otherUser() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/api/app/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Each login uses a new phone number, so the server creates another user.
        c.getOutputStream().write(("{\"phone\":\"" + newPhone() + "\",\"code\":\"1234\"}").getBytes("UTF-8"));
        return data(c).getAsJsonObject("userInfo").get("id").getAsString();
    }

    /** The data of the server's answer. */
    private static JsonObject data(java.net.HttpURLConnection c) throws java.io.IOException {
        // The reply body is read as UTF-8 JSON, and its data object is returned.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void customerServiceChatOpensFromMin() throws Exception {
        String[] a = signedIn("阿庚");
        // The peer under this id receives what the 客服 chat sends, as service.next shows below.
        try (Peer service = new Peer("497024442028037")) {
            MainActivity main = as(a);
            ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.customerService).performClick();
            ChatActivity chat = next(ChatActivity.class);
            assertEquals("客服", ((TextView) chat.findViewById(R.id.name)).getText().toString());
            // The customer-service chat offers no voice input.
            assertEquals(View.GONE, chat.findViewById(R.id.speak_chat).getVisibility());
            ((EditText) chat.findViewById(R.id.edit_chat)).setText("你好客服");
            chat.findViewById(R.id.send_chat).performClick();
            JsonObject frame = service.next();
            // A customer-service frame has msgType 1, where a chat between users has 2.
            assertEquals(1, frame.get("msgType").getAsInt());
            assertEquals(id(a), frame.get("senderId").getAsString());
        }
        // the 消息 list now holds the 客服 row, which opens the customer-service chat again
        RecyclerView list = messages(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> rows(list).size() == 1);
        assertEquals("你好客服", text(rows(list).get(0), R.id.count));
        rows(list).get(0).performClick();
        // The 客服 row reopens the chat with the isKefu flag set.
        assertTrue(next(ChatActivity.class).getIntent().getBooleanExtra("isKefu", false));
    }

    @Test
    public void longPressDeletesAConversation() throws Exception {
        String[] a = signedIn("阿辛"), b = signedIn("阿壬");
        try (Peer peerA = new Peer(id(a))) {
            RecyclerView list = messages(as(b));
            peerA.say(id(b), 0, "在吗");
            waitFor(() -> rows(list).size() == 1);
            rows(list).get(0).performLongClick();
            // Long-pressing opens a confirm dialog, and its confirm button deletes the
            // conversation.
            ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
            waitFor(() -> rows(list).isEmpty());
            // reopened, the list stays without the old messages; a new one starts the row again
            RecyclerView again = messages(Robolectric.buildActivity(MainActivity.class).setup().get());
            // After the delete, a new message starts the row again, and its preview shows only the
            // new text.
            peerA.say(id(b), 0, "还在吗");
            waitFor(() -> rows(again).size() == 1);
            assertEquals("还在吗", text(rows(again).get(0), R.id.count));
        }
    }

    @Test
    public void blockAndReportFromTheChatAndTheSystemNoticesArePaged() throws Exception {
        String[] a = signedIn("阿癸"), b = signedIn("阿子");
        try (Peer peerA = new Peer(id(a))) {
            ChatActivity chat = chatFrom(peerA, b);
            chat.findViewById(R.id.more_chat).performClick();
            CompoundButton block = next(UserMessageReportActivity.class).findViewById(R.id.blockSelect);
            block.performClick();
            // Turning the switch on blocks the partner, and the toast confirms it.
            waitFor(() -> "已拉黑".equals(ShadowToast.getTextOfLatestToast()));
            // reopened, the switch shows the block the server holds, sending nothing; turning it off unblocks
            chat.findViewById(R.id.more_chat).performClick();
            UserMessageReportActivity more = next(UserMessageReportActivity.class);
            CompoundButton again = more.findViewById(R.id.blockSelect);
            waitFor(again::isChecked);
            // Opening the screen must only read the stored block state. loadingDialog still being
            // null shows no request with a loading dialog was made.
            assertNull(more.loadingDialog);
            again.performClick();
            waitFor(() -> "已取消拉黑".equals(ShadowToast.getTextOfLatestToast()));

            // Each of the 11 reports leaves one system notice, one more than the notice screen's
            // page of 10.
            for (int i = 1; i <= 11; i++) {
                more.findViewById(R.id.reportBtn).performClick();
                ReportActivity report = next(ReportActivity.class);
                ((EditText) report.findViewById(R.id.name)).setText("骚扰" + i);
                report.findViewById(R.id.reportBtn).performClick();
                waitFor(report::isFinishing);
            }
        }
        // each report left a system notice: the system row opens them 10 at a time
        RecyclerView list = messages(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The list has two rows: the system notices at position 0 and the conversation with the
        // partner.
        waitFor(() -> rows(list).size() == 2);
        rows(list).get(0).performClick();
        SystemMessageActivity system = next(SystemMessageActivity.class);
        RecyclerView notices = system.findViewById(R.id.recycler);
        // The adapter first holds a page of 10. The test then waits until the laid-out list shows
        // all 11 notices, the last being the report notice.
        waitFor(() -> notices.getAdapter().getItemCount() == 10);
        waitFor(() -> rows(notices).size() == 11);
        assertEquals("你的举报已收到，我们会尽快处理", text(rows(notices).get(10), R.id.message));
    }

    @Test
    public void theSocketPushesToTheUserAndASendWhileClosedFails() throws Exception {
        String[] a = signedIn("阿丑");
        MainActivity main = as(a);
        try (Peer service = new Peer("497024442028037")) {
            // A frame from the customer-service id while no chat is open turns on the tab dot and
            // stores un_read as true.
            service.say(id(a), 0, "欢迎");
            waitFor(() -> dot(main) == View.VISIBLE);
            assertTrue(MMKVUtils.getBoolean("un_read", false));
        }
        // Stops the service that as started, then waits for the socket to close.
        socket.destroy();
        waitFor(() -> !WebSocketManager.getInstance().isConnected());
        // the stopped service no longer follows the socket: its notification stays gone
        assertNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1001));
        Exception[] failure = {null};
        WebSocketManager.getInstance().sendMessage(new ChatMessage(), new WebSocketManager.WebSocketCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception e) {
                failure[0] = e;
            }
        });
        // The assert follows the call directly, so onFailure must already have run before
        // sendMessage returned.
        assertEquals("WebSocket not connected", failure[0].getMessage());
    }

    @Test
    public void aDroppedSocketIsReconnectedAndFramesArriveAgain() throws Exception {
        String[] a = signedIn("阿寅");
        MainActivity main = as(a);
        // Reads the manager's client through reflection, so its connection can be dropped
        // directly.
        WebSocketClient client = ReflectionHelpers.getField(WebSocketManager.getInstance(), "webSocketClient");
        client.closeConnection(1006, "connection lost"); // what the socket library reports when the server goes away
        assertFalse(WebSocketManager.getInstance().isConnected());
        waitFor(() -> WebSocketManager.getInstance().isConnected()); // the backoff, deferred past the 10 s window
        try (Peer peer = new Peer("497024442028037")) {
            // A frame sent after the reconnect turns on the tab dot, so the new socket is the one
            // that gets pushes.
            peer.say(id(a), 0, "欢迎回来");
            waitFor(() -> dot(main) == View.VISIBLE);
        }
    }

    @Test
    public void theSocketReturnsWhenTheNetworkDoes() throws Exception {
        String[] a = signedIn("阿卯");
        as(a);
        // The URL is kept so the reconnect can be shown to reuse it.
        String url = WebSocketManager.getInstance().getCurrentUrl();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The first broadcast gives the receiver a connected network, as it would get at
        // registration.
        network(wifi); // what Android tells the receiver when it is registered
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        // No active network closes the socket. Wi-Fi coming back reconnects it to the same URL.
        network(null);
        waitFor(() -> !WebSocketManager.getInstance().isConnected());
        network(wifi);
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        assertEquals(url, WebSocketManager.getInstance().getCurrentUrl());
    }

    @Test
    public void theOpenChatShowsOnlyItsPartnersFrames() throws Exception {
        String[] a = signedIn("阿辰"), b = signedIn("阿巳"), c = signedIn("阿明");
        try (Peer peerA = new Peer(id(a)); Peer peerC = new Peer(id(c))) {
            ChatActivity chat = chatFrom(peerA, b);
            // The other user's frame reaches the service's global LiveData first. The chat with
            // the partner must still ignore it.
            peerC.say(id(b), 0, "第22条");
            waitFor(() -> String.valueOf(WebSocketService.globalMessageLiveData.getValue()).contains("第22条"));
            peerA.say(id(b), 0, "还在");
            // Only the partner's 还在 joins the bubbles. 第22条, from the other user, must not.
            waitFor(() -> bubbles(chat).equals(List.of("在吗", "还在")));
        }
    }

    // ---- helpers

    /** The network Android reports: the active one (null: none), broadcast to the app; its receiver waits 2 s. */
    private static void network(NetworkInfo active) {
        // Sets the network ConnectivityManager reports and sends the connectivity broadcast.
        // Idling two seconds lets the receiver's delayed reaction run.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(active);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The chat socket service Android runs for the user of the last cold start. */
    private static ServiceController<WebSocketService> socket;

    /** Signs a new user in and keeps the token and user_info the login wrote. */
    private static String[] signedIn(String nickname) {
        signIn(nickname);
        // signIn stores the token and user_info, and reading them straight after keeps this user's
        // values before the next sign-in replaces them.
        return new String[]{MMKVUtils.getString("token", ""), MMKVUtils.getString("user_info", "")};
    }

    private static String id(String[] user) {
        // The user's id comes from parsing the stored user_info JSON.
        return new Gson().fromJson(user[1], UserInfoBean.class).getId();
    }

    /** A cold start as the user: StartActivity starts the chat socket with its id, and Android runs the service. */
    private static MainActivity as(String[] user) {
        // Writing back the saved token and user_info makes StartActivity treat this user as signed
        // in.
        MMKVUtils.putString("token", user[0]);
        MMKVUtils.putString("user_info", user[1]);
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent intent = null;
        // Drains every started-service intent and keeps the last one, which StartActivity started.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            intent = started; // the one StartActivity started last
        }
        // The service intent must point the socket at /api/ws for this user's id.
        assertTrue(intent.getStringExtra("webSocketUrl").endsWith("/api/ws?userId=" + id(user)));
        // The service is created and started from that intent here, and the controller is kept so
        // later tests can stop it.
        socket = Robolectric.buildService(WebSocketService.class, intent).create().startCommand(0, 0);
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        // The service must be running in the foreground with its own notification.
        assertEquals("WebSocket Service", shadowOf(shadowOf(socket.get()).getLastForegroundNotification()).getContentTitle());
        // The MainActivity that StartActivity started is returned.
        return next(MainActivity.class);
    }

    /** The partner says 在吗; the user opens the chat from the 消息 list. */
    private static ChatActivity chatFrom(Peer partner, String[] user) {
        // The list is read before the partner speaks, so the message's arrival is what makes the
        // row.
        RecyclerView list = messages(as(user));
        partner.say(id(user), 0, "在吗");
        waitFor(() -> rows(list).size() == 1);
        rows(list).get(0).performClick();
        ChatActivity chat = next(ChatActivity.class);
        waitFor(() -> bubbles(chat).equals(List.of("在吗")));
        // Grants the media and microphone permissions so later picks and presses go straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
        return chat;
    }

    /** Taps the album and picks the file, as PictureSelector answers the screen's callback. */
    private static void pick(ChatActivity chat, File file) {
        // PictureSelector ignores a tap within 600 ms of its last one
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            chat.findViewById(R.id.album).performClick();
        }
        // Clears the selector's start so next and peek later see only what the chat starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // Passes the file to the chat through the selector's result callback, the same way a real
        // pick comes back.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
    }

    /** Holds the talk button for the given time; the file stands for what the microphone recorded. */
    private static File talk(ChatActivity chat, long millis) throws Exception {
        View button = chat.findViewById(R.id.talk);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The recorder is read through reflection to learn the file path the press will record
        // into.
        AudioRecorder recorder = ReflectionHelpers.getField(button, "audioRecorder");
        File file = new File(recorder.getAudioFilePath());
        // Bytes are written to that path so the screen finds a non-empty file to upload when the
        // press ends.
        Files.write(file.toPath(), new byte[256]);
        Thread.sleep(millis); // the recorder times the press by the wall clock
        // The main looper also moves on by the same time, so delayed steps during the press run
        // before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        return file;
    }

    private static void assertUploaded(JsonObject frame, int contentType) {
        assertEquals(contentType, frame.get("contentType").getAsInt());
        // An uploaded file is sent as a URL under the test server's /files/ path.
        assertTrue(frame.get("msgContent").getAsString().startsWith(server.url() + "/files/"));
    }

    /** Taps the 消息 tab and answers its chat list. */
    private static RecyclerView messages(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.selnorel.motion.ui.fragment.MessageFragment) {
                return f.requireView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no MessageFragment");
    }

    /** The red dot of the 消息 tab. */
    private static int dot(MainActivity main) {
        // The dot is a view inside tab 3's custom view, and its visibility is returned.
        return ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).getCustomView().findViewById(R.id.message_count).getVisibility();
    }

    /** The laid-out rows of a list. */
    private static List<View> rows(RecyclerView list) {
        // Idles first so pending updates reach the adapter. The list is then laid out 4000 px
        // tall, enough to attach every row the short lists in these tests hold.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the chat's bubbles, oldest first (a media bubble counts as ""). */
    private static List<String> bubbles(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(chat.findViewById(R.id.chat_list_view))) {
            // A media bubble hides its text view, so it counts as "", keeping each row's position
            // in the list.
            TextView t = row.findViewById(R.id.text_message);
            texts.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "");
        }
        return texts;
    }

    /** The other user's phone: a socket on the server as that user, keeping the frames pushed to it. */
    private static final class Peer extends WebSocketClient implements AutoCloseable {
        /**
         * onMessage runs on the client's own thread while next reads from the test thread, so the
         * list is synchronized.
         */
        private final List<JsonObject> got = Collections.synchronizedList(new ArrayList<>());

        Peer(String userId) throws InterruptedException {
            // Turns the server's http URL into a ws one and joins as the given user id.
            super(URI.create(server.url().replaceFirst("^http", "ws") + "/api/ws?userId=" + userId));
            // Waits up to five seconds for the handshake, so a failed connection fails the test
            // here and not at the first send.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
        }

        void say(String to, int contentType, String content) {
            JsonObject frame = new JsonObject();
            frame.addProperty("receiveId", to);
            // Every frame a peer sends is msgType 2, the chat between users, with the receiver and
            // content the caller gives.
            frame.addProperty("msgType", 2);
            frame.addProperty("contentType", contentType);
            frame.addProperty("msgContent", content);
            send(frame.toString());
        }

        /** Waits for the next frame pushed to this user. */
        JsonObject next() {
            // Waits until a frame has arrived, then takes the oldest one, so frames come out in
            // the order they arrived.
            waitFor(() -> !got.isEmpty());
            return got.remove(0);
        }

        /** Closes once the writer has taken every frame: the library drops what is still queued when a close overtakes its reader. */
        @Override
        public void close() {
            // Gives way until the library's send buffer is empty, so frames sent just before the
            // close still reach the server.
            while (hasBufferedData()) {
                Thread.yield();
            }
            super.close();
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Each pushed frame is parsed as a JSON object and queued for next.
            got.add(JsonParser.parseString(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
