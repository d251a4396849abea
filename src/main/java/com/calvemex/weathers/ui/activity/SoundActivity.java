/*
 * Drives an infrared remote screen. Each button or round-menu segment maps to a key string, and
 * sendKey passes that key and the device id kfId to RemoteRepository, with this activity as the
 * callback. onOtherDevice then turns the returned comma-separated pulse list into an int array and
 * transmits it. A single remoteOn flag, changed only by the power button, decides for every other
 * control whether its key is sent or a prompt is shown instead. onCreate has to bind views before
 * building the toolbar and menu, and EventBus title updates are received until onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class SoundActivity extends AppCompatActivity implements OtherDeviceCallback {
    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;
    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    @BindView(R.id.osxzm4)
    ImageView toolBarSetting;
    @BindView(R.id.uqdzm2)
    LinearLayout toolBarLl;
    @BindView(R.id.hgosgj)
    RelativeLayout rlPower;
    @BindView(R.id.rdlog8)
    RelativeLayout rlJingyin;
    @BindView(R.id.vlkpge)
    RelativeLayout rlXinhao;
    @BindView(R.id.sltpgv)
    RoundMenuView roundView;
    /**
     * Obtained once in onCreate and used only by onOtherDevice to emit the pulses.
     */
    private ConsumerIrManager irManager;
    /**
     * Rebuilt on every reply from the repository, so it holds only the last pattern transmitted.
     */
    private int[] irData;
    private String brandId;
    /**
     * Sent with every key request. It comes from the "kfid" extra, or from preferences keyed by
     * the trimmed "bn" extra when that one is empty.
     */
    private String kfId;
    @BindView(R.id.ubckcl)
    FrameLayout frameAd;
    /**
     * Starts true, so every key is sent until the user confirms power-off; only the power branch
     * of onViewClicked changes it.
     */
    private boolean remoteOn = true;

    /**
     * Returns nothing itself. The repository is handed this activity as OtherDeviceCallback, so a
     * key is transmitted only when onOtherDevice is called back with its data.
     */
    public void sendKey(String key) {
        RemoteRepository.getInstance().fetchDeviceIrData(key, kfId, SoundActivity.this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.salyb);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.VISIBLE);
        // Prefers the "title" extra. Only when it is null, not merely empty, does "deviceTitle"
        // supply the text, which may itself be null.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // The settings screen gets the title as currently shown, which a TypedCode event may
        // already have replaced, together with brandId.
        toolBarSetting.setOnClickListener(view -> {
            Intent intent = new Intent(SoundActivity.this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        toolBarOnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kqamq);
        // Binding must follow setContentView so the ids resolve, and must come before initToolbar
        // and initRoundMenu, which dereference the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so title events are delivered for the whole
        // life of the activity, including while it is stopped.
        EventBus.getDefault().register(SoundActivity.this);
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        kfId = getIntent().getStringExtra("kfid");
        // On this fallback path the "bn" extra must be present, since trim is called on it
        // directly and a null extra throws NullPointerException.
        if (TextUtils.isEmpty(kfId)) {
            kfId = PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
        }
        initToolbar();
        initRoundMenu();
        // The banner is requested again in onRestart when the user comes back to this screen.
        ADHelper.getInstance().showBannerAD(this, frameAd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode messageEvent) {
        // Delivered on the main thread because it writes to a view; the event's code text replaces
        // whatever title initToolbar set.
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
        EventBus.getDefault().unregister(SoundActivity.this);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.hgosgj, R.id.rdlog8, R.id.vlkpge, R.id.dwuvv6, R.id.lonsuk})
    public void onViewClicked(View view) {
        // Handles the clicks wired up by SoundActivity_ViewBinding. Every non-power key is sent
        // only while remoteOn is true; otherwise a dialog asks the user to switch the remote on
        // first.
        switch (view.getId()) {
            case R.id.hgosgj:

                // Powering off needs confirmation, and remoteOn is cleared only if the user
                // confirms. Powering on is immediate. Both directions send key "1", so the same
                // code serves as a toggle.
                if (remoteOn) {
                    new SimpleConfirmDialog(this, () -> {
                        sendKey("1");
                        remoteOn = false;
                    }).show();
                } else {
                    sendKey("1");
                    remoteOn = true;
                }

                break;
            case R.id.rdlog8:
                if (remoteOn) {
                    sendKey("3");
                }
                else{
                    new MessageDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.vlkpge:
                if (remoteOn) {
                    sendKey("2");
                }
                else{
                    new MessageDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.lonsuk:
                if (remoteOn) {
                    sendKey("9");
                }
                else{
                    new MessageDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.dwuvv6:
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

    /**
     * Builds four ring segments and a centre button. The segments share one bitmap and the same
     * colours and differ only in their keys, 5, 6, 4 and 7 in the order added, with 8 for the
     * centre.
     */
    public void initRoundMenu() {
        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.dnshae;
        roundMenu1.strokeColor = R.color.dnshae;

        // The cast requires that this resource decode to a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        BitmapDrawable bmpDraw = (BitmapDrawable) getResources().getDrawable(R.drawable.qwxng1);

        Bitmap bmp = bmpDraw.getBitmap();
        roundMenu1.icon = bmp;
        roundMenu1.onClickListener = v -> {
            if (remoteOn) {
                sendKey("5");
            }
            else{
                Toast.makeText(SoundActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };


        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.dnshae;
        roundMenu2.strokeColor = R.color.dnshae;
        roundMenu2.icon = bmp;
        // Unlike the other segments and the centre, this one reports the off state with a dialog
        // rather than a short toast.
        roundMenu2.onClickListener = v -> {
            if (remoteOn) {
                sendKey("6");
            }
            else{
                new MessageDialog(this,"请先开启遥控器").show();
            }
        };
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.dnshae;
        roundMenu3.strokeColor = R.color.dnshae;
        roundMenu3.icon = bmp;
        roundMenu3.onClickListener = v -> {
            if (remoteOn) {
                sendKey("4");
            }
            else{
                Toast.makeText(SoundActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = R.color.dnshae;
        roundMenu4.strokeColor = R.color.dnshae;
        roundMenu4.icon = bmp;
        roundMenu4.onClickListener = v -> {
            if (remoteOn) {
                sendKey("7");
            }
            else{
                Toast.makeText(SoundActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };
        // The view receives the segments in the order of these calls, so reordering them moves the
        // keys along with them.
        roundView.addRoundMenu(roundMenu1);
        roundView.addRoundMenu(roundMenu2);
        roundView.addRoundMenu(roundMenu3);
        roundView.addRoundMenu(roundMenu4);

        BitmapDrawable coreDraw = (BitmapDrawable) getResources().getDrawable(R.drawable.dbuefu);
        Bitmap core = coreDraw.getBitmap();

        roundView.setCoreMenu(0, Color.parseColor("#dee8f3"), 0, 1, 0.43, core, v -> {
            if (remoteOn) {
                sendKey("8");
            }
            else{
                Toast.makeText(SoundActivity.this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice device) {
        //设备数据的处理
        String[] fields = device.getIrdata().split(",");
        // The reply's first field is dropped and the rest are parsed as integers; for example,
        // "5,9000,4500,560" yields {9000, 4500, 560}. The ArrayList copy is needed because the
        // Arrays.asList view is fixed-size and remove(0) would throw on it.
        List<String> list = Arrays.asList(fields);
        List<String> pulses = new ArrayList<>(list);
        pulses.remove(0);
        irData = new int[pulses.size()];
        for (int i = 0; i < pulses.size(); i++) {
            // Parsing sits outside the try, so a blank or non-numeric field throws
            // NumberFormatException and nothing is transmitted.
            irData[i] = Integer.parseInt(pulses.get(i));
        }

        try {
            // The carrier is fixed at 38000 Hz, and the integers go to transmit as its alternating
            // on/off pattern in microseconds. Any exception is printed and dropped, so the user
            // sees no feedback.
            irManager.transmit(38000, irData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceStatus(int code, String message) {

    }


}
