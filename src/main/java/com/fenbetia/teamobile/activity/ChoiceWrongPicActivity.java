/*
 * Shows the students' answer pictures for one question in a vertical list and lets the teacher
 * tick the ones to use. On "next", it gathers every checked picture from all students, sorts them
 * by their index and hands their URLs to the presenter to download. When the presenter reports
 * local paths through downloadFinish, it opens ComposeImgCommentActivity with those paths and the
 * picture name. A RESULT_OK from that screen closes this one too. initView and initTitle read the
 * fields that setPresenter fills from the intent, so they must run after it.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ChoiceWrongStuPicAdapter;
import com.fenbetia.teamobile.adapter.WrongStuPicAdapter;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;
import com.fenbetia.teamobile.presenter.ChoiceWrongPicPresenter;
import com.fenbetia.teamobile.view.ChoiceWrongPicViewInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChoiceWrongPicActivity extends BaseActivity<ChoiceWrongPicPresenter> implements ChoiceWrongPicViewInterface {
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.tv_que_order)
    TextView mTvQueOrder;
    @BindView(R.id.tv_right_count)
    TextView mTvRightCount;
    @BindView(R.id.rcv_stu_list)
    RecyclerView mRcvStuList;
    private ChoiceWrongStuPicAdapter mAdapter;
    private String mQuestionOrder;
    private String mQuestionType;
    /**
     * All three counts come from intent extras and fall back to 0 when missing; they are only
     * displayed and used for the rate.
     */
    private int allCount, rightCount, wrongCount;
    private float rightRate;
    private ArrayList<QuestionExamPaperStuAnswer> mStuList;
    private String picName;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private int COMPOSE = 1;

    @Override
    public void setPresenter() {
        this.presenter = new ChoiceWrongPicPresenter(this);
        Intent intent = getIntent();
        // If the extra is missing this is null, and the adapter is built with a null list.
        mStuList = (ArrayList<QuestionExamPaperStuAnswer>) intent.getSerializableExtra("extra_wrong_students");
        mQuestionOrder = intent.getStringExtra("extra_question_order");
        mQuestionType = intent.getStringExtra("extra_question_type");
        allCount = intent.getIntExtra("extra_all_count", 0);
        rightCount = intent.getIntExtra("extra_right_count", 0);
        wrongCount = intent.getIntExtra("extra_wrong_count", 0);
        picName = intent.getStringExtra("extra_compose_picname");
        // The guard avoids dividing by zero when no count was passed. Example: 18 right out of 24
        // gives 18 / 24 * 100 = 75.0, shown as "75.0%".
        if (allCount > 0) {
            rightRate = (float) ((double) rightCount * 1.0 / (double) allCount * 100f);
        } else {
            rightRate = 0;
        }
    }

    @Override
    public void initView() {
        initTitle();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcvStuList.setLayoutManager(manager);
        // The adapter keeps the student list; the click handler reads it back through getData to
        // find which pictures were ticked.
        mAdapter = new ChoiceWrongStuPicAdapter(this, mStuList);
        mRcvStuList.setAdapter(mAdapter);
    }

    private void initTitle() {
        mIdTitleTxt.setText("选择错误作答");
        mIdTitleRightDesc.setText("下一步");
        mIdTitleRightDesc.setVisibility(View.VISIBLE);
        mTvQueOrder.setText(String.format("题号：%s            %s", mQuestionOrder, mQuestionType));
        // %.1f rounds the rate to one decimal place and %% prints a literal percent sign.
        mTvRightCount.setText(String.format("答对：%d    答错：%d    班级正确率：%.1f%%", rightCount, wrongCount, rightRate));
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                onBackPressed();
                break;
            case R.id.id_title_right_desc://下一步
                if (mAdapter != null) {
                    //收集选中的作答图片
                    List<String> urlData = new ArrayList<>();
                    // Stays null when the adapter has no data, so the code further down falls
                    // through to the "please select" toast.
                    List<WrongStuPicAdapter.PicItem> dataSelected = null;
                    List<QuestionExamPaperStuAnswer> data = mAdapter.getData();
                    if (data != null && data.size() > 0) {
                        dataSelected = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            List<WrongStuPicAdapter.PicItem> picList = data.get(i).getPicList();
                            if (picList != null && picList.size() > 0) {
                                for (int j = 0; j < picList.size(); j++) {
                                    WrongStuPicAdapter.PicItem picItem = picList.get(j);
                                    // isChecked is read straight from each picture item, so ticks
                                    // made in the list are seen here without any extra
                                    // bookkeeping.
                                    if (picItem.isChecked) {
                                        dataSelected.add(picItem);
                                    }
                                }
                            }
                        }
                    }


                    if (dataSelected != null && dataSelected.size() > 0) {
                        //排序
                        Collections.sort(dataSelected, new Comparator<WrongStuPicAdapter.PicItem>() {
                            @Override
                            public int compare(WrongStuPicAdapter.PicItem picItem, WrongStuPicAdapter.PicItem t1) {
                                return picItem.index >= t1.index ? 1 : -1;
                            }
                        });
                        for (int i = 0; i < dataSelected.size(); i++) {
                            urlData.add(dataSelected.get(i).imgUrl);
                        }
                    }
                    // Empty means nothing was ticked, or there was no data at all.
                    if (urlData.size() > 0) {
                        Logger.i(TAG, urlData.size() + "");
                        // The download result does not return here; it comes back later through
                        // downloadFinish.
                        presenter.downloadChoicePic(urlData);
                    } else {
                        showToast("请选择学生作答结果");
                    }
                }


                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_choice_wrong_pic;
    }

    @Override
    public void downloadFinish(ArrayList<String> picPaths) {

        // A null or empty path list starts nothing, so the teacher stays on this screen.
        if (picPaths != null && picPaths.size() > 0) {
            Intent intent = new Intent(this, ComposeImgCommentActivity.class);
            intent.putExtra("extra_compose_img_list", picPaths);
            intent.putExtra("extra_compose_picname", picName);
            startActivityForResult(intent, COMPOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the compose screen closes this one; any other result returns the
        // teacher to the selection list.
        if (requestCode == COMPOSE) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
