/*
 * Shows a single text box whose role comes from the "type" extra, prefilled with the "content"
 * extra. Type BXGZ shows the text read-only, with the helper labels and confirm button hidden; any
 * other value, including the -1 used when the extra is missing, makes it editable. Confirm rejects
 * blank input with a toast, otherwise returns the trimmed text under "content" with the type as
 * result code.
 */
package com.ixreren.worker.electAcceptForm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;

public class ConstructionContentInputActivity extends BaseActivity {
    /**
     * Type values, reused as result codes by setResult in the confirm handler.
     */
    public static final int BXGZ=0;
    public static final int JJFA=1;
    private EditText et_remark;
    private String content;
    private int type;
    private Button btn_confrim;
    private TextView tv_1;
    private TextView tv_2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_content_input);
        // A missing extra gives -1, which falls into the editable branch of setView.
        type=this.getIntent().getIntExtra("type",-1);
        content=this.getIntent().getStringExtra("content");
        et_remark = (EditText) findViewById(R.id.et_content);
        btn_confrim= (Button) findViewById(R.id.btn_confirm);
        tv_1= (TextView) findViewById(R.id.tv_1);
        tv_2= (TextView) findViewById(R.id.tv_2);
        setView();
    }

    /**
     * Must run after the views are found in onCreate, since it fills and configures them.
     */
    private void setView(){
        if(!TextUtils.isEmpty(content)){
            et_remark.setText(content);
            // Places the cursor after the prefilled text instead of at its start.
            et_remark.setSelection(content.length());
        }

        if(type==BXGZ){
            et_remark.setHint("请输入报修故障信息");
            ChangLayTitle("报修故障");
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            btn_confrim.setVisibility(View.GONE);
            // Unfocusable, so the prefilled text can be read but not edited; the hidden confirm
            // button also leaves no way to return a result.
            et_remark.setFocusable(false);
        }else {
            ChangLayTitle("解决方案");
            et_remark.setHint("请输入解决方案内容");
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.VISIBLE);
            btn_confrim.setVisibility(View.VISIBLE);
            et_remark.setFocusable(true);
        }

        btn_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input made only of spaces counts as empty, because the text is trimmed before
                // the check.
                if(et_remark.getText()==null||et_remark.getText().length()==0||TextUtils.isEmpty(et_remark.getText().toString().trim())){
                    Toast.makeText(ConstructionContentInputActivity.this,"尚未输入任何内容",Toast.LENGTH_SHORT).show();
                }else {
                    String str=et_remark.getText().toString().trim();
                    Intent in=new Intent();
                    in.putExtra("content",str);
                    // The result code is the type, for example 1 for JJFA, so the caller can tell
                    // the two uses apart by result code.
                    setResult(type,in);
                    finish();
                }

            }
        });
    }


}
