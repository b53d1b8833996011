/*
 * Binds the order-list activity's views to its fields and routes clicks from four views to the
 * activity's onClick. The constructor looks up each view in the source hierarchy by resource id
 * and stores it on the target; a missing id or a view of the wrong class throws at once, with the
 * field name in the message. The four clickable views are kept in fields of this class so that
 * unbind can detach their listeners later. unbind must be called once after construction: it nulls
 * every bound field, removes the listeners and then clears target, so a second call throws
 * IllegalStateException.
 */
package com.ixreren.worker.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import views.MyGridView;
import views.MyListView;

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
    /**
     * The activity that receives the views; unbind sets it to null, and that null is how a later
     * unbind detects that the bindings are already cleared.
     */
    protected T target;

    /**
     * Each of these four fields holds one view that was given a click listener in the constructor,
     * so unbind can remove that listener again.
     */
    private View view2131756093;
    private View view2131756091;
    private View view2131756098;
    private View view2131755835;

    @UiThread
    public MyOrderListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // viewPhone, bg_view and piliang_line are bound as plain View with no type check; every
        // other field is cast to its declared class, so a layout element of another class fails
        // here rather than at first use.
        target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
        target.tv_order_gps_notice = Utils.findRequiredViewAsType(source, R.id.tv_order_gps_notice, "field 'tv_order_gps_notice'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_et_del = Utils.findRequiredViewAsType(source, R.id.iv_et_del, "field 'iv_et_del'", ImageView.class);
        target.imv_lay_back = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imv_lay_back'", ImageView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
        target.rvMyorder = Utils.findRequiredViewAsType(source, R.id.rv_myorder, "field 'rvMyorder'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        // tvOrderNull is bound as a ScrollView, so its element in the layout must be a ScrollView
        // or this cast throws.
        target.tvOrderNull = Utils.findRequiredViewAsType(source, R.id.tv_order_null, "field 'tvOrderNull'", ScrollView.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        target.bg_view = Utils.findRequiredView(source, R.id.bg_view, "field 'bg_view'");
        target.gv_pingpai = Utils.findRequiredViewAsType(source, R.id.gv_pingpai, "field 'gv_pingpai'", MyGridView.class);
        target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", MyListView.class);
        target.select_all = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", TextView.class);
        // tv_pilang_caozuo is both a field and a click source: the view is found once, then cast
        // for the field and also wired to onClick, and the message names both uses.
        View view = Utils.findRequiredView(source, R.id.tv_pilang_caozuo, "field 'tv_pilang_caozuo' and method 'onClick'");
        target.tv_pilang_caozuo = Utils.castView(view, R.id.tv_pilang_caozuo, "field 'tv_pilang_caozuo'", TextView.class);
        view2131756093 = view;
        // The debouncing listener ignores a click that arrives right after another accepted one,
        // so a double tap reaches onClick once; each listener passes the clicked view so onClick
        // can tell the four apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.piliang_layout = Utils.findRequiredViewAsType(source, R.id.piliang_layout, "field 'piliang_layout'", LinearLayout.class);
        target.piliang_line = Utils.findRequiredView(source, R.id.piliang_line, "field 'piliang_line'");
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
        target.tvOrderYjNum = Utils.findRequiredViewAsType(source, R.id.tv_orderYjNum, "field 'tvOrderYjNum'", TextView.class);
        target.llDqrorderNum = Utils.findRequiredViewAsType(source, R.id.ll_dqrorderNum, "field 'llDqrorderNum'", LinearLayout.class);
        // tv_check_all, tv_reset and tv_confirm have no field on the activity; they are bound only
        // for their clicks, so this class holds the only reference to each of them.
        view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onClick'");
        view2131756091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        view2131756098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view2131755835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from keeping the old view tree reachable after
        // unbind.
        target.viewPhone = null;
        target.tv_order_gps_notice = null;
        target.et_search = null;
        target.iv_search = null;
        target.iv_et_del = null;
        target.imv_lay_back = null;
        target.tv_select = null;
        target.rvMyorder = null;
        target.mRefresh = null;
        target.tvOrderNull = null;
        target.ll_select = null;
        target.bg_view = null;
        target.gv_pingpai = null;
        target.lv_city = null;
        target.select_all = null;
        target.tv_pilang_caozuo = null;
        target.piliang_layout = null;
        target.piliang_line = null;
        target.tvOrderNum = null;
        target.tvOrderYjNum = null;
        target.llDqrorderNum = null;

        // Removing the listeners matters because each anonymous listener captures target, which
        // would otherwise keep the activity reachable from these views.
        view2131756093.setOnClickListener(null);
        view2131756093 = null;
        view2131756091.setOnClickListener(null);
        view2131756091 = null;
        view2131756098.setOnClickListener(null);
        view2131756098 = null;
        view2131755835.setOnClickListener(null);
        view2131755835 = null;

        // Cleared last, so the guard above trips only after a complete unbind.
        this.target = null;
    }
}
