/*
 * Drives one remote-control screen that sends infrared key codes for a device chosen earlier.
 * onCreate binds the views, registers on the EventBus, gets the platform ConsumerIrManager and
 * works out remoteId from the launching Intent or from PrefsHelper. Each key button passes a key
 * string and remoteId to RemoteRepository, with the activity as the OtherDeviceCallback.
 * onOtherDevice then parses the returned comma-separated IR data into irPattern and transmits it.
 * A local powerOn flag, flipped only by the power button, gates every other key, and TypedCode
 * events rename the title until onDestroy unregisters.
 */
package com.calvemex.weathers.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zsyk.con.R;

public class HotWaterActivity extends AppCompatActivity implements OtherDeviceCallback {
    /**
     * The bound views below stay null until ButterKnife.bind runs in onCreate, so no code may
     * touch them earlier.
     */
    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;
    @BindView(R.id.osxzm4)
    ImageView toolBarSetting;
    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    @BindView(R.id.ubckcl)
    FrameLayout frameAd;

    /**
     * Looked up once in onCreate and read only by onOtherDevice; getSystemService gives null when
     * the platform has no IR service, and the catch around transmit then absorbs the failure.
     */
    private ConsumerIrManager irManager;
    /**
     * Rebuilt on each onOtherDevice call from the latest IR data; no other method reads it.
     */
    private int[] irPattern;
    /**
     * Starts true; only the power button handler changes it, and nothing received from the device
     * updates it.
     */
    private boolean powerOn = true;

    /**
     * Sent with every key request; it comes from the "kfid" extra or, when that is empty, from
     * stored preferences.
     */
    private String remoteId;
    /**
     * Only forwarded to editActivity from the settings icon.
     */
    private String brandId;

    /**
     * Requests the IR data for one key of the current remote; the activity is passed in as the
     * callback, and its onOtherDevice is where returned data goes out as infrared.
     */
    public void sendKey(String key) {
        RemoteRepository.getInstance().fetchDeviceIrData(key,remoteId,HotWaterActivity.this);
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crmff);
        // Paired with the unregister in onDestroy; from here on, TypedCode posts reach
        // onGetMessage.
        EventBus.getDefault().register(this);
        // Must run before initToolBar and the banner call, because both read bound views.
        ButterKnife.bind(this);
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        remoteId = getIntent().getStringExtra("kfid");
        // isEmpty covers both a missing and an empty "kfid". In that case the trimmed "bn" extra
        // is the preferences key, so "bn" must be present whenever "kfid" is absent.
        if(TextUtils.isEmpty(remoteId)){
            remoteId = PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
        }
        initToolBar();
        // The banner goes into frameAd; onRestart shows it again when the activity comes back from
        // being stopped.
        ADHelper.getInstance().showBannerAD(this, frameAd);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and go on
        // delivering to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which setText needs. The new title is also what
     * the settings icon later passes to editActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode typedCode) {
        toolBarTitle.setText(typedCode.getCode());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ADHelper.getInstance().showBannerAD(this, frameAd);
    }

    /**
     * The nine ids after the two toolbar icons send keys. The icon ids are bound here too, but
     * initToolBar later sets its own listeners on those views, and a View keeps only one click
     * listener.
     */
    @OnClick({R.id.alhtm3,R.id.osxzm4,R.id.hgosgj, R.id.bzsog3, R.id.kmqxgl, R.id.vlkpge, R.id.qicygr, R.id.acjug1, R.id.obgdgq, R.id.dwuvv6, R.id.lonsuk})
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When powerOn is true, key "1" is sent and the flag is cleared only if the user
            // accepts the confirmation. When it is false, "1" is sent at once and the flag is set.
            // Example: the first press shows the dialog, confirming sends "1" and powerOn becomes
            // false; the next press sends "1" straight away and powerOn is true again.
            case R.id.hgosgj:
                if (powerOn){
                    new SimpleConfirmDialog(this,()->{
                        sendKey("1");
                        powerOn = false;
                    }).show();
                }else {
                    sendKey("1");
                    powerOn = true;
                }
                break;
            // Every remaining key follows the same rule. Its key string is sent while powerOn is
            // true; otherwise a dialog asks the user to switch the remote on first, and nothing is
            // sent.
            case R.id.bzsog3:
                if (powerOn) {
                    sendKey("3");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }

                break;
            case R.id.kmqxgl:
                if (powerOn) {
                    sendKey("7");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.vlkpge:
                if (powerOn) {
                    sendKey("2");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.qicygr:
                if (powerOn) {
                    sendKey("3");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.acjug1:
                if (powerOn) {
                    sendKey("4");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.obgdgq:
                if (powerOn) {
                    sendKey("8");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.dwuvv6:
                if (powerOn) {
                    sendKey("6");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.lonsuk:
                if (powerOn) {
                    sendKey("5");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            // These two branches do the same as the listeners installed in initToolBar, which
            // handle the icons once it has run.
            case R.id.alhtm3:
                finish();
                break;
            case R.id.osxzm4:
                Intent intent = new Intent(this, editActivity.class);
                intent.putExtra("title", toolBarTitle.getText());
                intent.putExtra("brandId", brandId);
                startActivity(intent);
                break;
        }
    }
    /**
     * A non-null "title" extra wins; otherwise "deviceTitle" is shown, and a null there leaves the
     * text empty.
     */
    public void initToolBar() {
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.VISIBLE);
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            getWindow().getDecorView();

        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // Passes the title text currently shown rather than the extra, so a title changed by a
        // TypedCode event is what editActivity receives, along with brandId.
        toolBarSetting.setOnClickListener(v -> {
            Intent intent = new Intent(HotWaterActivity.this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        toolBarOnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Status reports are ignored on this screen.
     */
    @Override
    public void onDeviceStatus(int code, String msg) {

    }

    /**
     * Turns the comma-separated IR data into the int pattern for ConsumerIrManager.transmit, which
     * takes a carrier frequency in hertz and alternating on/off durations in microseconds.
     * Example: "k,9000,4500,560" gives irPattern {9000, 4500, 560}, sent on a 38000 Hz carrier.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice otherDevice) {
        String[] split = otherDevice.getIrdata().split(",");
        List<String> strings = Arrays.asList(split);

        // The leading entry is dropped; the rest is the pattern to transmit.
        List<String> list = new ArrayList<>(strings);
        // The copy into an ArrayList is required because the list from Arrays.asList is fixed-size
        // and would throw on remove.
        list.remove(0);
        irPattern = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {
            // parseInt sits outside the try, so a non-numeric entry throws out of this method
            // instead of being caught below.
            irPattern[i] = Integer.parseInt(list.get(i));
        }

        try {
            // Failures from transmit, including a null irManager on hardware without an emitter,
            // are caught and only logged.
            irManager.transmit(38000, irPattern);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
