/*
 * Pages through the questions of a class correction, with one RecyclerView of student answers per
 * page. "tiankong" questions get CorrectListFillRecyclerViewAdapter and all others get
 * CorrectListShortRecyclerViewAdapter, each built from the same remark list, root path, width and
 * flags. Each page is its inflated view. mView is set when a page is inflated and again when the
 * pager makes a page primary. It lets changeCurrentCorrectMode and updateStepCorrect reach that
 * page's adapter after they update the question's model.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;
import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;
import com.fenbetia.teamobile.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CorrectListViewPagerAdapter extends PagerAdapter {
    private List<HomeworkCorrectClassResult> data;
    private Context context;
    private String rootPath;
    private ArrayList<HomeworkRemarkPojo> remarkList;
    private int screenWidth;
    /**
     * Handed to every page adapter when it is created. changeCurrentCorrectMode does not update
     * it, so pages inflated later start from the constructor's values.
     */
    private boolean rightMode = true;
    private boolean isRecorrect = false;
    /**
     * Holds the page the pager last set as primary. Mode and step updates reach only
     * this page's list.
     */
    private View mView;
    private CorrectListShortRecyclerViewAdapter mAdapter;

    public CorrectListViewPagerAdapter(List<HomeworkCorrectClassResult> data, Context context, String rootPath, ArrayList<HomeworkRemarkPojo> remarkList, int screenWidth, boolean rightMode, boolean isRecorrect) {
        this.data = data;
        this.context = context;
        this.rootPath = rootPath;
        this.rightMode = rightMode;
        this.remarkList = remarkList;
        this.screenWidth = screenWidth;
        this.isRecorrect = isRecorrect;
    }

    /**
     * Saves the mode on the question at currItem, then reapplies it through mView only when that
     * page holds a fill adapter; short-answer pages get only the model change. An out-of-range
     * currItem does nothing.
     */
    public void changeCurrentCorrectMode(int currItem, boolean correctMode){
        if (data != null && data.size() > currItem) {
            HomeworkCorrectClassResult homeworkCorrectClassResult = data.get(currItem);
            homeworkCorrectClassResult.setCorrectMode(correctMode);

            if (mView != null) {
                // The cast relies on mView coming from correct_question_list, as every page
                // inflated here does.
                RecyclerView view = (RecyclerView) mView.findViewById(R.id.rcv_correct_question_list);
                RecyclerView.Adapter adapter = view.getAdapter();
                if (adapter instanceof CorrectListFillRecyclerViewAdapter) {
                    CorrectListFillRecyclerViewAdapter fillRecyclerViewAdapter = (CorrectListFillRecyclerViewAdapter) adapter;
                    fillRecyclerViewAdapter.changeCorrectMode(correctMode);
                }
            }

        }
    }

    /**
     * Stores the new step-score set on the question and resets every subjective answer to
     * unmarked. It then passes the set to the short adapter of the page in mView, if that page has
     * one.
     */
    public void updateStepCorrect(int currItem, String stepCorrect) {
        if (data != null && data.size() > currItem) {
            HomeworkCorrectClassResult homeworkCorrectClassResult = data.get(currItem);
            if (homeworkCorrectClassResult != null) {
                homeworkCorrectClassResult.setStepScoreSet2(stepCorrect);
                List<HomeworkAnswerSheetAnswerForTea> homeworkAnswerSheetAnswerForTeaList = homeworkCorrectClassResult.getHomeworkAnswerSheetAnswerPojoList();
                if (homeworkAnswerSheetAnswerForTeaList != null && homeworkAnswerSheetAnswerForTeaList.size() > 0) {
                    int count = homeworkAnswerSheetAnswerForTeaList.size();
                    for (int i=0; i< count; ++i) {
                        HomeworkAnswerSheetAnswerForTea homeworkAnswerSheetAnswerForTea = homeworkAnswerSheetAnswerForTeaList.get(i);
                        if (homeworkAnswerSheetAnswerForTea != null && BaseContents.isSubjectQuestion(homeworkAnswerSheetAnswerForTea.getQuestionType())) {
                            // -1 is the value CorrectListFillRecyclerViewAdapter's constructor
                            // reads as not yet corrected.
                            homeworkAnswerSheetAnswerForTea.setRight(-1);
                        }
                    }
                }

                if (mView != null) {
                    RecyclerView view = (RecyclerView) mView.findViewById(R.id.rcv_correct_question_list);
                    RecyclerView.Adapter adapter = view.getAdapter();
                    if (adapter instanceof CorrectListShortRecyclerViewAdapter) {
                        CorrectListShortRecyclerViewAdapter shortRecyclerViewAdapter = (CorrectListShortRecyclerViewAdapter) adapter;
                        shortRecyclerViewAdapter.updateStepCorrect(stepCorrect);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return (data == null ? 0 : data.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // data is not null-checked here because getCount returns 0 for null data, so the pager
        // asks for no position.
        HomeworkCorrectClassResult homeworkCorrectClassResult = data.get(position);
        String questionType = homeworkCorrectClassResult.getQuestionType();
        // mView is overwritten here too. Until setPrimaryItem runs again it points at the newest
        // inflated page, which may be a neighbour of the visible one.
        mView = LayoutInflater.from(context).inflate(R.layout.correct_question_list, container, false);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rcv_correct_question_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds white 6dp gaps between rows, including after the last row.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.white))
                .size(DensityUtils.dip2px(context, 6.0F))
                .showLastDivider()
                .build();

        recyclerView.addItemDecoration(dividerItemDecoration);
        List<HomeworkAnswerSheetAnswerForTea> homeworkAnswerSheetAnswerForTeaList = homeworkCorrectClassResult.getHomeworkAnswerSheetAnswerPojoList();
        // Only the exact type "tiankong" selects the fill adapter; any other type, null included,
        // gets the short adapter.
        if ("tiankong".equals(questionType)) {
            CorrectListFillRecyclerViewAdapter adapter = new CorrectListFillRecyclerViewAdapter(homeworkAnswerSheetAnswerForTeaList, remarkList, context, rootPath, rightMode);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollTo(0, 0);
            RecyclerViewUtils.closeDefaultAnimator(recyclerView);
        } else {
            CorrectListShortRecyclerViewAdapter shortRecyclerViewAdapter = new CorrectListShortRecyclerViewAdapter(homeworkCorrectClassResult, remarkList, context, rootPath, screenWidth, rightMode, isRecorrect);
            recyclerView.setAdapter(shortRecyclerViewAdapter);
            recyclerView.scrollTo(0, 0);
            RecyclerViewUtils.closeDefaultAnimator(recyclerView);
        }

        // The page is attached before it is returned, as PagerAdapter expects.
        container.addView(mView);
        return mView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this on each update, so it resets mView after instantiateItem has moved
        // it.
        mView = (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view, so the question's answers keep their marks. Re-entering a fill
        // page builds a new adapter whose constructor re-derives right and score from those kept
        // marks.
        container.removeView((View) object);
    }
}
