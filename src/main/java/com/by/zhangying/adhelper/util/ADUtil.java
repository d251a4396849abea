/*
 * Static helpers grouped into nested classes: debug-gated logging, a toast that replaces the
 * previous one, layout adjusters for two fixed view-tree shapes, lazily created thread pools and a
 * main-thread Handler, package and signing data, hashing, zip and file operations, screen metrics
 * and system bar flags. Many helpers take their Context from ADHelper.getContext() instead of a
 * parameter. Lazily built statics such as the executors, Handler, Random, Pattern and
 * DisplayMetrics are created once and shared by all callers. The nested groups reach one another
 * only through static calls, for example toast posting through Thread and ADFix logging through
 * ADUtil.
 */
package com.by.zhangying.adhelper.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Only static members. The nested classes named Thread, File, Color and View hide
 * java.lang.Thread, java.io.File, android.graphics.Color and android.view.View inside this class,
 * which is why those platform types are written with full package names throughout.
 */
public class ADUtil {
    /**
     * Prefix joined to every tag the log helpers receive, so a call with tag "ADFix" logs under
     * "zyAdCore_ADFix".
     */
    private static final String TAG="zyAdCore_";
    /**
     * Last toast created here; each toast call cancels it before showing a new one, so a new
     * message replaces the previous one instead of queuing behind it.
     */
    private static Toast sToast;
    /**
     * 判断某字符序列是否为null或长度为0或由空白符(whitespace)构成
     * <pre>
     * ADUtil.isBlank(null)      = true;
     * ADUtil.isBlank("")        = true;
     * ADUtil.isBlank(" ")       = true;
     * ADUtil.isBlank("12345")   = false;
     * ADUtil.isBlank(" 12345 ") = false;
     * ADUtil.isBlank(" 12 345 ")= false;
     * </pre>
     * @param c 字符序列
     * @return 若为空, 则返回true
     */
    public static boolean isBlank(CharSequence c) {
        // Returns false at the first character that Character.isWhitespace rejects; null, an empty
        // sequence and all-whitespace input reach the final true. Whitespace follows Java's
        // definition, not trim's, so a lone em space U+2003 is blank here while isEmpty calls it
        // non-empty, and a lone control character U+0001 is not blank here while isEmpty treats it
        // as empty.
        if (c != null) {
            int strLen = c.length();
            if ((strLen != 0)) {
                for (int i = 0; i < strLen; i++) {
                    if (!Character.isWhitespace(c.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True for null or when trim() removes everything; trim strips only characters at or below
     * U+0020, so results differ from isBlank for other Unicode spaces and for control characters.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * Gives false as soon as one argument is null, and true when all are set or when no argument
     * is passed. ADFix leans on this because ViewGroup.getChildAt returns null for an index past
     * the last child, so the check doubles as a child-count test.
     */
    public static boolean isNotNull(Object... objects) {
        for (Object object : objects
        ) {
            if (object == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prints only while AD.isDEBUG() is true. The overloads taking a boolean must print even when
     * debugging is off; ADFix passes true so its layout diagnostics always reach the log.
     */
    public static void logd(String tag, String text) {
        if (AD.isDEBUG()) {
            Log.d(TAG+tag, text);
        }
    }



    public static void loge(String tag, String text) {
        if (AD.isDEBUG()) {
            Log.e(TAG+tag, text);
        }
    }

    public static void logi(String tag, String text) {
        if (AD.isDEBUG()) {
            Log.i(TAG+tag, text);
        }
    }

    public static void logw(String tag, String text) {
        if (AD.isDEBUG()) {
            Log.w(TAG+tag, text);
        }
    }

    /**
     * Looks up the string resource and formats it with arg through Context.getString, then shows
     * it as a long toast; an unknown resId throws Resources.NotFoundException from getString
     * before any toast is touched.
     */
    public static void toast(int resId, Object... arg) {
        String text = ADHelper.getContext().getString(resId, arg);
        toast(text);
    }

    /**
     * Defaults the duration to Toast.LENGTH_LONG.
     */
    public static void toast(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    /**
     * must set to true bypasses the debug flag; false behaves like logd(tag, text).
     */
    public static void logd(String tag, String text, boolean must) {
        if (must||AD.isDEBUG()) {
            Log.d(TAG+tag, text);
        }
    }

    public static void loge(String tag, String text, boolean must) {
        if (must||AD.isDEBUG()) {
            Log.e(TAG+tag, text);
        }
    }

    public static void logi(String tag, String text, boolean must) {
        if (must||AD.isDEBUG()) {
            Log.i(TAG+tag, text);
        }
    }

    /**
     * Logs only the throwable and its stack trace, with no message, and only in debug mode.
     */
    public static void logw(String tag, Throwable tr) {
        if (AD.isDEBUG()) {
            Log.w(TAG+tag, tr);
        }
    }

    /**
     * Cancels the previous toast on the calling thread first. Creating a toast needs a thread with
     * a Looper, so off the main thread the creation and show are posted to the main thread, and
     * sToast is replaced only when that posted task runs.
     */
    public static void toast(String text, int duration) {
        if (sToast != null)
            sToast.cancel();
        if (!Thread.isMainThread()) {
            Thread.postToMainThread(() -> {
                sToast = Toast.makeText(ADHelper.getContext(), text, duration);
                sToast.show();
            });
        } else {
            sToast = Toast.makeText(ADHelper.getContext(), text, duration);
            sToast.show();
        }
    }

    /**
     * Message plus throwable variants; like the two-argument forms they stay silent unless
     * AD.isDEBUG() is true.
     */
    public static void logd(String tag, String text, Throwable tr) {
        if (AD.isDEBUG()) {
            Log.d(TAG+tag, text, tr);
        }
    }

    public static void loge(String tag, String text, Throwable tr) {
        if (AD.isDEBUG()) {
            Log.e(TAG+tag, text, tr);
        }
    }

    public static void logi(String tag, String text, Throwable tr) {
        if (AD.isDEBUG()) {
            Log.i(TAG+tag, text, tr);
        }
    }

    public static void logw(String tag, String text, Throwable tr) {
        if (AD.isDEBUG()) {
            Log.w(TAG+tag, text, tr);
        }
    }

    /**
     * Adjusts crowded text in two fixed ad layout shapes once they have been laid out. Each public
     * entry point registers a layout listener on a container; the listener searches the
     * container's first child depth-first for a FrameLayout whose children match a fixed shape,
     * then resizes or caps a TextView so it fits beside its neighbour.
     */
    public static class ADFix {
        /**
         * Shadows ADUtil.TAG; it is passed to ADUtil.logd, which adds the outer prefix.
         */
        private static final String TAG = "ADFix";

        /**
         * The container's view tag works as a run-once marker: only a container with a null tag
         * gets a listener, and the tag is then set to 1, so calling this again on the same
         * container adds nothing. A container that already carries any other tag is skipped
         * entirely. This code never removes the listener, so it runs after every global layout of
         * the tree.
         */
        public static void autoFixJtrrFlowAD(ViewGroup adLayout) {
            if (adLayout != null) {
                if (adLayout.getTag() == null) {
                    ADUtil.logd(TAG, "add autoFixJtrrFlowAD", true);
                    adLayout.setTag(1);
                    ViewTreeObserver vto = adLayout.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Layout passes before the container has a child and a non-zero size
                            // do nothing; only the container's first child is searched.
                            int width = adLayout.getMeasuredWidth();
                            int height = adLayout.getMeasuredHeight();
                            if (adLayout.getChildCount() > 0 && height > 0 && width > 0) {
                                ADUtil.logd(TAG, "autoFixJtrrFlowAD start finding", true);
                                // fixJrttFlowAD returns 1 when the shape was found anywhere under
                                // that child, 0 otherwise.
                                int ret = fixJrttFlowAD(adLayout.getChildAt(0));
                                if (ret > 0) {
                                    ADUtil.logd(TAG, "autoFixJtrrFlowAD found " + ret, true);
                                } else {
                                    ADUtil.logd(TAG, "autoFixJtrrFlowAD not found", true);
                                }
                            }
                        }
                    });
                }
            }
        }

        /**
         * Same run-once tag marker and lasting listener as autoFixJtrrFlowAD, but searching with
         * fixTencentFlowAD, which needs two separate parts to match.
         */
        public static void autoFixTencentFlowAD(ViewGroup adLayout) {
            if (adLayout != null) {
                if (adLayout.getTag() == null) {
                    ADUtil.logd(TAG, "add autoFixTencentFlowAD", true);
                    adLayout.setTag(1);
                    ViewTreeObserver vto = adLayout.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int width = adLayout.getMeasuredWidth();
                            int height = adLayout.getMeasuredHeight();
                            if (adLayout.getChildCount() > 0 && height > 0 && width > 0) {
                                ADUtil.logd(TAG, "autoFixTencentFlowAD start finding", true);
                                // ret is 2 when both parts matched on one root-to-leaf path.
                                // Otherwise it counts only the parts matched by this first child
                                // itself, because deeper partial matches are not passed back up; a
                                // single part matched lower down still logs not found, while one
                                // matched by this child logs found 1.
                                int ret = fixTencentFlowAD(adLayout.getChildAt(0));
                                if (ret > 0) {
                                    ADUtil.logd(TAG, "autoFixTencentFlowAD found " + ret, true);
                                } else {
                                    ADUtil.logd(TAG, "autoFixTencentFlowAD not found", true);
                                }
                            }
                        }
                    });
                }
            }
        }

        /**
         * Follows enterPoints as child indices, one level per index: (view, 0, 2) yields the third
         * child of view's first child. Each step must land on a ViewGroup, otherwise null comes
         * back; with no indices the view itself is returned when it is a ViewGroup, and a start
         * that is not a ViewGroup always gives null.
         */
        private static android.view.View findInsideView(android.view.View view, int... enterPoints) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int enterPoint :
                        enterPoints) {
                    if ((viewGroup = getInsideViewGroup(viewGroup, enterPoint)) == null) {
                        return null;
                    }
                }
                return viewGroup;
            }
            return null;
        }

        /**
         * 递归寻找头条的模板广告
         * @return 1:成功找到并适配成功
         */
        private static int fixJrttFlowAD(android.view.View currentView) {
            // Pre-order depth-first search: a FrameLayout is tested against the shape before its
            // children, and the first match ends the whole walk with 1. Leaves and null give 0;
            // once the shape matches, its subtree is not searched further, even if the label
            // needed no resizing.
            if (currentView != null && currentView instanceof ViewGroup) {
                // 判断是否符合模板
                if ((currentView instanceof FrameLayout) && fixJrttFlowADBottom((FrameLayout) currentView)) {
                    return 1;
                }

                ViewGroup viewGroup = (ViewGroup) currentView;
                // 还不是, 再找找
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (fixJrttFlowAD(viewGroup.getChildAt(i)) == 1){
                        return 1;
                    }
                }
            }
            return 0;
        }

        /**
         * Shape: a FrameLayout whose first two children are FrameLayouts, the first wrapping an
         * ImageView and the second wrapping a TextView whose trimmed text is exactly 广告. Any match
         * returns true whether or not a resize was needed, which stops fixJrttFlowAD; a frame that
         * differs in any part returns false so the search goes on.
         */
        private static boolean fixJrttFlowADBottom(FrameLayout currentView) {
            if (currentView != null) {
                android.view.View left = currentView.getChildAt(0);
                android.view.View right = currentView.getChildAt(1);

                // getChildAt gives null past the last child, so frames with fewer than two
                // children fail here.
                if (ADUtil.isNotNull(left, right)
                        && left instanceof FrameLayout
                        && right instanceof FrameLayout) {
                    left = ((FrameLayout) left).getChildAt(0);
                    right = ((FrameLayout) right).getChildAt(0);
                    // 从这里返回, 表示不会再深入找了
                    if (ADUtil.isNotNull(left, right)
                            && left instanceof ImageView
                            && right instanceof TextView
                            && ((TextView) right).getText().toString().trim().equals("广告")) {

                        // Starts from the label's measured height, swaps in the font's
                        // ascent-to-descent height, then scales by 1.5. The compound assignment
                        // casts back to int and drops the fraction: ascent -28 and descent 7 give
                        // 35, and 35 times 1.5 is 52.5, stored as 52.
                        int height = right.getMeasuredHeight();
                        TextView tv = (TextView) right;
                        Paint paint = tv.getPaint();
                        if (paint != null) {
                            // 使用文字的实际高度
                            height = (int) measureTextHeight(paint);
                        }
                        // 这里再点点, 高度比较小
                        height*=1.5;

                        // Compares against the second wrapper's content height, its measured
                        // height minus top and bottom padding. Example: a 40 px wrapper with 4 px
                        // padding on each side leaves 32, so a 52 px target triggers the resize; a
                        // 60 px wrapper leaves 52, which is not exceeded, so nothing changes.
                        if (height > (currentView.getChildAt(1).getMeasuredHeight()
                                - currentView.getChildAt(1).getPaddingTop()
                                - currentView.getChildAt(1).getPaddingBottom())) {

                            // The wrapper and the label both get the same pixel height through
                            // their layout params; setLayoutParams requests a new layout, which
                            // fires the global layout listener again.
                            ViewGroup.LayoutParams params = currentView.getChildAt(1).getLayoutParams();
                            params.height = height;
                            currentView.getChildAt(1).setLayoutParams(params);

                            ViewGroup.LayoutParams rightParams = right.getLayoutParams();
                            rightParams.height = height;
                            right.setLayoutParams(rightParams);

                            right.invalidate();
                            currentView.getChildAt(1).invalidate();
                            ADUtil.logd(TAG, "fixJrttFlowADBottom fixed", true);
                        }
                        ADUtil.logd(TAG, "fixJrttFlowADBottom no fix", true);
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Starts the two-part search with neither part matched.
         */
        private static int fixTencentFlowAD(android.view.View currentView) {
            return fixTencentFlowAD(currentView, false, false);
        }

        /**
         * 递归寻找腾讯的模板广告
         * @param top 是否已适配顶部元素
         * @param bottom 是否已适配底部元素
         * @return 2:成功找到并适配成功
         */
        private static int fixTencentFlowAD(android.view.View currentView, boolean top, boolean bottom) {
            // Flags inherited from ancestors; a part matched higher on the path is not tried again
            // here, and the resize done for a part stays in place even if the other part is never
            // found.
            boolean topFixed = top;
            boolean bottomFixed = bottom;
            // 判断是否符合模板
            if (currentView != null && currentView instanceof ViewGroup) {
                android.view.View view = currentView;
                if (view instanceof FrameLayout) {
                    // 如果之前还没适配到顶部元素就尝试适配顶部元素
                    if (!top) {
                        topFixed = fixTencentFlowADTop((FrameLayout) view);
                    }

                    // 如果之前还没适配到底部元素就尝试适配底部元素
                    if (!bottom) {
                        bottomFixed = fixTencentFlowADBottom((FrameLayout) view);
                    }

                    // A single frame never satisfies both shapes, because its second child must be
                    // a FrameLayout for the top part and a TextView for the bottom part, so 2 here
                    // means one part came from this frame and the other from an ancestor.
                    if (topFixed & bottomFixed) {
                        return 2;
                    }
                }

                ViewGroup viewGroup = (ViewGroup) currentView;
                // 还不是, 再找找
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    // Children receive the flags as found so far, so a part matched here is not
                    // looked for again below, and the other part may be matched in a descendant.
                    if (fixTencentFlowAD(viewGroup.getChildAt(i), topFixed, bottomFixed) == 2){
                        return 2;
                    }
                }
            }
            // Counts the parts matched by this frame or the frames above it.
            return (topFixed?1:0)+(bottomFixed?1:0);
        }

        /**
         * Top shape: a FrameLayout whose first child is a LinearLayout holding an ImageView then a
         * TextView title, and whose second child is a FrameLayout starting with an ImageView. Only
         * tag, left and right go through isNotNull, but a null title or icon still fails its
         * instanceof test. A match returns true with or without a resize.
         */
        private static boolean fixTencentFlowADTop(FrameLayout currentView) {
            if (currentView != null) {
                android.view.View left = currentView.getChildAt(0);
                android.view.View right = currentView.getChildAt(1);

                if (ADUtil.isNotNull(left, right)
                        && left instanceof LinearLayout
                        && right instanceof FrameLayout) {
                    android.view.View tag = ((LinearLayout) left).getChildAt(0);
                    android.view.View title = ((LinearLayout) left).getChildAt(1);
                    android.view.View icon = ((FrameLayout) right).getChildAt(0);
                    // 从这里返回, 表示不会再深入找了
                    if (ADUtil.isNotNull(tag, left, right)
                            && tag instanceof ImageView
                            && title instanceof TextView
                            && icon instanceof ImageView) {
                        // padding is a fixed 0 margin kept on both sides of the gap computations
                        // below.
                        int padding = 0;

                        int[] location = new int[2];
                        left.getLocationOnScreen(location);
                        int leftX = location[0] + padding;
                        int measuredWidth = left.getMeasuredWidth();
                        // Fallback width for the title row when the row has not been measured: the
                        // title's text width plus the title's left offset inside the row, so the
                        // text is measured from where it starts.
                        int leftWidth;
                        TextView tv = (TextView) title;
                        Paint paint = tv.getPaint();
                        if (paint == null) {
                            leftWidth = measuredWidth;
                        }else {
                            leftWidth = (int) paint.measureText(tv.getText().toString());
                            leftWidth +=title.getLeft();
                        }
                        // Right edge of the title row in screen coordinates, compared with the
                        // left edge of the icon frame. Example: a row at x 20 measured 300 wide
                        // ends at 320; an icon frame at x 280 overlaps, so the row is narrowed to
                        // 260 and the title is forced to one line ending in an ellipsis. With the
                        // icon at x 330 nothing changes.
                        int leftRightX = leftX + (measuredWidth <= 0 ? leftWidth : measuredWidth);
                        right.getLocationOnScreen(location);
                        int rightLeftX = location[0] - padding;
                        if (leftRightX > rightLeftX) {
                            ViewGroup.LayoutParams params = left.getLayoutParams();
                            params.width = rightLeftX - leftX;
                            left.setLayoutParams(params);
                            tv.setMaxLines(1);
                            tv.setSingleLine();
                            tv.setEllipsize(TextUtils.TruncateAt.END);
                            left.invalidate();

                            ADUtil.logd(TAG, "fixTencentFlowADTop fixed", true);
                        }
                        ADUtil.logd(TAG, "fixTencentFlowADTop no fix", true);
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Child at enterPoint when it is a ViewGroup; a null root, an out-of-range index or a
         * plain View give null, which ends findInsideView's walk.
         */
        private static ViewGroup getInsideViewGroup(ViewGroup root, int enterPoint) {
            ViewGroup viewGroup = null;
            if (root != null) {
                android.view.View child = root.getChildAt(enterPoint);
                if (child instanceof ViewGroup) {
                    viewGroup = (ViewGroup) child;
                }
            }
            return viewGroup;
        }

        /**
         * Bottom shape: a FrameLayout whose second child is a TextView and third child a
         * LinearLayout; the first child is not inspected but must exist for the others to sit at
         * indices 1 and 2. A match returns true whether or not the text was narrowed.
         */
        private static boolean fixTencentFlowADBottom(FrameLayout currentView) {
            if (currentView != null) {
                android.view.View center = currentView.getChildAt(1);
                android.view.View bottom = currentView.getChildAt(2);

                if (ADUtil.isNotNull(center, bottom)
                        && center instanceof TextView
                        && bottom instanceof LinearLayout) {
                    int padding = 0;

                    int[] location = new int[2];
                    center.getLocationOnScreen(location);
                    int centerLeftX = location[0] + padding;
                    int measuredWidth = center.getMeasuredWidth();
                    // Width of the text view: measured width when positive, otherwise its text
                    // width from the paint, then shifted to a screen x by adding its left edge.
                    // Example: text at x 16 measured 400 wide ends at 416; a LinearLayout starting
                    // at x 300 makes the new width 284.
                    int centerRightX = measuredWidth;
                    TextView tv = (TextView) center;
                    Paint paint = tv.getPaint();
                    if (paint != null) {
                        centerRightX = (int) paint.measureText(tv.getText().toString());
                    }
                    if (measuredWidth > 0) {
                        centerRightX = measuredWidth;
                    }
                    centerRightX += centerLeftX;

                    bottom.getLocationOnScreen(location);
                    int bottomLeftX = location[0] - padding;

                    // Only overlap narrows the text; when the right edge is at or left of the
                    // LinearLayout's start, the layout is logged and left untouched.
                    if (centerRightX >
                            bottomLeftX) {
                        ViewGroup.LayoutParams params = center.getLayoutParams();
                        params.width = bottomLeftX - centerLeftX;
                        tv.setLayoutParams(params);
                        tv.setMaxLines(1);
                        tv.setSingleLine();
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        center.invalidate();

                        ADUtil.logd(TAG, "fixTencentFlowADBottom fixed", true);
                    } else {
                        ADUtil.logd(TAG, "fixTencentFlowADBottom no fix", true);
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * 测量文本的实际高度
         * @param paint 用这个 Paint 调用的 paint.setTextSize() 方法
         */
        private static float measureTextHeight(Paint paint) {
            if (paint == null) {
                return 0;
            }
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Paint ascent is negative (above the baseline), so this adds its size to the descent,
            // e.g. ascent -28 and descent 7 give 35. A null paint gives 0.
            return fontMetrics.descent - fontMetrics.ascent;
        }

        /**
         * 打印 View
         */
        private static String printlnView(android.view.View view) {
            // Builds a multi-line dump of the tree under view between start and end banner lines
            // and returns it without logging it.
            StringBuilder sb = new StringBuilder();
            sb.append("==================================start==================================");
            printlnViews(view, sb, 0, "\t");
            sb.append("\n");
            sb.append("==================================end==================================");
            return sb.toString();
        }

        /**
         * 打印 View 内部结构
         * @param view 要打印的 View
         * @param sb 结果拼接在这里, 需要先初始化
         * @param deep view 的深度, 从 0 开始, 用来识别层级
         * @param separator 打印的分隔符
         */
        private static boolean printlnViews(android.view.View view, StringBuilder sb, int deep, String separator) {
            // Every node starts a new line with its depth and a tab separator that grows by one
            // tab per level. Groups list their class and superclass names and then their children;
            // leaves show a WebView's original URL or a TextView's text before the same names. A
            // null child prints null, and a class without a canonical name appends null too. The
            // return value is always true.
            sb.append("\n");
            sb.append(deep);
            sb.append(separator);

            if (view == null) {
                sb.append("null");
                return true;
            }

            if (view instanceof ViewGroup) {
                sb.append("\t");
                sb.append(view.getClass().getCanonicalName());
                sb.append("\t");
                sb.append(view.getClass().getSuperclass().getCanonicalName());
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    printlnViews(viewGroup.getChildAt(i), sb, deep + 1, separator+"\t");
                }
                return true;
            }

            if (view instanceof WebView) {
                sb.append(((WebView) view).getOriginalUrl());
            }else {
                if (view instanceof TextView) {
                    sb.append(((TextView) view).getText().toString());
                }
            }

            sb.append("\t");
            sb.append(view.getClass().getCanonicalName());
            sb.append("\t");
            sb.append(view.getClass().getSuperclass().getCanonicalName());
            return true;
        }
    }

    /**
     * Unrelated helpers: bounded random numbers, Activity lookup from a Context, debuggable and
     * liveness checks, and a class-name test for lambdas and anonymous classes.
     */
    public static class Other {
        /**
         * Compiled on first use by isLambdaOrAnonymousClasses and reused for all later calls.
         */
        private static Pattern sPattern;
        /**
         * Created on first use by createRandomNum and shared by all its callers; java.util.Random
         * tolerates concurrent use.
         */
        private static Random sRandom;

        /**
         * @param left  左值(小)
         * @param right 右值(大)
         */
        public static int createRandomNum(int left, int right) {
            // 这里的 synchronized 由 DCL 保证只有在 sRandom 还没被创建时多线程也只能一次一个进入, 不影响效率
            if (sRandom == null) {
                synchronized (Other.class) {
                    if (sRandom == null) {
                        sRandom = new Random();
                    }
                }
            }
            // right must not be below left. nextInt gives 0..right-left, and left shifts it.
            // Example: left 3, right 5 gives nextInt(3) 0..2, and the result is 3..5.
            return sRandom.nextInt(right - left + 1) + left;
        }

        /**
         * Unwraps ContextWrapper layers through getBaseContext until it reaches an Activity. Null
         * input, a null base context, or any non-wrapper context reached first ends with null; an
         * Application context has no Activity underneath and yields null, while a wrapper around
         * an Activity yields that Activity after one step.
         */
        public static Activity findActivity(Context context) {
            while (!(context instanceof Activity)) {
                if ((context instanceof ContextWrapper)) {
                    context = ((ContextWrapper) context).getBaseContext();
                    if (context == null) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            return (Activity) context;
        }

        /**
         * Looks up any installed package by name and tests the FLAG_DEBUGGABLE bit of its
         * application flags. An unknown package name raises NameNotFoundException, which like
         * every other exception is swallowed, giving false.
         */
        public static boolean isApkDebugable(String packageName) {
            try {
                PackageInfo pkginfo = ADHelper.getContext().getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                if (pkginfo != null) {
                    if ((pkginfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * An Activity counts as alive until isFinishing(), a Service only if the running-service
         * list contains its runtime class name, and an Application always. Null and every other
         * Context type, including wrappers such as ContextThemeWrapper, give false.
         */
        public static boolean isContextExisted(Context context) {
            if (context != null) {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        return true;
                    }
                } else if (context instanceof Service) {
                    if (isServiceExisted((Service) context, context.getClass().getName())) {
                        return true;
                    }
                } else if (context instanceof Application) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Matches the Class.toString() form, "class " plus the binary name, against either
         * "$$Lambda$" anywhere or a "$" followed only by digits at the end. Example: "class
         * a.Foo$1" matches as anonymous, "class a.Foo$Inner" does not. Because \d* accepts zero
         * digits, a name ending in a bare "$" matches as well. A null object throws
         * NullPointerException at getClass().
         */
        public static boolean isLambdaOrAnonymousClasses(Object object) {
            if (sPattern == null) {
                synchronized (Other.class) {
                    if (sPattern == null) {
                        sPattern = Pattern.compile(".*\\$\\$Lambda\\$.*|.*\\$\\d*$");
                    }
                }
            }
            if (sPattern.matcher(object.getClass().toString()).matches()) {
                return true;
            }
            return false;
        }

        /**
         * 判断一个服务是否在运行
         *
         * @param service   上下文环境
         * @param className 需要判断的服务类名
         */
        public static boolean isServiceExisted(Service service, String className) {
            // Asks for up to Integer.MAX_VALUE entries, meaning the whole list the system returns,
            // then compares each entry's service class name exactly; the first equal name gives
            // true.
            ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);
            // 判断 List 的类型要和服务的 getRunningServices 方法的泛型一致
            if (!(serviceList.size() > 0)) {
                return false;
            }

            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().equals(className) == true)
                    return true;
            }
            return false;
        }
    }

    /**
     * Execution helpers: a two-thread pool for background work, a separate two-thread scheduled
     * pool for delayed work, and one Handler bound to the main Looper. Each is created on first
     * use.
     */
    public static class Thread {
        /**
         * Fixed pool of two threads; extra tasks wait in the pool's unbounded queue, so long tasks
         * delay later ones instead of being rejected.
         */
        private static ExecutorService sDiskIO;
        /**
         * Handler on the main Looper, shared by postToMainThread and postToMainThreadDelayed and
         * created by whichever of the two needs it first.
         */
        private static Handler sHandler;
        /**
         * Scheduled pool with two core threads, used only by executeOnDiskIODelayed and separate
         * from sDiskIO, so delayed tasks never wait behind tasks sent to executeOnDiskIO.
         */
        private static ScheduledExecutorService sScheduledExecutorService;

        /**
         * 在子线程上启动任务
         */
        public static void executeOnDiskIO(Runnable command) {
            // 这里的 synchronized 由 DCL 保证只有在 sDiskIO 还没被创建时多线程也只能一次一个进入, 不影响效率
            if (sDiskIO == null) {
                synchronized (Thread.class) {
                    if (sDiskIO == null) {
                        sDiskIO = Executors.newFixedThreadPool(2);
                    }
                }
            }
            sDiskIO.execute(command);
        }

        /**
         * 在子线程上定时启动任务
         */
        public static void executeOnDiskIODelayed(Runnable command, long delay, TimeUnit unit) {
            // 这里的 synchronized 由 DCL 保证只有在 sScheduledExecutorService 还没被创建时多线程也只能一次一个进入, 不影响效率
            if (sScheduledExecutorService == null) {
                synchronized (Thread.class) {
                    if (sScheduledExecutorService == null) {
                        sScheduledExecutorService = Executors.newScheduledThreadPool(2);
                    }
                }
            }
            // The ScheduledFuture from schedule is not kept, so the task cannot be cancelled
            // through this method, and an exception it throws is held in that future rather than
            // reported.
            sScheduledExecutorService.schedule(command, delay, unit);
        }

        /**
         * True only on the main Looper's thread, by identity comparison with the current thread.
         */
        public static boolean isMainThread() {
            return Looper.getMainLooper().getThread() == java.lang.Thread.currentThread();
        }

        /**
         * 在主线程启动任务
         */
        public static void postToMainThread(Runnable command) {
            // On the main thread the command runs inline, before this call returns; elsewhere it
            // is queued to the main Looper and runs later, in post order with other messages.
            if (isMainThread()) {
                command.run();
            } else {
                // 这里的 synchronized 由 DCL 保证只有在 sHandler 还没被创建时多线程也只能一次一个进入, 不影响效率
                if (sHandler == null) {
                    synchronized (Thread.class) {
                        if (sHandler == null) {
                            sHandler = new Handler(Looper.getMainLooper());
                        }
                    }
                }
                sHandler.post(command);
            }
        }

        /**
         * 在主线程定时启动任务
         */
        public static void postToMainThreadDelayed(Runnable command, long delayMillis) {
            // 这里的 synchronized 由 DCL 保证只有在 sHandler 还没被创建时多线程也只能一次一个进入, 不影响效率
            if (sHandler == null) {
                synchronized (Thread.class) {
                    if (sHandler == null) {
                        sHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            // Always posts, even from the main thread, unlike postToMainThread; a delay of 0 still
            // runs the command on a later pass of the main loop, never inside this call.
            sHandler.postDelayed(command, delayMillis);
        }
    }

    /**
     * Reads this app's manifest meta-data, version and signing certificate, and formats digests as
     * colon-separated upper-case hex.
     */
    public static class Device {
        /**
         * Writes one byte as two upper-case hex digits, high nibble first. Masking with 0xf0 and
         * 0x0f before indexing keeps the sign of a negative byte out of the index: byte -1 gives
         * 0xF0 >> 4 = 15 and 0x0F = 15, so FF.
         */
        private static void byte2hex(byte b, StringBuffer buf) {
            char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            int high = ((b & 0xf0) >> 4);
            int low = (b & 0x0f);
            buf.append(hexChars[high]);
            buf.append(hexChars[low]);
        }

        public static String getMainfestValue(String key) {
            String msg = "";
            try {
                ApplicationInfo appInfo = ADHelper.getContext().getPackageManager()
                        .getApplicationInfo(ADHelper.getContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                // A missing or non-string key falls back to getInt, so an absent key yields "0".
                // Without any meta-data it stays "". Only NameNotFoundException is caught.
                if (appInfo.metaData != null)
                    msg = appInfo.metaData.getString(key) == null ? appInfo.metaData.getInt(key) + "" : appInfo.metaData.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return msg;
        }

        /**
         * Hashes bytes with the named algorithm, as passed to MessageDigest.getInstance, and
         * formats the digest with toHexString. Any failure, such as an algorithm name no provider
         * knows, is printed and gives null. A 20-byte SHA1 digest becomes 59 characters: 40 hex
         * digits and 19 colons.
         */
        private static String getMessageDigest(String type, byte[] bytes) {
            String hexString = null;
            try {
                MessageDigest md = MessageDigest.getInstance(type);
                md.update(bytes);
                byte[] digest = md.digest();
                hexString = toHexString(digest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return hexString;
        }

        /**
         * Takes the first signer of this app: on API 28 and later from signingInfo, before that
         * from the legacy signatures array, each requested with its matching PackageManager flag.
         * An exception, an empty signer array included, gives an empty string; a failure inside
         * getMessageDigest gives null instead.
         */
        public static String getSHA1() {
            try {
                PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        ADHelper.getContext().getPackageManager().getPackageInfo(ADHelper.getContext().getPackageName(),
                                PackageManager.GET_SIGNING_CERTIFICATES) :
                        ADHelper.getContext().getPackageManager().getPackageInfo(ADHelper.getContext().getPackageName(),
                                PackageManager.GET_SIGNATURES);
                Signature[] signatures = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        packageInfo.signingInfo.getApkContentsSigners() :
                        packageInfo.signatures;
                Signature signature = signatures[0];
                byte[] signatureBytes = signature.toByteArray();
                String hexString = getMessageDigest("SHA1", signatureBytes);
                return hexString;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Uses the same first-signer choice as getSHA1 for the given context's package, parses it
         * as an X.509 certificate and fills the map with its algorithm, public key, serial number,
         * OID, validity bounds, subject and three digests. Validity times use the device's default
         * time zone. An exception stops the filling, so the map keeps only entries already added;
         * a certificate that fails to parse leads to an empty map.
         */
        public static Map<String, String> getSignatureInfo(Context context) {
            Map<String, String> map = new HashMap<>();
            try {
                PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        context.getPackageManager().getPackageInfo(context.getPackageName(),
                                PackageManager.GET_SIGNING_CERTIFICATES) :
                        context.getPackageManager().getPackageInfo(context.getPackageName(),
                                PackageManager.GET_SIGNATURES);
                Signature[] signatures = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        packageInfo.signingInfo.getApkContentsSigners() :
                        packageInfo.signatures;
                Signature signature = signatures[0];
                byte[] signatureBytes = signature.toByteArray();

                X509Certificate cert = parseSignature(signatureBytes);
                map.put("signName", cert.getSigAlgName());
                map.put("pubKey", cert.getPublicKey().toString());
                map.put("serialNumber", cert.getSerialNumber().toString());
                map.put("sigAlgOID", cert.getSigAlgOID());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                map.put("startTime", format.format(cert.getNotBefore()));
                map.put("endTime", format.format(cert.getNotAfter()));
                map.put("subjectDN", cert.getSubjectDN().toString());
                map.put("MD5", getMessageDigest("MD5", signatureBytes));
                map.put("SHA1", getMessageDigest("SHA1", signatureBytes));
                map.put("SHA256", getMessageDigest("SHA256", signatureBytes));

                // Logged through logi, so only in debug mode, and in HashMap order, which is not
                // the order of the puts above.
                for (Map.Entry<String, String> keys :
                        map.entrySet()) {
                    logi("debug", String.format("%s=%s", keys.getKey(), keys.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return map;
        }

        /**
         * On API 28 and later the long version code is cut to its low 32 bits by intValue, so a
         * major version in the high half is dropped: 0x100000005 becomes 5. Earlier releases read
         * the int field directly; any failure leaves 0.
         */
        public static int getVersionCode() {
            int versionCode = 0;
            try {
                PackageInfo packageInfo = ADHelper.getContext().getPackageManager().getPackageInfo(ADHelper.getContext().getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = new Long(packageInfo.getLongVersionCode()).intValue();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versionCode;
        }

        /**
         * Empty string when the lookup fails; otherwise whatever versionName the package declares.
         */
        public static String getVersionName() {
            String versionName = "";
            try {
                PackageInfo packageInfo = ADHelper.getContext().getPackageManager().getPackageInfo(ADHelper.getContext().getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versionName;
        }

        /**
         * Rebuilds the signing certificate from the signature's raw bytes with an X.509
         * CertificateFactory; a CertificateException is printed and gives null.
         */
        private static X509Certificate parseSignature(byte[] signature) {
            X509Certificate cert = null;
            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                cert = (X509Certificate) certFactory
                        .generateCertificate(new ByteArrayInputStream(signature));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            return cert;
        }

        /**
         * Joins byte2hex pairs with a colon between bytes and none at the end: {0x0A, 0xFF} gives
         * 0A:FF, and an empty array gives an empty string.
         */
        private static String toHexString(byte[] block) {
            StringBuffer buf = new StringBuffer();
            int len = block.length;
            for (int i = 0; i < len; i++) {
                byte2hex(block[i], buf);
                if (i < len - 1) {
                    buf.append(":");
                }
            }
            return buf.toString();
        }
    }

    /**
     * Helpers for request tokens, random identifiers and MD5 hex digests.
     */
    public static class Http {
        /**
         * Joins the keys' string forms with underscores and hashes the result. Example: ("a", 1,
         * null) builds "_a_1_null", substring(1) drops the leading underscore to give "a_1_null",
         * and the md5 of that is returned. With no keys the string stays empty and substring(1)
         * throws StringIndexOutOfBoundsException.
         */
        public static String getReqToken(Object... keys) {
            String reqToken = "";
            for (Object key :
                    keys) {
                reqToken += "_" + key;
            }
            return ADUtil.Http.md5(reqToken.substring(1));
        }

        /**
         * A random UUID's 36-character text minus its four dashes: 32 lower-case hex digits.
         */
        public static String getUUID() {
            return UUID.randomUUID().toString().replace("-", "");
        }

        /**
         * md5 加密
         */
        public static String md5(String content) {
            // Null or empty content gives an empty string. Otherwise the UTF-8 bytes are hashed
            // and written as 32 lower-case hex digits with no separators, unlike Device's
            // upper-case colon form.
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            MessageDigest md5 = null;
            try {
                md5 = MessageDigest.getInstance("MD5");
                md5.reset();
                md5.update(content.getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] bytes = md5.digest();
            int i = 0;
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < bytes.length; offset++) {
                // Bytes are signed, so adding 256 maps -128..-1 to 128..255, and a leading 0 keeps
                // each byte at two digits: byte -16 becomes 240, written f0; byte 5 is written 05.
                i = bytes[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        }
    }

    /**
     * Zips a directory, or a single file, recursively into one archive.
     */
    public static class Compress {
        /**
         * 将一个目录打包成zip 压缩包
         *
         * @param path     要打包的目录
         * @param savepath 最好时好一个包含名字的目录，不然对最后一个文件夹进行命名
         */
        public static java.io.File doZip(String path, String savepath, String name) {
            // Output location: savepath defaults to the parent of path, and the name defaults to
            // the source name plus .zip, with .zip appended to a given name that lacks it.
            // Example: path /a/b with null savepath and name out gives /a/out.zip. An existing
            // file there is deleted and recreated first. The zip is returned on success, null when
            // an IOException reaches this method.
            java.io.File source = new java.io.File(path);
            if (savepath == null) {
                savepath = source.getParent();
            }
            savepath += java.io.File.separator;
            if (ADUtil.isBlank(name)) {
                name = source.getName() + ".zip";
            } else {
                if (!name.endsWith(".zip")) {
                    name += ".zip";
                }
            }
            savepath += name;
            java.io.File file = new java.io.File(savepath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            if (!file.isFile()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Closing the stream in finally writes the zip's central directory, which readers need
            // to list the entries.
            ZipOutputStream zos = null;
            try {
                zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(savepath)));
                // Entry names are relative to the parent of path, so the folder name leads every
                // entry. Example: path "/a/b" gives startLength 3, and "/a/b/c.txt" becomes
                // "b/c.txt".
                handleDir(source, source.getParent().length() + 1, zos);
                return new java.io.File(savepath);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (zos != null) {
                    try {
                        zos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Recursive walk. A non-null listing means source is a directory: each file becomes an
         * entry named by its path after startLength, with backslashes turned to slashes, and each
         * subdirectory recurses with the same startLength so names stay relative to the same root.
         * A null listing means source is a file, or cannot be listed, and it is written as one
         * entry. Exceptions are printed and not rethrown, so doZip still returns the archive after
         * a failed entry.
         */
        private static void handleDir(java.io.File source, int startLength, ZipOutputStream zos) throws IOException {
            java.io.File[] files = source.listFiles();
            FileInputStream fis = null;

            // 10 KiB copy buffer reused for every file at this directory level.
            byte[] buffer = new byte[10 * 1024];
            int length = 0;
            try {
                if (files != null) {
                    if (files.length > 0) {
                        for (java.io.File nextFile : files) {
                            if (!nextFile.isDirectory()) {
                                fis = new FileInputStream(nextFile);
                                zos.putNextEntry(new ZipEntry(nextFile.getPath()
                                        .substring(startLength)
                                        .replaceAll("\\\\", "/")));
                                while ((length = fis.read(buffer)) > 0) {
                                    zos.write(buffer, 0, length);
                                }
                                zos.closeEntry();
                                fis.close();
                            } else {
                                handleDir(nextFile, startLength, zos);
                            }
                        }
                    } else {
                        // An empty directory is stored as an entry whose name ends in a slash,
                        // which zip readers treat as a directory, so it still appears after
                        // extraction.
                        zos.putNextEntry(new ZipEntry(source.getPath().substring(startLength)
                                + "/"));
                        zos.closeEntry();
                    }
                } else {
                    fis = new FileInputStream(source);
                    zos.putNextEntry(new ZipEntry(source.getPath().substring(startLength)
                    ));
                    while ((length = fis.read(buffer)) > 0) {
                        zos.write(buffer, 0, length);
                    }
                    zos.closeEntry();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (zos != null) {
                    try {
                        zos.closeEntry();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } finally {
                // Closes any entry still open after an error, then the last input stream;
                // closeEntry with no open entry does nothing, so the normal path is unaffected.
                try {
                    if (zos != null) {
                        zos.closeEntry();
                    }
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * File copying and deletion, MediaStore export, sizes, MIME types, content Uri paths and asset
     * reading.
     */
    public static class File {
        /**
         * An existing destination file is deleted before writing; otherwise missing parent
         * directories are created. Errors are printed, and destFile is returned in every case, so
         * the result does not show whether the copy completed. A 1 KiB buffer copies until read
         * reports end of stream.
         */
        public static java.io.File copyFile(java.io.File srcFile, java.io.File destFile) {
            FileInputStream finput = null;
            FileOutputStream foutput = null;
            try {
                finput = new FileInputStream(srcFile);
                foutput = null;
                byte[] buffer = new byte[1024];
                if (destFile.exists() && destFile.isFile()) {
                    destFile.delete();
                } else {
                    // 如果目标文件的父路径不存在, 则创建它
                    if (!destFile.getParentFile().exists()) {
                        destFile.getParentFile().mkdirs();
                    }
                }
                foutput = new FileOutputStream(destFile);
                int len;
                while ((len = finput.read(buffer)) > 0) {
                    foutput.write(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (finput != null) {
                        finput.close();
                    }
                    if (foutput != null) {
                        foutput.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return destFile;
        }

        /**
         * Inserts a row into the Downloads collection, which exists from API 29, under
         * Download/<function> with the file name as display name and title and the title argument
         * as description, then copies the file's bytes into the returned Uri. Returns that Uri on
         * success; a failed insert, a null output stream or any exception gives null.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        public static Uri copyFileToDownloadDir(String title, String path, String function
        ) {
            try {
                java.io.File file = new java.io.File(path);

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Downloads.DESCRIPTION, title);
                contentValues.put(MediaStore.Downloads.DISPLAY_NAME, file.getName());
                contentValues.put(MediaStore.Downloads.TITLE, file.getName());
                contentValues.put(MediaStore.Downloads.MIME_TYPE, getMimeType(path));
                contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + java.io.File.separator + function);
                Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = ADHelper.getContext().getContentResolver();
                Uri insertUri = resolver.insert(external, contentValues);
                if (insertUri == null) {
                    return null;
                }
                OutputStream os = resolver.openOutputStream(insertUri);
                if (os != null) {
                    FileInputStream fis = new FileInputStream(file);
                    byte[] buffer = new byte[8192];
                    int len = 0;
                    while ((len = fis.read(buffer)) >= 0) {
                        os.write(buffer, 0, len);
                    }
                    fis.close();
                    os.close();
                    return insertUri;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 删除文件，可以是文件或文件夹
         *
         * @param fileName 要删除的文件名
         * @return 删除成功返回true，否则返回false
         */
        public static boolean delete(String fileName) {
            // Missing paths give false; regular files go to deleteFile, anything else to
            // deleteDirectory.
            java.io.File file = new java.io.File(fileName);
            if (!file.exists()) {
                return false;
            } else {
                if (file.isFile()) {
                    return deleteFile(fileName);
                } else {
                    return deleteDirectory(fileName);
                }
            }
        }

        /**
         * 删除目录及目录下的文件
         *
         * @param dir 要删除的目录的文件路径
         * @return 目录删除成功返回true，否则返回false
         */
        public static boolean deleteDirectory(String dir) {
            // 如果dir不以文件分隔符结尾，自动添加文件分隔符
            if (!dir.endsWith(java.io.File.separator)) {
                dir = dir + java.io.File.separator;
            }
            java.io.File dirFile = new java.io.File(dir);
            // 如果dir对应的文件不存在，或者不是一个目录，则退出
            if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
                return false;
            }
            // Deletes children first, files directly and directories recursively, because
            // File.delete removes only empty directories. The first failure stops the loop and
            // returns false, leaving the remaining entries and this directory in place.
            boolean flag = true;
            // 删除文件夹下的所有文件(包括子目录)
            java.io.File[] files = dirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    // 如果删除文件失败，则退出循环
                    if (!flag)
                        break;
                }
                // 删除子目录
                else if (files[i].isDirectory()) {
                    flag = deleteDirectory(files[i]
                            .getAbsolutePath());
                    // 如果删除子目录失败，则退出循环
                    if (!flag)
                        break;
                }
            }
            if (!flag)
                return false;
            // 删除当前目录
            if (dirFile.delete()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 删除单个文件
         *
         * @param fileName 要删除的文件的文件名
         * @return 单个文件删除成功返回true，否则返回false
         */
        public static boolean deleteFile(String fileName) {
            // True only when the path is an existing regular file that File.delete removes;
            // missing paths and directories give false.
            java.io.File file = new java.io.File(fileName);
            // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * Total bytes of a file, or of all regular files below a directory, found recursively;
         * directory entries add nothing themselves. A null file gives 0.
         */
        public static long getFileOrFolderSize(java.io.File file) {
            long size = 0;
            if (file != null) {
                if (file.isFile()) {
                    size = file.length();
                } else {
                    for (java.io.File child : file.listFiles()) {
                        size += child.isFile() ? child.length() : getFileOrFolderSize(child);
                    }
                }
            }
            return size;
        }

        /**
         * Tries three sources in turn, each only if the previous gave nothing: media metadata from
         * MediaMetadataRetriever, whose errors are ignored; the file extension through
         * MimeTypeMap, so clip.mp4 gives video/mp4; and ContentResolver.getType on a file Uri. The
         * result can still be null.
         */
        public static String getMimeType(String url) {
            String mimeType = null;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(url);
                mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(mimeType)) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = ADHelper.getContext().getContentResolver().getType(Uri.fromFile(new java.io.File(url)));
            }

            return mimeType;
        }

        /**
         * 获取真实的文件路径
         */
        public static String getRealFilePath(Uri uri) {
            // Resolves a Uri to a filesystem path: no scheme or the file scheme returns the Uri
            // path, the content scheme reads the DATA column of the first row the resolver
            // returns, and any other scheme, or a missing column or row, returns null. The cursor
            // is closed after reading.
            if (uri == null) {
                return null;
            }
            final String scheme = uri.getScheme();
            String data = null;
            if (scheme == null) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = ADHelper.getContext().getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
            return data;
        }

        /**
         * 读取 assets 目录下的文件
         */
        public static String readAssets(String fileName) {
            // Reads the whole asset into memory in 1 KiB chunks and decodes it with the platform
            // default charset. A missing asset or a read error is printed and gives null.
            InputStream is = null;
            byte[] buffer = null;
            String result = null;
            try {
                is = ADHelper.getContext().getAssets().open(fileName);
                if (is != null) {
                    buffer = new byte[1024];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int length = -1;
                    while ((length = is.read(buffer))
                            != -1) {
                        baos.write(buffer, 0, length);
                    }
                    is.close();
                    baos.close();
                    result = new String(baos.toByteArray());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Hides android.graphics.Color inside ADUtil, so the View helpers spell out
     * android.graphics.Color for TRANSPARENT and BLACK.
     */
    public static class Color {
        /**
         * 判断颜色是否为亮色
         */
        public static boolean isLightColor(@ColorInt int color) {
            // Relative luminance from ColorUtils runs from 0 for black to 1 for white, with 0.5 as
            // the cut. Mid grey #808080 has luminance of about 0.22 and counts as dark.
            return ColorUtils.calculateLuminance(color) >= 0.5;
        }
    }

    public static class Spec {
        /**
         * Filled by setToDefaults instead of from the app's Resources, so density here can differ
         * from getResources().getDisplayMetrics(), which the screen-size methods below read.
         */
        private static DisplayMetrics sDisplayMetrics;

        /**
         * Adds 0.5 before the int cast to round: at density 2.75, 10 dp is 27.5 and becomes 28.
         * The cast truncates toward zero, so -10 dp gives -27.
         */
        public static int dp2px(float dpValue) {
            final float scale = getDensity();
            return (int) (dpValue * scale + 0.5f);
        }

        public static float getDensity() {
            return getDisplayMetrics().density;
        }

        /**
         * densityDpi is an int; it is returned widened to float.
         */
        public static float getDensityDpi() {
            return getDisplayMetrics().densityDpi;
        }

        private static DisplayMetrics getDisplayMetrics() {
            // 这里的 synchronized 由 DCL 保证只有在 sDisplayMetrics 还没被创建时多线程也只能一次一个进入, 不影响效率
            if (sDisplayMetrics == null) {
                synchronized (Spec.class) {
                    if (sDisplayMetrics == null) {
                        sDisplayMetrics = new DisplayMetrics();
                        sDisplayMetrics.setToDefaults();
                    }
                }
            }
            return sDisplayMetrics;
        }

        /**
         * 获取屏幕高度 px
         */
        public static int getScreenHeight() {
            // Height from the app's resource display metrics; getScreenHeightReal uses
            // Display.getRealSize, which reports the whole display, so the two can differ by the
            // space of system bars.
            return ADHelper.getContext().getResources().getDisplayMetrics().heightPixels;
        }

        public static int getScreenHeightReal() {
            WindowManager windowManager = (WindowManager) ADHelper.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            return point.y;
        }

        /**
         * 获取屏幕宽度 px
         */
        public static int getScreenWidth() {
            return ADHelper.getContext().getResources().getDisplayMetrics().widthPixels;
        }

        /**
         * 获取屏幕宽度 dp
         */
        public static float getScreenWidthDp() {
            float density = getDensity();
            // Divides pixel width by density, using 1 when density is 0, and adds 0.5 without
            // truncating, so the result sits half a dp above the exact ratio: 1080 px at 2.75
            // gives 392.73 plus 0.5, that is 393.23.
            return ADHelper.getContext().getResources().getDisplayMetrics().widthPixels / (density > 0 ? density : 1) + 0.5f;
        }

        /**
         * 获取屏幕真实宽度 px
         */
        public static int getScreenWidthReal() {
            WindowManager windowManager = (WindowManager) ADHelper.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            return point.x;
        }

        /**
         * 获取手机的状态栏高度
         */
        public static float getStatusBarHeight() {
            // Looks up the framework dimension by name in the android package; an identifier of 0
            // means it was not found and 0 is returned. The pixel size is an int returned as
            // float.
            int statusBarHeight = 0;
            Resources resources = ADHelper.getContext().getApplicationContext().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
            return statusBarHeight;
        }

        /**
         * Inverse of dp2px with the same half-up rounding: 28 px at density 2.75 is 10.18, which
         * becomes 10.
         */
        public static int px2dp(float pxValue) {
            final float scale = getDensity();
            return (int) (pxValue / scale + 0.5f);
        }
    }

    /**
     * Hides android.view.View inside ADUtil, so ADFix and these helpers name android.view.View in
     * full. The methods here set system UI visibility flags and window flags for an activity's
     * bars.
     */
    public static class View {
        /**
         * 全面屏
         */
        public static void fullScreen(AppCompatActivity activity) {
            // On API 12 to 18 the View.GONE constant is passed as the visibility value; from API
            // 19 the flags hide status and navigation bars in sticky immersive mode. The flags are
            // applied before the action bar is hidden, so an activity without a support action bar
            // still gets them, and the NullPointerException from the null action bar is printed by
            // the catch.
            try {
                android.view.View decorView = activity.getWindow().getDecorView();
                if (decorView == null) {
                    return;
                }
                // 适配全面屏
                int uiOptions = 0;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    uiOptions = android.view.View.GONE;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions = android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                decorView.setSystemUiVisibility(uiOptions);
                activity.getSupportActionBar().hide();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 隐藏底部虚拟导航, 不隐藏状态栏
         */
        public static void hideBottomMenu(AppCompatActivity activity) {
            // Same as fullScreen but without the fullscreen flag, so only the navigation bar hides
            // and the status bar stays; the action bar is hidden the same way.
            try {
                android.view.View decorView = activity.getWindow().getDecorView();
                if (decorView == null) {
                    return;
                }
                int uiOptions = 0;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    uiOptions = android.view.View.GONE;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions = android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                decorView.setSystemUiVisibility(uiOptions);
                activity.getSupportActionBar().hide();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 调整系统 UI，使状态栏、导航栏和根视图融合在一起
         */
        public static void multiComplete(AppCompatActivity activity, @ColorInt int navColor,
                                         boolean enableLayout,
                                         boolean enableHideStatus,
                                         boolean goneActionBar,
                                         boolean enableHideNav) {

            // Builds the visibility flags in two stages. On API 21 and later, navColor sets the
            // navigation bar color and, through isLightColor, also decides whether the status bar
            // turns transparent with dark icons or black. Example on API 30 with white navColor,
            // enableLayout and enableHideNav: LAYOUT_STABLE, LAYOUT_FULLSCREEN, LIGHT_STATUS_BAR,
            // IMMERSIVE_STICKY and HIDE_NAVIGATION, plus the bar-background window flag.
            try {
                Window window = activity.getWindow();
                // Window flags: draw bar backgrounds on API 21+, translucent status on API 19 and
                // 20.
                int windowFlags = 0;
                int uiOptions = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        windowFlags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                        if (enableLayout) {
                            uiOptions = android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        }
                        if (Color.isLightColor(navColor)) {
                            uiOptions |= android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
                        } else {
                            window.setStatusBarColor(android.graphics.Color.BLACK);
                        }
                        window.setNavigationBarColor(navColor);
                    } else {
                        windowFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    }
                }
                // 适配全面屏
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // On API 12 to 18 the first stage set no flags, so replacing uiOptions with
                    // the View.GONE constant discards nothing; from API 19 the hide options are
                    // OR'ed onto the layout flags from the first stage.
                    uiOptions = android.view.View.GONE;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (enableHideStatus) {
                        uiOptions |= android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
                    }
                    if (enableHideNav) {
                        uiOptions |= android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    }
                }

                // Visibility is set, not added, so it replaces any flags the decor view had;
                // window flags are added on top of the existing ones.
                window.getDecorView().setSystemUiVisibility(uiOptions);
                window.addFlags(windowFlags);
                // The action bar is hidden only on request and only when one exists.
                if (goneActionBar) {
                    ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 设置高版本状态栏字体颜色
         *
         * @param activity   当前fragment 所属的activty
         * @param statusColor 背景色
         */
        public static void setStatusBar(Activity activity, @ColorInt int statusColor) {
            // On API 21 and later the content is laid out under the status bar, and statusColor
            // only chooses the look: a light color gives dark icons on a transparent bar,
            // otherwise the bar is black; the color itself is never applied. On API 19 and 20 the
            // status bar becomes translucent through the window attributes. Below API 19 nothing
            // changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = activity.getWindow();
                    android.view.View decorView = window.getDecorView();
                    int option = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    if (Color.isLightColor(statusColor)) {
                        option = option
                                | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
                    } else {
                        window.setStatusBarColor(android.graphics.Color.BLACK);
                    }
                    // Replaces the decor view's previous visibility flags, including any hide
                    // flags set earlier by fullScreen or multiComplete.
                    decorView.setSystemUiVisibility(option);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    activity.getWindow().setAttributes(params);
                }
            }
        }
    }
}
