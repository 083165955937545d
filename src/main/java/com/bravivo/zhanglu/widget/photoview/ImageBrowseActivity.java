/*
 * startActivity puts the picture list and the start index into the intent under "images" and
 * "position", and onCreate reads them back to fill a ViewPagerFixed through
 * ImageBrowsePagerAdapter.
 */
package com.bravivo.zhanglu.widget.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bravivo.zhanglu.R;

import java.util.ArrayList;

/**
 * Full-screen pager over server pictures, opened at the tapped one. Tapping a picture closes it.
 */
public class ImageBrowseActivity extends AppCompatActivity {

    public static void startActivity(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        ViewPagerFixed viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        // With isOrigin false, pictures are decoded at page size; setOnDisk is not called here, so
        // every entry is loaded as a server URL that carries the login token.
        viewPager.setAdapter(new ImageBrowsePagerAdapter(this, images, false));
        // A missing position extra opens the first picture.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
