/*
 * Lets the user build a list of service-range entries, each a city name with its areas, seeded
 * from the "rangeList" extra of the launching intent. The add button opens
 * ApplyBusinessAreaChoiceActivity for a result, and a returned city with its areas is merged into
 * rangeList by refreshData. Deleting a row needs confirmation in a dialog first. The finish button
 * hands the whole list back under the same "rangeList" key with result code 1, but only when the
 * list has at least one entry.
 */
package com.ixreren.worker.month;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.adapter.ApplyRangeListAdapter;
import com.flyco.dialog.utils.CornerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import demon.RangeListM;

import java.util.ArrayList;
import java.util.List;

import utils.CommonUtils;

public class ApplyContentServiceRangeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    private ApplyRangeListAdapter adapter;

    /**
     * The adapter is given this same list object, so every change made here must be followed by
     * notifyDataSetChanged before the RecyclerView shows it.
     */
    private ArrayList<RangeListM.DataBean> rangeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_content_service_range);
        ButterKnife.bind(this);

        ChangLayTitle("服务范围");
        ShowLayFinish();

        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);

        adapter = new ApplyRangeListAdapter(rangeList, this, new ApplyRangeListAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                showDeleteDialog(position);
            }
        });
        rv.setAdapter(adapter);

        // When the screen is started without extras, the list starts empty.
        Bundle bundleObject =  getIntent().getExtras();   //从intent取出bundle
        if (bundleObject != null) {
            rangeList.addAll((ArrayList<RangeListM.DataBean>) bundleObject.getSerializable("rangeList"));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a confirm dialog from a custom layout with a white background and 5 dp rounded
     * corners. The click listeners are attached after show() and capture the row position as it
     * was when the dialog opened.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_update_dialog, null);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5)));
        builder.setView(view);
        TextView tv_Certain = view.findViewById(R.id.tv_cer);
        TextView tv_Title = view.findViewById(R.id.tv_dialog);
        TextView tv_Cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_content = view.findViewById(R.id.tv_tishi);
        tv_Title.setText("提示");
        tv_content.setText("确定删除此项记录?");
        tv_Cancel.setText("取消");
        tv_Certain.setText("删除");
        final AlertDialog dialog = builder.create();
        dialog.show();

        tv_Certain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                delete(position);
            }
        });

        tv_Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes the row by index and refreshes the whole list, not just one item.
     */
    private void delete(int position) {
        rangeList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void doClick(View v) {
        // The base class handles the click first, and then the ids handled here.
        super.doClick(v);
        switch (v.getId()) {
            case R.id.layout_add:
                Intent intent = new Intent(this, ApplyBusinessAreaChoiceActivity.class);
                // Request code 0 must match the case in onActivityResult, or the chosen areas are
                // dropped.
                startActivityForResult(intent, 0);
                break;

            case R.id.tv_lay_finish:

                // An empty list blocks finishing and shows a toast, so a result is only set when
                // the list has at least one entry.
                if (rangeList.size() == 0) {
                    CommonUtils.showToask(this, "请选择您的服务范围！");
                    return;
                }
                intent = new Intent();
                Bundle bundleObject = new Bundle();
                bundleObject.putSerializable("rangeList", rangeList);
                intent.putExtras(bundleObject);
                setResult(1, intent);
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without changes when no data intent comes back. Otherwise only request code 0
        // with result code 0 is handled, and other codes are ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0:

                switch (resultCode) {
                    case 0:
                        List<RangeListM.DataBean.AreaBean> list = new ArrayList<>();
                        Bundle bundleObject =  data.getExtras();   //从intent取出bundle
                        // The empty ArrayList from the line above is replaced at once by the
                        // returned one. An empty selection skips the merge.
                        list = (ArrayList<RangeListM.DataBean.AreaBean>) bundleObject.getSerializable("rangeList");
                        String cityName = bundleObject.getString("cityName");
                        if (list.size() != 0) {
                            refreshData(list, cityName);
                        }
                        break;

                }
                break;

        }
    }

    /**
     * Merges one city's chosen areas into rangeList. If an entry with the same cityName exists,
     * incoming areas whose areaId it already holds are dropped from list, and the rest are
     * appended to that entry. Otherwise a new entry is created that uses list itself as its area
     * list. Example: the existing city holds areas 1 and 2, and 2 and 3 arrive; 2 is removed, 3 is
     * appended, and the entry ends as 1, 2, 3.
     */
    private void refreshData(List<RangeListM.DataBean.AreaBean> list, String cityName) {
        boolean isRepeat = false;
        for (int i = 0; i < rangeList.size(); i++) {
            if (cityName.equals(rangeList.get(i).getCityName())) {
                for (int j = 0; j < list.size(); j++) {
                    for (int h = 0; h < rangeList.get(i).getAreaList().size(); h++) {
                        if (list.get(j).getAreaId().equals(rangeList.get(i).getAreaList().get(h).getAreaId())) {
                            // Removing at j shifts later items left, so j is stepped back to
                            // re-check that index. The break stops comparing an item that is
                            // already gone.
                            list.remove(j);
                            j--;
                            break;
                        }
                    }
                }
                isRepeat = true;
                rangeList.get(i).getAreaList().addAll(list);
                // Only the first entry with a matching city name receives the new areas.
                break;
            }
        }
        if (!isRepeat) {
            RangeListM.DataBean dataBean = new RangeListM.DataBean();
            dataBean.setCityName(cityName);
            dataBean.setAreaList(list);
            rangeList.add(dataBean);
        }
        adapter.notifyDataSetChanged();
    }
}
