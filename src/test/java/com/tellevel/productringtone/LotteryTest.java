/*
 * Checks the lottery tab and the screen for buying lottery draws. The tab's WebView must load a
 * page for the logged-in user and expose a JavaScript bridge named lottery. The bridge's methods
 * are invoked by reflection, as page script would call them, to open the share dialog and to start
 * the purchase screen for a result. The purchase screen must refuse to pay until a price row is
 * picked, then pass the picked price on to the pay screen.
 */
package com.tellevel.productringtone;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.tellevel.productringtone.bean.CostInfo;
import com.tellevel.productringtone.ui.activity.BuyLotteryCountActivity;
import com.tellevel.productringtone.ui.activity.MainActivity;
import com.tellevel.productringtone.ui.activity.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LotteryTest extends AppTest {

    /**
     * getMethod finds only public methods. setAccessible lets invoke succeed even when the
     * bridge's own class is not public.
     */
    private static void call(Object bridge, String method) throws Exception {
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(bridge);
    }

    @Test
    public void lotteryTabLoadsPageForUserAndAnswersItsScript() throws Exception {
        login("7");
        answer("/app/user/check_power", "{\"name\":\"n\",\"role\":\"1\",\"count\":\"0\",\"endTime\":\"未开通\"}");
        answer("/app/info/appInfo", "{\"qq\":\"1\",\"email\":\"e\",\"url\":\"u\",\"price\":\"9.9\",\"version\":\"1.0\"}");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.app_rb_lottery).performClick();
        idle();
        // Tab fragments are tagged with their index, so "1" is the lottery tab.
        WebView web = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.app_web_view);
        // Drops everything up to the last '?', leaving only the query string. With login("7") that
        // query must be exactly uid=7.
        assertEquals("uid=7", shadowOf(web).getLastLoadedUrl().replaceAll(".*\\?", ""));
        Object bridge = shadowOf(web).getJavascriptInterface("lottery");
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment"));
        call(bridge, "showShareDialog");
        idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment"));
        call(bridge, "toBuyLotteryCount");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BuyLotteryCountActivity.class.getName(), started.intent.getComponent().getClassName());
        // When a support-library fragment starts an activity for a result, its index is packed
        // into the upper bits of the request code. Masking with 0xffff recovers the fragment's own
        // code, 1000.
        assertEquals(1000, started.requestCode & 0xffff);
    }

    @Test
    public void buyLotteryCountPaysForThePickedPrice() {
        // Two price rows with ids 1 and 2. The test picks the second row, so the expected id is 2.
        answer("/app/user/price_list.do", "[{\"id\":1,\"count\":5,\"price\":\"9.90\"},{\"id\":2,\"count\":12,\"price\":\"19.90\"}]");
        BuyLotteryCountActivity buy = launch(BuyLotteryCountActivity.class);
        RecyclerView list = buy.findViewById(R.id.app_rv_cost);
        // Waits until the list has bound both rows, so pay can be pressed before any row is
        // selected.
        waitUntil(() -> list.getChildCount() == 2);
        buy.findViewById(R.id.app_btn_pay).performClick();
        assertEquals("请选择抽奖次数", toast());
        // Pressing pay with no row selected only shows a toast and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle();
        assertEquals("¥19.90", ((TextView) list.getChildAt(1).findViewById(R.id.app_tv_lottery_price)).getText().toString());
        list.getChildAt(1).performClick();
        buy.findViewById(R.id.app_btn_pay).performClick();
        idle();
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The chosen row reaches PayActivity as a serializable CostInfo under the "price" extra.
        assertEquals(2, ((CostInfo) pay.getSerializableExtra("price")).getPriceId());
    }
}
