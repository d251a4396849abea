/*
 * Turns taps on a remote-control screen into infrared transmissions for one stored remote, in the
 * same way as HotWaterActivity. onCreate reads the remote id from the Intent or PrefsHelper, then
 * builds the toolbar and a RoundMenuView with four segments and a centre button. Plain buttons and
 * menu segments both call sendKey, which asks RemoteRepository for that key's IR data with the
 * activity as the OtherDeviceCallback; onOtherDevice parses the reply and transmits it through
 * ConsumerIrManager. A powerOn flag toggled only by the power button gates every other key, and
 * TypedCode events retitle the toolbar while the activity is registered on the EventBus.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zsyk.con.R;

public class IPTVActivity extends AppCompatActivity implements OtherDeviceCallback {
    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;
    @BindView(R.id.osxzm4)
    ImageView toolBarSetting;
    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    /**
     * Bound like the other views; initRoundMenu fills it with four segments and a centre button.
     */
    @BindView(R.id.sltpgv)
    RoundMenuView roundView;
    @BindView(R.id.ubckcl)
    FrameLayout frameAd;
    /**
     * Null when the platform reports no IR service; the try around transmit then absorbs the
     * failure.
     */
    private ConsumerIrManager irManager;
    private int[] irPattern;
    /**
     * Starts true, and only the power button changes it; both button clicks and menu taps read it.
     */
    private boolean powerOn = true;
    private String remoteId;
    private String brandId;
    /**
     * Asks for the IR data of one key; the activity goes in as the callback, and its onOtherDevice
     * sends the result.
     */
    public void sendKey(String key){
        RemoteRepository.getInstance().fetchDeviceIrData(key,remoteId,this);
    }
    public void initToolBar() {
        toolBar.setBackgroundResource(R.color.salyb);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.VISIBLE);
        // A null "title" extra falls back to "deviceTitle"; a "title" that is present but empty is
        // still used.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));

        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        // Passes the title currently shown, which a TypedCode event may have changed, plus
        // brandId.
        toolBarSetting.setOnClickListener(v -> {
            Intent intent = new Intent(IPTVActivity.this, editActivity.class);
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
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aifav);
        // Binding comes before initToolBar and initRoundMenu because both read bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        remoteId = getIntent().getStringExtra("kfid");
        // When "kfid" is null or empty, the trimmed "bn" extra becomes the preferences key, so one
        // of the two must be supplied.
        if(TextUtils.isEmpty(remoteId)){
            remoteId = PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
        }
        initToolBar();
        initRoundMenu();
        // Shown again from onRestart when the activity returns from being stopped.
        ADHelper.getInstance().showBannerAD(this,frameAd);

    }
    /**
     * Delivered on the main thread because it changes a view; it is active between the register in
     * onCreate and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode typedCode) {
        toolBarTitle.setText(typedCode.getCode());
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        ADHelper.getInstance().showBannerAD(this,frameAd);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Six ids route here. Each non-power key is sent only while powerOn is true; otherwise a
     * dialog asks the user to switch the remote on first.
     */
    @OnClick({ R.id.dwuvv6, R.id.lonsuk,R.id.vlkpge,R.id.hgosgj,R.id.gfsig0,R.id.rmuigc})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dwuvv6:
                if (powerOn) {
                    sendKey("3");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.lonsuk:
                if (powerOn) {
                   sendKey("2");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.gfsig0:
                if (powerOn) {
                    sendKey("10");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.rmuigc:
                if (powerOn) {
                    sendKey("11");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            // When on, "1" is sent and powerOn is cleared only after the confirmation is accepted.
            // When off, "1" goes out immediately and powerOn is set again.
            case R.id.hgosgj://电源
                if (powerOn) {
                    new SimpleConfirmDialog(this,()->{
                        sendKey("1");
                        powerOn = false;
                    }).show();
                }else {
                    sendKey("1");
                    powerOn = true;
                }
                break;
            case R.id.vlkpge:
                if (powerOn) {
                    sendKey("4");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
        }
    }
    /**
     * Builds four segments that share one icon bitmap and the same colour settings, each with its
     * own key: they are added in the order "6", "7", "5", "8", and the centre button sends "9".
     * With power off, segments 1, 3 and 4 and the centre show a short Toast, segment 2 shows a
     * MessageDialog, and no key is sent.
     */
    public void initRoundMenu(){
        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.dnshae;
        roundMenu1.strokeColor = R.color.dnshae;
        // The cast assumes this drawable is a BitmapDrawable; any other drawable type would throw
        // ClassCastException here.
        Bitmap shang = ((BitmapDrawable)getResources().getDrawable(R.drawable.qwxng1)).getBitmap();
        roundMenu1.icon = shang ;
        roundMenu1.onClickListener = view -> {
            if(powerOn){
               sendKey("6");
            }else {
                Toast.makeText(IPTVActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.dnshae;
        roundMenu2.strokeColor = R.color.dnshae;
        roundMenu2.icon = shang ;
        roundMenu2.onClickListener = view -> {
            if(powerOn) {
               sendKey("7");
            }else {
                MessageDialog messageDialog = new MessageDialog(IPTVActivity.this, "请先开启遥控器");
                messageDialog.show();
            }
        };
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.dnshae;
        roundMenu3.strokeColor = R.color.dnshae;
        roundMenu3.icon = shang;
        roundMenu3.onClickListener = view -> {
            if(powerOn) {
               sendKey("5");
            }else {
                Toast.makeText(IPTVActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = R.color.dnshae;
        roundMenu4.strokeColor = R.color.dnshae;
        roundMenu4.icon = shang;
        roundMenu4.onClickListener = view -> {
            if(powerOn) {
               sendKey("8");
            }else {
                Toast.makeText(IPTVActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        roundView.addRoundMenu(roundMenu1);
        roundView.addRoundMenu(roundMenu2);
        roundView.addRoundMenu(roundMenu3);
        roundView.addRoundMenu(roundMenu4);
        Bitmap ok = ((BitmapDrawable)getResources().getDrawable(R.drawable.dbuefu)).getBitmap();
        // Color.parseColor turns the six-digit "#rrggbb" form into an opaque ARGB int; the other
        // arguments are passed to RoundMenuView as given.
        roundView.setCoreMenu(0, Color.parseColor("#dee8f3"),0,1,0.43,ok,view -> {
            if(powerOn) {
               sendKey("9");
            }else {
                Toast.makeText(IPTVActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Parses the comma-separated IR reply into irPattern and sends it on a 38000 Hz carrier; for
     * "k,9000,4500" the pattern is {9000, 4500}. The list copy is needed because Arrays.asList
     * gives a fixed-size list that rejects remove.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice otherDevice) {
        String[] split = otherDevice.getIrdata().split(",");
        List<String> strings = Arrays.asList(split);
        // The leading entry is dropped; the rest is the pattern to transmit.
        List<String> list = new ArrayList<>(strings);
        list.remove(0);
        irPattern = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {
            // A parse failure here is outside the try and leaves the method as an exception; only
            // transmit errors are caught and logged.
            irPattern[i] = Integer.parseInt(list.get(i));
        }

        try {
            irManager.transmit(38000, irPattern);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Status reports are ignored on this screen.
     */
    @Override
    public void onDeviceStatus(int code, String msg) {
        
    }
}
