/*
 * Serializable colour settings for a page header, which ValvozoSdk passes to an activity as an
 * Intent extra and to the web fragments. Both constructors leave enabled false, and the empty one
 * leaves every colour at 0.
 */
package valvozo.sdk;

import androidx.annotation.ColorInt;

import java.io.Serializable;

public class HeadConfig implements Serializable {
    /**
     * A theme colour of 0 is treated by ValvozoSdk.createFragment as unset and replaced there by
     * the tk_theme colour.
     */
    @ColorInt
    int themeColor;
    @ColorInt
    int textColor;
    @ColorInt
    int backgroundColor;
    boolean enabled;

    public HeadConfig() {
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public HeadConfig(int themeColor, int textColor, int backgroundColor) {
        this.themeColor = themeColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
