/*
 * Screen showing one homework's details before it is assigned. setPresenter builds the presenter
 * from the homework id in the launching intent, and initView binds the expandable description,
 * fills the audio extension list and asks the presenter for the detail. showHomeworkDetail
 * receives the loaded homework, fills the text fields and splits the attachments into a normal
 * list and, for English, a listening list, each shown in its own RecyclerView. The assign button
 * reads the homework back from the presenter and starts AssignmentActivity with its ids, and
 * activity results are passed on to the presenter.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.AssignHomeworkGroupAdapter;
import com.fenbetia.teamobile.adapter.ListenerAttachmentAdapter;
import com.fenbetia.teamobile.adapter.NomalAttachmentAdapter;
import com.fenbetia.teamobile.model.BaseGroupPojo;
import com.fenbetia.teamobile.presenter.AssignHomeworkDetailPresenter;
import com.fenbetia.teamobile.view.AssignHomeworkDetailViewInterface;

import java.util.ArrayList;
import java.util.List;

public class AssignHomeworkDetail extends BaseActivity<AssignHomeworkDetailPresenter> implements AssignHomeworkDetailViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.ll_title_bar_content)
    LinearLayout mLlTitleBarContent;
    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_term)
    TextView mTvTerm;
    @BindView(R.id.tv_konwledge)
    TextView mTvKonwledge;
    @BindView(R.id.tv_described_desc)
    TextView mTvDescribedDesc;
    @BindView(R.id.expand_collapse)
    ImageButton mExpandCollapse;
    @BindView(R.id.expandable_text)
    TextView mExpandableText;
    @BindView(R.id.rev_attachment)
    RecyclerView mRevAttachment;
    @BindView(R.id.tv_homework_detail_attachment_desc)
    TextView mTvHomeworkDetailAttachmentDesc;
    @BindView(R.id.ll_homework_detail_require_content)
    LinearLayout mLlHomeworkDetailRequireContent;
    @BindView(R.id.tv_assign_homework)
    TextView mTvAssignHomework;
    @BindView(R.id.sv_homework_detail_scrollview)
    ScrollView mSvHomeworkDetailScrollview;
    @BindView(R.id.rev_homework_detail_listener_attachment)
    RecyclerView mRevHomeworkDetailListenerAttachment;
    @BindView(R.id.tv_homework_detail_listener_attachment_desc)
    TextView mTvHomeworkDetailListenerAttachmentDesc;
    /**
     * Not bound by ButterKnife; initView finds it by hand, so it is null until initView runs.
     */
    ExpandableTextView mExpTvDescribed;

    /**
     * Upper-case audio extensions with a leading dot, matched against the upper-cased suffix of
     * each attachment name.
     */
    private ArrayList<String> mVoiceFile;

    private ListPopupWindow mListPopupWindow;
    private AssignHomeworkGroupAdapter mHomeworkGroupAdapter;
    //班级名称列表
    private ArrayList<BaseGroupPojo> groupList;

    @Override
    public void setPresenter() {
        // If the extra is missing, homeworkId is null and is passed to the presenter as it is.
        String homeworkId = getIntent().getStringExtra("extra_homework_id");
        presenter = new AssignHomeworkDetailPresenter(this, homeworkId);
    }


    @Override
    public void initView() {

        // Two-step lookup: the ExpandableTextView sits inside the exp_described container, so it
        // is searched for within that view.
        mExpTvDescribed = (ExpandableTextView) findViewById(R.id.exp_described).findViewById(R.id.expand_text_view);
        mVoiceFile = new ArrayList<>();
        mVoiceFile.add(".MP3");
        mVoiceFile.add(".WAV");
        mVoiceFile.add(".WMA");

        initTitlelBar();

        // Runs last, so the title and all views are ready before the detail load starts.
        presenter.getHomeworkDetail();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_assign_homework_detail;
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("作业详情");
    }

    @Override
    public void showHomeworkDetail(HomeworkPojo homeworkPojo) {
        // A null homework means the load failed: a toast is shown and the screen closes, so
        // nothing below runs.
        if (null == homeworkPojo){
            Toast.makeText(AssignHomeworkDetail.this,"获取作业详情失败，请稍后再试！",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Runs before the views are filled, so the scroll view takes focus instead of a child and
        // stays at the top.
        disableAutoScrollToBottom();

        String homeworkName = homeworkPojo.getHomework_name();
        mTvHomeworkName.setText(TextUtils.isEmpty(homeworkName) ? "" : homeworkName);

        String subject = homeworkPojo.getSubject();
        mTvSubject.setText("学科：" + subject);

        String textbookVersion = homeworkPojo.getTextbook_version();
        mTvVersion.setText("版本：" + textbookVersion);

        String gradeName = homeworkPojo.getGradeName();
        mTvGrade.setText("年级：" + gradeName);

        String term = homeworkPojo.getTerm();
        mTvTerm.setText("学期：" + term);

        String unitCourse = homeworkPojo.getUnitCourse();
        // Empty text and the literal string null in any case both show as 无; for example "NULL"
        // becomes 无, while "Unit 2" is shown as it is.
        unitCourse = (TextUtils.isEmpty(unitCourse) || "null".equalsIgnoreCase(unitCourse)) ? "无" : unitCourse;
        mTvKonwledge.setText(String.format("章节课程：%s", unitCourse));

        String homeworkDesc = homeworkPojo.getHomework_desc();
        homeworkDesc = TextUtils.isEmpty(homeworkDesc) ? "暂无作业说明。" : homeworkDesc;
        //需要加上全角空格
        mExpTvDescribed.setText("　　"+homeworkDesc + "");


        List<MediaPojo> attachMedias = homeworkPojo.getAttachMedias();
        // A null or empty list goes to the else branch, which hides both attachment sections.
        if (null != attachMedias && attachMedias.size() > 0) {

            List<MediaPojo> normalAttachList = new ArrayList<>();
            List<MediaPojo> listenerAttachList = null;
            // Only English homework gets a listening list; for other subjects listenerAttachList
            // stays null, and the check further down handles that.
            if ("英语".equals(subject)) {
                listenerAttachList = new ArrayList<>();

                // 英语作业中的音频附件单独列为听力附件，无名称的附件不显示
                for (MediaPojo mediaPojo : attachMedias) {
                    String attachName = mediaPojo.getMediaName();
                    if (!TextUtils.isEmpty(attachName)) {
                        String momfix = "";
                        // Example: "unit1.mp3" gives index 5 and suffix ".MP3", which is in
                        // mVoiceFile, so it goes to the listening list; "notes.pdf" gives ".PDF"
                        // and a name with no dot gives an empty suffix, and both go to the normal
                        // list.
                        int index = attachName.lastIndexOf(".");
                        if (-1 != index) {
                            momfix = attachName.substring(index).toUpperCase();
                        }
                        if (mVoiceFile.contains(momfix)) {
                            listenerAttachList.add(mediaPojo);
                            continue;
                        }
                        normalAttachList.add(mediaPojo);
                    }
                }

            } else {
                // For other subjects every attachment is kept, including unnamed and audio ones.
                normalAttachList.addAll(attachMedias);
            }

            // Each section shows its heading and its list only when it has items; otherwise both
            // are hidden.
            if (normalAttachList.size() > 0) {
                mTvHomeworkDetailAttachmentDesc.setVisibility(View.VISIBLE);
                mRevAttachment.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(this,
                        LinearLayoutManager.VERTICAL, false);
                mRevAttachment.setLayoutManager(manager);
                // The adapter gets the homework id along with the attachment list.
                NomalAttachmentAdapter attachmentAdapter = new NomalAttachmentAdapter(this, normalAttachList, homeworkPojo.getHomework_id());
                mRevAttachment.setAdapter(attachmentAdapter);

            } else {
                mTvHomeworkDetailAttachmentDesc.setVisibility(View.GONE);
                mRevAttachment.setVisibility(View.GONE);
            }

            // The null check covers the non-English case, where no listening list was built.
            if (null != listenerAttachList && listenerAttachList.size() > 0) {
                mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.VISIBLE);
                mRevHomeworkDetailListenerAttachment.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(this,
                        LinearLayoutManager.VERTICAL, false);
                mRevHomeworkDetailListenerAttachment.setLayoutManager(manager);
                ListenerAttachmentAdapter listenerAttachmentAdapter = new ListenerAttachmentAdapter(this, listenerAttachList, homeworkPojo.getHomework_id());
                mRevHomeworkDetailListenerAttachment.setAdapter(listenerAttachmentAdapter);
            } else {
                mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.GONE);
                mRevHomeworkDetailListenerAttachment.setVisibility(View.GONE);
            }

        } else {

            mTvHomeworkDetailAttachmentDesc.setVisibility(View.GONE);
            mRevAttachment.setVisibility(View.GONE);
            mTvHomeworkDetailListenerAttachmentDesc.setVisibility(View.GONE);
            mRevHomeworkDetailListenerAttachment.setVisibility(View.GONE);
        }
    }

    /**
     * 包含有Edittext的scrollview会强制上滑导致无法从顶部开始阅读，此处禁用上滑
     */
    private void disableAutoScrollToBottom() {
        // FOCUS_AFTER_DESCENDANTS together with focusable in touch mode lets the scroll view
        // itself take focus when no child does.
        mSvHomeworkDetailScrollview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mSvHomeworkDetailScrollview.setFocusable(true);
        mSvHomeworkDetailScrollview.setFocusableInTouchMode(true);
        mSvHomeworkDetailScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch moves focus to the scroll view; returning false lets the touch go on
                // to normal scrolling and to the children.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    @OnClick({R.id.id_back_img, R.id.tv_assign_homework})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
            case R.id.tv_assign_homework:
                // Reads the homework from the presenter at click time, so it relies on the detail
                // having already loaded.
                HomeworkPojo homeworkPojo = presenter.getHomework();
                // Forwards the name, answer sheet id and flag, homework id, kind and both exam
                // paper ids as extras under these key names.
                Intent intent = new Intent(this,AssignmentActivity.class);
                intent.putExtra("extra_homework_name",homeworkPojo.getHomework_name());
                intent.putExtra("extra_homework_answer_sheet_id",homeworkPojo.getAnswersheet_id());
                intent.putExtra("extra_homework_id",homeworkPojo.getHomework_id());
                intent.putExtra("extra_homework_kind",homeworkPojo.getHomeworkKind());
                intent.putExtra("extra_homework_answer_sheet_flag",homeworkPojo.getAnswersheet_flag());
                intent.putExtra("extra_homework_exampaperid",homeworkPojo.getExamPaperId());
                intent.putExtra("extra_homework_exampaperid2",homeworkPojo.getExamPaperId2());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then the presenter gets the same request code,
        // result code and data.
        presenter.doActivityResult(requestCode, resultCode, data);
    }
}
