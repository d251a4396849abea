/*
 * Builds the key one character at a time: it asks pinyin4j for an uppercase, toneless reading and
 * appends the first one, or appends the uppercased character itself when no reading comes back. An
 * empty text gives an empty key.
 */
package com.calvemex.weathers.ui.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Index key of a name for the A-Z bar: each Chinese character becomes its pinyin, every other
 * character is kept; all in upper case (e.g. "格力" gives "GELI", "tcl" gives "TCL").
 */
public class PinyinIndex {

    public static String keyOf(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder key = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, and several readings
                // for a character that has more than one; only the first reading is used.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                // After a failure pinyin is still null, so the character falls through to be kept
                // as it is.
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                key.append(pinyin[0]);
            } else {
                key.append(Character.toUpperCase(c));
            }
        }
        return key.toString();
    }
}
