/*
 * Drives the settings page. It shows the app version, opens permission or help screens from three
 * buttons, and each time the page is shown it displays an info ad and tries to answer one saved
 * question. Questions live in preferences as a JSON list under "IssueName", with a cursor under
 * "IssueNameIndex". RemoteRepository answers the current question asynchronously. A success
 * removes it and shows the answer in a dialog. A failure moves the cursor on, so the preferences
 * carry progress between visits.
 */
package com.calvemex.weathers.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.json.util.JsonUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.activity.PerManageActivity;
import com.by.zhangying.adhelper.activity.PermissionListActivity;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.util.ADUtil;
import com.google.gson.Gson;
import com.calvemex.weathers.callback.HelpDataCallback;
import com.calvemex.weathers.util.DeviceInfo;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.entity.HelpData;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.ui.activity.IssueHelpActivity;
import com.calvemex.weathers.dialog.QuestionAnswerDialog;

import java.util.ArrayList;
import java.util.List;

import zsyk.con.R;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.waccvd)
    TextView tvVersionCode;
    @BindView(R.id.mkxkh3)
    FrameLayout setting_ad;

    @Override
    public int getLayoutId() {
        return R.layout.tzytb3;
    }

    /**
     * Both are reloaded from preferences on each visible call and then read by the feedback
     * callbacks.
     */
    private List<String> issues;
    private int issueIndex;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The version is set once per initData call and is not refreshed when the page becomes
        // visible again.
        tvVersionCode.setText(DeviceInfo.getVersionName(getContext()));
    }

    @OnClick({R.id.ywhfdz, R.id.toeke0, R.id.mbeudw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the permission list screen with a page config that is not full screen and an
            // empty ArrayList as the last argument.
            case R.id.toeke0:
                PermissionListActivity.start(getContext(), new PageConfig.Builder()
                        .setFullScreen(false)
                        .setTitle(R.string.awyvaq, ContextCompat.getColor(getContext(), R.color.ftwxbm))
                        .setRightImgRes(R.drawable.lfosel)
                        .setBackImgRes(R.drawable.qyahei)
                        .setStatusBarColor(ContextCompat.getColor(getContext(), R.color.uksdbl))
                        .setEmptyImg(R.drawable.ulhcek)
                        .setEmpty(R.string.mbaeap, ContextCompat.getColor(getContext(), R.color.tibibi))
                        .build(), new ArrayList<>());
                break;
            // Opens the permission management screen. Its dialog is four fifths of the screen
            // width, for example 864 px on a 1080 px screen, and its height wraps the content,
            // with the buttons reversed.
            case R.id.ywhfdz:
                PerManageActivity
                        .Builder()
                        .setPageConfig(PageConfig.Builder()
                                .setFullScreen(true)
                                .setBackImgRes(R.drawable.tdsreb)
                                .setRightImgRes(R.drawable.wliled)
                                .setTitleColor(ContextCompat.getColor(ADHelper.getContext(), R.color.fmyfb_))
                                .setStatusBarColor(ContextCompat.getColor(ADHelper.getContext(), R.color.nxjub9))
                                .setDialogConfig(DialogConfig.Builder()
                                        .setBgImgRes(R.drawable.flvtee)
                                        .setTitle(R.string.wcuuae, ContextCompat.getColor(ADHelper.getContext(), R.color.iejfbb))
                                        .setTitleGravity(Gravity.CENTER)
                                        .setMsg(R.string.kiyxac, ContextCompat.getColor(ADHelper.getContext(), R.color.gcfzba))
                                        .setOkImgRes(R.drawable.betieg)
                                        .setCancelImgRes(R.drawable.qfpzef)
                                        .setWidth(ADUtil.Spec.getScreenWidth() * 4 / 5)
                                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                        .setBtnReverse(true)
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .build())
                                .build())
                        .start(getContext());
                break;
            case R.id.mbeudw:
                startActivity(new Intent(getActivity(), IssueHelpActivity.class));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whenever the visibility hint turns true, so the ad and the question lookup repeat
        // on each such call.
        if (isVisibleToUser) {
            ADHelper.getInstance().showInfoAD(getActivity(), setting_ad, 10);
            issueIndex = PrefsHelper.getInstance().getInt("IssueNameIndex", 0);
            // The check below accepts a null result here as well as an empty list.
            issues = JsonUtil.fromJson(PrefsHelper.getInstance().getString("IssueName"), String.class);
            // The index must point inside the list. For example, with two saved questions an index
            // of 2 goes to the else branch.
            if (issues != null && !issues.isEmpty() && (issueIndex < issues.size())) {
                RemoteRepository.getInstance().submitFeedback(issues.get(issueIndex), new HelpDataCallback() {
                    // A null response, or one without data, changes nothing, so the same question
                    // is asked again on the next visit.
                    @Override
                    public void onHelpData(HelpData data) {
                        // After a usable answer, the issue is removed and the shorter list is
                        // saved. The index is not changed, so it now names the next issue. For
                        // example, with [a, b, c] at index 1, answering b leaves [a, c], and index
                        // 1 is now c. If the page has closed meanwhile, the issue stays for the
                        // next visit.
                        if (data != null && data.getData() != null && getActivity() != null) {
                            issues.remove(issueIndex);
                            new QuestionAnswerDialog(getActivity(), data.getData().getQ(), data.getData().getA()).show();
                            PrefsHelper.getInstance().saveString("IssueName", new Gson().toJson(issues));
                        }
                    }

                    @Override
                    public void onHelpError(String error) {
                        // A failed lookup keeps the question but moves on to the next one for the
                        // next visit. For example, index 0 becomes 1, and once the index reaches
                        // the list size the else branch resets it to 0, so skipped questions are
                        // tried again.
                        issueIndex++;
                        PrefsHelper.getInstance().saveInt("IssueNameIndex", issueIndex);
                    }
                });
            } else {
                // Covers no list, an empty list and an index past the end. Resetting to 0 restarts
                // the cycle at the first question.
                PrefsHelper.getInstance().saveInt("IssueNameIndex", 0);
            }
        }
    }
}
