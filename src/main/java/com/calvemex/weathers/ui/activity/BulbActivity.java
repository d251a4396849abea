/*
 * Follows the same flow as AirPurgeActivity. A click maps to a command key, RemoteRepository
 * fetches IR data for that key and kfId, and onOtherDevice parses the reply and transmits it at
 * 38000 Hz. The power button sends key "3" to switch off, after confirmation, and key "2" to
 * switch on. These are the same keys the zjknfx and vbewfw buttons send. Every TypedCode event
 * replaces the toolbar title, whatever its type.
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
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.dialog.MessageDialog;
import com.calvemex.weathers.dialog.SimpleConfirmDialog;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.entity.OtherDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zsyk.con.R;

/**
 * Bulb remote screen. Each button sends a command key whose IR data is fetched and transmitted;
 * the keys are gated by controlEnabled.
 */
public class BulbActivity extends AppCompatActivity implements OtherDeviceCallback {

  @BindView(R.id.alhtm3)
  ImageView toolBarOnBack;
  @BindView(R.id.osxzm4)
  ImageView toolBarSetting;
  @BindView(R.id.gvdbm5)
  TextView toolBarTitle;
  @BindView(R.id.yhthm1)
  Toolbar toolBar;
  @BindView(R.id.ubckcl)
  FrameLayout frameAd;
  private ConsumerIrManager irManager;
  /**
   * Device key for every command; from the "kfid" extra, else the preference named by the trimmed
   * "bn" extra, which must then be present.
   */
  private String kfId;
  private int[] irData;
  private String brandId;
  /**
   * True until a power-off is confirmed; every key except power is blocked while false.
   */
  private boolean controlEnabled = true;

  @Override
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.jyqve);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

    brandId = getIntent().getStringExtra("brandId");
    kfId = getIntent().getStringExtra("kfid");
    if (TextUtils.isEmpty(kfId)) {
      kfId = PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
    }
    setupToolBar();


    ADHelper.getInstance().showBannerAD(this, frameAd);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(TypedCode typedCode) {
    // Unlike AirPurgeActivity, the event type is not checked, so any TypedCode renames the title.
    String code = typedCode.getCode();
    toolBarTitle.setText(code);
  }


  @Override
  protected void onRestart() {
    super.onRestart();
    ADHelper.getInstance().showBannerAD(this, frameAd);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters the subscriber added in onCreate.
    EventBus.getDefault().unregister(this);
  }

  @OnClick({
      R.id.qoyjfu, R.id.vbewfw, R.id.zjknfx, R.id.eukqfy, R.id.hgosgj
  })
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  public void onViewClicked(View view) {
    // Key map: qoyjfu "1", vbewfw "2", zjknfx "3", eukqfy "4"; hgosgj is the power toggle.
    switch (view.getId()) {
      case R.id.vbewfw:
        if (controlEnabled)
          sendCommand("2");
        else {
          new MessageDialog(this, "请先开启遥控器").show();
        }
        break;

      case R.id.hgosgj:
        // 开启状态下先确认再关闭
        if (controlEnabled)
          new SimpleConfirmDialog(this, () -> {
            // Runs only when the dialog is confirmed; key "3" switches off and the flag then
            // blocks the other keys.
            sendCommand("3");
            controlEnabled = false;
          }).show();
        else {
          // Switching back on sends key "2" without a dialog.
          sendCommand("2");
          controlEnabled = true;
        }
        break;
      case R.id.zjknfx:
        if (controlEnabled)
          sendCommand("3");
        else {
          new MessageDialog(this, "请先开启遥控器").show();
        }
        break;
      case R.id.qoyjfu:
        if (controlEnabled)
          sendCommand("1");
        else {
          new MessageDialog(this, "请先开启遥控器").show();
        }
        break;
      case R.id.eukqfy:
        if (controlEnabled)
          sendCommand("4");
        else
          new MessageDialog(this, "请先开启遥控器").show();
        break;
    }
  }

  public void setupToolBar() {
    toolBar.setBackgroundResource(R.color.jzykc);
    toolBarOnBack.setVisibility(View.VISIBLE);
    toolBarOnBack.setImageResource(R.drawable.ygoqfc);
    toolBarSetting.setImageResource(R.drawable.qunbfs);
    toolBarSetting.setVisibility(View.VISIBLE);

    // A "title" extra takes precedence over "deviceTitle".
    if (getIntent().getStringExtra("title") == null)
      toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
    else
      toolBarTitle.setText(getIntent().getStringExtra("title"));

    // Opens editActivity with the title currently shown and the brandId extra.
    toolBarSetting.setOnClickListener(view -> {
      Intent intent = new Intent(BulbActivity.this, editActivity.class);
      intent.putExtra("title", toolBarTitle.getText());
      intent.putExtra("brandId", brandId);
      startActivity(intent);
    });

    toolBarOnBack.setOnClickListener(view -> finish());
  }

  public void sendCommand(String command) {
    // This activity is the callback, so the reply reaches onOtherDevice or onDeviceStatus.
    RemoteRepository.getInstance().fetchDeviceIrData(command, kfId, this);
  }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  public void onOtherDevice(OtherDevice otherDevice) {
    String irdata = otherDevice.getIrdata();
    List<String> asList = Arrays.asList(irdata.split(","));
    // Copied because Arrays.asList returns a fixed-size list whose remove throws
    // UnsupportedOperationException.
    List<String> copyList = new ArrayList<>(asList);
    // 第一个值不是红外脉冲数据
    copyList.remove(0);
    // Example: "1,9000,4500" drops the first value and gives {9000, 4500}; a non-numeric entry
    // throws NumberFormatException outside the try.
    irData = new int[copyList.size()];
    for (int i = 0; i < copyList.size(); i++) {
      irData[i] = Integer.parseInt(copyList.get(i));
    }

    // Transmitted whatever the flag: the power-off reply arrives after the flag is cleared.
      try {
        // The carrier is 38000 Hz and the array alternates on and off durations in microseconds;
        // any failure is only printed.
        irManager.transmit(38000, irData);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  @Override
  public void onDeviceStatus(int code, String msg) {
    // Code and message are ignored; every status report shows the network toast.
    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
  }
}
