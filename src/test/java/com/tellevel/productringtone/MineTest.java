/*
 * Checks the Mine tab and the screens it links to. mineTab stores user 7, sets the user-rights
 * answer that each test passes in, opens Main, waits until the app info is saved and switches to
 * the tab tagged "2". Tests then wait for the user's name to appear before checking the VIP text,
 * the link targets and logout. The tab is also checked after its view is destroyed and made again.
 * Separately, the award list and the about screen are checked with their own server answers or
 * stored settings.
 */
package com.tellevel.productringtone;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tellevel.productringtone.ui.activity.AboutUsActivity;
import com.tellevel.productringtone.ui.activity.AwardInformationActivity;
import com.tellevel.productringtone.ui.activity.LoginActivity;
import com.tellevel.productringtone.ui.activity.MainActivity;
import com.tellevel.productringtone.ui.activity.ShippingAddressActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineTest extends AppTest {

    /** MainActivity for user 7 with the given check_power answer, on the Mine tab. */
    private Fragment mineTab(String user) {
        login("7");
        answer("/app/user/check_power", user);
        answer("/app/info/appInfo", "{\"qq\":\"10001\",\"email\":\"kf@example.com\",\"url\":\"u\",\"price\":\"9.9\",\"version\":\"1.0\"}");
        MainActivity main = launch(MainActivity.class);
        // The customer email shown on the tab comes from the app-info answer, so the test waits
        // until it is stored.
        waitUntil(() -> "kf@example.com".equals(app.getConfigSP().getString("customer_email")));
        main.findViewById(R.id.app_rb_mine).performClick();
        idle();
        // Index tag 2 is the Mine tab.
        return main.getSupportFragmentManager().findFragmentByTag("2");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsUserAndOpensLinksAndLogsOut() {
        // Role 2 makes the VIP line show the opened-membership text instead of a date.
        View mine = mineTab("{\"name\":\"小明\",\"img\":\"\",\"role\":\"2\",\"count\":\"3\",\"power_play\":\"1\","
                + "\"power_setting\":\"1\",\"endTime\":\"2027-01-01 00:00:00\"}").getView();
        waitUntil(() -> text(mine, R.id.app_tv_user_name).equals("小明"));
        assertEquals("3", text(mine, R.id.app_tv_lottery_count));
        assertEquals("已开通", text(mine, R.id.app_tv_vip_status));
        assertEquals("客服邮箱∶kf@example.com", text(mine, R.id.app_tv_customer_email));
        // Parallel arrays: each link at index i must start the screen at the same index.
        int[] links = {R.id.app_tv_award_info, R.id.app_tv_shipping_address, R.id.app_tv_about_us};
        Class<?>[] screens = {AwardInformationActivity.class, ShippingAddressActivity.class, AboutUsActivity.class};
        for (int i = 0; i < links.length; i++) {
            mine.findViewById(links[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // Logout clears the stored user id and opens the login screen.
        mine.findViewById(R.id.app_iv_logout).performClick();
        idle();
        assertEquals("", app.getUserSP().getString("user_id"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A tab whose view is destroyed and made again (detach, attach) still has a working presenter. */
    @Test
    public void mineTabWorksAfterItsViewIsRecreated() {
        Fragment tab = mineTab("{\"name\":\"小明\",\"role\":\"1\",\"count\":\"0\",\"power_play\":\"0\","
                + "\"power_setting\":\"0\",\"endTime\":\"未开通\"}");
        waitUntil(() -> text(tab.getView(), R.id.app_tv_user_name).equals("小明"));
        ((TextView) tab.getView().findViewById(R.id.app_tv_user_name)).setText("");
        // commitNow detaches and reattaches at once. That destroys the fragment's view and builds
        // a new one, while the fragment object stays the same.
        tab.getFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getFragmentManager().beginTransaction().attach(tab).commitNow();
        waitUntil(() -> text(tab.getView(), R.id.app_tv_user_name).equals("小明"));
        tab.getView().findViewById(R.id.app_iv_logout).performClick();
        idle();
        // Logout still works from the rebuilt view, so the presenter is bound to it.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void vipTextIsEndDateWhenNotMember() {
        // Role 1 with a real end time makes the VIP text the end date.
        View mine = mineTab("{\"name\":\"小红\",\"role\":\"1\",\"count\":\"0\",\"power_play\":\"0\","
                + "\"power_setting\":\"0\",\"endTime\":\"2027-01-01 00:00:00\"}").getView();
        // Only the date part is shown: "2027-01-01 00:00:00" becomes "2027-01-01".
        waitUntil(() -> text(mine, R.id.app_tv_vip_status).equals("2027-01-01"));
    }

    @Test
    public void awardInformationListsTheUsersAwards() {
        login("7");
        answer("/app/user/getMyPrizeList.do", "[{\"awardName\":\"耳机\",\"orderStatus\":\"已发货\","
                + "\"time\":\"2024-05-01\",\"orderNumber\":\"A100\"}]");
        RecyclerView list = launch(AwardInformationActivity.class).findViewById(R.id.app_rv_award_information);
        // The prize list is requested with the stored user id, 7.
        assertEquals("7", form("/app/user/getMyPrizeList.do").get("uid"));
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("耳机", text(row, R.id.app_tv_award_name));
        assertEquals("已发货", text(row, R.id.app_tv_award_status));
        assertEquals("2024-05-01", text(row, R.id.app_tv_award_time));
        // The order number is shown with the label prefix "订单编号 : " before it.
        assertEquals("订单编号 : A100", text(row, R.id.app_tv_award_order));
    }

    @Test
    public void aboutUsShowsVersionAndCustomerQq() {
        // The QQ number is read from config preferences, so it is set before the screen opens,
        // with no server answer.
        app.getConfigSP().put("customer_qq", "10001");
        Activity about = launch(AboutUsActivity.class);
        // The version shown is 1.0.
        assertEquals("版本号:1.0", text(about.getWindow().getDecorView(), R.id.app_tv_version));
        assertEquals("客服QQ:10001", text(about.getWindow().getDecorView(), R.id.app_tv_customer_qq));
    }
}
