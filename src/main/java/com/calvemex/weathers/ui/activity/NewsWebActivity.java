/*
 * Activity that loads ui_news_web and lets ButterKnife fill webView.
 */
package com.calvemex.weathers.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import zsyk.con.R;

/**
 * The screen that NewsWebActivity_ViewBinding binds: a single WebView.
 */
public class NewsWebActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_news_web);
        // Must come after setContentView, because binding looks views up in the layout that was
        // just set.
        ButterKnife.bind(this);
    }
}
