/*
 * Screen that only shows the activity_dispute_type_list layout, with no data loading or listeners.
 */
package com.ixreren.worker.dispute;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixreren.worker.R;

public class DisputeTypeListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_type_list);
    }

}
