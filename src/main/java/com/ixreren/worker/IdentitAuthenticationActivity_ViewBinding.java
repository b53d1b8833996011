/*
 * Attaches view references from an inflated layout to the fields of an identity-verification
 * activity, and detaches them later. The constructor looks up each id under the source view and
 * stores the typed result in the matching field of the target. `unbind` sets every one of those
 * fields to null and then drops the target, so each binding supports a single unbind. Create one
 * binding per view tree and call `unbind` at most once; a second call throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IdentitAuthenticationActivity_ViewBinding<T extends IdentitAuthenticationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it stays set until `unbind` runs, and null afterwards
   * marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public IdentitAuthenticationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's `findRequiredViewAsType` fails with an exception if the id is absent under
    // `source` or the view has another type. The quoted string names the field in that error, so a
    // layout edit shows up at bind time rather than later as a null field.
    target.tvIdentityName = Utils.findRequiredViewAsType(source, R.id.tv_identity_name, "field 'tvIdentityName'", TextView.class);
    target.tvIdentitySex = Utils.findRequiredViewAsType(source, R.id.tv_identity_sex, "field 'tvIdentitySex'", TextView.class);
    target.tvIdentityBirth = Utils.findRequiredViewAsType(source, R.id.tv_identity_birth, "field 'tvIdentityBirth'", TextView.class);
    target.imvZheng = Utils.findRequiredViewAsType(source, R.id.imv_zheng, "field 'imvZheng'", ImageView.class);
    target.tvIdentityAddress = Utils.findRequiredViewAsType(source, R.id.tv_identity_address, "field 'tvIdentityAddress'", TextView.class);
    target.tvIdentityIcardnum = Utils.findRequiredViewAsType(source, R.id.tv_identity_icardnum, "field 'tvIdentityIcardnum'", TextView.class);
    target.tvIdentityTakezheng = Utils.findRequiredViewAsType(source, R.id.tv_identity_takezheng, "field 'tvIdentityTakezheng'", TextView.class);
    target.imvOkZheng = Utils.findRequiredViewAsType(source, R.id.imv_ok_zheng, "field 'imvOkZheng'", ImageView.class);
    target.tvIdentityPolice = Utils.findRequiredViewAsType(source, R.id.tv_identity_police, "field 'tvIdentityPolice'", TextView.class);
    target.imvFan = Utils.findRequiredViewAsType(source, R.id.imv_fan, "field 'imvFan'", ImageView.class);
    target.tvIdentityTime = Utils.findRequiredViewAsType(source, R.id.tv_identity_time, "field 'tvIdentityTime'", TextView.class);
    target.tvIdentityTakefan = Utils.findRequiredViewAsType(source, R.id.tv_identity_takefan, "field 'tvIdentityTakefan'", TextView.class);
    target.imvOkFan = Utils.findRequiredViewAsType(source, R.id.imv_ok_fan, "field 'imvOkFan'", ImageView.class);
    target.tvIdentityTakeface = Utils.findRequiredViewAsType(source, R.id.tv_identity_takeface, "field 'tvIdentityTakeface'", TextView.class);
    target.imvOkFace = Utils.findRequiredViewAsType(source, R.id.imv_ok_face, "field 'imvOkFace'", ImageView.class);
    target.tvIdentityMinzu = Utils.findRequiredViewAsType(source, R.id.tv_identity_minzu, "field 'tvIdentityMinzu'", TextView.class);
    target.liZengMess = Utils.findRequiredViewAsType(source, R.id.li_zeng_mess, "field 'liZengMess'", LinearLayout.class);
    target.liZengNull = Utils.findRequiredViewAsType(source, R.id.li_zeng_null, "field 'liZengNull'", LinearLayout.class);
    target.liFanMess = Utils.findRequiredViewAsType(source, R.id.li_fan_mess, "field 'liFanMess'", LinearLayout.class);
    target.liFanNull = Utils.findRequiredViewAsType(source, R.id.li_fan_null, "field 'liFanNull'", LinearLayout.class);
    target.liTxMess = Utils.findRequiredViewAsType(source, R.id.li_tx_mess, "field 'liTxMess'", LinearLayout.class);
    target.liTxNull = Utils.findRequiredViewAsType(source, R.id.li_tx_null, "field 'liTxNull'", LinearLayout.class);
    target.imvCenter = Utils.findRequiredViewAsType(source, R.id.imv_center, "field 'imvCenter'", ImageView.class);
    // Bound as a plain View with no cast, so any view type with this id satisfies it.
    target.viewIdentifyTop = Utils.findRequiredView(source, R.id.view_identify_top, "field 'viewIdentifyTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the check so the null test and the clearing below act on the same
    // reference.
    T target = this.target;
    // A second `unbind` finds `target` already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is nulled so the activity keeps no references to views after unbinding; the list
    // must match the fields assigned in the constructor.
    target.tvIdentityName = null;
    target.tvIdentitySex = null;
    target.tvIdentityBirth = null;
    target.imvZheng = null;
    target.tvIdentityAddress = null;
    target.tvIdentityIcardnum = null;
    target.tvIdentityTakezheng = null;
    target.imvOkZheng = null;
    target.tvIdentityPolice = null;
    target.imvFan = null;
    target.tvIdentityTime = null;
    target.tvIdentityTakefan = null;
    target.imvOkFan = null;
    target.tvIdentityTakeface = null;
    target.imvOkFace = null;
    target.tvIdentityMinzu = null;
    target.liZengMess = null;
    target.liZengNull = null;
    target.liFanMess = null;
    target.liFanNull = null;
    target.liTxMess = null;
    target.liTxNull = null;
    target.imvCenter = null;
    target.viewIdentifyTop = null;

    // Clearing the reference last is what makes any later `unbind` call hit the check above.
    this.target = null;
  }
}
