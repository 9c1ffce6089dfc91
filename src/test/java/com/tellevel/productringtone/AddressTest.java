/*
 * Robolectric tests of the address screens, using AppTest's mock server and clocks. They follow
 * the list opening the edit screen for request 1001 and reloading on RESULT_OK. They check the
 * add, edit and delete form fields, the map picker's 2002 result and the validation rules. The map
 * result is faked with receiveResult, and the static helpers wrap find, set and click, with the
 * click followed by a looper drain.
 */
package com.tellevel.productringtone;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.tellevel.productringtone.bean.ShippingInfo;
import com.tellevel.productringtone.ui.activity.EditShippingAddressActivity;
import com.tellevel.productringtone.ui.activity.MapLocationActivity;
import com.tellevel.productringtone.ui.activity.ShippingAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    /**
     * Both new and edited addresses go to this path; only an edit sends an "id" field.
     */
    private static final String ADD = "/app/user/addAddress4User.do";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Draining the looper runs the work the click posted, including ButterKnife's re-enabling
        // of clicks, so the next click is not swallowed.
        idle();
    }

    /** An existing address as the list's server answer gives it. */
    private static ShippingInfo existing() {
        // Its type "1" makes the edit screen open with the default switch on, and "9" comes back
        // as getAddressId.
        return new Gson().fromJson("{\"id\":\"9\",\"name\":\"张三\",\"phone\":\"13800000000\","
                + "\"address\":\"北京市海淀区某大厦\",\"type\":\"1\"}", ShippingInfo.class);
    }

    /** Picks a building: the map screen's answer, as MapLocationActivity gives it. */
    private static void pickBuilding(EditShippingAddressActivity edit, String building, String address) {
        // The click must start MapLocationActivity; receiveResult then sends result code 2002 with
        // the "map_address" extra into onActivityResult, as the map screen would.
        click(edit, R.id.app_tv_building);
        ShadowActivity.IntentForResult map = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MapLocationActivity.class.getName(), map.intent.getComponent().getClassName());
        ShippingInfo info = new ShippingInfo();
        info.setBuildingName(building);
        info.setAddress(address);
        shadowOf(edit).receiveResult(map.intent, 2002, new Intent().putExtra("map_address", info));
    }

    @Test
    public void addressListOpensRowsForEditingAndReloadsAfterwards() {
        // The stored user id is what the list sends as "uid".
        login("7");
        answer("/app/user/queryAddressListByUid.do", "[{\"id\":\"9\",\"name\":\"张三\",\"phone\":\"13800000000\","
                + "\"address\":\"北京市海淀区某大厦\",\"type\":\"1\"}]");
        ShippingAddressActivity list = launch(ShippingAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.app_rv_shipping_address);
        assertEquals("7", form("/app/user/queryAddressListByUid.do").get("uid"));
        // The answer arrives on another thread, so the test polls until the single row is shown.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("张三", text(rows.getChildAt(0), R.id.app_tv_connect_person));
        assertEquals("北京市海淀区某大厦", text(rows.getChildAt(0), R.id.app_tv_address));
        rows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(EditShippingAddressActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1001, edit.requestCode);
        assertEquals("9", ((ShippingInfo) edit.intent.getSerializableExtra("shipping_info")).getAddressId());

        answer("/app/user/queryAddressListByUid.do", "[]");
        // RESULT_OK for the edit request makes the list query again, and the empty answer clears
        // its rows.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitUntil(() -> rows.getChildCount() == 0);
        click(list, R.id.app_btn_add_shipping_address);
        edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(EditShippingAddressActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1001, edit.requestCode);
        assertFalse(edit.intent.hasExtra("shipping_info"));
    }

    @Test
    public void addEditAndDeleteAddress() {
        login("7");
        // "null" as data is a success with no payload.
        answer(ADD, "null");
        answer("/app/user/delAddressByAid.do", "null");
        EditShippingAddressActivity add = launch(EditShippingAddressActivity.class);
        // Launched without "shipping_info", so the screen is in add mode.
        assertEquals(View.GONE, add.findViewById(R.id.app_btn_delete_address).getVisibility());
        type(add, R.id.app_et_connect_person, "李四");
        type(add, R.id.app_et_connect_phone, "13912345678");
        pickBuilding(add, "某大厦", "北京市海淀区某路1号某大厦");
        assertEquals("某大厦", text(add.getWindow().getDecorView(), R.id.app_tv_building));
        type(add, R.id.app_et_address_remark, "5楼501");
        // The switch starts off here, so one click turns it on, which the save sends as type "1".
        click(add, R.id.app_switch_default_address);
        click(add, R.id.app_btn_save_address);
        Map<String, String> sent = form(ADD);
        assertEquals("李四", sent.get("name"));
        assertEquals("13912345678", sent.get("phone"));
        // The picked address followed by the remark: "北京市海淀区某路1号某大厦" plus "5楼501".
        assertEquals("北京市海淀区某路1号某大厦5楼501", sent.get("address"));
        assertEquals("1", sent.get("type"));
        assertEquals("7", sent.get("uid"));
        assertFalse(sent.containsKey("id"));
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // form() returns the first request to a path, so the earlier add request must be removed
        // before the edit is checked.
        requests.clear();
        Intent intent = new Intent(app, EditShippingAddressActivity.class).putExtra("shipping_info", existing());
        EditShippingAddressActivity edit = launch(EditShippingAddressActivity.class, intent);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.app_btn_delete_address).getVisibility());
        // Saving without any typing still sends id "9", because the form was filled from the
        // existing address.
        click(edit, R.id.app_btn_save_address);
        assertEquals("9", form(ADD).get("id"));
        waitUntil(edit::isFinishing);

        EditShippingAddressActivity delete = launch(EditShippingAddressActivity.class, intent);
        click(delete, R.id.app_btn_delete_address);
        assertEquals("9", form("/app/user/delAddressByAid.do").get("aid"));
        waitUntil(delete::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
    }

    @Test
    public void mapPickerReturnsTheClickedPlace() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MapLocationActivity map = launch(MapLocationActivity.class);
        RecyclerView places = map.findViewById(R.id.app_rv_location);
        // The test waits until the adapter holds 5 places and at least two rows are laid out,
        // since it uses row 1.
        waitUntil(() -> places.getAdapter().getItemCount() == 5 && places.getChildCount() > 1);
        View place = places.getChildAt(1);
        String title = text(place, R.id.app_tv_address_building);
        assertTrue(title.endsWith("大厦"));
        place.performClick();
        assertTrue(map.isFinishing());
        assertEquals(2002, shadowOf(map).getResultCode());
        ShippingInfo picked = (ShippingInfo) shadowOf(map).getResultIntent().getSerializableExtra("map_address");
        assertEquals(title, picked.getBuildingName());
        // The picked address is the detail text joined before the title: a detail "X" with the
        // title "某大厦" gives "X某大厦".
        assertEquals(text(place, R.id.app_tv_address_detail) + title, picked.getAddress());
    }

    /** After the user pans, a later fix of their own position keeps the panned place's list. */
    @Test
    public void mapKeepsThePannedPlacesWhenTheLocationUpdates() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MapLocationActivity map = launch(MapLocationActivity.class);
        RecyclerView places = map.findViewById(R.id.app_rv_location);
        MapView mapView = map.findViewById(R.id.app_map_view);
        waitUntil(() -> places.getChildCount() > 1);
        mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.2304, 121.4737), 18, 0, 0)));
        // Moving the camera alone is not enough; this ACTION_UP marks the end of the user's pan.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // A first row starting with "31.23" shows the list was rebuilt for the panned centre.
        waitUntil(() -> text(places.getChildAt(0), R.id.app_tv_address_building).startsWith("31.23"));
        // The fix is dated 5000 ms later so it arrives as a newer position; passTime then gives
        // the app time to react.
        here.setTime(here.getTime() + 5000);
        locations.simulateLocation(here);
        passTime(100);
        assertTrue(text(places.getChildAt(0), R.id.app_tv_address_building).startsWith("31.23"));
    }

    /** Answers that come after the screen is closed are dropped. */
    @Test
    public void answersAfterTheScreenClosedAreDropped() {
        login("7");
        answerLate("/app/user/queryAddressListByUid.do", "[]");
        ActivityController<ShippingAddressActivity> list = Robolectric.buildActivity(ShippingAddressActivity.class).setup();
        // Waits until the request has really been sent before the screen is destroyed.
        form("/app/user/queryAddressListByUid.do");
        list.pause().stop().destroy();
        // The 200 ms body arrives within this wait. Any error thrown while handling it is
        // collected by AppTest and fails the test in its @After check.
        passTime(1000);

        ActivityController<MapLocationActivity> map = Robolectric.buildActivity(MapLocationActivity.class).setup();
        // Calls the presenter directly and destroys the screen at once, so the answer has nobody
        // left to deliver to.
        map.get().getPresenter().getAddress(new LatLng(39.9087, 116.3975));
        map.pause().stop().destroy();
        idle();
    }

    /** Saves and gives the fields sent. */
    private Map<String, String> save(Activity a) {
        // Clearing first makes form() return this save's request, not an earlier one.
        requests.clear();
        click(a, R.id.app_btn_save_address);
        return form(ADD);
    }

    @Test
    public void addressRules() {
        login("7");
        EditShippingAddressActivity add = launch(EditShippingAddressActivity.class);
        // Each check alone stops the save: no address, then no contact, no phone, a malformed phone.
        type(add, R.id.app_et_connect_person, "李四");
        type(add, R.id.app_et_connect_phone, "13912345678");
        // Each entry is a list of field and value pairs applied before one save, and the changes
        // carry over. Entry 0 has no building picked; entry 1 blanks the person; entry 2 restores
        // the person and blanks the phone; entry 3 sets a phone whose second digit is 2.
        String[][] bad = {{}, {"person", ""}, {"person", "李四", "phone", ""}, {"phone", "12345678901"}};
        for (int i = 0; i < bad.length; i++) {
            if (i == 1) pickBuilding(add, "某大厦", "某路某大厦");
            for (int f = 0; f < bad[i].length; f += 2) {
                type(add, bad[i][f].equals("person") ? R.id.app_et_connect_person : R.id.app_et_connect_phone, bad[i][f + 1]);
            }
            ShadowToast.reset();
            passTime(5);
            click(add, R.id.app_btn_save_address);
            assertEquals("信息填写有误,请检查", toast());
        }
        // After the loop, the test waits long enough for a stray request to arrive, then checks
        // that no add request was ever made.
        passTime(300);
        assertNull(find(ADD));
        // Puts back a valid phone so that only the address part decides the next saves.
        type(add, R.id.app_et_connect_phone, "13912345678");
        // A picked building without a floor: nothing appended; a failed save keeps the screen and
        // a retry sends the address once.
        answerError(ADD, "保存失败");
        assertEquals("某路某大厦", save(add).get("address"));
        waitUntil(() -> "保存失败".equals(toast()));
        assertFalse(add.isFinishing());
        type(add, R.id.app_et_address_remark, "5楼");
        // The same address is sent on every save: the remark is appended once per request from the
        // stored parts, not onto the last result.
        assertEquals("某路某大厦5楼", save(add).get("address"));
        answer(ADD, "null");
        assertEquals("某路某大厦5楼", save(add).get("address"));
        waitUntil(add::isFinishing);

        // No building picked while editing: the floor is not appended; switch off gives type "0".
        EditShippingAddressActivity edit = launch(EditShippingAddressActivity.class,
                new Intent(app, EditShippingAddressActivity.class).putExtra("shipping_info", existing()));
        type(edit, R.id.app_et_address_remark, "5楼");
        // The existing address starts with the switch on, so this click turns it off.
        click(edit, R.id.app_switch_default_address);
        Map<String, String> sent = save(edit);
        assertEquals("北京市海淀区某大厦", sent.get("address"));
        assertEquals("0", sent.get("type"));
    }
}
