/*
 * Checks the pay screen for both things it sells, membership and lottery-draw packages, and how it
 * handles payment results. Membership orders go to the pay_yys routes and packages to the
 * pay_price routes; answerOrders answers both Alipay and WeChat paths of one route. WeChat results
 * are fed in by launching WXPayEntryActivity with a PayResp bundle, and Alipay results are
 * observed, or posted directly, as AliPayResultEvent on the default EventBus. Only a successful
 * result may finish the pay screen and set both rights flags in the user preferences.
 */
package com.tellevel.productringtone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellevel.productringtone.bean.CostInfo;
import com.tellevel.productringtone.bean.event.AliPayResultEvent;
import com.tellevel.productringtone.ui.activity.PayActivity;
import com.tellevel.productringtone.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.Map;

import static com.tellevel.productringtone.MainTest.click;
import static org.junit.Assert.*;

public class PayTest extends AppTest {

    /**
     * Set by the EventBus subscriber and polled by waitUntil, so it is volatile: the event may be
     * delivered on a thread other than the test's.
     */
    private volatile String aliStatus;

    /**
     * Receives events only after register(this) at the Alipay step of the membership test.
     */
    @Subscribe
    public void onAliPayResult(AliPayResultEvent event) {
        aliStatus = event.getResultStatus();
    }

    private void answerOrders(String route) {
        // The WeChat order answer carries the fields the app passes on to its WeChat pay request.
        answer("/app/" + route + "/payByAli.do", "{\"data\":\"order=1\"}");
        answer("/app/" + route + "/payByWechat.do", "{\"prepayid\":\"wx1\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}");
    }

    /** WeChat's answer to a payment, as it reaches WXPayEntryActivity. */
    private void weChatPays(int errCode) {
        // Builds the reply WeChat would send, with the given error code, and writes it into a
        // bundle as the entry activity reads it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The entry activity must finish whatever the result is.
        assertTrue(launch(WXPayEntryActivity.class, new Intent().putExtras(answer)).isFinishing());
    }

    @Test
    public void membershipPaysByAlipayOrWeChatAndStaysUnpaidWhenCancelled() {
        answerOrders("pay_yys");
        // Tab "0" is the ringtone tab, whose play button leads to the pay screen.
        View tab = MainTest.startMain(this, "1.0").get().getSupportFragmentManager().findFragmentByTag("0").getView();
        click(tab, R.id.app_btn_play1);
        PayActivity pay = launch(PayActivity.class, nextStarted());
        View screen = pay.getWindow().getDecorView();
        // The cost is the member price 19.90 from startMain's app-info answer.
        assertEquals("¥19.90", ((TextView) screen.findViewById(R.id.app_tv_cost)).getText().toString());

        EventBus.getDefault().register(this);
        click(screen, R.id.app_btn_pay);
        Map<String, String> order = form("/app/pay_yys/payByAli.do");
        assertEquals("u1", order.get("uid"));
        // Membership orders also send os=1. The package test does not check this field.
        assertEquals("1", order.get("os"));
        assertEquals("19.90", order.get("total_amount"));
        // Waits for the Alipay result, whatever its status. The pay screen stays open and the play
        // right stays "0".
        waitUntil(() -> aliStatus != null);
        idle();
        assertFalse(pay.isFinishing());
        assertEquals("0", app.getUserSP().getString("user_play_auth"));

        click(screen, R.id.app_rb_wechat_pay);
        click(screen, R.id.app_btn_pay);
        order = form("/app/pay_yys/payByWechat.do");
        assertEquals("u1", order.get("uid"));
        assertEquals("19.90", order.get("total_amount"));
        // The intent sent toward WeChat is replayed unchanged, with no result code added, and must
        // end in the cancel toast.
        Intent weChat = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), weChat.getComponent().getClassName());
        assertTrue(launch(WXPayEntryActivity.class, weChat).isFinishing());
        assertEquals("支付取消", toast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aLotteryPackagePaysOnThePricedRoutes() {
        answerOrders("pay_price");
        login("u1");
        // A package price given as the "price" extra switches the pay screen to the pay_price
        // routes and adds priceId 7 to each order.
        CostInfo price = new CostInfo();
        price.setPriceId(7);
        price.setLotteryPrice("9.90");
        View screen = launch(PayActivity.class, new Intent().putExtra("price", price)).getWindow().getDecorView();
        assertEquals("¥9.90", ((TextView) screen.findViewById(R.id.app_tv_cost)).getText().toString());
        click(screen, R.id.app_btn_pay);
        Map<String, String> order = form("/app/pay_price/payByAli.do");
        assertEquals("7", order.get("priceId"));
        assertEquals("9.90", order.get("total_amount"));
        click(screen, R.id.app_rb_wechat_pay);
        click(screen, R.id.app_btn_pay);
        assertEquals("7", form("/app/pay_price/payByWechat.do").get("priceId"));
        // The membership route is never called for a package.
        assertNull(find("/app/pay_yys/payByAli.do"));
    }

    @Test
    public void paymentResultsTellTheUserAndOnlySuccessGrantsTheRights() {
        PayActivity pay = launch(PayActivity.class);
        // errCode -1 shows the error toast and leaves the rights empty. errCode 0 shows success,
        // finishes the screen and sets both rights to "1".
        weChatPays(-1);
        assertEquals("支付错误", toast());
        assertFalse(pay.isFinishing());
        assertEquals("", app.getUserSP().getString("user_play_auth"));
        weChatPays(0);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        assertEquals("1", app.getUserSP().getString("user_play_auth"));
        assertEquals("1", app.getUserSP().getString("user_ringtone_auth"));

        // Rights are reset to "0" so that setting them again can be seen.
        app.getUserSP().put("user_play_auth", "0");
        app.getUserSP().put("user_ringtone_auth", "0");
        PayActivity again = launch(PayActivity.class);
        // Alipay status "9000" posted straight to the bus is treated as success, just like a
        // WeChat errCode of 0.
        EventBus.getDefault().post(new AliPayResultEvent("9000"));
        assertTrue(again.isFinishing());
        assertEquals("1", app.getUserSP().getString("user_play_auth"));
        assertEquals("1", app.getUserSP().getString("user_ringtone_auth"));
    }
}
