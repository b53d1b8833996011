package com.ixreren.worker;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.ixreren.worker.order.EditSignTimeOutReasonActivity;
import com.ixreren.worker.order.MyOrderListActivity;
import com.ixreren.worker.order.OrderListPageActivity;
import com.ixreren.worker.orderMap.OrderMapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import demon.ProvinceListM;
import fragment.OrderListFragment;
import server.ApiError;
import server.BackendStandIn;
import server.Op;
import utils.Params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area B: the main tabs, home, waiting orders and order lists, the map, navigation, reject notes.
 */
public class HomeOrderTakingTest extends HomeOrderTakingBase {

    /** B1: the start-up ads pop up over home one after another; tapping one opens its page and is counted; 附近 opens the map. */
    @Test
    public void b1_startUpAdAndShortcut() {
        signIn();
        JsonObject ad = new JsonObject();
        ad.addProperty("adId", "30031");
        ad.addProperty("adTitle", "接单奖励活动");
        ad.addProperty("adPicUrl", "http://files.example/ad/30031.png");
        ad.addProperty("adJumpUrl", "http://files.example/ad/30031.html");
        ad.addProperty("adContent", "完成10单奖励100元");
        ad.addProperty("jumpType", "5");
        ad.addProperty("allowClose", "1");
        server.data("homePopups").add(ad);
        MainActivity main = start(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.imv_pic).performClick();
        waitForRequests();
        assertEquals("http://files.example/ad/30021.html", started(WebViewActivity.class).getBundleExtra("bundle").getString("url"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.imv_pic).performClick();
        waitForRequests();
        assertEquals("完成10单奖励100元", started(TextPageActivity.class).getStringExtra("content"));
        assertEquals("13", record("visits", "ad_id", "30031").get("bus_type").getAsString());

        click(main, R.id.near_qd);
        started(NearByOrderActivity.class);
    }

    /** B1/B2/B5: the home tab shows the caller's order counts and notices; 待接单 lists the open orders. */
    @Test
    public void b2_homeDashboardAndWaitingOrdersTab() {
        signIn();
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals("上海市", text(main, R.id.tv_location_city));
        assertEquals("2", text(main, R.id.num_dqr));
        assertEquals(View.VISIBLE, main.findViewById(R.id.num_dyy).getVisibility());
        assertEquals("4", text(main, R.id.num_dqd));
        RecyclerView news = main.findViewById(R.id.rv_myhome);
        assertEquals(news.getAdapter().getItemCount(), news.getChildCount());     // every row has room
        assertEquals("平台服务规则更新公告", rowTexts(news, R.id.tv_title_item_home).get(0));
        row(news, 0).performClick();
        waitForRequests();
        assertEquals("平台服务规则更新公告", started(TextPageActivity.class).getStringExtra("title"));
        assertEquals("1", record("homeInformation", "adId", "30011").get("visitTimes").getAsString());

        click(main, R.id.rb_myorder);
        waitForRequests();
        locationFix(31.23, 121.47);
        RecyclerView list = main.findViewById(R.id.rv_waitOrder);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("(静安门店)", rowTexts(list, R.id.tv_store_name).get(0));
        assertEquals("待报名", rowTexts(list, R.id.tv_bottom_content).get(0));
        row(list, 0).findViewById(R.id.item_layout).performClick();
        assertEquals("20011", started(WaitOrderDetailsActivity.class).getStringExtra("orderId"));
        row(list, 2).findViewById(R.id.item_layout).performClick();
        waitForRequests();
        assertEquals("该订单正在核价，暂不能报名", dialogText(R.id.tv_content));
    }

    /** B2: a home refresh that brings no adverts any more hides the banner, and its pages stop turning. */
    @Test
    public void b2_homeBannerGoesWithTheAdverts() {
        signIn();
        for (String id : new String[]{"30002", "30003"}) {
            JsonObject ad = new JsonObject();
            ad.addProperty("adId", id);
            ad.addProperty("adPicUrl", "http://files.example/ad/" + id + ".png");
            ad.addProperty("adJumpUrl", "http://files.example/ad/" + id + ".html");
            ad.addProperty("jumpType", "1");
            server.data("homeAdverts").add(ad);
        }
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.xbanner).getVisibility());
        server.data("homeAdverts").clear();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof fragment.FristPageFragment) {
                ((fragment.FristPageFragment) f).onRefresh();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, main.findViewById(R.id.xbanner).getVisibility());
    }

    /** B3: sharing an ad page gets its card from the server; WeChat is absent here, so the share fails. */
    @Test
    public void b3_shareAdPage() {
        signIn();
        AdPicHomeJumpActivity page = start(AdPicHomeJumpActivity.class, new Intent().putExtra("jumpUrl", "http://files.example/ad/30001.html")
                .putExtra("jumpTitle", "冬季空调保养指南").putExtra("showShare", "1"));
        click(page, R.id.nav_text_right1);
        waitForRequests();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.lay_weixin).performClick();
        assertEquals(" 分享失败啦", lastToast());
    }

    /** B4: 待预约 on home checks the profile and opens the list of the caller's orders in that state. */
    @Test
    public void b4_myOrdersByStatus() {
        signIn();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tv_dyy);
        waitForRequests();
        Intent open = started(OrderListPageActivity.class);
        assertEquals("1", open.getStringExtra("type"));
        OrderListPageActivity page = start(OrderListPageActivity.class, open);
        RecyclerView list = shownPage(page).findViewById(R.id.rv_myorder);
        assertEquals(Arrays.asList("空调维修"), rowTexts(list, R.id.tv_waitOrder_type_name));
        View confirm = page.findViewById(R.id.tv_confirm);
        assertFalse(confirm.isShown());     // the filter opens on 筛选 and closes on 确定
        click(page, R.id.tv_select);
        waitForRequests();
        assertTrue(confirm.isShown());
        GridView brands = page.findViewById(R.id.gv_pingpai);
        View brand = brands.getChildAt(0).findViewById(R.id.tv_select_name);
        Drawable plain = brand.getBackground().getCurrent();
        brands.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(brand.isSelected());
        assertNotSame(plain, brand.getBackground().getCurrent());     // a chosen brand looks chosen
        click(page, R.id.tv_confirm);
        assertFalse(confirm.isShown());
    }

    /** B5: the area panel (全国, then province, city, district) narrows the open orders to one district. */
    @Test
    public void b5_areaFilter() {
        signIn();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.rb_myorder);
        waitForRequests();
        locationFix(31.23, 121.47);
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment) {
                tab = fragment.getView();
            }
        }
        tab.findViewById(R.id.layout_waitOrder_select).performClick();
        waitForRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView areas = tab.findViewById(R.id.lv_area);
        assertTrue(areas.getGlobalVisibleRect(new Rect()));     // the panel opens over the list, on screen
        assertEquals("全国", ((ProvinceListM.AreaBean) areas.getAdapter().getItem(0)).getAreaName());
        pick(areas, "上海市");
        pick(areas, "上海市");
        pick(areas, "静安区");
        tab.findViewById(R.id.tv_confirm).performClick();
        waitForRequests();
        RecyclerView list = tab.findViewById(R.id.rv_waitOrder);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("(静安门店)", rowTexts(list, R.id.tv_store_name).get(0));
    }

    /** The open-orders tab, signed in, with nine copies of order 20012 added: two pages of orders. */
    private MainActivity openOrdersOfTwoPages() {
        signIn();
        for (int i = 0; i < 9; i++) {
            JsonObject copy = record("orders", "orderId", "20012").deepCopy();
            copy.addProperty("orderId", "2990" + i);
            server.data("orders").add(copy);
        }
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.rb_myorder);
        waitForRequests();
        locationFix(31.23, 121.47);
        return main;
    }

    /** B5: after pulling up a second page, a reload (sent when an order is taken or quoted) starts again at page 1, with no row twice. */
    @Test
    public void b5_reloadAfterSecondPage() {
        MainActivity main = openOrdersOfTwoPages();
        RecyclerView list = main.findViewById(R.id.rv_waitOrder);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(main.findViewById(R.id.rl_myorder_refresh), list);
        assertEquals(12, list.getAdapter().getItemCount());
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(OrderListFragment.WAIT_ORDER_ACTION).putExtra("toIndex", 1));
        waitForRequests();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** B5: a pull-up on the open orders that failed gives its page back, so the next one loads that page. */
    @Test
    public void b5_openOrdersLoadAFailedPageOnTheNextPullUp() throws ReflectiveOperationException {
        MainActivity main = openOrdersOfTwoPages();
        RecyclerView list = main.findViewById(R.id.rv_waitOrder);
        assertEquals(10, list.getAdapter().getItemCount());
        refuseNext("waitOrder/dqd_orderList.do");
        pullUp(main.findViewById(R.id.rl_myorder_refresh), list);
        pullUp(main.findViewById(R.id.rl_myorder_refresh), list);
        assertEquals(12, list.getAdapter().getItemCount());
        loginPrompt().findViewById(R.id.tv_cancel).performClick();    // the failure's login prompt
    }

    /** The stand-in refuses the next call to path as it does an unknown number (its open-order list answers anyone). */
    @SuppressWarnings("unchecked")
    private void refuseNext(String path) throws ReflectiveOperationException {
        Field field = BackendStandIn.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, Op> routes = (Map<String, Op>) field.get(server);
        Op op = routes.get(path);
        routes.put(path, call -> {
            routes.put(path, op);
            throw new ApiError(ApiError.NOT_SIGNED_IN, "请先登录");
        });
    }

    private void pick(ListView areas, String name) {
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            if (name.equals(((ProvinceListM.AreaBean) areas.getAdapter().getItem(i)).getAreaName())) {
                areas.performItemClick(null, i, i);
                waitForRequests();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** B6: near open orders the map shows their markers (no notice), a tap on one opens its order; far from any, 当前城市暂无待抢订单. */
    @Test
    public void b6_nearbyOrdersMap() {
        Params.lag = 31.23;
        Params.lng = 121.47;
        NearByOrderActivity map = start(NearByOrderActivity.class, new Intent());
        assertNull(lastToast());
        ArrayList<View> marker = new ArrayList<>();
        map.findViewById(R.id.route_map).findViewsWithText(marker, "20011", View.FIND_VIEWS_WITH_TEXT);
        marker.get(0).performClick();
        Intent detail = nextStarted();
        assertEquals(WaitOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20011", detail.getStringExtra("orderId"));
        Params.lag = 39.9;
        Params.lng = 116.4;
        start(NearByOrderActivity.class, new Intent());
        assertEquals("当前城市暂无待抢订单", lastToast());
    }

    /** B7: a waiting order's detail; its number can be copied; an order already taken is refused. */
    @Test
    public void b7_waitingOrderDetail() {
        signIn();
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20011"));
        assertEquals("订单号：20011", text(detail, R.id.tv_waitOrder_orderId));
        assertEquals("店铺名称：静安门店", text(detail, R.id.tv_waitOrder_store_name));
        assertFalse(detail.findViewById(R.id.iv_notice).isShown());  // the acceptance agreement is for orders given to the worker
        click(detail, R.id.iv_copy_orderId);
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("20011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        start(WaitOrderDetailsActivity.class, order("20001"));
        assertEquals("订单已被接走", lastToast());
    }

    /** B13: from a waiting order to its site on the map; 导航 needs the AMap app (absent here). */
    @Test
    public void b13_navigateToSite() {
        signIn();
        WaitOrderDetailsActivity detail = start(WaitOrderDetailsActivity.class, order("20011"));
        click(detail, R.id.tv_daohang);
        Intent open = started(DaoHangActivity.class);
        assertEquals("31.22900", open.getStringExtra("Latitude"));
        DaoHangActivity map = start(DaoHangActivity.class, open);
        assertEquals("上海市静安区南京西路100号", text(map, R.id.tv_address_content));
        click(map, R.id.tv_daohang);
        assertEquals("导航功能需安装高德地图App才能使用，请前往应用市场下载高德APP", lastToast());
    }

    /** B17: the completed-orders list (type "6") shows the caller's finished orders; a search narrows it. */
    @Test
    public void b17_completedOrdersWithSearch() {
        signIn();
        MyOrderListActivity page = start(MyOrderListActivity.class, new Intent().putExtra("type", "6"));
        assertFalse(page.findViewById(R.id.tv_confirm).isShown());     // the filter opens only on 筛选
        locationFix(30.2, 120.2);
        RecyclerView list = page.findViewById(R.id.rv_myorder);
        assertEquals(Arrays.asList("招牌维修"), rowTexts(list, R.id.tv_waitOrder_type_name));
        type(page, R.id.et_search, "不存在的门店");
        click(page, R.id.iv_search);
        waitForRequests();
        assertTrue(rowTexts(list, R.id.tv_waitOrder_type_name).isEmpty());
    }

    /** B17: a pull-up on the completed-orders list that failed gives its page back, so the next one loads that page. */
    @Test
    public void b17_completedOrdersLoadAFailedPageOnTheNextPullUp() {
        signIn();
        for (int i = 0; i < 14; i++) {
            JsonObject copy = record("orders", "orderId", "20015").deepCopy();
            copy.addProperty("orderId", String.valueOf(29100 + i));
            server.data("orders").add(copy);
        }
        MyOrderListActivity page = start(MyOrderListActivity.class, new Intent().putExtra("type", "6"));
        locationFix(30.2, 120.2);
        RecyclerView list = page.findViewById(R.id.rv_myorder);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUpRefusedThenAgain(() -> pullUp(page.findViewById(R.id.rl_myorder_refresh), list));
        assertEquals(15, list.getAdapter().getItemCount());
    }

    /** B18: the rejection notes of an order are listed. */
    @Test
    public void b18_rejectReasons() {
        signIn();
        BackReasonActivity reasons = start(BackReasonActivity.class, order("20001"));
        assertEquals(Arrays.asList("原因：预约时间不合适"), rowTexts(reasons.findViewById(R.id.rv_backreason), R.id.tv_reason));
    }

    /** B18: 上传 on the map of a sign-in too far from the shop uploads the map's picture and goes on to the shop photos with it. */
    @Test
    public void b18_signInErrorMapUpload() {
        signIn();
        OrderMapActivity map = start(OrderMapActivity.class, order("20021").putExtra("lat", "31.2290").putExtra("lon", "121.4760"));
        click(map, R.id.btn_upload);
        waitForUpload();
        Intent shop = nextStarted();
        assertEquals(AddShopAddressActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("20021", shop.getStringExtra("orderId"));
        assertEquals(server.data("ossFiles").get(0).get("fileId").getAsString(), shop.getStringExtra("picId"));
    }

    /** B18: the reason for a missed sign-in: one must be picked, "其他" needs text; it is stored. */
    @Test
    public void b18_signInTimeoutReason() {
        signIn();
        EditSignTimeOutReasonActivity edit = start(EditSignTimeOutReasonActivity.class, order("20001"));
        click(edit, R.id.btn_submit);
        assertEquals("请选择未签到原因", lastToast());
        ListView options = edit.findViewById(R.id.lv_options);
        options.performItemClick(null, 2, 2);
        click(edit, R.id.btn_submit);
        assertEquals("请填写原因", lastToast());
        type(edit, R.id.et_other, "暴雨封路");
        click(edit, R.id.btn_submit);
        waitForRequests();
        assertEquals("操作成功", lastToast());
        JsonObject reason = server.data("signInTimeoutReasons").get(0);
        assertEquals("99", reason.get("causeCode").getAsString());
        assertEquals("暴雨封路", reason.get("remarks").getAsString());
    }
}
