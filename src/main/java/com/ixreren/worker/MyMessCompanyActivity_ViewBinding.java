/*
 * Connects the views of the company-message screen to fields of a MyMessCompanyActivity or one of
 * its subclasses. The constructor looks up each layout id under the given root view and stores the
 * result on the target. unbind sets those same fields to null and then drops the target.
 * Construction must come first, and unbind can succeed only once because a second call finds the
 * target already null and throws. This class only assigns the target's fields and never reads
 * them, so all use of the views stays with the activity.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets one binding class serve the activity and any subclass, and unbind
 * reaches the same object that the constructor filled.
 */
public class MyMessCompanyActivity_ViewBinding<T extends MyMessCompanyActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards; unbind checks this field to
     * detect a repeated call.
     */
    protected T target;

    /**
     * Must run on the UI thread. Each lookup searches the subtree of source. If an id is absent,
     * or the view found is not of the requested class, Butter Knife throws IllegalStateException,
     * so the layout must contain every id below with a matching view type.
     */
    @UiThread
    public MyMessCompanyActivity_ViewBinding(T target, View source) {
        // Set before any lookup, so a lookup that throws part-way leaves the fields before it
        // already assigned on the target.
        this.target = target;

        // The quoted description is used only in the error message for a missing or mistyped view;
        // if it disagrees with the field name, binding still works but the error points to the
        // wrong field.
        target.tvMycmessName = Utils.findRequiredViewAsType(source, R.id.tv_mycmess_name, "field 'tvMycmessName'", TextView.class);
        target.tvMycmessTime = Utils.findRequiredViewAsType(source, R.id.tv_mycmess_time, "field 'tvMycmessTime'", TextView.class);
        target.tvMycmessCname = Utils.findRequiredViewAsType(source, R.id.tv_mycmess_cname, "field 'tvMycmessCname'", TextView.class);
        target.tvMycmessCphone = Utils.findRequiredViewAsType(source, R.id.tv_mycmess_cphone, "field 'tvMycmessCphone'", TextView.class);
        target.tvMycmessSee = Utils.findRequiredViewAsType(source, R.id.tv_mycmess_see, "field 'tvMycmessSee'", TextView.class);
        // Requires the layout element to be a LinearLayout or a subclass; any other class fails
        // the cast when the activity is built.
        target.liMycmessSee = Utils.findRequiredViewAsType(source, R.id.li_mycmess_see, "field 'liMycmessSee'", LinearLayout.class);
        target.tvMycmessRefuse = Utils.findRequiredViewAsType(source, R.id.tv_mycmess_refuse, "field 'tvMycmessRefuse'", TextView.class);
        target.tvMycmessOk = Utils.findRequiredViewAsType(source, R.id.tv_mycmess_ok, "field 'tvMycmessOk'", TextView.class);
        target.liMycmessJoin =  Utils.findRequiredViewAsType(source, R.id.li_mycmess_join, "field 'liMycmessJoin'", LinearLayout.class);
        target.tvMyomessName = Utils.findRequiredViewAsType(source, R.id.tv_myomess_name, "field 'tvMyomessName'", TextView.class);
        target.tvMyomessTime = Utils.findRequiredViewAsType(source, R.id.tv_myomess_time, "field 'tvMyomessTime'", TextView.class);
        target.tvMymessoName = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_name, "field 'tvMymessoName'", TextView.class);
        target.tvMymessoOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_ordernum, "field 'tvMymessoOrdernum'", TextView.class);
        target.tvMymessoStarttime = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_starttime, "field 'tvMymessoStarttime'", TextView.class);
        target.tvMymessoEndtime = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_endtime, "field 'tvMymessoEndtime'", TextView.class);
        target.tvMybxCotinuetime = Utils.findRequiredViewAsType(source, R.id.tv_mybx_cotinuetime, "field 'tvMybxCotinuetime'", TextView.class);
        target.tvMymessoLocation = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_location, "field 'tvMymessoLocation'", TextView.class);
        target.tvMymessoYwxnum = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_ywxnum, "field 'tvMymessoYwxnum'", TextView.class);
        target.tvMymessoPeoplenum = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_peoplenum, "field 'tvMymessoPeoplenum'", TextView.class);
        target.tvMymessoZrx = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_zrx, "field 'tvMymessoZrx'", TextView.class);
        target.tvMymessoUname = Utils.findRequiredViewAsType(source, R.id.tv_mymesso_uname, "field 'tvMymessoUname'", TextView.class);
        target.tvMysmessName = Utils.findRequiredViewAsType(source, R.id.tv_mysmess_name, "field 'tvMysmessName'", TextView.class);
        target.tvMysmessTime = Utils.findRequiredViewAsType(source, R.id.tv_mysmess_time, "field 'tvMysmessTime'", TextView.class);
        // This id is also bound as a LinearLayout, so whatever element carries it in the layout
        // must be a LinearLayout.
        target.activityMyMessCompany = Utils.findRequiredViewAsType(source, R.id.activity_my_mess_company, "field 'activityMyMessCompany'", LinearLayout.class);
        target.tvMysmessContext = Utils.findRequiredViewAsType(source, R.id.tv_mysmess_context, "field 'tvMysmessContext'", TextView.class);
        target.tvMyorderSee  = Utils.findRequiredViewAsType(source, R.id.tv_myorder_see, "field 'tvMyorderSee'", TextView.class);
        target.tvMycmessCcontent = Utils.findRequiredViewAsType(source, R.id.tv_mycmess_ccontent, "field 'tvMycmessCcontent'", TextView.class);
        target.liMyomessNbname =  Utils.findRequiredViewAsType(source, R.id.li_myomess_nbname, "field 'liMyomessNbname'", LinearLayout.class);
        target.tvMyomessNbname = Utils.findRequiredViewAsType(source, R.id.tv_myomess_nbname, "field 'tvMyomessNbname'", TextView.class);
        target.tvMyomessNbcontent  = Utils.findRequiredViewAsType(source, R.id.tv_myomess_nbcontent, "field 'tvMyomessNbcontent'", TextView.class);
        target.tvMyomessUpdatawho = Utils.findRequiredViewAsType(source, R.id.tv_myomess_updatawho, "field 'tvMyomessUpdatawho'", TextView.class);
        target.tvMyomessUpdatawhat = Utils.findRequiredViewAsType(source, R.id.tv_myomess_updatawhat, "field 'tvMyomessUpdatawhat'", TextView.class);
        target.liMyomessUpdate = Utils.findRequiredViewAsType(source, R.id.li_myomess_update, "field 'liMyomessUpdate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing, so a double release shows up
        // at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting each field to null releases the activity's hold on its views; after this the
        // activity must not touch these fields.
        target.tvMycmessName = null;
        target.tvMycmessTime = null;
        target.tvMycmessCname = null;
        target.tvMycmessCphone = null;
        target.tvMycmessSee = null;
        target.liMycmessSee = null;
        target.tvMycmessRefuse = null;
        target.tvMycmessOk = null;
        target.liMycmessJoin  = null;
        target.tvMyomessName = null;
        target.tvMyomessTime = null;
        target.tvMymessoName = null;
        target.tvMymessoOrdernum = null;
        target.tvMymessoStarttime = null;
        target.tvMymessoEndtime = null;
        target.tvMybxCotinuetime = null;
        target.tvMymessoLocation = null;
        target.tvMymessoYwxnum = null;
        target.tvMymessoPeoplenum = null;
        target.tvMymessoZrx = null;
        target.tvMymessoUname = null;
        target.tvMysmessName = null;
        target.tvMysmessTime = null;
        target.activityMyMessCompany = null;
        target.tvMysmessContext = null;
        target.tvMyorderSee = null;
        target.tvMycmessCcontent = null;
        target.liMyomessNbname = null;
        target.tvMyomessNbname = null;
        target.tvMyomessNbcontent = null;
        target.tvMyomessUpdatawho = null;
        target.tvMyomessUpdatawhat  = null;
        target.liMyomessUpdate  = null;

        // Cleared only after every field, so the guard above trips only on a later call.
        this.target = null;
    }
}
