/*
 * Binds the views of a my-space screen layout onto fields of a MySpaceFragment and releases them
 * again. The constructor looks up each view in the given root by resource id, checks its class and
 * stores it on the target. unbind clears the same fields and then the held target. Construction
 * must come first, and unbind may run only once per instance, because a second call finds no
 * target and throws.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.SwipeRefreshLayoutCompat;

/**
 * The type parameter lets this binding serve any subclass of MySpaceFragment. target is protected,
 * so subclasses of this binding can reach it.
 */
public class MySpaceFragment_ViewBinding<T extends MySpaceFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source. Each lookup is required: Butter Knife throws if an id is absent or its view is of
   * another class, and the description string names the field in that error. So a layout change
   * that drops or retypes one of these views fails at bind time rather than later.
   */
  @UiThread
  public MySpaceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field is filled from the view with id swipeRefresh_home, not from an id carrying the
    // field's own name. Renaming either one must keep that pairing.
    target.swipeRefresh_space = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_home, "field 'swipeRefresh_space'", SwipeRefreshLayoutCompat.class);
    target.iv_qy = Utils.findRequiredViewAsType(source, R.id.iv_qy, "field 'iv_qy'", ImageView.class);
    target.tv_lay_set = Utils.findRequiredViewAsType(source, R.id.tv_lay_set, "field 'tv_lay_set'", LinearLayout.class);
    target.layout_message = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layout_message'", LinearLayout.class);
    target.tv_space_msg_point = Utils.findRequiredViewAsType(source, R.id.tv_space_msg_point, "field 'tv_space_msg_point'", TextView.class);
    target.tv_space_set_point = Utils.findRequiredViewAsType(source, R.id.tv_space_set_point, "field 'tv_space_set_point'", TextView.class);
    target.iv_skill = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'iv_skill'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.liSpaceStars = Utils.findRequiredViewAsType(source, R.id.li_space_stars, "field 'liSpaceStars'", LinearLayout.class);
    target.imvMyspaceTouxiang = Utils.findRequiredViewAsType(source, R.id.imv_myspace_touxiang, "field 'imvMyspaceTouxiang'", ImageView.class);
    target.tvSpaceName = Utils.findRequiredViewAsType(source, R.id.tv_space_name, "field 'tvSpaceName'", TextView.class);
    target.tvSpacePoints = Utils.findRequiredViewAsType(source, R.id.tv_space_points, "field 'tvSpacePoints'", TextView.class);
    // Unlike its li/ll neighbours, liSpaceMaster is bound as a RelativeLayout. The class passed
    // here must match the view declared in the layout, or the lookup throws.
    target.liSpaceMaster = Utils.findRequiredViewAsType(source, R.id.li_space_master, "field 'liSpaceMaster'", RelativeLayout.class);
    target.tvSpaceZuzhinull = Utils.findRequiredViewAsType(source, R.id.tv_space_zuzhinull, "field 'tvSpaceZuzhinull'", TextView.class);
    target.tvSpaceZuzhi = Utils.findRequiredViewAsType(source, R.id.tv_space_zuzhi, "field 'tvSpaceZuzhi'", TextView.class);
    target.tvSpaceZuzhisq = Utils.findRequiredViewAsType(source, R.id.tv_space_zuzhisq, "field 'tvSpaceZuzhisq'", TextView.class);
    target.llSpaceZuzhi = Utils.findRequiredViewAsType(source, R.id.ll_space_zuzhi, "field 'llSpaceZuzhi'", LinearLayout.class);
    target.tvSpacePhonelistnum = Utils.findRequiredViewAsType(source, R.id.tv_space_phonelistnum, "field 'tvSpacePhonelistnum'", TextView.class);
    target.llSpacePhonelist = Utils.findRequiredViewAsType(source, R.id.ll_space_phonelist, "field 'llSpacePhonelist'", LinearLayout.class);
    target.llSpaceBaoxian = Utils.findRequiredViewAsType(source, R.id.ll_space_baoxian, "field 'llSpaceBaoxian'", LinearLayout.class);
    target.ll_my_insurance_list = Utils.findRequiredViewAsType(source, R.id.ll_my_insurance_list, "field 'll_my_insurance_list'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.llSpaceYaoqing = Utils.findRequiredViewAsType(source, R.id.ll_space_yaoqing, "field 'llSpaceYaoqing'", LinearLayout.class);
    target.iv_invite_tag = Utils.findRequiredViewAsType(source, R.id.iv_invite_tag, "field 'iv_invite_tag'", ImageView.class);
    target.ll_space_jiufen = Utils.findRequiredViewAsType(source, R.id.ll_space_jiufen, "field 'll_space_jiufen'", LinearLayout.class);
    target.ll_my_team = Utils.findRequiredViewAsType(source, R.id.ll_my_team, "field 'll_my_team'", LinearLayout.class);
    target.teamMemberNum = Utils.findRequiredViewAsType(source, R.id.teamMemberNum, "field 'teamMemberNum'", TextView.class);
    target.iv_privilege = Utils.findRequiredViewAsType(source, R.id.iv_privilege, "field 'iv_privilege'", ImageView.class);
    target.ll_limit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'll_limit'", LinearLayout.class);
    target.tv_limitText = Utils.findRequiredViewAsType(source, R.id.tv_limitText, "field 'tv_limitText'", TextView.class);
    target.tv_limitTime = Utils.findRequiredViewAsType(source, R.id.tv_limitTime, "field 'tv_limitTime'", TextView.class);
    target.ll_space_train = Utils.findRequiredViewAsType(source, R.id.ll_space_train, "field 'll_space_train'", LinearLayout.class);
    target.ll_space_my_contract = Utils.findRequiredViewAsType(source, R.id.ll_space_my_contract, "field 'll_space_my_contract'", LinearLayout.class);
    target.ll_space_wgdd = Utils.findRequiredViewAsType(source, R.id.ll_space_wgdd, "field 'll_space_wgdd'", LinearLayout.class);
    target.ll_space_zhzj = Utils.findRequiredViewAsType(source, R.id.ll_space_zhzj, "field 'll_space_zhzj'", LinearLayout.class);
    target.tv_auditStatus = Utils.findRequiredViewAsType(source, R.id.tv_auditStatus, "field 'tv_auditStatus'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must call this. It nulls every field set in
   * the constructor, so the fragment stops holding views from a layout that is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefresh_space = null;
    target.iv_qy = null;
    target.tv_lay_set = null;
    target.layout_message = null;
    target.tv_space_msg_point = null;
    target.tv_space_set_point = null;
    target.iv_skill = null;
    target.iv_vip = null;
    target.liSpaceStars = null;
    target.imvMyspaceTouxiang = null;
    target.tvSpaceName = null;
    target.tvSpacePoints = null;
    target.liSpaceMaster = null;
    target.tvSpaceZuzhinull = null;
    target.tvSpaceZuzhi = null;
    target.tvSpaceZuzhisq = null;
    target.llSpaceZuzhi = null;
    target.tvSpacePhonelistnum = null;
    target.llSpacePhonelist = null;
    target.llSpaceBaoxian = null;
    target.ll_my_insurance_list = null;
    target.imageView = null;
    target.llSpaceYaoqing = null;
    target.iv_invite_tag = null;
    target.ll_space_jiufen = null;
    target.ll_my_team = null;
    target.teamMemberNum = null;
    target.iv_privilege = null;
    target.ll_limit = null;
    target.tv_limitText = null;
    target.tv_limitTime = null;
    target.ll_space_train = null;
    target.ll_space_my_contract = null;
    target.ll_space_wgdd = null;
    target.ll_space_zhzj = null;
    target.tv_auditStatus = null;
    target.tv_detail = null;

    // Dropping the target last marks this binding as spent, which is exactly what the check above
    // tests.
    this.target = null;
  }
}
