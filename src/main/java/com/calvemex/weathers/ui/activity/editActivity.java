/*
 * Lets the user rename a stored Remote. The name passed in the "title" extra goes into an edit
 * box, and six tag buttons replace the text with that name, either bare or with a Chinese room
 * prefix, and highlight the chosen tag. The save button finds remotes in RemoteDb whose title
 * equals the original name, writes the edited text into them, posts a TypedCode event carrying the
 * new text and closes. onCreate must bind views with ButterKnife before setupViews and the banner
 * ad use them.
 */
package com.calvemex.weathers.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.entity.Remote;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zsyk.con.R;

public class editActivity extends AppCompatActivity {

    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;
    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    @BindView(R.id.mycnc2)
    EditText editText;
    @BindView(R.id.pnqifp)
    TextView rbMoren;
    @BindView(R.id.iljnfo)
    TextView rbCanting;
    @BindView(R.id.gvlmfs)
    TextView rbWoshi;
    @BindView(R.id.nqhhfn)
    TextView rbBangongshi;
    @BindView(R.id.dmalfr)
    TextView rbWeishengjian;
    @BindView(R.id.japcfq)
    TextView rbShufang;
    @BindView(R.id.ubckcl)
    FrameLayout frameAd;

    /**
     * The name as received and never changed, so each tag rebuilds its text from it, and save can
     * still find the record by its old title.
     */
    private String title;

    /**
     * Replaced by a fresh RemoteDb query on every save, so it never holds changes made elsewhere
     * since the last save.
     */
    private List<Remote> remotes = new ArrayList<>();

    /**
     * Uses bound views, so it is only valid after ButterKnife.bind.
     */
    public void setupViews() {
        toolBar.setBackgroundResource(R.color.jzykc);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarTitle.setText(R.string.wsqhq);
        toolBarTitle.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
        // Leaves without saving; only the save case writes to RemoteDb.
        toolBarOnBack.setOnClickListener(v -> finish());
        // Null if the extra is missing; the tag cases then build text ending in the word null, and
        // save matches no record.
        title = getIntent().getStringExtra("title");

        editText.setText(title);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcajn);
        ButterKnife.bind(this);
        setupViews();
        // Needs frameAd bound, hence after ButterKnife.bind.
        ADHelper.getInstance().showBannerAD(this, frameAd);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the banner again each time the activity returns from being stopped.
        ADHelper.getInstance().showBannerAD(this, frameAd);
    }

    /**
     * The binding class wires these same seven IDs to this method.
     */
    @OnClick({R.id.pnqifp, R.id.iljnfo, R.id.gvlmfs, R.id.nqhhfn, R.id.dmalfr, R.id.japcfq, R.id.nfbcg5})
    @SuppressLint("ResourceAsColor")
    public void onViewClicked(View view) {
        // Each tag case sets the text from the original title, then gives the chosen tag the
        // xwddac colour and the other five tags cblgad. For example, with title "TV", the bedroom
        // tag yields "卧室的TV", and pressing the office tag next yields "办公室的TV" rather than
        // stacking the prefixes.
        switch (view.getId()) {
            case R.id.pnqifp:
                editText.setText(title);
                rbMoren.setTextColor(ContextCompat.getColor(this, R.color.xwddac));
                rbBangongshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWeishengjian.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbShufang.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWoshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbCanting.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                break;
            case R.id.iljnfo:
                editText.setText("餐厅的" + title);
                rbCanting.setTextColor(ContextCompat.getColor(this, R.color.xwddac));
                rbBangongshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWeishengjian.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbShufang.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWoshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbMoren.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                break;
            case R.id.gvlmfs:
                editText.setText("卧室的" + title);
                rbWoshi.setTextColor(ContextCompat.getColor(this, R.color.xwddac));
                rbBangongshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWeishengjian.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbShufang.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbCanting.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbMoren.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                break;
            case R.id.nqhhfn:
                editText.setText("办公室的" + title);
                rbBangongshi.setTextColor(ContextCompat.getColor(this, R.color.xwddac));
                rbCanting.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWeishengjian.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbShufang.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWoshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbMoren.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                break;
            case R.id.dmalfr:
                editText.setText("卫生间的" + title);
                rbWeishengjian.setTextColor(ContextCompat.getColor(this, R.color.xwddac));
                rbBangongshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbCanting.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbShufang.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWoshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbMoren.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                break;
            case R.id.japcfq:
                editText.setText("书房的" + title);
                rbShufang.setTextColor(ContextCompat.getColor(this, R.color.xwddac));
                rbBangongshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWeishengjian.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbCanting.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbWoshi.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                rbMoren.setTextColor(ContextCompat.getColor(this, R.color.cblgad));
                break;
            // Saves whatever is in the edit box, including hand edits. Each remote whose title
            // matches is updated and gets its own event and finish call, so duplicate titles cause
            // several updates and events. If nothing matches, the screen stays open.
            case R.id.nfbcg5:
                remotes = RemoteDb.getInstance(this).searAll();
                for (Remote remote : remotes) {
                    if (remote.getTitle().equals(title)) {
                        remote.setTitle(String.valueOf(editText.getText()));
                        RemoteDb.getInstance(this).updata(remote);
                        EventBus.getDefault().post(new TypedCode(String.valueOf(editText.getText())));
                        finish();
                    }
                }
                break;
        }
    }
}
