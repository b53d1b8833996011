/*
 * Shows a three-level node hierarchy that the server returns and lets the user add, rename,
 * re-weight and delete nodes and their manager. organizeLayer posts to the server and rebuilds
 * everything from the reply: the first-level name goes in tv_name, one button per second-level
 * node goes in jiedan_type_layout, and the third-level buttons whose parent is the selected
 * second-level node go in three_layout. The selected node's manager is shown in the grid through
 * listMaster and CengjiAdapter. addLayer, updateLayer, delLayer and delLayerManager each post one
 * change, and their doWork callbacks call organizeLayer again, so the screen is always rebuilt
 * from a fresh server copy. The click handlers share the selection state in paranCode,
 * secondParantCode and levelId.
 */
package com.ixreren.worker;

import adapter.CengjiAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CengjiModel;
import demon.ManageListModel;
import demon.ResultM;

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

import views.MyLinearLayout;

/**
 * Receives its own button clicks and, through CengjiAdapter.Clicklister, the adapter's delete
 * requests for the shown manager.
 */
public class CengjiActivity extends BaseActivity implements View.OnClickListener, CengjiAdapter.Clicklister {


    TextView tv_lay_title;
    private GridView gridview;
    TextView three_add;
    TextView two_add;
    TextView add_manager;
    TextView tv_name;
    /**
     * Refilled in place on every organizeLayer reply, so the click handlers created on earlier
     * replies read the current contents when they run.
     */
    List<CengjiModel.DateModel> secondList = new ArrayList<>();
    /**
     * Holds third-level nodes for every parent; each row build keeps only those whose parent code
     * equals secondParantCode.
     */
    List<CengjiModel.DateModel> thirdList = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so addListMaster changes it in place and then
     * notifies the adapter; it holds at most one manager.
     */
    List<ManageListModel.DateModel> listMaster = new ArrayList<>();
    private CengjiAdapter cengjiAdater;
    /**
     * Code of the first-level node, taken from the last reply and used as the parent when a
     * second-level node is added; null until the first reply arrives.
     */
    private String paranCode;
    /**
     * Also sent as the level when opening the manager screen and when deleting a manager; null
     * when nothing is selected, for example after a reload that returned no second-level nodes.
     */
    private String levelId; //二层或者三层选中的id
    /**
     * Parent code for third-level adds and the filter for which third-level buttons are shown; a
     * third-level click does not change it.
     */
    private String secondParantCode = "";//第二层 选中的code
    /**
     * Row of second-level buttons; each child is an inflated jihua_pl_item, and the reset loops
     * cast each one to LinearLayout.
     */
    MyLinearLayout jiedan_type_layout;
    /**
     * Row of third-level buttons for the selected second-level node, built the same way.
     */
    MyLinearLayout three_layout;

    /**
     * initView must run before organizeLayer, because the reply handler writes to tv_name, both
     * layouts and the adapter that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cengji_layout);
        initView();
        organizeLayer();
        setClickLister();
        tv_lay_title.setText("层级");
    }

    private void initView() {
        tv_lay_title = (TextView) findViewById(R.id.tv_lay_title);
        gridview = (GridView) findViewById(R.id.gridview);
        three_add = (TextView) findViewById(R.id.three_add);
        two_add = (TextView) findViewById(R.id.two_add);
        add_manager = (TextView) findViewById(R.id.add_manager);
        tv_name = (TextView) findViewById(R.id.tv_name);
        // The adapter is built over listMaster, so later clear-and-add calls plus
        // notifyDataSetChanged update the grid without building a new adapter.
        cengjiAdater = new CengjiAdapter(getActivity(), listMaster, false);
        gridview.setAdapter(cengjiAdater);
        // Registers this activity so the adapter's delete action reaches clickDelete.
        cengjiAdater.setClicklister(this);
        jiedan_type_layout = (MyLinearLayout) findViewById(R.id.jiedan_type_layout);
        three_layout = (MyLinearLayout) findViewById(R.id.three_layout);
    }

    /**
     * Fetches the hierarchy again whenever the activity comes back from the stopped state, so
     * changes made on a screen started from here, such as CengjiMangerActivity, are shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        organizeLayer();
    }

    private void setClickLister() {
        two_add.setOnClickListener(this);
        three_add.setOnClickListener(this);
        add_manager.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.two_add:
                // The dialog opens with an empty name and proportion. Going by addLayer's
                // parameter order, parmar[0] is sent as the proportion and parmar[1] as the level
                // name.
                DialogListUtil.getInstance(this).showCengjiDialog("", "", new DialogListUtil.OnDialogSureListener() {
                    @Override
                    public void onSureButton(String... parmar) {
                        // The new node becomes a second-level child of the first-level node. If no
                        // reply has arrived yet, paranCode is still null.
                        addLayer(parmar[0], paranCode, parmar[1]);
                    }
                });
                break;
            case R.id.three_add:
                DialogListUtil.getInstance(this).showCengjiDialog("", "", new DialogListUtil.OnDialogSureListener() {
                    @Override
                    public void onSureButton(String... parmar) {
                        // Adds under the selected second-level node. If the last reply had no
                        // second-level nodes, the parent is the empty string.
                        addLayer(parmar[0], secondParantCode, parmar[1]);
                    }
                });

                break;
            case R.id.add_manager:
                Intent intent = new Intent(this, CengjiMangerActivity.class);
                // Passes the current selection, which may be a second- or third-level code, or
                // null if nothing is selected.
                intent.putExtra("levelId", levelId);
                startActivity(intent);
                break;
        }
    }

    private void organizeLayer() {

        // Asks for the whole hierarchy. The body is built from an empty parameter map plus the
        // phone number stored under "tel".
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/organizeLayer.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, CengjiModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean mflag) {
                // Clears both lists, the button row, the selection and the manager grid before
                // rebuilding, so no button or manager from the previous reply stays on screen.
                final CengjiModel model = (CengjiModel) o;
                paranCode = model.getData().getFirst().getCode();
                secondList.clear();
                thirdList.clear();
                secondList.addAll(model.getData().getSecond());
                thirdList.addAll(model.getData().getThird());
                tv_name.setText(model.getData().getFirst().getName());
                jiedan_type_layout.removeAllViews();
                secondParantCode = "";
                levelId = null;
                // Empties the grid. The first second-level button below fills it again if that
                // node has a manager.
                addListMaster(null);
                if (secondList != null)
                    for (int i = 0; i < secondList.size(); i++) {
                        // Each second-level node gets its own jihua_pl_item view. Its code is kept
                        // in the hidden hide_tv, and the click and long-press handlers read it
                        // back from there.
                        View view = LayoutInflater.from(CengjiActivity.this).inflate(R.layout.jihua_pl_item, null);
                        final TextView textView = (TextView) view.findViewById(R.id.iv_waitOrder);
                        final TextView hide_tv = (TextView) view.findViewById(R.id.hide_tv);
                        final TextView proportion = (TextView) view.findViewById(R.id.proportion);
                        // This runs on every pass but always stores the first item's code, so
                        // after the loop the first second-level node is the selection. If the
                        // server returns no second-level nodes, the selection cleared above stays
                        // empty, and the third row below is built from the empty code.
                        secondParantCode = secondList.get(0).getCode();//默认选中第一个
                        levelId = secondParantCode;
                        textView.setText(secondList.get(i).getName());
                        // Only the first button starts highlighted and shows its manager, which
                        // matches the default selection made in this loop.
                        if (i == 0) {
                            textView.setBackgroundResource(R.drawable.button_backgroud_blue);
                            textView.setTextColor(getResources().getColor(R.color.white));
                            addListMaster(secondList.get(i).getWorkerManager());
                        } else {
                            textView.setBackgroundResource(R.drawable.button_backgroud_gray);
                            textView.setTextColor(getResources().getColor(R.color.black));
                        }
                        // The hint carries the manager's master level id only when the node has a
                        // manager that has one; otherwise the hint keeps the layout default.
                        if (secondList.get(i).getWorkerManager() != null && secondList.get(i).getWorkerManager().getMasterLevelId() != null) {
                            textView.setHint(secondList.get(i).getWorkerManager().getMasterLevelId());
                        }
                        hide_tv.setText(secondList.get(i).getCode());
                        proportion.setText(secondList.get(i).getProportion());
                        // Selecting a second-level node resets every button in the row to gray,
                        // highlights this one, moves the selection to its code and rebuilds the
                        // third row for it.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // A child that is not a LinearLayout, or that has no
                                    // iv_waitOrder, throws. The exception is printed, the rest of
                                    // the reset is skipped, and the new highlight is still
                                    // applied.
                                    for (int j = 0; j < jiedan_type_layout.getChildCount(); j++) {
                                        LinearLayout jiedan_type = (LinearLayout) jiedan_type_layout.getChildAt(j);
                                        TextView iv_waitOrder = (TextView) jiedan_type.findViewById(R.id.iv_waitOrder);
                                        iv_waitOrder.setBackgroundResource(R.drawable.button_backgroud_gray);
                                        iv_waitOrder.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                textView.setBackgroundResource(R.drawable.button_backgroud_blue);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                secondParantCode = hide_tv.getText().toString();
                                levelId = secondParantCode;
                                // Codes are compared with equals. If several nodes share the code,
                                // the last match is the one shown, because each addListMaster call
                                // first clears the list.
                                for (int j = 0; j < secondList.size(); j++) {
                                    if (secondList.get(j).getCode().equals(secondParantCode)) {
                                        addListMaster(secondList.get(j).getWorkerManager());
                                    }
                                }
                                // Rebuilds the third row for the new parent in the same way as the
                                // initial build after the loop. Third-level buttons all start
                                // gray, so no third-level node is selected after the switch.
                                three_layout.removeAllViews();
                                if (thirdList != null)
                                    for (int i = 0; i < thirdList.size(); i++) {
                                        if (thirdList.get(i).getParentCode().equals(secondParantCode)) {
                                            View view = LayoutInflater.from(CengjiActivity.this).inflate(R.layout.jihua_pl_item, null);
                                            final TextView textView = (TextView) view.findViewById(R.id.iv_waitOrder);
                                            final TextView proportion = (TextView) view.findViewById(R.id.proportion);

                                            textView.setText(thirdList.get(i).getName());
                                            textView.setBackgroundResource(R.drawable.button_backgroud_gray);
                                            textView.setTextColor(getResources().getColor(R.color.black));
                                            // Third-level buttons keep their code in the hint
                                            // rather than a hidden view; the click and long-press
                                            // handlers read it from there.
                                            textView.setHint(thirdList.get(i).getCode());
                                            proportion.setText(thirdList.get(i).getProportion());
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        for (int j = 0; j < three_layout.getChildCount(); j++) {
                                                            LinearLayout jiedan_type = (LinearLayout) three_layout.getChildAt(j);
                                                            TextView iv_waitOrder = (TextView) jiedan_type.findViewById(R.id.iv_waitOrder);
                                                            iv_waitOrder.setBackgroundResource(R.drawable.button_backgroud_gray);
                                                            iv_waitOrder.setTextColor(getResources().getColor(R.color.black));
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    textView.setBackgroundResource(R.drawable.button_backgroud_blue);
                                                    textView.setTextColor(getResources().getColor(R.color.white));
                                                    // Only levelId moves to the third-level code;
                                                    // secondParantCode keeps the parent, so a
                                                    // third-level add still goes under the second-level
                                                    // node.
                                                    String thridParantCode = textView.getHint().toString();
                                                    levelId = thridParantCode;
                                                    for (int j = 0; j < thirdList.size(); j++) {
                                                        if (thirdList.get(j).getCode().equals(thridParantCode)) {
                                                            addListMaster(thirdList.get(j).getWorkerManager());
                                                        }
                                                    }
                                                }
                                            });
                                            // A long press opens a choice dialog. Its sure branch
                                            // opens the edit dialog pre-filled with the current
                                            // name and proportion, and its cancel branch deletes
                                            // the node by code.
                                            textView.setOnLongClickListener(new View.OnLongClickListener() {
                                                @Override
                                                public boolean onLongClick(View view) {
                                                    DialogListUtil.getInstance(CengjiActivity.this).showCengjiMessageDialog("编辑和删除" + textView.getText().toString() + "节点", new DialogListUtil.OnDialogClicklister() {
                                                        @Override
                                                        public void onClickSure(String... parmar) {
                                                            DialogListUtil.getInstance(CengjiActivity.this).showCengjiDialog(textView.getText().toString(), proportion.getText().toString(), new DialogListUtil.OnDialogSureListener() {
                                                                @Override
                                                                public void onSureButton(String... parmar) {
                                                                    // parmar[0] is sent as the proportion and parmar[1]
                                                                    // as the level name, matching updateLayer's
                                                                    // parameter order. The node is identified by the
                                                                    // code kept in the hint.
                                                                    updateLayer(parmar[0], parmar[1], textView.getHint().toString());
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onClickCancle(String... parmar) {
                                                            delLayer(textView.getHint().toString());
                                                        }
                                                    });
                                                    // Returning false leaves the long press unconsumed,
                                                    // so when the finger lifts the click listener also
                                                    // runs and the node gets selected.
                                                    return false;
                                                }
                                            });
                                            three_layout.addView(view);
                                        }
                                    }
                            }
                        });

                        // Same edit-or-delete flow as for third-level buttons, except that the
                        // node is identified by the code in hide_tv. The prompt text differs from
                        // the third-level one because a second-level node has child nodes.
                        textView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                DialogListUtil.getInstance(CengjiActivity.this).showCengjiMessageDialog("编辑和删除" + textView.getText().toString() + "节点及下属子节点", new DialogListUtil.OnDialogClicklister() {
                                    @Override
                                    public void onClickSure(String... parmar) {
                                        DialogListUtil.getInstance(CengjiActivity.this).showCengjiDialog(textView.getText().toString(), proportion.getText().toString(), new DialogListUtil.OnDialogSureListener() {
                                            @Override
                                            public void onSureButton(String... parmar) {
                                                updateLayer(parmar[0], parmar[1], hide_tv.getText().toString());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onClickCancle(String... parmar) {
                                        delLayer(hide_tv.getText().toString());
                                    }
                                });
                                // Also returns false, so releasing after a long press selects this
                                // second-level node as well.
                                return false;
                            }
                        });
                        jiedan_type_layout.addView(view);
                    }

                // Initial third row for the default selection, the first second-level node. With
                // no second-level nodes the filter code is empty, so only third-level nodes whose
                // parent code equals "" are shown.
                three_layout.removeAllViews();
                if (thirdList != null)
                    for (int i = 0; i < thirdList.size(); i++) {
                        if (thirdList.get(i).getParentCode().equals(secondParantCode)) {
                            View view = LayoutInflater.from(CengjiActivity.this).inflate(R.layout.jihua_pl_item, null);
                            final TextView textView = (TextView) view.findViewById(R.id.iv_waitOrder);
                            final TextView proportion = (TextView) view.findViewById(R.id.proportion);
                            textView.setText(thirdList.get(i).getName());
                            textView.setBackgroundResource(R.drawable.button_backgroud_gray);
                            textView.setTextColor(getResources().getColor(R.color.black));
                            textView.setHint(thirdList.get(i).getCode());
                            proportion.setText(thirdList.get(i).getProportion());
                            // Same behavior as the third-level click handler inside the
                            // second-level click: it highlights the node, sets levelId to its code
                            // and shows its manager.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        for (int j = 0; j < three_layout.getChildCount(); j++) {
                                            LinearLayout jiedan_type = (LinearLayout) three_layout.getChildAt(j);
                                            TextView iv_waitOrder = (TextView) jiedan_type.findViewById(R.id.iv_waitOrder);
                                            iv_waitOrder.setBackgroundResource(R.drawable.button_backgroud_gray);
                                            iv_waitOrder.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    textView.setBackgroundResource(R.drawable.button_backgroud_blue);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                    String thridParantCode = textView.getHint().toString();
                                    levelId = thridParantCode;
                                    for (int j = 0; j < thirdList.size(); j++) {
                                        if (thirdList.get(j).getCode().equals(thridParantCode)) {
                                            addListMaster(thirdList.get(j).getWorkerManager());
                                        }
                                    }
                                }
                            });
                            textView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    DialogListUtil.getInstance(CengjiActivity.this).showCengjiMessageDialog("编辑和删除" + textView.getText().toString() + "节点", new DialogListUtil.OnDialogClicklister() {
                                        @Override
                                        public void onClickSure(String... parmar) {
                                            DialogListUtil.getInstance(CengjiActivity.this).showCengjiDialog(textView.getText().toString(), proportion.getText().toString(), new DialogListUtil.OnDialogSureListener() {
                                                @Override
                                                public void onSureButton(String... parmar) {
                                                    updateLayer(parmar[0], parmar[1], textView.getHint().toString());
                                                }
                                            });
                                        }

                                        @Override
                                        public void onClickCancle(String... parmar) {
                                            delLayer(textView.getHint().toString());
                                        }
                                    });
                                    return false;
                                }
                            });
                            three_layout.addView(view);
                        }
                    }
            }

            @Override
            public void onFinally(JSONObject jsonObj) throws JSONException {
                super.onFinally(jsonObj);
            }
        }, true, false);
    }

    /**
     * Adds one node under parentId. When the listener's doWork runs, the whole tree is reloaded,
     * which also resets the selection to the first second-level node.
     */
    private void addLayer(String proportion, String parentId, String levelName) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/addLayer.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("proportion", proportion);
        prams.put("parentId", parentId);
        prams.put("levelName", levelName);
        Log.i("obj++++", prams.toString());
        InterfaceHead head = new InterfaceHead();

        // Like the other requests here, the parameter map is encoded with the phone number stored
        // under "tel" and sent as a JSON body.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean mflag) {
                organizeLayer();
            }

            @Override
            public void onFinally(JSONObject jsonObj) throws JSONException {
                super.onFinally(jsonObj);
            }
        }, true, false);
    }

    /**
     * The levelId parameter shadows the field. It is the code of the node being edited, not
     * necessarily the current selection.
     */
    private void updateLayer(String proportion, String levelName, String levelId) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/updateLayer.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("proportion", proportion);
        prams.put("levelId", levelId);
        prams.put("levelName", levelName);
        Log.i("obj++++", prams.toString());
        InterfaceHead head = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean mflag) {
                // Reloading rebuilds every button, so the new name and proportion show up and the
                // selection returns to its default.
                organizeLayer();
            }

            @Override
            public void onFinally(JSONObject jsonObj) throws JSONException {
                super.onFinally(jsonObj);
            }
        }, true, false);
    }


    /**
     * Deletes the node with the given code. Whether its child nodes go too is up to the server;
     * the reload afterwards shows the result.
     */
    private void delLayer(String levelId) {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/delLayer.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("levelId", levelId);
        Log.i("obj++++", prams.toString());
        InterfaceHead head = new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean flag) {
                organizeLayer();
            }

            @Override
            public void onFinally(JSONObject jsonObj) throws JSONException {
                super.onFinally(jsonObj);
            }
        }, true, false);
    }

    /**
     * Replaces the grid contents with zero or one manager. A null argument leaves the grid empty.
     * The fields are copied into the adapter's model, and the role name goes into the skill-name
     * field.
     */
    private void addListMaster(CengjiModel.WorkerManager data) {
        listMaster.clear();
        if (data != null) {
            ManageListModel.DateModel dataMode = new ManageListModel.DateModel();
            dataMode.setIcon(data.getIcon());
            dataMode.setWorkerName(data.getWorkerName());
            dataMode.setWorkerId(data.getWorkerId());
            dataMode.setSkillName(data.getRoleName());
            dataMode.setMasterLevelId(data.getMasterLevelId());
            listMaster.add(dataMode);
        }
        // Notifies the adapter on both paths, so clearing to empty also refreshes the grid.
        cengjiAdater.notifyDataSetChanged();
    }

    /**
     * Removes one worker as the manager of the given level and then reloads the tree, which
     * empties the grid unless the default node has a manager.
     */
    private void delLayerManager(String levelId, String workerId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/delLayerManager.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();

        prams.put("levelId", levelId);
        prams.put("workerId", workerId);
        Log.i("obj++++", prams.toString());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(getActivity(), "tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object o, boolean flag) {
                organizeLayer();
            }

            @Override
            public void onFinally(JSONObject jsonObj) throws JSONException {
                super.onFinally(jsonObj);
            }
        }, true, false);
    }

    @Override
    public void clickDelete(String workerId, String levelId) {
        delLayerManager(this.levelId, workerId);
    }


}
