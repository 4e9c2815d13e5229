/*
 * Robolectric tests drive the app's 我的 tab and the screens it opens against a live server, reached
 * through the app's own OkHttpUtils singleton. Each test signs users in, seeds server state with
 * call(), builds activities, clicks their views and uses waitFor to wait for asynchronous answers
 * before asserting on views, toasts or refetched server data. Three pieces of state are shared:
 * the token in OkHttpUtils, which saveToken swaps to change who acts; the user_info bean in MMKV,
 * which myId reads; and the motion.server system property, which some tests point at a dead
 * address and restore in a finally block. The helpers at the end turn taps, pickers, list rows and
 * callback requests into blocking calls.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.chat.ChatActivity;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.ChangeNicknameActivity;
import com.selnorel.motion.ui.activity.EnergyActivity;
import com.selnorel.motion.ui.activity.FansActivity;
import com.selnorel.motion.ui.activity.FollowLikeActivity;
import com.selnorel.motion.ui.activity.HeadActivity;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.selnorel.motion.ui.activity.InforActivity;
import com.selnorel.motion.ui.activity.PublishActivity;
import com.selnorel.motion.ui.activity.ReportActivity;
import com.selnorel.motion.ui.activity.SettingActivity;
import com.selnorel.motion.ui.activity.UserManagementActivity;
import com.selnorel.motion.ui.activity.WithdrawalActivity;
import com.selnorel.motion.ui.fragment.MinFragment;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.UiUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.OkHttpClient;

/** Jobs of the 我的 tab: profile card, profile editing, avatars, relation lists, my posts, user management. */
public class MinTest extends AppTestCase {

    @Test
    public void profileCardShowsTheCountsAndTheStatusPopupSavesTheStatus() {
        // User A is set up first, then B, and B stays signed in at the end. B follows and likes A,
        // and A follows B with A's token. That gives B one follow, one fan and one like, which are
        // the counts asserted below.
        signIn("甲");
        String a = myId(), tokenA = OkHttpUtils.getInstance().getToken();
        signIn("乙");
        String b = myId(), tokenB = OkHttpUtils.getInstance().getToken();
        relate(a, 2);
        relate(a, 3);
        // saveToken alone switches the acting user for the following request; the MMKV profile
        // still belongs to B, so myId is unaffected.
        OkHttpUtils.getInstance().saveToken(tokenA);
        relate(b, 2);
        OkHttpUtils.getInstance().saveToken(tokenB);

        // the tabs brought back and closed at once, before the profile arrives: its answer is let go
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume().pause().stop().destroy();
        // Waiting until the client's dispatcher has no running calls means the abandoned profile
        // request has finished before the next activity is built. Its late answer therefore cannot
        // land during the checks on the second MainActivity's own load.
        OkHttpClient client = ReflectionHelpers.getField(OkHttpUtils.getInstance(), "okHttpClient");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);

        View min = minTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> "乙".contentEquals(text(min, R.id.name)));
        assertEquals("1", text(min, R.id.follow));
        assertEquals("1", text(min, R.id.fans));
        assertEquals("1", text(min, R.id.like));
        assertEquals("0", text(min, R.id.energy));
        // icon_16 is what a fresh account shows before any status is chosen; choosing the second
        // row below turns it into icon_1.
        assertEquals(R.drawable.icon_16, drawable(min, R.id.interestStatus));
        assertTrue(min.findViewById(R.id.recharge).isEnabled());

        min.findViewById(R.id.interestStatusBtn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = popup.getContentView().findViewById(R.id.recycler);
        // Row 1 of the popup grid is the status that the reopened tab later shows as icon_1.
        row(grid, 1).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(popup.isShowing());
        // A new MainActivity loads the profile again, so the icon can only change if the chosen
        // status was saved, not just drawn on the old view.
        View again = minTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> drawable(again, R.id.interestStatus) == R.drawable.icon_1);
    }

    @Test
    public void buyingVipFromTheCardMarksTheMembership() {
        View min = minTab(signIn("丙"));
        waitFor(() -> "丙".contentEquals(text(min, R.id.name)));
        assertTrue(min.findViewById(R.id.recharge).isEnabled());
        min.findViewById(R.id.recharge).performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The flag on PayTask makes the payment succeed without a real payment. Resetting it in
        // finally keeps later tests from inheriting a paid state even if the wait times out.
        PayTask.setPaidForTest(true);
        try {
            pay.getContentView().findViewById(R.id.pay_btn).performClick();
            waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            PayTask.setPaidForTest(false);
        }
        // A bought membership disables the recharge button and swaps its image, so a second
        // purchase cannot start from the card.
        waitFor(() -> !min.findViewById(R.id.recharge).isEnabled());
        assertEquals(R.drawable.huiyuan_select, drawable(min, R.id.recharge));
    }

    @Test
    public void entriesOpenTheirScreensAndTeenageModeHidesTheMoneyEntries() {
        MainActivity main = signIn("丁");
        View min = minTab(main);
        waitFor(() -> "丁".contentEquals(text(min, R.id.name)));
        assertEquals(InforActivity.class.getName(), open(min, R.id.information).getComponent().getClassName());
        assertEquals(InforActivity.class.getName(), open(min, R.id.information_btn).getComponent().getClassName());
        // The relation codes match those used by relate: follows are type 2, likes are type 3.
        assertEquals(2, open(min, R.id.follw_btn).getIntExtra("relationType", 0));
        Intent likes = open(min, R.id.like_btn);
        assertEquals(FollowLikeActivity.class.getName(), likes.getComponent().getClassName());
        assertEquals(3, likes.getIntExtra("relationType", 0));
        assertEquals(FansActivity.class.getName(), open(min, R.id.fans_btn).getComponent().getClassName());
        Intent release = open(min, R.id.release);
        assertEquals(PublishActivity.class.getName(), release.getComponent().getClassName());
        // The posts screen is told whose posts to list through the userId extra, which must be the
        // signed-in user.
        assertEquals(myId(), release.getStringExtra("userId"));
        assertEquals(WithdrawalActivity.class.getName(), open(min, R.id.withdrawal).getComponent().getClassName());
        assertEquals(EnergyActivity.class.getName(), open(min, R.id.energy_btn).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), open(min, R.id.setting).getComponent().getClassName());
        Intent service = open(min, R.id.customerService);
        assertEquals(ChatActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("497024442028037", service.getStringExtra("receivedId"));
        min.findViewById(R.id.recharge).performClick();
        PopupWindow vip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(vip.isShowing());
        assertEquals("开通会员", ((TextView) vip.getContentView().findViewById(R.id.content)).getText().toString());

        // The flag is written before a new MainActivity is built, and only that new activity's tab
        // is checked for the hidden entries.
        MMKVUtils.putBoolean("teenage_mode", true);
        View teen = minTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        for (int id : new int[]{R.id.release, R.id.withdrawal, R.id.recharge}) {
            assertEquals(View.GONE, teen.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, teen.findViewById(R.id.setting).getVisibility());
    }

    @Test
    public void profileFormIsFilledEditedAndSaved() {
        View min = minTab(signIn("戊"));
        // With the cached profile removed, InforActivity can only fill the form from the server,
        // and the next assertion shows it stores the bean again.
        MMKVUtils.remove("user_info");
        min.findViewById(R.id.information).performClick();
        InforActivity infor = next(InforActivity.class);
        waitFor(() -> "戊".contentEquals(text(infor.getWindow().getDecorView(), R.id.name)));
        assertEquals("戊", MMKVUtils.getBean("user_info", UserInfoBean.class).getNickname());

        infor.findViewById(R.id.change_nickname).performClick();
        ChangeNicknameActivity nick = next(ChangeNicknameActivity.class);
        ((EditText) nick.findViewById(R.id.name)).setText("新名字和很长的尾巴");
        nick.findViewById(R.id.save).performClick();
        // Robolectric does not deliver activity results by itself, so the nickname screen's result
        // code and data are handed to InforActivity by hand.
        shadowOf(infor).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新名字和很长的尾", text(infor.getWindow().getDecorView(), R.id.name));

        infor.findViewById(R.id.ageBtn).performClick();
        View age = latestPopup();
        // Choosing January 1 of the year thirty years back makes the computed age exactly 30 on
        // any day of the current year, because every day of the year is on or after January 1.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        ((DatePicker) age.findViewById(R.id.datePicker)).updateDate(year, 0, 1);
        assertEquals("30岁", ((TextView) age.findViewById(R.id.age)).getText().toString());
        age.findViewById(R.id.saveDate).performClick();
        // Height 180 and weight 65 come back from the server as "180cm" and "65kg"; the view named
        // width holds the weight.
        pick(infor, R.id.heightBtn, 180);
        pick(infor, R.id.widthBtn, 65);
        ((EditText) infor.findViewById(R.id.brief)).setText("爱跑步");
        // The counter shows the length of the brief, and "爱跑步" has three characters.
        assertEquals("3", text(infor.getWindow().getDecorView(), R.id.count));
        infor.findViewById(R.id.save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh InforActivity reads everything back from the server. This proves the save sent
        // the name, birthday, height, weight and brief, and refreshed the cached bean with age 30.
        InforActivity reopened = Robolectric.buildActivity(InforActivity.class).setup().get();
        View form = reopened.getWindow().getDecorView();
        waitFor(() -> "新名字和很长的尾".contentEquals(text(form, R.id.name)));
        assertEquals(year + "-01-01", text(form, R.id.age));
        assertEquals("180cm", text(form, R.id.height));
        assertEquals("65kg", text(form, R.id.width));
        assertEquals("爱跑步", text(form, R.id.brief));
        assertEquals(30, MMKVUtils.getBean("user_info", UserInfoBean.class).getAge());

        reopened.findViewById(R.id.headItem).performClick();
        next(HeadActivity.class);
    }

    @Test
    public void profileFormRefusesAnEmptyNicknameAndMinors() {
        signIn("己");
        // The int subtraction runs before the string concatenation, because both operators share a
        // precedence level and group left to right. The result is the year number followed by
        // "-01-01", ten years back, so the age is exactly 10.
        String minor = Calendar.getInstance().get(Calendar.YEAR) - 10 + "-01-01";
        // The birthday is written straight to the server, so the form opens already holding an age
        // the form itself would refuse.
        call("/api/app/user/updateAppUser", "birthday", minor);
        InforActivity infor = Robolectric.buildActivity(InforActivity.class).setup().get();
        waitFor(() -> minor.contentEquals(text(infor.getWindow().getDecorView(), R.id.age)));
        infor.findViewById(R.id.ageBtn).performClick();
        View age = latestPopup();
        assertEquals("10岁", ((TextView) age.findViewById(R.id.age)).getText().toString());
        // Confirming the date popup with an age under 18 is rejected at once with a toast, and the
        // form's save is rejected for the same age.
        age.findViewById(R.id.saveDate).performClick();
        assertEquals("禁止未成年人使用", ShadowToast.getTextOfLatestToast());
        infor.findViewById(R.id.save).performClick();
        assertEquals("年龄不可低于18岁", ShadowToast.getTextOfLatestToast());

        infor.findViewById(R.id.change_nickname).performClick();
        ChangeNicknameActivity nick = next(ChangeNicknameActivity.class);
        // Saving with nothing typed sends an empty nickname back to the form.
        nick.findViewById(R.id.save).performClick();
        shadowOf(infor).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        // The nickname is now empty and the age is still under 18, and the nickname message is the
        // one shown last.
        infor.findViewById(R.id.save).performClick();
        assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndDeleted() throws IOException {
        signIn("庚");
        HeadActivity head = Robolectric.buildActivity(HeadActivity.class).setup().get();
        RecyclerView strip = head.findViewById(R.id.recycler);
        // The strip starts at two rows. After one upload the profile holds two image URLs while
        // the strip shows three rows, so the strip is one row longer than the stored URL list.
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        String png = pngFile();
        pickAvatar(head, 1, png);
        // The dialog shown during the upload closes once the upload and the profile save have both
        // ended, so waiting for it keeps the server checks below from racing the save.
        waitFor(() -> strip.getAdapter().getItemCount() == 3 && !ShadowDialog.getLatestDialog().isShowing());

        // The profile's head field is parsed into a URL list; index 1 is the avatar just added,
        // after the one the account started with.
        String uploaded = UiUtils.parseImageUrls(JsonParser.parseString(call("/api/app/user/getAppUserInfo")).getAsJsonObject()
                .getAsJsonObject("data").get("head").getAsString()).get(1);
        assertEquals(200, status(uploaded));
        RecyclerView shown = Robolectric.buildActivity(HeadActivity.class).setup().get().findViewById(R.id.recycler);
        waitFor(() -> shown.getAdapter().getItemCount() == 3);
        row(shown, 1).findViewById(R.id.delectImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
        // Deleting the avatar removes the stored file as well as the profile entry, so its URL
        // turns from 200 to 404.
        waitFor(() -> status(uploaded) == 404);
        assertEquals(2, shown.getAdapter().getItemCount());
        // A new HeadActivity reloads the profile, showing that the deletion was saved on the
        // server.
        RecyclerView after = Robolectric.buildActivity(HeadActivity.class).setup().get().findViewById(R.id.recycler);
        waitFor(() -> after.getAdapter().getItemCount() == 2);
    }

    @Test
    public void avatarUploadFailureToastsNetworkError() throws IOException {
        signIn("辛");
        HeadActivity head = Robolectric.buildActivity(HeadActivity.class).setup().get();
        RecyclerView strip = head.findViewById(R.id.recycler);
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        // The server address is kept so that the finally block can restore it. Port 1 on the local
        // host gives a failed connection, and the app reports that as a network error.
        String url = System.getProperty("motion.server");
        System.setProperty("motion.server", "http://127.0.0.1:1");
        try {
            pickAvatar(head, 1, pngFile());
            waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("motion.server", url);
        }
        // A failed upload adds nothing to the strip.
        assertEquals(2, strip.getAdapter().getItemCount());
    }

    @Test
    public void avatarAddedAfterAFailedReadKeepsTheStoredOne() throws IOException {
        signIn("癸");
        String url = System.getProperty("motion.server");
        // The dead address is in place only while the activity is created, so only its first read
        // of the profile fails; the server is back before any tap.
        System.setProperty("motion.server", "http://127.0.0.1:1");
        HeadActivity head = Robolectric.buildActivity(HeadActivity.class).setup().get(); // the network is down
        System.setProperty("motion.server", url);
        RecyclerView strip = head.findViewById(R.id.recycler);
        row(strip, 0).performClick(); // the add cell reads the stored avatar first
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        pickAvatar(head, 1, pngFile());
        waitFor(() -> strip.getAdapter().getItemCount() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        // Only one URL is added to the one the account had, so the add cell loaded the stored
        // avatar and did not replace it.
        assertEquals(2, UiUtils.parseImageUrls(JsonParser.parseString(call("/api/app/user/getAppUserInfo")).getAsJsonObject()
                .getAsJsonObject("data").get("head").getAsString()).size());
    }

    @Test
    public void avatarChangesThatFailKeepTheStripAsTheProfileIs() throws IOException {
        signIn("子");
        HeadActivity head = Robolectric.buildActivity(HeadActivity.class).setup().get();
        RecyclerView strip = head.findViewById(R.id.recycler);
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        String url = System.getProperty("motion.server");
        // Each step changes the server address between requests of one flow. The test relies on
        // the client taking the address from the property when each request is made.
        try {
            // the avatar is uploaded but the profile can't be saved: the strip keeps the stored one
            pickAvatar(head, 1, pngFile());
            // The upload request is already in flight here, so the switch that follows hits only
            // the later profile save.
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the upload is on its way
            System.setProperty("motion.server", "http://127.0.0.1:1");
            // With the save failed, the closed dialog and the count of two show that the strip
            // mirrors the stored profile and not the upload.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(2, strip.getAdapter().getItemCount());
            System.setProperty("motion.server", url);
            pickAvatar(head, 1, pngFile());
            waitFor(() -> strip.getAdapter().getItemCount() == 3 && !ShadowDialog.getLatestDialog().isShowing());
            // the profile can't be saved: the avatar stays
            System.setProperty("motion.server", "http://127.0.0.1:1");
            // Here the profile save is the request that fails, so the avatar is kept and the count
            // stays at three.
            row(strip, 1).findViewById(R.id.delectImg).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(3, strip.getAdapter().getItemCount());
            // the profile is saved but the file can't be deleted: the avatar goes from the strip
            System.setProperty("motion.server", url);
            // Confirming starts the profile save with the server up; the address is switched only
            // afterwards, so the failing request is the file deletion.
            row(strip, 1).findViewById(R.id.delectImg).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
            System.setProperty("motion.server", "http://127.0.0.1:1");
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("motion.server", url);
        }
        // The profile was saved without the avatar, so the strip drops it even though its file
        // could not be deleted.
        assertEquals(2, strip.getAdapter().getItemCount());
        // Once the row is gone, no view holder is left bound at position 2.
        assertNull(strip.findViewHolderForAdapterPosition(2));
    }

    @Test
    public void fansAndFollowsArePagedAndOperateRemovesTheRelation() {
        signIn("壬");
        // The signed-in user's id and token are kept, because each login below switches the token
        // to the new user.
        String me = myId(), token = OkHttpUtils.getInstance().getToken();
        ArrayList<String> others = new ArrayList<>();
        // Each of the 21 new users follows the signed-in one, which gives 21 fans, more than one
        // page.
        for (int k = 0; k < 21; k++) {
            others.add(login("粉" + k));
            relate(me, 2);
        }
        OkHttpUtils.getInstance().saveToken(token);
        // The signed-in user follows the first 11 of them and likes only the first, so the tab
        // should show 11 follows and 1 like.
        for (int k = 0; k < 11; k++) relate(others.get(k), 2);
        relate(others.get(0), 3);

        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        RecyclerView fansList = fans.findViewById(R.id.recycler);
        // The first wait accepts one page of 20 or more. The second needs all 21, which arrive
        // only once scrolling to the last row loads the next page.
        waitFor(() -> fansList.getAdapter().getItemCount() >= 20);
        fansList.scrollToPosition(19);
        waitFor(() -> fansList.getAdapter().getItemCount() == 21);
        row(fansList, 0).findViewById(R.id.head).performClick();
        // The newest fan, the last to follow, is at the top of the list.
        assertEquals(others.get(20), next(HomepageActivity.class).getIntent().getStringExtra("userId"));
        row(fansList, 0).findViewById(R.id.operate).performClick();
        // The operate button removes this relation on the server and drops the row, so the tab
        // later shows 20 fans.
        waitFor(() -> fansList.getAdapter().getItemCount() == 20);

        View min = minTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> "20".contentEquals(text(min, R.id.fans)));
        assertEquals("11", text(min, R.id.follow));
        min.findViewById(R.id.follw_btn).performClick();
        FollowLikeActivity follows = next(FollowLikeActivity.class);
        // Follows and likes share FollowLikeActivity, and its title tells which relation type the
        // intent asked for.
        assertEquals("关注", text(follows.getWindow().getDecorView(), R.id.title));
        RecyclerView followList = follows.findViewById(R.id.recycler);
        // The follow list pages by ten, so its eleventh row needs the scroll.
        waitFor(() -> followList.getAdapter().getItemCount() >= 10);
        followList.scrollToPosition(9);
        waitFor(() -> followList.getAdapter().getItemCount() == 11);
        row(followList, 0).findViewById(R.id.operate).performClick();
        waitFor(() -> followList.getAdapter().getItemCount() == 10);

        min.findViewById(R.id.like_btn).performClick();
        FollowLikeActivity likes = next(FollowLikeActivity.class);
        assertEquals("喜欢", text(likes.getWindow().getDecorView(), R.id.title));
        RecyclerView likeList = likes.findViewById(R.id.recycler);
        // The only liked user is the first new account, so the like list holds that one row.
        waitFor(() -> likeList.getAdapter().getItemCount() == 1);
        assertEquals("粉0", text(row(likeList, 0), R.id.name));
        row(likeList, 0).findViewById(R.id.head).performClick();
        assertEquals(others.get(0), next(HomepageActivity.class).getIntent().getStringExtra("userId"));
        row(likeList, 0).findViewById(R.id.operate).performClick();
        waitFor(() -> likeList.getAdapter().getItemCount() == 0);

        View reloaded = minTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The reloaded tab shows the follow and like counts after the removals on the two lists:
        // 11 less one, and 1 less one.
        waitFor(() -> "10".contentEquals(text(reloaded, R.id.follow)));
        assertEquals("0", text(reloaded, R.id.like));
    }

    @Test
    public void myPostsArePagedAndDeletedInEditMode() {
        View min = minTab(signIn("癸"));
        for (int k = 0; k < 11; k++) {
            // Eleven posts go straight to the server, one more than the grid's page of ten, and
            // the newest, "动态10", comes first.
            call("/api/app/community/publishCommunityMsg", "msgType", 0, "msgDesc", "动态" + k, "msgGif", server.url() + "/files/head.png");
        }
        waitFor(() -> "癸".contentEquals(text(min, R.id.name)));
        min.findViewById(R.id.release).performClick();
        PublishActivity publish = next(PublishActivity.class);
        RecyclerView grid = publish.findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        grid.scrollToPosition(9);
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        // Outside edit mode the delete mark on each cell is hidden.
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.close).getVisibility());

        // The edit button toggles the mode; its text becomes "完成" while the delete marks are
        // shown.
        publish.findViewById(R.id.edit).performClick();
        assertEquals("完成", text(publish.getWindow().getDecorView(), R.id.edit));
        View first = row(grid, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.close).getVisibility());
        assertEquals("动态10", text(first, R.id.brief));
        first.findViewById(R.id.close).performClick();
        // Deletion waits for confirmation in the dialog before the post is removed and the grid
        // shrinks.
        ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("动态9", text(row(grid, 0), R.id.brief));

        // A fresh screen built from the same userId extra reads the list from the server again,
        // and ten posts are left, newest "动态9".
        Intent again = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("userId", myId());
        RecyclerView reopened = Robolectric.buildActivity(PublishActivity.class, again).setup().get().findViewById(R.id.recycler);
        waitFor(() -> reopened.getAdapter().getItemCount() == 10);
        assertEquals("动态9", text(row(reopened, 0), R.id.brief));
    }

    @Test
    public void otherUserIsBlockedUnfollowedAndReported() {
        signIn("子");
        // The first user's id is taken before the second sign-in replaces the cached profile.
        String other = myId();
        signIn("丑");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class).putExtra("userId", other);
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class, intent).setup().get();
        home.findViewById(R.id.guanzhu).performClick();
        waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        HomepageActivity reopened = Robolectric.buildActivity(HomepageActivity.class, intent).setup().get();
        // Once the other user is followed, the reopened homepage hides its follow button.
        waitFor(() -> reopened.findViewById(R.id.guanzhu).getVisibility() == View.GONE);
        reopened.findViewById(R.id.more).performClick();
        UserManagementActivity manage = next(UserManagementActivity.class);

        View unfollow = manage.findViewById(R.id.unfollowBtn);
        // The unfollow entry is shown only while the current user follows this one.
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        ((android.widget.CompoundButton) manage.findViewById(R.id.blockSelect)).setChecked(true);
        waitFor(() -> "已拉黑".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, relation(other, "blockerStatus"));
        ((android.widget.CompoundButton) manage.findViewById(R.id.blockSelect)).setChecked(false);
        waitFor(() -> "已取消拉黑".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, relation(other, "blockerStatus"));
        unfollow.performClick();
        waitFor(() -> unfollow.getVisibility() == View.GONE);
        assertEquals(0, relation(other, "followerStatus"));

        manage.findViewById(R.id.reportBtn).performClick();
        ReportActivity report = next(ReportActivity.class);
        report.findViewById(R.id.reportBtn).performClick();
        // An empty report is refused before anything is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.name)).setText("发广告");
        // The counter shows the typed length against a maximum of 100, and "发广告" has three
        // characters.
        assertEquals("3/100", text(report.getWindow().getDecorView(), R.id.reportNum));
        report.findViewById(R.id.reportBtn).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
        // A successful report leads the server to send the reporter a message, which shows up in
        // the first page of the chat list.
        assertTrue(answer(OkHttpUtils.getInstance().get("/api/app/user/getChatList").addParam("pageIndex", "1")
                .addParam("pageSize", "20")::execute).contains("你的举报已收到"));
    }

    // ---- helpers

    /** Shows the 我的 tab and returns MinFragment's view once its first load is done. */
    private static View minTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // Idling the main looper runs the tab switch and the fragment transaction it posts, so the
        // fragment has a view; network answers still need waitFor in the caller.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MinFragment) {
                return f.getView();
            }
        }
        // Reaching here means no MinFragment was attached after the tab at index 4 was selected.
        throw new AssertionError("no MinFragment");
    }

    private static String myId() {
        // login switches only the token and never rewrites this bean, so the id stays that of the
        // user last signed in through signIn.
        return MMKVUtils.getBean("user_info", UserInfoBean.class).getId();
    }

    private static CharSequence text(View root, int id) {
        // The text is copied to a String, so later edits to the view do not change a value already
        // read.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawable(View root, int id) {
        // The shadow of a Drawable records the resource it was inflated from, so icons can be
        // compared by resource id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks an entry and takes the Intent the app started. */
    private static Intent open(View min, int id) {
        min.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // the activity its own click started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Turns the height or weight wheel to value and saves it, as a scroll does. */
    private static void pick(Activity infor, int button, int value) {
        infor.findViewById(button).performClick();
        View popup = latestPopup();
        NumberPicker picker = popup.findViewById(R.id.hwPicker);
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand
        // with the old and new values, as a user's scroll would do.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
        popup.findViewById(R.id.saveBtn).performClick();
    }

    /** The row view at a position once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        waitFor(() -> {
            // Nothing draws frames here, so each poll measures and lays out the list at a fixed
            // 1080 by 1920. View holders exist only after layout, so a row is found only once its
            // data has arrived and it fits on that screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add cell and picks the file in PictureSelector, which crops it through UCropActivity. */
    private static void pickAvatar(HeadActivity head, int addCell, String png) {
        // Both the newer media permission and the older storage one are granted, so the picker
        // opens without asking on any SDK level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // PictureSelector ignores a second open within 600 ms; a person taps seconds later
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row(head.findViewById(R.id.recycler), addCell).performClick();
        PictureSelectorSupporterActivity picker = next(PictureSelectorSupporterActivity.class);
        // The file is added to the picker's selection directly, standing in for a user tapping it
        // in the gallery.
        SelectorProviders.getInstance().getSelectorConfig().addSelectResult(LocalMedia.generateLocalMedia(picker, png));
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        UCropActivity crop = next(UCropActivity.class);
        // The crop screen's result is handed back to the picker by hand, since Robolectric does
        // not route results; that is what continues to the upload.
        shadowOf(picker).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** The HTTP status of a stored file's URL. */
    private static int status(String url) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked error, so status can run inside waitFor
            // lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static String pngFile() throws IOException {
        File file = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 bitmap gives a small valid PNG; PNG compression is lossless, so the
            // quality argument has no effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Logs a new user in as the login screen does and names it; the token is then that user's. */
    private static String login(String nickname) {
        // The phone number comes from newPhone, so each call creates a new account; the code
        // "1234" is what the login call is sent.
        String answer = call("/api/app/user/login", "phone", newPhone(), "code", "1234");
        JsonObject data = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        OkHttpUtils.getInstance().saveToken(data.get("token").getAsString());
        call("/api/app/user/updateAppUser", "nickname", nickname);
        // The id comes from the login answer, because the cached MMKV profile is not updated here.
        return data.getAsJsonObject("userInfo").get("id").getAsString();
    }

    /** Follows (2) or likes (3) a user as the app's profile and post screens do. */
    private static void relate(String userId, int type) {
        call("/api/app/user/relationUser", "relationType", type, "relationId", userId);
    }

    /** The followerStatus or blockerStatus of a user as the current user's homepage reads it. */
    private static int relation(String userId, String key) {
        String answer = call("/api/app/user/getAppUserInfo", "userId", userId);
        // The value is read from the profile as seen by the current token's user, so it reflects
        // that user's relation to the one asked for.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get(key).getAsInt();
    }

    /** A postJson call through the app's client; returns the answer. */
    private static String call(String path, Object... params) {
        OkHttpUtils.JsonRequestBuilder request = OkHttpUtils.getInstance().postJson(path);
        // Params alternate key and value. An odd count fails on the missing value, and a key that
        // is not a String fails on the cast.
        for (int k = 0; k < params.length; k += 2) {
            request.addParam((String) params[k], params[k + 1]);
        }
        return answer(request::execute);
    }

    /** Runs a request of the app's client and waits for its answer. */
    private static String answer(java.util.function.Consumer<OkHttpUtils.NetCallBack> request) {
        // A one-element array lets the anonymous callback store the answer, since a local captured
        // by an inner class must be effectively final.
        String[] answer = {null};
        request.accept(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String errorMsg) {
                // The "error " prefix keeps the answer non-null even when errorMsg is null, which
                // gives "error null", so the wait also ends on failures and the caller gets the
                // text instead of a timeout.
                answer[0] = "error " + errorMsg;
            }

            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }
        });
        // Whichever callback runs first sets the answer; waitFor returns as soon as either one has
        // stored a non-null value.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
