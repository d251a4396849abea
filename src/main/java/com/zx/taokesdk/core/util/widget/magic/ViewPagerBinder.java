/*
 * Adds a page-change listener to the pager that forwards scrolls and selections to the indicator
 * and ignores scroll-state changes.
 */
package com.zx.taokesdk.core.util.widget.magic;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerBinder {

    /**
     * Lets the indicator follow the pager's pages.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // The listener is added, not swapped in, so binding the same pager twice forwards every
        // event twice; nothing here removes it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
