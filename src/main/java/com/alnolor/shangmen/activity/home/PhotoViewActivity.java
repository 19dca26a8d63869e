/*
 * Shows the activity_photo_view layout and nothing else: no views are bound and no intent extras
 * are read.
 */
package com.alnolor.shangmen.activity.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alnolor.shangmen.R;

public class PhotoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
    }

}
