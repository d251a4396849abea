/*
 * Shows a text screen whose heading comes from the "title" extra, while the "flg" extra picks
 * which body view is visible. With 1, mTvYinsi shows the asset ysxy.txt; with 2, mTvYonghu shows
 * yhxy.txt; with 3, only tvCaozuo is shown and no text is loaded. readStream turns an asset stream
 * into one string.
 */
package com.calvemex.weathers.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import zsyk.con.R;

public class yinsiActivity extends AppCompatActivity {

    @BindView(R.id.pysovk)
    TextView mTvYinsiTitle;
    @BindView(R.id.gnlsvj)
    TextView mTvYinsi;
    @BindView(R.id.yofovl)
    TextView mTvYonghu;
    @BindView(R.id.cmveuo)
    TextView tvCaozuo;

    /**
     * Reads line by line and adds "\n" after each line, so "a\nb" comes back as "a\nb\n" and an
     * empty stream gives "". If an IOException happens mid-read, the lines read so far are
     * returned. UTF-8 is always supported in Java, so the encoding catch never fires.
     */
    public static String readStream(InputStream inStream) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(inStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        BufferedReader br = new BufferedReader(isr);
        String data = null;
        StringBuffer buffer = new StringBuffer("");
        try {
            while ((data = br.readLine()) != null) {
                buffer.append(data).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the asset stream passed in.
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gnhum);
        ButterKnife.bind(this);
        mTvYinsiTitle.setText(getIntent().getStringExtra("title"));
        // Defaults to 0 when absent, which matches no branch, so all three views keep their layout
        // visibility.
        int flag = getIntent().getIntExtra("flg", 0);
        if (flag == 1) {
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
            tvCaozuo.setVisibility(View.GONE);
            try {
                // If the asset cannot be opened, the exception is printed and the view keeps
                // whatever text it had.
                mTvYinsi.setText(readStream(getAssets().open("ysxy.txt")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (flag == 2) {
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
            tvCaozuo.setVisibility(View.GONE);
            try {
                mTvYonghu.setText(readStream(getAssets().open("yhxy.txt")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (flag == 3) {
            // No text is set here, unlike the other two branches.
            tvCaozuo.setVisibility(View.VISIBLE);

            mTvYinsi.setVisibility(View.GONE);
            mTvYonghu.setVisibility(View.GONE);
        }


    }
}
