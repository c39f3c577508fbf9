/*
 * Robolectric tests that sign in, open several app screens and check what they show once the
 * answers from the server started by AppDriver.serverRule arrive. Each test launches an activity
 * with AppDriver.launch, using either a bare Intent or one carrying the extras the screen reads.
 * Because server answers arrive asynchronously, the tests poll with AppDriver.waitFor or
 * waitForText, or pause with settle, before asserting on view texts, list sizes and toasts. Some
 * tests also read the server's Store to confirm that a like, collect or read reached it. The
 * helpers at the end count adapter rows, build list rows on demand and look up stored videos.
 */
package com.fenbetia.teamobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.fenbetia.teamobile.activity.ExampaperActivity;
import com.fenbetia.teamobile.activity.ExampaperResultActivity;
import com.fenbetia.teamobile.activity.ExampaperSubjectiveAnswerKeyActivity;
import com.fenbetia.teamobile.activity.MicroVideoActivity;
import com.fenbetia.teamobile.activity.MicroVideoPlayActivity;
import com.fenbetia.teamobile.activity.MoreFunctionsActivity;
import com.fenbetia.teamobile.activity.NewsShowActivity;
import com.fenbetia.teamobile.activity.NotificationActivity;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.server.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.Callable;

import static com.fenbetia.teamobile.AppDriver.row;
import static com.fenbetia.teamobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The screens nothing in the app starts, each started directly with the extras its code reads,
 * as a signed-in teacher against the stand-in server: the micro-video library, the notification
 * list, the education news and the e-paper screens.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Rule
    public final TestRule server = AppDriver.serverRule();

    @Before
    public void setUp() {
        // Signs in before every test; later steps that check "t01" in the store's likedBy,
        // collectedBy, favoriteBy and readBy sets expect that user id to be recorded for this
        // account.
        AppDriver.home("zhanghua", "123456");
    }

    @Test
    public void browsesHotNewAndRecommendedMicroVideos() {
        // A null intent makes start build a bare Intent for the class.
        Activity more = start(MoreFunctionsActivity.class, null);
        AppDriver.click(more, R.id.rl_row1_col1);
        // nextScreen hands back the activity the click started, which this cast expects to be the
        // video library.
        final MicroVideoActivity videos = (MicroVideoActivity) AppDriver.nextScreen();
        // The area's videos first: the most played one heads the banner.
        AppDriver.waitForText(videos, R.id.tv_video_title, "Unit 1 单词跟读");
        // These counts come from the area's videos: 2 new and 1 recommended; after switching to
        // the school tab, the expected counts are 3 and 2.
        assertEquals(2, rows(videos, R.id.rcl_new_video));
        assertEquals(1, rows(videos, R.id.rcl_recommend_video));
        AppDriver.click(videos, R.id.tv_school_video);
        // Only the new-video count is polled, and the recommended count is asserted as soon as it
        // reaches 3.
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(videos, R.id.rcl_new_video) == 3;
            }
        });
        assertEquals(2, rows(videos, R.id.rcl_recommend_video));

        AppDriver.click(videos, R.id.tv_recommend_video_more);
        final Activity list = AppDriver.nextScreen();
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, R.id.detaile_recyview) == 2;
            }
        });
        assertEquals("有理数的加法", text(row(list, R.id.detaile_recyview, 0), R.id.detail_video));
    }

    /**
     * Expects mv01 to open with 1 like and to have 13 plays after one play, so its stored
     * playCount must start at 12.
     */
    @Test
    public void likesCollectsAndPlaysAMicroVideo() {
        Activity play = openVideo("mv01");
        assertEquals("1", text(play, R.id.tv_like_count));
        AppDriver.click(play, R.id.ll_like_container);
        AppDriver.waitForText(play, R.id.tv_like_count, "2");
        AppDriver.click(play, R.id.ll_collection_container);
        AppDriver.waitForText(play, R.id.tv_collection, "取消收藏");
        // Checks the store directly, so the test fails if the screen updated its views without the
        // server recording user t01.
        Store.MicroVideo stored = video("mv01");
        assertTrue(stored.likedBy.contains("t01") && stored.collectedBy.contains("t01"));

        // A fresh screen reloads from the server, so "2" and the collected label here prove the
        // state survived the round trip.
        Activity again = openVideo("mv01");
        assertEquals("2", text(again, R.id.tv_like_count));
        assertEquals("取消收藏", text(again, R.id.tv_collection));
        // ShadowMediaPlayer needs media info registered for the exact data source the player will
        // be given; this URL must match the one the screen builds. The info sets a duration of
        // 3000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.server.baseUrl() + "files/mv01.mp4"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        AppDriver.click(again, R.id.iv_play_video);
        AppDriver.waitForText(again, R.id.tv_play_times, "13次播放");
        assertEquals(13, video("mv01").playCount);
    }

    @Test
    public void searchesAndCollectsNotifications() {
        final NotificationActivity notices = start(NotificationActivity.class, null);
        // This month's notices, the newest first. The screen asks for them twice (created and
        // resumed): the second answer lands before the user can tap.
        waitForText(notices, R.id.lv_notification_list, 2);
        AppDriver.settle(500);
        assertEquals("寒假放假通知", text(listRow(notices, 0), R.id.tv_notification_title));
        // listRow builds a detached row from the adapter, and clicking it runs that row's own
        // listener.
        listRow(notices, 1).findViewById(R.id.ll_notification_collection).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is rebuilt on every poll, so it reflects the adapter's current data
                // rather than an old view.
                return "已收藏".equals(text(listRow(notices, 1), R.id.tv_notification_collection_txt));
            }
        });
        // Row 1 of the newest-first list maps to the store's entry 0.
        assertTrue(AppDriver.server.store().notifications.get(0).favoriteBy.contains("t01"));

        NotificationActivity again = start(NotificationActivity.class, null);
        waitForText(again, R.id.lv_notification_list, 2);
        AppDriver.settle(500);
        assertEquals("已收藏", text(listRow(again, 1), R.id.tv_notification_collection_txt));
        // A search looks six months back.
        ((EditText) again.findViewById(R.id.et_notification_search)).setText("通知");
        AppDriver.click(again, R.id.tv_notification_search);
        // The anonymous Callable can only capture a final variable, and again is not declared
        // final.
        final NotificationActivity searched = again;
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "校运动会报名通知".equals(text(listRow(searched, 1), R.id.tv_notification_title));
            }
        });
        // Row 0 keeps the same notice while row 1 changes to an older one, showing that the search
        // widened the date range.
        assertEquals("寒假放假通知", text(listRow(again, 0), R.id.tv_notification_title));
        ((EditText) again.findViewById(R.id.et_notification_search)).setText("");
        AppDriver.click(again, R.id.tv_notification_search);
        // An empty keyword is rejected on the spot, so the toast is checked without waiting.
        assertEquals("请输入搜索的关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsNewsOfMyClassesTheSchoolAndTheArea() {
        NewsShowActivity news = start(NewsShowActivity.class, null);
        // The screen opens on the class news, whose first row is a class event.
        waitForRow(news, "七年级(1)班读书分享会");
        row(news, R.id.id_news_list, 0).performClick();
        Activity detail = AppDriver.nextScreen();
        AppDriver.waitForText(detail, R.id.tv_notification_details_title, "七年级(1)班读书分享会");
        // Opening the detail marks the item read, and it is stored at index 2 of eduInfos.
        assertTrue(AppDriver.server.store().eduInfos.get(2).readBy.contains("t01"));
        // Tabs are clicked on the list screen, which stays usable after the detail screen was
        // started.
        AppDriver.click(news, R.id.id_area_txt);
        waitForRow(news, "区青少年科技节开幕");
        AppDriver.click(news, R.id.id_school_txt);
        waitForRow(news, "我校举办数学文化节");
    }

    @Test
    public void showsAStoredEPaperToAnswer() {
        Intent intent = new Intent(AppDriver.app(), ExampaperActivity.class);
        intent.putExtra("extra_homework_id", "hw01");
        intent.putExtra("extra_homework_class_id", "hc01");
        intent.putExtra("extra_homework_name", "1.1 正数和负数 课时练习");
        final Activity paper = AppDriver.launch(ExampaperActivity.class, intent);
        // The header counts 3 objective and 2 subjective questions, which gives the five questions
        // counted below.
        AppDriver.waitForText(paper, R.id.tv_exampaper_question_desc, "客观题：3题 | 主观题：2题");
        assertEquals("1.1 正数和负数 课时练习", text(paper, R.id.tv_exampaper_question_title));
        // Five questions and the footer.
        assertEquals(6, ((ListView) paper.findViewById(R.id.lv_exampaper_list)).getCount());
        // Clears earlier toasts so that only the one raised by the submit button is read.
        ShadowToast.reset();
        AppDriver.click(paper, R.id.id_title_right_btn);
        assertEquals("有未作答题目，请全部作答后进行提交！", AppDriver.toast());
    }

    @Test
    public void showsTheResultOfAnEPaperAndAnAnswerKey() {
        // The screen shows the result of the signed-in user's child: 陈静.
        App.userModel.getStudents().add(new Gson().fromJson("{\"studentId\":\"st02\",\"stuName\":\"陈静\"}", StudentPojo.class));
        HomeworkModel homework = new HomeworkModel();
        homework.setHomework_name("1.1 正数和负数 课时练习");
        homework.setSubject("数学");
        homework.setHomework_class_id("hc01");
        Intent intent = new Intent(AppDriver.app(), ExampaperResultActivity.class);
        intent.putExtra("extra_homework_model", homework);
        intent.putExtra("extra_show_answer", true);
        final Activity result = AppDriver.launch(ExampaperResultActivity.class, intent);
        AppDriver.waitForText(result, R.id.tv_exampaper_result_question_desc, "客观题：3题 | 主观题：2题");
        ListView list = result.findViewById(R.id.lv_exampaper_result_content);
        // A null convertView makes the adapter inflate a fresh row for position 0.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("我的答案：A", text(first, R.id.tv_exampaper_objective_result_answer_mine));
        assertEquals("正确答案：B", text(first, R.id.tv_exampaper_objective_result_answer_right));
        // Position 4 is the fifth and last question, a subjective one, and it carries a score
        // line.
        assertEquals("得分：20.0/20.0", text(list.getAdapter().getView(4, null, list), R.id.tv_exampaper_subjective_result_answer_score));

        @SuppressWarnings("unchecked")
        String key = ((List<HomeworkAnswerSheetAnswerPojo>) list.getAdapter().getItem(4)).get(0).getKey();
        Intent keyIntent = new Intent(AppDriver.app(), ExampaperSubjectiveAnswerKeyActivity.class);
        keyIntent.putExtra("extra_exampaper_subjective_key", key);
        Activity answerKey = AppDriver.launch(ExampaperSubjectiveAnswerKeyActivity.class, keyIntent);
        // Gives the answer-key content time to render before it is read; trim drops any whitespace
        // around the text.
        AppDriver.settle(200);
        assertEquals("气温上升记为正，下降记为负。", text(answerKey, R.id.rtv_exampaper_subjective_answer_key_content).trim());
    }

    // ---- helpers

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return AppDriver.launch(type, intent != null ? intent : new Intent(AppDriver.app(), type));
    }

    private static Activity openVideo(String id) {
        Intent intent = new Intent(AppDriver.app(), MicroVideoPlayActivity.class);
        intent.putExtra("extra_video_id", id);
        Activity play = AppDriver.launch(MicroVideoPlayActivity.class, intent);
        // Waiting for the title means the video details have loaded; every caller opens mv01, so
        // the expected title is fixed.
        AppDriver.waitForText(play, R.id.tv_title, "有理数的加法");
        return play;
    }

    private static Store.MicroVideo video(String id) {
        for (Store.MicroVideo v : AppDriver.server.store().microVideos) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        // Returns null for an unknown id, and the callers dereference the result directly.
        return null;
    }

    private static int rows(Activity activity, int list) {
        RecyclerView rv = activity.findViewById(list);
        // Returns 0 while no adapter is set yet, so waitFor polls can keep calling this before the
        // data arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A row of the notification list as the list builds it. */
    private static View listRow(Activity activity, int index) {
        ListView list = activity.findViewById(R.id.lv_notification_list);
        // Passing a null convertView builds a new row each call instead of reading the one on
        // screen.
        return list.getAdapter().getView(index, null, list);
    }

    private static void waitForRow(final Activity news, final String title) {
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Guards against calling row on an empty list while the news is still loading.
                View first = rows(news, R.id.id_news_list) > 0 ? row(news, R.id.id_news_list, 0) : null;
                return first != null && title.equals(text(first, R.id.id_title_txt));
            }
        });
    }

    /** Waits until the list shows the given number of rows (footers left out). */
    private static void waitForText(final Activity activity, final int list, final int count) {
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView lv = activity.findViewById(list);
                // Returns false until an adapter is attached, then compares its getCount with the
                // expected number.
                return lv.getAdapter() != null && lv.getAdapter().getCount() == count;
            }
        });
    }
}
