/*
 * Shows the worker's personal space page: profile header, badges, star rating, red dots and a set
 * of entries that open other screens. onCreateView inflates the layout, binds the annotated fields
 * with ButterKnife and then wires the click and refresh listeners in init. Every onResume posts a
 * request to workerSpace/index.do, and its listener fills the header from the MySpaceM response
 * and stores jumpFlag and companyId. onClick later reads those two fields to decide which screen
 * to open, and pull-to-refresh simply reruns onResume.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.AccountCapitalActivity;
import com.ixreren.worker.ApplayForJoinActivity;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.CompanyMessActivity;
import com.ixreren.worker.ContractListActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.MyInsurance.MyInsuranceListActivity;
import com.ixreren.worker.MyTeamActivity;
import com.ixreren.worker.MyVisitingCardActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.SettingActivity;
import com.ixreren.worker.dispute.DisputeTypeActivity;
import com.ixreren.worker.income.IncomeActivity;
import com.ixreren.worker.information.CommonWorkSpaceActivity;
import com.ixreren.worker.information.InformationEditActivity;
import com.ixreren.worker.information.RegisterIdCardOCRActivity;
import com.ixreren.worker.information.SettingSkillActivity;
import com.ixreren.worker.msg.MessageListActivity;
import com.ixreren.worker.privilege.PrivilegeListActivity;
import com.ixreren.worker.trainOnLine.TrainVideoGroupActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MySpaceM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ImgDataUtil;
import utils.MessageEvent;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.SwipeRefreshLayoutCompat;

/**
 * description：我的模块空间
 */

public class MySpaceFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root view returned from onCreateView; it is also the view ButterKnife binds against.
     */
    private View fview;
    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreateView and are null until
     * then, so nothing may touch them earlier.
     */
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.ll_space_my_contract)
    LinearLayout ll_space_my_contract;
    @BindView(R.id.tv_space_zuzhinull)
    TextView tvSpaceZuzhinull;
    @BindView(R.id.ll_space_train)
    LinearLayout ll_space_train;
    @BindView(R.id.imv_myspace_touxiang)
    ImageView imvMyspaceTouxiang;
    @BindView(R.id.tv_space_zuzhi)
    TextView tvSpaceZuzhi;
    @BindView(R.id.li_space_stars)
    LinearLayout liSpaceStars;
    @BindView(R.id.tv_space_points)
    TextView tvSpacePoints;
    @BindView(R.id.ll_space_zuzhi)
    LinearLayout llSpaceZuzhi;
    @BindView(R.id.tv_space_zuzhisq)
    TextView tvSpaceZuzhisq;
    @BindView(R.id.ll_space_phonelist)
    LinearLayout llSpacePhonelist;
    @BindView(R.id.tv_space_phonelistnum)
    TextView tvSpacePhonelistnum;
    @BindView(R.id.ll_space_baoxian)
    LinearLayout llSpaceBaoxian;

    @BindView(R.id.ll_space_zhzj)
    LinearLayout ll_space_zhzj;
    @BindView(R.id.ll_my_insurance_list)
    LinearLayout ll_my_insurance_list;
    @BindView(R.id.tv_lay_set)
    LinearLayout tv_lay_set;
    @BindView(R.id.ll_space_jiufen)
    LinearLayout ll_space_jiufen;
    @BindView(R.id.ll_space_wgdd)
    LinearLayout ll_space_wgdd;

    @BindView(R.id.layout_message)
    LinearLayout layout_message;
    //消息小红点
    @BindView(R.id.tv_space_msg_point)
    TextView tv_space_msg_point;
    //设置小红点
    @BindView(R.id.tv_space_set_point)
    TextView tv_space_set_point;

    /**
     * The field name differs from the layout id swipeRefresh_home; the binding follows the id.
     */
    @BindView(R.id.swipeRefresh_home)
    SwipeRefreshLayoutCompat swipeRefresh_space;

    @BindView(R.id.iv_invite_tag)
    ImageView iv_invite_tag;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_skill)
    ImageView iv_skill;

    @BindView(R.id.tv_auditStatus)
    TextView tv_auditStatus;

    @BindView(R.id.ll_limit)
    LinearLayout ll_limit;
    @BindView(R.id.tv_limitText)
    TextView tv_limitText;
    @BindView(R.id.tv_limitTime)
    TextView tv_limitTime;

    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.iv_privilege)
    ImageView iv_privilege;
    @BindView(R.id.tv_space_name)
    TextView tvSpaceName;
    @BindView(R.id.li_space_master)
    RelativeLayout liSpaceMaster;
    @BindView(R.id.ll_space_yaoqing)
    LinearLayout llSpaceYaoqing;

    @BindView(R.id.ll_my_team)
    LinearLayout ll_my_team;
    @BindView(R.id.teamMemberNum)
    TextView teamMemberNum;

    @BindView(R.id.iv_qy)
    ImageView iv_qy;
    /**
     * Last auditStatusName from the server, shown in tv_auditStatus.
     */
    private String auditStatusName;
    /**
     * Last jumpFlag from the server. onClick maps it to the screen the profile header opens, and
     * an empty value opens the visiting card.
     */
    private String jumpFlag;
    /**
     * Found by hand in init inside llSpacePhonelist, using the same id as the bound
     * tvSpacePhonelistnum.
     */
    private TextView tvPhoneNum;
    private int showCompanyPic = 0;
    /**
     * Organization code of the worker's company from the last response, or null when the response
     * had no company info. onClick opens the join page when it is empty and the company page
     * otherwise.
     */
    private String companyId;

    /**
     * Builds a fresh fragment with no arguments; the instance it is called on plays no part.
     */
    public MySpaceFragment instantiation() {
        MySpaceFragment fragment = new MySpaceFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view is attached by the fragment manager
        // rather than here.
        fview = inflater.inflate(R.layout.myspace_fragment_layout, null);
        // Binding must come before init, which calls setOnClickListener on the bound fields.
        ButterKnife.bind(this, fview);
        init();
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, so returning from any screen opened in onClick
        // reloads the page; false marks the request as not a pull-down refresh.
        getData(false);
        // The invite tag is hidden when the stored InviteFlag is "0" or "1"; for an empty or any
        // other value, its visibility is left as it was.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "InviteFlag")) && PreferencesUtils.getString(getActivity(), "InviteFlag").equals("0")) {
            iv_invite_tag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "InviteFlag")) && PreferencesUtils.getString(getActivity(), "InviteFlag").equals("1")) {
            iv_invite_tag.setVisibility(View.GONE);
        }

        initCountAndNumber();
    }

    /**
     * Sets the two red dots from local state only, with no request. The settings dot is shown only
     * when Params.worker_bindingWeixinFlag equals 1, and the message dot is hidden whenever no tel
     * is stored.
     */
    private void initCountAndNumber() {

        if (Params.worker_bindingWeixinFlag == 1) {
            tv_space_set_point.setVisibility(View.VISIBLE);
        } else {
            tv_space_set_point.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "tel"))) {
            tv_space_msg_point.setVisibility(View.GONE);
        }else{
            // A missing count reads as -1, so the dot appears only when a positive unread count
            // has been saved: for example, 3 shows it, while 0 or no saved value hides it.
            int count = PreferencesUtils.getInt(getActivity(), "unReadMsgCount", -1);
            if (count > 0) {
                tv_space_msg_point.setVisibility(View.VISIBLE);
            } else {
                tv_space_msg_point.setVisibility(View.GONE);
            }
        }
    }

    private void setView(String data) {
    }

    /**
     * Registers this fragment as the click listener for the entries that onClick handles, and as
     * the swipe refresh listener; views not registered here do nothing when tapped.
     */
    private void init() {
        llSpaceZuzhi.setOnClickListener(this);
        ll_my_insurance_list.setOnClickListener(this);

        liSpaceMaster.setOnClickListener(this);
        ll_space_jiufen.setOnClickListener(this);
        ll_space_wgdd.setOnClickListener(this);
        ll_space_zhzj.setOnClickListener(this);

        tv_lay_set.setOnClickListener(this);
        layout_message.setOnClickListener(this);
        ll_my_team.setOnClickListener(this);
        ll_space_my_contract.setOnClickListener(this);
        ll_space_train.setOnClickListener(this);


        swipeRefresh_space.setOnRefreshListener(this);
        iv_qy.setOnClickListener(this);

        tvPhoneNum = (TextView) llSpacePhonelist.findViewById(R.id.tv_space_phonelistnum);

    }

    /**
     * 请求我的空间数据
     *
     * @param isRefresh 是否是下拉刷新
     */
    public void getData(final boolean isRefresh) {
        // Posts to the workerSpace/index.do endpoint with an empty parameter map; the stored tel
        // is passed to the encoder along with it.
        final Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/index.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        // Queued with what code 0. The listener is built with MySpaceM.class, and doWork receives
        // the parsed result as that type.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MySpaceM.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is built and sent again with the same isRefresh
                // flag, so each key error leads to one more request.
                getData(isRefresh);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // A null model, or null data inside it, leaves every view as it was.
                MySpaceM model = (MySpaceM) data;
                if (model != null && model.getData() != null) {
                    auditStatusName = model.getData().getAuditStatusName();
                    jumpFlag = model.getData().getJumpFlag();
                    if (!TextUtils.isEmpty(auditStatusName)) {
                        tv_auditStatus.setText(auditStatusName);
                    } else {
                        tv_auditStatus.setText("");
                    }

                    // The organization text is cleared on every response and is not refilled here.
                    tvSpaceZuzhi.setText("");
                    companyId = model.getData().getCompanyInfo() == null ? null : model.getData().getCompanyInfo().getOrganizationCode();

                    //头像
                    ImgDataUtil.loadCricleImage(getActivity(), model.getData().getWorkerHeadImg(), imvMyspaceTouxiang);

                    //加入后预留标签
                    if ("1".equals(model.getData().getShowByqyFlag())) {
                        // Shown only when getShowByqyFlag is exactly "1", with the local drawable
                        // pic_byqy loaded at a corner radius of 5.0F.
                        iv_qy.setVisibility(View.VISIBLE);
                        ImgDataUtil.loadRoundBandImage(getActivity(), R.mipmap.pic_byqy, 5.0F, iv_qy);
                    } else {
                        iv_qy.setVisibility(View.GONE);
                    }
                    //特权标签
                    if (!TextUtils.isEmpty(model.getData().getWorkerPrivilegeIcon())) {
                        iv_privilege.setVisibility(View.VISIBLE);
                        ImgDataUtil.loadImage(getActivity(), model.getData().getWorkerPrivilegeIcon(), iv_privilege);
                    } else {
                        iv_privilege.setVisibility(View.GONE);
                    }

                    //顶标签解释和时间
                    if (!TextUtils.isEmpty(model.getData().getLimitText()) && !TextUtils.isEmpty(model.getData().getLimitTime())) {
                        // The limit row needs both text and time; if either is empty, the whole
                        // row is hidden.
                        ll_limit.setVisibility(View.VISIBLE);
                        tv_limitText.setText(model.getData().getLimitText());
                        tv_limitTime.setText(model.getData().getLimitTime());
                    } else {
                        ll_limit.setVisibility(View.GONE);
                    }
                    //spaceRedPoint 为“0”时不刷新以下信息
                    if (!"0".equals(PreferencesUtils.getString(getActivity(), "spaceRedPoint"))) {
                        // Everything from here to the team row is skipped when the stored
                        // spaceRedPoint is "0", so those views keep whatever the previous response
                        // set; any other value lets them refresh.
                        if ("1".equals(model.getData().getSkillIcon())) {
                            iv_skill.setVisibility(View.VISIBLE);
                        } else {
                            iv_skill.setVisibility(View.GONE);
                        }
                        //姓名 年龄
                        if (!TextUtils.isEmpty(model.getData().getWorkerName())) {
                            tvSpaceName.setText(model.getData().getWorkerName());
                        } else {
                            tvSpaceName.setText("");
                        }
                        if (!TextUtils.isEmpty(model.getData().getAge())) {

                        }


                        // 现金保证金图片
                        if ("1".equals(model.getData().getIsCashDeposit())) {

                            // iv_vip's visibility comes from isCashDeposit being "1", while its
                            // image comes from vIcon below. The icon is loaded whenever vIcon is
                            // non-empty, even if the view stays hidden.
                            iv_vip.setVisibility(View.VISIBLE);
                        } else {
                            iv_vip.setVisibility(View.GONE);
                        }


                        //加载会员级别认证图标
                        if (!TextUtils.isEmpty(model.getData().getvIcon())) {
                            ImgDataUtil.loadNoPicImage(getActivity(), model.getData().getvIcon(), iv_vip);
                        }

                        //星级
                        if (!TextUtils.isEmpty(model.getData().getStarNum())) {
                            // Old stars are removed first so that repeated responses do not stack
                            // them; exactly five star views are then added.
                            liSpaceStars.removeAllViews();
                            // The score is rounded half up. For example, "3.6" gives 4, so
                            // positions 1 to 4 get startwithwhite_per and position 5 gets
                            // startwithwhite. A non-numeric starNum makes parseDouble throw
                            // NumberFormatException.
                            int starts = (int) Math.round(Double.parseDouble(model.getData().getStarNum()));
                            for (int i = 0; i < 5; i++) {
                                View v = getActivity().getLayoutInflater().inflate(R.layout.item_star, null);
                                ImageView imv_star = (ImageView) v.findViewById(R.id.imv_star);
                                if (starts < (i + 1)) {
                                    imv_star.setBackgroundResource(R.drawable.startwithwhite);
                                } else {
                                    imv_star.setBackgroundResource(R.drawable.startwithwhite_per);
                                }
                                liSpaceStars.addView(v);
                            }
                            // The number shown comes from getStarAvgGrade, not from the rounded
                            // star count, with the suffix 分 appended.
                            tvSpacePoints.setText(model.getData().getStarAvgGrade() + "分");
                        }
                        // 我的团队
                        if (PreferencesUtils.getString(getActivity(), "isWorkerManager") != null && PreferencesUtils.getString(getActivity(), "isWorkerManager").equals("true")) {
                            // The team row depends on the stored isWorkerManager preference
                            // equalling "true", not on the response; the member count is shown
                            // with the suffix 人.
                            ll_my_team.setVisibility(View.VISIBLE);
                            teamMemberNum.setText(model.getData().getTeamMemberNum() + "人");
                        } else {
                            ll_my_team.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Dismisses the host activity's loading indicator after the base finally handling
                // in super has run.
                BaseActivity.DismissLoading(getActivity());
            }
        }, true, isRefresh);
    }

    @Override
    public void onClick(View view) {
        // Each case opens one screen; any id not listed returns without action.
        switch (view.getId()) {
            case R.id.tv_lay_set:
                Intent in4 = new Intent(getActivity(), SettingActivity.class);
                startActivity(in4);
                break;

            case R.id.ll_my_team:
                Intent in7 = new Intent(getActivity(), MyTeamActivity.class);
                startActivity(in7);
                break;
            case R.id.iv_qy:
                startActivity(new Intent(getActivity(), PrivilegeListActivity.class));
                break;
            case R.id.ll_my_insurance_list:
                startActivity(new Intent(getActivity(), MyInsuranceListActivity.class));
                break;


            case R.id.layout_message:
                // The event and the msgPoint value of 2 are set before the message list is
                // started, so subscribers and MainActivity get them first.
                EventBus.getDefault().post(new MessageEvent(Const.toIMMsg));
                MainActivity.msgPoint=2;
                Intent in5 = new Intent(getActivity(), MessageListActivity.class);
                startActivity(in5);
                break;
            case R.id.li_space_master:
                Intent in = null;
                // With no jumpFlag, the header opens the visiting card. Otherwise "address",
                // "skill", "auth" and "adept" each map to one editing screen, and any other value
                // leaves in null, so nothing opens.
                if (TextUtils.isEmpty(jumpFlag)) {
                    in = new Intent(getActivity(), MyVisitingCardActivity.class);
                    startActivity(in);
                } else {
                    switch (jumpFlag) {
                        case "address":
                            in = new Intent(getActivity(), CommonWorkSpaceActivity.class);
                            break;
                        case "skill":
                            in = new Intent(getActivity(), SettingSkillActivity.class);
                            break;
                        case "auth":
                            in = new Intent(getActivity(), RegisterIdCardOCRActivity.class);
                            break;
                        case "adept":
                            in = new Intent(getActivity(), InformationEditActivity.class);
                            break;
                        default:
                            break;
                    }
                    if (in != null) {
                        startActivity(in);
                    }
                }
                break;
            case R.id.ll_space_zuzhi:
                // An empty companyId opens the join page; this covers a last response with no
                // organization code and no response having arrived yet. Otherwise the company page
                // receives the code as the companyId extra.
                if (TextUtils.isEmpty(companyId)) {
                    Intent in1 = new Intent(getActivity(), ApplayForJoinActivity.class);//加入团队
                    startActivity(in1);
                } else {
                    Intent in1 = new Intent(getActivity(), CompanyMessActivity.class);//已加入团队
                    in1.putExtra("companyId", companyId);
                    startActivity(in1);
                }
                break;
            case R.id.ll_space_zhzj:
                Intent intent = new Intent(getActivity(), AccountCapitalActivity.class);
                startActivity(intent);
                break;
            //我的工程订单
            case R.id.ll_space_wgdd:
                Intent intent2 = new Intent(getActivity(), IncomeActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_space_my_contract:
                Intent in6 = new Intent(getActivity(), ContractListActivity.class);
                startActivity(in6);
                break;
            case R.id.ll_space_jiufen:
                Intent in2 = new Intent(getActivity(), DisputeTypeActivity.class);
                startActivity(in2);
                break;
            case R.id.ll_space_train:
                startActivity(new Intent(getActivity(), TrainVideoGroupActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Calls onResume directly, so a pull-down reruns getData(false), super.onResume and the
        // red-dot updates.
        onResume();
        // The spinner stops as soon as the request is queued, not when the response arrives.
        swipeRefresh_space.setRefreshing(false);
    }
}
