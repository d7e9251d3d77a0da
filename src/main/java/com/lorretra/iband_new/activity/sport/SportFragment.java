/*
 * Runs the sport screen: a pager of sport pages under a horizontal title strip, where tapping a
 * title moves the pager and paging marks and scrolls the matching title. Starting a session goes
 * through SportNumDialog: show(int) stores the chosen sport in gotoId and opens the dialog, the
 * dialog's listener callback start() reads it back, and start(int) asks for location permission
 * before opening the indoor, outdoor or biking screen. The pager adapter is created by whichever
 * of onAttachFragment and initView runs first, and the other reuses it.
 */
package com.lorretra.iband_new.activity.sport;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.SportPagerAdapter;
import com.lorretra.iband_new.adapter.SportTitleAdapter;
import com.lorretra.iband_new.dialog.SportNumDialog;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.view.MyViewPager;

import me.weyye.hipermission.PermissionCallback;

public class SportFragment extends BaseFragmentActivity implements SportNumDialog.SportNumListener {


    /**
     * Sport codes kept in gotoId and matched by the switch in start(int): 0 outdoor run, 1 indoor
     * run, 2 biking.
     */
    public static final int gotoOutDoor = 0;
    public static final int gotoInDoor = 1;
    public static final int gotoBiking = 2;
    private SportTitleAdapter adapter;
    private MyViewPager mPager;
    private SportPagerAdapter sportPagerAdapter;
    private LinearLayoutManager mLayoutManager;
    private SportNumDialog numDialog;
    private RecyclerView rv_title;
    /**
     * Sport picked by the last show(int) call, held until the dialog calls start(); before any
     * call it is 0, the outdoor code.
     */
    private int gotoId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atcivity_main_sport);
        initView();
    }

    /**
     * Fragments can attach during super.onCreate when the fragment manager restores state, before
     * initView has run, so the adapter may have to be created here first.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (sportPagerAdapter == null) {
            sportPagerAdapter = new SportPagerAdapter(getSupportFragmentManager());
        }
        sportPagerAdapter.onAttachFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // This activity is the dialog's listener, so confirming in the dialog comes back through
        // start().
        numDialog = new SportNumDialog(this, (View) $(R.id.rel_sportnum));
        numDialog.setListener(this);
        rv_title = (RecyclerView) $(R.id.rv_title);
        adapter = new SportTitleAdapter(this);
        adapter.setListener(new SportTitleAdapter.sportTitleListener() {
            @Override
            public void titleId(int id) {

            }
        });
        // Title ids are one above pager indexes: id 3 selects page 2, and an id past the last page
        // (id 5 with 4 pages) is ignored.
        adapter.setListener(new SportTitleAdapter.sportTitleListener() {
            @Override
            public void titleId(int id) {
                if (sportPagerAdapter.getCount() > (id - 1)) {
                    mPager.setCurrentItem(id - 1);
                }
            }
        });
        rv_title.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_title.setAdapter(adapter);
        // This manager is the one rv_title keeps, and it is held in a field so onPageSelected can
        // scroll the strip.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_title.setLayoutManager(mLayoutManager);
        if (sportPagerAdapter == null) {
            sportPagerAdapter = new SportPagerAdapter(getSupportFragmentManager());
        }
        mPager = (MyViewPager) $(R.id.m_view_pager);
        mPager.setAdapter(sportPagerAdapter);
        mPager.setScanScroll(true);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Page i marks title i and scrolls the strip so item i+1 sits at
                // adapter.getOffset(); selecting page 2 puts item 3 at that offset.
                if (adapter.getItemCount() > i) {
                    adapter.setTitleId(i);
                    mLayoutManager.scrollToPositionWithOffset((i + 1), adapter.getOffset());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // Both title buttons reach onClick; only title_left is handled here, and title_right goes
        // only to super.onClick.
        $onClick(R.id.title_right);
        $onClick(R.id.title_left);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.title_left) {
            myfinish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Nothing opens until the permission callback's onFinish runs; a code other than the three
     * constants opens nothing. Outdoor and biking open the Google activity when MapUtil reports
     * Play services available, otherwise the Gaode variant.
     */
    public void start(final int gotoId) {
        requestLocationPermission(new PermissionCallback() {
            @Override
            public void onFinish() {
                switch (gotoId) {
                    case gotoInDoor:
                        GoToActivity(IndoorRunStartActivity.class, false);
                        break;
                    case gotoOutDoor:
                        if (MapUtil.checkGooglePlayServicesAvailable(SportFragment.this)){
                            GoToActivity(OutdoorRunGoogleActivity.class, false);
                        }else {
                            GoToActivity(OutdoorRunGaodeActivity.class, false);
                        }
                        break;
                    case gotoBiking:
                        if (MapUtil.checkGooglePlayServicesAvailable(SportFragment.this)){
                            GoToActivity(BiKingGoogleActivity.class, false);
                        }else {
                            GoToActivity(BiKingGaodeActivity.class, false);
                        }
                        break;
                }
            }

            @Override
            public void onGuarantee(String s, int i) {

            }

            @Override
            public void onDeny(String s, int i) {

            }

            @Override
            public void onClose() {
            }

        });
    }


    /**
     * The dialog's confirmation, routed here through SportNumListener, launches the sport stored
     * by show(int).
     */
    @Override
    public void start() {
        start(gotoId);
    }

    @Override
    public void onBackPressed() {
        // While the dialog is showing, back is swallowed, so the activity neither closes nor hides
        // the dialog.
        if (numDialog.isShow()) {
            return;
        }
        super.onBackPressed();
    }

    public void show(int gotoId) {
        // Stored before the dialog opens so that start() sees this sport when the dialog confirms.
        this.gotoId = gotoId;
        numDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        numDialog.onDestroy();
    }
}
