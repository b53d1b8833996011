/*
 * Binds the order status fragment's widgets from an inflated layout into the fragment's fields,
 * and clears them again. The constructor looks up each view by resource id under the given root
 * view and writes it straight into the target. The fragment's fields therefore must be visible to
 * this package. unbind reverses that by nulling every field the constructor set. The instance
 * holds the target only from construction until the first unbind, and a second unbind is rejected.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class MyOrderDetailStatusFragment_ViewBinding<T extends MyOrderDetailStatusFragment> implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; it becomes null after unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup searches the source view tree, and a missing id or a
   * view of the wrong class throws at bind time rather than leaving a null field. The quoted field
   * name goes into that error message.
   */
  @UiThread
  public MyOrderDetailStatusFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imv_work_start = Utils.findRequiredViewAsType(source, R.id.imv_work_start, "field 'imv_work_start'", ImageView.class);
    target.imv_work_ing = Utils.findRequiredViewAsType(source, R.id.imv_work_ing, "field 'imv_work_ing'", ImageView.class);
    target.imv_work_beforeys = Utils.findRequiredViewAsType(source, R.id.imv_work_beforeys, "field 'imv_work_beforeys'", ImageView.class);
    target.imv_work_finished = Utils.findRequiredViewAsType(source, R.id.imv_work_finished, "field 'imv_work_finished'", ImageView.class);
    target.layout_myOrderStatus_before = Utils.findRequiredViewAsType(source, R.id.layout_myOrderStatus_before, "field 'layout_myOrderStatus_before'", LinearLayout.class);
    target.layout_before_work = Utils.findRequiredViewAsType(source, R.id.layout_before_work, "field 'layout_before_work'", LinearLayout.class);
    target.tv_before_work = Utils.findRequiredViewAsType(source, R.id.tv_before_work, "field 'tv_before_work'", TextView.class);
    target.tv_before_remark = Utils.findRequiredViewAsType(source, R.id.tv_before_remark, "field 'tv_before_remark'", TextView.class);
    target.rv_pic_list = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rv_pic_list'", RecyclerView.class);
    target.layout_sy = Utils.findRequiredViewAsType(source, R.id.layout_sy, "field 'layout_sy'", RelativeLayout.class);
    target.iv_ys = Utils.findRequiredViewAsType(source, R.id.iv_ys, "field 'iv_ys'", ImageView.class);
    target.tv_ys_title = Utils.findRequiredViewAsType(source, R.id.tv_ys_title, "field 'tv_ys_title'", TextView.class);
    target.tv_ys_content = Utils.findRequiredViewAsType(source, R.id.tv_ys_content, "field 'tv_ys_content'", TextView.class);
    target.layout_signIn = Utils.findRequiredViewAsType(source, R.id.layout_signIn, "field 'layout_signIn'", RelativeLayout.class);
    target.layout_begin_work = Utils.findRequiredViewAsType(source, R.id.layout_begin_work, "field 'layout_begin_work'", RelativeLayout.class);
    target.tv_start_work = Utils.findRequiredViewAsType(source, R.id.tv_start_work, "field 'tv_start_work'", TextView.class);
    target.tv_appoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tv_appoint'", TextView.class);
    target.re_work = Utils.findRequiredViewAsType(source, R.id.re_work, "field 're_work'", RelativeLayout.class);
    target.rl_appoint_date = Utils.findRequiredViewAsType(source, R.id.rl_appoint_date, "field 'rl_appoint_date'", RelativeLayout.class);
    target.tv_appoint_date = Utils.findRequiredViewAsType(source, R.id.tv_appoint_date, "field 'tv_appoint_date'", TextView.class);
    target.tv_work_num = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'tv_work_num'", TextView.class);
    // Bound as a plain View with no cast, under the View_top id rather than an id matching the
    // field name, so layout edits must keep View_top.
    target.viewPhone = Utils.findRequiredView(source, R.id.View_top, "field 'viewPhone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call sets this.target to null at its end, so a
    // repeat call fails here instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_work_start = null;
    target.imv_work_ing = null;
    target.imv_work_beforeys = null;
    target.imv_work_finished = null;
    target.layout_myOrderStatus_before = null;
    target.layout_before_work = null;
    target.tv_before_work = null;
    target.tv_before_remark = null;
    target.rv_pic_list = null;
    target.layout_sy = null;
    target.iv_ys = null;
    target.tv_ys_title = null;
    target.tv_ys_content = null;
    target.layout_signIn = null;
    target.layout_begin_work = null;
    target.tv_start_work = null;
    target.tv_appoint = null;
    target.re_work = null;
    target.rl_appoint_date = null;
    target.tv_appoint_date = null;
    target.tv_work_num = null;
    target.viewPhone = null;

    // Cleared last so the binding no longer keeps the fragment reachable, and so the guard above
    // trips on any later call.
    this.target = null;
  }
}
