/*
 * Lets the user enter a suggestion and a contact, sends both through RemoteRepository, and on
 * success appends the returned value to a list kept as JSON in preferences under the key
 * IssueName. initView loads that list, initListener maintains a character counter for the
 * suggestion field, and the click handler sends the commit button to submitSuggestion and the back
 * image to finish.
 */
package com.calvemex.weathers.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.ad.activity.BaseActivity;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.callback.HelpCallback;
import com.calvemex.weathers.entity.Help;

import java.util.ArrayList;
import java.util.List;

import zsyk.con.R;

public class IssueHelpActivity extends BaseActivity {
    @BindView(R.id.fmdhc9)
    EditText mEtInputSuggestion;
    @BindView(R.id.obvluq)
    TextView mTvCount;
    @BindView(R.id.mglyc8)
    EditText mEtInputContact;
    @BindView(R.id.vgbld3)
    ImageView ivBack;
    @BindView(R.id.mcgxau)
    Button btn_commit;
    /**
     * Read from and written back to the IssueName preference; it may be null, and onHelp creates
     * it in that case.
     */
    private List<String> issueNames;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        super.initView();
        String json = PrefsHelper.getInstance().getString("IssueName");
        issueNames = JSON.parseArray(json,String.class);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only the counter and the toast react to the length; the field itself is not
                // capped here. Going from 100 to 101 characters shows the toast and leaves the
                // counter at 100/100, and a paste jumping from 40 to 130 leaves it at 40/100.
                int length = charSequence.toString().length();
                if (length <= 100) {
                    mTvCount.setText(length + "/100");
                } else {
                    Toast.makeText(IssueHelpActivity.this, "100字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jahxp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and attaches the click listeners that call
        // onViewClicked.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.mcgxau,R.id.vgbld3})
    public void onViewClicked(View view) {
        // Ids other than the two listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.mcgxau:
                submitSuggestion();
                break;
            case R.id.vgbld3:
                finish();
                break;
        }
    }

    private void submitSuggestion() {
        String content = mEtInputSuggestion.getText().toString();
        String contact = mEtInputContact.getText().toString();
        // Content is checked before contact, so with both empty only the suggestion prompt
        // appears.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            Toast.makeText(this, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling the button keeps a second request from starting while one is in flight; both
        // callbacks below turn it back on.
        btn_commit.setEnabled(false);
        RemoteRepository.getInstance().submitHelp(content, contact, new HelpCallback() {

            @Override
            public void onHelp(Help help) {
                Toast.makeText(IssueHelpActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                mEtInputSuggestion.getText().clear();
                mEtInputContact.getText().clear();
                // A null response or null data still counts as success for the toast and the
                // cleared fields, but adds nothing to the list.
                if (help != null && help.getData() != null) {
                    if (issueNames == null){
                        issueNames = new ArrayList<>();
                    }
                    issueNames.add(help.getData());
                    // The whole list is rewritten each time, so the stored JSON grows by one entry
                    // per successful submission.
                    PrefsHelper.getInstance().saveString("IssueName",JSON.toJSONString(issueNames));
                }
                btn_commit.setEnabled(true);
            }

            @Override
            public void onHelpError(String err) {
                // The fields keep their text on failure, so the user can send again.
                Toast.makeText(IssueHelpActivity.this, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
                btn_commit.setEnabled(true);
            }
        });

    }

}
