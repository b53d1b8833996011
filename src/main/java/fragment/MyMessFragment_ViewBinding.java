/*
 * Connects MyMessFragment's @BindView fields to its inflated layout. The constructor finds each of
 * the 13 ids in the source view and assigns the matching view to the field of the same name; Utils
 * throws if an id is missing or its view has the wrong type. unbind sets every one of those fields
 * and the stored target back to null.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound fragment until unbind clears it.
 */
public class MyMessFragment_ViewBinding<T extends MyMessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMymess = Utils.findRequiredViewAsType(source, R.id.rv_mymess, "field 'rvMymess'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_mymess_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.rbMessAll = Utils.findRequiredViewAsType(source, R.id.rb_mess_all, "field 'rbMessAll'", RadioButton.class);
    target.rbMessOrder = Utils.findRequiredViewAsType(source, R.id.rb_mess_order, "field 'rbMessOrder'", RadioButton.class);
    target.rbMessCompany = Utils.findRequiredViewAsType(source, R.id.rb_mess_company, "field 'rbMessCompany'", RadioButton.class);
    target.rbMessSystem = Utils.findRequiredViewAsType(source, R.id.rb_mess_system, "field 'rbMessSystem'", RadioButton.class);
    target.tvMessNull = Utils.findRequiredViewAsType(source, R.id.tv_mess_null, "field 'tvMessNull'", TextView.class);
    target.activityMyBaoXian = Utils.findRequiredViewAsType(source, R.id.activity_my_bao_xian, "field 'activityMyBaoXian'", LinearLayout.class);
    // viewMess is declared as a plain View, so it is looked up with no type check.
    target.viewMess = Utils.findRequiredView(source, R.id.view_mess, "field 'viewMess'");
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.imvSet = Utils.findRequiredViewAsType(source, R.id.imv_set, "field 'imvSet'", ImageView.class);
    target.tvLaySet = Utils.findRequiredViewAsType(source, R.id.tv_lay_set, "field 'tvLaySet'", LinearLayout.class);
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
  }

  /**
   * Nulls each bound view so that the fragment stops holding onto them.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMymess = null;
    target.mRefresh = null;
    target.rbMessAll = null;
    target.rbMessOrder = null;
    target.rbMessCompany = null;
    target.rbMessSystem = null;
    target.tvMessNull = null;
    target.activityMyBaoXian = null;
    target.viewMess = null;
    target.tvLayTitle = null;
    target.imvSet = null;
    target.tvLaySet = null;
    target.imvLayBack = null;

    this.target = null;
  }
}
