/*
 * Remote-control screen that sends infrared codes. Each button click sends a fixed sub-code string
 * to RemoteRepository, together with the kfid taken from the intent or from preferences. The
 * repository answers through the OtherDeviceCallback methods: onOtherDevice turns the returned
 * comma-separated data into a pattern and transmits it through ConsumerIrManager, while
 * onDeviceStatus shows a network warning. The remoteEnabled flag is shared by the click handlers:
 * one button switches it after confirmation, and every other button shows a message dialog instead
 * of sending while it is false. EventBus title updates are received between onCreate and
 * onDestroy.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.entity.OtherDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zsyk.con.R;

public class SocketActivity extends AppCompatActivity implements OtherDeviceCallback {

    /**
     * Starts true. The hgosgj button flips it, and all other buttons check it before sending
     * anything.
     */
    private boolean remoteEnabled = true;
    private ConsumerIrManager irManager;
    /**
     * Rebuilt on each onOtherDevice call, holding only the most recent pattern that was sent.
     */
    private int[] irPattern;
    @BindView(R.id.ubckcl)
    FrameLayout frameAd;
    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.osxzm4)
    ImageView toolBarSetting;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;
    private String brandId;

    /**
     * Identifies the remote whose codes are fetched. It must be set before any button sends a key.
     */
    private String kfid;

    /**
     * Sends nothing directly. It asks the repository for IR data for this sub-code, and the
     * transmit happens later in onOtherDevice or fails into onDeviceStatus.
     */
    public void sendKey(String subcode) {
        RemoteRepository.getInstance()
                .fetchDeviceIrData(subcode, kfid, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cccto);

        ButterKnife.bind(this);

        // Registration here is paired with unregister in onDestroy. Until then, onGetMessage can
        // change the title.
        EventBus.getDefault().register(this);

        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        brandId = getIntent().getStringExtra("brandId");
        kfid = getIntent().getStringExtra("kfid");

        // When no kfid extra is passed, it is looked up in preferences under the trimmed "bn"
        // extra.
        if (TextUtils.isEmpty(kfid)) {
            String key = getIntent().getStringExtra("bn");
            this.kfid = PrefsHelper.getInstance().getString(key.trim());
        }

        setupToolbar();

        // The banner is shown again in onRestart, so it is refreshed each time the screen comes
        // back.
        ADHelper.getInstance().showBannerAD(this, frameAd);
    }

    /**
     * Runs on the main thread because it updates a view. Each TypedCode event replaces the toolbar
     * title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode typedCode) {
        toolBarTitle.setText(typedCode.getTitle());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ADHelper.getInstance().showBannerAD(this, frameAd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The ids listed here match the eight listeners attached by SocketActivity_ViewBinding.
     * Dispatch happens by view id.
     */
    @OnClick({R.id.hgosgj,  R.id.qdufav, R.id.vmecaw, R.id.omvfax, R.id.cwataz, R.id.jbprb0, R.id.kmohb2, R.id.nfqpb3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hgosgj:
                // While enabled, the flag becomes false only after the user confirms the dialog
                // and sub-code "3" has been requested. Cancelling leaves it unchanged. While
                // disabled, "2" is sent and the flag becomes true at once, without a dialog. In
                // both cases the flag changes when the request is issued, not when the signal is
                // transmitted.
                if (remoteEnabled) {
                    SimpleConfirmDialog dialog = new SimpleConfirmDialog(SocketActivity.this, () -> {
                        sendKey("3");
                        remoteEnabled = false;
                    });
                    dialog.show();
                } else {
                    sendKey("2");
                    remoteEnabled = true;
                }
                break;
            case R.id.qdufav:
                // Every remaining button has the same shape: send its own sub-code when enabled,
                // otherwise show a dialog asking the user to turn the remote on first.
                if (remoteEnabled) {
                    sendKey("13");
                } else {
                    MessageDialog messageDialog = new MessageDialog(SocketActivity.this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.vmecaw:
                if (remoteEnabled) {
                    sendKey("14");
                } else {
                    MessageDialog messageDialog = new MessageDialog(SocketActivity.this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.omvfax:
                if (remoteEnabled) {
                    sendKey("15");
                } else {
                    MessageDialog messageDialog = new MessageDialog(SocketActivity.this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.cwataz:
                if (remoteEnabled) {
                    sendKey("10");
                } else {
                    MessageDialog messageDialog = new MessageDialog(SocketActivity.this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.jbprb0:
                if (remoteEnabled) {
                    sendKey("16");
                } else {
                    MessageDialog messageDialog = new MessageDialog(SocketActivity.this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.kmohb2:
                if (remoteEnabled) {
                    sendKey("11");
                } else {
                    MessageDialog messageDialog = new MessageDialog(SocketActivity.this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.nfqpb3:
                if (remoteEnabled) {
                    sendKey("12");
                } else {
                    MessageDialog messageDialog = new MessageDialog(SocketActivity.this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
        }
    }

    public void setupToolbar() {
        toolBar.setBackgroundResource(R.color.jzykc);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.VISIBLE);
        // Prefers the "title" extra and falls back to "deviceTitle" only when "title" is absent.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // Opens editActivity with the title as currently displayed, which may already have been
        // changed by an event, and with the brandId from the intent.
        toolBarSetting.setOnClickListener(view -> {
            Intent intent = new Intent(SocketActivity.this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });

        toolBarOnBack.setOnClickListener(view -> finish());
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice device) {
        String irdata = device.getIrdata();
        // Example: irdata "5,100,200,300" splits into four entries. The first is dropped, which
        // leaves irPattern {100, 200, 300}. The ArrayList copy is needed because Arrays.asList
        // returns a fixed-size list that cannot remove entries.
        String[] datas = irdata.split(",");
        List<String> mList = Arrays.asList(datas);
        List<String> newList = new ArrayList<String>(mList);
        // the first entry is not part of the pattern
        newList.remove(0);
        irPattern = new int[newList.size()];
        for (int i = 0; i < newList.size(); i++) {
            irPattern[i] = Integer.parseInt(newList.get(i));
        }
            // Any exception thrown by transmit is caught and printed, so a failed send produces no
            // message for the user.
            try {
                // 38000 is the carrier frequency in Hz. irPattern alternates on and off durations
                // in microseconds.
                irManager.transmit(38000, irPattern);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public void onDeviceStatus(int stat, String message) {
        // Shows a toast asking the user to check the network connection, whatever stat and message
        // are.
        Toast.makeText(SocketActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
