package com.ixreren.worker;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixreren.worker.MyInsurance.MyInsuranceListActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * Area G jobs on MainActivity's tabs (G13 workbench, G14 my space), against the backend stand-in;
 * the shared helpers of the TeamMessagesSpace tests.
 */
public class TeamMessagesSpaceTest extends AppTestBase {

    static JsonObject record(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** Whether a visible TextView of the screen shows text. */
    static boolean shows(android.app.Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * signIn(), and the session key exchanged as the app's start does before any screen (screens
     * that each start an exchange race one another for the session).
     */
    static void signInWorker(AppTestBase test) {
        test.signIn();
        new utils.AESkeyUtils(org.robolectric.RuntimeEnvironment.getApplication(), null).getPublicKey(false);
        test.waitForRequests();
    }

    static MainActivity mainOnTab(AppTestBase test, int tab) {
        signInWorker(test);
        MainActivity main = test.start(MainActivity.class, new Intent());
        click(main, tab);
        test.waitForRequests();
        return main;
    }

    /** G13: the workbench tab shows the worker's orders of today; a row opens the order. */
    @Test
    public void g13_workbench() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.data("orders").add(record("orderId", "5001", "workerId", WORKER_ID, "markPage", "ddyy",
                "workStartTime", today + " 09:00", "address", "海淀区中关村1号"));
        server.data("orders").add(record("orderId", "5002", "workerId", "10002", "markPage", "ddyy",
                "workStartTime", today + " 08:00", "address", "别人的单"));
        MainActivity main = mainOnTab(this, R.id.rb_mymess);
        ViewGroup rows = main.findViewById(R.id.ll_paiqi);
        assertEquals(1, rows.getChildCount());
        assertEquals("海淀区中关村1号", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals("待预约", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent next = nextStarted();
        while (next != null && !MyOrderDetailNewActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertEquals("5001", next.getStringExtra("orderId"));
    }

    /** E7: the my-space tab's 保险列表 row opens the list of my policies. */
    @Test
    public void e7_policyListFromMySpace() {
        MainActivity main = mainOnTab(this, R.id.rb_mykongjian);
        while (nextStarted() != null) {
            // what the main screen opened before
        }
        click(main, R.id.ll_my_insurance_list);
        assertEquals(MyInsuranceListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** F12, G20: the my-space organisation row opens the organisation of the worker's team, and the join screen once he is in none. */
    @Test
    public void f12_organisationFromMySpace() {
        MainActivity main = mainOnTab(this, R.id.rb_mykongjian);
        while (nextStarted() != null) {
            // what the main screen opened before
        }
        click(main, R.id.ll_space_zuzhi);
        Intent organisation = nextStarted();
        assertEquals(CompanyMessActivity.class.getName(), organisation.getComponent().getClassName());
        assertEquals("ORG8801", organisation.getStringExtra("companyId"));
        server.data("teamMembers").removeIf(member -> WORKER_ID.equals(member.get("workerId").getAsString()));
        main = mainOnTab(this, R.id.rb_mykongjian);
        while (nextStarted() != null) {
            // what the main screen opened before
        }
        click(main, R.id.ll_space_zuzhi);
        assertEquals(ApplayForJoinActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** G14: the my-space tab shows the worker's name and stars, the average of his reviews (5 and 4). */
    @Test
    public void g14_mySpace() {
        MainActivity main = mainOnTab(this, R.id.rb_mykongjian);
        assertEquals("张师傅", text(main, R.id.tv_space_name));
        assertEquals("已认证", text(main, R.id.tv_auditStatus));
        assertEquals("4.5分", text(main, R.id.tv_space_points));
    }
}
