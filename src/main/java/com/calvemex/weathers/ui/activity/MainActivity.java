/*
 * Hosts four fragment pages in a ViewPager paired with a bottom navigation bar. initData builds
 * the fragment list, initView hands it to the pager adapter and selects the first tab, and
 * initListener keeps the pager and the bar in step in both directions. Releasing the back key
 * shows a hint the first time and an exit dialog if it is pressed again within two seconds.
 */
package com.calvemex.weathers.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calvemex.weathers.ad.activity.BaseActivity;
import com.calvemex.weathers.adapter.FragmentListPagerAdapter;
import com.calvemex.weathers.dialog.AppExitDialog;
import com.calvemex.weathers.ui.fragment.ChangyongFragment;
import com.calvemex.weathers.ui.fragment.SettingFragment;
import com.calvemex.weathers.ui.fragment.ShouyeFragment;
import com.calvemex.weathers.ui.fragment.ZhinengFragment;

import java.util.ArrayList;

import zsyk.con.R;

public class MainActivity extends BaseActivity{
    @BindView(R.id.yoqyf0)
    BottomNavigationView mNavigation;
    @BindView(R.id.edznvo)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragments;
    private long lastBackPressTime = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A null tint list shows the menu icons in their own colours instead of a tint.
        mNavigation.setItemIconTintList(null);
        // The list index is the page index used by the navigation switch below, and initView
        // relies on this list already being built.
        fragments = new ArrayList<Fragment>();
        fragments.add(new ShouyeFragment());
        fragments.add(new ChangyongFragment());
        fragments.add(new ZhinengFragment());
        fragments.add(new SettingFragment());
    }


    @Override
    protected void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // getItem(i) picks by menu position, so this matches the switch below only while
                // the menu order lines up with the page numbers it maps to.
                mNavigation.getMenu().getItem(i).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.rjtff1:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.qckpf3:
                        mViewPager.setCurrentItem(3);
                        break;
                    case R.id.wjnbf4:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.xigsf5:
                        mViewPager.setCurrentItem(2);
                        break;
                }
                // Returning false leaves the bar's own highlight unchanged; the checked item is
                // set by onPageSelected once the pager moves.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        //创建fragment的适配器
        FragmentListPagerAdapter viewPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        //设置数据
        viewPagerAdapter.setFragmentList(fragments);
        //给ViewPager设置适配器
        mViewPager.setAdapter(viewPagerAdapter);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not
        // recreate a fragment's view.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);//一进来默认选中首页tab
        // Selecting the first menu item runs the selection listener above, which moves the pager
        // to the page that item's id maps to.
        mNavigation.setSelectedItemId(mNavigation.getMenu().getItem(0).getItemId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uasza;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // Example: with the last press at 0, a press at 10000 ms gives a gap over 2000, so the
            // hint shows and the last press becomes 10000. A press at 11500 opens the dialog
            // without updating the last press, so another at 12500 shows the hint again.
            if (currentTime - lastBackPressTime > 2000) {
                // 第一次按下 back 键，显示提示
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                // 第二次按下 back 键，弹出退出对话框
                new AppExitDialog(this).show();
            }
            // Consuming the release keeps the default back handling from running.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


}
