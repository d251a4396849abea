/*
 * Shows a three-page guide: onCreate binds the ViewPager, builds three GuideFragment pages and
 * hands them to a TabFragmentPagerAdapter. Each page learns its position through the "type"
 * argument (0, 1, 2), and the registered page listener does nothing.
 */
package com.calvemex.weathers.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvemex.weathers.adapter.TabFragmentPagerAdapter;
import com.calvemex.weathers.ui.fragment.GuideFragment;

import java.util.ArrayList;

import zsyk.con.R;

/**
 * 引导页
 */

public class GuidePagerActivity extends AppCompatActivity {

    @BindView(R.id.edznvo)
    ViewPager viewPager;

    /**
     * Filled by addGuideFragments in page order and passed to the adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void addGuideFragments() {
        for (int i = 0; i < 3; i++) {
            Fragment fragment = new GuideFragment();
            Bundle data = new Bundle();
            // The loop index becomes the page's type, so the first page gets 0 and the last gets
            // 2.
            data.putInt("type", i);
            fragment.setArguments(data);
            fragments.add(fragment);
        }
    }

    private void setupViewPager() {
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.rtuzh);
        ButterKnife.bind(this);
        // Fragments are created before the adapter is set up so the list handed to setFragmentList
        // already holds all three pages.
        addGuideFragments();
        setupViewPager();
    }
}
