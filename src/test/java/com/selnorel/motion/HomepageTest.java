/*
 * Drives a user's homepage and its avatar viewer under Robolectric. One user publishes, or simply
 * exists, and a second user reaches the first one's homepage from the first card of the main list.
 * publish goes through the 社区 tab and the picture selector: it feeds the selector's result
 * callback a PNG written to a temp file, then polls the server until the author's post list holds
 * the text. openFirstCard returns only once the homepage has loaded the name its card showed.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.chat.ChatActivity;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.selnorel.motion.ui.activity.ImageActivity;
import com.selnorel.motion.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** Jobs of a user's homepage (HomepageActivity) and its avatar viewer (ImageActivity). */
public class HomepageTest extends AppTestCase {

    @Test
    public void homepageShowsProfilePostsAndAvatarsAndFollowingHidesTheButton() throws IOException {
        // The first user publishes one post, which the second user later finds on that user's
        // homepage.
        publish(signIn("主页甲"), "晨跑五公里");
        MainActivity main = signIn("主页乙");
        HomepageActivity home = openFirstCard(main);
        // A user nobody follows shows zero fans and zero beans. Following below raises this line
        // to 1粉丝.
        assertEquals("0粉丝·共收获0能量豆", text(home, R.id.body_status));
        assertEquals(R.drawable.sex_man, shadowOf(((ImageView) home.findViewById(R.id.sex_img)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_my).getVisibility());
        RecyclerView posts = home.findViewById(R.id.recycler_square);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("晨跑五公里", ((TextView) PlanetTest.card(posts, 0).findViewById(R.id.brief)).getText().toString());

        // a tapped avatar of the strip becomes the header, and the header opens the viewer at it
        RecyclerView avatars = home.findViewById(R.id.recycler_img);
        // Tapping the strip's avatar makes it the header image. The header then opens the viewer
        // on a one-image set.
        PlanetTest.card(avatars, 0).performClick();
        home.findViewById(R.id.head_background).performClick();
        ImageActivity viewer = next(ImageActivity.class);
        assertEquals("1 / 1", text(viewer, R.id.imageIndexTextView));
        assertEquals(1, ((ViewPager2) viewer.findViewById(R.id.viewPager2)).getAdapter().getItemCount());

        // Following is expected to hide the button and show a toast. Reopening the homepage shows
        // the follow the server stored.
        home.findViewById(R.id.guanzhu).performClick();
        waitFor(() -> home.findViewById(R.id.guanzhu).getVisibility() == View.GONE);
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        HomepageActivity again = openFirstCard(main);
        waitFor(() -> text(again, R.id.body_status).startsWith("1粉丝"));
        assertEquals(View.GONE, again.findViewById(R.id.guanzhu).getVisibility());
    }

    @Test
    public void privateChatOffersMembershipUntilBoughtThenOpensTheChat() {
        signIn("私聊甲");
        MainActivity main = signIn("私聊乙");
        // Dismisses the dialog shown after sign-in so the main list can be used.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        HomepageActivity home = openFirstCard(main);
        home.findViewById(R.id.sendChat).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View vip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only this tap pays. The finally block switches payment back off even if the wait fails.
        PayTask.setPaidForTest(true);
        try {
            vip.findViewById(R.id.pay_btn).performClick();
            waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            PayTask.setPaidForTest(false);
        }

        home.findViewById(R.id.sendChat).performClick();
        // Peeks rather than takes, so the intent's extras can be checked before next consumes the
        // started activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("私聊甲", chat.getStringExtra("name"));
        // The chat goes to the user whose homepage it is, using the id the homepage was opened
        // with.
        assertEquals(home.getIntent().getStringExtra("userId"), chat.getStringExtra("receivedId"));
        next(ChatActivity.class);
    }

    /** Taps the first card of the 燃信 list and waits for the homepage to show the user. */
    private static HomepageActivity openFirstCard(MainActivity main) {
        // The first recycler in MainActivity's views is the list the cards come from.
        RecyclerView people = main.findViewById(R.id.recycler);
        waitFor(() -> people.getAdapter().getItemCount() > 0);
        // The card's name is read before the tap, so the wait below matches the homepage to the
        // card that opened it.
        String name = ((TextView) PlanetTest.card(people, 0).findViewById(R.id.name)).getText().toString();
        PlanetTest.card(people, 0).performClick();
        HomepageActivity home = next(HomepageActivity.class);
        waitFor(() -> name.equals(text(home, R.id.name)));
        return home;
    }

    /** Publishes an image post from the 社区 tab; the picker's result is a PNG made here. */
    private static void publish(MainActivity main, String text) throws IOException {
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // These permissions are granted so the post popup's image slot opens the picker instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.edit).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PlanetTest.card(popup.findViewById(R.id.recyclerImg), 0).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the picker's start off the queue, so the next call to next
        // finds the right activity.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), // the picker, which can't list media here
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // An 8×8 PNG is a real image file, given as the picker's result through the selector's
        // callback, the way a user's pick would come back.
        File png = File.createTempFile("post", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(png.getPath(), "image/png");
        media.setRealPath(png.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        ((TextView) popup.findViewById(R.id.dynamicsContent)).setText(text);
        popup.findViewById(R.id.edit).performClick();
        String me = MMKVUtils.getBean("user_info", UserInfoBean.class).getId();
        // Starting at "" instead of null makes the first check send a request. While a request is
        // outstanding the value is null, so no second one goes out. An error resets it to "" so
        // the next check asks again. The wait ends once a reply holds the post's text.
        String[] answer = {""}; // null while a read of the author's posts is on its way
        waitFor(() -> {
            if (answer[0] != null && !answer[0].contains(text)) {
                answer[0] = null;
                // Asks the server for the author's own posts, filtered by the id the login stored.
                OkHttpUtils.getInstance().postJson("/api/app/community/pageCommunityMsgList").addParam("userId", me)
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                answer[0] = result;
                            }

                            @Override
                            public void onError(String errorMsg) {
                                answer[0] = "";
                            }
                        });
            }
            return answer[0] != null && answer[0].contains(text);
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
