/*
 * Exercises the main screen: its three tabs, the double-back exit, the update download and sharing
 * that signs the user in. startMain is the common entry: it stores a user, answers the user-rights
 * and app-info requests, and waits until both answers are saved to preferences; PayTest reuses it
 * together with click. Tab state is checked by fragment tags "0" to "2", including after the
 * activity is recreated. The update test follows the chain from the update dialog through two
 * permission results, a DownloadManager request and the completion broadcast, to the installer
 * intent.
 */
package com.tellevel.productringtone;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;

import com.tellevel.productringtone.base.BaseDialogFragment;
import com.tellevel.productringtone.ui.activity.MainActivity;
import com.tellevel.productringtone.ui.dialog.UpdateDialogFragment;
import com.tellevel.productringtone.ui.fragment.LotteryFragment;
import com.tellevel.productringtone.ui.fragment.MineFragment;
import com.tellevel.productringtone.ui.fragment.RingtoneFragment;
import com.tellevel.productringtone.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    /**
     * The two storage permissions the update dialog requests, READ before WRITE.
     */
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE, WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Main for stored user "u1"; the server answers an unpaid user and the app info with this version. */
    static ActivityController<MainActivity> startMain(AppTest t, String version) {
        // Stores user u1 as logged in, whose id the sign-in test expects in the posted form.
        t.login("u1");
        t.answer("/app/user/check_power", "{\"name\":\"n\",\"img\":\"\",\"role\":\"1\",\"count\":\"0\","
                + "\"power_play\":\"0\",\"power_setting\":\"0\",\"endTime\":\"未开通\"}");
        t.answer("/app/info/appInfo", "{\"qq\":\"10001\",\"email\":\"kf@yys.example\",\"url\":\"http://dl.example/yys.apk\","
                + "\"price\":\"19.90\",\"version\":\"" + version + "\"}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The saved role and member price show that both server answers were handled before any
        // test goes on.
        waitUntil(() -> "1".equals(t.app.getUserSP().getString("user_role"))
                && "19.90".equals(t.app.getConfigSP().getString("member_price")));
        return main;
    }

    /**
     * Shared with PayTest, which imports it statically.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(); // ButterKnife re-enables clicks through view.post
    }

    private static void assertTab(FragmentManager fm, int shown, Class<?> type) {
        // Tags are tab indexes. The shown tab must exist and be of the given fragment type.
        assertTrue(type.isInstance(fm.findFragmentByTag("" + shown)));
        for (int i = 0; i < 3; i++) {
            Fragment tab = fm.findFragmentByTag("" + i);
            // Every other tab is either never created (null) or created and hidden. The shown one
            // must be visible.
            assertTrue("tab " + i, i == shown ? tab.isVisible() : tab == null || tab.isHidden());
        }
    }

    @Test
    public void tabsShowHideSurviveRecreationAndBackTwiceExits() {
        ActivityController<MainActivity> main = startMain(this, "1.0");
        MainActivity a = main.get();
        assertTab(a.getSupportFragmentManager(), 0, RingtoneFragment.class);
        click(a.getWindow().getDecorView(), R.id.app_rb_lottery);
        assertTab(a.getSupportFragmentManager(), 1, LotteryFragment.class);
        click(a.getWindow().getDecorView(), R.id.app_rb_mine);
        assertTab(a.getSupportFragmentManager(), 2, MineFragment.class);

        // recreate() destroys the activity and builds a new one from its saved state, so the Mine
        // tab must still be selected.
        a = main.recreate().get();
        idle();
        assertTab(a.getSupportFragmentManager(), 2, MineFragment.class);
        assertTrue(((RadioButton) a.findViewById(R.id.app_rb_mine)).isChecked());
        // Exactly three fragments after recreation: the restored tabs were reused, not added
        // again.
        assertEquals(3, a.getSupportFragmentManager().getFragments().size());

        // The first back press only shows the exit toast. A second press soon after finishes the
        // activity.
        a.onBackPressed();
        assertEquals("再按一次返回退出程序", toast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** A tab first opened after recreation is shown, not left hidden. */
    @Test
    public void tabFirstOpenedAfterRecreationIsShown() {
        ActivityController<MainActivity> main = startMain(this, "1.0");
        MainActivity a = main.recreate().get();
        idle();
        click(a.getWindow().getDecorView(), R.id.app_rb_lottery);
        assertTab(a.getSupportFragmentManager(), 1, LotteryFragment.class);
    }

    @Test
    public void backPressesMoreThan3sApartDoNotExit() {
        MainActivity a = startMain(this, "1.0").get();
        a.onBackPressed();
        // 3100 ms is more than 3 s, so the next press counts as a first press again. Only the
        // third press, right after it, exits.
        passTime(3100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void newVersionDownloadsTheUpdateAndOpensTheInstaller() throws Exception {
        // as on a device, the public Download folder lies in external storage (file_paths.xml)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The server reports version 2.0 instead of the 1.0 used in the other tests, and the test
        // expects the update dialog to be showing.
        MainActivity a = startMain(this, "2.0").get();
        assertEquals("10001", app.getConfigSP().getString("customer_qq"));
        assertEquals("kf@yys.example", app.getConfigSP().getString("customer_email"));
        assertEquals("http://dl.example/yys.apk", app.getConfigSP().getString("download_url"));
        idle();
        UpdateDialogFragment update = (UpdateDialogFragment) a.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");

        click(update.view, R.id.app_btn_update);
        // Pressing update asks for the read permission first. Its result, request code 202, leads
        // to the write request, code 203.
        assertEquals(READ, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(READ);
        // The permission results are delivered to the dialog directly, as the system would after
        // the user agrees.
        update.onRequestPermissionsResult(202, new String[]{READ}, new int[]{PERMISSION_GRANTED});
        assertEquals(WRITE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(WRITE);
        update.onRequestPermissionsResult(203, new String[]{WRITE}, new int[]{PERMISSION_GRANTED});

        ShadowDownloadManager downloads = Shadow.extract(app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download is queued, for the URL from the app-info answer.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(0));
        assertEquals(Uri.parse("http://dl.example/yys.apk"), request.getUri());

        // Writes a one-byte apk where the download would have saved it, so the installer has a
        // file to point to.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yys.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        shadowOf(app).clearNextStartedActivities(); // the permission requests
        // The download-complete broadcast for id 0 must lead to one installer intent.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.tellevel.productringtone.fileprovider/download/yys.apk", install.getData().toString());
        assertNull("the installer opens twice", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sharingToWeChatOrQqSignsIn() {
        // A JSON string body; the sign-in toast must show that string's text.
        answer("/app/user/sign", "\"签到成功\"");
        MainActivity a = startMain(this, "1.0").get();
        // The function icon opens the share dialog, found later by its tag.
        click(a.getWindow().getDecorView(), R.id.app_iv_function);
        FragmentManager fm = a.getSupportFragmentManager();
        click(((BaseDialogFragment) fm.findFragmentByTag("ShareDialogFragment")).view,
                R.id.app_tv_we_chat_share);
        Intent wx = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Launching the WeChat entry with the app's own intent plays WeChat returning. The sign-in
        // for u1 must follow, and the entry must finish.
        WXEntryActivity entry = launch(WXEntryActivity.class, wx);
        waitUntil(() -> "签到成功".equals(toast()));
        assertEquals("u1", form("/app/user/sign").get("uid"));
        assertTrue(entry.isFinishing());

        answer("/app/user/sign", "\"QQ签到成功\"");
        click(a.getWindow().getDecorView(), R.id.app_iv_function);
        click(((BaseDialogFragment) fm.findFragmentByTag("ShareDialogFragment")).view,
                R.id.app_tv_qq_share);
        waitUntil(() -> "QQ签到成功".equals(toast()));
        // After the QQ share, the share dialog has been removed.
        assertNull(fm.findFragmentByTag("ShareDialogFragment"));
    }

    /** The same dialog shown again after a dismiss; a sign-in answered after Main closed is dropped. */
    @Test
    public void dialogShownAgainAndSignAnsweredAfterCloseDoNoHarm() {
        // Unlike answer, this sign-in answer is meant to reach the app only after Main has closed.
        answerLate("/app/user/sign", "\"签到成功\"");
        ActivityController<MainActivity> main = startMain(this, "1.0");
        FragmentManager fm = main.get().getSupportFragmentManager();
        click(main.get().getWindow().getDecorView(), R.id.app_iv_function);
        BaseDialogFragment share = (BaseDialogFragment) fm.findFragmentByTag("ShareDialogFragment");
        // The same fragment instance is dismissed and shown again, and its dialog must come back
        // showing.
        share.dismiss();
        idle();
        share.show(fm, "ShareDialogFragment");
        idle();
        assertTrue(share.getDialog().isShowing());
        click(share.view, R.id.app_tv_qq_share);
        // The sign request must have been sent before Main is torn down.
        form("/app/user/sign");
        // Main is destroyed while the sign-in is still unanswered. Letting time pass afterwards
        // delivers the late answer; the test passes if nothing throws.
        main.pause().stop().destroy();
        passTime(1000);
    }
}
