/*
 * Drives the 我的 tab's money screens under Robolectric and checks what the user sees after each
 * step: toasts, list rows and the bean balance. Each test signs in its own user and moves from
 * screen to screen with next. The helpers at the bottom chain that navigation: min selects the 我的
 * tab, ledger and withdrawal open their screens from it, play reaches the recharge screen through
 * the ledger, and withdrawn builds a user who already has a balance, a passed real-name check and
 * withdrawal records. Payment succeeds only inside paid, which switches PayTask on for one tap and
 * always switches it back off.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selnorel.motion.chat.ChatActivity;
import com.selnorel.motion.ui.activity.EnergyActivity;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.selnorel.motion.ui.activity.PlayActivity;
import com.selnorel.motion.ui.activity.RealNameAuthenticationActivity;
import com.selnorel.motion.ui.activity.UrlActivity;
import com.selnorel.motion.ui.activity.WithdrawalActivity;
import com.selnorel.motion.ui.activity.WithdrawalRecordActivity;
import com.selnorel.motion.ui.fragment.PlanetFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs of 我的's money screens: the bean ledger, buying beans and VIP, withdrawal and its records, the real-name check. */
public class EnergyTest extends AppTestCase {

    @Test
    public void rechargeCreditsTheBeansOnlyWhenPaid() {
        // The test relies on this user starting with no beans and no ledger entries, as the 0颗
        // check and the single ledger row below show.
        MainActivity main = signIn("豆豆");
        PlayActivity play = play(main);
        RecyclerView packs = play.findViewById(R.id.recycler);
        // There are five packs, and position 2 is the 200-bean pack at 20元. The buy helper relies
        // on this position for its 200 beans, and on position 4 for the 2990 beans the ledger test
        // expects.
        assertEquals(5, packs.getAdapter().getItemCount());
        View pack = row(packs, 2);
        assertEquals("200豆", text(pack, R.id.energyNum));
        assertEquals("20元", text(pack, R.id.energyPlayNum));
        // Tapping the pack only selects it. The pay tap that follows fails because PayTask is not
        // set to paid, so the balance stays at 0颗.
        pack.performClick();
        assertEquals("支付失败", toastAfter(play.findViewById(R.id.play)));
        // balance opens a fresh withdrawal screen, so this value is whatever the server now holds.
        assertEquals("0颗", balance(main));

        // The same pack is still selected, so this time the paid tap credits 200 beans. The ledger
        // then gets exactly one recharge entry.
        assertEquals("支付成功", paid(play.findViewById(R.id.play)));
        assertEquals("200颗", balance(main));
        RecyclerView ledger = recycler(ledger(main));
        waitFor(() -> count(ledger) == 1);
        assertEquals("充值了：200颗豆子", text(row(ledger, 0), R.id.energyNum));
    }

    @Test
    public void agreementsOpenAndMustBeAccepted() {
        MainActivity main = signIn("协议");
        PlayActivity play = play(main);
        ((CheckBox) play.findViewById(R.id.agreement)).setChecked(false);
        assertEquals("请先同意充值协议", toastAfter(play.findViewById(R.id.play)));
        play.findViewById(R.id.agreementBtn).performClick();
        // The agreement link opens UrlActivity, and the url extra names the recharge agreement
        // page.
        assertTrue(next(UrlActivity.class).getIntent().getStringExtra("url").endsWith("充值协议.html"));

        // The recharge button is found on main because play went through the 我的 tab, which left
        // that tab selected. The tap opens the VIP popup, which has its own agreement box.
        main.findViewById(R.id.recharge).performClick();
        View vip = popup();
        ((CheckBox) vip.findViewById(R.id.agreement)).setChecked(false);
        assertEquals("请先同意会员协议", toastAfter(vip.findViewById(R.id.pay_btn)));
        vip.findViewById(R.id.agreementBtn).performClick();
        assertTrue(next(UrlActivity.class).getIntent().getStringExtra("url").endsWith("会员协议.html"));
    }

    @Test
    public void ledgerPagesAndItsFilterReloadsPageOne() {
        // The ledger holds 22 entries: one 2990-bean recharge and 21 withdrawals of 100 beans.
        // Pages of 20 give a first page of 20 and a second page of 2.
        MainActivity main = withdrawn("账本", 21);
        EnergyActivity energy = ledger(main);
        RecyclerView list = recycler(energy);
        waitFor(() -> count(list) == 20);
        // Scrolling to the last row of the first page triggers page 2. The oldest entry, the
        // recharge, then sits at position 21.
        list.scrollToPosition(19);
        waitFor(() -> count(list) == 22);
        assertEquals("充值了：2990颗豆子", text(row(list, 21), R.id.energyNum));

        // Picking a filter drops the loaded pages and starts again from page one. The 21
        // withdrawals come back as 20, then 21 after scrolling.
        filter(energy, 1); // 提现记录
        waitFor(() -> count(list) == 20);
        assertEquals("提现了100颗豆子", text(row(list, 0), R.id.energyNum));
        list.scrollToPosition(19);
        waitFor(() -> count(list) == 21);
        // The recharge filter has a single entry, so the list shrinks to one row.
        filter(energy, 2); // 充值记录
        waitFor(() -> count(list) == 1);
        assertEquals("充值了：2990颗豆子", text(row(list, 0), R.id.energyNum));
    }

    @Test
    public void vipFromTheMinTabMakesTheUserAMember() {
        MainActivity main = signIn("会员");
        // Keeps the 我的 tab's recharge button, whose enabled state tells whether the user is a
        // member.
        View recharge = min(main).findViewById(R.id.recharge);
        recharge.performClick();
        View vip = popup();
        assertEquals("开通会员", text(vip, R.id.content));
        vip.findViewById(R.id.btn_primary).performClick();
        // A failed payment leaves the user a non-member, so the button stays enabled.
        assertEquals("充值失败", toastAfter(vip.findViewById(R.id.pay_btn)));
        assertTrue(recharge.isEnabled());

        // A successful payment closes the popup. Once membership is read back, the button is
        // disabled.
        assertEquals("充值成功", paid(vip.findViewById(R.id.pay_btn)));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        waitFor(() -> !recharge.isEnabled());
    }

    @Test
    public void chatGateSellsMembershipAndThenOpensTheChat() {
        // A second user exists only so that 阿乙's planet list has someone to show.
        signIn("阿甲");
        MainActivity main = signIn("阿乙");
        // The latest dialog after sign-in is dismissed so the planet list can be used.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        RecyclerView people = fragment(main, PlanetFragment.class).getView().findViewById(R.id.recycler);
        waitFor(() -> count(people) > 0);
        row(people, 0).performClick();
        HomepageActivity home = next(HomepageActivity.class);
        waitFor(() -> text(home.getWindow().getDecorView(), R.id.name).equals("阿甲"));

        // Without membership, sendChat opens the VIP popup instead of the chat. After the paid
        // purchase, the same tap opens ChatActivity for the user whose homepage this is.
        home.findViewById(R.id.sendChat).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View vip = popup();
        assertEquals("充值成功", paid(vip.findViewById(R.id.pay_btn)));
        home.findViewById(R.id.sendChat).performClick();
        assertEquals("阿甲", next(ChatActivity.class).getIntent().getStringExtra("name"));
    }

    @Test
    public void realNameSavesTheAlipayAccountThenTheName() {
        MainActivity main = signIn("实名");
        WithdrawalActivity withdrawal = withdrawal(main);
        assertEquals("未绑定", text(withdrawal, R.id.aliLoginId));
        // Withdrawing is refused until the real-name check passes.
        assertEquals("请先实名认证", toastAfter(withdrawal.findViewById(R.id.subPlay)));
        withdrawal.findViewById(R.id.edit).performClick();
        RealNameAuthenticationActivity auth = next(RealNameAuthenticationActivity.class);
        View submit = auth.findViewById(R.id.subView);
        // The submit checks its three fields in order (name, ID number, Alipay account) and
        // reports the first empty one. So each field filled here moves the toast on to the next.
        assertEquals("请输入真实姓名", toastAfter(submit));
        ((EditText) auth.findViewById(R.id.name)).setText("张三");
        assertEquals("请输入身份证号", toastAfter(submit));
        ((EditText) auth.findViewById(R.id.idCardNum)).setText("110101199001011234");
        assertEquals("请输入支付宝账号", toastAfter(submit));
        ((EditText) auth.findViewById(R.id.aliLoginId)).setText("zhangsan@example.com");
        assertEquals("认证成功", toastAfter(submit));
        // A passed check closes the screen.
        assertTrue(auth.isFinishing());

        // A newly opened withdrawal screen shows the bound account and no longer offers the edit
        // link.
        withdrawal = withdrawal(main);
        assertEquals("zhangsan@example.com", text(withdrawal, R.id.aliLoginId));
        assertEquals(View.GONE, withdrawal.findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void withdrawalLowersTheBalanceAndAddsARecord() {
        MainActivity main = signIn("提现");
        // Pack 2 gives 200 beans, the balance the screen shows next.
        buy(main, 2);
        realName(main);
        WithdrawalActivity withdrawal = withdrawal(main);
        assertEquals("200颗", text(withdrawal, R.id.energyBeans));
        View exchange = withdrawal.findViewById(R.id.subPlay);
        assertEquals("请输入兑换数量", toastAfter(exchange));
        ((EditText) withdrawal.findViewById(R.id.name)).setText("99");
        // 100 beans come out as 5.00元 in the record below, so 99 beans fall just under the 5.0元
        // minimum.
        assertEquals("最低需提现5.0元", toastAfter(exchange));
        ((EditText) withdrawal.findViewById(R.id.name)).setText("10000000000");
        // A value this large gets the same toast as an empty field.
        assertEquals("请输入兑换数量", toastAfter(exchange));
        ((EditText) withdrawal.findViewById(R.id.name)).setText("100");
        assertEquals("申请成功", toastAfter(exchange));
        // The accepted exchange takes 100 of the 200 beans. The balance is read back from the
        // server, hence the wait.
        waitFor(() -> text(withdrawal, R.id.energyBeans).equals("100颗"));

        withdrawal.findViewById(R.id.withdrawal_record).performClick();
        RecyclerView records = recycler(next(WithdrawalRecordActivity.class));
        waitFor(() -> count(records) == 1);
        assertEquals("提现5.00元", text(row(records, 0), R.id.name));
        // A new record starts neither reviewed nor paid out.
        assertEquals("未审核，未转账", text(row(records, 0), R.id.statusPlay));
    }

    @Test
    public void withdrawalRecordsPageAndFilter() {
        // 21 records make a first page of 20 and a second page of 1.
        MainActivity main = withdrawn("记录", 21);
        withdrawal(main).findViewById(R.id.withdrawal_record).performClick();
        WithdrawalRecordActivity screen = next(WithdrawalRecordActivity.class);
        RecyclerView records = recycler(screen);
        waitFor(() -> count(records) == 20);
        loadMore(screen);
        waitFor(() -> count(records) == 21);

        // No record has passed review, so the empty-state view shows in place of the list.
        filter(screen, 1); // 审核通过: none yet
        waitFor(() -> screen.findViewById(R.id.data_reserve).getVisibility() == View.VISIBLE);
        filter(screen, 3); // 未转账
        // The 未转账 filter matches all 21 records and starts again at page one with 20 rows.
        waitFor(() -> screen.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE && count(records) == 20);
        loadMore(screen);
        waitFor(() -> count(records) == 21);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refreshLayout).getVisibility());
        // A further load-more after the short page adds nothing, and the list keeps its 21 rows.
        loadMore(screen); // the short last page again
        loaded(screen);
        assertEquals(21, count(records));
    }

    @Test
    public void aFullLastPageOfRecordsStaysShownAfterLoadMore() {
        // Exactly 20 records fill page one completely, so load-more asks for a page 2 that comes
        // back empty.
        MainActivity main = withdrawn("整页", 20);
        withdrawal(main).findViewById(R.id.withdrawal_record).performClick();
        WithdrawalRecordActivity screen = next(WithdrawalRecordActivity.class);
        RecyclerView records = recycler(screen);
        waitFor(() -> count(records) == 20);
        loadMore(screen); // an empty page 2
        loaded(screen);
        // An empty extra page must not switch the screen to its empty-state view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(20, count(records));
    }

    // ---- helpers

    /** A user who bought 2990 beans, passed the real-name check and exchanged 100 beans n times. */
    private static MainActivity withdrawn(String nickname, int n) {
        MainActivity main = signIn(nickname);
        // Pack 4 gives 2990 beans, enough for the 21 withdrawals of 100 beans (2100) in the paging
        // tests.
        buy(main, 4);
        realName(main);
        WithdrawalActivity withdrawal = withdrawal(main);
        // Each pass resets the field and waits for its own success toast, so every exchange is its
        // own request.
        for (int k = 0; k < n; k++) {
            ((EditText) withdrawal.findViewById(R.id.name)).setText("100");
            assertEquals("申请成功", toastAfter(withdrawal.findViewById(R.id.subPlay)));
        }
        return main;
    }

    private static void buy(MainActivity main, int pack) {
        PlayActivity play = play(main);
        row(play.findViewById(R.id.recycler), pack).performClick();
        assertEquals("支付成功", paid(play.findViewById(R.id.play)));
    }

    private static void realName(MainActivity main) {
        // The edit link on the withdrawal screen is the way into the real-name form.
        withdrawal(main).findViewById(R.id.edit).performClick();
        RealNameAuthenticationActivity auth = next(RealNameAuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.name)).setText("李四");
        ((EditText) auth.findViewById(R.id.idCardNum)).setText("110101199001015678");
        ((EditText) auth.findViewById(R.id.aliLoginId)).setText("lisi@example.com");
        assertEquals("认证成功", toastAfter(auth.findViewById(R.id.subView)));
    }

    /** 我的 tab → 能量 → 充值. */
    private static PlayActivity play(MainActivity main) {
        // The ledger screen's play button opens the recharge screen.
        ledger(main).findViewById(R.id.play).performClick();
        return next(PlayActivity.class);
    }

    private static EnergyActivity ledger(MainActivity main) {
        min(main).findViewById(R.id.energy_btn).performClick();
        return next(EnergyActivity.class);
    }

    /** 我的 tab → 提现, once its balance shows. */
    private static WithdrawalActivity withdrawal(MainActivity main) {
        min(main).findViewById(R.id.withdrawal).performClick();
        WithdrawalActivity withdrawal = next(WithdrawalActivity.class);
        // The balance arrives after the screen opens. Until it does the field is empty, and
        // reading it earlier would give "".
        waitFor(() -> !text(withdrawal, R.id.energyBeans).isEmpty());
        return withdrawal;
    }

    private static String balance(MainActivity main) {
        return text(withdrawal(main), R.id.energyBeans);
    }

    private static MainActivity min(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the pay button with the Alipay stand-in answering paid. */
    private static String paid(View pay) {
        // The finally block resets the flag even when the tap fails, so later taps in the same
        // test answer unpaid again.
        PayTask.setPaidForTest(true);
        try {
            return toastAfter(pay);
        } finally {
            PayTask.setPaidForTest(false);
        }
    }

    private static String toastAfter(View button) {
        // The count is taken before the click, so a toast shown earlier with the same text is not
        // mistaken for this tap's answer.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static View popup() {
        // Takes the most recent popup and requires it to be showing, so a popup that was opened
        // earlier and is now closed fails here.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** Picks entry position of the screen's 筛选 popup. */
    private static void filter(Activity screen, int position) {
        screen.findViewById(R.id.filter).performClick();
        // The popup's list positions are the filter entries. The callers note which position means
        // what.
        row(popup().findViewById(R.id.recycler), position).performClick();
    }

    private static void loadMore(Activity screen) {
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the clock until the screen's load-more has finished. */
    private static void loaded(Activity screen) {
        // Each check advances the main looper by 100 ms and then reads the state. The wait ends
        // when the layout has gone back to its idle state.
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling make the holder for this position bound and attached. Otherwise
        // findViewHolderForAdapterPosition gives null and the call fails.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView recycler(Activity screen) {
        return screen.findViewById(R.id.recycler);
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's items, including rows not laid out on screen.
        return list.getAdapter().getItemCount();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Searches the fragments MainActivity's manager holds and throws an AssertionError when
        // none has the type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
