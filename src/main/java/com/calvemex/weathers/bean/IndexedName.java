/*
 * Pairs a name with its pinyin index key, which the constructor computes once through
 * PinyinIndex.keyOf.
 */
package com.calvemex.weathers.bean;

import com.calvemex.weathers.ui.util.PinyinIndex;

public class IndexedName {
    public String text;
    public String indexKey;

    public IndexedName(String text) {
        this.text = text;
        indexKey = PinyinIndex.keyOf(text);
    }
}
