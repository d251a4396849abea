/*
 * Shows one page of a three-page guide, picked by the int "type" argument, with ButterKnife
 * binding its views for the lifetime of the fragment's view. Only the last page reacts to a tap.
 * It starts the SDK and the ad helper, stores true under AppConfig.guideKey and moves on to
 * MainActivity.
 */
package com.calvemex.weathers.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.ad.application.App;
import com.calvemex.weathers.util.AppConfig;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.ui.activity.MainActivity;

import zsyk.con.R;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.qwrvdf)
    ImageView ivNext;
    @BindView(R.id.bpwwdn)
    ImageView ivStart;
    @BindView(R.id.gpykcr)
    RelativeLayout guideBg;
    Unbinder unbinder;

    int pageType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.zcewb2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Bundle.getInt gives 0 when the key is absent, which selects the first background. A
        // value other than 0, 1 or 2 keeps the layout's own background.
        pageType = getArguments().getInt("type");
        switch (pageType) {
            case 0:
                guideBg.setBackgroundResource(R.drawable.zcfmf9);
                break;
            case 1:
                guideBg.setBackgroundResource(R.drawable.yhegfa);
                break;
            case 2:
                guideBg.setBackgroundResource(R.drawable.rzbkf_);
                break;
        }
        guideBg.setOnClickListener(v -> {
            // Taps on pages 0 and 1 are ignored. On page 2 the SDKs are initialized before
            // MainActivity starts, and the host activity is finished so that back does not return
            // to the guide.
            if (pageType == 2) {
                App.initSdk();
                ADHelper.init(getContext(), AppConfig.csjEnabled, AppConfig.txEnabled, AppConfig.adStyle, AppConfig.describeKeys());
                PrefsHelper.getInstance().saveBoolean(AppConfig.guideKey, true);
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can clear the bound fields that initData and
        // the click handler read.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This needs the matching bind from onCreateView; unbinding a second time throws.
        unbinder.unbind();
    }
}
