/*
 * Connects FristPageFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id in the given root view and writes the typed result
 * straight into the fragment's fields, so those fields must stay non-private and in the same
 * package. unbind may be called only once after construction; it nulls every field the constructor
 * set and then drops the fragment reference.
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
import com.stx.xhb.xbanner.XBanner;

import views.SwipeRefreshLayoutCompat;

public class FristPageFragment_ViewBinding<T extends FristPageFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set in the constructor and cleared by unbind, which
   * also uses it to detect a second call.
   */
  protected T target;

  /**
   * Runs on the UI thread because it reads the view tree. Each lookup is required. If an id is
   * absent from source, or the view is not of the stated class, ButterKnife throws and the quoted
   * field description appears in the message. A layout change that drops one of these ids
   * therefore fails here rather than later as a null field.
   */
  @UiThread
  public FristPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_location_city = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tv_location_city'", TextView.class);
    target.tv_dqr = Utils.findRequiredViewAsType(source, R.id.tv_dqr, "field 'tv_dqr'", TextView.class);
    target.tv_dzp = Utils.findRequiredViewAsType(source, R.id.tv_dzp, "field 'tv_dzp'", TextView.class);
    target.tv_dyy = Utils.findRequiredViewAsType(source, R.id.tv_dyy, "field 'tv_dyy'", TextView.class);
    target.tv_dqd = Utils.findRequiredViewAsType(source, R.id.tv_dqd, "field 'tv_dqd'", TextView.class);
    target.tv_dwg = Utils.findRequiredViewAsType(source, R.id.tv_dwg, "field 'tv_dwg'", TextView.class);
    target.tv_dys = Utils.findRequiredViewAsType(source, R.id.tv_dys, "field 'tv_dys'", TextView.class);
    target.num_dqr = Utils.findRequiredViewAsType(source, R.id.num_dqr, "field 'num_dqr'", TextView.class);
    target.num_dyy = Utils.findRequiredViewAsType(source, R.id.num_dyy, "field 'num_dyy'", TextView.class);
    target.num_dqd = Utils.findRequiredViewAsType(source, R.id.num_dqd, "field 'num_dqd'", TextView.class);
    target.num_dwg = Utils.findRequiredViewAsType(source, R.id.num_dwg, "field 'num_dwg'", TextView.class);
    target.num_dys = Utils.findRequiredViewAsType(source, R.id.num_dys, "field 'num_dys'", TextView.class);
    target.num_dzp = Utils.findRequiredViewAsType(source, R.id.num_dzp, "field 'num_dzp'", TextView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.li_piont = Utils.findRequiredViewAsType(source, R.id.li_piont, "field 'li_piont'", LinearLayout.class);
    target.dzp_layout = Utils.findRequiredViewAsType(source, R.id.dzp_layout, "field 'dzp_layout'", RelativeLayout.class);
    target.iv_first_title = Utils.findRequiredViewAsType(source, R.id.iv_first_title, "field 'iv_first_title'", ImageView.class);
    target.rvMyhome = Utils.findRequiredViewAsType(source, R.id.rv_myhome, "field 'rvMyhome'", RecyclerView.class);
    target.swipeRefresh_home = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_home, "field 'swipeRefresh_home'", SwipeRefreshLayoutCompat.class);
    target.ll_news = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'll_news'", LinearLayout.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
    // line_news and line_videos are stored as plain View with no type check, so a view of any
    // class with these ids is accepted.
    target.line_news = Utils.findRequiredView(source, R.id.line_news, "field 'line_news'");
    target.ll_videos = Utils.findRequiredViewAsType(source, R.id.ll_videos, "field 'll_videos'", LinearLayout.class);
    target.tv_videos = Utils.findRequiredViewAsType(source, R.id.tv_videos, "field 'tv_videos'", TextView.class);
    target.line_videos = Utils.findRequiredView(source, R.id.line_videos, "field 'line_videos'");
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
    target.tv_msgNum = Utils.findRequiredViewAsType(source, R.id.tv_msgNum, "field 'tv_msgNum'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, which
    // exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the fragment outlive its view hierarchy without keeping the old
    // views reachable through these fields.
    target.tv_location_city = null;
    target.tv_dqr = null;
    target.tv_dzp = null;
    target.tv_dyy = null;
    target.tv_dqd = null;
    target.tv_dwg = null;
    target.tv_dys = null;
    target.num_dqr = null;
    target.num_dyy = null;
    target.num_dqd = null;
    target.num_dwg = null;
    target.num_dys = null;
    target.num_dzp = null;
    target.xbanner = null;
    target.li_piont = null;
    target.dzp_layout = null;
    target.iv_first_title = null;
    target.rvMyhome = null;
    target.swipeRefresh_home = null;
    target.ll_news = null;
    target.tv_news = null;
    target.line_news = null;
    target.ll_videos = null;
    target.tv_videos = null;
    target.line_videos = null;
    target.tv_more = null;
    target.rl_msg = null;
    target.tv_msgNum = null;

    // The fragment reference is dropped last. This releases it and makes the check above fire on
    // any later call.
    this.target = null;
  }
}
