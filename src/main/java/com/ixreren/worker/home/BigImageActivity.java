/*
 * Shows one image, loaded by Picasso from the URL in the "image" extra into iv_bigImg_home, under
 * a fixed header title; a failed load displays the default_image placeholder instead.
 */
package com.ixreren.worker.home;

import android.os.Bundle;
import android.widget.ImageView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.squareup.picasso.Picasso;

public class BigImageActivity extends BaseActivity {
    private ImageView iv_bigImg_home;
    private String img="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        AddActivity(this);
        img = getIntent().getStringExtra("image");
        iv_bigImg_home = (ImageView) findViewById(R.id.iv_bigImg_home);
        ChangLayTitle("示例应用端");
        Picasso.with(this).load(img).error(R.mipmap.default_image).into(iv_bigImg_home);
    }
}
