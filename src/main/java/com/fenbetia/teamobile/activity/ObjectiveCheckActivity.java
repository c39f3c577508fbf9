/*
 * Shows a list of answer-sheet answers grouped under integer keys and returns them to the caller.
 * initView reads the list from the "model" extra and lets the presenter group it into a map. It
 * hands that map to a CheckAdapter, and from then on the adapter's map is the working copy. The
 * submit button flattens that map, fills in blank objective answers and finishes with RESULT_OK;
 * back flattens it without filling and finishes with RESULT_CANCELED. Both put the flattened list
 * back under "model" on the same intent that started the activity.
 */
package com.fenbetia.teamobile.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.CheckAdapter;
import com.fenbetia.teamobile.presenter.ObjectiveCheckPresenter;
import com.fenbetia.teamobile.view.ObjectiveCheckViewInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ObjectiveCheckActivity extends BaseActivity<ObjectiveCheckPresenter> implements ObjectiveCheckViewInterface {


    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;
    @BindView(R.id.id_title_right_desc)
    TextView mIdTitleRightDesc;
    @BindView(R.id.id_title_right_btn)
    Button mIdTitleRightBtn;
    @BindView(R.id.lv_objective_check_content)
    ListView mLvObjectiveCheckContent;
    @BindView(R.id.activity_objective_check)
    LinearLayout mActivityObjectiveCheck;
    private CheckAdapter mCheckAdapter;
    private List<HomeworkAnswerSheetAnswerPojo> mData;
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mDataListMap;



    @Override
    public int getLayout() {
        return R.layout.activity_objective_check;
    }

    @Override
    public void setPresenter() {
        presenter = new ObjectiveCheckPresenter(this);
    }

    @Override
    public void initView() {
        initTitlelBar();

        // Unchecked cast: the caller must put a List of these pojos under "model" as a
        // Serializable.
        mData = (List<HomeworkAnswerSheetAnswerPojo>) getIntent().getSerializableExtra("model");

        // This map is the one the adapter owns; backClick and onBackPressed read it back through
        // getData, not through mData.
        mDataListMap = presenter.delwithHomeworkAnswerResult(mData);
        mCheckAdapter = new CheckAdapter(this, mDataListMap);
        mLvObjectiveCheckContent.setAdapter(mCheckAdapter);
    }

    public void update(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> dataMap) {
        mCheckAdapter.updateData(dataMap);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows so that changes made to the pojos while the activity was paused are
        // shown.
        mCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void initTitlelBar() {

        mIdTitleTxt.setText("确认答卷");
        mIdTitleRightBtn.setText("提交");
        mIdTitleRightBtn.setBackgroundResource(R.drawable.upload_btn_bg);
        mIdTitleRightBtn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.id_back_img, R.id.id_title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                // 返回
                onBackPressed();
                break;
            case R.id.id_title_right_btn:
                // 提交
                backClick();
                break;
        }
    }

    /**
     * Runs on the submit button. Groups are read in key order from 0 up to size-1, so each key in
     * that range must map to a non-null list.
     */
    private void backClick() {
        List<HomeworkAnswerSheetAnswerPojo> datas = new ArrayList<>();
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> dataListMap = mCheckAdapter.getData();
        for (int i = 0; i < dataListMap.size(); i++) {
            datas.addAll(dataListMap.get(i));
        }

        // An answer that is empty or "-1" goes out as "0" when BaseContents.isObjectQuestion
        // accepts its type; for example, content "-1" on such a question becomes "0", while "-1"
        // on a rejected type stays "-1".
        for (HomeworkAnswerSheetAnswerPojo pojo : datas) {
            if ((TextUtils.isEmpty(pojo.getContent()) || "-1".equals(pojo.getContent())) && BaseContents.isObjectQuestion(pojo.getQuestionType()))
                pojo.setContent("0");
        }

        getIntent().putExtra("model", (Serializable) datas);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }


    @Override
    public void onBackPressed() {
        // Unlike submit, null or empty groups are skipped and blank answers are left as they are,
        // so the caller still gets the edits, but with RESULT_CANCELED.
        List<HomeworkAnswerSheetAnswerPojo> datas = new ArrayList<>();
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> dataListMap = mCheckAdapter.getData();
        for (int i = 0; i < dataListMap.size(); i++) {
            List<HomeworkAnswerSheetAnswerPojo> obj = dataListMap.get(i);
            if (obj != null && obj.size() > 0)
                datas.addAll(obj);
        }

        getIntent().putExtra("model", (Serializable) datas);
        setResult(Activity.RESULT_CANCELED, getIntent());
        finish();
        finish();
    }

}
