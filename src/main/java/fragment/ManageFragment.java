/*
 * Shows a paged list of team members with a filter panel, counts, and entry points to an invite
 * screen and an approval list. onViewCreated starts two requests that fill the filter and org
 * lists, binds each list field to its adapter and wires the taps, refresh and load-more. onResume
 * refreshes the counts and reloads page 1 without filters. Every list request goes through
 * getDataTeamMemberPageInfo, which uses the shared page and filter fields both to build the
 * request and to drop replies that no longer match them. Lists are cleared and refilled in place,
 * then their adapter is notified.
 */
package fragment;

import adapter.ManageAdapter;
import adapter.ManageDialogAdapter;
import adapter.ManageDialogAdapter2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.InviteMasterActivity;
import com.ixreren.worker.PizhunListActivity;
import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ManageListModel;
import demon.ManageModel;
import demon.ManageTypeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.DialogListUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.MyGridView;

/**
 * 首页-管理界面
 */
public class ManageFragment extends Fragment implements View.OnClickListener {
    /**
     * Page number for member paging. It starts at 1, is set back to 1 by pull-to-refresh, resume
     * and the filter sure button, and goes up by one on each load-more (down again if it fails).
     */
    private int page = 1;
    /**
     * Filters of the list currently shown. Load-more sends them again, and a reply whose own
     * filters differ from them is dropped.
     */
    private String mSkill = "";
    private String mLevelId = "";
    private String mWorkerName = "";
    private MyGridView manage_gridview;
    private MyGridView myGridView;
    private TextView yaoqing_layout;
    private TextView shaixuan_layout;
    private RelativeLayout pizhun_layout;
    private LinearLayout shaixuan_type_layout;
    private View view_dialog;
    private RelativeLayout view_dialog2;
    private TextView dialog_sure;
    private TextView dialog_chongzhi;
    private EditText master_name;
    private TextView teamNum;
    private TextView toDisposeNum;
    /**
     * Set by getData from the server. Only the exact string "true" makes the invite tap open the
     * invite screen directly instead of the org dialog.
     */
    private String showInvitePageImmediately;
    /**
     * Sent as the "levelId" extra when the invite screen is opened directly.
     */
    private String currentLevelId;
    SmartRefreshLayout mRefresh;

    /**
     * Rows of the member grid. Page 1 replaces them and later pages are appended.
     */
    List<ManageListModel.DateModel> mlist = new ArrayList<>();
    private ManageAdapter paiqiAdapter;
    private ManageDialogAdapter manageDialogAdapter;
    private ManageDialogAdapter2 manageDialogAdapter2;
    private ManageDialogAdapter manageDialogAdapter3;
    /**
     * Skill options for the first filter grid, refilled by getDataTeamMemberSearchPrepare.
     */
    List<ManageTypeModel.DateModel> listType = new ArrayList<>();
    /**
     * Level options for the second filter grid. Tapping one copies its children into childList.
     */
    List<ManageTypeModel.LevelModel> levelList = new ArrayList<>();
    /**
     * Children of the level last tapped. Stays empty until a level is tapped, and its check flags
     * give the levelId filter.
     */
    List<ManageTypeModel.DateModel> childList = new ArrayList<>();
    /**
     * Orgs offered in the invite dialog, filled by getMySubOrg. No adapter shows them.
     */
    List<ManageTypeModel.DateModel> orgList = new ArrayList<>();

    /**
     * 实例化当前Fragment
     *
     */
    public static ManageFragment getInstantiation() {
        // Takes no arguments and sets none, so the fragment needs no Bundle.
        ManageFragment fragment = new ManageFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_manege, container, false);
        return view;
    }

    private MyGridView myGridView2;
    private MyGridView myGridView3;
    private LinearLayout buttom_layout;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both requests clear and refill fields declared above in place. Their callbacks also
        // notify the adapters that are created further down.
        getDataTeamMemberSearchPrepare();//班组信息
        getMySubOrg();
        manage_gridview = ((MyGridView) view.findViewById(R.id.manage_gridview));
        yaoqing_layout = ((TextView) view.findViewById(R.id.yaoqing_layout));
        shaixuan_layout = ((TextView) view.findViewById(R.id.shaixuan_layout));
        pizhun_layout = ((RelativeLayout) view.findViewById(R.id.pizhun_layout));
        myGridView = ((MyGridView) view.findViewById(R.id.popWind_gridview));
        myGridView2 = ((MyGridView) view.findViewById(R.id.myGridView2));
        myGridView3 = ((MyGridView) view.findViewById(R.id.myGridView3));
        shaixuan_type_layout = ((LinearLayout) view.findViewById(R.id.shaixuan_type_layout));
        view_dialog = view.findViewById(R.id.view_dialog);
        dialog_sure = ((TextView) view.findViewById(R.id.dialog_sure));
        dialog_chongzhi = ((TextView) view.findViewById(R.id.dialog_chongzhi));
        teamNum = ((TextView) view.findViewById(R.id.teamNum));
        toDisposeNum = ((TextView) view.findViewById(R.id.toDisposeNum));
        buttom_layout = ((LinearLayout) view.findViewById(R.id.buttom_layout));
        master_name = ((EditText) view.findViewById(R.id.master_name));
        mRefresh = ((SmartRefreshLayout) view.findViewById(R.id.rl_myorder_refresh));
        view_dialog2 = (RelativeLayout) view.findViewById(R.id.view_dialog2);

        // The member grid reads mlist, which getDataTeamMemberPageInfo fills.
        paiqiAdapter = new ManageAdapter(getActivity(),mlist);
        manage_gridview.setAdapter(paiqiAdapter);

        manageDialogAdapter = new ManageDialogAdapter(getActivity(), listType);
        myGridView.setAdapter(manageDialogAdapter);

        manageDialogAdapter2 = new ManageDialogAdapter2(getActivity(), levelList);
        myGridView2.setAdapter(manageDialogAdapter2);

        // The third grid reuses the skill adapter class, here over childList.
        manageDialogAdapter3 = new ManageDialogAdapter(getActivity(), childList);
        myGridView3.setAdapter(manageDialogAdapter3);

        yaoqing_layout.setOnClickListener(this);
        shaixuan_layout.setOnClickListener(this);
        pizhun_layout.setOnClickListener(this);
        view_dialog.setOnClickListener(this);
        dialog_chongzhi.setOnClickListener(this);
        dialog_sure.setOnClickListener(this);
        view_dialog2.setOnClickListener(this);
        // Single-choice toggle. Tapping the checked item unchecks it, and tapping another checks
        // it and unchecks the rest. Example: with item 1 checked, tapping 1 leaves none checked,
        // while tapping 2 leaves only 2 checked.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < listType.size(); i++) {
                    if (i == position) {
                        if (listType.get(position).isCheck()) {
                            listType.get(position).setCheck(false);
                        } else {
                            listType.get(position).setCheck(true);
                        }
                    } else {
                        listType.get(i).setCheck(false);
                    }
                }
                manageDialogAdapter.notifyDataSetChanged();
            }
        });
        // Unlike the other two grids, a level tap always checks the tapped level, so it cannot be
        // toggled off here. It also swaps in that level's children. A child checked under another
        // level keeps its flag on its object but is no longer in childList, so the sure button
        // does not send it.
        myGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                childList.clear();
                childList.addAll(levelList.get(position).getChildList());
                manageDialogAdapter3.notifyDataSetChanged();
                for (int i = 0; i < levelList.size(); i++) {
                    if (i == position) {
                        levelList.get(position).setCheck(true);
                    } else {
                        levelList.get(i).setCheck(false);
                    }
                }
                manageDialogAdapter2.notifyDataSetChanged();

            }
        });
        // Same single-choice toggle as the skill grid, over the children of the current level.
        myGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < childList.size(); i++) {
                    if (i == position) {
                        if (childList.get(position).isCheck()) {
                            childList.get(position).setCheck(false);
                        } else {
                            childList.get(position).setCheck(true);
                        }
                    } else {
                        childList.get(i).setCheck(false);
                    }
                }
                manageDialogAdapter3.notifyDataSetChanged();
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Refresh sends an empty skill, level and name and clears the stored filters, so
                // the list it fetches ignores the filter panel's choices. Load-more repeats the
                // stored filters.
                mSkill = mLevelId = mWorkerName = "";
                getDataTeamMemberPageInfo(page + "","","","");

            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page goes up before the request is sent. onFinally in
                // getDataTeamMemberPageInfo lowers it again if no result arrives.
                page++;
                getDataTeamMemberPageInfo(page + "", mSkill, mLevelId, mWorkerName);

            }
        });
        // Styles the refresh header and footer. The casts assume the layout uses a MyselfHeader
        // and a ClassicsFooter, otherwise a ClassCastException is thrown.
        AboutRefresh();
    }
    public void AboutRefresh() {
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        // Sizes are in pixels, as the method names state.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Counts and invite flags are fetched again on every resume, so they follow changes made
        // on other screens.
        getData();
        // Reloads from page 1 with no filters, so the response replaces the rows already shown.
        page = 1;
        mSkill = mLevelId = mWorkerName = "";
        // onResume also runs right after onViewCreated, so the first load of the list happens
        // here.
        getDataTeamMemberPageInfo(page + "","","","");//派期信息

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pizhun_layout:
                Intent intent = new Intent(getActivity(), PizhunListActivity.class);
                startActivity(intent);
                break;
            case R.id.shaixuan_layout:
                shaixuan_type_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.yaoqing_layout:
                // The null check comes first, so a missing flag takes the dialog path.
                if (showInvitePageImmediately != null && showInvitePageImmediately.equals("true")) {
                    Intent intent3 = new Intent(getActivity(), InviteMasterActivity.class);
                    intent3.putExtra("levelId", currentLevelId);
                    startActivity(intent3);
                } else {
                    // orgList is empty until getMySubOrg has answered, or when there are no orgs.
                    // In that case a toast shows instead of the dialog.
                    if (orgList.size() > 0) {
                        DialogListUtil.getInstance(getActivity()).showOrderListDialog("", orgList, new DialogListUtil.OnDialogSureListener() {
                            @Override
                            public void onSureButton(String... parmar) {
                                Intent intent = new Intent(getActivity(), InviteMasterActivity.class);
                                // The first value the dialog passes to its sure callback becomes
                                // the "levelId" extra.
                                intent.putExtra("levelId", parmar[0]);
                                startActivity(intent);
                                // Check flags are cleared only after a confirmed choice, so the
                                // next dialog opens with nothing checked.
                                for (int i = 0; i < orgList.size(); i++) {
                                    orgList.get(i).setCheck(false);
                                }
                            }
                        });
                    } else {
                        ToastUtils.with(getActivity()).show("请添加物业后在邀请师傅");
                    }
                }
                break;
            // Closing the panel by the backdrop applies nothing. The checks made in it remain and
            // are applied on the next sure tap.
            case R.id.view_dialog:
                shaixuan_type_layout.setVisibility(View.GONE);
                break;
            // Reset clears every check and the name box, but it keeps the panel open and sends no
            // request. The stored filters stay until sure is tapped.
            case R.id.dialog_chongzhi:
                for (int i = 0; i < levelList.size(); i++) {
                    levelList.get(i).setCheck(false);
                }
                manageDialogAdapter2.notifyDataSetChanged();
                for (int i = 0; i < childList.size(); i++) {
                    childList.get(i).setCheck(false);
                }
                manageDialogAdapter3.notifyDataSetChanged();
                for (int i = 0; i < listType.size(); i++) {
                    listType.get(i).setCheck(false);
                }
                manageDialogAdapter.notifyDataSetChanged();
                master_name.setText("");
                break;
            case R.id.dialog_sure:
                shaixuan_type_layout.setVisibility(View.GONE);
                String skill = "";
                String levelId = "";
                // If several items were checked, the later index wins. The click handlers allow
                // one at most.
                for (int i = 0; i < listType.size(); i++) {
                    if (listType.get(i).isCheck()) {
                        skill = listType.get(i).getCode();
                    }
                }
                for (int i = 0; i < childList.size(); i++) {
                    if (childList.get(i).isCheck()) {
                        levelId = childList.get(i).getCode();
                    }
                }
                // Sends page 1 with the chosen filters. Each filter is the code of
                // the last checked item. The click handlers keep at most one item checked per
                // list, so each filter is a single code or stays empty.
                page = 1;
                mSkill = skill;
                mLevelId = levelId;
                // The name is sent as typed, without trimming, so an empty box sends an empty
                // name.
                mWorkerName = master_name.getText().toString();
                getDataTeamMemberPageInfo(page + "", mSkill, mLevelId, mWorkerName);
                break;
            default:
                break;
        }

    }

    /**
     * 模块：
     * 描述：订单数量接口
     */
    private void getData() {
        // Sends an empty parameter map. Like the other requests, the body is built by
        // encodeParameterNoEncrip with the "tel" preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/teamTriviaInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        // Passing ManageModel.class makes doWork receive a parsed ManageModel.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ManageModel.class) {
            @Override
            public void doWork(Object result, boolean isCache) {

                //接口信息
                ManageModel data = (ManageModel) result;
                toDisposeNum.setText(data.getData().getToDisposeNum());
                // The count is shown with the unit 人 appended.
                teamNum.setText(data.getData().getTeamNum() + "人");
                showInvitePageImmediately = data.getData().getShowInvitePageImmediately();
                currentLevelId = data.getData().getCurrentLevelId();
            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }

            @Override
            public void doKeyError() {

            }
        }, true, true);
    }

    /**
     * 模块：
     * 描述：获取该班组成员列表(分页)
     */
    private void getDataTeamMemberPageInfo(String page, String skill, String levelId, String workerName) {

        // The page travels as a string, so load-more and the checks below parse it back with
        // Integer.parseInt.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/teamMemberPageInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", page);
        prams.put("levelId", levelId);
        prams.put("skill", skill);
        prams.put("workerName", workerName);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ManageListModel.class) {
            // One flag per request. doWork sets it, and onFinally reads it to tell a failed
            // request from a handled one.
            private boolean loaded;

            @Override
            public void doWork(Object result, boolean isCache) {
                loaded = true;
                // Both indicators are stopped before the stale check, so the spinner also ends for
                // a reply that is dropped.
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
                ManageListModel data = (ManageListModel) result;
                // A reply sent before the filters changed or the page was reset is dropped.
                if (!skill.equals(mSkill) || !levelId.equals(mLevelId) || !workerName.equals(mWorkerName) || Integer.parseInt(page) > ManageFragment.this.page) {
                    return;
                }
                // 第一页时清空旧数据
                if (page.equals("1")) {
                    mlist.clear();
                }
                // Later pages are appended to the rows already shown.
                mlist.addAll(data.getData().getData());
                // An empty page 1 hides the grid. Appending can never shrink the list, so later
                // pages leave it visible.
                if (mlist.size() > 0) {
                    manage_gridview.setVisibility(View.VISIBLE);
                } else {
                    manage_gridview.setVisibility(View.GONE);
                }
                paiqiAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && ManageFragment.this.page > 1 && Integer.parseInt(page) == ManageFragment.this.page) {
                    // Example: page is 2, load-more makes it 3 and that request fails, so page
                    // returns to 2 and the next load-more asks for 3 again. The equality test
                    // keeps a failed old request from lowering a page that a refresh has since
                    // reset.
                    ManageFragment.this.page--;
                }
            }

            @Override
            public void doKeyError() {

            }
        }, true, true);
    }

    /**
     * 模块：
     * 描述：班组信息
     */
    private void getDataTeamMemberSearchPrepare() {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/teamMemberSearchPrepare.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        // Filter options arrive as ManageTypeModel. Skills and levels come from the same reply.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ManageTypeModel.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                ManageTypeModel data = (ManageTypeModel) result;
                // Skills are replaced first and outside the try, so a failure while reading levels
                // still leaves the new skills shown.
                listType.clear();
                listType.addAll(data.getData().getSkillList());
                manageDialogAdapter.notifyDataSetChanged();
                try {
                    // childList is not touched here, so children shown earlier stay until a level
                    // is tapped again.
                    levelList.clear();
                    levelList.addAll(data.getData().getLevelList());
                    manageDialogAdapter2.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }

            @Override
            public void doKeyError() {

            }
        }, true, false);
    }

    /**
     * 模块：
     * 描述：物业
     */
    private void getMySubOrg() {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/getMySubOrg.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));
        // Uses the same ManageTypeModel class, but only its org list is read.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ManageTypeModel.class) {
            @Override
            public void doWork(Object result, boolean isCache) {
                ManageTypeModel data = (ManageTypeModel) result;
                // No adapter is notified because orgList is read only when the invite dialog
                // opens.
                orgList.clear();
                orgList.addAll(data.getData().getOrgList());

            }

            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
            }

            @Override
            public void doKeyError() {

            }
        }, true, false);
    }
}
