/*
 * Shows the remotes saved in RemoteDb as a one-column list, or an empty panel when there are none,
 * and opens a device-specific control screen when a row is tapped. Setup runs in initData through
 * BaseFragment's hook order: EventBus registration, a database read, animations, list wiring and
 * an ad in frame_info. The adapter is refilled from the database on every onResume and every
 * TypedCode event. Clicks routed by ShouyeFragment_ViewBinding either open AddRemoteActivity with
 * a type code and title, or slide the list and ad panels.
 */
package com.calvemex.weathers.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.adapter.RemoteAdapter;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.event.TypedCode;
import com.calvemex.weathers.ui.activity.AddRemoteActivity;
import com.calvemex.weathers.ui.activity.AirActivity;
import com.calvemex.weathers.ui.activity.AirPurgeActivity;
import com.calvemex.weathers.ui.activity.BulbActivity;
import com.calvemex.weathers.ui.activity.DVDActivity;
import com.calvemex.weathers.ui.activity.HotWaterActivity;
import com.calvemex.weathers.ui.activity.IPTVActivity;
import com.calvemex.weathers.ui.activity.MovieActivity;
import com.calvemex.weathers.ui.activity.ProjctorActivity;
import com.calvemex.weathers.ui.activity.STBActivity;
import com.calvemex.weathers.ui.activity.SocketActivity;
import com.calvemex.weathers.ui.activity.SoundActivity;
import com.calvemex.weathers.ui.activity.SweepActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zsyk.con.R;

public class ShouyeFragment extends BaseFragment {
    @BindView(R.id.fptta0)
    RecyclerView recyclerView;
    private RemoteAdapter adapter;
    /**
     * Read once in initData and used only for the first empty check in setupList; later refreshes
     * go straight from the database to the adapter.
     */
    private List<Remote> remotes;
    /**
     * Vertical shift in pixels for the toggle animation, recomputed on every toggle click from the
     * current remote count.
     */
    private float offset;
    @BindView(R.id.lawdva)
    TextView tvShow;
    @BindView(R.id.tgyadk)
    ImageView ivShow;
    // 旋转动画（正）
    private RotateAnimation rotateForwardAnim;
    // 旋转动画（反）
    private RotateAnimation rotateBackwardAnim;
    // 移动动画
    private TranslateAnimation slideUpAnim;
    // 移动动画
    private Animation slideDownAnim;
    /**
     * Slid up and down together with frame_info by the toggle click.
     */
    @BindView(R.id.lgitg6)
    RelativeLayout rlHide;
    @BindView(R.id.kletcm)
    FrameLayout frame_info;
    /**
     * Empty-state panel, shown in place of recyclerView when the database holds no remotes.
     */
    @BindView(R.id.thsddy)
    LinearLayout llNull;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registers this fragment on the default bus so that onGetMessage receives TypedCode
        // events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Must be read before setupList, which checks the size of this list.
        remotes = RemoteDb.getInstance(getContext()).searAll();
        // Built here so the rotations exist before any toggle click can start them.
        initAnimations();
        setupList();
        // Loads an ad into frame_info, the same panel that the toggle click slides.
        ADHelper.getInstance().showInfoAD(getActivity(), frame_info, 10);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    public ShouyeFragment() {
    }

    /**
     * Chooses the list or the empty panel from the remotes field, installs a layout manager and a
     * new RemoteAdapter, and maps row taps to control screens. The remotes list is not passed to
     * the adapter here; onResume and onGetMessage push database contents through updateData.
     */
    public void setupList() {
        if (remotes.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llNull.setVisibility(View.VISIBLE);
        } else {
            llNull.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
        // A span count of 1 puts one item on each row, so the grid acts as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
        adapter = new RemoteAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The lambda's remotes is the list the adapter hands over with the click, not the field of
        // the same name; position indexes into that list.
        adapter.setOnItemClickListener((remotes, position) -> {
            Intent intent;
            // Dispatches on the stored type code. Every case sends the same four extras (bn,
            // title, brandId, kfid) and differs only in the target activity. The codes match those
            // this fragment and ZhinengFragment pass to AddRemoteActivity (1, 2, 6, 10 to 13). A
            // type with no case, such as 5, opens nothing.
            switch (remotes.get(position).getType()) {
                case 1:
                    intent = new Intent(getActivity(), AirActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task,
                    // the activities above it are closed and it is brought forward instead of
                    // being stacked again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getActivity(), MovieActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getActivity(), STBActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(getActivity(), DVDActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(getActivity(), AirPurgeActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(getActivity(), IPTVActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 8:
                    intent = new Intent(getActivity(), ProjctorActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 9:
                    intent = new Intent(getActivity(), SoundActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 10:
                    intent = new Intent(getActivity(), HotWaterActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 11:
                    intent = new Intent(getActivity(), BulbActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 12:
                    intent = new Intent(getActivity(), SocketActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 13:
                    intent = new Intent(getActivity(), SweepActivity.class);
                    intent.putExtra("bn", remotes.get(position).getBn());
                    intent.putExtra("title", remotes.get(position).getTitle());
                    intent.putExtra("brandId", remotes.get(position).getBrandId());
                    intent.putExtra("kfid", remotes.get(position).getKfid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
            }

        });
    }

    /**
     * 初始化动画
     */
    public void initAnimations() {
        // 初始化旋转动画（正）
        rotateForwardAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the arrow at 180 degrees when the 200 ms turn ends, instead of letting
        // it snap back to its start.
        rotateForwardAnim.setFillAfter(true);
        rotateForwardAnim.setDuration(200);
        rotateForwardAnim.setInterpolator(new AccelerateInterpolator());

        // 初始化旋转动画（反）
        rotateBackwardAnim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Running from 180 to 360 continues the turn in the same direction back to upright, so
        // forward then backward makes one full circle.
        rotateBackwardAnim.setFillAfter(true);
        rotateBackwardAnim.setDuration(200);
        rotateBackwardAnim.setInterpolator(new AccelerateInterpolator());

        // 控件向上偏移
        slideUpAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation
                .RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        // Moves the view up by its own full height (-1.0 relative to itself) over 500 ms;
        // fill-after holds it at the end position.
        slideUpAnim.setDuration(500);
        slideUpAnim.setFillEnabled(true);
        slideUpAnim.setFillAfter(true);

        // 控件从上方回到原来的位置
        slideDownAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation
                .RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // Mirrors slideUpAnim: starts one own height above and ends at the resting place.
        slideDownAnim.setDuration(500);
        slideDownAnim.setFillEnabled(true);
        slideDownAnim.setFillAfter(true);
    }

    /**
     * MAIN mode delivers the event on the main thread, where the adapter and RecyclerView may be
     * changed. Any TypedCode triggers a full reload, whatever its contents. Only the adapter is
     * refreshed here; the empty panel keeps its state until the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TypedCode event) {
        adapter.updateData(getContext(), RemoteDb.getInstance(getContext()).searAll());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // The null check covers a resume before setupList has created the adapter.
        if (adapter != null) {
            adapter.updateData(getContext(), RemoteDb.getInstance(getContext()).searAll());
            adapter.notifyDataSetChanged();
        }
        // Queries the database again to switch between the list and the empty panel, because
        // remotes may have been added while another screen was on top.
        if (RemoteDb.getInstance(getContext()).searAll().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llNull.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llNull.setVisibility(View.GONE);
        }
        // super.onResume runs only after the list and panel have been refreshed.
        super.onResume();
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.mumnd1, R.id.iooxdd, R.id.xobse1, R.id.hinkd4})
    public void onViewClicked(View view) {
        // mumnd1 and iooxdd open the add screen with types 1 and 2; xobse1 slides the panels.
        switch (view.getId()) {
            case R.id.mumnd1:
                openAddRemote(1, "空调");
                break;
            case R.id.hinkd4:
                break;
            case R.id.iooxdd:
                openAddRemote(2, "电视机");
                break;
            case R.id.xobse1:
                // The offset comes from the current count. With 3 remotes it is 3 × -215 = -645
                // pixels. With none it is -550 while the empty panel is visible, and otherwise 0.
                if (RemoteDb.getInstance(getContext()).searAll().size() > 0) {
                    offset = RemoteDb.getInstance(getContext()).searAll().size() * -215;
                } else {
                    if (llNull.getVisibility() == View.VISIBLE) {
                        offset = -550;
                    } else {
                        offset = 0;
                    }
                }
                // The label text holds the toggle state. When it reads "展开", rlHide and frame_info
                // animate from offset back to 0 over 800 ms and the arrow turns forward. Otherwise
                // they move from 0 to offset, shifting up by the offset's size, and the arrow
                // turns back.
                if (tvShow.getText().equals("展开")) {
                    tvShow.setText("收起");
                    ivShow.startAnimation(rotateForwardAnim);
                    // translationY is measured from the layout position, so 0 is the resting
                    // place; the two animators start together and run in parallel.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(rlHide, "translationY", offset, 0);
                    animator1.setDuration(800);
                    animator1.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(frame_info, "translationY", offset, 0);
                    animator2.setDuration(800);
                    animator2.start();
                } else {
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(rlHide, "translationY", 0, offset);
                    animator1.setDuration(800);
                    animator1.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(frame_info, "translationY", 0, offset);
                    animator2.setDuration(800);
                    animator2.start();
                    // The label changes so that the next click takes the other branch.
                    tvShow.setText("展开");
                    ivShow.startAnimation(rotateBackwardAnim);
                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Inflated by BaseFragment.onCreateView.
        return R.layout.rtawb1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ADHelper.getInstance().showInfoAD(getActivity(), frame_info, 10);
        }
    }

    /**
     * Sends only a type code and a display title; the codes used in this fragment match cases in
     * setupList's row-click switch.
     */
    public void openAddRemote(int type, String title) {
        Intent intent = new Intent(getActivity(), AddRemoteActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
