/*
 * Shows one row per answer image for a single answer-sheet item, and adds right/wrong marks for
 * "tiankong" questions. The constructor does all the work. It splits the pipe-separated content
 * and check-content strings. When the check content is drawing data rather than a .png/.jpg link,
 * it records one local merged-result file path per piece in pathImgAbs and asks DrawPathUtils to
 * build any file that is missing. getView loads those local paths, or else formatted answer URLs,
 * with Glide. The click listener posts the same image source for the clicked row on RxBus, so
 * answerImgs sets the row count and a filled pathImgAbs overrides the image by position.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.EventType.ExampaperResultEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.model.StudentPojo;
import com.fenbetia.teamobile.utils.DrawPathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExampaperSubjectiveSubItemAdapter extends BaseAdapter {

    private Context mContext;
    private HomeworkAnswerSheetAnswerPojo mData;
    /**
     * Starts empty so getCount returns 0 when the constructor gets a null answer.
     */
    private List<String> answerImgs = new ArrayList<>();
    private List<String> answerResults;
    /**
     * Absolute merged-image paths, aligned by index with the content pieces; this stays empty
     * unless the check content is drawing data and both strings split into the same number of
     * pieces.
     */
    private List<String> pathImgAbs;
    private String questionType;

    public ExampaperSubjectiveSubItemAdapter(Context mContext, HomeworkAnswerSheetAnswerPojo answer, String questionType) {
        this.mContext = mContext;
        this.mData = answer;
        this.questionType = questionType;
        pathImgAbs = new ArrayList<>();

        if (answer != null) {
            String content = answer.getContent();//学生答案图片
            String pathImgItem = "";//填空或选择为空,解答,为绘制完成的链接.

            // For "tiankong" the check content is ignored, so pathImgItem stays empty and the rows
            // show the student's raw content images.
            if (!("tiankong".equals(questionType))) {
                pathImgItem = answer.getCheckContent();
            }
            // A check content ending in .PNG or .JPG, in any case, is used directly as image
            // links, while any other non-empty value is treated as drawing data to merge with the
            // answer images.
            if (!TextUtils.isEmpty(pathImgItem) && !pathImgItem.toUpperCase().endsWith(".PNG") && !pathImgItem.toUpperCase().endsWith(".JPG")) { //解答题作答结果图片合成
                String qId = answer.getId();
                String homeworkClassId = answer.getHomeworkClassId();
                // The pipe sits in a character class because split takes a regex, and a bare |
                // would match the empty string.
                String[] answerContents = content.split("[|]");
                String[] checkedContents = pathImgItem.split("[|]");
                // Merging happens only for matching counts, e.g. "a.png|b.png" paired with "p1|p2"
                // gives two merged files; on a mismatch pathImgAbs stays empty and the raw images
                // are shown.
                if (answerContents.length == checkedContents.length) {

                    String targetID = "";
                    // The student id comes from the child at BaseContents.childIndex; with no
                    // students it stays "" and the path simply lacks that segment.
                    List<StudentPojo> stus = App.userModel.getStudents();
                    if (stus != null && stus.size() > 0)
                        targetID = stus.get(BaseContents.childIndex).getStudentId();

                    for (int i = 0; i < answerContents.length; i++) {
                        // The path is <cacheDir><studentId>/<homeworkClassId>/<qId>_<i>, so piece
                        // 1 of question q7 ends in q7_1_result.png.
                        String fileName = BaseContents.getDrawPathCacheDir() + targetID + "/" + homeworkClassId + "/" + qId + "_" + i;
                        File resultFile = new File(fileName + "_result.png");
                        // The path is recorded before any merge runs, so the list has one entry
                        // per piece even when the file is not written yet.
                        pathImgAbs.add(i, resultFile.getAbsolutePath());
                        //如果有本地缓存，则直接加载缓存，没有则重新合并一次
                        if (resultFile.exists() && resultFile.length() > 0) {
                        } else {
                            // Only missing or empty files are rebuilt, and the call passes the
                            // same qId_i stem used in the path above.
                            DrawPathUtils.getDrawAnswerPath(answerContents[i], checkedContents[i], targetID, homeworkClassId, qId + "_" + i);
                        }
                    }
                }
                // After a merge the rows still come from the raw content pieces, so answerImgs and
                // pathImgAbs line up by index.
                pathImgItem = content;
            } else if (TextUtils.isEmpty(pathImgItem)) {
                // An empty check content, which is always the case for "tiankong", falls back to
                // the student's content.
                pathImgItem = content;
            }

            // A null here means the content itself was null, which leaves zero rows.
            if(pathImgItem != null ){
                String[] split = pathImgItem.split("[|]");
                answerImgs = new ArrayList<>(Arrays.asList(split));
            }else{
                answerImgs = new ArrayList<>();
            }
            answerResults = new ArrayList<>();
            int right = answer.getRight();
            String rightDetail = answer.getRightDetail();//多个对错
            // A rightDetail such as "1|0|-1" gives one flag per row; its count may differ from the
            // row count, and getView checks the bounds.
            if (!TextUtils.isEmpty(rightDetail)) {
                answerResults.addAll(Arrays.asList(rightDetail.split("[|]")));
            } else {
                // Without rightDetail the single right value is repeated once per row, e.g.
                // right=1 with three images gives "1","1","1".
                if (answerImgs.size() == 1) {
                    answerResults.add(String.valueOf(right));
                } else {
                    for (int i = 0; i < answerImgs.size(); i++) {
                        answerResults.add(String.valueOf(right));
                    }
                }
            }
        }

    }

    @Override
    public int getCount() {
        return answerImgs.size();
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        // Every position returns the same whole answer object.
        return mData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExampaperSubjectiveSubItemHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.short_answer_item_result_item, parent, false);
            mHolder = new ExampaperSubjectiveSubItemHolder();
            mHolder.mIvAnswer = convertView.findViewById(R.id.short_answer_result_img);
            mHolder.mIvResult = convertView.findViewById(R.id.short_answer_result_result);
            mHolder.mTvDesc = convertView.findViewById(R.id.short_answer_result_desc);
            mHolder.mTvScore = convertView.findViewById(R.id.short_answer_result_score);
            mHolder.mIvMore = convertView.findViewById(R.id.iv_short_answer_result_more);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ExampaperSubjectiveSubItemHolder) convertView.getTag();
        }

        mHolder.mTvScore.setVisibility(View.GONE);
        mHolder.mIvMore.setVisibility(View.GONE);
        // Local merged paths take priority; pathImgAbs is either empty or has one entry per row,
        // so indexing it by position stays in range.
        if (pathImgAbs != null && pathImgAbs.size() > 0) {
            Glide.with(mContext).load(pathImgAbs.get(position)).asBitmap().fitCenter().error(R.drawable.holder_img).into(mHolder.mIvAnswer);
        } else {
            String answer = answerImgs.get(position);
            answer = UrlUtils.formateUrl(answer);
            Glide.with(mContext).load(answer).asBitmap().fitCenter().error(R.drawable.holder_img).into(mHolder.mIvAnswer);
        }

        if (("tiankong").equals(questionType)) {
            // Rows past the end of the flag list hide both result views.
            if(position < answerResults.size()) {
                String b = answerResults.get(position);
                mHolder.mIvResult.setVisibility(View.VISIBLE);
                mHolder.mTvDesc.setVisibility(View.VISIBLE);
                // "-1" marks an unmarked piece: Glide.clear cancels any pending load into the
                // recycled view, so an old mark cannot appear on this row later.
                if ("-1".equals(b)) {
                    mHolder.mTvDesc.setText("未批改");
                    Glide.clear(mHolder.mIvResult);
                    mHolder.mIvResult.setImageDrawable(null);
                } else {
                    mHolder.mTvDesc.setText("");
                    // "0" shows the wrong drawable; any other value shows the right one.
                    Glide.with(mContext).load("0".equals(b) ? R.drawable.wrong_result_img : R.drawable.right_result_img)
                            .into(mHolder.mIvResult);
                }
            }else{
                mHolder.mIvResult.setVisibility(View.GONE);
                mHolder.mTvDesc.setVisibility(View.GONE);
            }
        } else {
            //非填空题，仅展示学生作答信息
            mHolder.mIvResult.setVisibility(View.GONE);
            mHolder.mTvDesc.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Must be set on the hosting AdapterView by the caller; it posts a type 1 event carrying the
     * answer, the clicked index and the same image source getView shows for that row.
     */
    public AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (pathImgAbs != null && pathImgAbs.size() != 0)
                RxBus.getInstance().post(new ExampaperResultEventType(mData, 1, i, pathImgAbs.get(i)));//type： 1：点击答案图片
            else
                RxBus.getInstance().post(new ExampaperResultEventType(mData, 1, i, answerImgs.get(i)));//type： 1：点击答案图片
        }
    };

    static class ExampaperSubjectiveSubItemHolder {
        public TextView mTvScore, mTvDesc;
        public ImageView mIvMore, mIvResult, mIvAnswer;
    }
}
