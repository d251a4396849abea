/*
 * Lets the user pick a device brand for one device category and passes the choice on to
 * MatchingActivity. onCreate wires the views and builds the outgoing intent. initData then fills
 * the brand data in one of two ways: from a list that PrefsHelper cached under the category title,
 * or, when nothing is cached, by asking RemoteRepository, which answers through onPinpaiList or
 * onPinpaiStatus. Brand names and ids are kept as parallel lists, so the name at index i belongs
 * to the id at index i. A pick from the full list or from the fixed hot-brand grid puts the name,
 * brand id and device type into the intent, starts the next screen and closes this one.
 */
package com.calvemex.weathers.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvemex.weathers.util.PrefsHelper;
import com.calvemex.weathers.bean.IndexedName;
import com.calvemex.weathers.ir.RemoteRepository;
import com.calvemex.weathers.callback.RemotePinpaiCallback;
import com.calvemex.weathers.adapter.TextItemAdapter;
import com.calvemex.weathers.adapter.StringListAdapter;
import com.calvemex.weathers.entity.RemotePinpai;
import com.calvemex.weathers.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zsyk.con.R;

public class AddRemoteActivity extends AppCompatActivity implements RemotePinpaiCallback {


    /**
     * Only tvHot is bound by ButterKnife; the other views are looked up with findViewById in
     * onCreate.
     */
    @BindView(R.id.mhteux)
    TextView tvHot;

    private TextView letterHint;
    private ListView listView;
    private QuickIndexBar quickIndexBar;
    private TextView titleText;
    private ImageView backButton;
    private RecyclerView hotGridView;
    private StringListAdapter hotAdapter;
    private int deviceType;
    /**
     * Holds one IndexedName per brand name, in the same order as brandNames. Positions from both
     * the ListView and the quick index bar index into this list.
     */
    private List<IndexedName> brandItems = new ArrayList<>();
    /**
     * Holds brandNames as its single element; initBrandList reads the names back from index 0.
     */
    private List<String[]> brandNameGroups = new ArrayList<>();
    /**
     * Fixed brand names for the hot grid, chosen in initData by deviceType. It stays empty for
     * type 3 and for any type without a case.
     */
    private List<String> hotBrands = new ArrayList<>();
    private String[] brandNames;
    private String selectedName = null;
    /**
     * Built once in onCreate to target MatchingActivity; each pick adds its extras before
     * finishWithResult starts it.
     */
    Intent resultIntent;
    /**
     * Brand names in the order the list was received, paired with brandIds by index.
     */
    private List<String> brandNameList;
    private String brandId;
    /**
     * Brand ids that match brandNameList index for index, so a name found at position i gives
     * brandIds.get(i).
     */
    private List<String> brandIds = new ArrayList<>();
    String categoryTitle;

    private void initData() {
        // Type 0 is used when the "type" extra is missing; it matches no case below, so no hot
        // brands are added.
        deviceType = getIntent().getIntExtra("type", 0);
        categoryTitle = getIntent().getStringExtra("title");
        titleText.setText("选择" + categoryTitle + "品牌");
        // The cache is keyed by the category title, the same key onPinpaiList saves under, so a
        // category fetched once is read from here on later visits.
        List<RemotePinpai> pinpaiList = PrefsHelper.getInstance().getPinpaiList(categoryTitle);
        if (pinpaiList != null && !pinpaiList.isEmpty()) {
            // The hot grid is made visible only on this cached path; onPinpaiList hides it
            // instead.
            hotGridView.setVisibility(View.VISIBLE);
            brandNameList = new ArrayList<>();
            for (int i = 0; i < pinpaiList.size(); i++) {
                brandNameList.add(pinpaiList.get(i).getBn());
                brandIds.add(pinpaiList.get(i).getId());
            }
            // The array is sized to the list, so toArray fills this array in place.
            brandNames = new String[brandNameList.size()];
            brandNameList.toArray(brandNames);
            initBrandList();
        } else {
            // The call is asynchronous: the brand list is built later in onPinpaiList, and
            // failures arrive in onPinpaiStatus.
            RemoteRepository.getInstance().fetchBrands(deviceType, this);
        }
        // Picks the hot brands by device type; case 3 instead hides the hot heading and leaves
        // hotBrands empty.
        switch (deviceType) {
            case 1:
                hotBrands.add("格力");
                hotBrands.add("美的");
                hotBrands.add("海尔");
                hotBrands.add("奥克斯");
                hotBrands.add("志高");
                hotBrands.add("TCL");
                hotBrands.add("海信");
                hotBrands.add("康佳");
                hotBrands.add("科龙");
                break;
            case 2:
                hotBrands.add("创维");
                hotBrands.add("索尼");
                hotBrands.add("小米");
                hotBrands.add("长虹");
                hotBrands.add("海信");
                hotBrands.add("康佳");
                hotBrands.add("三星");
                break;
            case 3:
                tvHot.setVisibility(View.GONE);
                break;
            case 4:
                hotBrands.add("索尼");
                hotBrands.add("先科");
                hotBrands.add("飞利浦");
                hotBrands.add("万利达");
                hotBrands.add("金正");
                hotBrands.add("松下");
                break;
            case 5:
                hotBrands.add("美的");
                hotBrands.add("艾美特");
                hotBrands.add("奥克斯");
                hotBrands.add("格力");
                hotBrands.add("赛亿");
                hotBrands.add("澳柯玛");
                hotBrands.add("美菱");
                break;
            case 6:
                hotBrands.add("海尔");
                hotBrands.add("TCL");
                hotBrands.add("奥克斯");
                break;
            case 7:
                hotBrands.add("百度");
                hotBrands.add("小米");
                hotBrands.add("优酷魔方");
                hotBrands.add("优酷");
                hotBrands.add("天猫");
                hotBrands.add("华为");
                break;
            case 8:
                hotBrands.add("爱普生");
                hotBrands.add("坚果");
                hotBrands.add("极米");
                hotBrands.add("明基");
                hotBrands.add("优派");
                hotBrands.add("奥图码");
                break;
            case 9:
                hotBrands.add("漫步者");
                hotBrands.add("惠威");
                hotBrands.add("山水");
                break;
            case 10:
                hotBrands.add("澳柯玛");
                hotBrands.add("西门子");
                hotBrands.add("海尔");
                hotBrands.add("美的");
                hotBrands.add("阿里斯顿");
                break;
            case 11:
                hotBrands.add("欧普");
                hotBrands.add("佳能");
                hotBrands.add("天蝎");
                break;
            case 12:
                hotBrands.add("3M");
                hotBrands.add("爱普瑞");
                hotBrands.add("NOULINS");
                break;
            case 13:
                hotBrands.add("科沃斯");
                hotBrands.add("亨纳斯");
                break;

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mibws);
        // ButterKnife.bind must run after setContentView so the tvHot id can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        letterHint = findViewById(R.id.qzrouw);
        listView = findViewById(R.id.yiymds);
        quickIndexBar = findViewById(R.id.vayxfm);
        backButton = findViewById(R.id.vgbld3);
        titleText = findViewById(R.id.xecfum);
        hotGridView = findViewById(R.id.fptta0);
        backButton.setOnClickListener((view) -> finish());
        // resultIntent must exist before initData, because the click handlers set extras on it.
        resultIntent = new Intent(AddRemoteActivity.this, MatchingActivity.class);
        // initData needs titleText and hotGridView found above. It runs before initHotGrid so
        // hotBrands is already filled when the grid adapter receives it.
        initData();
        initHotGrid();
    }


    /**
     * Turns brandNames into IndexedName items, shows them in the ListView and links item clicks
     * and the letter index bar to them. It is called from the cached path in initData and from
     * onPinpaiList, each time after brandNameList, brandIds and brandNames are set.
     */
    private void initBrandList() {
        brandNameGroups = new ArrayList<>();
        brandNameGroups.add(brandNames);
        Log.e("kd", "list=" + Arrays.toString(brandNameGroups.get(0)));
        // Example: a brandNames array of three names yields three IndexedName items appended to
        // brandItems in the same order.
        for (int i = 0; i < brandNameGroups.get(0).length; i++) {
            IndexedName indexedName = new IndexedName(brandNameGroups.get(0)[i]);
            brandItems.add(indexedName);
        }
        listView.setAdapter(new TextItemAdapter(this, brandItems));
        // position is the row in brandItems; its text is then matched against brandNameList to
        // recover the id.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedName = brandItems.get(position).text;
            // The loop stops at the first matching name. With no match, brandId keeps its previous
            // value, which is null before any pick.
            for (int i = 0; i < brandNameList.size(); i++) {
                if (selectedName == brandNameList.get(i)) {
                    brandId = brandIds.get(i);
                    break;
                }
            }
            // The "deviceId" extra carries deviceType, not an id from the brand list.
            resultIntent.putExtra("name", selectedName);
            resultIntent.putExtra("brandId", brandId);
            resultIntent.putExtra("deviceId", deviceType);
            finishWithResult();
        });

        // Keeps the ListView in step with letter touches on the index bar.
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListen() {
            @Override
            public void onLetterChange(String letter) {
                // letterHint is the overlay that shows the letter being touched. onResert hides it
                // again.
                letterHint.setVisibility(View.VISIBLE);
                letterHint.setText(letter);
                for (int i = 0; i < brandItems.size(); i++) {
                    // indexKey must be non-empty, or charAt(0) throws.
                    String initial = "" + brandItems.get(i).indexKey.charAt(0);
                    // The list jumps to the first item whose indexKey starts with the letter.
                    // With no match, the position does not change.
                    if (initial.equals(letter)) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }

            @Override
            public void onResert() {
                letterHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts MatchingActivity with the extras set by the last pick, then finishes, so going back
     * from there does not return to this screen.
     */
    public void finishWithResult() {
        startActivity(resultIntent);
        finish();
    }


    /**
     * Shows hotBrands in a three-column grid; a tap looks the name up in brandNameList to find its
     * id. brandNameList must be set before a tap, or the size() call throws.
     */
    public void initHotGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        hotGridView.setLayoutManager(layoutManager);
        hotAdapter = new StringListAdapter(this, hotBrands);
        hotGridView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(position -> {
            selectedName = hotBrands.get(position);
            for (int i = 0; i < brandNameList.size(); i++) {
                // Hot names are fixed strings, so a name that is absent from the brand list leaves
                // brandId unchanged.
                if (selectedName.equals(brandNameList.get(i))) {
                    brandId = brandIds.get(i);
                    break;
                }
            }
            resultIntent.putExtra("name", selectedName);
            resultIntent.putExtra("brandId", brandId);
            resultIntent.putExtra("deviceId", deviceType);
            finishWithResult();
        });
    }

    /**
     * Success callback of fetchBrands. It caches the list under categoryTitle for later visits,
     * then builds the same parallel name and id lists as the cached path and fills the list view.
     */
    @Override
    public void onPinpaiList(List<RemotePinpai> pinpaiList) {
        PrefsHelper.getInstance().saveList(categoryTitle, pinpaiList);
        hotGridView.setVisibility(View.GONE);
        brandNameList = new ArrayList<>();
        for (int i = 0; i < pinpaiList.size(); i++) {
            brandNameList.add(pinpaiList.get(i).getBn());
            brandIds.add(pinpaiList.get(i).getId());
        }
        brandNames = new String[brandNameList.size()];
        brandNameList.toArray(brandNames);
        initBrandList();
    }

    /**
     * Failure callback of fetchBrands; code and msg are not used. On API 23 and up, a granted
     * READ_PHONE_STATE permission leads to the network hint and a missing one to the permission
     * hint; older versions always get the network hint.
     */
    @Override
    public void onPinpaiStatus(int code, String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(AddRemoteActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(AddRemoteActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AddRemoteActivity.this, "请开启相关权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AddRemoteActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
