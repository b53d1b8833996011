/*
 * Finds each view the WorkstatueActivity screen needs inside an inflated layout, stores it in a
 * field of that activity, and later clears the same fields again. The constructor runs once on the
 * UI thread, after the layout exists. It resolves each resource id with Butter Knife's Utils
 * helpers and assigns the result straight into the target's fields, so the activity must expose
 * those fields to this package. The only state kept here is the target reference, which links the
 * two calls: unbind nulls out exactly the fields the constructor filled, then drops the reference
 * so the pair can complete only once.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

import views.CustomGridView;
import views.MyListView;

/**
 * Implements Butter Knife's Unbinder so the owner can release every bound view with one call. The
 * type parameter accepts WorkstatueActivity or any subclass, which lets a binding written for a
 * subclass extend this one and reuse all of these assignments.
 */
public class WorkstatueActivity_ViewBinding<T extends WorkstatueActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind, and is null afterwards; unbind relies
   * on that null to detect a repeated call. It is protected so a subclass binding can reach the
   * same instance.
   */
  protected T target;

  /**
   * Binds every field in one pass. source is the view tree to search, and it must already contain
   * every id below, because each lookup is the required kind and fails rather than returning null.
   * It is annotated for the UI thread because it reads the view hierarchy.
   */
  @UiThread
  public WorkstatueActivity_ViewBinding(T target, View source) {
    // Stored first so that unbind can later clear exactly this activity's fields.
    this.target = target;

    // Each required lookup finds the view by id under source and casts it to the given class. If
    // the id is absent, or the view is of another type, Butter Knife throws IllegalStateException,
    // and the quoted description (here field 'liWorkFpic') names the failing field in the message.
    // Assignments already made on earlier lines keep their values, since nothing rolls them back.
    target.liWorkFpic = Utils.findRequiredViewAsType(source, R.id.li_work_fpic, "field 'liWorkFpic'", LinearLayout.class);
    target.liWorkSpic = Utils.findRequiredViewAsType(source, R.id.li_work_spic, "field 'liWorkSpic'", LinearLayout.class);
    target.liWorkFourpic = Utils.findRequiredViewAsType(source, R.id.li_work_fourpic, "field 'liWorkFourpic'", LinearLayout.class);
    target.liWorkCentering = Utils.findRequiredViewAsType(source, R.id.li_work_centering, "field 'liWorkCentering'", LinearLayout.class);
    target.reWork = Utils.findRequiredViewAsType(source, R.id.re_work, "field 'reWork'", RelativeLayout.class);
    target.tvWorkShenqing = Utils.findRequiredViewAsType(source, R.id.tv_work_shenqing, "field 'tvWorkShenqing'", TextView.class);
    target.imvWorkStart = Utils.findRequiredViewAsType(source, R.id.imv_work_start, "field 'imvWorkStart'", ImageView.class);
    target.imvWorkIng = Utils.findRequiredViewAsType(source, R.id.imv_work_ing, "field 'imvWorkIng'", ImageView.class);
    target.imvWorkBeforeys = Utils.findRequiredViewAsType(source, R.id.imv_work_beforeys, "field 'imvWorkBeforeys'", ImageView.class);
    target.imvWorkFinished = Utils.findRequiredViewAsType(source, R.id.imv_work_finished, "field 'imvWorkFinished'", ImageView.class);
    target.liBeforeworkFpic = Utils.findRequiredViewAsType(source, R.id.li_beforework_fpic, "field 'liBeforeworkFpic'", LinearLayout.class);
    target.liBeforeworkSpic = Utils.findRequiredViewAsType(source, R.id.li_beforework_spic, "field 'liBeforeworkSpic'", LinearLayout.class);
    target.liBeforeworkTpic = Utils.findRequiredViewAsType(source, R.id.li_beforework_tpic, "field 'liBeforeworkTpic'", LinearLayout.class);
    target.tvBottonStatues = Utils.findRequiredViewAsType(source, R.id.tv_botton_statues, "field 'tvBottonStatues'", TextView.class);
    target.liBottonStatues = Utils.findRequiredViewAsType(source, R.id.li_botton_statues, "field 'liBottonStatues'", LinearLayout.class);
    target.tvBottonPics = Utils.findRequiredViewAsType(source, R.id.tv_botton_pics, "field 'tvBottonPics'", TextView.class);
    target.reBottonPics = Utils.findRequiredViewAsType(source, R.id.re_botton_pics, "field 'reBottonPics'", RelativeLayout.class);
    target.tvBottonData = Utils.findRequiredViewAsType(source, R.id.tv_botton_data, "field 'tvBottonData'", TextView.class);
    target.liBottonData = Utils.findRequiredViewAsType(source, R.id.li_botton_data, "field 'liBottonData'", LinearLayout.class);
    target.tvWorkFpic = Utils.findRequiredViewAsType(source, R.id.tv_work_fpic, "field 'tvWorkFpic'", TextView.class);
    target.tvWorkSpic = Utils.findRequiredViewAsType(source, R.id.tv_work_spic, "field 'tvWorkSpic'", TextView.class);
    target.tvWorkFourpic = Utils.findRequiredViewAsType(source, R.id.tv_work_fourpic, "field 'tvWorkFourpic'", TextView.class);
    target.tvBeforeworkFpic = Utils.findRequiredViewAsType(source, R.id.tv_beforework_fpic, "field 'tvBeforeworkFpic'", TextView.class);
    target.tvBeforeworkTpic = Utils.findRequiredViewAsType(source, R.id.tv_beforework_tpic, "field 'tvBeforeworkTpic'", TextView.class);
    // These grids use the project's own CustomGridView class, so the layout must declare that
    // class, or a subclass of it, at each of these ids or the cast check throws.
    target.gvWorkFpic = Utils.findRequiredViewAsType(source, R.id.gv_work_fpic, "field 'gvWorkFpic'", CustomGridView.class);
    target.gvWorkSpic = Utils.findRequiredViewAsType(source, R.id.gv_work_spic, "field 'gvWorkSpic'", CustomGridView.class);
    target.gvWorkFourpic = Utils.findRequiredViewAsType(source, R.id.gv_work_fourpic, "field 'gvWorkFourpic'", CustomGridView.class);
    target.gvBeforeworkFpic = Utils.findRequiredViewAsType(source, R.id.gv_beforework_fpic, "field 'gvBeforeworkFpic'", CustomGridView.class);
    target.gvBeforeworkSpic = Utils.findRequiredViewAsType(source, R.id.gv_beforework_spic, "field 'gvBeforeworkSpic'", CustomGridView.class);
    target.gvBeforeworkTpic = Utils.findRequiredViewAsType(source, R.id.gv_beforework_tpic, "field 'gvBeforeworkTpic'", CustomGridView.class);
    target.tvDataClose = Utils.findRequiredViewAsType(source, R.id.tv_data_close, "field 'tvDataClose'", TextView.class);
    target.liWorkFinished = Utils.findRequiredViewAsType(source, R.id.li_work_finished, "field 'liWorkFinished'", LinearLayout.class);
    // ViewTop uses the untyped lookup, so it is stored as a plain View with no type check. A
    // missing id still throws, exactly as with the typed calls.
    target.ViewTop = Utils.findRequiredView(source, R.id.View_top, "field 'ViewTop'");
    target.tvDataOrdertype = Utils.findRequiredViewAsType(source, R.id.tv_data_ordertype, "field 'tvDataOrdertype'", TextView.class);
    target.tvDataStarttime = Utils.findRequiredViewAsType(source, R.id.tv_data_starttime, "field 'tvDataStarttime'", TextView.class);
    target.tvDataDays = Utils.findRequiredViewAsType(source, R.id.tv_data_days, "field 'tvDataDays'", TextView.class);
    target.tvDataHj = Utils.findRequiredViewAsType(source, R.id.tv_data_hj, "field 'tvDataHj'", TextView.class);
    target.tvDataComein = Utils.findRequiredViewAsType(source, R.id.tv_data_comein, "field 'tvDataComein'", TextView.class);
    target.tvDataMarks = Utils.findRequiredViewAsType(source, R.id.tv_data_marks, "field 'tvDataMarks'", TextView.class);
    target.tvDatathreeIshave = Utils.findRequiredViewAsType(source, R.id.tv_datathree_ishave, "field 'tvDatathreeIshave'", TextView.class);
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.imvLayDelleft = Utils.findRequiredViewAsType(source, R.id.imv_lay_delleft, "field 'imvLayDelleft'", ImageView.class);
    target.tvLaySet = Utils.findRequiredViewAsType(source, R.id.tv_lay_set, "field 'tvLaySet'", LinearLayout.class);
    target.tvLaySkip = Utils.findRequiredViewAsType(source, R.id.tv_lay_skip, "field 'tvLaySkip'", TextView.class);
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.imvMess = Utils.findRequiredViewAsType(source, R.id.imv_mess, "field 'imvMess'", ImageView.class);
    target.tvLayShare = Utils.findRequiredViewAsType(source, R.id.tv_lay_share, "field 'tvLayShare'", TextView.class);
    target.tvLayKefu = Utils.findRequiredViewAsType(source, R.id.tv_lay_kefu, "field 'tvLayKefu'", TextView.class);
    target.tvLayAdddocument = Utils.findRequiredViewAsType(source, R.id.tv_lay_adddocument, "field 'tvLayAdddocument'", TextView.class);
    target.liLayErweima = Utils.findRequiredViewAsType(source, R.id.li_lay_erweima, "field 'liLayErweima'", LinearLayout.class);
    target.tvLayFinish = Utils.findRequiredViewAsType(source, R.id.tv_lay_finish, "field 'tvLayFinish'", TextView.class);
    target.tvLaySure = Utils.findRequiredViewAsType(source, R.id.tv_lay_sure, "field 'tvLaySure'", TextView.class);
    target.tvLaySharemp = Utils.findRequiredViewAsType(source, R.id.tv_lay_sharemp, "field 'tvLaySharemp'", TextView.class);
    target.imvLayDel = Utils.findRequiredViewAsType(source, R.id.imv_lay_del, "field 'imvLayDel'", ImageView.class);
    target.li = Utils.findRequiredViewAsType(source, R.id.li, "field 'li'", LinearLayout.class);
    target.liStatues = Utils.findRequiredViewAsType(source, R.id.li_statues, "field 'liStatues'", LinearLayout.class);
    target.liDataThree = Utils.findRequiredViewAsType(source, R.id.li_data_three, "field 'liDataThree'", LinearLayout.class);
    target.tvDataRs = Utils.findRequiredViewAsType(source, R.id.tv_data_rs, "field 'tvDataRs'", TextView.class);
    target.liDataRenshen = Utils.findRequiredViewAsType(source, R.id.li_data_renshen, "field 'liDataRenshen'", LinearLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // From here the field name and the id can differ: imageDatas, for example, is bound to
    // imv_order_datas. The id argument decides which view is found, while the description string
    // only reports the field name in an error.
    target.imageDatas = Utils.findRequiredViewAsType(source, R.id.imv_order_datas, "field 'imageDatas'", ImageView.class);
    target.imageStatues = Utils.findRequiredViewAsType(source, R.id.imv_order_statues, "field 'imageStatues'", ImageView.class);
    target.imagePics = Utils.findRequiredViewAsType(source, R.id.imv_order_pics, "field 'imagePics'", ImageView.class);
    target.tvDataMypartner = Utils.findRequiredViewAsType(source, R.id.tv_data_mypartner, "field 'tvDataMypartner'", TextView.class);
    target.liDataMypatner = Utils.findRequiredViewAsType(source, R.id.li_data_mypatner, "field 'liDataMypatner'", LinearLayout.class);
    target.tvDataLocation = Utils.findRequiredViewAsType(source, R.id.tv_data_location, "field 'tvDataLocation'", TextView.class);
    target.liDataLocation = Utils.findRequiredViewAsType(source, R.id.li_data_location, "field 'liDataLocation'", LinearLayout.class);
    target.tvDataLocationxq = Utils.findRequiredViewAsType(source, R.id.tv_data_locationxq, "field 'tvDataLocationxq'", TextView.class);
    // The map widget is bound like any other view. Nothing here forwards lifecycle calls to it;
    // this class only stores the reference.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.tvDataContactnum = Utils.findRequiredViewAsType(source, R.id.tv_data_contactnum, "field 'tvDataContactnum'", TextView.class);
    target.liDataContact = Utils.findRequiredViewAsType(source, R.id.li_data_contact, "field 'liDataContact'", LinearLayout.class);
    // MyListView, like CustomGridView, comes from the project's views package, and the layout must
    // use that class at these ids for the cast to pass.
    target.mlistDataContact = Utils.findRequiredViewAsType(source, R.id.mlist_data_contact, "field 'mlistDataContact'", MyListView.class);
    target.listPics = Utils.findRequiredViewAsType(source, R.id.list_pics, "field 'listPics'", MyListView.class);
    // gvPics is cast to the stock GridView, so any GridView, including CustomGridView or another
    // subclass, placed at this id passes the check.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", GridView.class);
    target.tvPicsTakephoto = Utils.findRequiredViewAsType(source, R.id.tv_pics_takephoto, "field 'tvPicsTakephoto'", TextView.class);
    target.imvWorkNum = Utils.findRequiredViewAsType(source, R.id.imv_work_num, "field 'imvWorkNum'", TextView.class);
    target.reBottom = Utils.findRequiredViewAsType(source, R.id.re_bottom, "field 'reBottom'", RelativeLayout.class);
    target.activityWorking = Utils.findRequiredViewAsType(source, R.id.activity_working, "field 'activityWorking'", LinearLayout.class);
    target.liWorkF = Utils.findRequiredViewAsType(source, R.id.li_work_f, "field 'liWorkF'", LinearLayout.class);
    target.liWorkS = Utils.findRequiredViewAsType(source, R.id.li_work_s, "field 'liWorkS'", LinearLayout.class);
    target.liWorkT = Utils.findRequiredViewAsType(source, R.id.li_work_t, "field 'liWorkT'", LinearLayout.class);
    target.liWorkFour = Utils.findRequiredViewAsType(source, R.id.li_work_four, "field 'liWorkFour'", LinearLayout.class);
    target.liBeforeF = Utils.findRequiredViewAsType(source, R.id.li_before_f, "field 'liBeforeF'", LinearLayout.class);
    target.liBeforeS = Utils.findRequiredViewAsType(source, R.id.li_before_s, "field 'liBeforeS'", LinearLayout.class);
    target.liBeforeT = Utils.findRequiredViewAsType(source, R.id.li_before_t, "field 'liBeforeT'", LinearLayout.class);
    target.tvBeforeF = Utils.findRequiredViewAsType(source, R.id.tv_before_f, "field 'tvBeforeF'", TextView.class);
    target.tvBeforeS = Utils.findRequiredViewAsType(source, R.id.tv_before_s, "field 'tvBeforeS'", TextView.class);
    target.tvBeforeT = Utils.findRequiredViewAsType(source, R.id.tv_before_t, "field 'tvBeforeT'", TextView.class);
    target.tvWorkF = Utils.findRequiredViewAsType(source, R.id.tv_work_f, "field 'tvWorkF'", TextView.class);
    target.tvWorkT = Utils.findRequiredViewAsType(source, R.id.tv_work_t, "field 'tvWorkT'", TextView.class);
    target.tvWorkFour = Utils.findRequiredViewAsType(source, R.id.tv_work_four, "field 'tvWorkFour'", TextView.class);
    target.tvWorkS = Utils.findRequiredViewAsType(source, R.id.tv_work_s, "field 'tvWorkS'", TextView.class);
    target.liPicBottom = Utils.findRequiredViewAsType(source, R.id.li_pic_bottom, "field 'liPicBottom'", LinearLayout.class);
    target.liPics = Utils.findRequiredViewAsType(source, R.id.li_pics, "field 'liPics'", LinearLayout.class);
    target.tvPicsEdit = Utils.findRequiredViewAsType(source, R.id.tv_pics_edit, "field 'tvPicsEdit'", TextView.class);
    target.tvFinishMark = Utils.findRequiredViewAsType(source, R.id.tv_finish_mark, "field 'tvFinishMark'", TextView.class);
    // The lookups are independent, so their order matters only for error reporting. If several ids
    // are missing, the first one in this sequence throws and is the one named. For example, if
    // both tv_before_sisneed and tv_work_fisneed were absent, the message would cite
    // tvBeforeSisneed.
    target.tvBeforeSisneed = Utils.findRequiredViewAsType(source, R.id.tv_before_sisneed, "field 'tvBeforeSisneed'", TextView.class);
    target.tvBeforeworkSpic = Utils.findRequiredViewAsType(source, R.id.tv_beforework_spic, "field 'tvBeforeworkSpic'", TextView.class);
    target.tvBeforeTisneed = Utils.findRequiredViewAsType(source, R.id.tv_before_tisneed, "field 'tvBeforeTisneed'", TextView.class);
    target.tvBeforeFisneed = Utils.findRequiredViewAsType(source, R.id.tv_before_fisneed, "field 'tvBeforeFisneed'", TextView.class);
    target.tvWorkFIsNeed = Utils.findRequiredViewAsType(source, R.id.tv_work_fisneed, "field 'tvWorkFIsNeed'", TextView.class);
    target.tvWorkSIsNeed = Utils.findRequiredViewAsType(source, R.id.tv_work_sisneed, "field 'tvWorkSIsNeed'", TextView.class);
    target.tvWorkTIsNeed = Utils.findRequiredViewAsType(source, R.id.tv_work_tisneed, "field 'tvWorkTIsNeed'", TextView.class);
    target.tvWorkFourIsNeed = Utils.findRequiredViewAsType(source, R.id.tv_work_fourisneed, "field 'tvWorkFourIsNeed'", TextView.class);
    target.gvWorkTpic = Utils.findRequiredViewAsType(source, R.id.gv_work_tpic, "field 'gvWorkTpic'", CustomGridView.class);
    target.tvWorkFive = Utils.findRequiredViewAsType(source, R.id.tv_work_five, "field 'tvWorkFive'", TextView.class);
    target.tvWorkFiveisneed = Utils.findRequiredViewAsType(source, R.id.tv_work_fiveisneed, "field 'tvWorkFiveisneed'", TextView.class);
    target.gvWorkFivepic = Utils.findRequiredViewAsType(source, R.id.gv_work_fivepic, "field 'gvWorkFivepic'", CustomGridView.class);
    target.liWorkFive = Utils.findRequiredViewAsType(source, R.id.li_work_five, "field 'liWorkFive'", LinearLayout.class);
    target.gvPicsNull = Utils.findRequiredViewAsType(source, R.id.gv_pics_null, "field 'gvPicsNull'", LinearLayout.class);
    target.liLayWeather = Utils.findRequiredViewAsType(source, R.id.li_lay_weather, "field 'liLayWeather'", LinearLayout.class);
    // This is the last assignment. Once the constructor returns normally, every field listed above
    // holds a non-null view of the checked type.
    target.tvLayWeather = Utils.findRequiredViewAsType(source, R.id.tv_lay_weather, "field 'tvLayWeather'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so that the null check and all of the clearing below use one value.
    T target = this.target;
    // A second call arrives here with a null target and throws, so the owner must keep track of
    // whether it has already unbound instead of calling this defensively.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order they were assigned, with one line for each assignment in the
    // constructor. A field added to the constructor needs a matching line here, or its view stays
    // referenced after unbind.
    target.liWorkFpic = null;
    target.liWorkSpic = null;
    target.liWorkFourpic = null;
    target.liWorkCentering = null;
    target.reWork = null;
    target.tvWorkShenqing = null;
    target.imvWorkStart = null;
    target.imvWorkIng = null;
    target.imvWorkBeforeys = null;
    target.imvWorkFinished = null;
    target.liBeforeworkFpic = null;
    target.liBeforeworkSpic = null;
    target.liBeforeworkTpic = null;
    target.tvBottonStatues = null;
    target.liBottonStatues = null;
    target.tvBottonPics = null;
    target.reBottonPics = null;
    target.tvBottonData = null;
    target.liBottonData = null;
    target.tvWorkFpic = null;
    target.tvWorkSpic = null;
    target.tvWorkFourpic = null;
    target.tvBeforeworkFpic = null;
    target.tvBeforeworkTpic = null;
    target.gvWorkFpic = null;
    target.gvWorkSpic = null;
    target.gvWorkFourpic = null;
    target.gvBeforeworkFpic = null;
    target.gvBeforeworkSpic = null;
    target.gvBeforeworkTpic = null;
    target.tvDataClose = null;
    target.liWorkFinished = null;
    // ViewTop is cleared like the typed fields, even though it was found without a cast.
    target.ViewTop = null;
    target.tvDataOrdertype = null;
    target.tvDataStarttime = null;
    target.tvDataDays = null;
    target.tvDataHj = null;
    target.tvDataComein = null;
    target.tvDataMarks = null;
    target.tvDatathreeIshave = null;
    target.imvLayBack = null;
    target.imvLayDelleft = null;
    target.tvLaySet = null;
    target.tvLaySkip = null;
    target.tvLayTitle = null;
    target.imvMess = null;
    target.tvLayShare = null;
    target.tvLayKefu = null;
    target.tvLayAdddocument = null;
    target.liLayErweima = null;
    target.tvLayFinish = null;
    target.tvLaySure = null;
    target.tvLaySharemp = null;
    target.imvLayDel = null;
    target.li = null;
    target.liStatues = null;
    target.liDataThree = null;
    target.tvDataRs = null;
    target.liDataRenshen = null;
    target.imageView2 = null;
    target.imageDatas = null;
    target.imageStatues = null;
    target.imagePics = null;
    target.tvDataMypartner = null;
    target.liDataMypatner = null;
    target.tvDataLocation = null;
    target.liDataLocation = null;
    target.tvDataLocationxq = null;
    // Clearing this field only drops the reference. It does not pause or destroy the map view
    // itself.
    target.map = null;
    target.tvDataContactnum = null;
    target.liDataContact = null;
    target.mlistDataContact = null;
    target.listPics = null;
    target.gvPics = null;
    target.tvPicsTakephoto = null;
    target.imvWorkNum = null;
    target.reBottom = null;
    target.activityWorking = null;
    target.liWorkF = null;
    target.liWorkS = null;
    target.liWorkT = null;
    target.liWorkFour = null;
    target.liBeforeF = null;
    target.liBeforeS = null;
    target.liBeforeT = null;
    target.tvBeforeF = null;
    target.tvBeforeS = null;
    target.tvBeforeT = null;
    target.tvWorkF = null;
    target.tvWorkT = null;
    target.tvWorkFour = null;
    target.tvWorkS = null;
    target.liPicBottom = null;
    target.liPics = null;
    target.tvPicsEdit = null;
    target.tvFinishMark = null;
    target.tvBeforeSisneed = null;
    target.tvBeforeworkSpic = null;
    target.tvBeforeTisneed = null;
    target.tvBeforeFisneed = null;
    target.tvWorkFIsNeed = null;
    target.tvWorkSIsNeed = null;
    target.tvWorkTIsNeed = null;
    target.tvWorkFourIsNeed = null;
    target.gvWorkTpic = null;
    target.tvWorkFive = null;
    target.tvWorkFiveisneed = null;
    target.gvWorkFivepic = null;
    target.liWorkFive = null;
    target.gvPicsNull = null;
    target.liLayWeather = null;
    target.tvLayWeather = null;

    // The target is cleared last, so any later unbind hits the exception above. By this point the
    // activity's view fields are all null, so activity code that runs after unbind must check them
    // before using them.
    this.target = null;
  }
}
