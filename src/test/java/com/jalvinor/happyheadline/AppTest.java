/*
 * End-to-end Robolectric run: it starts the launcher offline, brings the local server up, then
 * visits every screen while checking texts, toasts, dialogs and started intents. The helpers find
 * list rows, open whichever activity a click starts, and pass an edit screen's result back to its
 * caller. They poll the main looper because replies arrive from the I/O thread.
 */
package com.jalvinor.happyheadline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvinor.happyheadline.api.ApiManager;
import com.jalvinor.happyheadline.user.UserFragment;
import com.xysd.qipai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import server.ApiServer;

/** Runs the app from its launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppTest {
    private Activity me;

    /** Runs the main looper until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to about ten seconds (1000 rounds of 10 ms), idling the main looper each
        // round; the final assertion fails on timeout.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static String text(Object screen, int id) {
        // Accepts either a view or an activity; for an activity it searches the whole window.
        View view = screen instanceof View ? (View) screen : ((Activity) screen).getWindow().getDecorView();
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View item(Activity screen, int list, int position) throws Exception {
        RecyclerView view = screen.findViewById(list);
        // Rows are bound after layout, so this waits until the row has a view holder.
        waitFor(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private View grid(int cell) throws Exception {
        return item(me, R.id.rlv_income, cell);
    }

    /** The "more" list's row; the list's position 0 is the income grid. */
    private View more(int row) throws Exception {
        return item(me, R.id.recyclerview_more, row + 1);
    }

    /**
     * Pops the next intent started from the application, or null if there is none.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view and opens the screen it starts, which must be the named one. */
    private static Activity open(View view, String screen) throws Exception {
        view.performClick();
        Intent intent = nextStarted();
        // Fails when the click started a screen other than the named one.
        assertTrue(intent.getComponent().getClassName().endsWith("." + screen));
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    private static void submit(Activity screen, String value, Activity caller) throws Exception {
        ((TextView) screen.findViewById(R.id.et_content)).setText(value);
        screen.findViewById(R.id.btn_ok).performClick();
        // Finishing marks the reply as handled; the result is then delivered to the caller's
        // onActivityResult.
        waitFor(screen::isFinishing);
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /** Every job, in the order a user meets them. */
    @Test
    public void runsEveryJob() throws Exception {
        // Set before the first api() call, because the client keeps the URL it was built with.
        System.setProperty(ApiManager.API_URL, "http://127.0.0.1:18880/");
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // Starting offline means the first screen must show the network-error panel.
        shadowOf(network).setActiveNetworkInfo(null);
        me = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(me.findViewById(R.id.ll_newtwork).isShown());
        waitFor(() -> ShadowLog.getLogsForTag("ULog").size() == 1);
        // These arguments match later checks: the 账号异常 dialog after logging in as 13800000001, and
        // the QQ key key42.
        ApiServer.start(18880, "13800000001=账号异常", "qq=key42");
        shadowOf(network).setActiveNetworkInfo(connected);
        me.findViewById(R.id.tv_refalsh).performClick();
        String titles = "";
        for (int i = 0; i < 4; i++) {
            titles += text(grid(i), R.id.tv_title) + text(more(i), R.id.tv_title);
        }
        // Grid cell i and more row i alternate, so the string interleaves the two lists in
        // presenter order.
        assertEquals("我的收益收益排行我的名片加入QQ群收益记录新手教程每日签到意见反馈", titles);
        waitFor(() -> text(me, R.id.tv_userid).equals("登陆/注册>"));
        open(me.findViewById(R.id.iv_settiing), "SettingActivity");
        // Before login the income cell opens the login screen instead of its own.
        Activity login = open(grid(0), "LoginActivity");
        login.findViewById(R.id.btn_ok).performClick();
        assertEquals("内容不能为空", getTextOfLatestToast());
        submit(login, "13800000001", me);
        waitFor(() -> text(me, R.id.tv_userid).equals("ID:10001"));
        assertEquals("13800000001", text(me, R.id.tv_usernick));
        assertEquals("账号异常", text(getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        open(ShadowDialog.getShownDialogs().get(0).findViewById(R.id.iv_qrcode), "CardCenterActivity");

        // The first tap signs in and turns the cell title to 已签到; a second tap only toasts.
        grid(3).performClick();
        waitFor(() -> text(grid(3), R.id.tv_title).equals("已签到"));
        assertEquals("签到成功，奖励0.5元", getTextOfLatestToast());
        grid(3).performClick();
        assertEquals("今日已签到", getTextOfLatestToast());
        ((UserFragment) ((MainActivity) me).getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Refreshing the fragment reloads user info, so today's 0.5 reward appears.
        waitFor(() -> text(me, R.id.tv_today_money).equals("0.5元"));
        assertEquals(3, ShadowDialog.getShownDialogs().size());

        String[] screens = {"IncomeActivity", "CardListActivity", "IncomeRecordActivity"};
        for (int i = 0; i < 3; i++) {
            open(grid(i), screens[i]);
        }
        assertEquals("ID:10001\n13800000001\n累计收益 0.5元", text(open(more(0), "SeniorityActivity"), R.id.tv_title));
        more(1).performClick();
        // The QQ row starts an intent whose data ends with the URL-encoded &k=key42.
        assertTrue(nextStarted().getDataString().endsWith("%26k%3Dkey42"));
        open(more(2), "NewTutorialActivity");
        assertEquals("意见反馈 QQ群：key42", open(more(3), "FeedBackActivity").getTitle());
        open(me.findViewById(R.id.ll_invite), "InviteActivity");

        Activity info = open(me.findViewById(R.id.ll_userinfo), "UserInfoActivity");
        waitFor(() -> text(item(info, R.id.recyclerview, 1), R.id.tv_title).equals("手机号：13800000001"));
        assertEquals("10001", text(info, R.id.tv_userid));
        // Row 0 opens the nickname editor; its result updates that row in place.
        submit(open(item(info, R.id.recyclerview, 0), "EditInfoActivity"), "xiaoming", info);
        waitFor(() -> text(item(info, R.id.recyclerview, 0), R.id.tv_title).equals("微信昵称：xiaoming"));
        // Once a nickname is set, row 0 no longer opens the editor.
        item(info, R.id.recyclerview, 0).performClick();
        assertNull(nextStarted());
        // Logout asks for confirmation in a dialog; confirming clears the token and finishes the
        // screen.
        info.findViewById(R.id.btn_logout).performClick();
        getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(info::isFinishing);
        // Passing RESULT_OK back returns the page to the login prompt.
        shadowOf(me).receiveResult(info.getIntent(), Activity.RESULT_OK, null);
        assertEquals("登陆/注册>", text(me, R.id.tv_userid));
    }
}
