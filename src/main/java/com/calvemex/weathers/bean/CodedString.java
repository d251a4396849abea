package com.calvemex.weathers.bean;

import com.calvemex.weathers.ui.util.StringCodec;

public class CodedString {
    public String text;
    public String encoded;

    public CodedString(String t) {
        text = t;
        encoded = StringCodec.decode(t);
    }
}
