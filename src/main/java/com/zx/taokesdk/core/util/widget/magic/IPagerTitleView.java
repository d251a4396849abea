/*
 * MagicNavigator calls onSelected on one title and onDeselected on every other, passing the index
 * and title count.
 */
package com.zx.taokesdk.core.util.widget.magic;

/**
 * A tab title that shows whether its page is selected.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
