/*
 * Checks SplashActivity's routing after its two-second wait. With no stored user it opens
 * LoginActivity. With a stored user (set by login) it posts the uid to check_power, then opens
 * MainActivity on success or LoginActivity on an error answer. A successful answer's role,
 * power_play and power_setting are stored as user_role, user_play_auth and user_ringtone_auth.
 */
package com.tellevel.productringtone;

import com.tellevel.productringtone.ui.activity.LoginActivity;
import com.tellevel.productringtone.ui.activity.MainActivity;
import com.tellevel.productringtone.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the splash screen routes to login or, after check_power, to main. */
public class StartTest extends AppTest {

    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void withoutStoredUserSplashOpensLoginAfterTwoSeconds() {
        launch(SplashActivity.class);
        // Nothing has started at one second; the next second reaches the delay.
        passTime(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        passTime(1000);
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void withStoredUserSplashChecksPowerAndOpensMain() {
        login("7");
        answer("/app/user/check_power", "{\"name\":\"n\",\"img\":\"\",\"role\":\"2\",\"count\":\"3\","
                + "\"power_play\":\"1\",\"power_setting\":\"0\",\"endTime\":\"未开通\"}");
        launch(SplashActivity.class);
        passTime(2000);
        assertEquals(MainActivity.class.getName(), started());
        assertEquals("7", form("/app/user/check_power").get("uid"));
        assertEquals("2", app.getUserSP().getString("user_role"));
        assertEquals("1", app.getUserSP().getString("user_play_auth"));
        assertEquals("0", app.getUserSP().getString("user_ringtone_auth"));
    }

    @Test
    public void powerCheckAnsweredAfterSplashClosedIsDropped() {
        login("7");
        answerLate("/app/user/check_power", "{\"role\":\"2\"}");
        // Built through a controller so the test can destroy the splash while the late answer is
        // pending.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        passTime(2000);
        // Reading the form confirms the check_power request went out before the splash closes.
        form("/app/user/check_power");
        splash.pause().stop().destroy();
        // Gives the late answer time to arrive after destroy; the run must not fail, and user_role
        // reads "2" afterwards.
        passTime(1000);
        assertEquals("2", app.getUserSP().getString("user_role"));
    }

    @Test
    public void failedPowerCheckOpensLogin() {
        login("7");
        answerError("/app/user/check_power", "no such user");
        launch(SplashActivity.class);
        passTime(2000);
        assertEquals(LoginActivity.class.getName(), started());
    }
}
