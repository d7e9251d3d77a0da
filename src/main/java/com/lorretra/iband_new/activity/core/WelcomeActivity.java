/*
 * Full-screen welcome pager that shows three fixed images with a dot indicator bound to the same
 * ViewPager. An OK button appears only while the last image is showing, and pressing it opens
 * MainActivity. As soon as the views are built, setAppFirst on the shared preferences helper and
 * the application's initialize run, before the user has paged to the end.
 */
package com.lorretra.iband_new.activity.core;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.ViewPagerAdapter;
import com.lorretra.iband_new.tool.BaseActivity;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    /**
     * The array order is the page order, and its length also decides which page reveals the OK
     * button.
     */
    private static final int pics[] = new int[]{ R.mipmap.launch_image_1, R.mipmap.launch_image_2, R.mipmap.launch_image_3};
    private PagerAdapter pagerAdapter;
    private ViewPager vpView;
    private PageIndicatorView pivDots;
    private Button btOk;
    private List<View> viewList;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // The window feature and flags have to be set before the content view is set; requesting a
        // feature after the content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_welcome);
        hideBottomUIMenu();
        initView();
    }

    private void initView() {
        vpView = $(R.id.vp_view);
        pivDots = $(R.id.piv_dots);
        btOk = $onClick(R.id.bt_ok);
        viewList = getViewList();
        // One view per image, built by getViewList, is handed to the pager adapter; the indicator
        // then follows the pager's pages.
        pagerAdapter = new ViewPagerAdapter(viewList);
        vpView.setAdapter(pagerAdapter);
        pivDots.setViewPager(vpView);
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled also fires during drags, and position is the leftmost visible
                // page. The button therefore shows once page index 2 is settled or leftmost, and
                // hides again as soon as the user drags back toward page 1.
                if (position == pics.length-1){
                    btOk.setVisibility(View.VISIBLE);
                }else {
                    btOk.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageSelected(int position) { }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // These run when the screen is created, not when OK is pressed, so they have happened even
        // if the user leaves early.
        getSP().setAppFirst();
        getMyApplication().initialize();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_ok:
                GoToActivity(MainActivity.class,true);
                break;
        }
    }

    private List<View> getViewList(){
        List<View> viewList = new ArrayList<>();
        ImageView iv;
        // -1 is MATCH_PARENT in both directions, and FIT_XY stretches each image to fill the page
        // without keeping its aspect ratio.
        LinearLayout.LayoutParams vLp = new LinearLayout.LayoutParams(-1,-1);
        for (int i = 0; i < pics.length; i++) {
            iv = new ImageView(this);
            iv.setLayoutParams(vLp);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            viewList.add(iv);
        }
        return viewList;
    }




}
