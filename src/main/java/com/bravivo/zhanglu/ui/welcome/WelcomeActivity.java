/*
 * Shows a three-page swipeable guide whose last page leads to MainActivity. initStart marks the
 * guide as seen, inflates the three page layouts once and hands them to GuidePageAdapter. The
 * adapter only attaches and detaches those same views as the ViewPager asks. SplashActivity reads
 * the seen flag written here to decide whether to show the guide.
 */
package com.bravivo.zhanglu.ui.welcome;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bravivo.framework.utils.SPUtil;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Preference key shared with SplashActivity; true means the guide has already been opened.
     */
    public static final String IS_WELCOME = "IS_WELCOME";

    @BindView(R.id.viewPager)
    ViewPager     viewPager;

    private int[] imageIdArray = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @Override
    protected void initStart(Bundle savedInstanceState) {
        super.initStart(savedInstanceState);
        // The flag is written as soon as the guide opens, not when it is finished, so leaving on
        // any page still skips the guide on the next launch.
        SPUtil.putBoolean(IS_WELCOME, true);

        List<View> viewList = new ArrayList<>();
        View welcomeOne = LayoutInflater.from(mContext).inflate(R.layout.welcome_one, null);
        View welcomeTwo = LayoutInflater.from(mContext).inflate(R.layout.welcome_two, null);
        View welcomeThree = LayoutInflater.from(mContext).inflate(R.layout.welcome_three, null);
        TextView ivDot = (TextView) welcomeThree.findViewById(R.id.ivDot);

        // Only the third page offers a way out: its ivDot opens MainActivity and finishes this
        // activity, so back does not return to the guide.
        ivDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MainActivity.class);
                finish();
            }
        });

        viewList.add(welcomeOne);
        viewList.add(welcomeTwo);
        viewList.add(welcomeThree);
        viewPager.setAdapter(new GuidePageAdapter(viewList));
    }

    public class GuidePageAdapter extends PagerAdapter {

        private List<View> viewList;

        public GuidePageAdapter(List<View> viewPagerList) {
            this.viewList = viewPagerList;
        }

        @Override
        public int getCount() {
            return viewList == null ? 0 : viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are kept in the list and reused. Re-adding one works only because destroyItem
            // removed it from the container first, since a view that still has a parent cannot be
            // added again.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }
    }

}
