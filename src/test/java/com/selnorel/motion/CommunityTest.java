/*
 * Drives the community tab end to end under Robolectric against a test server. Users are signed
 * in, media is published through the publish popup with picker results injected directly, and the
 * grid, post detail, paged video feed, comment and reply popups, bean feeding and reports are
 * exercised. Most tests publish as one user, then open the newest post as a second user after
 * pulling the grid until that post comes first. Answers arrive off the main thread, so steps wait
 * on conditions and idle the main looper. Tests that need a failing server swap the motion.server
 * system property and restore it in a finally block.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selnorel.motion.bean.ChildrenBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.selnorel.motion.ui.activity.PlayActivity;
import com.selnorel.motion.ui.activity.PublishActivity;
import com.selnorel.motion.ui.activity.ReportCommunityActivity;
import com.selnorel.motion.ui.activity.SquareActivity;
import com.selnorel.motion.ui.activity.Videoctivity;
import com.selnorel.motion.ui.fragment.FindFragment;
import com.selnorel.motion.ui.fragment.SquareFragment;
import com.selnorel.motion.utils.MMKVUtils;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.Stream;
import java.util.List;

/** Jobs of the 社区 tab: the community grid, publishing, post detail, the video feed and reports. */
public class CommunityTest extends AppTestCase {

    @Test
    public void publishingImagesOrAVideoShowsThePostsInTheGridAndTheOwnList() throws IOException {
        MainActivity main = community("小社");
        View popup = openPublish(main);
        // The first tap, with empty content, and the second, with text but no media, are each
        // stopped by a toast before anything is sent.
        popup.findViewById(R.id.edit).performClick();
        assertEquals("内容未填写", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.dynamicsContent)).setText("晨跑打卡");
        popup.findViewById(R.id.edit).performClick();
        assertEquals("您还未选择图片", ShadowToast.getTextOfLatestToast());

        // Two pictures in one post and one video in another exercise both upload paths.
        File[] pictures = {png(), png()};
        File clip = video();
        // the uploads' bodies (their form parts) reach no log, and no upload leaves its file open
        String log = logged(() -> {
            publish(main, "晨跑打卡", pictures);
            publish(main, "骑行视频", clip);
        });
        assertFalse(log.contains("Content-Disposition"));
        // The clip's descriptors are counted after its upload; a stream left open would leave at
        // least one.
        assertEquals(0, descriptorsOn(clip));
        // a video whose upload fails, or media whose upload the server refuses in its answer, is reported, not left
        // waiting for review
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server reads the whole upload, then answers with HTTP 200 and a failing code in the
        // JSON body, so the refusal can only be learned from the answer's content.
        refusing.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] answer = "{\"code\":400,\"msg\":\"没有文件\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        refusing.start();
        String refusingUrl = "http://127.0.0.1:" + refusing.getAddress().getPort();
        // Nothing is expected to listen on port 1, so the first video fails to connect; the other
        // two cases are a refused video and a refused image.
        Object[][] failing = {{"http://127.0.0.1:1", video()}, {refusingUrl, video()}, {refusingUrl, png()}};
        for (Object[] upload : failing) {
            View failed = fill(main, "发不出去", (File) upload[1]);
            // The property is switched only after the popup is filled, so opening it still used
            // the working server; the finally block restores it for the next case.
            System.setProperty("motion.server", (String) upload[0]);
            try {
                failed.findViewById(R.id.edit).performClick();
                // The pending-review toast appears as soon as the tap is handled, and the failure
                // toast only once the upload answers.
                assertEquals("审核成功后，将自动发布，请耐心等待", ShadowToast.getTextOfLatestToast());
                waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                System.setProperty("motion.server", server.url());
            }
        }
        refusing.stop(0);
        RecyclerView grid = grid(main);
        // Newest first: the video, published second, sits above the picture post.
        assertEquals("骑行视频", text(grid.getChildAt(0), R.id.brief));
        assertEquals("晨跑打卡", text(grid.getChildAt(1), R.id.brief));

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.release).performClick();
        PublishActivity own = next(PublishActivity.class);
        RecyclerView list = own.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theGridPagesAndAVideoCardOpensThePagedVideoFeed() throws IOException {
        MainActivity main = community("小片");
        File clip = video();
        // Counting down makes 视频1 the newest post and so the first card; eleven posts overflow one
        // page of ten.
        for (int i = 11; i >= 1; i--) {
            publish(main, "视频" + i, clip);
        }
        RecyclerView grid = grid(main);
        // Only the first page of ten is shown until a load-more pull fetches the eleventh.
        assertEquals(10, grid.getAdapter().getItemCount());
        ((SmartRefreshLayout) ((View) grid.getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> grid.getAdapter().getItemCount() > 10);
        // The first card opens the video feed, which does its own paging: it starts with ten
        // items, the tapped post first.
        grid.getChildAt(0).performClick();
        Videoctivity feed = next(Videoctivity.class);
        RecyclerView pager = feed.findViewById(R.id.recyclerview);
        waitFor(() -> pager.getAdapter().getItemCount() == 10);
        assertEquals("视频1", text(pager.getChildAt(0), R.id.content));
        String url = System.getProperty("motion.server");
        // Pointing the app at a closed port makes the next page load fail; waiting for the feed's
        // isLoading flag to drop shows that a failed load does not leave it stuck.
        System.setProperty("motion.server", "http://127.0.0.1:1");
        try {
            scroll(pager, 100000); // the next page fails to load
            waitFor(() -> !ReflectionHelpers.<Boolean>getField(feed, "isLoading"));
        } finally {
            System.setProperty("motion.server", url);
        }
        // With the server restored, a one-pixel upward scroll makes the feed load again, and the
        // eleventh video appears at position 10.
        scroll(pager, -1);
        waitFor(() -> pager.getAdapter().getItemCount() > 10);
        pager.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频11", text(pager.findViewHolderForAdapterPosition(10).itemView, R.id.content));
    }

    @Test
    public void loadingMoreAfterTheLastFullPageEndsThePull() {
        MainActivity main = community("小页");
        // as many posts as fill whole pages of the grid
        int total = data(call("/api/app/community/pageCommunityMsgList", "pageIndex", 1, "pageSize", 1))
                .get("total").getAsInt();
        // Posts are added through the API until the server total is a non-zero multiple of ten: a
        // total of 23 adds posts numbered 23 to 29, ending at 30; a total of 0 adds posts 0 to 9,
        // ending at 10.
        for (; total == 0 || total % 10 != 0; total++) {
            call("/api/app/community/publishCommunityMsg", "msgType", 0, "msgDesc", "整页" + total,
                    "msgGif", server.url() + "/files/head.png");
        }
        // The last post added is numbered total - 1, so the grid is pulled until that post is
        // first.
        RecyclerView grid = refresh(main, "整页" + (total - 1));
        SmartRefreshLayout layout = ((View) grid.getParent()).findViewById(R.id.refreshLayout);
        // Each round waits for the layout to settle with exactly shown items, then pulls for more.
        // With 30 posts it pulls at 10, 20 and 30, and the last pull finds nothing further.
        for (int shown = 10; shown <= total; shown += 10) {
            int n = shown;
            waitFor(() -> {
                // Idling the looper in half-second steps lets the layout's animations and delayed
                // callbacks run while the condition is polled.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return layout.getState() == RefreshState.None && grid.getAdapter().getItemCount() == n;
            });
            // Every pull, including the one after the last full page, must be accepted by the
            // layout.
            assertTrue(layout.autoLoadMore());
        }
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return layout.getState() == RefreshState.None;
        });
        assertEquals(total, grid.getAdapter().getItemCount());
    }

    @Test
    public void thePhotoPermissionAnsweredAfterTheTabsWereRecreatedIsLetGo() {
        signIn("小转");
        // The controller is kept so the activity can be recreated while a permission request is
        // still open.
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) tabs.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = openPublish(tabs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) popup.findViewById(R.id.recyclerImg)).getChildAt(0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(tabs.get()).getLastRequestedPermission();

        // the screen turns while Android asks, then the answer comes
        tabs.recreate();
        // The answer goes to the recreated activity, whose fragments are new; the square tab must
        // still be attached once the looper drains.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        tabs.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(square(tabs.get()).isAdded());
    }

    @Test
    public void postDetailShowsThePostAndLikesFollowsReportsAndOpensTheAuthor() throws IOException {
        MainActivity author = community("作者甲");
        publish(author, "山顶日出", png());
        String authorId = myId();
        // The reader pulls the grid until the author's post is first, then opens it; a picture
        // post opens the detail screen.
        SquareActivity post = openFirst(reader("读者乙", "山顶日出"), SquareActivity.class);
        assertEquals("作者甲", text(post.getWindow().getDecorView(), R.id.name));
        assertEquals("山顶日出", text(post.getWindow().getDecorView(), R.id.briefIntroduction));
        assertEquals(1, ((Banner<?, ?>) post.findViewById(R.id.banner)).getRealCount());
        assertEquals("关注TA", text(post.getWindow().getDecorView(), R.id.guanzhu));

        // Like and follow update the screen once the server answers; reopening with the same
        // Intent shows both were stored by the server, not only on screen.
        post.findViewById(R.id.likeBtn).performClick();
        waitFor(() -> "1".equals(text(post.getWindow().getDecorView(), R.id.like_count)));
        post.findViewById(R.id.guanzhu).performClick();
        waitFor(() -> "已关注".equals(text(post.getWindow().getDecorView(), R.id.guanzhu)));
        SquareActivity again = reopen(post);
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.like_count));
        assertEquals("已关注", text(again.getWindow().getDecorView(), R.id.guanzhu));
        // A second tap undoes the like, back to zero, and that too survives a reopen.
        again.findViewById(R.id.likeBtn).performClick();
        waitFor(() -> "0".equals(text(again.getWindow().getDecorView(), R.id.like_count)));
        assertEquals("0", text(reopen(again).getWindow().getDecorView(), R.id.like_count));

        again.findViewById(R.id.head).performClick();
        // The avatar opens the homepage for the author's id, read right after the author
        // published, while the author was the stored user.
        assertEquals(authorId, next(HomepageActivity.class).getIntent().getStringExtra("userId"));
        again.findViewById(R.id.more).performClick();
        ReportCommunityActivity report = next(ReportCommunityActivity.class);
        // An empty report is refused by a toast; a filled one closes the report screen on success.
        report.findViewById(R.id.reportBtn).performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.brief)).setText("广告");
        report.findViewById(R.id.reportBtn).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsRepliesAndTheMoreRepliesPopupPageAndReload() throws IOException {
        MainActivity author = community("作者丙");
        publish(author, "湖边慢跑", png());
        SquareActivity post = openFirst(author, SquareActivity.class);
        RecyclerView comments = post.findViewById(R.id.recyclerComment);
        // A 101-character comment exceeds the 100-character limit, and the input dialog, still
        // open, is dismissed before the next comment.
        say(post.findViewById(R.id.commentBtn), "很".repeat(101));
        assertEquals("字数不可超过100个字", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        // Eleven comments, each awaited through the count label, overflow the first page of ten
        // that the list shows.
        for (int i = 1; i <= 11; i++) {
            say(post.findViewById(R.id.commentBtn), "评论" + i);
            int n = i;
            waitFor(() -> ("共" + n + "条评论").equals(text(post.getWindow().getDecorView(), R.id.count_comment)));
        }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, comments.getAdapter().getItemCount());
        // A fresh detail screen loads ten, and scrolling to the bottom loads the eleventh;
        // comments are newest first, so the last one is 评论1.
        SquareActivity detail = reopen(post);
        RecyclerView all = detail.findViewById(R.id.recyclerComment);
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        scroll(all, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 11);
        scroll(all, 100000);
        assertEquals("评论1", text(all.findViewHolderForAdapterPosition(10).itemView, R.id.comment));
        scroll(all, -100000);

        // Three replies to the top comment each raise the total, which counts replies too: 11
        // comments plus 3 replies makes 14.
        for (int i = 1; i <= 3; i++) {
            say(all.findViewHolderForAdapterPosition(0).itemView, "回复" + i);
            int n = 11 + i;
            waitFor(() -> ("共" + n + "条评论").equals(text(detail.getWindow().getDecorView(), R.id.count_comment)));
        }
        View first = all.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("评论11", text(first, R.id.comment));
        // With replies present, the top comment shows a more button, which opens the replies popup
        // listing all three.
        assertEquals(View.VISIBLE, first.findViewById(R.id.more).getVisibility());
        first.findViewById(R.id.more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView replies = popup.findViewById(R.id.recycler);
        assertEquals(3, replies.getAdapter().getItemCount());
        ((EditText) popup.findViewById(R.id.editInput)).setText("回复4");
        popup.findViewById(R.id.send).performClick();
        waitFor(() -> replies.getAdapter().getItemCount() == 4);
        waitFor(() -> "共15条评论".equals(text(detail.getWindow().getDecorView(), R.id.count_comment)));

        // a reply to a reply shows its own text and whom it answers; the next send-box reply answers no one
        say(PlanetTest.card(replies, 1), "回复5");
        waitFor(() -> replies.getAdapter().getItemCount() == 5);
        // The adapter's list field is read directly; newest replies sit at index 0.
        List<ChildrenBean> rows = ReflectionHelpers.getField(replies.getAdapter(), "list");
        assertEquals("回复5", rows.get(0).getCommentContent());
        assertEquals("作者丙", rows.get(0).getOtherName());
        ((EditText) popup.findViewById(R.id.editInput)).setText("回复6");
        popup.findViewById(R.id.send).performClick();
        waitFor(() -> replies.getAdapter().getItemCount() == 6);
        // Read through the same list reference, index 0 now holds 回复6, sent from the box, which
        // names no one.
        assertNull(rows.get(0).getOtherName());
    }

    @Test
    public void theRepliesPopupNamesTheAnsweredReplyOnlyOnRepliesToReplies() {
        community("作者辛");
        call("/api/app/community/publishCommunityMsg", "msgType", 0, "msgDesc", "江边骑行",
                "msgGif", server.url() + "/files/head.png");
        String post = data(call("/api/app/community/pageCommunityMsgList", "pageIndex", 1, "pageSize", 1))
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        String comment = "/api/app/community/commentCommunityMsg";
        // Everything is set up through the API as one user: a post, one top-level comment, then
        // replies whose parentId is that comment's id, looked up afresh each time.
        call(comment, "msgId", post, "commentContent", "评论");
        // twelve replies to the comment, every third of them answered
        for (int i = 1; i <= 12; i++) {
            call(comment, "msgId", post, "commentContent", "回复" + i, "parentId", tree(post).get("id").getAsString());
        }
        JsonArray replied = tree(post).getAsJsonArray("children");
        // With twelve replies, k takes 2, 5, 8 and 11, adding four answers; 12 + 4 gives the 16
        // rows the popup must list.
        for (int k = 2; k < replied.size(); k += 3) {
            call(comment, "msgId", post, "commentContent", "回回复",
                    "parentId", replied.get(k).getAsJsonObject().get("id").getAsString());
        }
        SquareActivity detail = openFirst(reader("读者壬", "江边骑行"), SquareActivity.class);
        RecyclerView comments = detail.findViewById(R.id.recyclerComment);
        // The reader's detail screen shows a single top-level comment, whose more button opens the
        // replies popup.
        waitFor(() -> comments.getChildCount() == 1);
        comments.getChildAt(0).findViewById(R.id.more).performClick();
        RecyclerView replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycler);
        assertEquals(16, replies.getAdapter().getItemCount());
        // scrolled down and up in a short window, rows are bound again on views other rows left
        for (int step = 0; step < 60; step++) {
            // Measuring and laying out at 320 by 200 on each step keeps the viewport small, so
            // rows are recycled as the list scrolls.
            replies.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            replies.layout(0, 0, 320, 200);
            for (int k = 0; k < replies.getChildCount(); k++) {
                View row = replies.getChildAt(k);
                // Only rows whose text is 回回复 show the other label; the row's text is the failure
                // message.
                assertEquals(text(row, R.id.comment), text(row, R.id.comment).equals("回回复"),
                        row.findViewById(R.id.other).getVisibility() == View.VISIBLE);
            }
            // Thirty steps of 70 pixels down, then thirty back up.
            scroll(replies, step < 30 ? 70 : -70);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // widths of real text
    public void aReplyUnderACommentShowsItsText() throws IOException {
        MainActivity author = community("作者戊");
        publish(author, "林间徒步", png());
        SquareActivity post = openFirst(author, SquareActivity.class);
        RecyclerView comments = post.findViewById(R.id.recyclerComment);
        say(post.findViewById(R.id.commentBtn), "评论");
        waitFor(() -> comments.getChildCount() == 1);
        say(comments.getChildAt(0), "回复");
        waitFor(() -> "共2条评论".equals(text(post.getWindow().getDecorView(), R.id.count_comment)));
        // The reply is a row of the comment's nested list; a width above zero means its text was
        // actually laid out, which needs native graphics.
        View reply = ((RecyclerView) comments.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("回复", text(reply, R.id.comment));
        assertTrue(reply.findViewById(R.id.comment).getWidth() > 0);
    }

    @Test
    public void feedingBeansBoughtThroughPlayMovesThemFromTheFeederToTheAuthor() throws IOException {
        MainActivity author = community("作者丁");
        publish(author, "夜跑十公里", png());
        SquareActivity post = openFirst(reader("粉丝戊", "夜跑十公里"), SquareActivity.class);
        View feed = openFeed(post);
        // A fresh reader starts with zero beans; empty input, zero and an amount above the balance
        // are each refused by a toast.
        assertEquals("能量豆剩余：0", text(feed, R.id.energyNum));
        feed.findViewById(R.id.subView).performClick();
        assertEquals("能量豆不能为0哦", ShadowToast.getTextOfLatestToast());
        ((EditText) feed.findViewById(R.id.editEnergy)).setText("0");
        feed.findViewById(R.id.subView).performClick();
        assertEquals("能量豆不能为0哦", ShadowToast.getTextOfLatestToast());
        ((EditText) feed.findViewById(R.id.editEnergy)).setText("99999999999");
        feed.findViewById(R.id.subView).performClick();
        assertEquals("能量豆不足", ShadowToast.getTextOfLatestToast());

        feed.findViewById(R.id.playBtn).performClick();
        PlayActivity play = next(PlayActivity.class);
        // The payment SDK is put into paid mode for this purchase only and switched back in
        // finally, so other tests see the normal flow.
        PayTask.setPaidForTest(true);
        try {
            play.findViewById(R.id.play).performClick();
            waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            PayTask.setPaidForTest(false);
        }
        // Reopening the popup fetches the new balance of 10; choosing the second preset sets 5 on
        // the send button.
        feed = openFeed(post);
        assertEquals("能量豆剩余：10", text(feed, R.id.energyNum));
        ((RecyclerView) feed.findViewById(R.id.recycler)).getChildAt(1).performClick();
        assertEquals("5豆子", text(feed, R.id.subView));
        feed.findViewById(R.id.subView).performClick();
        // Sending moves 5 beans: the post's count shows 5 and the reader's balance drops to 5.
        waitFor(() -> "5".equals(text(post.getWindow().getDecorView(), R.id.energyCount)));
        assertEquals("能量豆剩余：5", text(openFeed(post), R.id.energyNum));
    }

    @Test
    public void aPostGoneSinceTheGridLoadedReportsAndCloses() throws IOException {
        MainActivity main = community("小删");
        publish(main, "马上删除", png());
        RecyclerView grid = grid(main);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.release).performClick();
        PublishActivity own = next(PublishActivity.class);
        RecyclerView list = own.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        own.findViewById(R.id.edit).performClick();
        list.getChildAt(0).findViewById(R.id.close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the stale card makes the detail screen show an error toast and finish.
        grid.getChildAt(0).performClick();
        SquareActivity post = next(SquareActivity.class);
        waitFor(post::isFinishing);
        assertEquals("用户状态异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVideoFeedLikesCommentsFeedsAndReports() throws IOException {
        MainActivity author = community("作者己");
        publish(author, "单车下坡", video());
        String authorId = myId();
        // A video post opens the video feed rather than the detail screen.
        Videoctivity feed = openFirst(reader("观众庚", "单车下坡"), Videoctivity.class);
        RecyclerView pager = feed.findViewById(R.id.recyclerview);
        waitFor(() -> pager.getAdapter().getItemCount() > 0);
        View item = pager.getChildAt(0);
        assertEquals("单车下坡", text(item, R.id.content));
        item.findViewById(R.id.headBtn).performClick();
        assertEquals(authorId, next(HomepageActivity.class).getIntent().getStringExtra("userId"));
        item.findViewById(R.id.likeBtn).performClick();
        // The like icon switches to the selected drawable once the server accepts the like.
        waitFor(() -> shadowOf(((ImageView) item.findViewById(R.id.like)).getDrawable()).getCreatedFromResId() == R.drawable.select_like);

        item.findViewById(R.id.energy).performClick();
        // before any comments are opened: the beans go to the video's author
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.editEnergy) != null);
        // The popup is found once its bean input exists; a reader with no beans who sends 3 gets
        // the insufficient-beans toast.
        View energy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) energy.findViewById(R.id.editEnergy)).setText("3");
        energy.findViewById(R.id.subView).performClick();
        waitFor(() -> "能量豆不足".equals(ShadowToast.getTextOfLatestToast()));

        item.findViewById(R.id.cmmentBtn).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView comments = popup.findViewById(R.id.recycler);
        // Twenty-one comments, each awaited, leave the first page of twenty shown; reopening loads
        // twenty again, and scrolling down loads the twenty-first.
        for (int i = 1; i <= 21; i++) {
            say(popup.findViewById(R.id.edits), "好看" + i);
            int n = i;
            waitFor(() -> ("共" + n + "条评论").equals(text(popup, R.id.commentCount)));
        }
        assertEquals(20, comments.getAdapter().getItemCount());
        item.findViewById(R.id.cmmentBtn).performClick();
        RecyclerView reopened = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycler);
        waitFor(() -> reopened.getAdapter().getItemCount() == 20);
        scroll(reopened, 100000);
        waitFor(() -> reopened.getAdapter().getItemCount() == 21);

        item.findViewById(R.id.more).performClick();
        ReportCommunityActivity report = next(ReportCommunityActivity.class);
        ((EditText) report.findViewById(R.id.brief)).setText("低俗");
        report.findViewById(R.id.reportBtn).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    private static String myId() {
        // Reads whichever user is stored at that moment, so it must be called while the intended
        // user is signed in.
        return MMKVUtils.getBean("user_info", UserInfoBean.class).getId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A postJson call through the app's client; returns the answer. */
    private static JsonObject call(String path, Object... params) {
        // Params come in name, value pairs, added to the request in order.
        OkHttpUtils.JsonRequestBuilder request = OkHttpUtils.getInstance().postJson(path);
        for (int k = 0; k < params.length; k += 2) {
            request.addParam((String) params[k], params[k + 1]);
        }
        // A one-element array lets the anonymous callback hand its answer out; an error becomes an
        // empty object, so the wait still ends and callers fail on a missing field.
        String[] answer = {null};
        request.execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String errorMsg) {
                answer[0] = "{}";
            }

            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }
        });
        waitFor(() -> answer[0] != null);
        return JsonParser.parseString(answer[0]).getAsJsonObject();
    }

    private static JsonObject data(JsonObject answer) {
        return answer.getAsJsonObject("data");
    }

    /** The post's first comment with its replies, as the server holds them. */
    private static JsonObject tree(String post) {
        // Asks for the first page of ten and returns only its first comment; that comment's
        // children hold its replies.
        return data(call("/api/app/community/pageGetCommunityMsgList", "msgId", post, "pageIndex", 1, "pageSize", 10))
                .getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** Pulls the community grid down until its first card is the post with the given text. */
    private static RecyclerView refresh(MainActivity main, String newest) {
        RecyclerView grid = grid(main);
        // autoRefresh is issued again on every poll, with two seconds of looper time each, until
        // the first card's brief matches.
        waitFor(() -> {
            ((SmartRefreshLayout) ((View) grid.getParent()).findViewById(R.id.refreshLayout)).autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return grid.getChildCount() > 0 && newest.equals(text(grid.getChildAt(0), R.id.brief));
        });
        return grid;
    }

    /** Taps the grid's first card. */
    private static <T extends android.app.Activity> T openFirst(MainActivity main, Class<T> type) {
        grid(main).getChildAt(0).performClick();
        T screen = next(type);
        // Detail screens fill briefIntroduction after their load, so they are awaited; other
        // screens are returned as soon as they start.
        if (screen instanceof SquareActivity) {
            waitFor(() -> !text(screen.getWindow().getDecorView(), R.id.briefIntroduction).isEmpty());
        }
        return screen;
    }

    /** The same post opened afresh with the Intent it was opened with. */
    private static SquareActivity reopen(SquareActivity post) {
        // Built from the original Intent, the new screen loads the same post from the server.
        SquareActivity again = Robolectric.buildActivity(SquareActivity.class, post.getIntent()).setup().get();
        waitFor(() -> !text(again.getWindow().getDecorView(), R.id.briefIntroduction).isEmpty());
        return again;
    }

    /** Taps the energy button and answers the feed popup once the balance has arrived. */
    private static View openFeed(SquareActivity post) {
        // The previous popup is remembered, so the wait ends on a new popup, not one left from an
        // earlier open.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        post.findViewById(R.id.energyBtn).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Scrolls a list by dy pixels as a finger would. */
    private static void scroll(RecyclerView list, int dy) {
        list.scrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps what opens the comment input and sends the text. */
    private static void say(View trigger, String text) {
        trigger.performClick();
        // The latest dialog is taken to be the input that the tap just opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editInput)).setText(text);
        input.findViewById(R.id.send).performClick();
    }

    /** A second user on the community tab, its grid showing the given post first. */
    private static MainActivity reader(String nickname, String newest) {
        MainActivity main = community(nickname);
        refresh(main, newest);
        return main;
    }

    private static MainActivity community(String nickname) {
        // Signs in, switches to tab 1, where the square lives, and grants media read permissions
        // so the picker opens without asking.
        MainActivity main = signIn(nickname);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        return main;
    }

    private static Fragment square(MainActivity main) {
        // Finds the square tab among the activity's fragments by type, and throws if none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SquareFragment) {
                return f;
            }
        }
        throw new AssertionError("no square tab");
    }

    private static RecyclerView grid(MainActivity main) {
        // The grid is the recycler inside the FindFragment child of the square tab, so that
        // fragment's view must already exist.
        for (Fragment f : square(main).getChildFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no community grid");
    }

    /** Taps the tab's edit button and answers the publish popup's content. */
    private static View openPublish(MainActivity main) {
        // The edit button on the square tab opens the publish popup, which is read once the looper
        // has drained.
        square(main).getView().findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Publishes text with the given files through the popup. */
    private static void publish(MainActivity main, String text, File... media) {
        // Fills the popup, then taps its own edit button to send; the grid is then pulled until
        // the new post is first.
        fill(main, text, media).findViewById(R.id.edit).performClick();
        assertEquals("审核成功后，将自动发布，请耐心等待", ShadowToast.getTextOfLatestToast());
        refresh(main, text);
    }

    /** Opens the publish popup and fills it: the add tile opens the picker, whose callback gets the files. */
    private static View fill(MainActivity main, String text, File... media) {
        View popup = openPublish(main);
        RecyclerView tiles = popup.findViewById(R.id.recyclerImg);
        // the picker ignores a start within 600 ms of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tiles.getChildAt(0).performClick();
        // Only the picker's launch is checked; its result is fed straight into the selector's
        // result listener, as if those files had been chosen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent()
                .getClassName().startsWith("com.luck.picture.lib"));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : media) {
            LocalMedia m = new LocalMedia();
            // Only the real path is set on each picked item.
            m.setRealPath(f.getPath());
            picked.add(m);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        ((EditText) popup.findViewById(R.id.dynamicsContent)).setText(text);
        return popup;
    }

    private static File png() throws IOException {
        // An 8 by 8 PNG in a temp file serves as an image to upload.
        File f = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The process's open descriptors on the file (Linux lists them under /proc/self/fd). */
    private static long descriptorsOn(File file) throws IOException {
        // toRealPath resolves symlinks so the target compares equal to the link targets under
        // /proc/self/fd.
        Path target = file.toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(target);
                } catch (IOException e) {
                    return false; // closed meanwhile
                }
            }).count();
        }
    }

    private static File video() throws IOException {
        // A temp file with an .mp4 name and a few fixed bytes serves as the video to upload.
        File f = File.createTempFile("clip", ".mp4");
        Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return f;
    }
}
