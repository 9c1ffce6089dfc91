/*
 * Drives the login screen through password, WeChat and QQ sign-in, with the fake server's answers
 * set per path before the screen opens. Each login path is checked by the activity the app starts,
 * the user id it stores and the form fields posted to /app/user/log, where the type field tells
 * the paths apart. The WeChat flow is completed by feeding the intent the app sent to WeChat back
 * into WXEntryActivity. The remaining tests cover local input checks, cancelling the request from
 * the loading dialog, and server errors shown as toasts.
 */
package com.tellevel.productringtone;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tellevel.productringtone.ui.activity.LoginActivity;
import com.tellevel.productringtone.ui.activity.MainActivity;
import com.tellevel.productringtone.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 5, 6: password, WeChat and QQ login from the login screen; the login checks and error texts. */
public class LoginTest extends AppTest {

    /**
     * Used as responseData in login answers. Its uid 42 is the value assertMainStarted expects in
     * the user preferences.
     */
    private static final String UID = "{\"uid\":\"42\"}";
    private LoginActivity screen;

    private void open() {
        screen = launch(LoginActivity.class);
    }

    private void type(String phone, String password) {
        ((TextView) screen.findViewById(R.id.app_et_verify)).setText(phone);
        ((TextView) screen.findViewById(R.id.app_et_password)).setText(password);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private Dialog loadingDialog() {
        // The loading dialog lives in a DialogFragment found by this tag. When that fragment has
        // been removed, the method returns null rather than throwing.
        DialogFragment f = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
        return f == null ? null : f.getDialog();
    }

    private void assertMainStarted() {
        // Consumes the next started intent, so each test can check for Main only once per login.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("42", app.getUserSP().getString("user_id"));
    }

    @Test
    public void passwordLoginStoresUserAndOpensMain() {
        // The 300 ms body delay keeps the request in flight, so the loading dialog is still
        // showing when it is checked right after the click.
        answer("/app/user/log", new MockResponse().setBody("{\"responseCode\":0,\"responseData\":" + UID + "}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        open();
        type("13800000000", "secret");
        click(R.id.app_btn_login);
        assertTrue(loadingDialog().isShowing());
        assertMainStarted();
        Map<String, String> form = form("/app/user/log");
        assertEquals("13800000000", form.get("phone"));
        assertEquals("secret", form.get("pwd"));
        // Type 0 marks a password login. WeChat sends 1 and QQ sends 2, as the other tests check.
        assertEquals("0", form.get("type"));
    }

    @Test
    public void backOnLoadingDialogCancelsLogin() {
        // A one-second delay leaves time to press back on the loading dialog before any answer
        // arrives.
        answer("/app/user/log", new MockResponse().setBody("{\"responseCode\":0,\"responseData\":" + UID + "}")
                .setBodyDelay(1, TimeUnit.SECONDS));
        open();
        type("13800000000", "secret");
        click(R.id.app_btn_login);
        // Reads the posted form so the cancel is tested with the login request already sent.
        form("/app/user/log");
        loadingDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("取消登录", toast());
        assertNull(loadingDialog());
        // Moves time past the delayed answer. An empty user id and no started activity show that
        // the late answer was ignored.
        passTime(2000);
        assertEquals("", app.getUserSP().getString("user_id"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weChatLoginTradesCodeForTokenThenLogsIn() {
        answerRaw("/sns/oauth2/access_token",
                "{\"access_token\":\"AT\",\"expires_in\":7200,\"openid\":\"OID\",\"scope\":\"snsapi_userinfo\"}");
        answer("/app/user/log", UID);
        open();
        click(R.id.app_iv_wechat_login);
        // The intent the app started toward WeChat serves as WeChat's reply. Its code extra must
        // be the same code that is then exchanged at the token endpoint.
        Intent answer = nextStarted();
        launch(WXEntryActivity.class, answer);
        assertMainStarted();
        assertEquals(answer.getStringExtra(SendAuth.Resp.EXTRA_CODE),
                find("/sns/oauth2/access_token").getRequestUrl().queryParameter("code"));
        Map<String, String> form = form("/app/user/log");
        assertEquals("1", form.get("type"));
        // The openid and access_token from the token answer are passed on unchanged as openId and
        // accessToken.
        assertEquals("OID", form.get("openId"));
        assertEquals("AT", form.get("accessToken"));
    }

    @Test
    public void weChatLoginFailureClosesTheEntryAndSaysSo() {
        open();
        click(R.id.app_iv_wechat_login);
        // Adding ERR_COMM to the reply makes the entry screen take the failure path. It must
        // finish itself, and no request may go out.
        Intent answer = nextStarted().putExtra(BaseResp.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        assertTrue(launch(WXEntryActivity.class, answer).isFinishing());
        assertEquals("微信登录失败", toast());
        assertNull(loadingDialog());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void qqLoginSendsTokenAndOpensMain() {
        answer("/app/user/log", UID);
        open();
        click(R.id.app_iv_qq_login);
        assertMainStarted();
        Map<String, String> form = form("/app/user/log");
        assertEquals("2", form.get("type"));
        // The QQ openId sent to the server must equal the one stored under qq_open_id in that
        // preferences file.
        assertEquals(app.getSharedPreferences("qq_standin", 0).getString("qq_open_id", null), form.get("openId"));
        // Only the length of the QQ token, 32 characters, is checked.
        assertEquals(32, form.get("accessToken").length());
    }

    @Test
    public void loginChecksPhoneThenPasswordBeforeSending() {
        open();
        // Order of checks: an empty phone gives the account error first; a valid 11-digit phone
        // with an empty password gives the password error. A 10-digit phone with a password gives
        // the account error again.
        click(R.id.app_btn_login);
        assertEquals("帐号为空或格式错误", toast());
        type("13800000000", "");
        click(R.id.app_btn_login);
        assertEquals("密码为空", toast());
        type("1380000000", "secret");
        click(R.id.app_btn_login);
        assertEquals("帐号为空或格式错误", toast());
        // None of the three attempts may reach the server.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void serverErrorsAreShownWithTheirMessage() {
        // An HTTP 500 whose body still carries JSON must surface that body's responseMessage as
        // the toast, not a generic text.
        answer("/app/user/log", new MockResponse().setResponseCode(500)
                .setBody("{\"responseCode\":500,\"responseMessage\":\"服务器忙\"}"));
        open();
        type("13800000000", "secret");
        click(R.id.app_btn_login);
        waitUntil(() -> "服务器忙".equals(toast()));
        // The second attempt gets a business error instead. After both, the dialog is gone and no
        // user id was saved.
        answerError("/app/user/log", "密码错误");
        click(R.id.app_btn_login);
        waitUntil(() -> "密码错误".equals(toast()));
        assertNull(loadingDialog());
        assertEquals("", app.getUserSP().getString("user_id"));
    }
}
