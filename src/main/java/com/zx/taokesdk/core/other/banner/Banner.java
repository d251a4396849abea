/*
 * Hosts a ViewPager that fills the view and, in start(), gives it an adapter over the banner's own
 * list of images; each page is an ImageView made and filled by the ImageLoader. The setters only
 * store state or pass it through to the ViewPager, so setImageLoader and setImages must come
 * before start(). A Runnable that reposts itself moves one page forward every DELAY and wraps from
 * the last page to the first, and it is cancelled when the view leaves the window.
 */
package com.zx.taokesdk.core.other.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zx.taokesdk.core.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: one page per image, loaded by the ImageLoader; start() shows the images and
 * turns the pages every few seconds while attached.
 */
public class Banner extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, and also the wait before the first turn.
     */
    private static final long DELAY = 3000L;
    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // The Runnable reposts only while there are at least two pages, so a single image
            // never starts the loop; with 3 images the pages go 0, 1, 2, 0.
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = imageLoader.createImageView(getContext());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Dropping any pending turn first keeps repeated start() calls from running two timers at
        // once, which would turn the pages twice as fast.
        removeCallbacks(turnPage);
        postDelayed(turnPage, DELAY);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the posted Runnable would keep turning pages after the view is gone.
        removeCallbacks(turnPage);
    }
}
