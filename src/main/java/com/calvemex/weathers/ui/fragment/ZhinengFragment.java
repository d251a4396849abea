/*
 * Offers five device buttons, each opening AddRemoteActivity with a type code and a display title.
 * The codes 6, 10, 11, 12 and 13 are among those ShouyeFragment's row-click switch maps to control
 * screens. Clicks reach onViewClicked through ZhinengFragment_ViewBinding.
 */
package com.calvemex.weathers.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calvemex.weathers.ui.activity.AddRemoteActivity;

import zsyk.con.R;

public class ZhinengFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.eaucb5;
    }

    /**
     * Builds the same intent as ShouyeFragment.openAddRemote: extras "type" and "title", with no
     * flags.
     */
    public void openAddRemote(int type, String title) {
        Intent intent = new Intent(getActivity(), AddRemoteActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @OnClick({R.id.cuqrd2, R.id.lmikdl, R.id.qhoid8, R.id.jwnfd6, R.id.dhcado})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cuqrd2:
                openAddRemote(6, "空气净化器");
                break;
            case R.id.lmikdl:
                openAddRemote(12, "插座");
                break;
            case R.id.qhoid8:
                openAddRemote(10, "热水器");
                break;
            case R.id.jwnfd6:
                openAddRemote(11, "灯泡");
                break;
            case R.id.dhcado:
                openAddRemote(13, "扫地机器人");
                break;
        }
    }
}
