/*
 * Drives a set-top-box remote screen with single keys, a numeric picker and a round menu of four
 * segments and a core button. Each key handler checks powerOn, then sendKey asks RemoteRepository
 * for the key's IR data with this activity as the callback. onOtherDevice decodes the answer into
 * an int pattern and transmits it at 38000 Hz, and onDeviceStatus shows a network toast. onCreate
 * must bind the views before initToolBar and initRoundMenu use them. EventBus registration lasts
 * from onCreate to onDestroy. Only the power button changes powerOn, and only key "13" flips
 * toggleState.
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
import com.calvemex.weathers.dialog.GridPickerDialog;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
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

/*****************************
 * 机顶盒界面
 *****************************/
public class STBActivity extends AppCompatActivity implements OtherDeviceCallback {
    /**
     * 按键“13”的切换状态
     */
    private boolean toggleState = false;
    /**
     * 电源是否开启
     */
    private boolean powerOn = true;

    /**
     * Filled during ButterKnife.bind in onCreate; this and the other bound views are null before
     * that call.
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
    RoundMenuView roundMenuView;
    /**
     * Holds the last pattern decoded in onOtherDevice; it is null until the first answer arrives.
     */
    private int[] irCode;
    /**
     * Looked up once in onCreate; onOtherDevice is its only user.
     */
    private ConsumerIrManager irManager;//红外发射对象

    /**
     * 用于获取红外数据的编码
     */
    private String kfId;

    /**
     * 品牌id
     */
    private String brandId;

    /**
     * Starts one repository request per call, keyed by the code string and the current kfId, and
     * answered through onOtherDevice or onDeviceStatus. powerOn is not checked here, so each
     * caller guards the call.
     */
    public void sendKey(String key) {
        RemoteRepository.getInstance().fetchDeviceIrData(key, kfId, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpidc);
        // Must run before initToolBar and initRoundMenu, which dereference the bound views.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so onGetMessage fires only while the activity
        // exists.
        EventBus.getDefault().register(this);
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        // May be null; it is only forwarded to editActivity by the settings lambda in initToolBar.
        brandId = getIntent().getStringExtra("brandId");
        kfId = getIntent().getStringExtra("kfid");
        // An empty or missing "kfid" falls back to the preference keyed by the trimmed "bn" extra.
        // "bn" must then be present, or trim() on null throws NullPointerException.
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
     * EventBus calls this on the main thread; each TypedCode event replaces the toolbar title with
     * its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode code) {
        toolBarTitle.setText(code.getCode());
    }

    /**
     * Dispatches on the tapped view's id. Each key branch sends a fixed code only while powerOn is
     * true and otherwise shows a MessageDialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.xwypfv, R.id.gfsig0, R.id.ozqbg7, R.id.rdlog8, R.id.vlkpge, R.id.btcigh, R.id.hgosgj, R.id.lonsuk, R.id.dwuvv6, R.id.sbdtve, R.id.hwyuvf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.xwypfv:
                if (powerOn) {
                    GridPickerDialog numDialog = new GridPickerDialog(this, new GridPickerDialog.OnItemClickListener() {
                        @Override
                        public void onClick(int code) {
                            // The picked item's code is offset by 15 before sending: code 0 sends
                            // "15", and code 4 sends "19".
                            sendKey(String.valueOf(code + 15));
                        }
                    });
                    numDialog.show();
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.gfsig0:
                if (powerOn) {
                    sendKey("12");
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;

            case R.id.ozqbg7:

                if (powerOn) {
                    sendKey("14");
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.rdlog8:
                if (powerOn) {
                    sendKey("13");
                    // Flipped when the request starts, not when its answer is transmitted. A tap
                    // while powered off leaves it unchanged.
                    if (toggleState) {
                        toggleState = false;
                    } else {
                        toggleState = true;
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.vlkpge:
                if (powerOn) {
                    sendKey("6");
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.btcigh:
                if (powerOn) {
                    sendKey("26");
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.hgosgj:
                // While on, nothing is sent until the dialog is confirmed. onOtherDevice
                // transmits every reply, so the "1" reply is sent in both directions.
                if (powerOn) {
                    SimpleConfirmDialog dialog = new SimpleConfirmDialog(this, () -> {
                        sendKey("1");
                        powerOn = false;
                    });
                    dialog.show();
                } else {
                    // The order against the flag has no effect on the transmission, since
                    // onOtherDevice ignores powerOn.
                    sendKey("1");
                    powerOn = true;
                }
                break;
            case R.id.lonsuk:
                if (powerOn) {
                    sendKey("4");
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.dwuvv6:
                if (powerOn) {
                    sendKey("5");
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.sbdtve:
                if (powerOn) {
                    sendKey("2");
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.hwyuvf:
                if (powerOn) {
                    sendKey("3");
                } else {
                    MessageDialog dialog = new MessageDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
        }
    }


    /**
     * The "title" extra wins whenever it is non-null, even if it is empty; only a missing "title"
     * falls back to "deviceTitle".
     */
    public void initToolBar() {
        toolBar.setBackgroundResource(R.color.jzykc);
        //设置返回键,不显示title，自定义设置
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        // Visible on this screen, so the settings lambda below can be tapped.
        toolBarSetting.setVisibility(View.VISIBLE);
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // Opens editActivity with the shown title and brandId, which is null when the intent had
        // no "brandId" extra.
        toolBarSetting.setOnClickListener((view) -> {
            Intent intent = new Intent(this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        // finish() closes the screen, and onDestroy then unregisters from EventBus.
        toolBarOnBack.setOnClickListener((view) -> {
            finish();
        });
    }

    //    初始化圆形菜单
    public void initRoundMenu() {
        // Builds four segments that share one bitmap and colour pair. In add order they send "8",
        // "9", "7" and "10" while powerOn is true, and show a toast otherwise.
        RoundMenuView.RoundMenu horise01 = new RoundMenuView.RoundMenu();
        horise01.selectSolidColor = R.color.dnshae;
        horise01.strokeColor = R.color.dnshae;
        // The cast needs this drawable to be a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        Bitmap bitmap1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.qwxng1)).getBitmap();
        horise01.icon = bitmap1;
        horise01.onClickListener = (view -> {
            if (powerOn)
                sendKey("8");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
        RoundMenuView.RoundMenu horise02 = new RoundMenuView.RoundMenu();
        horise02.selectSolidColor = R.color.dnshae;
        horise02.strokeColor = R.color.dnshae;
        horise02.icon = bitmap1;
        horise02.onClickListener = (view -> {
            if (powerOn)
                sendKey("9");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
        RoundMenuView.RoundMenu horise03 = new RoundMenuView.RoundMenu();
        horise03.selectSolidColor = R.color.dnshae;
        horise03.strokeColor = R.color.dnshae;
        horise03.icon = bitmap1;
        horise03.onClickListener = (view -> {
            if (powerOn)
                sendKey("7");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
        RoundMenuView.RoundMenu horise04 = new RoundMenuView.RoundMenu();
        horise04.selectSolidColor = R.color.dnshae;
        horise04.strokeColor = R.color.dnshae;
        horise04.icon = bitmap1;
        horise04.onClickListener = (view -> {
            if (powerOn)
                sendKey("10");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        });
        roundMenuView.addRoundMenu(horise01);
        roundMenuView.addRoundMenu(horise02);
        roundMenuView.addRoundMenu(horise03);
        roundMenuView.addRoundMenu(horise04);
        // Same cast rule as bitmap1. The core button sends "11" under the same powerOn check as
        // the segments.
        Bitmap bitmap2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dbuefu)).getBitmap();
        roundMenuView.setCoreMenu(0, Color.parseColor("#dee8f3"), 0, 1, 0.43, bitmap2, (view1 -> {
            if (powerOn)
                sendKey("11");
            else
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        }));

    }

    /**
     * Called once per answer; the decoded pattern replaces whatever irCode held before.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice dev) {
        String irdata = dev.getIrdata();
        // Every field except the first becomes one pattern entry: "x,900,450" gives {900, 450}.
        // The ArrayList copy is needed because the fixed-size Arrays.asList list throws on remove.
        List<String> strings = Arrays.asList(irdata.split(","));
        List<String> command = new ArrayList<>(strings);
        // An empty irdata leaves an empty pattern after this removal. A field that is not a plain
        // integer, spaces included, makes parseInt throw NumberFormatException before the try is
        // reached.
        command.remove(0);
        irCode = new int[command.size()];
        for (int i = 0; i < command.size(); i++) {
            irCode[i] = Integer.parseInt(command.get(i));
        }
        // Transmitted whatever powerOn says: the power-off reply arrives after the flag is
        // cleared. Failures are only printed.
            try {
                // 38000 is the carrier frequency in hertz, and the pattern entries alternate on
                // and off durations in microseconds.
                irManager.transmit(38000, irCode);

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Every status report, whatever its code and message, produces the same network toast.
     */
    @Override
    public void onDeviceStatus(int code, String message) {
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
