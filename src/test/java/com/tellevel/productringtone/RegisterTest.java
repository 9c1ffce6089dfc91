/*
 * Exercises RegisterActivity in its two modes, picked by the register_type extra: "1" registers
 * and "2" resets a password. Every test registers its server answers before opening the screen.
 * Each test then fills the three fields and clicks through click, which idles the main looper so
 * the click's work has run. Finally it reads back a toast, the posted form fields, or the verify
 * button's label and clickability.
 */
package com.tellevel.productringtone;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tellevel.productringtone.ui.activity.RegisterActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4: register and reset password with an SMS code; the form checks and the countdown. */
public class RegisterTest extends AppTest {

    private RegisterActivity screen;

    private void open(String type) {
        screen = launch(RegisterActivity.class, new Intent(app, RegisterActivity.class).putExtra("register_type", type));
    }

    private TextView view(int id) {
        return (TextView) screen.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Wraps text as a successful reply with responseCode 0 and no data; the screen toasts
     * responseMessage, as the 注册成功 assert shows.
     */
    private void message(String path, String text) {
        answerRaw(path, "{\"responseCode\":0,\"responseMessage\":\"" + text + "\",\"responseData\":null}");
    }

    private void fill(String account, String password, String code) {
        view(R.id.app_et_account).setText(account);
        view(R.id.app_et_password).setText(password);
        view(R.id.app_et_verify).setText(code);
    }

    /**
     * Waits for the countdown's first label, 60s, which shows after the code request goes out;
     * form() then finds that request recorded.
     */
    private void requestCode() {
        click(R.id.app_btn_verify);
        waitUntil(() -> "60s".equals(view(R.id.app_btn_verify).getText().toString()));
    }

    @Test
    public void registerWithSmsCode() {
        message("/app/user/get_sms_code", "已发送");
        message("/app/user/reg", "注册成功");
        open("1");
        fill("13800000000", "", "");
        requestCode();
        // The code request carries the phone and the screen's mode, here "1" from register_type.
        Map<String, String> sms = form("/app/user/get_sms_code");
        assertEquals("13800000000", sms.get("phone"));
        assertEquals("1", sms.get("type"));
        fill("13800000000", "secret", "1234");
        click(R.id.app_btn_register);
        // The activity finishes itself on success, so waiting for that means the reg request was
        // sent and answered.
        waitUntil(screen::isFinishing);
        assertEquals("注册成功", toast());
        Map<String, String> reg = form("/app/user/reg");
        assertEquals("13800000000", reg.get("phone"));
        assertEquals("secret", reg.get("pwd"));
        assertEquals("1234", reg.get("smsCode"));
    }

    @Test
    public void resetPasswordWithSmsCode() {
        message("/app/user/rest_pwd", "密码修改成功");
        open("2");
        // Mode "2" relabels the submit button and posts newPwd to rest_pwd rather than pwd to reg;
        // no code is requested first, and the typed code is sent as is.
        assertEquals("重置密码", view(R.id.app_btn_register).getText().toString());
        fill("13800000000", "newsecret", "1234");
        click(R.id.app_btn_register);
        waitUntil(screen::isFinishing);
        Map<String, String> reset = form("/app/user/rest_pwd");
        assertEquals("13800000000", reset.get("phone"));
        assertEquals("newsecret", reset.get("newPwd"));
        assertEquals("1234", reset.get("smsCode"));
    }

    @Test
    public void registerChecksAccountPasswordCodeInOrder() {
        open("1");
        // With every field empty the account check fails first; each later click fills one more
        // field to reach the next check.
        click(R.id.app_btn_register);
        assertEquals("帐号为空或格式错误", toast());
        fill("13800000000", "", "");
        click(R.id.app_btn_register);
        assertEquals("请输入密码", toast());
        fill("13800000000", "secret", "");
        click(R.id.app_btn_register);
        assertEquals("请输入验证码", toast());
        // None of the three failed checks sent a request.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void countdownEndsWithVerifyButtonBack() {
        message("/app/user/get_sms_code", "已发送");
        open("1");
        fill("13800000000", "", "");
        requestCode();
        assertFalse(view(R.id.app_btn_verify).isClickable());
        // Sixty-one seconds of main-looper time run the countdown from 60s past its end, restoring
        // the 验证 label and clickability; the second requestCode shows that the countdown starts
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("验证", view(R.id.app_btn_verify).getText().toString());
        assertTrue(view(R.id.app_btn_verify).isClickable());
        requestCode();
    }
}
