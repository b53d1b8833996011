package com.ixreren.worker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import utils.LocationInterface;
import utils.LocationUtils;
import utils.Params;

import static org.junit.Assert.assertNotNull;

/**
 * Area B tests' helpers: sign-in, a location fix, records, rows of lists, dialogs and pages.
 */
public abstract class HomeOrderTakingBase extends AppTestBase {

    /** The phone's location service answers the pending request (the AMap client gives no fix here). */
    protected void locationFix(double lat, double lng) {
        try {
            Field field = LocationUtils.class.getDeclaredField("locationInterface");
            field.setAccessible(true);
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            Params.lag = lat;
            Params.lng = lng;
            ((LocationInterface) field.get(LocationUtils.getInstance())).locationSuccess(fix);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitForRequests();
    }

    protected JsonObject order20014() {
        return record("orders", "orderId", "20014");
    }

    protected JsonObject record(String collection, String key, String value) {
        for (JsonObject record : server.data(collection)) {
            if (value.equals(record.get(key).getAsString())) {
                return record;
            }
        }
        throw new AssertionError("no " + key + " " + value + " in " + collection);
    }

    /** The next started screen of that class (others started before it are skipped). */
    protected Intent started(Class<?> type) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    protected static JsonObject quote(String orderId, String labourPrice) {
        JsonObject quote = new JsonObject();
        quote.addProperty("orderId", orderId);
        quote.addProperty("workerId", WORKER_ID);
        quote.addProperty("labourPrice", labourPrice);
        return quote;
    }

    /** Ticks the first reason of a reason dialog's grid. */
    protected static void pickFirst(Dialog dialog) {
        GridView grid = dialog.findViewById(R.id.gridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lay_top).performClick();
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    protected JsonObject account() {
        return server.data("accounts").get(0);
    }

    protected static Intent order(String orderId) {
        return new Intent().putExtra("orderId", orderId);
    }

    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough for all its rows. */
    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
    }

    /** Lays the pager out and finds view id (with that text, if given) on its attached pages. */
    protected static View onPage(ViewPager pages, int id, String text) {
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View view = pages.getChildAt(i).findViewById(id);
            if (view != null && (text == null || text.equals(((TextView) view).getText().toString()))) {
                return view;
            }
        }
        throw new AssertionError("not on the attached pages: " + text);
    }

    /** The view of the tab page shown. */
    protected static View shownPage(Activity page) {
        ViewPager pager = page.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The rows (made and bound by the adapter) that hold view id. */
    protected static List<View> rowsWith(RecyclerView list, int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row.findViewById(id) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Row position as the list's adapter makes and binds it. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of view id in each row. */
    protected static List<String> rowTexts(RecyclerView list, int id) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}
