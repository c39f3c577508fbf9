/*
 * Tests the score-card flow opened from the home menu under Robolectric: scanning with the network
 * scanner from ScanController, uploading the pages, and reviewing the upload history against the
 * server's Store. setUp gives the phone a Wi-Fi connection, a device id and mounted external
 * storage, then powers the scanner on. tearDown undoes the RxJava scheduler hook and powers the
 * scanner off, so the next test starts from a default state. The helpers chain openOverview,
 * search and connect to reach a connected scan screen. pages puts JPEG files into the feeder, and
 * zipEntries counts what arrived in the uploaded package.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.belnonex.pfu.mobile.device.ScanController;
import com.fenbetia.teamobile.activity.WeChartHomeActivity;
import com.fenbetia.teamobile.activity.scorecard.ScannerUploadActivity;
import com.fenbetia.teamobile.activity.scorecard.ScoreCardHistoryDetailActivity;
import com.fenbetia.teamobile.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import static com.fenbetia.teamobile.AppDriver.openMenu;
import static com.fenbetia.teamobile.AppDriver.rowsShown;
import static com.fenbetia.teamobile.AppDriver.text;
import static com.fenbetia.teamobile.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning score cards with the network scanner and uploading them (上传统分卡),
 * and the upload history with its processing errors, from the home screen against the stand-in
 * server and the stand-in scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardJobsTest {

    /**
     * JUnit applies this rule around every test, so the two seeded uploads of ten pages are what
     * each test starts from.
     */
    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Before
    public void setUp() throws Exception {
        // The phone is on the school's Wi-Fi, where the scanner "七年级办公室" is switched on.
        Context app = AppDriver.app();
        // Gives the Wi-Fi connection a local address, so the scanner search has an address to
        // start from.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Sets the device id so screens that read it get a value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6789");
        // Mounted external storage lets the scan and upload screens write their page files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // powerOn declares a checked exception, which setUp passes on.
        ScanController.powerOn("七年级办公室");
    }

    @After
    public void tearDown() {
        // Undoes the IO scheduler hook even when the upload test fails before its own reset.
        RxJavaHooks.reset();
        ScanController.powerOff();
    }

    @Test
    public void scansAndUploadsScoreCards() throws Exception {
        Activity overview = openOverview();
        // These are the two seeded uploads with ten pages in total.
        assertEquals("2次", text(overview, R.id.upload_count));
        assertEquals("10", text(overview, R.id.total_page_count));
        // The pages are in the feeder before connecting, so one scan picks all three up.
        ScanController.loadPaper(pages(3));

        Activity scan = connect(overview);
        assertEquals("七年级办公室", text(scan, R.id.name));
        AppDriver.click(scan, R.id.scan);
        // The scan runs asynchronously, so this waits for its status text to show it finished.
        waitForText(scan, R.id.page_count_txt, "扫描结束");
        assertEquals("3", text(scan, R.id.page_count));
        // The upload screen zips the pages while it sets up its OSS client on a thread of its own;
        // on a phone zipping takes the longer, here the zipping waits for the client.
        TestScheduler io = new TestScheduler();
        // Every IO scheduler call now returns this TestScheduler, so work sent to IO only runs
        // when triggerActions is called.
        RxJavaHooks.setOnIOScheduler(s -> io);
        AppDriver.click(scan, R.id.upload);
        // Cast to BaseActivity so the test can see when its ossService field is set.
        BaseActivity upload = (BaseActivity) AppDriver.nextScreen();
        assertTrue(upload instanceof ScannerUploadActivity);
        // Waits until the client is ready, while the zipping still sits queued on the test
        // scheduler.
        AppDriver.waitFor(() -> upload.ossService != null);
        // Later IO work runs normally again, while work already queued on the test scheduler stays
        // there.
        RxJavaHooks.reset();
        // Runs the queued zipping now that the client exists.
        io.triggerActions();
        waitForText(upload, R.id.step2_status, "上传已完成");
        assertEquals("共需上传3页统分卡", text(upload, R.id.title));
        // The Store appends uploads, so the last one is this upload.
        Store.ScoreCardUpload stored = uploads().get(uploads().size() - 1);
        assertEquals(3, stored.pageCount);
        assertEquals("t01", stored.userId);
        // Three scanned pages give three entries in the stored package.
        assertEquals(3, zipEntries(stored.packageUrl));

        // back closes the upload screen; AppDriver.next returns the screen in front after it.
        AppDriver.click(upload, R.id.back);
        Activity home = AppDriver.next();
        assertTrue(home instanceof WeChartHomeActivity);
        Activity again = openOverview(home);
        // One more upload gives 2+1 = 3, and 10+3 = 13 pages.
        assertEquals("3次", text(again, R.id.upload_count));
        assertEquals("13", text(again, R.id.total_page_count));
        assertEquals("共3页 正在处理中...", text(again, R.id.last_page_count));
    }

    @Test
    public void reviewsTheUploadHistoryAndItsErrors() {
        Activity overview = openOverview();
        assertEquals("最近上传：2026-11-12 16:00:00", text(overview, R.id.last_upload_time));
        // last_has_msg opens the messages of the newest upload.
        AppDriver.click(overview, R.id.last_has_msg);
        Activity latest = AppDriver.nextScreen();
        // The messages load asynchronously, so this waits for the error count.
        waitForText(latest, R.id.calib_err_count, "标定错误1个");
        assertEquals("学号填涂不清", text(row(latest, R.id.banner, 0), R.id.err_msg));

        AppDriver.click(overview, R.id.history);
        Activity history = AppDriver.nextScreen();
        // Both seeded uploads must be shown before rows are read.
        AppDriver.waitFor(rowsShown(history, R.id.rcv_history, 2));
        assertEquals("2026-11-12 16:00:00", text(row(history, R.id.rcv_history, 0), R.id.date));
        // Oldest first once the time order is reversed.
        AppDriver.click(history, R.id.sort_time_container);
        // Re-sorting happens asynchronously, and the row may not exist yet, so the wait checks for
        // null before reading the date.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View first = row(history, R.id.rcv_history, 0);
                return first != null && "2026-10-20 17:30:00".equals(text(first, R.id.date));
            }
        });
        View older = row(history, R.id.rcv_history, 0);
        assertEquals("3页", text(older, R.id.success_count));
        assertEquals("1个", text(older, R.id.wait_deal_wrong_count));

        // The detail button of the older upload opens its history detail.
        older.findViewById(R.id.detail).performClick();
        Activity detail = AppDriver.nextScreen();
        assertTrue(detail instanceof ScoreCardHistoryDetailActivity);
        waitForText(detail, R.id.warning_count, "异常提示1个");
        assertEquals("其他1页", text(detail, R.id.other_count));
        assertEquals("暂无标注错误的统分卡", text(detail, R.id.tv_empty));
        // Clicking the warning count switches the banner to show the warnings.
        AppDriver.click(detail, R.id.warning_count);
        assertEquals("试卷有污损，请人工核对", text(row(detail, R.id.banner, 0), R.id.err_msg));
    }

    @Test
    public void tellsWhenTheScannerIsGoneOrHasNoPaper() {
        // Found, but switched off before the teacher connects.
        Activity scan = search(openOverview());
        // The scanner goes off after being found, so connecting fails with a toast.
        ScanController.powerOff();
        row(scan, R.id.rcv_scanner, 0).performClick();
        AppDriver.click(scan, R.id.connect);
        assertEquals("连接失败，请确认手机和扫描仪是否在同一无线网络！", AppDriver.toast());

        // Switched on again with an empty feeder.
        try {
            // The test does not declare powerOn's checked exception, so it is rethrown unchecked.
            ScanController.powerOn("七年级办公室");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppDriver.click(scan, R.id.connect);
        waitForText(scan, R.id.name, "七年级办公室");
        // Scanning with an empty feeder shows an error instead of counting pages.
        AppDriver.click(scan, R.id.scan);
        waitForText(scan, R.id.error_msg, "请放入要扫描的文件后进行扫描！");
        // After the failed scan the upload button turns into a disconnect that leads back home.
        assertEquals("断开连接，返回首页面", text(scan, R.id.upload));
        // No new upload reached the Store.
        assertEquals(2, uploads().size());
    }

    // ---- helpers

    private static List<Store.ScoreCardUpload> uploads() {
        // The Store's list of uploads, in the order they arrived.
        return AppDriver.server.store().scoreCardUploads;
    }

    /** 上传统分卡 from the home menu, with this term's totals shown. */
    private static Activity openOverview() {
        return openOverview(AppDriver.home("zhanghua", "123456"));
    }

    private static Activity openOverview(Activity home) {
        // openMenu opens the home menu entry by its label.
        Activity overview = openMenu(home, "上传统分卡");
        // Totals load asynchronously, and a non-empty upload count means they arrived.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(overview, R.id.upload_count).length() > 0;
            }
        });
        return overview;
    }

    /**
     * 上传 and the scanner search: the phone's broadcast finds the scanner, or else its address
     * is read from the scanner's QR code.
     */
    private static Activity search(Activity overview) {
        // upload opens the scan screen, which searches for scanners.
        AppDriver.click(overview, R.id.upload);
        Activity scan = AppDriver.nextScreen();
        try {
            // A timed-out wait ends in an AssertionError. Catching it falls back to entering the
            // scanner's address the QR way.
            AppDriver.waitFor(rowsShown(scan, R.id.rcv_scanner, 1));
        } catch (AssertionError notFound) {
            AppDriver.click(scan, R.id.scan_connect);
            Intent qr = shadowOf(AppDriver.app()).getNextStartedActivity();
            // Returns a QR result carrying the scanner's address as if the QR screen had read it.
            shadowOf(scan).receiveResult(qr, Activity.RESULT_OK, new Intent().putExtra("extra_qr_result", "127.0.0.1"));
            AppDriver.waitFor(rowsShown(scan, R.id.rcv_scanner, 1));
        }
        assertEquals("七年级办公室", text(row(scan, R.id.rcv_scanner, 0), R.id.name));
        return scan;
    }

    private static Activity connect(Activity overview) {
        Activity scan = search(overview);
        // Selecting the row, then pressing connect, connects to that scanner.
        row(scan, R.id.rcv_scanner, 0).performClick();
        AppDriver.click(scan, R.id.connect);
        // The other view appears only once connected, so its presence ends the wait.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scan.findViewById(R.id.other) != null;
            }
        });
        return scan;
    }

    /** Score cards in the scanner's feeder: page pictures. */
    private static List<String> pages(int count) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            File page = new File(AppDriver.app().getCacheDir(), "card" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(page)) {
                // Each page is a 60x80 RGB_565 bitmap compressed to JPEG at quality 80.
                Bitmap.createBitmap(60, 80, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            paths.add(page.getPath());
        }
        return paths;
    }

    private static int zipEntries(String url) throws Exception {
        // The package is found in the Store by the last path segment of its URL.
        Store.StoredFile zip = AppDriver.server.store().file(url.substring(url.lastIndexOf('/') + 1));
        int count = 0;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.bytes))) {
            // Counts entries until getNextEntry returns null at the end of the archive.
            while (in.getNextEntry() != null) {
                count++;
            }
        }
        return count;
    }

    private static View row(Activity activity, int list, int index) {
        RecyclerView rv = activity.findViewById(list);
        // Scrolling to the index, then measuring at 720 wide and up to 1280 tall and laying out,
        // makes the row at that position bound.
        rv.scrollToPosition(index);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        // Returns null when no view is laid out at that position, which the sort wait checks for.
        return rv.getLayoutManager().findViewByPosition(index);
    }
}
