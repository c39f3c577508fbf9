/*
 * Drives the scanner search screen. On setup and on each rescan tap it clears the device list,
 * asks the activity's PFUSSBroadcastManager to search, and starts a 15-second countdown. Results
 * arrive through deviceChanged, which refills the list and sets divicesStatus. If nothing arrives
 * before the countdown ends, the status falls to no devices. showMessageInfo maps the status onto
 * titles, visibilities and the image through showUI, and the connect buttons hand off to the
 * hosting ScannerScanActivity.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ScannerAdapter;
import com.fenbetia.teamobile.presenter.scorecard.ScannerSearchPresenter;
import com.fenbetia.teamobile.utils.PFUSSBroadcastManager;
import com.fenbetia.teamobile.view.scorecard.ScannerSearchViewInterface;
import com.belnonex.pfu.mobile.device.PFUDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描仪的搜索
 */
public class ScannerSearchFragment extends BaseFragment<ScannerSearchPresenter> implements ScannerSearchViewInterface {

    /* 快速扫描连接状态标识 */
    private final int SEARCHING = 0;                //正在搜索中
    /**
     * divicesStatus holds one of these three values; showMessageInfo treats any other value as
     * SEARCHING.
     */
    private final int NODECICES = 1;                //不存在可用扫描仪
    private final int HASDEVICES = 2;               //存在可用扫描仪

    private int divicesStatus = SEARCHING;
    /**
     * Set from outside through setReSearch; when true, the next onFragmentResume starts a fresh
     * search and clears it.
     */
    private boolean reSearch = false;

    @BindView(R.id.title_big)
    TextView mTitleBig;
    @BindView(R.id.title_content)
    TextView mTitleContent;
    @BindView(R.id.rcv_scanner)
    RecyclerView mRcvScanner;
    @BindView(R.id.empty_scanner)
    LinearLayout mEmptyScanner;
    @BindView(R.id.research)
    Button mRescan;
    @BindView(R.id.connect)
    Button mConnect;
    @BindView(R.id.scan_connect)
    Button mScanConnect;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.msg)
    TextView mMsg;

    /**
     * Built in initView over allDevices, so initView must run before searchDevices or
     * deviceChanged touch it.
     */
    private ScannerAdapter mAdapter;

    /* 搜索到的可用扫描仪列表 */
    private List<PFUDevice> allDevices;

    /* 提示文字 */
    private final String haveScannerTitle = "成功搜索到下列扫描仪";
    private final String haveScannerContent = "如果未发现所需扫描仪，请做如下检查\n1、移动终端和扫描仪是否已经接入学校网络\n2、扫描仪是否已被其他教师连接和使用";
    private final String noScannerTitle = "很抱歉，没有搜索到扫描仪";
    private final String noScannerContent = "如果未发现所需扫描仪，请做如下检查\n1、移动终端和扫描仪是否已经接入学校网络\n2、扫描仪是否已被其他教师连接和使用";
    private final String unSearchTitle = "正在搜索扫描仪";
    private final String unSearchContent = "如果未发现所需扫描仪，请做如下检查\n1、移动终端和扫描仪是否已经接入学校网络\n2、扫描仪是否已被其他教师连接和使用";

    /* 倒计时计时器 */
    private PFUSSBroadcastManager mPfuManager;                          //pfu扫描仪管理类，用来搜索、连接发现的扫描仪
    /**
     * With a 15000 ms total and a 500 ms step, onTick fires about 30 times and only logs the
     * remaining time.
     */
    private final long SCAN_TIME = 15000;                               //设置倒计时总时间：15秒
    private final long SCAN_TIME_INTERVAL = 500;                        //设置倒计时时间间隔：0.5秒
    private CountDownTimer timer = new CountDownTimer(SCAN_TIME, SCAN_TIME_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            //每隔SCAN_TIME_INTERVAL毫秒, 调用一次
            Logger.i("BaseFragment",String.valueOf(millisUntilFinished));
        }

        // Runs when the countdown expires and also when deviceChanged calls it directly. Rescan is
        // always re-enabled, but the status drops to no devices only while no result has arrived.
        @Override
        public void onFinish() {
            //时间到之后的处理
            mRescan.setEnabled(true);
            if(divicesStatus == SEARCHING) {
                divicesStatus = NODECICES;
                showMessageInfo();
            }
        }
    };


    @Override
    public void onDestroy() {
        // Cancelling stops pending countdown callbacks before the fragment is destroyed.
        timer.cancel();
        timer = null;
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_scanner_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new ScannerSearchPresenter(this);
    }

    @Override
    public void initView() {
        // The adapter is handed this list, and later code clears and refills it in place rather
        // than replacing it.
        reSearch = false;
        allDevices = new ArrayList<PFUDevice>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRcvScanner.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(10)
                .color(android.R.color.transparent).build();
        mRcvScanner.addItemDecoration(itemDecoration);
        mAdapter = new ScannerAdapter(allDevices);
        mRcvScanner.setAdapter(mAdapter);
        searchDevices();
    }

    @Override
    protected void onFragmentResume() {
        // A search runs on resume only when the flag is set, and the flag is reset so that a later
        // resume does not search again.
        if (reSearch) {
            searchDevices();
            reSearch = false;
        }
    }

    /* 显示当前信息 */
    private void showMessageInfo(){
        // Example: a search with no results leaves NODECICES, which gives the no-scanner title, a
        // hidden list, a visible empty panel and the static empty image.
        switch (divicesStatus) {
            case NODECICES:      //不存在可用扫描仪
                showUI(noScannerTitle, noScannerContent, false, true, false);
                break;
            case HASDEVICES:    //存在可用扫描仪
                showUI(haveScannerTitle, haveScannerContent, true, false, false);
                break;
            case SEARCHING:     //正在搜索中
            default:
                showUI(unSearchTitle, unSearchContent, false, true, true);
                break;
        }
    }

    /* 搜索扫描仪 */
    private void searchDevices() {
        //状态初始化
        allDevices.clear();
        // Both buttons stay disabled until a result or a timeout. Rescan comes back in the timer's
        // onFinish, and connect only when deviceChanged gets a non-empty list.
        mAdapter.update(allDevices);
        mConnect.setEnabled(false);
        mRescan.setEnabled(false);

        // The manager is fetched from the activity the first time it is needed. If that yields
        // null, no search is sent, but the countdown still runs and ends in the no-devices state.
        if (mPfuManager == null) {
            mPfuManager = getPFUManager();
        }
        if (mPfuManager != null) {
            mPfuManager.searchForDevices();
        }
        divicesStatus = SEARCHING;
        showMessageInfo();
        // Cancelling first makes a mid-search rescan restart the full 15 seconds.
        timer.cancel();
        timer.start();              //开始搜索计时
    }

    /**
     * 设置显示元素
     * @param title         标题文字
     * @param content       显示内容文字
     * @param showList      显示扫描仪列表
     * @param showEmpty     显示空图标
     * @param searching     显示搜索图标
     */
    private void showUI(String title, String content, boolean showList, boolean showEmpty, boolean searching){
        mTitleBig.setText(title);
        mTitleContent.setText(content);
        mRcvScanner.setVisibility(showList ? View.VISIBLE : View.GONE);
        mEmptyScanner.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        // The searching flag picks both the animated image and the message; otherwise a static
        // image and the not-found message are set, even in the has-devices case.
        if(searching) {
            Glide.with(this).load(R.drawable.scanner_search).asGif().into(mImg);
            mMsg.setText("正在搜索扫描仪");
        } else {
            Glide.with(this).load(R.drawable.empty_img).asBitmap().into(mImg);
            mMsg.setText("没有搜索到扫描仪");
        }
    }


    /* 获取pfu扫描仪管理类 */
    private PFUSSBroadcastManager getPFUManager(){
        // The cast throws if the host activity is not a ScannerScanActivity.
        ScannerScanActivity activity = (ScannerScanActivity) getActivity();
        return activity != null ? activity.getPFUSSBroadcastManager() : null;
    }

    @OnClick({R.id.research, R.id.connect, R.id.scan_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.research:
                searchDevices();
                break;
            case R.id.connect:
                if(mAdapter != null) {
                    // The selection is checked against the manager's own device list, not
                    // allDevices. For example, with 2 devices a position of 2 fails the size check
                    // and nothing happens.
                    int position = mAdapter.getSelectPos();
                    List<PFUDevice> devices = getPFUManager().getDeviceList();
                    if(devices.size() > position) {
                        ((ScannerScanActivity)getActivity()).connect(position);
                    }
                }
                break;
            case R.id.scan_connect:
                ((ScannerScanActivity)getActivity()).scanConnect();
                break;
        }
    }

    /* 搜索到新的可用扫描仪回调 */
    public void deviceChanged(List<PFUDevice> devices) {
        allDevices.clear();
        // A null or empty list counts as no devices; connect then stays disabled as searchDevices
        // left it.
        if(devices == null || devices.size() <= 0) {
            divicesStatus = NODECICES;
        } else {
            allDevices.addAll(devices);
            mConnect.setEnabled(true);
            divicesStatus = HASDEVICES;
        }
        mAdapter.update(allDevices);
        // Calling onFinish directly re-enables rescan without cancelling the countdown. Because
        // the status is no longer SEARCHING, the real onFinish later only re-enables rescan again.
        timer.onFinish();   //提前执行计时结束处理
        showMessageInfo();
    }

    public void setReSearch(boolean flag) {
        reSearch = flag;
    }
}
