/*
 * Connects MyOrderFragment's view fields to the views in an inflated layout, and later disconnects
 * them. The constructor looks up each view by resource id inside source and assigns it, cast to
 * the declared widget type, to the matching field of the target. unbind then sets all those fields
 * back to null and drops the target. The two must be called in that order, and unbind works only
 * once per binding.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import views.NestRadioGroup;

/**
 * Generic over the fragment type, so one binding serves MyOrderFragment and its subclasses; the
 * fields it assigns directly must therefore be visible from this package.
 */
public class MyOrderFragment_ViewBinding<T extends MyOrderFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Runs on the UI thread, as annotated, because it reads and stores views.
   */
  @UiThread
  public MyOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the quoted description, when
    // the id is absent from source; a view of the wrong type fails the cast the same way. A layout
    // change that removes or retypes one of these views therefore breaks binding at construction
    // rather than later.
    target.rvMyorder = Utils.findRequiredViewAsType(source, R.id.rv_myorder, "field 'rvMyorder'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.liOrderAllarea = Utils.findRequiredViewAsType(source, R.id.li_order_allarea, "field 'liOrderAllarea'", LinearLayout.class);
    target.liOrderAlltype = Utils.findRequiredViewAsType(source, R.id.li_order_alltype, "field 'liOrderAlltype'", LinearLayout.class);
    target.liOrderMore = Utils.findRequiredViewAsType(source, R.id.li_order_more, "field 'liOrderMore'", LinearLayout.class);
    target.rb_djd = Utils.findRequiredViewAsType(source, R.id.rb_djd, "field 'rb_djd'", RadioButton.class);
    target.tv_djd_num = Utils.findRequiredViewAsType(source, R.id.tv_djd_num, "field 'tv_djd_num'", TextView.class);
    target.rb_dzp = Utils.findRequiredViewAsType(source, R.id.rb_dzp, "field 'rb_dzp'", RadioButton.class);
    target.tv_dzp_num = Utils.findRequiredViewAsType(source, R.id.tv_dzp_num, "field 'tv_dzp_num'", TextView.class);
    target.rb_wait_appoint = Utils.findRequiredViewAsType(source, R.id.rb_wait_appoint, "field 'rb_wait_appoint'", RadioButton.class);
    target.tv_ddyy_num = Utils.findRequiredViewAsType(source, R.id.tv_ddyy_num, "field 'tv_ddyy_num'", TextView.class);
    target.rb_wait_sign = Utils.findRequiredViewAsType(source, R.id.rb_wait_sign, "field 'rb_wait_sign'", RadioButton.class);
    target.tv_ddqd_num = Utils.findRequiredViewAsType(source, R.id.tv_ddqd_num, "field 'tv_ddqd_num'", TextView.class);
    target.rb_wait_finish = Utils.findRequiredViewAsType(source, R.id.rb_wait_finish, "field 'rb_wait_finish'", RadioButton.class);
    target.tv_ddwg_num = Utils.findRequiredViewAsType(source, R.id.tv_ddwg_num, "field 'tv_ddwg_num'", TextView.class);
    target.rb_wait_ys = Utils.findRequiredViewAsType(source, R.id.rb_wait_ys, "field 'rb_wait_ys'", RadioButton.class);
    target.tv_ddys_num = Utils.findRequiredViewAsType(source, R.id.tv_ddys_num, "field 'tv_ddys_num'", TextView.class);
    target.layout_error_order = Utils.findRequiredViewAsType(source, R.id.layout_error_order, "field 'layout_error_order'", RelativeLayout.class);
    target.rg_my_order_check = Utils.findRequiredViewAsType(source, R.id.rg_my_order_check, "field 'rg_my_order_check'", NestRadioGroup.class);
    // tvOrderNull is bound as a ScrollView, so the layout element with this id must stay a
    // ScrollView or a subclass of it.
    target.tvOrderNull = Utils.findRequiredViewAsType(source, R.id.tv_order_null, "field 'tvOrderNull'", ScrollView.class);
    target.tvOrderAllarea = Utils.findRequiredViewAsType(source, R.id.tv_order_allarea, "field 'tvOrderAllarea'", TextView.class);
    target.tvOrderAlltype = Utils.findRequiredViewAsType(source, R.id.tv_order_alltype, "field 'tvOrderAlltype'", TextView.class);
    target.dzp_layout = Utils.findRequiredViewAsType(source, R.id.dzp_layout, "field 'dzp_layout'", RelativeLayout.class);
    target.dzp_image_layout = Utils.findRequiredViewAsType(source, R.id.dzp_image_layout, "field 'dzp_image_layout'", ImageView.class);
  }

  /**
   * CallSuper means a subclass binding that overrides unbind must call this method, so that the
   * fields declared here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references to the old view hierarchy, so that
    // hierarchy is not kept alive through them.
    target.rvMyorder = null;
    target.mRefresh = null;
    target.liOrderAllarea = null;
    target.liOrderAlltype = null;
    target.liOrderMore = null;
    target.rb_djd = null;
    target.tv_djd_num = null;
    target.rb_dzp = null;
    target.tv_dzp_num = null;
    target.rb_wait_appoint = null;
    target.tv_ddyy_num = null;
    target.rb_wait_sign = null;
    target.tv_ddqd_num = null;
    target.rb_wait_finish = null;
    target.tv_ddwg_num = null;
    target.rb_wait_ys = null;
    target.tv_ddys_num = null;
    target.layout_error_order = null;
    target.rg_my_order_check = null;
    target.tvOrderNull = null;
    target.tvOrderAllarea = null;
    target.tvOrderAlltype = null;
    target.dzp_layout = null;
    target.dzp_image_layout = null;

    // Cleared last, after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
