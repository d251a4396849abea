/*
 * Drives an infrared remote screen: each button maps to a numeric key code, sendKey asks
 * RemoteRepository for that key's IR data for the current kfId, and the repository answers through
 * onOtherDevice, which turns the comma-separated data into a pulse pattern and transmits it with
 * ConsumerIrManager. The powerOn flag gates every key except power, which toggles it. Views come
 * from ButterKnife binding in onCreate. TypedCode events from EventBus can replace the toolbar
 * title, and a banner ad is shown on create and again on restart.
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
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zsyk.con.R;

public class DVDActivity extends AppCompatActivity implements OtherDeviceCallback {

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
    @BindView(R.id.sltpgv)
    RoundMenuView roundMenuView;

    /**
     * Identifier sent with every IR request; taken from the "kfid" extra, or read from PrefsHelper
     * under the trimmed "bn" extra when that extra is empty.
     */
    private String kfId;
    /**
     * Only forwarded to the edit screen from the settings button.
     */
    private String brandId;
    // 遥控器是否已开启
    private boolean powerOn = true;
    private ConsumerIrManager irManager;

    /**
     * Pulse timings from the most recent IR response, rebuilt on each onOtherDevice call.
     */
    private int[] pattern;

    /**
     * Nothing is transmitted here: the result arrives later through onOtherDevice or
     * onDeviceStatus on this activity.
     */
    public void sendKey(String cmd){
        RemoteRepository.getInstance().fetchDeviceIrData(cmd,kfId,this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle onSaveInstance){
        super.onCreate(onSaveInstance);
        setContentView(R.layout.ttgag);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onGetMessage only receives events between the two
        // calls.
        EventBus.getDefault().register(this);
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        kfId = getIntent().getStringExtra("kfid");
        if (TextUtils.isEmpty(kfId)){
            String bn = getIntent().getStringExtra("bn");
            kfId = PrefsHelper.getInstance().getString(bn.trim());
        }
        setupToolBar();

        setupRoundMenu();

        ADHelper.getInstance().showBannerAD(this,frameAd);
    }

    /**
     * Runs on the main thread so it can touch the title view; replaces whatever setupToolBar put
     * there with the event's code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode code){
        toolBarTitle.setText(code.getCode());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the banner again when the activity returns from being stopped, since onCreate does
        // not run again then.
        ADHelper.getInstance().showBannerAD(this,frameAd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.hgosgj, R.id.vhdzg_, R.id.tdkogd, R.id.xvkxgf, R.id.qiaogg, R.id.kkdkgi,
            R.id.hsjug9, R.id.yfopgo, R.id.bntqgp})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onViewClicked(View view) {
        // Each case sends one key code; while powerOn is false, every key other than power shows a
        // prompt dialog instead of sending.
        switch (view.getId()) {
            //开关键
            case R.id.hgosgj:
               // Turning off needs confirmation: code "1" is sent and the flag cleared only inside
               // the dialog's confirm callback, while turning on sends "1" at once. Both
               // directions send the same code, so the flag only tracks what this screen last did.
               if (powerOn){
                   new SimpleConfirmDialog(DVDActivity.this, () -> {
                       sendKey("1");
                       powerOn = false;
                   }).show();
               } else {
                    sendKey("1");
                   powerOn = true;
               }
                break;
            case R.id.vhdzg_:
                if (powerOn){
                    sendKey("15");
                } else {
                    new MessageDialog(DVDActivity.this,"请先开启遥控器").show();
                }
                break;
            case R.id.tdkogd:
                if (powerOn){
                    sendKey("3");
                } else new MessageDialog(DVDActivity.this,"请先开启遥控器").show();
                break;
            case R.id.xvkxgf:
                if (powerOn){
                    sendKey("16");
                } else {
                    new MessageDialog(DVDActivity.this,"请先开启遥控器").show();
                }
                break;
            case R.id.qiaogg:
                if (powerOn){
                    sendKey("11");

                } else new MessageDialog(DVDActivity.this,"请先开启遥控器").show();
                break;
            case R.id.kkdkgi:
                if (powerOn){
                    sendKey("10");

                } else new MessageDialog(DVDActivity.this,"请先开启遥控器").show();
                break;
            case R.id.hsjug9:
                if (powerOn){
                    sendKey("13");

                } else new MessageDialog(DVDActivity.this,"请先开启遥控器").show();
                break;
            case R.id.yfopgo:
                if (powerOn){
                    sendKey("14");

                } else new MessageDialog(DVDActivity.this,"请先开启遥控器").show();
                break;
            case R.id.bntqgp:
                if (powerOn){
                    sendKey("12");

                } else new MessageDialog(DVDActivity.this,"请先开启遥控器").show();
                break;
            default:
                break;
        }
    }

    /*标题栏*/
    public void setupToolBar(){
        toolBar.setBackgroundResource(R.color.jzykc);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.VISIBLE);

        // "title" wins when present; otherwise the "deviceTitle" extra is shown.
        if (getIntent().getStringExtra("title") == null){
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
        }else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        //设置页面点击事件
        toolBarSetting.setOnClickListener(v -> {
            // Passes the title as currently displayed, which a TypedCode event may already have
            // replaced, together with brandId.
            Intent intent = new Intent(DVDActivity.this, editActivity.class);
            intent.putExtra("title",toolBarTitle.getText());
            intent.putExtra("brandId",brandId);
            startActivity(intent);
        });
        //返回
        toolBarOnBack.setOnClickListener(v -> finish());
    }

    /*中控*/
    public void setupRoundMenu(){
        // Four ring segments share one bitmap and colour pair and differ only in the key they
        // send: 6, 7, 5 and 8, added to the view in that order. Unlike the buttons, they report
        // the off state with a short toast rather than a dialog.
        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.dnshae;
        roundMenu1.strokeColor = R.color.dnshae;
        // The cast requires this drawable to be a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.qwxng1)).getBitmap();
        roundMenu1.icon = bitmap;
        roundMenu1.onClickListener = view -> {
            if (powerOn){
                sendKey("6");
            }else Toast.makeText(DVDActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        };

        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.dnshae;
        roundMenu2.strokeColor = R.color.dnshae;
        roundMenu2.icon = bitmap;
        roundMenu2.onClickListener = view -> {
            if (powerOn){
                sendKey("7");
            }else Toast.makeText(DVDActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        };

        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.dnshae;
        roundMenu3.strokeColor = R.color.dnshae;
        roundMenu3.icon = bitmap;
        roundMenu3.onClickListener = view -> {
            if (powerOn){
                sendKey("5");
            }else Toast.makeText(DVDActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        };

        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = R.color.dnshae;
        roundMenu4.strokeColor = R.color.dnshae;
        roundMenu4.icon = bitmap;
        roundMenu4.onClickListener = view -> {
            if (powerOn){
                sendKey("8");
            }else Toast.makeText(DVDActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        };

        roundMenuView.addRoundMenu(roundMenu1);
        roundMenuView.addRoundMenu(roundMenu2);
        roundMenuView.addRoundMenu(roundMenu3);
        roundMenuView.addRoundMenu(roundMenu4);

        Bitmap bitmap2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dbuefu)).getBitmap();
        // The centre button sends key "9" under the same powerOn rule as the segments.
        roundMenuView.setCoreMenu(0,Color.parseColor("#dee8f3"),0,1,0.43,bitmap2,view -> {
            if (powerOn){
                sendKey("9");
            }else Toast.makeText(DVDActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice device) {
        // Example: irdata "a,560,1690,560" splits into four strings; the first is dropped unread
        // and the rest become pattern [560, 1690, 560], so every field after the first must be an
        // integer.
        String irdata = device.getIrdata();
        List<String> spitList = Arrays.asList(irdata.split(","));
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // remove(0).
        List<String> myList = new ArrayList<>(spitList);
        myList.remove(0);
        pattern = new int[myList.size()];
        for (int i = 0; i < myList.size(); ++i) {
            pattern[i] = Integer.parseInt(myList.get(i));
        }
            try {
                // Transmits the pattern on a 38000 Hz carrier; any exception is printed and
                // otherwise ignored.
                irManager.transmit(38000, pattern);
            }catch (Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public void onDeviceStatus(int status, String reason) {
        // Every failure shows the same network toast; status and reason are not used.
        Toast.makeText(DVDActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

}
