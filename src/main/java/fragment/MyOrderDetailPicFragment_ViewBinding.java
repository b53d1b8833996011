/*
 * Connects MyOrderDetailPicFragment's bound fields to its inflated layout. The constructor finds
 * 14 required ids in the source view, checks each view's type and assigns it to the target field.
 * The fields cover a notice row, a form row, a picture area with a list and a grid, a bottom bar
 * with three text actions, an empty-state layout and a top view. unbind nulls all 14 fields and
 * then the target, after which any further call throws.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Holds the bound fragment until unbind clears it.
 */
public class MyOrderDetailPicFragment_ViewBinding<T extends MyOrderDetailPicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderDetailPicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_form_notice = Utils.findRequiredViewAsType(source, R.id.rl_form_notice, "field 'rl_form_notice'", RelativeLayout.class);
    target.tv_form_notice = Utils.findRequiredViewAsType(source, R.id.tv_form_notice, "field 'tv_form_notice'", TextView.class);
    target.rl_form = Utils.findRequiredViewAsType(source, R.id.rl_form, "field 'rl_form'", RelativeLayout.class);
    target.tv_form_name = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tv_form_name'", TextView.class);
    target.tv_ysdIsEnd = Utils.findRequiredViewAsType(source, R.id.tv_ysdIsEnd, "field 'tv_ysdIsEnd'", TextView.class);
    target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    // The field typeListView is bound to the id listview, so the field name and the id differ.
    target.typeListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'typeListView'", ListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.lay_bottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'lay_bottom'", LinearLayout.class);
    target.tv_bianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tv_bianji'", TextView.class);
    target.tv_shenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tv_shenhe'", TextView.class);
    target.tv_shangchuan = Utils.findRequiredViewAsType(source, R.id.tv_shangchuan, "field 'tv_shangchuan'", TextView.class);
    target.lay_empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'lay_empty'", LinearLayout.class);
    // ViewTop is a plain View, found with no type check, from the id View_top.
    target.ViewTop = Utils.findRequiredView(source, R.id.View_top, "field 'ViewTop'");
  }

  /**
   * Releases every view reference the constructor assigned.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_form_notice = null;
    target.tv_form_notice = null;
    target.rl_form = null;
    target.tv_form_name = null;
    target.tv_ysdIsEnd = null;
    target.ll_pic = null;
    target.typeListView = null;
    target.gridView = null;
    target.lay_bottom = null;
    target.tv_bianji = null;
    target.tv_shenhe = null;
    target.tv_shangchuan = null;
    target.lay_empty = null;
    target.ViewTop = null;

    this.target = null;
  }
}
