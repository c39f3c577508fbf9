/*
 * Shows exam scores for one subject at a time. The subject spinner is filled from the presenter's
 * student subjects, and each selection asks the presenter for that subject's scores. The presenter
 * answers through the view interface, handing back a list of strings and choosing between the list
 * and the empty message. The presenter is created in setPresenter and read by initView, so that
 * assignment has to happen first.
 */
package com.fenbetia.teamobile.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.ExamScoreListAdapter;
import com.fenbetia.teamobile.adapter.SubjectSpinnerAdapter;
import com.fenbetia.teamobile.presenter.ExamScorePresenter;
import com.fenbetia.teamobile.view.ExamScoreViewInterface;

import java.util.List;

public class ExamScoreActivity extends BaseActivity<ExamScorePresenter> implements ExamScoreViewInterface {

    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.tv_subject_desc)
    TextView mTvSubjectDesc;
    @BindView(R.id.sp_select_subject)
    AppCompatSpinner mSpSelectSubject;
    @BindView(R.id.lv_exam_score_list)
    ListView mLvExamScoreList;
    @BindView(R.id.tv_empty_msg)
    TextView mTvEmptyMsg;

    /**
     * Created on the first result and reused afterwards.
     */
    private ExamScoreListAdapter mAdapter;

    @Override
    public void setPresenter() {
        presenter = new ExamScorePresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();
        List<SubjectPojo> list = presenter.getStudentSubjects();
        SubjectSpinnerAdapter adapter = new SubjectSpinnerAdapter(this, list);
        mSpSelectSubject.setAdapter(adapter);
        // Pushes the drop-down 32 dp below the spinner's top, converted to pixels for the screen
        // density.
        mSpSelectSubject.setDropDownVerticalOffset(DensityUtils.dip2px(this, 32));
        mSpSelectSubject.setOnItemSelectedListener(mOnItemSelectedListener);
    }

    @Override
    public void initTitlelBar() {
        mIdTitleTxt.setText("考试成绩");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exam_score;
    }

    @OnClick(R.id.id_back_img)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
        }
    }

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The subject at the selected position is read back from the adapter's own data list,
            // so position 0 maps to the first subject the presenter returned.
            SubjectSpinnerAdapter adapter = (SubjectSpinnerAdapter) parent.getAdapter();
            List<SubjectPojo> list = adapter.getDatas();
            String name = list.get(position).getSubject_name();
            String subjectId = list.get(position).getSubject_id();
            // A null or empty id is sent as an empty string, so the presenter always receives a
            // non-null id.
            if (!TextUtils.isEmpty(subjectId)) {
                presenter.getExamScoreBySubject(subjectId);
            } else {
                presenter.getExamScoreBySubject("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void updateScoreList(List<String> list) {
        // The first call builds and attaches the adapter; later calls only pass the new list to
        // update.
        if (mAdapter == null) {
            mAdapter = new ExamScoreListAdapter(this, list);
            mLvExamScoreList.setAdapter(mAdapter);
        } else {
            mAdapter.update(list);
        }
    }

    @Override
    public void showList() {
        // showList and showEmpty always set these two views to opposite visibilities.
        mTvEmptyMsg.setVisibility(View.GONE);
        mLvExamScoreList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mTvEmptyMsg.setVisibility(View.VISIBLE);
        mLvExamScoreList.setVisibility(View.GONE);
    }

}
