/*
 * Shows a swipeable full-screen pager of the media items passed in by either startActivity
 * overload, with back, remove and play buttons laid over it. onCreate reads the extras, builds a
 * parallel list of URLs for ImageBrowsePagerAdapter, and keeps mResoures so that pager positions
 * index straight into it. The play button is hidden for items whose type is 1, and it is refreshed
 * on each page change. Tapping it opens ExoPlayActivity only for type 2. Remove posts the current
 * index as a sticky EventBus event and closes the screen.
 */
package com.bravivo.zhanglu.widget.photoview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.event.RemoveResourceOnBrowse;
import com.bravivo.zhanglu.model.event.EventEditMedia;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ImageAndVideoBrowseActivity extends AppCompatActivity {

    private ViewPagerFixed mViewPager;
    private TextView tvBack;
    private ArrayList<EventEditMedia> mResoures;
    private ArrayList<String> mImgs;
    private ImageBrowsePagerAdapter adapter;
    private ImageView imgRemove;
    private ImageView imgPlay;
    private boolean isOrigin;

    /**
     * Leaves out the isOrigin extra, so the browser reads it as true, its default in onCreate.
     */
    public static void startActivity(Activity context, ArrayList<EventEditMedia> images, int position, boolean disk) {
        Intent intent = new Intent(context, ImageAndVideoBrowseActivity.class);
        intent.putParcelableArrayListExtra("resoures", images);
        intent.putExtra("position", position);
        intent.putExtra("disk", disk);
        context.startActivity(intent);
    }

    public static void startActivity(Activity context, ArrayList<EventEditMedia> images, int position, boolean disk,boolean isOrigin) {
        Intent intent = new Intent(context, ImageAndVideoBrowseActivity.class);
        intent.putParcelableArrayListExtra("resoures", images);
        intent.putExtra("position", position);
        intent.putExtra("disk", disk);
        intent.putExtra("isOrigin", isOrigin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_video_browse);

        mViewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        tvBack = (TextView) findViewById(R.id.tv_back);
        imgPlay = (ImageView) findViewById(R.id.img_play);
        imgRemove = (ImageView) findViewById(R.id.img_remove);
        mResoures = getIntent().getParcelableArrayListExtra("resoures");

        // Both flags default to true when absent; disk decides whether the remove button is shown
        // and is also handed to the adapter.
        boolean disk = getIntent().getBooleanExtra("disk", true);
        isOrigin = getIntent().getBooleanExtra("isOrigin",true);
        imgRemove.setVisibility(disk ? View.VISIBLE : View.GONE);

        // Built in the same order as mResoures, so a pager position picks the same item in both
        // lists.
        mImgs = new ArrayList<>();
        for (EventEditMedia pic : mResoures) {
            mImgs.add(pic.getUrl());
        }

        // With no items no adapter is set and the pager stays empty; position is not
        // range-checked, so the caller must pass a valid index into the list.
        if (mImgs.size() > 0) {
            int position = getIntent().getIntExtra("position", 0);
            imgPlay.setVisibility(mResoures.get(position).getType() == 1 ? View.GONE : View.VISIBLE);
            adapter = new ImageBrowsePagerAdapter(this, mImgs,isOrigin);
            adapter.setOnDisk(disk);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(position);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventEditMedia pic = mResoures.get(position);
                imgPlay.setVisibility(pic.getType() == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky, so EventBus keeps the event for subscribers that register later;
                // the screen then closes at once.
                EventBus.getDefault().postSticky(new RemoveResourceOnBrowse(mViewPager.getCurrentItem()));
                finish();
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventEditMedia pic = mResoures.get(mViewPager.getCurrentItem());
                // Any type other than 2 does nothing here, even though the button is visible for
                // it.
                if (pic.getType() == 2) {
                    String url = pic.getUrl();
                    ExoPlayActivity.startThisActivity(ImageAndVideoBrowseActivity.this, url,false);
                }
            }
        });


    }
}
