/*
 * Shows the detail screen for one homework. initView reads the homework passed in the launching
 * intent and asks the presenter for its detail by class id. The presenter answers through
 * showHomeworkDetail, which fills the header, the texts and the attachment lists, or closes the
 * screen when the result is null. The answer button sends the current mShowAnswer to the
 * presenter, and changeShowOrHide flips that shared flag and the button label together.
 * Attachments for one specific subject are split by file extension into an audio list and a normal
 * list, and each list has its own RecyclerView.
 */
package com.fenbetia.teamobile.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkPojo;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.widget.ExpandableTextView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ListenerAttachmentAdapter;
import com.fenbetia.teamobile.adapter.NomalAttachmentAdapter;
import com.fenbetia.teamobile.model.HomeworkModel;
import com.fenbetia.teamobile.presenter.HomeWorkDetailPresenter;
import com.fenbetia.teamobile.view.HomeworkDetailViewInterface;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailActivity extends BaseActivity<HomeWorkDetailPresenter> implements HomeworkDetailViewInterface {
    private String TAG = "HomeworkDetailActivity";

    @BindView(R.id.activity_homework_detail)
    LinearLayout mActivityHomeworkDetail;// 作业详情
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;// 标题的左边返回按钮
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_btn)
    TextView mIdTitleRightBtn;
    @BindView(R.id.sv_homework_detail_scrollview)
    ScrollView mSvHomeworkDetailScrollview;

    @BindView(R.id.tv_homework_detail_title)
    TextView mTvHomeworkDetailTitle;
    @BindView(R.id.iv_homework_detail_teacher_header)
    ImageView mIvHomeworkDetailTeacherHeader;
    @BindView(R.id.tv_homework_detail_teacher_name)
    TextView mTvHomeworkDetailTeacherName;
    @BindView(R.id.tv_homework_detail_create_time)
    TextView mTvHomeworkDetailCreateTime;
    @BindView(R.id.tv_homework_detail_subject)
    TextView mTvHomeworkDetailSubject;
    @BindView(R.id.tv_homework_detail_konwledge)
    TextView mTvHomeworkDetailKonwledge;
    @BindView(R.id.tv_homework_detail_finish_time)
    TextView mTvHomeworkDetailFinishTime;
    @BindView(R.id.ll_homework_detail_content)
    LinearLayout mLlHomeworkDetailContent;
    @BindView(R.id.ll_homework_detail_zyjl)
    LinearLayout mLlHomeworkDetailZyjl;
    @BindView(R.id.tv_homework_detail_require_desc)
    TextView mTvHomeworkDetailRequireDesc;
    private ExpandableTextView mExpTvRequire;//展开更多
    @BindView(R.id.tv_homework_detail_attachment_desc)
    TextView mTvHomeworkDetailAttachmentDesc;
    @BindView(R.id.rev_homework_detail_attachment)
    RecyclerView mRevHomeworkDetailAttachment;
    @BindView(R.id.ll_homework_detail_require_content)
    LinearLayout mLlHomeworkDetailRequireContent;
    @BindView(R.id.tv_homework_detail_listener_attachment_desc)
    TextView mTvHomeworkDetailListenerAttachmentDesc;
    @BindView(R.id.rev_homework_detail_listener_attachment)
    RecyclerView mRevHomeworkDetailListenerAttachment;

    @BindView(R.id.tv_publish_homework)
    TextView mTvPublishHomework;

    private HomeworkModel mHomeworkModel;
    /**
     * Audio extensions, each with its leading dot and in upper case. showHomeworkDetail compares
     * them with the upper-cased suffix of each attachment name, so "a.mp3" and "a.MP3" both match.
     */
    private List<String> mVoiceFile;
    /**
     * Current answer visibility. It is set from the server result, flipped by changeShowOrHide,
     * and sent unchanged to the presenter on each tap of the answer button.
     */
    private boolean mShowAnswer;//是否显示答案
    private ExpandableTextView mExpTvDescribed;


    @Override
    public int getLayout() {
        return R.layout.activity_homework_detail;
    }

    @Override
    public void setPresenter() {
        presenter = new HomeWorkDetailPresenter(this);
    }

    @Override
    public void initView() {
        mVoiceFile = new ArrayList<>();
        mVoiceFile.add(".MP3");
        mVoiceFile.add(".WAV");
        mVoiceFile.add(".WMA");

        // Uses the bound views, so the binding must already have run; the scroll view and title
        // bar are set up before any data arrives.
        disableAutoScrollToBottom();
        initTitlelBar();
        // Both expandable texts sit in included layouts that reuse the same inner id, so each one
        // is looked up inside its own container rather than from the activity root.
        mExpTvDescribed = (ExpandableTextView) findViewById(R.id.exp_detail_described).findViewById(R.id.expand_text_view);
        mExpTvRequire = (ExpandableTextView) findViewById(R.id.exp_detail_require).findViewById(R.id.expand_text_view);

        // The homework must arrive as a serializable extra under this key. Without it there is no
        // class id to query, so the screen shows an error toast and closes.
        mHomeworkModel = (HomeworkModel) getIntent().getSerializableExtra("extra_homework_model");
        if (mHomeworkModel != null) {
            presenter.getHomeworkDetail(mHomeworkModel.getHomework_class_id());
        } else {
            Toast.makeText(HomeworkDetailActivity.this, "获取作业详情失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick({R.id.id_back_img, R.id.tv_publish_homework})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img://返回
                finish();
                break;
            case R.id.tv_publish_homework://显示/隐藏答案
                // Passes the current flag, not its negation; the flag and the label change only
                // when changeShowOrHide is called back.
                presenter.changeHomeworkAnswerShowable(mHomeworkModel.getHomework_class_id(), mShowAnswer);
                break;
        }
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("作业详情");
        mIdTitleRightBtn.setVisibility(View.GONE);
    }

    @Override
    public void showHomeworkDetail(HomeworkPojo pojoResult) {
        if (pojoResult != null) {
            // Both the flag and the button label are taken from the server here, overwriting any
            // earlier toggle.
            mShowAnswer = pojoResult.isShow_answer();
            if (mShowAnswer) {
                mTvPublishHomework.setText("隐藏答案");
            } else {
                mTvPublishHomework.setText("显示答案");
            }

            mTvHomeworkDetailTitle.setText(pojoResult.getHomework_name());
            String createUserUrl = pojoResult.getCreateUserUrl();
            // Loads the teacher avatar from its URL and falls back to the default avatar drawable
            // if loading fails.
            Glide.with(this)
                    .load(createUserUrl)
                    .error(R.drawable.avater)
                    .into(mIvHomeworkDetailTeacherHeader);
            mTvHomeworkDetailTeacherName.setText(pojoResult.getCreate_user_name() + " 老师");
            String create_dt = pojoResult.getCreate_dt();
            String createTimeText = "";
            // Drops everything from the last colon on, which trims the seconds from a time, so
            // "08:15:30" becomes "08:15". A value with no colon shows as empty text.
            if (!TextUtils.isEmpty(create_dt) && create_dt.contains(":")) {
                createTimeText = create_dt.substring(0, create_dt.lastIndexOf(":"));
            }
            mTvHomeworkDetailCreateTime.setText(createTimeText);
            //科目 学科
            String subject = pojoResult.getSubject();
            // Empty or null fields show placeholder texts instead of blank views; the same applies
            // to the knowledge, description and requirement fields below.
            mTvHomeworkDetailSubject.setText(TextUtils.isEmpty(subject) ? "未知" : subject);

            String unitCourse = pojoResult.getUnitCourse();
            String knowledgeText = TextUtils.isEmpty(unitCourse) ? "暂无" : unitCourse;
            mTvHomeworkDetailKonwledge.setText(knowledgeText);
            String finish_time = pojoResult.getFinish_time();
            String finishTimeText = "";
            if (!TextUtils.isEmpty(finish_time) && finish_time.contains(":")) {
                finishTimeText = finish_time.substring(0, finish_time.lastIndexOf(":"));
            }
            mTvHomeworkDetailFinishTime.setText(finishTimeText);

            String homework_desc = pojoResult.getHomework_desc();
            String describedText = TextUtils.isEmpty(homework_desc) ? "暂无作业说明。" : homework_desc;
            // Two full-width spaces act as a first-line indent, here for the description and below
            // for the requirement.
            mExpTvDescribed.setText("　　" + describedText);

            String requirement = pojoResult.getRequirement();
            String requireText = TextUtils.isEmpty(requirement) ? "暂无作业要求。" : requirement;
            mExpTvRequire.setText("　　" + requireText);

            //附件资料显示
            List<MediaPojo> attachMedias = pojoResult.getAttachMedias();
            // Stays null unless the subject needs splitting, and the listening-list check below
            // relies on that.
            List<MediaPojo> tingli = null;
            List<MediaPojo> attachNomal = null;
            if (attachMedias != null && attachMedias.size() > 0) {
                attachNomal = new ArrayList<>();
                // Only this exact subject string splits the attachments. For any other subject,
                // every attachment goes to the normal list, including ones with empty names.
                if ("英语".equals(subject)) {//如果是英语需要分类
                    tingli = new ArrayList<>();
                    for (MediaPojo pojo : attachMedias) {
                        String mediaName = pojo.getMediaName();
                        // In the split branch, an attachment with an empty name is added to
                        // neither list.
                        if (!TextUtils.isEmpty(mediaName)) {
                            int dot = mediaName.lastIndexOf(".");
                            String extension = "";
                            // Takes the suffix from the last dot and upper-cases it. "Unit1.mp3"
                            // gives ".MP3" and goes to the audio list; "notes.pdf" gives ".PDF",
                            // and a name without a dot gives "", and both of those go to the
                            // normal list.
                            if ((-1 != dot)) {//获取扩展名
                                extension = mediaName.substring(dot).toUpperCase();
                            }
                            if (mVoiceFile.contains(extension)) {
                                tingli.add(pojo);
                            } else {
                                attachNomal.add(pojo);
                            }
                        }
                    }
                } else {
                    attachNomal.addAll(attachMedias);
                }
                // Each list's header and RecyclerView are shown or hidden together. Every call
                // sets a new layout manager and adapter, which replace the earlier ones.
                if (attachNomal.size() > 0) {
                    mTvHomeworkDetailAttachmentDesc.setVisibility(View.VISIBLE);
                    mRevHomeworkDetailAttachment.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(HomeworkDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                    mRevHomeworkDetailAttachment.setLayoutManager(layoutManager);
                    // The adapter receives the homework id from the result along with the list.
                    NomalAttachmentAdapter nomalAttachmentAdapter = new NomalAttachmentAdapter(HomeworkDetailActivity.this, attachNomal, pojoResult.getHomework_id());
                    mRevHomeworkDetailAttachment.setAdapter(nomalAttachmentAdapter);
                } else {
                    mTvHomeworkDetailAttachmentDesc.setVisibility(View.GONE);
                    mRevHomeworkDetailAttachment.setVisibility(View.GONE);
                }
                // The null check covers subjects that skipped the split, where tingli was never
                // created.
                if (tingli != null && tingli.size() > 0) {
                    mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.VISIBLE);
                    mRevHomeworkDetailListenerAttachment.setVisibility(View.VISIBLE);
                    LinearLayoutManager listenerLayoutManager = new LinearLayoutManager(HomeworkDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                    mRevHomeworkDetailListenerAttachment.setLayoutManager(listenerLayoutManager);
                    ListenerAttachmentAdapter listenerAttachmentAdapter = new ListenerAttachmentAdapter(HomeworkDetailActivity.this, tingli, pojoResult.getHomework_id());
                    mRevHomeworkDetailListenerAttachment.setAdapter(listenerAttachmentAdapter);
                } else {
                    mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.GONE);
                    mRevHomeworkDetailListenerAttachment.setVisibility(View.GONE);
                }
            } else {
                // With no attachments at all, both sections are hidden.
                mTvHomeworkDetailAttachmentDesc.setVisibility(View.GONE);
                mRevHomeworkDetailAttachment.setVisibility(View.GONE);
                mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.GONE);
                mRevHomeworkDetailListenerAttachment.setVisibility(View.GONE);
            }
        } else {
            // A null result is treated as a failed load: an error toast is shown and the screen
            // finishes.
            Toast.makeText(HomeworkDetailActivity.this, "获取作业详情失败，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void changeShowOrHide() {
        // Inverts the shared flag and relabels the button without calling the presenter. The label
        // therefore matches the server only if this runs after the server accepted the change.
        mShowAnswer = !mShowAnswer;
        if (mShowAnswer) {
            mTvPublishHomework.setText("隐藏答案");
        } else {
            mTvPublishHomework.setText("显示答案");
        }
    }

    //防止ScrollView自动滑动定位到最底部
    private void disableAutoScrollToBottom() {
        // Lets the scroll view take focus before its descendants, so no focusable child is focused
        // on load and scrolled into view.
        mSvHomeworkDetailScrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mSvHomeworkDetailScrollview.setFocusable(true);
        mSvHomeworkDetailScrollview.setFocusableInTouchMode(true);
        mSvHomeworkDetailScrollview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Moves focus to the scroll view on each touch. Returning false leaves the event
                // to the normal scroll handling.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
}
