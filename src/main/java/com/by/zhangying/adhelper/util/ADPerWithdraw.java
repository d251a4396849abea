/*
 * An activity that only runs the base AppCompatActivity onCreate; it sets no content view and
 * holds no state.
 */
package com.by.zhangying.adhelper.util;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class ADPerWithdraw extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
