/*
 * Holds ready-made ViewPager page transformers; Default resets any fade or shift, so only the
 * pager's own scrolling moves pages.
 */
package com.zx.taokesdk.core.other.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Page animations of the Banner.
 */
public class Transformer {

    /**
     * Plain sliding pages.
     */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    };
}
