/*
 * Drives a remote-control screen whose modes include cooling, dehumidifying, ventilating, heating
 * and auto, and sends the chosen state as infrared. Buttons change power, mode, fan direction, fan
 * speed and temperature. Each of these is kept as a screen value and as a code for the request.
 * Each accepted change calls sendCommand, which asks RemoteRepository for IR data matching the
 * whole state string and the remote id. The reply arrives in onRemoteData, which parses the
 * comma-separated pulse list and transmits it through ConsumerIrManager. While the screen exists,
 * EventBus delivers TypedCode messages that rename the toolbar title.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.calvemex.weathers.util.AppConfig;
import com.calvemex.weathers.util.LogUtil;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.callback.RemoteDataCallback;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.entity.RemoteData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zsyk.con.R;

public class AirActivity extends AppCompatActivity implements RemoteDataCallback {

    @BindView(R.id.yhthm1)
    Toolbar toolBar;
    @BindView(R.id.alhtm3)
    ImageView toolBarOnBack;
    @BindView(R.id.osxzm4)
    ImageView toolBarSetting;
    @BindView(R.id.gvdbm5)
    TextView toolBarTitle;
    @BindView(R.id.djnvuz)
    TextView tvModel;
    @BindView(R.id.zcfodc)
    ImageView ivModleStatus;
    @BindView(R.id.eztdv9)
    TextView tvSheshidu;
    @BindView(R.id.qwttuv)
    TextView tvDu;
    @BindView(R.id.fzxyvt)
    View windTwo;
    @BindView(R.id.ttudvs)
    View windThree;
    @BindView(R.id.qmpxvr)
    View windOne;
    @BindView(R.id.isewvh)
    TextView tvWindrank;
    @BindView(R.id.jjbtdp)
    ImageView ivWindStatus;
    @BindView(R.id.insjvg)
    TextView tvWindStatus;
    @BindView(R.id.vlkpge)
    Button rlModel;
    @BindView(R.id.hgosgj)
    RelativeLayout rlPower;
    @BindView(R.id.ubckcl)
    FrameLayout frameAd;
    /**
     * Screen-side power flag. It is true at start, so the screen opens in the on state.
     */
    private boolean powerOn = true;
    /**
     * The shown temperature, kept between 16 and 30 by the plus and minus buttons.
     */
    private int temperature = 24;
    /**
     * The current mode, from 0 to 4. It starts at 3, advances by one per mode press and wraps from
     * 4 to 0.
     */
    private int modeIndex = 3;
    /**
     * The current fan direction, from 0 to 4, cycled the same way as modeIndex.
     */
    private int windDirIndex = 2;
    private String brandId;
    /**
     * Remote id sent with every state request; it comes from the "kfid" extra or from the prefs
     * fallback in onCreate.
     */
    private String remoteId;
    /**
     * Power part of the state string: 0 when turning on, 1 when turning off.
     */
    private int statusCode = 0;
    /**
     * Mode part of the state string. It moves in step with modeIndex, so both are equal after
     * every press. Example: it starts at 3, one press gives 4, the next resets it to 0.
     */
    private int modeCode = 3;
    /**
     * Temperature part of the state string, kept equal to temperature minus 16: 24 gives 8, 16
     * gives 0 and 30 gives 14.
     */
    private int tempCode = 8;
    /**
     * Fan speed from 0 to 3, used both by setWindSpeed and as the speed part of the state string.
     */
    private int windSpeedIndex = 2;
    /**
     * Direction part of the state string, equal to windDirIndex after each press.
     */
    private int windDirCode = 2;
    private ConsumerIrManager irManager;
    @BindView(R.id.wpihv_)
    TextView tv_sheshidu_default;
    /**
     * Pulse pattern built from the last reply and passed to ConsumerIrManager.transmit.
     */
    private int[] pulseData;

    /**
     * 初始化标题栏
     */
    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.zalir);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
        toolBarSetting.setImageResource(R.drawable.qunbfs);
        toolBarSetting.setVisibility(View.VISIBLE);
        // The "title" extra wins; "deviceTitle" is used only when "title" is absent.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        toolBarSetting.setOnClickListener((view) -> {
            Intent intent = new Intent(AirActivity.this, editActivity.class);
            // The settings screen receives the title as currently shown, which onGetMessage may
            // have changed.
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        toolBarOnBack.setOnClickListener((view) -> finish());

    }


    /**
     * Each call sends all five state fields together, not just the one that changed.
     */
    public void sendCommand() {
        if (Integer.parseInt(AppConfig.keyListRtype) == 2) {
            // Sends "status-mode-temp-windSpeed-windDir-suffix". The start state gives
            // "0-3-8-2-2-0". The suffix is "X" only when AppConfig.keyListRtype parses to 2, and
            // parseInt throws if keyListRtype is not numeric.
            RemoteRepository.getInstance().fetchAirState(statusCode + "-" + modeCode + "-" + tempCode + "-" + windSpeedIndex + "-" + windDirCode + "-" + "X", remoteId, this);
        } else {
            RemoteRepository.getInstance().fetchAirState(statusCode + "-" + modeCode + "-" + tempCode + "-" + windSpeedIndex + "-" + windDirCode + "-" + "0", remoteId, this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xwbut);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onGetMessage only receives messages
        // while the activity exists.
        EventBus.getDefault().register(this);
        irManager = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        remoteId = getIntent().getStringExtra("kfid");
        // The "kfid" extra wins. If it is empty, the id stored in PrefsHelper under the trimmed
        // "bn" extra is used, so "bn" must then be present or trim throws.
        if (TextUtils.isEmpty(remoteId)) {
            remoteId = PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
        }
        initToolbar();
        // The custom font is loaded from the app assets and applied to both temperature labels.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "Text.TTF");
        tvSheshidu.setTypeface(fontFace);
        tv_sheshidu_default.setTypeface(fontFace);
        ADHelper.getInstance().showBannerAD(AirActivity.this, frameAd);
        // powerOn is true on a new instance, so this branch always shows the temperature here.
        if (powerOn) {
            tvSheshidu.setVisibility(View.VISIBLE);
        } else {
            tvSheshidu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so the title view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode message) {
        toolBarTitle.setText(message.getCode());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the banner again when the screen returns after being stopped.
        ADHelper.getInstance().showBannerAD(AirActivity.this, frameAd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.vlkpge, R.id.hgosgj, R.id.ofotgt, R.id.sgqvgu, R.id.lonsuk, R.id.dwuvv6})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vlkpge:
                // Each case advances modeIndex and modeCode together, updates the label and icon,
                // then sends; case 4 wraps both to 0.
                if (powerOn) {
                    switch (modeIndex) {
                        case 0:
                            modeIndex = 1;
                            tvModel.setText("模式：制冷");
                            ivModleStatus.setImageResource(R.drawable.yazegw);
                            modeCode++;
                            sendCommand();
                            break;
                        case 1:
                            modeIndex = 2;
                            modeCode++;
                            tvModel.setText("模式：除湿");
                            ivModleStatus.setImageResource(R.drawable.tnwtgv);
                            sendCommand();
                            break;
                        case 2:
                            modeIndex = 3;
                            modeCode++;
                            tvModel.setText("模式：通风");
                            ivModleStatus.setImageResource(R.drawable.hxtdgy);
                            sendCommand();
                            break;
                        case 3:
                            modeIndex = 4;
                            modeCode++;
                            tvModel.setText("模式：制热");
                            ivModleStatus.setImageResource(R.drawable.mpixgx);
                            sendCommand();
                            break;
                        case 4:
                            modeIndex = 0;
                            modeCode = 0;
                            tvModel.setText("模式：自动");
                            ivModleStatus.setImageResource(R.drawable.rcdggz);
                            sendCommand();
                            break;
                    }
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.hgosgj://电源
                if (powerOn) {
                    // Turning off waits for confirmation: the lambda sets statusCode to 1, sends,
                    // then marks the remote off and hides the temperature. Turning on needs no
                    // dialog.
                    SimpleConfirmDialog dialog = new SimpleConfirmDialog(this, () -> {
                        statusCode = 1;
                        sendCommand();
                        powerOn = false;
                        tvSheshidu.setVisibility(View.INVISIBLE);
                        tvDu.setVisibility(View.INVISIBLE);
                    });
                    dialog.show();
                } else {
                    tvSheshidu.setVisibility(View.VISIBLE);
                    tvDu.setVisibility(View.VISIBLE);
                    statusCode = 0;
                    sendCommand();
                    powerOn = true;
                }
                break;
            case R.id.ofotgt:////风向
                if (powerOn) {
                    // Uses the same cycle as mode: windDirIndex and windDirCode advance together
                    // and both reset to 0 after 4.
                    switch (windDirIndex) {
                        case 0:
                            windDirCode++;
                            windDirIndex = 1;
                            tvWindStatus.setText("风向 中");
                            ivWindStatus.setImageResource(R.drawable.wholiv);
                            sendCommand();
                            break;
                        case 1:
                            windDirCode++;
                            windDirIndex = 2;
                            tvWindStatus.setText("风向 上");
                            ivWindStatus.setImageResource(R.drawable.sxooiw);
                            sendCommand();
                            break;
                        case 2:
                            windDirCode++;
                            windDirIndex = 3;
                            tvWindStatus.setText("风向 下");
                            ivWindStatus.setImageResource(R.drawable.qabhiu);
                            sendCommand();
                            break;
                        case 3:
                            windDirCode++;
                            windDirIndex = 4;
                            tvWindStatus.setText("风向 上");
                            ivWindStatus.setImageResource(R.drawable.sxooiw);
                            sendCommand();
                            break;
                        case 4:
                            windDirCode = 0;
                            windDirIndex = 0;
                            tvWindStatus.setText("风向 下");
                            ivWindStatus.setImageResource(R.drawable.qabhiu);
                            sendCommand();
                            break;

                    }
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.sgqvgu:////风力
                // Cycles 2, 3, 0, 1, 2. Unlike the mode, direction and temperature buttons, this
                // does not check powerOn.
                if (windSpeedIndex == 3) {
                    windSpeedIndex = 0;
                } else {
                    windSpeedIndex = windSpeedIndex + 1;
                }
                setWindSpeed(windSpeedIndex);
                sendCommand();
                break;
            case R.id.lonsuk:////增
                if (powerOn) {
                    // At 30 the toast is shown and break leaves the switch, so nothing is sent.
                    // Otherwise temperature and tempCode rise together, for example from 24 and 8
                    // to 25 and 9.
                    if (temperature != 30) {
                        temperature = temperature + 1;
                        tempCode++;
                    } else {
                        Toast.makeText(this, "已经是最高温度了", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    sendCommand();
                    // The label is updated after the request starts; the IR reply arrives later in
                    // onRemoteData.
                    tvSheshidu.setText(temperature + "");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
            case R.id.dwuvv6:////减
                if (powerOn) {
                    // At 16 nothing is sent. Otherwise both values drop by one, which keeps
                    // tempCode equal to temperature minus 16.
                    if (temperature != 16) {
                        temperature = temperature - 1;
                        tempCode--;
                    } else {
                        Toast.makeText(this, "已经是最低温度了", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    sendCommand();
                    tvSheshidu.setText(temperature + "");
                } else {
                    MessageDialog messageDialog = new MessageDialog(this, "请先开启遥控器");
                    messageDialog.show();
                }
                break;
        }
    }

    /**
     * 设置风力
     *
     * @param speed
     */
    public void setWindSpeed(int speed) {
        // Shows zero to three wind bars, one per speed step; 0 is auto with no bars, and values
        // outside 0 to 3 change nothing.
        switch (speed) {
            case 0:
                windOne.setVisibility(View.INVISIBLE);
                windTwo.setVisibility(View.INVISIBLE);
                windThree.setVisibility(View.INVISIBLE);
                tvWindrank.setText("风力：自动");
                break;
            case 1:
                windOne.setVisibility(View.VISIBLE);
                windTwo.setVisibility(View.INVISIBLE);
                windThree.setVisibility(View.INVISIBLE);
                tvWindrank.setText("风力：低");
                break;
            case 2:
                windOne.setVisibility(View.VISIBLE);
                windTwo.setVisibility(View.VISIBLE);
                windThree.setVisibility(View.INVISIBLE);
                tvWindrank.setText("风力：中");
                break;
            case 3:
                windOne.setVisibility(View.VISIBLE);
                windTwo.setVisibility(View.VISIBLE);
                windThree.setVisibility(View.VISIBLE);
                tvWindrank.setText("风力：高");
                break;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onRemoteData(RemoteData data) {
        LogUtil.logError("kd", "remoteData=" + data.toString());
        // Example: "p,9000,4500,560" splits into four parts; the first part is removed, leaving
        // pulses 9000, 4500 and 560. Any non-numeric part makes parseInt throw, before the try
        // block is reached.
        String dataStr = data.getIrdata();
        String[] dataList = dataStr.split(",");
        List<String> stringList = new ArrayList(Arrays.asList(dataList));
        stringList.remove(0);
        pulseData = new int[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            pulseData[i] = Integer.parseInt(stringList.get(i));
        }
        try {
            // The carrier frequency is 38000 Hz, and the array alternates on and off durations in
            // microseconds, as ConsumerIrManager expects. Failures here are caught and only
            // printed.
            irManager.transmit(38000, pulseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures of fetchAirState are ignored, and nothing is shown to the user.
     */
    @Override
    public void onRemoteStatus(int result, String error) {

    }
}
