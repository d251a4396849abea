/*
 * Drives the infrared remote screen for a second device type. Buttons and round-menu segments map
 * to key strings, and sendKey asks RemoteRepository for the matching pulse data, with this
 * activity as the callback. onOtherDevice parses the comma-separated reply and transmits it. A
 * remoteOn flag, changed only by the power button, decides whether a key is sent or the user is
 * told to switch the remote on. onCreate binds views before building the toolbar and menu, and
 * EventBus title updates arrive until onDestroy.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Context;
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
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zsyk.con.R;

/**
 * Follows the same scheme as SoundActivity with different key codes. Unlike it, status reports
 * show a network toast.
 */
public class SweepActivity extends AppCompatActivity implements OtherDeviceCallback {
    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;
    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    @BindView(R.id.osxzm4)
    ImageView toolBarSetting;
    @BindView(R.id.ubckcl)
    FrameLayout frameAd;

    /**
     * Bound from the same id as in SoundActivity; initRoundMenu fills it with four segments and a
     * centre button.
     */
    @BindView(R.id.sltpgv)
    RoundMenuView roundMenuView;

    /**
     * Looked up once in onCreate and used only in onOtherDevice.
     */
    private ConsumerIrManager irManager;
    /**
     * Overwritten on every reply, so only the last transmitted pattern is kept.
     */
    private int[] irData;
    private String brandId;
    /**
     * Sent with every key. It comes from the "kfid" extra, or from preferences under the trimmed
     * "bn" extra when that is empty.
     */
    private String kfId;
    /**
     * True until the user confirms power-off, and every non-power control checks it before
     * sending.
     */
    private boolean remoteOn = true;

    /**
     * The data for this key comes back through onOtherDevice or onDeviceStatus on this activity,
     * not as a return value.
     */
    public void sendKey(String key) {
        RemoteRepository.getInstance().fetchDeviceIrData(key, kfId, SweepActivity.this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fshfj);
        // Must follow setContentView and come before initToolbar and initRoundMenu, which use the
        // bound fields.
        ButterKnife.bind(this);
        // Matched by the unregister in onDestroy, so TypedCode events still reach a stopped
        // activity.
        EventBus.getDefault().register(SweepActivity.this);
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        kfId = getIntent().getStringExtra("kfid");
        // On this path the "bn" extra must exist, because trim is called on it without a null
        // check.
        if (TextUtils.isEmpty(kfId)) {
            kfId = PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
        }
        initToolbar();
        initRoundMenu();
        // Requested again from onRestart each time the screen comes back.
        ADHelper.getInstance().showBannerAD(this, frameAd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode messageEvent) {
        // Runs on the main thread since it updates a view, replacing the title chosen in
        // initToolbar.
        toolBarTitle.setText(messageEvent.getCode());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ADHelper.getInstance().showBannerAD(this, frameAd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(SweepActivity.this);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.hgosgj, R.id.vlkpge, R.id.gybcg2, R.id.ldgkg4, R.id.bntqgp, R.id.mgvbgs})
    public void onViewClicked(View view) {
        // Branches on the clicked id. Only the power branch changes remoteOn, and each other
        // branch sends its key only while the remote is on.
        switch (view.getId()) {
            case R.id.hgosgj:

                // Unlike SoundActivity, power-off and power-on use different keys: "2" is sent
                // after the user confirms in the dialog, which is also when remoteOn is cleared,
                // and "1" turns the remote back on at once.
                if (remoteOn) {
                    new SimpleConfirmDialog(this, () -> {
                        sendKey("2");
                        remoteOn = false;
                    }).show();
                } else {
                    sendKey("1");
                    remoteOn = true;
                }

                break;
            case R.id.gybcg2:
                // The remaining buttons send 8, 9, 11, 12 and 10. When the remote is off, each
                // shows the same dialog instead.
                if (remoteOn) {
                    sendKey("8");
                }
                else{
                    new MessageDialog(this,"请先开启遥控器").show();
                }

                break;
            case R.id.ldgkg4:
                if (remoteOn) {
                    sendKey("9");
                }
                else{
                    new MessageDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.bntqgp:
                if (remoteOn) {
                    sendKey("11");
                }
                else{
                    new MessageDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.mgvbgs:
                if (remoteOn) {
                    sendKey("12");
                }
                else{
                    new MessageDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.vlkpge:

                if (remoteOn) {
                    sendKey("10");
                }
                else{
                    new MessageDialog(this,"请先开启遥控器").show();
                }

                break;
            default:
                break;
        }
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.jzykc);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.VISIBLE);

        // "deviceTitle" is used only when the "title" extra is null; an empty "title" still wins.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // The edit screen gets the title currently displayed, possibly already replaced by a
        // TypedCode event, plus brandId.
        toolBarSetting.setOnClickListener(view -> {
            Intent intent = new Intent(SweepActivity.this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        // Back simply finishes; remoteOn is not saved, so a new launch starts with the remote on
        // again.
        toolBarOnBack.setOnClickListener(view -> SweepActivity.this.finish());
    }

    /**
     * Four segments share one bitmap and colour set and send 4, 5, 3 and 6 in the order added; the
     * centre sends 7. Every one of them reports the off state with a short toast.
     */
    public void initRoundMenu() {
        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.dnshae;
        roundMenu1.strokeColor = R.color.dnshae;

        // This resource must decode to a BitmapDrawable, or the cast throws ClassCastException.
        BitmapDrawable bmpDraw = (BitmapDrawable) getResources().getDrawable(R.drawable.qwxng1);// 获得Bitmap
        Bitmap bmp = bmpDraw.getBitmap();
        roundMenu1.icon = bmp;
        roundMenu1.onClickListener = v -> {
            if(remoteOn) {
                sendKey("4");
            }
            else{
                Toast.makeText(SweepActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.dnshae;
        roundMenu2.strokeColor = R.color.dnshae;
        roundMenu2.icon = bmp;
        roundMenu2.onClickListener = v -> {
            if(remoteOn) {
                sendKey("5");
            }
            else{
                Toast.makeText(SweepActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.dnshae;
        roundMenu3.strokeColor = R.color.dnshae;
        roundMenu3.icon = bmp;
        roundMenu3.onClickListener = v -> {
            if(remoteOn) {
                sendKey("3");
            }
            else{
                Toast.makeText(SweepActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = R.color.dnshae;
        roundMenu4.strokeColor = R.color.dnshae;
        roundMenu4.icon = bmp;
        roundMenu4.onClickListener = v -> {
            if(remoteOn) {
                sendKey("6");
            }
            else{
                Toast.makeText(SweepActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };
        // The segments reach the view in the order of these calls, so each one's key follows its
        // place in this sequence.
        roundMenuView.addRoundMenu(roundMenu1);
        roundMenuView.addRoundMenu(roundMenu2);
        roundMenuView.addRoundMenu(roundMenu3);
        roundMenuView.addRoundMenu(roundMenu4);

        BitmapDrawable coreDraw = (BitmapDrawable) getResources().getDrawable(R.drawable.dbuefu);
        Bitmap core = coreDraw.getBitmap();

        roundMenuView.setCoreMenu(0, Color.parseColor("#dee8f3"), 0, 1, 0.43, core, v -> {
            if(remoteOn) {
                sendKey("7");
            }
            else{
                Toast.makeText(SweepActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice device) {
        //设备数据的处理
        String[] fields = device.getIrdata().split(",");
        // The first field of the reply is discarded and the rest become pulse values; for example,
        // "5,9000,4500,560" gives {9000, 4500, 560}. remove(0) needs the ArrayList copy, because
        // the Arrays.asList view cannot shrink.
        List<String> list = Arrays.asList(fields);
        List<String> pulses = new ArrayList<>(list);
        pulses.remove(0);
        irData = new int[pulses.size()];
        for (int i = 0; i < pulses.size(); i++) {
            // A blank or non-numeric field throws NumberFormatException here, before the try, so
            // nothing is sent.
            irData[i] = Integer.parseInt(pulses.get(i));
        }

        // Transmitted whatever remoteOn says: the power-off reply arrives after the flag is
        // cleared. The carrier is fixed at 38000 Hz.
        try {
                // An exception from transmit is only printed, so a failed send is invisible to the
                // user.
                irManager.transmit(38000, irData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceStatus(int code, String message) {
        // Every status report produces the same toast, whatever its code or message.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }


}
