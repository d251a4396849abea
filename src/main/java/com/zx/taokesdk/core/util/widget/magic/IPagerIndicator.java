/*
 * MagicNavigator first passes the laid-out title views, then positions as a page index plus a
 * fraction toward the next page.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.view.View;

import java.util.List;

/**
 * The mark under the selected tab title.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPositionDataProvide(List<View> titleViews);
}
