/*
 * Shows one notice from the three string extras that TApplication.toTextPage puts on the intent. A
 * missing or empty title falls back to "公告", and a missing time shows as blank. The content is
 * rendered through Html.fromHtml.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文字公告页 (TApplication.toTextPage): extras title, createTime and content; the content may
 * carry simple HTML.
 */
public class TextPageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        String title = getIntent().getStringExtra("title");
        ChangLayTitle(TextUtils.isEmpty(title) ? "公告" : title);
        LayBack();
        TextView tv_text_page_time = (TextView) findViewById(R.id.tv_text_page_time);
        TextView tv_text_page_content = (TextView) findViewById(R.id.tv_text_page_content);
        String createTime = getIntent().getStringExtra("createTime");
        tv_text_page_time.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
        String content = getIntent().getStringExtra("content");
        // Html.fromHtml runs only on non-empty text; null or empty content leaves the view blank.
        tv_text_page_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
    }
}
