/*
 * Remote screen for one infrared device. onCreate takes kfid from the intent, or from PrefsHelper
 * when the extra is empty, and the buttons and round menu then call sendCommand with a numbered
 * code. RemoteRepository answers through onOtherDevice, which turns the comma-separated IR data
 * into an int pattern and transmits it with ConsumerIrManager, or through onDeviceStatus, which
 * shows a toast. Every code except the power code "1" is sent only while powerOn is true, and the
 * power button flips powerOn. While the activity is registered, from onCreate to onDestroy, a
 * TypedCode posted on EventBus replaces the toolbar title.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.dialog.GridPickerDialog;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.util.PrefsHelper;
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
 * Remote-control screen that turns button presses into infrared codes. Each press asks
 * RemoteRepository for a numbered command under kfid, and this activity is passed as the
 * OtherDeviceCallback. powerOn is tracked only on this screen and starts as true.
 */
public class MovieActivity extends AppCompatActivity implements OtherDeviceCallback {

    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.osxzm4)
    ImageView toolBarSetting;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;
    @BindView(R.id.sltpgv)
    RoundMenuView roundMenuView;

    /**
     * Read from the "brandId" intent extra and only passed on to editActivity by the settings
     * button.
     */
    private String brandId;
    /**
     * Key sent with every command. When the intent gives an empty value, onCreate looks it up in
     * PrefsHelper under the trimmed "bn" extra.
     */
    private String kfid;

    /**
     * Fetched once in onCreate and used only by onOtherDevice.
     */
    private ConsumerIrManager irManager;
    /**
     * Rebuilt on each onOtherDevice call, so it holds only the most recent pattern.
     */
    private int[] irPattern;
    private boolean powerOn = true;
    private boolean toggleFlag = false;

    /**
     * Asks the repository for the IR data of code under kfid. Nothing is transmitted here; the
     * answer comes back through this activity's onOtherDevice or onDeviceStatus.
     */
    public void sendCommand(String code){
        RemoteRepository.getInstance().fetchDeviceIrData(code,kfid,this);
    }

    /**
     * KITKAT is API level 19, the level at which ConsumerIrManager became available.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fnktb);
        // Binding must come before initToolBar and initRoundMenu, because both use the bound
        // toolbar views and roundMenuView.
        ButterKnife.bind(this);
        // Without this registration onGetMessage never receives TypedCode events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        //设备红外
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        kfid = getIntent().getStringExtra("kfid");

        // Example: with no "kfid" extra and a "bn" extra of " tv ", the key stored under "tv" in
        // PrefsHelper is used.
        if(TextUtils.isEmpty(kfid)){
            kfid =  PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
        }
        initToolBar();
        initRoundMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This runs on the main thread, so a TypedCode posted from any thread can safely set the
     * title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode event) {
        toolBarTitle.setText(event.getCode());
    }

    /**
     * All ten ids route here. While powerOn is false, only R.id.hgosgj still acts; every other id
     * shows a MessageDialog instead of sending.
     */
    @OnClick({R.id.hwyuvf, R.id.sbdtve, R.id.dwuvv6, R.id.xwypfv, R.id.lonsuk, R.id.rdlog8, R.id.gfsig0,R.id.nfbcg5, R.id.hgosgj,R.id.etzvfz})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xwypfv:
                if (powerOn) {
                    // The picker index is shifted by 16, so index 0 sends "16" and index 3 sends
                    // "19".
                    new GridPickerDialog(this, new GridPickerDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int index) {
                            sendCommand(String.valueOf(index+16));
                        }
                    }).show();
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.lonsuk:
                if (powerOn) {
                    sendCommand("9");
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rdlog8:
                if (powerOn) {
                    sendCommand("6");
                    if (toggleFlag){
                        toggleFlag = false;
                    }else {
                        toggleFlag = true;
                    }
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            // Turning off needs confirmation: "1" is sent and powerOn cleared only when
            // SimpleConfirmDialog runs its callback. Turning on sends the same "1" at once and
            // sets powerOn without a dialog.
            case R.id.hgosgj:
                if (powerOn) {
                    new SimpleConfirmDialog(this, () -> {
                        sendCommand("1");
                        powerOn = false;
                    }).show();
                } else {
                    sendCommand("1");
                    powerOn = true;
                }
                break;
            case R.id.dwuvv6:
                if (powerOn) {
                    sendCommand("10");
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.sbdtve:
                if (powerOn) {
                    sendCommand("7");
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.hwyuvf:
                if (powerOn) {
                    sendCommand("8");
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.gfsig0:
                if (powerOn) {
                    sendCommand("4");
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.nfbcg5:
                if (powerOn) {
                    sendCommand("31");
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.etzvfz:
                if (powerOn) {
                    sendCommand("3");
                } else {
                    new MessageDialog(this, "请先开启遥控器").show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The "title" extra takes precedence whenever it is non-null; otherwise "deviceTitle" is
     * shown.
     */
    public void initToolBar() {
        toolBar.setBackgroundResource(R.color.jzykc);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.VISIBLE);
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        // Passes the title currently shown, which a TypedCode event may have replaced, together
        // with brandId.
        toolBarSetting.setOnClickListener(v -> {
            Intent intent = new Intent(MovieActivity.this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        toolBarOnBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Builds four ring segments and a centre button that share styling and one bitmap per kind.
     * The segments are added in the order of codes 12, 13, 11 and 14, and the centre sends 15.
     * While powerOn is false they show a toast rather than the MessageDialog used in
     * onViewClicked.
     */
    public void initRoundMenu() {
        RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = R.color.dnshae;
        roundMenu.strokeColor = R.color.dnshae;
        Drawable drawable = getResources().getDrawable(R.drawable.qwxng1);
        // The cast requires R.drawable.qwxng1 to resolve to a BitmapDrawable; any other drawable
        // type throws ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        roundMenu.icon = bitmap;
        roundMenu.onClickListener = (v) -> {
            if (powerOn) {
                sendCommand("12");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.dnshae;
        roundMenu1.strokeColor = R.color.dnshae;
        roundMenu1.icon = bitmap;
        roundMenu1.onClickListener = (v) -> {
            if (powerOn) {
                sendCommand("13");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.dnshae;
        roundMenu2.strokeColor = R.color.dnshae;
        roundMenu2.icon = bitmap;
        roundMenu2.onClickListener = (v) -> {
            if (powerOn) {
                sendCommand("11");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.dnshae;
        roundMenu3.strokeColor = R.color.dnshae;
        roundMenu3.icon = bitmap;
        roundMenu3.onClickListener = (v) -> {
            if (powerOn) {
                sendCommand("14");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        roundMenuView.addRoundMenu(roundMenu);
        roundMenuView.addRoundMenu(roundMenu1);
        roundMenuView.addRoundMenu(roundMenu2);
        roundMenuView.addRoundMenu(roundMenu3);

        Drawable coreDrawable = getResources().getDrawable(R.drawable.dbuefu);
        Bitmap coreBitmap = ((BitmapDrawable) coreDrawable).getBitmap();
        roundMenuView.setCoreMenu(0, Color.parseColor("#dee8f3"), 0, 1, 0.43, coreBitmap, (v) -> {
            if (powerOn) {
                sendCommand("15");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice device) {
        // The first value of the comma-separated IR data is dropped; the rest is the pattern
        String[] num = device.getIrdata().split(",");
        List<String> list = Arrays.asList(num);
        ArrayList<String> arrayList = new ArrayList<>(list);
        arrayList.remove(0);
        irPattern = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            // parseInt runs outside the try below, so a non-numeric or space-padded entry throws
            // NumberFormatException out of this method.
            irPattern[i] = Integer.parseInt(arrayList.get(i));
        }
        // 38000 is the carrier frequency in hertz. A failure from transmit is only printed,
        // including the NullPointerException when getSystemService returned no IR manager.
            try {
                irManager.transmit(38000, irPattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onDeviceStatus(int code, String data) {
        // Ignores both code and data and always shows the same toast.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

}
