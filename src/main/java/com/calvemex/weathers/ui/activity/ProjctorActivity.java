/*
 * Drives a remote-control screen whose buttons each request infrared data for a numbered key and
 * send the reply out through the phone's IR emitter. onCreate binds the views, registers with
 * EventBus, resolves kfId from the intent or from PrefsHelper, then builds the toolbar and the
 * round menu. Each key handler checks powerOn and calls sendKey, which asks RemoteRepository for
 * that key's data with this activity as the callback. onOtherDevice turns the returned
 * comma-separated string into an int pattern and transmits it at 38000 Hz. powerOn is the only
 * state the handlers share, and only the power button changes it.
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
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.util.LogUtil;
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

/*******************************
 * 投影仪界面
 ******************************/
public class ProjctorActivity extends AppCompatActivity implements OtherDeviceCallback {
    /**
     * Filled by ProjctorActivity_ViewBinding during ButterKnife.bind in onCreate; this and every
     * other bound view is null before that call.
     */
    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.osxzm4)
    ImageView toolBarSetting;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;

    /**
     * Gets four segments and a core button from initRoundMenu.
     */
    @BindView(R.id.sltpgv)
    RoundMenuView roundView;

    /**
     * Looked up once in onCreate; onOtherDevice is its only user.
     */
    private ConsumerIrManager irManager;//红外发射对象

    /**
     * Starts true, so keys work as soon as the screen opens. Every send path except the power
     * button checks it and shows a prompt instead of sending when it is false.
     */
    private boolean powerOn = true;//电源是否开启

    /**
     * 用于获取红外数据的编码
     */
    private String kfId;

    /**
     * 品牌id
     */
    private String brandId;

    /**
     * The last pattern decoded in onOtherDevice. It is null until the first reply arrives.
     */
    private int[] irCode;

    /**
     * Starts one repository request per call, keyed by the code string and the current kfId. No IR
     * is sent here; output happens only when the answer reaches onOtherDevice. powerOn is not
     * checked here, so each caller guards the call itself.
     */
    public void sendKey(String key) {
        RemoteRepository.getInstance().fetchDeviceIrData(key, kfId, this);
    }

    /**
     * The "title" extra wins whenever it is non-null, even if it is empty; only a missing "title"
     * falls back to "deviceTitle".
     */
    public void initToolBar() {
        toolBar.setBackgroundResource(R.color.salyb);
        //设置返回键,不显示title，自定义设置
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.GONE);
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // initToolBar runs after ButterKnife.bind, so this lambda and the back lambda below
        // replace the debouncing listeners the binding put on the same two views, because a View
        // keeps one OnClickListener. This one sends only the title to editActivity.
        toolBarSetting.setOnClickListener(view -> {
            Intent intent = new Intent(ProjctorActivity.this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            startActivity(intent);
        });
        // finish() closes the screen, and onDestroy then unregisters from EventBus.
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
        setContentView(R.layout.mbbnl);
        // Must come before initToolBar and initRoundMenu, which dereference the bound views.
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy, so onGetMessage receives TypedCode events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        // May be null; it is only forwarded to editActivity from the settings branch of
        // onViewClicked.
        brandId = getIntent().getStringExtra("brandId");
        kfId = getIntent().getStringExtra("kfid");
        // An empty or missing "kfid" falls back to the preference stored under the trimmed "bn"
        // extra. In that case the intent must carry "bn", or trim() on null throws
        // NullPointerException.
        if (TextUtils.isEmpty(kfId)) {
            kfId = PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
        }
        initToolBar();
        initRoundMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, so the TextView can be set directly. Each TypedCode
     * event replaces the title with its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode code) {
        toolBarTitle.setText(code.getCode());
    }

    /**
     * Dispatches on the tapped view's id. Each key branch sends one fixed code while powerOn is
     * true and otherwise shows a MessageDialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.gfsig0, R.id.vlkpge, R.id.hgosgj, R.id.alhtm3, R.id.osxzm4, R.id.lonsuk, R.id.dwuvv6, R.id.sbdtve, R.id.hwyuvf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.hgosgj:
                // While on, the "1" request starts once the dialog is confirmed, and onOtherDevice
                // transmits its reply without checking powerOn; the remote is then marked off.
                // While off, the flag flips first and no confirmation is asked.
                if (powerOn) {
                    SimpleConfirmDialog dialog = new SimpleConfirmDialog(this, () -> {
                        sendKey("1");
                        powerOn = false;
                    });
                    dialog.show();
                } else {
                    powerOn = true;
                    sendKey("1");
                }
                break;
            case R.id.gfsig0:
                if (powerOn) {
                    sendKey("3");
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

            case R.id.alhtm3:
                finish();
                break;

            case R.id.osxzm4:
                Intent intent = new Intent(this, editActivity.class);
                intent.putExtra("title", toolBarTitle.getText());
                LogUtil.logError("kd", "title=" + toolBarTitle.getText());
                // brandId is null when the intent had no "brandId" extra, and the null is stored
                // in the intent as is.
                intent.putExtra("brandId", brandId);
                startActivity(intent);
                break;
            // This branch and the three below also show a short toast after starting the request.
            // The toast appears before any reply has arrived.
            case R.id.lonsuk:
                if (powerOn) {
                    sendKey("11");
                    Toast.makeText(this, " 屏幕+ ", Toast.LENGTH_SHORT).show();

                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.dwuvv6:
                if (powerOn) {
                    sendKey("12");
                    Toast.makeText(this, " 屏幕- ", Toast.LENGTH_SHORT).show();
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.sbdtve:
                if (powerOn) {
                    sendKey("9");
                    Toast.makeText(this, " 音量+ ", Toast.LENGTH_SHORT).show();
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.hwyuvf:
                if (powerOn) {
                    sendKey("10");
                    Toast.makeText(this, " 音量- ", Toast.LENGTH_SHORT).show();
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
        }


    }

    //    初始化圆形菜单
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initRoundMenu() {

        // Builds four segments that share one bitmap and colour pair. In add order they send "5",
        // "6", "4" and "7" while powerOn is true, and show a toast otherwise.
        RoundMenuView.RoundMenu horise01 = new RoundMenuView.RoundMenu();
        horise01.selectSolidColor = R.color.dnshae;
        horise01.strokeColor = R.color.dnshae;
        // The cast needs this drawable to be a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        Bitmap bitmap1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.qwxng1)).getBitmap();
        horise01.icon = bitmap1;
        horise01.onClickListener = (view -> {
            if (powerOn)
                sendKey("5");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
        RoundMenuView.RoundMenu horise02 = new RoundMenuView.RoundMenu();
        horise02.selectSolidColor = R.color.dnshae;
        horise02.strokeColor = R.color.dnshae;
        horise02.icon = bitmap1;
        horise02.onClickListener = (view -> {
            if (powerOn)
                sendKey("6");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
        RoundMenuView.RoundMenu horise03 = new RoundMenuView.RoundMenu();
        horise03.selectSolidColor = R.color.dnshae;
        horise03.strokeColor = R.color.dnshae;
        horise03.icon = bitmap1;
        horise03.onClickListener = (view -> {
            if (powerOn)
                sendKey("4");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
        RoundMenuView.RoundMenu horise04 = new RoundMenuView.RoundMenu();
        horise04.selectSolidColor = R.color.dnshae;
        horise04.strokeColor = R.color.dnshae;
        horise04.icon = bitmap1;
        horise04.onClickListener = (view -> {
            if (powerOn)
                sendKey("7");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
        roundView.addRoundMenu(horise01);
        roundView.addRoundMenu(horise02);
        roundView.addRoundMenu(horise03);
        roundView.addRoundMenu(horise04);
        // Same cast rule as bitmap1. The core button sends "8" under the same powerOn check as the
        // segments.
        Bitmap bitmap2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dbuefu)).getBitmap();
        roundView.setCoreMenu(0, Color.parseColor("#dee8f3"), 0, 1, 0.43, bitmap2, (view1 -> {
            if (powerOn)
                sendKey("8");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        }));
    }

    /**
     * Runs once per answer to a sendKey request and transmits it at once, whatever powerOn says.
     * The decoded pattern stays in irCode until the next answer replaces it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice dev) {
        String irdata = dev.getIrdata();
        // Every field except the first becomes one pattern entry: "x,900,450,560" gives {900, 450,
        // 560}. The ArrayList copy is needed because the fixed-size Arrays.asList list throws on
        // remove.
        List<String> strings = Arrays.asList(irdata.split(","));
        List<String> command = new ArrayList<>(strings);
        // An empty irdata splits into one empty field, so this removal leaves an empty pattern. A
        // field that is not a plain integer, spaces included, makes parseInt throw
        // NumberFormatException outside the try below.
        command.remove(0);
        irCode = new int[command.size()];
        for (int i = 0; i < command.size(); i++) {
            irCode[i] = Integer.parseInt(command.get(i));
        }
        try {
            // 38000 is the carrier frequency in hertz, and the pattern entries alternate on and
            // off durations in microseconds. Any exception inside the try, including a
            // NullPointerException when irManager is null, is only printed.
            irManager.transmit(38000, irCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status reports are ignored on this screen, while STBActivity shows a toast for them.
     */
    @Override
    public void onDeviceStatus(int code, String message) {

    }
}
