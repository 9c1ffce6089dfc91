/*
 * Tests the ringtone tab (fragment tag "0") of MainActivity. It covers reading a typed amount
 * aloud as a row of raw clips, delayed play, and building and setting an MP3 ringtone. It also
 * covers the rights and permission checks that open PayActivity instead. Before each test
 * ShadowMediaPlayer gets a provider that records every clip loaded into played and gives each one
 * a 100 ms duration. So a whole amount plays out within a few hundred milliseconds of the fake
 * main-looper time that playOut advances. Rights are set through the user_play_auth,
 * user_ringtone_auth and user_role preferences before the clicks that need them.
 */
package com.tellevel.productringtone;

import android.media.RingtoneManager;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.tellevel.productringtone.base.BaseDialogFragment;
import com.tellevel.productringtone.bean.event.SynthesisEvent;
import com.tellevel.productringtone.ui.activity.MainActivity;
import com.tellevel.productringtone.ui.activity.PayActivity;
import com.tellevel.productringtone.voice.VoiceConstant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static com.tellevel.productringtone.MainTest.READ;
import static com.tellevel.productringtone.MainTest.WRITE;
import static com.tellevel.productringtone.MainTest.click;
import static com.tellevel.productringtone.R.raw.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RingtoneTest extends AppTest {

    /**
     * Every data source the media fake was asked for, in order; tests compare it with clips() and
     * clear it between plays.
     */
    private final List<DataSource> played = new ArrayList<>();
    private MainActivity main;
    private View tab;
    /**
     * Set by onSynthesis, which EventBus by default calls on the posting thread; volatile so a
     * write from another thread is seen by the test.
     */
    private volatile boolean synthesised;
    /**
     * One-shot switch: the next clip the provider sees fails to load and is not recorded.
     */
    private boolean failNextClip;

    @Subscribe
    public void onSynthesis(SynthesisEvent event) {
        synthesised = true;
    }

    @Before
    public void openRingtoneTab() {
        // MediaInfo(100, 0) means 100 ms of duration and no preparation delay, so five clips end
        // 500 ms after the first starts.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> {
            if (failNextClip) {
                failNextClip = false;
                return null; // MediaPlayer.create gives null
            }
            played.add(clip);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        main = MainTest.startMain(this, "1.0").get();
        tab = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        ((EditText) tab.findViewById(R.id.app_et_number)).setText("12");
    }

    /** What ShadowMediaPlayer is given for MediaPlayer.create(context, id). */
    private static List<DataSource> clips(int... ids) {
        List<DataSource> clips = new ArrayList<>();
        for (int id : ids) clips.add(DataSource.toDataSource("android.resource://com.tellevel.productringtone/" + id));
        return clips;
    }

    /**
     * Advances the main looper's clock and runs every post that falls due, such as clip
     * completions and the delayed-play timer.
     */
    private static void playOut(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsTheTypedAmountOnEitherTabAndThePresets() {
        app.getUserSP().put("user_play_auth", "1");
        click(tab, R.id.app_btn_play);
        playOut(2000);
        // The typed 12 is read as chime, Alipay (the default type), 十, 2, 元, that is 十二元.
        assertEquals(clips(voice_dingling, voice_ali_pay, voice_shi, voice_2, voice_yuan), played);
        played.clear();
        click(tab, R.id.app_tv_type_wechat);
        click(tab, R.id.app_btn_play);
        playOut(2000);
        assertEquals(clips(voice_dingling, voice_wx_pay, voice_shi, voice_2, voice_yuan), played);
        played.clear();
        // The preset button reads 一万元 and keeps the WeChat type chosen before it.
        click(tab, R.id.app_btn_play1);
        playOut(2000);
        assertEquals(clips(voice_dingling, voice_wx_pay, voice_1, voice_wan, voice_yuan), played);
    }

    @Test
    public void aClipThatFailsToLoadDoesNotSilenceLaterPlays() {
        app.getUserSP().put("user_play_auth", "1");
        // The chime, the first clip, fails to load; played staying empty shows the rest of that
        // play is not loaded, while the next play runs in full.
        failNextClip = true;
        click(tab, R.id.app_btn_play);
        playOut(2000);
        assertTrue(played.isEmpty());
        click(tab, R.id.app_btn_play);
        playOut(2000);
        assertEquals(clips(voice_dingling, voice_ali_pay, voice_shi, voice_2, voice_yuan), played);
    }

    @Test
    public void delayedPlayStartsAfterTenSeconds() {
        app.getUserSP().put("user_play_auth", "1");
        click(tab, R.id.app_btn_delayed_play);
        BaseDialogFragment delay = (BaseDialogFragment) main.getSupportFragmentManager().findFragmentByTag("DelayedPlayDialogFragment");
        click(delay.view, R.id.app_delayed_ten_sec);
        assertEquals("延迟10秒后播放语音,期间请勿关闭程序", toast());
        // At 9.9 s nothing has played; 2 s more passes the 10 s delay plus the 500 ms of clips.
        playOut(9900);
        assertTrue(played.isEmpty());
        playOut(2000);
        assertEquals(clips(voice_dingling, voice_ali_pay, voice_shi, voice_2, voice_yuan), played);
    }

    /**
     * Sets both ringtone rights and both storage permissions so the click goes straight to
     * building the file; it returns once the success toast shows.
     */
    private void makeRingtone() {
        app.getUserSP().put("user_ringtone_auth", "1");
        app.getUserSP().put("user_role", "2");
        shadowOf(app).grantPermissions(READ, WRITE);
        // VoiceConstant fixes its paths when it loads, in the storage of the first test that used it
        new File(VoiceConstant.RINGTONE_FILE_PATH).mkdirs();
        new File(VoiceConstant.RINGTONE_TEMP_PATH).mkdirs();
        // Robolectric's MediaStore fake plays a scoped-storage app; this one (target 28) has legacy storage
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        click(tab, R.id.app_tv_set_ringtone);
        waitUntil(() -> "铃声设置成功".equals(toast()));
    }

    /** The tab's view made again (detach, attach) registers for events anew and plays once. */
    @Test
    public void delayedPlayWorksAfterTheTabsViewIsRecreated() {
        app.getUserSP().put("user_play_auth", "1");
        Fragment ringtone = main.getSupportFragmentManager().findFragmentByTag("0");
        // Detach then attach destroys and recreates the tab's view; commitNow applies each step at
        // once.
        main.getSupportFragmentManager().beginTransaction().detach(ringtone).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(ringtone).commitNow();
        idle();
        click(tab, R.id.app_btn_delayed_play);
        BaseDialogFragment delay = (BaseDialogFragment) main.getSupportFragmentManager().findFragmentByTag("DelayedPlayDialogFragment");
        click(delay.view, R.id.app_delayed_ten_sec);
        playOut(12000);
        assertEquals(clips(voice_dingling, voice_ali_pay, voice_shi, voice_2, voice_yuan), played);
    }

    @Test
    public void makesTheRingtoneFromTheClipsWithoutTagsAndSetsIt() throws Exception {
        makeRingtone();

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        for (int id : new int[]{voice_dingling, voice_ali_pay, voice_shi, voice_2, voice_yuan}) {
            byte[] clip = app.getResources().openRawResource(id).readAllBytes();
            // ID3v2 size sits in bytes 6 to 9 as four 7-bit groups, plus the 10-byte header; for
            // 00 00 02 01 that is 2×128+1+10 = 267, so audio starts at offset 267.
            int audio = 10 + ((clip[6] & 0x7f) << 21 | (clip[7] & 0x7f) << 14 | (clip[8] & 0x7f) << 7 | (clip[9] & 0x7f));
            assertEquals("ID3", new String(clip, 0, 3));
            assertEquals("TAG", new String(clip, clip.length - 128, 3));
            // Keeps only the bytes between the ID3v2 tag and the 128-byte ID3v1 trailer; the
            // ringtone must equal these audio parts joined in play order.
            expected.write(clip, audio, clip.length - 128 - audio);
        }
        File ringtone = new File(VoiceConstant.RINGTONE_FILE_PATH, "ringtone.mp3");
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(ringtone.toPath()));

        ShadowContentResolver media = shadowOf(app.getContentResolver());
        ShadowContentResolver.InsertStatement row = media.getInsertStatements().get(0);
        assertEquals(ringtone.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // The default ringtone must point into the inserted row, whose URI is a prefix of it.
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString()
                .startsWith(row.getUri().toString()));
        for (ShadowContentResolver.DeleteStatement delete : media.getDeleteStatements()) {
            // A delete with no where clause would remove every row under its URI, so each one must
            // be limited.
            assertNotNull("deletes every row of " + delete.getUri(), delete.getWhere());
        }
    }

    /** Below Android 6 there is no write-settings grant to ask for. */
    @Test
    public void makesTheRingtoneBelowAndroid6() {
        int sdk = Build.VERSION.SDK_INT;
        // App code reads Build.VERSION.SDK_INT, so this field makes it behave as on API 22; the
        // finally puts the real level back for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            makeRingtone();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void deniedReadPermissionMakesNoRingtone() {
        app.getUserSP().put("user_ringtone_auth", "1");
        app.getUserSP().put("user_role", "2");
        shadowOf(app).grantPermissions(WRITE);
        // Registers for SynthesisEvent so onSynthesis shows whether building started.
        EventBus.getDefault().register(this);
        click(tab, R.id.app_tv_set_ringtone);
        assertEquals(READ, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Feeds a denial of READ straight to the tab fragment under request code 202.
        main.getSupportFragmentManager().findFragmentByTag("0")
                .onRequestPermissionsResult(202, new String[]{READ}, new int[]{PERMISSION_DENIED});
        // After 500 ms neither a SynthesisEvent nor a toast has come, so the denial stops the
        // build without a message.
        passTime(500);
        assertFalse(synthesised);
        assertNull(toast());
    }

    private void assertOpensPay(int button) {
        click(tab, button);
        assertEquals(PayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void playAndRingtoneWithoutTheirRightsOpenPay() {
        assertOpensPay(R.id.app_btn_play);
        assertOpensPay(R.id.app_btn_delayed_play);
        // The ringtone right alone is not enough: role "1" still opens PayActivity, and so does
        // role "2" with the right off.
        app.getUserSP().put("user_ringtone_auth", "1"); // but role "1"
        assertOpensPay(R.id.app_tv_set_ringtone);
        app.getUserSP().put("user_role", "2");
        app.getUserSP().put("user_ringtone_auth", "0");
        assertOpensPay(R.id.app_tv_set_ringtone);
        // None of the refused clicks played a clip or showed the delay dialog.
        playOut(2000);
        assertTrue(played.isEmpty());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DelayedPlayDialogFragment"));
    }
}
