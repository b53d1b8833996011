/*
 * Robolectric tests of the worker app's message screens: the message centre list, bulk delete in
 * edit mode, fund and system message details, an older push-message screen and the group-chat
 * invitation screen. seed signs in and adds three messages to the server's data before each test,
 * and each test then starts an activity, acts through views or synthetic touch events, waits for
 * requests and checks rows, toasts, started intents or the stored records. Stored records are read
 * back by position, so the assertions depend on the order in which records sit in each collection.
 */
package com.ixreren.worker;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ixreren.worker.msg.FundMsgDetailActivity;
import com.ixreren.worker.msg.MessageListActivity;
import com.ixreren.worker.msg.MsgListFragment;
import com.ixreren.worker.msg.SystemMessageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.ixreren.worker.TeamMessagesSpaceTest.record;
import static org.junit.Assert.assertEquals;

/**
 * Area G message jobs (G23-G25): the message centre, bulk actions, one message.
 */
public class TeamMessagesSpaceMessagesTest extends AppTestBase {

    @Before
    public void seed() {
        // Sign-in comes first so that WORKER_ID is the worker the screens load for; m1 is unread,
        // m2 read, and m3 belongs to worker 10002, which g24 expects to survive a delete of
        // everything the signed-in worker can see.
        TeamMessagesSpaceTest.signInWorker(this);
        server.data("messages").add(record("workerId", WORKER_ID, "id", "m1", "type", "10", "title", "新订单",
                "content", "您有新订单", "contentType", "text", "createTime", "2026-12-01 10:00", "readFlag", "0", "targetId", "8001"));
        server.data("messages").add(record("workerId", WORKER_ID, "id", "m2", "type", "10", "title", "订单完成",
                "content", "订单已完成", "contentType", "text", "createTime", "2026-11-30 10:00", "readFlag", "1", "targetId", "8002"));
        server.data("messages").add(record("workerId", "10002", "id", "m3", "type", "10", "title", "别人的",
                "content", "x", "contentType", "text", "createTime", "2026-12-02 10:00", "readFlag", "0", "targetId", "8003"));
    }

    /**
     * Returns the root view of the first visible MsgListFragment; an attached but hidden list
     * fragment is skipped, and with none visible the test fails with an AssertionError rather than
     * a null view.
     */
    private static View fragmentView(MessageListActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgListFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no message list");
    }

    /** A tap on row position of a RecyclerView, as a finger gives it. */
    static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so the position must be
        // on screen or the next line throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch point is the row's centre in the list's coordinates; a row at left 0 with
        // width 480 gives x = 240.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share the current uptime as down time, and the up event comes 50 ms later,
        // well inside the long-press timeout, so the list sees a plain tap.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** G23: the order tab lists the worker's order messages; one tapped is marked read and opens its order. */
    @Test
    public void g23_messageCentre() {
        MessageListActivity centre = start(MessageListActivity.class, new Intent());
        RecyclerView list = fragmentView(centre).findViewById(R.id.rv_list);
        // Three rows are expected on the default tab.
        assertEquals(3, list.getAdapter().getItemCount());
        tap(list, 0);
        // The wait lets the mark-read request reach the server before readFlag is checked below.
        waitForRequests();
        Intent order = nextStarted();
        assertEquals(MyOrderDetailNewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20001", order.getStringExtra("orderId"));
        // The first stored message must now read 1.
        assertEquals("1", server.data("messages").get(0).get("readFlag").getAsString());
    }

    /** G24: in edit mode nothing chosen is refused; all chosen and confirmed are deleted and leave the list. */
    @Test
    public void g24_bulkDelete() {
        MessageListActivity centre = start(MessageListActivity.class, new Intent());
        // The right-hand title-bar text switches the list into edit mode, where tv_delete and
        // ll_allCheck act.
        click(centre, R.id.nav_text_right1);
        View page = fragmentView(centre);
        // Deleting with nothing chosen only shows a toast and opens no dialog.
        page.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择消息", lastToast());
        // Checking all and deleting again opens the confirm dialog, whose confirm button sends the
        // delete.
        page.findViewById(R.id.ll_allCheck).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitForRequests();
        assertEquals("操作成功", lastToast());
        assertTrue(TeamMessagesSpaceTest.shows(page.findViewById(R.id.rv_list), "暂无消息"));
        // The ids still stored are joined with a space after each, so the expected string ends in
        // a space; m1 and m2 must be gone while m3 of the other worker remains.
        StringBuilder left = new StringBuilder();
        for (JsonObject message : server.data("messages")) {
            left.append(message.get("id").getAsString()).append(' ');
        }
        assertEquals("7102 7103 7104 7105 m3 ", left.toString());
    }

    /** G25: a fund message shows its amount and time, as its income and deal record have them, status and lines; a system message its text. */
    @Test
    public void g25_readOneMessage() {
        // m5 is type 30 and carries no targetId, unlike the seeded messages.
        server.data("messages").add(record("workerId", WORKER_ID, "id", "m5", "type", "30", "title", "系统维护",
                "content", "今晚维护", "contentType", "text", "createTime", "2026-12-01 08:00", "readFlag", "0"));

        FundMsgDetailActivity detail = start(FundMsgDetailActivity.class, new Intent().putExtra("id", "7102"));
        // The expected amount is read from the first stored income instead of a literal, so the
        // check follows whatever the server data seeds.
        assertEquals(server.data("incomes").get(0).get("amount").getAsString(), text(detail, R.id.tv_amount));
        assertTrue(TeamMessagesSpaceTest.shows(detail, server.data("dealRecords").get(0).get("dealTime").getAsString()));
        assertTrue(TeamMessagesSpaceTest.shows(detail, "已到账"));
        assertTrue(TeamMessagesSpaceTest.shows(detail, "账户余额"));
        // The system detail is looked up by the id m5 added above; the type extra is only the
        // label passed to the screen.
        SystemMessageDetailActivity system = start(SystemMessageDetailActivity.class,
                new Intent().putExtra("id", "m5").putExtra("type", "系统消息"));
        assertTrue(TeamMessagesSpaceTest.shows(system, "今晚维护"));
    }

    /**
     * Local wrapper, since only assertEquals is statically imported in this class.
     */
    private static void assertTrue(boolean b) {
        org.junit.Assert.assertTrue(b);
    }

    /** G26: an old system message (type 33) opened by its list id shows its title and text and is marked read. */
    @Test
    public void g26_oldSystemMessage() {
        // p1 is an unread push message with type code 33; the screen finds it by messageListId.
        server.data("pushMessages").add(record("workerId", WORKER_ID, "messageListId", "p1", "title", "平台公告",
                "content", "春节期间正常接单", "sendTime", "2026-12-01 08:00", "messageTypeCode", "33", "readStatus", "0"));
        // The extras pass that type code and id p1, matching the record above.
        com.ixreren.worker.message.SystemMessageActivity old = start(com.ixreren.worker.message.SystemMessageActivity.class,
                new Intent().putExtra("MessageType", "33").putExtra("messageId", "p1"));
        assertEquals("平台公告", text(old, R.id.tv_title));
        assertEquals("春节期间正常接单", text(old, R.id.tv_content));
        // Opening the message must turn its readStatus from 0 to 1.
        assertEquals("1", server.data("pushMessages").get(0).get("readStatus").getAsString());
    }

    /** G27: the group-chat invitation lists the group's members and marks an external worker. */
    @Test
    public void g27_groupChatInvitation() {
        ChatJoinActivity join = start(ChatJoinActivity.class,
                new Intent().putExtra("orderId", "20001").putExtra("groupId", 7001L));
        GridView members = (GridView) join.findViewById(R.id.chat_detail_group_gv);
        assertEquals(2, members.getAdapter().getCount());
        // The screen itself stores the preference read here, with the value 1.
        assertEquals("1", utils.PreferencesUtils.getString(join, "isExternalWorker"));
    }
}
