/*
 * Runs an infrared remote-control screen. Each button click maps to a command key, and sendCommand
 * asks RemoteRepository for the IR data of that key and the device's kfId. The reply arrives in
 * onOtherDevice, which parses the comma-separated pulse list and transmits it through
 * ConsumerIrManager. controlEnabled stands for the remote being on: the power button toggles it,
 * asking for confirmation before turning off, and every other key sends only while it is true. A
 * TypedCode event of type 1 replaces the toolbar title, and any onDeviceStatus call shows a
 * network-error toast.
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

public class AirPurgeActivity extends AppCompatActivity implements OtherDeviceCallback {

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
  private String kfId;
  private int[] irData;
  /**
   * Starts true, so all keys work until a power-off has been confirmed.
   */
  private boolean controlEnabled = true;
  private String brandId;

  @Override
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.haobu);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

    brandId = getIntent().getStringExtra("brandId");
    kfId = getIntent().getStringExtra("kfid");
    // Without a "kfid" extra the intent must carry "bn", since that value is trimmed before the
    // preference lookup.
    if (TextUtils.isEmpty(kfId))
      kfId = PrefsHelper.getInstance().getString(getIntent().getStringExtra("bn").trim());
    setupToolBar();

    ADHelper.getInstance().showBannerAD(this, frameAd);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(TypedCode typedCode) {
    int type = typedCode.getType();
    String code = typedCode.getCode();
    // Other event types are ignored by this screen.
    if (type == 1) {
      toolBarTitle.setText(code);
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    ADHelper.getInstance().showBannerAD(this, frameAd);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the register call in onCreate, so events are received for the activity's whole
    // lifetime.
    EventBus.getDefault().unregister(this);
  }

  @OnClick({
      R.id.wixxgb, R.id.vlkpge, R.id.hgosgj, R.id.vdnxgn, R.id.qicygr, R.id.lonsuk, R.id.dwuvv6
  })
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  public void onViewClicked(View view) {
    // dwuvv6 and lonsuk both send key "3"; keys "2", "4", "5" and "6" come from qicygr, vlkpge,
    // vdnxgn and wixxgb.
    switch (view.getId()) {
      case R.id.dwuvv6:
        if (controlEnabled)
          sendCommand("3");
        else
          new MessageDialog(this, "请先开启遥控器").show();
        break;
      case R.id.hgosgj:
        // 开启状态下先确认再关闭
        if (controlEnabled)
          new SimpleConfirmDialog(this, () -> {
            // Runs only on confirmation. Key "1" is sent both to switch off and to switch on; only
            // the flag tells the two apart.
            sendCommand("1");
            controlEnabled = false;
          }).show();
        else {
          // When off, key "1" goes out at once with no dialog and the flag is set back to true.
          sendCommand("1");
          controlEnabled = true;
        }
        break;
      case R.id.lonsuk:
        if (controlEnabled)
          sendCommand("3");
        else
          new MessageDialog(this, "请先开启遥控器").show();
        break;
      case R.id.qicygr:
        if (controlEnabled)
          sendCommand("2");
        else
          new MessageDialog(this, "请先开启遥控器").show();
        break;
      case R.id.vlkpge:
        if (controlEnabled)
          sendCommand("4");
        else
          new MessageDialog(this, "请先开启遥控器").show();
        break;
      case R.id.vdnxgn:
        if (controlEnabled)
          sendCommand("5");
        else
          new MessageDialog(this, "请先开启遥控器").show();
        break;
      case R.id.wixxgb:
        if (controlEnabled)
          sendCommand("6");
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

    if (getIntent().getStringExtra("title") == null)
      toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
    else
      toolBarTitle.setText(getIntent().getStringExtra("title"));

    // The settings icon opens editActivity with the title currently shown and the brandId extra.
    toolBarSetting.setOnClickListener(view -> {
      Intent intent = new Intent(AirPurgeActivity.this, editActivity.class);
      intent.putExtra("title", toolBarTitle.getText());
      intent.putExtra("brandId", brandId);
      startActivity(intent);
    });

    toolBarOnBack.setOnClickListener(view -> finish());
  }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  public void onOtherDevice(OtherDevice otherDevice) {
    String irdata = otherDevice.getIrdata();
    List<String> asList = Arrays.asList(irdata.split(","));
    // Copied because the list from Arrays.asList is fixed-size and remove on it would throw
    // UnsupportedOperationException.
    List<String> copyList = new ArrayList<>(asList);
    // 第一个值不是红外脉冲数据
    copyList.remove(0);
    // Example: "1,9000,4500,560" drops the first value and yields {9000, 4500, 560}. A non-numeric
    // entry throws NumberFormatException here, outside the try.
    irData = new int[copyList.size()];
    for (int i = 0; i < copyList.size(); i++) {
      irData[i] = Integer.parseInt(copyList.get(i));
    }

    // Transmitted whatever the flag: the power-off reply arrives after the flag is cleared.
      try {
        // transmit takes a 38000 Hz carrier and alternating on/off durations in microseconds; a
        // failure is only printed, so the user sees nothing.
        irManager.transmit(38000, irData);
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  @Override
  public void onDeviceStatus(int code, String msg) {
    // The code and message are not examined; every status report is shown as a network problem.
    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
  }

  public void sendCommand(String command) {
    // This activity is passed as the callback, so the reply comes back through onOtherDevice or
    // onDeviceStatus.
    RemoteRepository.getInstance().fetchDeviceIrData(command, kfId, this);
  }
}
