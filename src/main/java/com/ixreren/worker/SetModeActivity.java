/*
 * Lets the user pick one of two order-taking modes and returns it to the caller. initView builds
 * both rows, checks the one whose code matches the incoming modeType, and keeps the current code
 * in mode. Tapping a row moves the single check and updates mode. Pressing the title bar's
 * right-hand button returns mode under "code" with result 100 and closes the screen.
 */
package com.ixreren.worker;

import adapter.SetModeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import demon.PizhunModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单模式设置
 *
 */
public class SetModeActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_lay_title, tv_lay_kefu;

    private ListView listview;

    List<PizhunModel.DataBean> list = new ArrayList<PizhunModel.DataBean>();
    private String mode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setmode_layout);
        initView();
        setClickLister();
        tv_lay_title.setText("接单模式设置");
        tv_lay_kefu.setText("完成");
        tv_lay_kefu.setVisibility(View.VISIBLE);
    }


    private void initView() {
        tv_lay_title = (TextView) findViewById(R.id.tv_lay_title);
        tv_lay_kefu = (TextView) findViewById(R.id.tv_lay_kefu);

        listview= (ListView) findViewById(R.id.listview);

         // modeType must be present, because a null value makes the equals calls below throw. A
         // value matching neither code leaves both rows unchecked, and that value is returned
         // unchanged if the user confirms without tapping a row.
         mode=getIntent().getStringExtra("modeType");

        PizhunModel.DataBean bean=new  PizhunModel.DataBean();
        bean.setName("成员派单");
        bean.setCode("cyjd");
        if(mode.equals("cyjd")){
            bean.setCheck(true);
        }else{
            bean.setCheck(false);
        }

        PizhunModel.DataBean bean2=new  PizhunModel.DataBean();
        bean2.setName("派单");
        bean2.setCode("pd");
        if(mode.equals("pd")){
            bean2.setCheck(true);
        }else{
            bean2.setCheck(false);
        }

        // Rows are added in the order pd, cyjd, so list position 0 is pd.
        list.add(bean2);
        list.add(bean);

        paiqiAdapter=new SetModeAdapter(getActivity(),list);
        listview.setAdapter(paiqiAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PizhunModel.DataBean bean = list.get(position);
                // Exactly one row ends up checked: the one that was tapped.
                for (int i=0;i<list.size();i++){
                    PizhunModel.DataBean beans=list.get(i);
                    if (position==i){
                        beans.setCheck(true);
                    }else{
                        beans.setCheck(false);
                    }
                }
                mode=bean.getCode();
                paiqiAdapter.notifyDataSetChanged();

            }
        });

        tv_lay_kefu.setOnClickListener(this);

    }


    private void setClickLister() {

    }

    private SetModeAdapter paiqiAdapter;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_lay_kefu:
                Intent intent=new Intent();
                // Result code 100 carries the chosen code, for example "pd" after tapping the
                // first row.
                intent.putExtra("code",mode);
                setResult(100,intent);
                finish();
                break;

            default:
                break;
        }
    }




}
