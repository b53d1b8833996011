/*
 * Drives the home screen. On view creation and on every resume it posts one home-page request. The
 * response fills a banner carousel with its own dot indicator, the header image and status-bar
 * color, an unread-message badge, six order-count badges, a city label and a list of at most three
 * news or video items. Taps on banners and list items first report a click for the ad id, then
 * route by jump type. The order-status buttons need a non-empty stored "tel" preference; a
 * validation request then either opens the order list or offers a dialog to complete the profile.
 * The shared lists are cleared and refilled in place because the adapter keeps a reference to
 * them.
 */
package fragment;

import adapter.NewsAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.FirstPageNewsDetailsActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.company.CompanyFilingActivity;
import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.login.LoginTypeSelectActivity;
import com.ixreren.worker.msg.MessageListActivity;
import com.ixreren.worker.order.OrderListPageActivity;
import com.ixreren.worker.order.model.OrderStatusEnum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.FirstPageBannerInfo;
import demon.FirstPageModel;
import demon.HomeBean;
import demon.ValidateBasicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.GoLoginDialogUtils;
import utils.ImgDataUtil;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.StatusBarCompat;

import views.SwipeRefreshLayoutCompat;

/**
 * 首页
 */
public class FristPageFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys under which newInstance stores its two strings in the argument bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Last background color string that Color.parseColor accepted in setTitlePicture, so
     * onHiddenChanged can parse it again without failing; it stays null until a response supplies
     * a valid color.
     */
    private String color;
    /**
     * Child index in li_piont of the dot currently drawn wide and enabled; onPageSelected shrinks
     * this one before widening the new one.
     */
    private int previousSelectedPosition;
    @BindView(R.id.line_news)
    View line_news;
    @BindView(R.id.line_videos)
    View line_videos;
    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.li_piont)
    LinearLayout li_piont;
    @BindView(R.id.tv_dqr)
    TextView tv_dqr;
    @BindView(R.id.tv_dzp)
    TextView tv_dzp;
    @BindView(R.id.tv_dyy)
    TextView tv_dyy;
    @BindView(R.id.tv_dqd)
    TextView tv_dqd;
    @BindView(R.id.tv_dwg)
    TextView tv_dwg;
    @BindView(R.id.tv_dys)
    TextView tv_dys;
    @BindView(R.id.rv_myhome)
    RecyclerView rvMyhome;
    @BindView(R.id.swipeRefresh_home)
    SwipeRefreshLayoutCompat swipeRefresh_home;
    @BindView(R.id.num_dqr)
    TextView num_dqr;
    @BindView(R.id.num_dqd)
    TextView num_dqd;
    @BindView(R.id.num_dyy)
    TextView num_dyy;
    @BindView(R.id.num_dwg)
    TextView num_dwg;
    @BindView(R.id.num_dys)
    TextView num_dys;
    @BindView(R.id.iv_first_title)
    ImageView iv_first_title;
    @BindView(R.id.tv_videos)
    TextView tv_videos;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.ll_news)
    LinearLayout ll_news;
    @BindView(R.id.ll_videos)
    LinearLayout ll_videos;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_msgNum)
    TextView tv_msgNum;
    @BindView(R.id.tv_location_city)
    TextView tv_location_city;
    @BindView(R.id.dzp_layout)
    RelativeLayout dzp_layout;
    @BindView(R.id.num_dzp)
    TextView num_dzp;
    /**
     * One URL wrapper per entry of bannerList, in the same order, so a carousel position indexes
     * both lists; the banner loader reads URLs from here.
     */
    private List<FirstPageBannerInfo> imgs = new ArrayList<>();
    /**
     * Banners from the latest response, holding either the advert list or the single
     * activity-guide entry when there are no adverts.
     */
    private List<FirstPageModel.DataBean.AdvertBeansBean> bannerList = new ArrayList<>();
    /**
     * Backing list of newsAdapter; it must be cleared and refilled rather than reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<FirstPageModel.DataBean.ResPageAdBean> totalList = new ArrayList<>();
    /**
     * Full video and information lists from the last response; setNewsData takes at most three
     * items from one of them, and the "more" button passes the whole list on.
     */
    private List<FirstPageModel.DataBean.ResPageAdBean> videoList = new ArrayList<>();
    private List<FirstPageModel.DataBean.ResPageAdBean> informationList = new ArrayList<>();
    /**
     * Last parsed home-page response; it is reassigned on every successful request.
     */
    private FirstPageModel modelBean;
    /**
     * Static, so the chosen tab is shared by all instances and survives recreation of the view
     * while the process lives.
     */
    private static int checkTag = 0;   //0代表资讯  1代表视频
    private NewsAdapter newsAdapter;
    public FristPageFragment() {
        // Required empty public constructor
    }

    /**
     * Click handler for the news list. The position indexes totalList, which is the same list the
     * adapter displays.
     */
    NewsAdapter.OnItemClickListener mItemClickListener2=new NewsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            FirstPageModel.DataBean.ResPageAdBean advertBeansBean = totalList.get(position);
            // Click counting runs before navigation and does not block it, because getClickRate
            // does nothing with the response.
            if(!TextUtils.isEmpty(advertBeansBean.getAdId())){
                getClickRate(advertBeansBean.getAdId());
            }
            // Jump types "1" open a web page, "2" an in-app page by URL, "5" a text page and "6" a
            // mini program; any other value only counts the click.
            if ("1".equals(advertBeansBean.getJumpType())) {
                jumpToWeb(advertBeansBean.getAdJumpUrl(), advertBeansBean.getAdContent(), advertBeansBean.getAdTitle(), advertBeansBean.getAdPicUrl());
            } else if ("2".equals(advertBeansBean.getJumpType())) {
                if (!TextUtils.isEmpty(advertBeansBean.getAdJumpUrl())) {
                    TApplication.gettApplication().toPage(advertBeansBean.getAdJumpUrl());
                }
            } else if ("5".equals(advertBeansBean.getJumpType())) {
                if (advertBeansBean.getAdContent() != null) {
                    TApplication.gettApplication()
                            .toTextPage(
                                    advertBeansBean.getAdTitle(), advertBeansBean.getCreateTime(),
                                    advertBeansBean.getAdContent());
                }
            } else if ("6".equals(advertBeansBean.getJumpType())) {
                jumpToMini(advertBeansBean.getAdJumpUrl());
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FristPageFragment.
     */
    public static FristPageFragment newInstance(String param1, String param2) {
        // Packs both strings into the fragment arguments under the keys above, so they survive the
        // fragment being recreated.
        FristPageFragment fragment = new FristPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_frist_page, container, false);
        // Binding must come before initView and initListener, since both dereference the @BindView
        // fields.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so counts, badges and banners are refreshed. On
        // first display onViewCreated has already sent the same request, so two go out.
        getHomeData(false);
    }

    private void getValidateBasicsInfo(final String type) {
        // Sends an empty parameter map, encoded with the stored "tel"; the server decides from
        // that identity whether the worker's basic information is complete.
        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/validateBasicsInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead interfaceHead = new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 1, request, new CustomHttpListener<ValidateBasicInfo>(getActivity(), true, ValidateBasicInfo.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is sent again with the same type. Each retry is
                // a new request, with no limit on the number of attempts.
                getValidateBasicsInfo(type);
            }

            @Override
            public void doWork(ValidateBasicInfo basicInfo, boolean isOne) {
                // Only the exact string "1" counts as validated and opens the order list filtered
                // by the status code in type. A null or any other result falls through to the tip
                // dialog.
                if (basicInfo.getData().getValidateResult() != null && basicInfo.getData().getValidateResult().equals("1")) {
                    Intent intent = new Intent(getActivity(), OrderListPageActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    // The dialog appears only when the server sends a non-empty message; otherwise
                    // the tap has no visible effect.
                    showCompanyTip(basicInfo.getData().getValidateResultInfo());
                }
            }
        }, false, false);
    }

    private void showCompanyTip(String validateResultInfo) {
        // An empty or null message suppresses the dialog, so a failed validation with no text
        // leaves the user where they are.
        if (!TextUtils.isEmpty(validateResultInfo)) {
            CommonDialogUtils.getInstance().getDialog(getActivity(), "温馨提示", validateResultInfo, "取消", "完善资料", new CommonDialogUtils.TabClickListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void confirm() {
                    // Company accounts, identified by the stored "login_type" equal to
                    // Const.company_login (default 0), go to company filing; every other account
                    // goes to the personal information editor.
                    if (Const.company_login == (PreferencesUtils.getInt(getActivity(), "login_type", 0))) {
                        Intent intent = new Intent(getActivity(), CompanyFilingActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), InformationEditActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    private void initView() {
        // Sizes the header before any network image arrives, so the layout does not jump when
        // setTitlePicture later resizes it.
        expandImg();
        rl_msg.setOnClickListener(this);
        ll_news.setOnClickListener(this);
        ll_videos.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rvMyhome.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives totalList itself, which is why every later change mutates that list
        // and then notifies the adapter.
        newsAdapter = new NewsAdapter(getActivity(), totalList, mItemClickListener2);
        rvMyhome.setAdapter(newsAdapter);
        // The "dzp" order entry is shown only when the stored flag is the exact string "true".
        // Because this runs once per view creation, a changed flag or a new login shows only after
        // the view is rebuilt.
        if (null != PreferencesUtils.getString(getActivity(), "isWorkerManager") && PreferencesUtils.getString(getActivity(), "isWorkerManager").equals("true")) {
            dzp_layout.setVisibility(View.VISIBLE);
        } else {
            dzp_layout.setVisibility(View.GONE);
        }
        // The message entry is hidden when no phone number is stored, matching the login check
        // used by the order buttons.
        if(checkLogin()){
            rl_msg.setVisibility(View.VISIBLE);
        }else{
            rl_msg.setVisibility(View.GONE);
        }
    }

    private void changeStatusBarColor(int color) {
        StatusBarCompat.compat(getActivity(), color);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            System.out.println("不可见");
            // Hiding hands the status bar a fixed color. Showing again reapplies the color from
            // the last response, or the default when none was valid.
            StatusBarCompat.Clean(getActivity(), 0xffffe400);
        } else {
            if (!TextUtils.isEmpty(color)) {
                changeStatusBarColor(Color.parseColor(color));
            } else {
                changeStatusBarColor(StatusBarCompat.FIRSt_PAGE_COLOR_DEFAULT);
            }
            System.out.println("当前可见");
        }
    }

    /**
     * Fits the bundled header image to the screen width while keeping its aspect ratio, using only
     * the image bounds so the bitmap is never decoded.
     */
    private void expandImg() {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_first_page, newOpts);
        int picW = newOpts.outWidth;
        int picH = newOpts.outHeight;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int scrennHeight = dm.heightPixels;
        Logger.i("pic_size++++++", picW + "/" + picH + "/" + screenWidth + "/" + scrennHeight + "/" + dm.density);
        // Height is screenWidth * picH / picW in integer math, multiplied first to keep precision;
        // for example, a 750x400 image on a 1080-pixel screen gives 1080*400/750 = 576.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth * picH / picW);
        iv_first_title.setLayoutParams(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("PAGE+++", "onViewCreated");
        // Fetches without the refresh spinner; onResume sends the same request again right after.
        getHomeData(false);
    }

    private void setBannerData() {
        if (li_piont.getChildCount() > 0) {
            li_piont.removeAllViews();
        }
        // indicator views are rebuilt, so the remembered index must start over
        previousSelectedPosition = 0;
        // Rebuilds imgs from bannerList. It relies on doWork having cleared imgs first; otherwise
        // URLs would pile up across refreshes.
        for (int i = 0; i < bannerList.size(); i++) {
            FirstPageBannerInfo firstPageBannerInfo = new FirstPageBannerInfo();
            firstPageBannerInfo.setUrl(bannerList.get(i).getAdPicUrl());
            imgs.add(firstPageBannerInfo);
            // Dots are created only when there are at least two banners. A single banner gets no
            // dot, which matches the imgs.size() >= 2 guard in onPageSelected.
            if (bannerList.size() > 1) {
                View pointView = new View(getActivity());
                pointView.setBackgroundResource(R.drawable.banner_points_changselector);
                // Dots are 10x5 raw pixels, not dp. Every dot after the first gets a 10-pixel left
                // gap; three banners give margins 0, 10 and 10.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 5);
                if (i != 0) {
                    layoutParams.leftMargin = 10;
                }
                pointView.setEnabled(false);
                li_piont.addView(pointView, layoutParams);
            }
        }
        initXBanner();
        if (imgs.size() > 1) {
            li_piont.setVisibility(View.VISIBLE);
        } else {
            li_piont.setVisibility(View.VISIBLE);
        }
        // The data is set before the image loader so that loadBanner can index imgs for every page
        // position it is asked to draw.
        xbanner.setBannerData(imgs);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Draws each page from the URL at the same index in imgs, with corners rounded by
                // a radius of 5.
                ImgDataUtil.loadRoundBandImage(getActivity(), imgs.get(position).getUrl(), 5.0f, (ImageView) view);
            }
        });
        // Autoplay restarts on every successful refresh that has banners; onPause, onStop and the
        // empty-banner branch of initSetData stop it.
        xbanner.startAutoPlay();
    }

    private void initXBanner() {
        // Pages advance every 2000 ms. The library's own dots are turned off because li_piont is
        // the indicator this fragment drives.
        xbanner.setClipChildrenLeftRightMargin(150);
        xbanner.setAutoPalyTime(2000);
        xbanner.setViewPagerMargin(30);
        xbanner.setPointsIsVisible(false);
        xbanner.setPointContainerPosition(RelativeLayout.ALIGN_PARENT_BOTTOM);
        xbanner.setAutoPlayAble(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops page flipping while the fragment is not in the foreground; the next successful
        // response or onStart restarts it.
        xbanner.stopAutoPlay();
    }

    private void initListener() {
        tv_dqr.setOnClickListener(this);
        tv_dzp.setOnClickListener(this);
        tv_dyy.setOnClickListener(this);
        tv_dqd.setOnClickListener(this);
        tv_dwg.setOnClickListener(this);
        tv_dys.setOnClickListener(this);
        swipeRefresh_home.setOnRefreshListener(this);
        tv_more.setOnClickListener(this);
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Guards against taps before any data has arrived. The position indexes
                // bannerList, which has the same order and length as imgs.
                if (bannerList.size() > 0) {
                    if(!TextUtils.isEmpty( bannerList.get(position).getAdId())){
                        getClickRate(bannerList.get(position).getAdId());
                    }
                    if ("1".equals(bannerList.get(position).getJumpType())) {
                        jumpToWeb(bannerList.get(position));
                    } else if ("2".equals(bannerList.get(position).getJumpType())) {
                        if (!TextUtils.isEmpty(bannerList.get(position).getAdJumpUrl())) {
                            TApplication.gettApplication().toPage(bannerList.get(position).getAdJumpUrl());
                        }
                    } else if ("5".equals(bannerList.get(position).getJumpType())) {
                        if (bannerList.get(position).getAdContent() != null) {
                            TApplication.gettApplication()
                                    .toTextPage(
                                            bannerList.get(position).getAdTitle(), bannerList.get(position).getCreateTime(),
                                            bannerList.get(position).getAdContent());
                        }
                    } else if ("6".equals(bannerList.get(position).getJumpType())) {
                        jumpToMini(bannerList.get(position).getAdJumpUrl());
                    }
                }
            }
        });
        // Keeps li_piont in step with the carousel. The old dot is shrunk to 10x5 and disabled,
        // the new one is widened to 20x5 and enabled.
        xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (imgs.size() >= 2) {
                    // The reported position is reduced modulo the image count; for example, with
                    // three images position 7 maps to dot 1.
                    final int newPosition = position % imgs.size();
                    // Relies on li_piont having one child per image; setBannerData ensures this by
                    // creating dots only when there are at least two banners.
                    li_piont.getChildAt(previousSelectedPosition).setEnabled(false);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) li_piont.getChildAt(previousSelectedPosition).getLayoutParams();
                    layoutParams.width = 10;
                    layoutParams.height = 5;
                    li_piont.getChildAt(previousSelectedPosition).setLayoutParams(layoutParams);
                    li_piont.getChildAt(newPosition).setEnabled(true);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) li_piont.getChildAt(newPosition).getLayoutParams();
                    layoutParams2.width = 20;
                    layoutParams2.height = 5;
                    li_piont.getChildAt(newPosition).setLayoutParams(layoutParams2);
                    previousSelectedPosition = newPosition;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void jumpToMini(String path) {
        // Opens the released build of a WeChat mini program at the given path through the WeChat
        // open SDK. Per the inline note, an empty path opens its home page.
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Any argument that is null or empty is left out of the intent, so the target activity must
     * handle a missing extra.
     */
    private void jumpToWeb(String jumpUrl, String jumpUrlContent, String jumpTitle, String iconUrl) {
        Intent intent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
        if (!TextUtils.isEmpty(jumpUrl)) {
            intent.putExtra("jumpUrl", jumpUrl);
            Logger.i("jumpUrl++", jumpUrl);
        }
        if (!TextUtils.isEmpty(jumpUrlContent)) {
            intent.putExtra("jumpUrlContent", jumpUrlContent);
        }
        if (!TextUtils.isEmpty(jumpTitle)) {
            intent.putExtra("jumpTitle", jumpTitle);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            intent.putExtra("iconUrl", iconUrl);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Banner version of the web jump: the ad content, title and picture URL go as the page
     * content, title and icon.
     */
    private void jumpToWeb(FirstPageModel.DataBean.AdvertBeansBean advertBeansBean) {
        jumpToWeb(advertBeansBean.getAdJumpUrl(), advertBeansBean.getAdContent(), advertBeansBean.getAdTitle(), advertBeansBean.getAdPicUrl());
    }

    //广告点击量统计
    private void getClickRate(String adID) {
        // Fire-and-forget click counter for one ad id: every callback is empty, so failures are
        // silent and never stop the navigation that follows.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/addClickRate.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("adId", adID);
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<HomeBean>(getActivity(), true, HomeBean.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(HomeBean requestData, boolean isOne) {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts autoplay only once banner data exists. Before the first response, imgs is empty
        // and starting it would have nothing to show.
        if (xbanner != null && imgs.size() > 0) {
            xbanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (xbanner != null) {
            xbanner.stopAutoPlay();
        }
    }

    /**
     * Loads the whole home screen in one call. When showLoading is true, the refresh spinner is
     * forced on first; measure(0, 0) gives the layout a size so the spinner can draw before the
     * first layout pass.
     */
    private void getHomeData(final boolean showLoading) {
        if (showLoading) {
            swipeRefresh_home.measure(0, 0);
            swipeRefresh_home.setRefreshing(true);
        }
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/getNewFirstPage.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        // Key errors are ignored here, unlike the validation request, so a failed refresh leaves
        // the previous screen contents in place.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<FirstPageModel>(getActivity(), true, FirstPageModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(FirstPageModel requestData, boolean isOne) {
                modelBean = requestData;
                if (modelBean != null) {
                    // Both banner lists are emptied before refilling, because setBannerData
                    // appends to imgs and the banner branch below appends to bannerList.
                    bannerList.clear();
                    imgs.clear();
                    setPageOrderBeansData(modelBean.getData().getPageOrderBeans());
                    setTitlePicture(modelBean.getData().getBackgroundPicUrl(), modelBean.getData().getBackgroundColor());
                    setMsgData(modelBean.getData().getUnReadMsgNum());
                    setResMyOrderNumInfo(modelBean.getData().getResMyOrderNumInfo());
                    // Banner source by priority: the advert list if it is non-empty, else the
                    // single activity-guide entry, else no banners at all, with the dots removed
                    // and hidden.
                    if (modelBean.getData().getAdvertBeans() != null && modelBean.getData().getAdvertBeans().size() > 0) {
                        bannerList.addAll(modelBean.getData().getAdvertBeans());
                    } else if (modelBean.getData().getActivityGuideInfo() != null) {
                        bannerList.add(modelBean.getData().getActivityGuideInfo());
                    } else {
                        bannerList.clear();
                        if (li_piont.getVisibility() == View.VISIBLE) {
                            li_piont.removeAllViews();
                            li_piont.setVisibility(View.GONE);
                        }
                    }
                    // Banners must be set up before the news list. initFlashView then rebuilds the
                    // lists from the same response.
                    initSetData();
                    initFlashView(modelBean);

                    // Publishes the popup data to MainActivity's static field on every response,
                    // writing null when it is absent so an earlier popup does not linger.
                    if(modelBean.getData().getJdyqxyPopupBean() == null){
                        MainActivity.jdyqDialog = null;
                    }else{

                        MainActivity.jdyqDialog = modelBean.getData().getJdyqxyPopupBean();
                    }

                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, false);
    }

    private void setMsgData(String s) {
        String numstr = "";
        if (!TextUtils.isEmpty(s)) {
            // The count must be a decimal integer string; anything else makes parseInt throw
            // NumberFormatException.
            int msg = Integer.parseInt(s);
            // Counts above 99 show as "99+", for example 150 becomes "99+" while 5 stays "5". A
            // zero, negative or empty count leaves numstr empty.
            if (msg > 99) {
                numstr = "99+";
            } else if (msg > 0) {
                numstr = s;
            }
        }

        // Only a non-empty label touches the badge. When the count is empty or zero, the earlier
        // text and visibility are left unchanged.
        if (!TextUtils.isEmpty(numstr)) {
            tv_msgNum.setText(numstr);
            tv_msgNum.setVisibility(View.VISIBLE);
        }
    }

    private void setTitlePicture(String backgroundPicUrl, String backgroundColor) {
        if (!TextUtils.isEmpty(backgroundPicUrl)) {
            try {
                // Loads the header picture as a bitmap asynchronously and sizes the view when it
                // arrives; if starting the load throws, the bundled image is fitted instead.
                Glide.with(getActivity()).asBitmap().load(backgroundPicUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        iv_first_title.setImageBitmap(resource);
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        float width = dm.widthPixels;
                        // Scales the bitmap to the screen width and multiplies both sides by the
                        // same factor. A 540x300 bitmap on a 1080-pixel screen gives scale 2.0 and
                        // a 1080x600 view.
                        float scale = width / resource.getWidth();
                        int afterWidth = (int) (resource.getWidth() * scale);
                        int afterHeight = (int) (resource.getHeight() * scale);
                        ViewGroup.LayoutParams lp = iv_first_title.getLayoutParams();
                        lp.width = afterWidth;
                        lp.height = afterHeight;
                        iv_first_title.setLayoutParams(lp);
                    }
                });
            } catch (Exception e) {
                // Falls back to the bundled header proportions when starting the load fails. The
                // same happens below when no URL is sent.
                expandImg();
            }
        } else {
            expandImg();
        }
        try {
            // Color.parseColor throws on unrecognised strings. The exception is swallowed, and
            // because color is stored only after a successful parse, onHiddenChanged never
            // reparses a bad value.
            if (!TextUtils.isEmpty(backgroundColor)) {
                changeStatusBarColor(Color.parseColor(backgroundColor));
                color = backgroundColor;
            }
        } catch (Exception e) {

        }

    }

    /**
     * A null model hides all six badges. Otherwise each badge shows its count unless the count is
     * empty or exactly "0"; INVISIBLE rather than GONE keeps the layout from shifting.
     */
    private void setResMyOrderNumInfo(FirstPageModel.DataBean.ResMyOrderNumInfo model) {
        if (model == null) {
            num_dqr.setVisibility(View.INVISIBLE);
            num_dyy.setVisibility(View.INVISIBLE);
            num_dqd.setVisibility(View.INVISIBLE);
            num_dwg.setVisibility(View.INVISIBLE);
            num_dys.setVisibility(View.INVISIBLE);
            num_dzp.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.isEmpty(model.getDdqrNum()) || "0".equals(model.getDdqrNum())) {
                num_dqr.setVisibility(View.INVISIBLE);
            } else {
                num_dqr.setVisibility(View.VISIBLE);
                num_dqr.setText(model.getDdqrNum());
            }

            if (TextUtils.isEmpty(model.getDdyyNum()) || "0".equals(model.getDdyyNum())) {
                num_dyy.setVisibility(View.INVISIBLE);
            } else {
                num_dyy.setVisibility(View.VISIBLE);
                num_dyy.setText(model.getDdyyNum());
            }

            if (TextUtils.isEmpty(model.getDdqdNum()) || "0".equals(model.getDdqdNum())) {
                num_dqd.setVisibility(View.INVISIBLE);
            } else {
                num_dqd.setText(model.getDdqdNum());
                num_dqd.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(model.getDdwgNum()) || "0".equals(model.getDdwgNum())) {
                num_dwg.setVisibility(View.INVISIBLE);
            } else {
                num_dwg.setText(model.getDdwgNum());
                num_dwg.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(model.getDdysNum()) || "0".equals(model.getDdysNum())) {
                num_dys.setVisibility(View.INVISIBLE);
            } else {
                num_dys.setText(model.getDdysNum());
                num_dys.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(model.getDzpNum()) || "0".equals(model.getDzpNum())) {
                num_dzp.setVisibility(View.INVISIBLE);
            } else {
                num_dzp.setText(model.getDzpNum());
                num_dzp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Being logged in here means only that a non-empty "tel" preference is stored; no server check
     * is made.
     */
    private boolean checkLogin() {
        return !TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "tel"));
    }

    private void goLogin() {
        // Offers a login prompt; only the confirm action leaves the screen, by opening the login
        // type selection.
        GoLoginDialogUtils.getInstance().getDialog(getActivity(), "", new GoLoginDialogUtils.ClickListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void goLogin() {
                Intent in = new Intent(getActivity(), LoginTypeSelectActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * The city label needs a stored login, a list of exactly two entries and a non-empty name on
     * the second. Any other shape hides the label and clears its text.
     */
    private void setPageOrderBeansData(List<FirstPageModel.DataBean.PageOrderBeansBean> pageOrderBeans) {
        if (checkLogin()){
            if (null != pageOrderBeans && pageOrderBeans.size() == 2 && !TextUtils.isEmpty(pageOrderBeans.get(1).getName())) {
                tv_location_city.setVisibility(View.VISIBLE);
                tv_location_city.setText(pageOrderBeans.get(1).getName());
            } else {
                tv_location_city.setVisibility(View.GONE);
                tv_location_city.setText("");
            }
        }else{
            tv_location_city.setVisibility(View.GONE);
            tv_location_city.setText("");
        }
    }

    private void initFlashView(FirstPageModel modelBean) {
        // Copies the video and information lists into fields that outlive the response, because
        // tab switches and the "more" button read them later without a new request.
        videoList.clear();
        if (modelBean.getData().getVideoList() != null)
            videoList.addAll(modelBean.getData().getVideoList());
        informationList.clear();
        if (modelBean.getData().getInformationList() != null)
            informationList.addAll(modelBean.getData().getInformationList());
        // Clearing here is repeated inside setNewsData; the tab saved in checkTag decides which
        // list fills the view.
        totalList.clear();
        setNewsData(checkTag);
        newsAdapter.notifyDataSetChanged();
    }

    private void initSetData() {
        // With no banners the carousel is hidden and its autoplay stopped, so it does not keep
        // cycling over stale pages.
        if (bannerList.size() > 0) {
            xbanner.setVisibility(View.VISIBLE);
            setBannerData();
        } else {
            // Stops autoplay here as well, since onStart would otherwise find imgs from an earlier
            // response only if they had not been cleared.
            xbanner.setVisibility(View.GONE);
            xbanner.stopAutoPlay();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms before fetching. The spinner is switched off as soon as the request is
        // sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHomeData(false);
                swipeRefresh_home.setRefreshing(false);
            }
        }, 2000);
    }

    /**
     * Every order-status button goes through server validation before the order list may open.
     */
    private void checkWorkStatus(String type) {
        //校验信息
        getValidateBasicsInfo(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                Intent intent = new Intent(getActivity(), FirstPageNewsDetailsActivity.class);
                ArrayList<FirstPageModel.DataBean.ResPageAdBean> list = new ArrayList<>();
                // Passes the full list for the current tab, not the at most three items shown
                // here.
                if (checkTag == 0)     //0代表资讯  1代表视频
                    list.addAll(informationList);
                else
                    list.addAll(videoList);
                intent.putParcelableArrayListExtra("list", list);
                intent.putExtra("tag", checkTag);
                startActivity(intent);
                break;
            case R.id.rl_msg:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            // Each status button needs a login first; without one it shows the login prompt. With
            // one it validates and opens the order list with its status code.
            case R.id.tv_dqr:       //待确认
                if (!checkLogin()) {
                    goLogin();
                } else {
                    checkWorkStatus(OrderStatusEnum.dqr.getCode());
                }
                break;
            case R.id.tv_dzp:
                if (!checkLogin()) {
                    goLogin();
                } else {
                    checkWorkStatus(OrderStatusEnum.dzp.getCode());
                }
                break;
            case R.id.tv_dyy:
                if (!checkLogin()) {
                    goLogin();
                } else {
                    checkWorkStatus(OrderStatusEnum.dyy.getCode());
                }
                break;
            case R.id.tv_dqd:
                if (!checkLogin()) {
                    goLogin();
                } else {
                    checkWorkStatus(OrderStatusEnum.dqd.getCode());
                }
                break;
            case R.id.tv_dwg:
                if (!checkLogin()) {
                    goLogin();
                } else {
                    checkWorkStatus(OrderStatusEnum.dwg.getCode());
                }
                break;
            case R.id.tv_dys:
                if (!checkLogin()) {
                    goLogin();
                } else {
                    checkWorkStatus(OrderStatusEnum.dys.getCode());
                }
                break;
            case R.id.ll_news:
                // Switching tabs stores the choice in the static field, refills the list and
                // restyles the tabs: the active one in dark gray with its underline visible, the
                // other in gray with its underline hidden.
                checkTag = 0;
                setNewsData(checkTag);
                tv_news.setTextColor(0xff333333);
                line_news.setVisibility(View.VISIBLE);
                tv_videos.setTextColor(Color.GRAY);
                line_videos.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_videos:
                checkTag = 1;
                setNewsData(checkTag);
                tv_videos.setTextColor(0xff333333);
                line_videos.setVisibility(View.VISIBLE);
                tv_news.setTextColor(Color.GRAY);
                line_news.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the list chosen by checkTag (0 for information, 1 for videos; any other value gives
     * an empty list) into totalList, capped at three items, then redraws the adapter.
     */
    private void setNewsData(int checkTag) {
        totalList.clear();
        List<FirstPageModel.DataBean.ResPageAdBean> list = new ArrayList<>();
        switch (checkTag) {
            case 0:
                list.addAll(informationList);
                break;
            case 1:
                list.addAll(videoList);
                break;
            default:
                break;
        }
        // Keeps only the first three entries; with five items, indexes 0 to 2 are shown and the
        // rest are reachable through the "more" button.
        if (list.size() > 3) {
            totalList.addAll(list.subList(0, 3));
        } else {
            totalList.addAll(list);
        }
        newsAdapter.notifyDataSetChanged();
    }
}
