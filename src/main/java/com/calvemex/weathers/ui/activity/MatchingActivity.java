/*
 * Walks the user through a brand's remote models one at a time until the target device responds.
 * The brand id and device type come from the launching Intent. fetchBrandModels asks
 * RemoteRepository for the model list, and onXinghaoList picks the model at modelIndex and stores
 * remoteId and remoteBnCode. The test button requests that model's IR codes, and the code-reply
 * callbacks transmit them through ConsumerIrManager and reveal the yes/no panel. No and next
 * advance modelIndex and refetch, and previous steps back; yes, after a video ad, opens the
 * matching remote screen and saves a Remote to RemoteDb.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.callback.OtherDeviceCallback;
import com.calvemex.weathers.callback.RemoteDataCallback;
import com.calvemex.weathers.callback.RemoteXinghaoCallback;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.entity.RemoteData;
import com.calvemex.weathers.entity.RemoteXinghao;
import com.calvemex.weathers.ir.RemoteRepository;
import com.by.zhangying.adhelper.helper.LoadingHelper;
import com.calvemex.weathers.dialog.AdConfirmDialog;
import com.calvemex.weathers.dialog.ExitConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zsyk.con.R;

/**
 * Receives three kinds of replies from RemoteRepository on this activity: the model list with its
 * failure status, air-conditioner codes, and other device codes, each with its own failure status.
 */
public class MatchingActivity extends AppCompatActivity implements RemoteXinghaoCallback, RemoteDataCallback, OtherDeviceCallback {
    @BindView(R.id.yhthm1)
    Toolbar             toolBar;
    @BindView(R.id.alhtm3)
    ImageView           toolBarOnBack;
    @BindView(R.id.gvdbm5)
    TextView            toolBarTitle;
    @BindView(R.id.zfqvv3)
    TextView            tvNumber;
    @BindView(R.id.ylzsui)
    TextView            tv_Mat_name;
    @BindView(R.id.gocvb4)
    TextView            btnYes;
    @BindView(R.id.qjgsb1)
    TextView            btnYno;
    @BindView(R.id.vrdfe4)
    LinearLayout        llXiangying;
    boolean altModeEnabled = false;
    /**
     * Obtained once in onCreate and used by both code-reply callbacks to send the decoded pattern.
     */
    private ConsumerIrManager irManager;
    /**
     * Index into the model list from onXinghaoList. Previous never takes it below 0. Next can push
     * it to list.size() or past it, which onXinghaoList wraps back to 0.
     */
    private int modelIndex    = 0;
    /**
     * Brand id from the "brandId" extra. It is sent with every model request, prefixed to each
     * model's bn to form remoteBnCode, and passed on to the remote screen.
     */
    private String brandCode;
    /**
     * Id of the model at modelIndex, set in onXinghaoList. It is used to request IR codes, as the
     * stored prefs value, and as the "kfid" extra and Remote field. It is null until the first
     * model list arrives.
     */
    private String remoteId;
    /**
     * brandCode joined directly with the current model's bn; for example, brand "12" and bn "A3"
     * give "12A3".
     */
    private String remoteBnCode;
    /**
     * Pattern decoded by the latest onRemoteData or onOtherDevice reply, replaced on each reply.
     */
    private int[]  irPattern;

    /**
     * Titles the screen from the "deviceId" extra, with ids 1 to 13 each naming a device type in
     * an "add ... remote" title. Any other id, including the default 0, leaves the layout's own
     * title. The back icon is set in every case.
     */
    public void setupToolbar() {
        switch (getIntent().getIntExtra("deviceId", 0)) {
            case 1: {
                toolBarTitle.setText("添加空调遥控器");
            }
            break;
            case 2: {
                toolBarTitle.setText("添加电视遥控器");
            }
            break;
            case 3: {
                toolBarTitle.setText("添加机顶盒遥控器");
            }
            break;
            case 4: {
                toolBarTitle.setText("添加DVD遥控器");
            }
            break;
            case 5: {
                toolBarTitle.setText("添加电风扇遥控器");
            }
            break;
            case 6: {
                toolBarTitle.setText("添加空气净化器遥控器");
            }
            break;
            case 7: {
                toolBarTitle.setText("添加IPTV遥控器");
            }
            break;
            case 8: {
                toolBarTitle.setText("添加投影仪遥控器");
            }
            break;
            case 9: {
                toolBarTitle.setText("添加音响遥控器");
            }
            break;
            case 10: {
                toolBarTitle.setText("添加热水器遥控器");
            }
            break;
            case 11: {
                toolBarTitle.setText("添加灯泡遥控器");
            }
            break;
            case 12: {
                toolBarTitle.setText("添加插座遥控器");
            }
            break;
            case 13: {
                toolBarTitle.setText("添加扫地机遥控器");
            }
            break;
        }
        toolBarOnBack.setImageResource(R.drawable.ygoqfc);
    }

    /**
     * Requests the model list for the current device type and brand, with the answer delivered to
     * onXinghaoList or onXinghaoStatus. A change to modelIndex takes effect only when that list
     * comes back. No loading dialog is shown here, which is why onXinghaoStatus closes none.
     */
    public void fetchBrandModels() {
        RemoteRepository.getInstance().fetchModels(getIntent().getIntExtra("deviceId", 0), brandCode, this);
    }

    /**
     * Shows the loading dialog before requesting codes for remoteId, which is still null if no
     * model list has arrived. Each of the four code-reply callbacks ends by closing the dialog.
     */
    public void queryModelCodes() {
        LoadingHelper.getInstance().show(this, "请稍后...");
        int deviceId = getIntent().getIntExtra("deviceId", 0);
        // Air conditioners (id 1) use fetchAirState, and the reply comes to onRemoteData. Every
        // other type uses fetchDeviceIrData and onOtherDevice.
        if (deviceId == 1) {
            // keyListRtype must hold a decimal integer. Otherwise parseInt throws
            // NumberFormatException, no request is sent, and the loading dialog stays shown.
            if (Integer.parseInt(AppConfig.keyListRtype) == 2) {
                // The two request strings differ only in their last segment, which is chosen by
                // keyListRtype.
                RemoteRepository.getInstance().fetchAirState("0-3-8-2-2-X", remoteId, this);
            } else {
                RemoteRepository.getInstance().fetchAirState("0-3-8-2-2-0", remoteId, this);
            }
        } else {
            RemoteRepository.getInstance().fetchDeviceIrData("1", remoteId, this);
        }
    }

    /**
     * Marked for API 19 because ConsumerIrManager and CONSUMER_IR_SERVICE first appear at that
     * level. Views must be bound before setupToolbar writes to them. brandCode must be read before
     * fetchBrandModels sends it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eqwbi);
        ButterKnife.bind(this);
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandCode = getIntent().getStringExtra("brandId");
        fetchBrandModels();
        setupToolbar();
    }

    /**
     * Single handler for the six bound views, dispatched on view id. Previous, next and no change
     * modelIndex only inside the callback given to the confirmation dialog. Test sends the current
     * model's codes. Yes goes through the ad dialog and a video ad.
     */
    @OnClick({R.id.alhtm3, R.id.tvmydb, R.id.qibbdj, R.id.bwuud0, R.id.qjgsb1, R.id.gocvb4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alhtm3:
                finish();
                break;
            case R.id.tvmydb:
                if (modelIndex == 0) {
                    Toast.makeText(MatchingActivity.this, "已经是第一个了", Toast.LENGTH_SHORT).show();
                } else {
                    new ExitConfirmDialog(MatchingActivity.this, "切换型号再试一下", new ExitConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onClick() {
                            // After decrementing, the list is fetched again so that onXinghaoList
                            // loads the model at the new index and updates the counter.
                            modelIndex--;
                            fetchBrandModels();
                        }
                    }).show();
                }
                break;
            case R.id.qibbdj:
                new ExitConfirmDialog(MatchingActivity.this, "切换型号再试一下", () -> {
                    // Next does not check the upper bound and relies on onXinghaoList to wrap.
                    // With 3 models, next at index 2 gives 3, which the reply resets to 0 and
                    // shows as (1/3). Unlike no, next leaves the yes/no panel visible.
                    modelIndex++;
                    fetchBrandModels();
                    if (altModeEnabled) {
                        altModeEnabled = false;
                    } else {
                        altModeEnabled = true;
                    }
                }).show();
                break;
            case R.id.bwuud0:
                queryModelCodes();
                break;
            case R.id.qjgsb1:
                new ExitConfirmDialog(MatchingActivity.this, "切换型号再试一下", () -> {
                    // No also advances the model, but it hides the yes/no panel, so the panel
                    // returns only after the new model has been tested and a code reply has
                    // arrived.
                    modelIndex++;
                    fetchBrandModels();
                    altModeEnabled = false;
                    llXiangying.setVisibility(View.GONE);
                }).show();
                break;
            case R.id.gocvb4:
                // The video ad's completion callback is the only caller of openDeviceActivity in
                // this class, so a remote is saved only after both dialogs.
                new AdConfirmDialog(MatchingActivity.this, () ->
                        ADHelper.getInstance().showVideoAD(MatchingActivity.this, () ->
                                openDeviceActivity())
                ).show();
                break;
        }
    }

    /**
     * Builds a Remote record and, for the device types in the switch, starts that type's remote
     * screen with the current model. The extras are "bn" = remoteBnCode, "brandId" = brandCode,
     * "kfid" = remoteId, and "deviceTitle" = the "name" extra plus the type's label. These values
     * come from the latest onXinghaoList.
     */
    public void openDeviceActivity() {
        Remote remote = new Remote();
        switch (getIntent().getIntExtra("deviceId", 0)) {
            case 1: {
                // The Remote title uses the same name-plus-label string as the "deviceTitle"
                // extra.
                remote.setTitle(getIntent().getStringExtra("name") + "空调");
                Intent intent = new Intent(MatchingActivity.this, AirActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "空调");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // finish removes this matching screen from the back stack; the method keeps
                // running after it.
                finish();
            }
            break;

            case 2: {
                remote.setTitle(getIntent().getStringExtra("name") + "电视");
                Intent intent = new Intent(MatchingActivity.this, MovieActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "电视");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 3: {
                remote.setTitle(getIntent().getStringExtra("name") + "机顶盒");
                Intent intent = new Intent(MatchingActivity.this, STBActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "机顶盒");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 4: {
                remote.setTitle(getIntent().getStringExtra("name") + "DVD");
                Intent intent = new Intent(MatchingActivity.this, DVDActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "DVD");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 6: {
                remote.setTitle(getIntent().getStringExtra("name") + "空气净化器");
                Intent intent = new Intent(MatchingActivity.this, AirPurgeActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "空气净化器");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 7: {
                remote.setTitle(getIntent().getStringExtra("name") + "IPTV");
                Intent intent = new Intent(MatchingActivity.this, IPTVActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "IPTV");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 8: {
                remote.setTitle(getIntent().getStringExtra("name") + "投影仪");
                Intent intent = new Intent(MatchingActivity.this, ProjctorActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "投影仪");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 9: {
                remote.setTitle(getIntent().getStringExtra("name") + "功放");
                Intent intent = new Intent(MatchingActivity.this, SoundActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "功放");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 10: {
                remote.setTitle(getIntent().getStringExtra("name") + "热水器");
                Intent intent = new Intent(MatchingActivity.this, HotWaterActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "热水器");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 11: {
                remote.setTitle(getIntent().getStringExtra("name") + "灯泡");
                Intent intent = new Intent(MatchingActivity.this, BulbActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "灯泡");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 12: {
                remote.setTitle(getIntent().getStringExtra("name") + "插座");
                Intent intent = new Intent(MatchingActivity.this, SocketActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "插座");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;

            case 13: {
                remote.setTitle(getIntent().getStringExtra("name") + "扫地机器人");
                Intent intent = new Intent(MatchingActivity.this, SweepActivity.class);
                intent.putExtra("bn", remoteBnCode);
                intent.putExtra("brandId", brandCode);
                intent.putExtra("kfid", remoteId);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name") + "扫地机器人");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            break;
        }
        // The matched remote is saved for every device type
        remote.setType(getIntent().getIntExtra("deviceId", 0));
        remote.setBrandId(brandCode);
        remote.setKfid(remoteId);
        remote.setBn(remoteBnCode);
        // The insert runs after the next screen has been started and finish called. This method
        // does not check for an existing record before inserting.
        RemoteDb.getInstance(MatchingActivity.this).insert(remote);
    }


    @Override
    public void onXinghaoStatus(int code, String msg) {
        Toast.makeText(this, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemoteStatus(int code, String msg) {
        Toast.makeText(this, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
        LoadingHelper.getInstance().close();
    }

    @Override
    public void onXinghaoList(List<RemoteXinghao> list) {
        // Wrap around to the first model after the last one
        if (modelIndex >= list.size()) {
            modelIndex = 0;
        }
        // An empty list leaves remoteId and remoteBnCode from the previous model. The index is
        // already 0 at that point because 0 >= 0.
        if (list.size() > 0) {
            // The counter is shown only when the launching Intent has no "title" extra. It is
            // one-based, so index 0 of 5 shows (1/5).
            if (getIntent().getStringExtra("title") == null) {
                tvNumber.setText("正在尝试遥控器型号(" + (modelIndex + 1) + "/" + list.size() + ")");
            }
            remoteId = list.get(modelIndex).getId();
            remoteBnCode = brandCode + list.get(modelIndex).getBn();
            // Stores remoteId through PrefsHelper under the trimmed bn code.
            PrefsHelper.getInstance().saveString(remoteBnCode.trim(), remoteId);
            // Requested for the newly selected id; no callback is passed, so no reply returns to
            // this activity from this call.
            RemoteRepository.getInstance().fetchRtype(remoteId);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onRemoteData(RemoteData remoteData) {
        String irDataString = remoteData.getIrdata();
        int frequency = 38000;
        List<String> irdatas = Arrays.asList(irDataString.split(","));
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before
        // remove(0).
        List<String> irlist_data = new ArrayList<>(irdatas);
        irlist_data.remove(0);
        irPattern = new int[irlist_data.size()];
        for (int i = 0; i < irlist_data.size(); i++) {
            // parseInt is outside the try, so an empty or non-numeric field such as the middle of
            // "1,,2" throws NumberFormatException before transmit, and the loading dialog is not
            // closed.
            irPattern[i] = Integer.parseInt(irlist_data.get(i));
        }
        // Any exception from transmit, including one from a null irManager, is only printed. The
        // panel is shown and the dialog closed either way.
        try {
            irManager.transmit(frequency, irPattern);//发射红外
        } catch (Exception e) {
            e.printStackTrace();
        }
        llXiangying.setVisibility(View.VISIBLE);
        LoadingHelper.getInstance().close();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherDevice(OtherDevice otherDevice) {
        String irDataString = otherDevice.getIrdata();
        int frequency = 38000;
        List<String> irdatas = Arrays.asList(irDataString.split(","));
        List<String> irlist_data = new ArrayList<>(irdatas);
        irlist_data.remove(0);
        irPattern = new int[irlist_data.size()];
        for (int i = 0; i < irlist_data.size(); i++) {
            irPattern[i] = Integer.parseInt(irlist_data.get(i));
        }
        try {
            irManager.transmit(frequency, irPattern);//发射红外
        } catch (Exception e) {
            e.printStackTrace();
        }
        llXiangying.setVisibility(View.VISIBLE);
        LoadingHelper.getInstance().close();
    }

    @Override
    public void onDeviceStatus(int code, String msg) {
        Toast.makeText(this, "网络拥堵，请稍后再试", Toast.LENGTH_SHORT).show();
        LoadingHelper.getInstance().close();
    }
}
