/*
 * Shows the student comments for one exam question as a vertical list, with a text view in its
 * place when there are none. initView takes the question id from the host activity and asks the
 * presenter for the comments. The presenter's callback, showMessage, reads the presenter's result
 * list and either shows the empty view or creates or refreshes the adapter. Audio in the adapter
 * is paused when the fragment pauses or a caller asks for it. When the fragment detaches, the
 * adapter's source is handed back through relaceSource.
 */
package com.fenbetia.teamobile.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.ExamReviewDetailActivity;
import com.fenbetia.teamobile.adapter.ExamReviewMessageAdapter;
import com.fenbetia.teamobile.adapter.ExamReviewMsgDetailAdapter;
import com.fenbetia.teamobile.model.ExamReviewMessageResult;
import com.fenbetia.teamobile.presenter.ExamReviewMessagePresenter;
import com.fenbetia.teamobile.view.ExamReviewMessageViewInterface;

import java.util.List;

public class ExamReviewMessageFragment extends BaseFragment<ExamReviewMessagePresenter> implements ExamReviewMessageViewInterface{
    @BindView(R.id.stuMessage)
    RecyclerView mStuMessage;
    @BindView(R.id.empty)
    TextView mEmpty;

    @Override
    public int getLayout() {
        return R.layout.fragment_exam_review_message;
    }

    @Override
    public void setPresenter() {
        presenter = new ExamReviewMessagePresenter(this);
    }

    @Override
    public void initData() {

    }

    private ExamReviewMessageAdapter mAdapter;

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mStuMessage.setLayoutManager(manager);
        // The cast assumes the host is ExamReviewDetailActivity; any other host throws
        // ClassCastException. Before attach getActivity returns null, so no request is sent.
        ExamReviewDetailActivity activity = (ExamReviewDetailActivity) getActivity();
        if (activity != null) {
            String questionId = activity.getQuestionId();
            presenter.getUserCommentInfo(questionId);
        }
    }

    @Override
    public void showMessage() {
        List<ExamReviewMessageResult> data = presenter.getResultData();
        // A null or empty result shows the empty view and leaves any existing adapter untouched.
        if (data == null || data.size() <= 0) {
            showEmpty();
            return;
        }
        // The adapter is created once, over the first non-empty list. Later calls only notify it,
        // so new rows appear only if getResultData returns that same list with its contents
        // changed in place.
        if (mAdapter == null) {
            mAdapter = new ExamReviewMessageAdapter(context, data);
            mStuMessage.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        showNotEmpty();
    }

    private void showEmpty() {
        mEmpty.setVisibility(View.VISIBLE);
        mStuMessage.setVisibility(View.GONE);
    }

    private void showNotEmpty() {
        mEmpty.setVisibility(View.GONE);
        mStuMessage.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDetach() {
        if (mAdapter != null) {
            // relaceSource runs before super.onDetach, while the fragment is still attached.
            mAdapter.relaceSource();
        }
        super.onDetach();
    }

    @Override
    protected void onFragmentPause() {
        // Any pause of the fragment stops audio through the no-argument overload.
        pauseAudio();
    }

    @Override
    public void pauseAudio() {
        if (mAdapter != null) {
            // Passes null, unlike the overload below, which forwards the caller's detail adapter.
            mAdapter.pauseAudio(null);
        }
    }

    @Override
    public void pauseAudio(ExamReviewMsgDetailAdapter adapter) {
        if (mAdapter != null) {
            // Forwards the caller's detail adapter unchanged; nothing happens before the list
            // adapter exists.
            mAdapter.pauseAudio(adapter);
        }
    }

}
