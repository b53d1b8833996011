/*
 * Connects each annotated field of AccountCapitalFragment to its view, and clears those references
 * again. The constructor looks up every id in the inflated view and writes the fragment's
 * package-visible fields directly. unbind sets all of them back to null and then drops the target.
 * One instance serves one bind and can be unbound once.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * T accepts the fragment or any subclass of it as the object whose fields get assigned.
 */
public class AccountCapitalFragment_ViewBinding<T extends AccountCapitalFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public AccountCapitalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every id assigned here must be present in the layout the fragment inflated, otherwise
    // binding fails in onCreateView before init runs.
    target.ll_integral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    target.tv_integral_value = Utils.findRequiredViewAsType(source, R.id.tv_integral_value, "field 'tv_integral_value'", TextView.class);
    target.tv_daishoukuan = Utils.findRequiredViewAsType(source, R.id.tv_daishoukuan, "field 'tv_daishoukuan'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_total_income'", TextView.class);
    target.tv_draft_payable = Utils.findRequiredViewAsType(source, R.id.tv_draft_payable, "field 'tv_draft_payable'", TextView.class);
    target.tv_deposit_lock = Utils.findRequiredViewAsType(source, R.id.tv_deposit_lock, "field 'tv_deposit_lock'", TextView.class);
    target.tvAccountTixian = Utils.findRequiredViewAsType(source, R.id.tv_account_tixian, "field 'tvAccountTixian'", TextView.class);
    target.llAccountZhaq = Utils.findRequiredViewAsType(source, R.id.ll_account_zhaq, "field 'llAccountZhaq'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
    target.ll_ya_jin = Utils.findRequiredViewAsType(source, R.id.ll_ya_jin, "field 'll_ya_jin'", LinearLayout.class);
    target.tv_baoZj_status = Utils.findRequiredViewAsType(source, R.id.tv_baoZj_status, "field 'tv_baoZj_status'", TextView.class);
    target.ll_baoZhengJin = Utils.findRequiredViewAsType(source, R.id.ll_baoZhengJin, "field 'll_baoZhengJin'", LinearLayout.class);
    target.ll_daishoukuan = Utils.findRequiredViewAsType(source, R.id.ll_daishoukuan, "field 'll_daishoukuan'", LinearLayout.class);
    target.iv_coupon_tips = Utils.findRequiredViewAsType(source, R.id.iv_coupon_tips, "field 'iv_coupon_tips'", ImageView.class);
    target.ll_account_baoyue = Utils.findRequiredViewAsType(source, R.id.ll_account_baoyue, "field 'll_account_baoyue'", LinearLayout.class);
    target.tv_baoyue_status = Utils.findRequiredViewAsType(source, R.id.tv_baoyue_status, "field 'tv_baoyue_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment stop holding view references once its view is gone.
    target.ll_integral = null;
    target.tv_integral_value = null;
    target.tv_daishoukuan = null;
    target.tvAccountMoney = null;
    target.tv_total_income = null;
    target.tv_draft_payable = null;
    target.tv_deposit_lock = null;
    target.tvAccountTixian = null;
    target.llAccountZhaq = null;
    target.ll_coupon = null;
    target.tv_coupon_count = null;
    target.ll_ya_jin = null;
    target.tv_baoZj_status = null;
    target.ll_baoZhengJin = null;
    target.ll_daishoukuan = null;
    target.iv_coupon_tips = null;
    target.ll_account_baoyue = null;
    target.tv_baoyue_status = null;

    // Clearing target is what makes the check above fail on any later call.
    this.target = null;
  }
}
