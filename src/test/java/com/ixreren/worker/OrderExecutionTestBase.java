package com.ixreren.worker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import fragment.MyOrderDetailPicFragment;
import server.BackendStandIn;
import utils.LocationUtils;
import utils.Params;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the area C tests share: the seeded order 20001 of the signed-in engineer, its steps, and the
 * clicks, dialogs, popups and GPS fixes its screens need.
 */
public abstract class OrderExecutionTestBase extends AppTestBase {
    static final String ORDER = "20001";

    @After
    public void stopLocating() {
        LocationUtils.getInstance().stopLocalService();
    }

    @Before
    public void signedIn() {
        signIn();
    }

    static JsonObject order(BackendStandIn server) {
        for (JsonObject record : server.data("orderDetails")) {
            if (ORDER.equals(record.get("orderId").getAsString())) {
                return record;
            }
        }
        throw new AssertionError("no order " + ORDER);
    }

    /** Puts the stored order at step, with the visit booked (as submitYysmInfo.do leaves it). */
    void atStep(String step) {
        JsonObject order = order(server);
        order.addProperty("showButtonType", step);
        JsonObject info = new JsonObject();
        info.addProperty("yyTimeContent", "预约上门：12-18 09:00-10:00");
        info.addProperty("popContent", "如需改约，请联系派单人");
        info.addProperty("orderPrincipalTel", "13900000002");
        order.add("yysmTimeInfo", info);
    }

    /** Gives the stored order its parts logistics, one {code, name} pair a row. */
    void expressInfo(String[][] rows) {
        JsonArray express = new JsonArray();
        for (String[] row : rows) {
            JsonObject bean = new JsonObject();
            bean.addProperty("code", row[0]);
            bean.addProperty("name", row[1]);
            express.add(bean);
        }
        order(server).add("expressInfoList", express);
    }

    /** Stores an unreviewed picture of the first kind (mtz) on the order. */
    void storedPic(String fileId) {
        JsonObject pic = new JsonObject();
        pic.addProperty("orderId", ORDER);
        pic.addProperty("typeCode", "mtz");
        pic.addProperty("fileId", fileId);
        pic.addProperty("fileType", "image");
        pic.addProperty("status", "0");
        server.data("orderPics").add(pic);
    }

    MyOrderDetailNewActivity openOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailNewActivity.class);
        intent.putExtra("orderId", ORDER);
        return start(MyOrderDetailNewActivity.class, intent);
    }

    /** The view showing text under root, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing text in the newest showing dialog that has one. */
    static View inDialogs(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Clicks the button labelled text in the newest showing dialog that has one, then waits for the requests it makes. */
    void clickInDialog(String text) {
        inDialogs(text).performClick();
        waitForRequests();
    }

    /** Clicks the view with id in the newest showing dialog that has one. */
    void clickInDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View button = dialogs.get(i).isShowing() ? dialogs.get(i).getWindow().getDecorView().findViewById(id) : null;
            if (button != null) {
                button.performClick();
                waitForRequests();
                return;
            }
        }
        throw new AssertionError("no dialog view " + id);
    }

    /** Clicks the view with id in the latest popup window. */
    void clickInPopup(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        waitForRequests();
    }

    static long todayMidnight() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Lets the app locate: GPS on and the location permissions granted. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Gives the pending location request a GPS fix, then waits for what it sends. */
    void fixAt(double latitude, double longitude) {
        // the AMap client registers for GPS updates on its own thread, in real time, and takes
        // only fresh fixes (which it shifts to GCJ-02); its network fix fails here (no cells, no wifi)
        Params.lag = 0;
        for (int i = 0; i < 60 && Params.lag == 0; i++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager()).simulateLocation(location);
            settle();
        }
        waitForRequests();
    }

    /** Lets a second of app time and a little real time pass. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The detail's photo tab. */
    static Fragment picFragment(MyOrderDetailNewActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOrderDetailPicFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no photo tab");
    }

    /** The first view of type under root, or null. */
    static View findType(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks item position of the newest action sheet. */
    void pickInSheet(int position) {
        ListView sheet = (ListView) findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(null, position, position);
        waitForRequests();
    }
}
