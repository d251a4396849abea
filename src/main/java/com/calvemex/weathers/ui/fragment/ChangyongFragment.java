/*
 * Shows a panel of device buttons and turns each tap into a launch of AddRemoteActivity.
 * ButterKnife routes all five buttons to one handler, which picks a fixed numeric type and a title
 * for each button and passes both to openRemote.
 */
package com.calvemex.weathers.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calvemex.weathers.ui.activity.AddRemoteActivity;

import zsyk.con.R;

/**
 * 遥控器
 */

public class ChangyongFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dklcb4;
    }

    @OnClick({R.id.jqjyd7, R.id.fbfmd9, R.id.pxlydh, R.id.cjdud_, R.id.iumodm})
    public void onViewClicked(View view) {
        // An id other than the five listed does nothing.
        switch (view.getId()) {
            case R.id.jqjyd7:
                openRemote(4, "DVD");
                break;
            case R.id.fbfmd9:
                openRemote(7, "IPTV");
                break;
            case R.id.pxlydh:
                openRemote(8, "投影仪");
                break;
            case R.id.cjdud_:
                openRemote(3, "机顶盒");
                break;
            case R.id.iumodm:
                openRemote(9, "功放");
                break;
        }
    }

    /**
     * The values travel only as Intent extras keyed "type" and "title"; nothing is returned or
     * kept here.
     */
    public void openRemote(int type, String title) {
        Intent intent = new Intent(getActivity(), AddRemoteActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

}
