// Stand-in for PictureSelector's PictureBaseActivity (the served v2.7.3 one is an androidx activity): the base of the picker's screens.
package com.luck.picture.lib;

import android.support.v7.app.AppCompatActivity;

public abstract class PictureBaseActivity extends AppCompatActivity {
}
