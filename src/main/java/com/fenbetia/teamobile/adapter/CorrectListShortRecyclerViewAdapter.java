/*
 * Shows one row per student answer to a short-answer question on a grading screen. Each row has
 * the student's label, an inner list drawing the answer through CorrectShortAnswerAdapter, and
 * either a digit keypad for a whole score or up to five step buttons for step scores. The first
 * constructor parses the step configuration into isSteped, isRelationed and everyStepScore, then
 * fills defaults into each answer item. These items are shared mutable state: onBindViewHolder
 * reads them, and the single clickListener writes score, right flag, tag, remark and step data
 * back into the same objects. Binding stores the row position, holder and key value as view tags
 * so the shared listener can find its item. updateStepCorrect reparses a new step configuration,
 * fills defaults again and rebinds every row.
 */
package com.fenbetia.teamobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.recyclerdivider.HorizontalDividerItemDecoration;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.CorrectRemarkDialog;
import com.fenbetia.teamobile.model.HomeworkAnswerSheetAnswerForTea;
import com.fenbetia.teamobile.model.HomeworkCorrectClassResult;
import com.fenbetia.teamobile.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CorrectListShortRecyclerViewAdapter extends RecyclerView.Adapter<CorrectListShortRecyclerViewAdapter.CorrectListShortViewHolder> {

    private Context context;
    /**
     * Passed unchanged to each row's CorrectShortAnswerAdapter.
     */
    private String rootPath;
    /**
     * Width as passed in; imageWidth may be based on the display width instead.
     */
    private int screenWidth;
    /**
     * Width handed to each inner answer adapter: the screen width minus 36 dp.
     */
    private int imageWidth;
    /**
     * Answer items, one per row; grading results are written straight into these objects.
     */
    private List<HomeworkAnswerSheetAnswerForTea> data;
    /**
     * Offered in the remark dialog opened from a row.
     */
    private ArrayList<HomeworkRemarkPojo> remarkList;
    /**
     * Passed through to every inner answer adapter, like isRecorrect.
     */
    private boolean rightMode = true;
    private HomeworkCorrectClassResult homeworkCorrectClassResult = null;
    /**
     * Step configuration in the form flag:score|score|..., for example "1:2|3|5". The flag before
     * the colon sets isRelationed, and each score after it becomes one entry of everyStepScore.
     */
    private String stepScoreStr;
    /**
     * Full mark of each step, at index step number minus 1. It is null when no usable
     * configuration was parsed. Its size decides how many step buttons a row shows.
     */
    private List<Float> everyStepScore;
    /**
     * Set to true by any non-empty step configuration and never reset to false. It selects step
     * buttons instead of the digit keypad when binding.
     */
    private boolean isSteped = false;
    /**
     * True when the flag is "1". Steps are then chained: a wrong step forces every later step
     * wrong and disables it.
     */
    private boolean isRelationed = false;
    private boolean isRecorrect = false;

    /**
     * 构造函数
     */
    public CorrectListShortRecyclerViewAdapter(HomeworkCorrectClassResult correctClassResult, ArrayList<HomeworkRemarkPojo> remarkList, Context context,
                                               String rootPath, int screenWidth, boolean rightMode, boolean isRecorrect) {
        // Reads the step configuration before walking the answers, because the defaults filled
        // into each item depend on everyStepScore. A null result leaves data null and the adapter
        // empty, but the view settings below are still stored.
        this.homeworkCorrectClassResult = correctClassResult;
        if (correctClassResult != null) {
            data = correctClassResult.getHomeworkAnswerSheetAnswerPojoList();
            stepScoreStr = correctClassResult.getStepScoreSet();        //分步打分后，存储分步打分格式
            if (TextUtils.isEmpty(stepScoreStr)) {                      //获取批改分步
                stepScoreStr = correctClassResult.getStepScoreSet2();
            }
            // Example: "1:2|3|5" sets isRelationed and gives everyStepScore [2.0, 3.0, 5.0], while
            // "0:4.5|5.5" gives unchained steps [4.5, 5.5].
            if (!TextUtils.isEmpty(stepScoreStr)) {
                isSteped = true;
                String[] stepScoreStrs = stepScoreStr.split(":");
                // Only a string with exactly one colon is parsed further. Otherwise isSteped is
                // already true while everyStepScore stays null, so changeStepUI later skips every
                // step.
                if (stepScoreStrs != null && stepScoreStrs.length == 2) {
                    isRelationed = "1".equals(stepScoreStrs[0]);
                    if(!TextUtils.isEmpty(stepScoreStrs[1])){
                        // "|" is regex alternation, so it is wrapped in a character class to split
                        // on the literal bar.
                        String[] everyStepScoreStrs = stepScoreStrs[1].split("[|]");
                        if (everyStepScoreStrs != null && everyStepScoreStrs.length > 0){
                            everyStepScore = new ArrayList<>();
                            for(String stringScore: everyStepScoreStrs){
                                // A piece filterUnnumber cannot parse, such as the empty one in
                                // "1:2||5", counts as a step worth 0.0 instead of aborting
                                // construction.
                                try{
                                    everyStepScore.add(filterUnnumber(stringScore));
                                }catch (Exception e){
                                    everyStepScore.add(0.0f);
                                }
                            }
                        }
                    }
                }
            }

            // First pass over the answers: fills in defaults for ungraded items and makes each
            // item's step flags and step-score string agree.
            if (data != null && data.size() > 0) {
                int cnt = data.size();
                for (int index = 0; index < cnt; index++) {
                    HomeworkAnswerSheetAnswerForTea homeworkAnswerSheetAnswerPojo = data.get(index);
                    if (homeworkAnswerSheetAnswerPojo != null) {
                        // -1 marks an ungraded answer. It gets score equal to total; with steps
                        // [2.0, 3.0, 5.0] it also gets the step string "2.0|3.0|5.0", since
                        // Float.toString always writes a decimal point.
                        if (-1 == homeworkAnswerSheetAnswerPojo.getRight()) {
                            homeworkAnswerSheetAnswerPojo.setRight(1);          //默认全部对勾
                            //未批改默认全部给分
                            homeworkAnswerSheetAnswerPojo.setScore(homeworkAnswerSheetAnswerPojo.getTotalScore());

                            if (everyStepScore != null && everyStepScore.size() > 0) {
                                String everyStepScoreStr = "";
                                for(int stepIndex = 0; stepIndex < everyStepScore.size(); stepIndex++){
                                    everyStepScoreStr += everyStepScore.get(stepIndex) + "|";
                                }
                                if(everyStepScoreStr.endsWith("|")){
                                    everyStepScoreStr = everyStepScoreStr.substring(0, everyStepScoreStr.length() - 1);
                                }
                                homeworkAnswerSheetAnswerPojo.setStepScore(everyStepScoreStr);
                            }
                        }
                        // Only items without flags are converted, so flags already set survive.
                        // Each piece of the step string becomes one flag: "2.0|0.0|5.0" gives
                        // [true, false, true].
                        if (isSteped && homeworkAnswerSheetAnswerPojo.getStepRight() == null) {      //转换分步打分的各子得分的标志
                            List<Boolean> stepRights = new ArrayList<>();                 //转换分步打分各子得分的成绩标志
                            String stepScoreStr = homeworkAnswerSheetAnswerPojo.getStepScore();
                            if(!TextUtils.isEmpty(stepScoreStr)) {
                                String[] scores = stepScoreStr.split("[|]");
                                if (scores != null && scores.length > 0) {
                                    for (String s : scores) {
                                        // A piece that is not a number makes Float.parseFloat
                                        // throw NumberFormatException out of the constructor.
                                        float score = Float.parseFloat(s);
                                        // Scores below 0.0001 count as a wrong step, so both 0.0
                                        // and tiny rounding residue give false.
                                        stepRights.add(!(score < 0.0001));
                                    }
                                }
                            }else{
                                // With no step string, every configured step starts right; with no
                                // configuration the list stays empty.
                                int size = everyStepScore == null ? 0 : everyStepScore.size();
                                for(int scoreIndex = 0; scoreIndex < size; scoreIndex ++){
                                    stepRights.add(true);
                                }
                            }
                            homeworkAnswerSheetAnswerPojo.setStepRight(stepRights);
                        }
                        // Rebuilds a missing step string from the flags, using each step's full
                        // mark or "0.0". It is skipped when the flag count differs from the step
                        // count, so the string then stays empty. Flags [true, false] with steps
                        // [2.0, 3.0] give "2.0|0.0".
                        if(isSteped && TextUtils.isEmpty(homeworkAnswerSheetAnswerPojo.getStepScore())){
                            List<Boolean> stepRights = homeworkAnswerSheetAnswerPojo.getStepRight();
                            if(stepRights != null && stepRights.size() > 0) {
                                if(everyStepScore != null && everyStepScore.size() == stepRights.size()){
                                    int rightSize = stepRights.size();
                                    String everyStepScoreStr = "";
                                    for(int stepIndex = 0; stepIndex < rightSize; stepIndex ++){
                                        if(stepRights.get(stepIndex)){
                                            everyStepScoreStr += everyStepScore.get(stepIndex) + "|";
                                        }else{
                                            everyStepScoreStr += "0.0|";
                                        }
                                    }
                                    if(everyStepScoreStr.endsWith("|")){
                                        everyStepScoreStr = everyStepScoreStr.substring(0, everyStepScoreStr.length() - 1);
                                    }
                                    homeworkAnswerSheetAnswerPojo.setStepScore(everyStepScoreStr);
                                }
                            }

                        }
                    }
                }
            }
        }
        this.context = context;
        this.remarkList = remarkList;
        this.rootPath = rootPath;
        this.rightMode = rightMode;
        this.screenWidth = screenWidth;
        this.isRecorrect = isRecorrect;
        // A non-positive width is replaced by the display width when the context is an Activity.
        // Only the parameter changes, so imageWidth uses the new value while the field keeps the
        // one passed in.
        if (screenWidth <= 0 && context instanceof Activity) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        // If DensityUtils.dip2px turns 36 dp into 108 pixels, a 1080-pixel width gives an
        // imageWidth of 972.
        imageWidth = screenWidth - DensityUtils.dip2px(context, 36f);
        // Second pass with the same ungraded default. For stepped data, an item whose flags are
        // still null gets one true flag per configured step.
        if (data != null && data.size() > 0) {
            int cnt = data.size();
            for (int index = 0; index < cnt; index++) {
                HomeworkAnswerSheetAnswerForTea homeworkAnswerSheetAnswerPojo = data.get(index);
                if (homeworkAnswerSheetAnswerPojo != null) {
                    if (-1 == homeworkAnswerSheetAnswerPojo.getRight()) {
                        homeworkAnswerSheetAnswerPojo.setRight(1);
                        homeworkAnswerSheetAnswerPojo.setScore(homeworkAnswerSheetAnswerPojo.getTotalScore());
                    }
                    if (isSteped && homeworkAnswerSheetAnswerPojo.getStepRight() == null) {
                        List<Boolean> stepRights = new ArrayList<>();
                        int size = everyStepScore.size();
                        for(int scoreIndex = 0; scoreIndex < size; scoreIndex ++){
                            stepRights.add(true);
                        }
                        homeworkAnswerSheetAnswerPojo.setStepRight(stepRights);
                    }
                }
            }
        }
    }

    /**
     * 构造函数
     */
    public CorrectListShortRecyclerViewAdapter(List<HomeworkAnswerSheetAnswerForTea> data, ArrayList<HomeworkRemarkPojo> remarkList, Context context,
                                               String rootPath, int screenWidth, boolean rightMode, boolean isRecorrect) {
        // Builds the adapter from a bare answer list. No step configuration is read, so isSteped
        // stays false and every row binds the digit keypad. Only the ungraded default of full
        // marks is applied, and homeworkCorrectClassResult stays null.
        this.data = data;
        this.context = context;
        this.remarkList = remarkList;
        this.rootPath = rootPath;
        this.rightMode = rightMode;
        this.screenWidth = screenWidth;
        this.isRecorrect = isRecorrect;
        // Same width fallback as the first constructor: only the parameter is replaced.
        if (screenWidth <= 0 && context instanceof Activity) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        imageWidth = screenWidth - DensityUtils.dip2px(context, 36f);
        if (data != null && data.size() > 0) {
            int cnt = data.size();
            for (int index = 0; index < cnt; index++) {
                HomeworkAnswerSheetAnswerForTea homeworkAnswerSheetAnswerPojo = data.get(index);
                if (homeworkAnswerSheetAnswerPojo != null
                        && -1 == homeworkAnswerSheetAnswerPojo.getRight()) {

                    homeworkAnswerSheetAnswerPojo.setRight(1);          //默认全部对勾
                    //未批改默认全部给分
                    homeworkAnswerSheetAnswerPojo.setScore(homeworkAnswerSheetAnswerPojo.getTotalScore());
                }
            }
        }
    }

    /**
     * Replaces the step configuration and rebinds every row through notifyDataSetChanged. An empty
     * argument falls back to getStepScoreSet2 of the result given to the first constructor, so
     * that case needs that constructor. A string that does not split into exactly two parts leaves
     * the previous everyStepScore and isRelationed in place.
     */
    public void updateStepCorrect(String stepScoreStr){
        this.stepScoreStr = stepScoreStr;
        if (TextUtils.isEmpty(this.stepScoreStr)) {                      //获取批改分步
            this.stepScoreStr = homeworkCorrectClassResult.getStepScoreSet2();
        }
        if (!TextUtils.isEmpty(this.stepScoreStr)) {
            isSteped = true;
            String[] stepScoreStrs = this.stepScoreStr.split(":");
            if (stepScoreStrs != null && stepScoreStrs.length == 2) {
                isRelationed = "1".equals(stepScoreStrs[0]);
                if(!TextUtils.isEmpty(stepScoreStrs[1])){
                    String[] everyStepScoreStrs = stepScoreStrs[1].split("[|]");
                    if (everyStepScoreStrs != null && everyStepScoreStrs.length > 0){
                        everyStepScore = new ArrayList<>();
                        for(String stringScore: everyStepScoreStrs){
                            // Unlike the constructor, this does not catch errors: a piece
                            // filterUnnumber cannot parse throws NumberFormatException out of this
                            // method.
                            everyStepScore.add(filterUnnumber(stringScore));
                        }
                    }
                }
            }
        }

        // Repeats the constructor's first pass. Items already graded or already holding flags keep
        // them; only ungraded items and items without flags pick up the new steps.
        if (data != null && data.size() > 0) {
            int cnt = data.size();
            for (int index = 0; index < cnt; index++) {
                HomeworkAnswerSheetAnswerForTea homeworkAnswerSheetAnswerPojo = data.get(index);
                if (homeworkAnswerSheetAnswerPojo != null) {
                    if(-1 == homeworkAnswerSheetAnswerPojo.getRight()) {
                        homeworkAnswerSheetAnswerPojo.setRight(1);          //默认全部对勾
                        //未批改默认全部给分
                        homeworkAnswerSheetAnswerPojo.setScore(homeworkAnswerSheetAnswerPojo.getTotalScore());

                        if(everyStepScore != null && everyStepScore.size() > 0) {
                            String everyStepScoreStr = "";
                            for(int index1 = 0; index1 < everyStepScore.size(); index1++){
                                everyStepScoreStr += everyStepScore.get(index1) + "|";
                            }
                            if(everyStepScoreStr.endsWith("|")){
                                everyStepScoreStr = everyStepScoreStr.substring(0, everyStepScoreStr.length() - 1);
                            }
                            homeworkAnswerSheetAnswerPojo.setStepScore(everyStepScoreStr);
                        }
                    }

                    if (isSteped && homeworkAnswerSheetAnswerPojo.getStepRight() == null) {
                        List<Boolean> stepRights = new ArrayList<>();
                        stepScoreStr = homeworkAnswerSheetAnswerPojo.getStepScore();
                        if(!TextUtils.isEmpty(stepScoreStr)) {
                            String[] scores = stepScoreStr.split("[|]");
                            if (scores != null && scores.length > 0) {
                                for (String s : scores) {
                                    float score = Float.parseFloat(s);
                                    stepRights.add(!(score < 0.0001));
                                }
                            }
                        }else{
                            int size = everyStepScore.size();
                            for(int scoreIndex = 0; scoreIndex < size; scoreIndex ++){
                                stepRights.add(true);
                            }
                        }
                        homeworkAnswerSheetAnswerPojo.setStepRight(stepRights);
                    }
                    if(isSteped && TextUtils.isEmpty(homeworkAnswerSheetAnswerPojo.getStepScore())){
                        List<Boolean> stepRights = homeworkAnswerSheetAnswerPojo.getStepRight();
                        if(stepRights != null && stepRights.size() > 0) {
                            if(everyStepScore != null && everyStepScore.size() == stepRights.size()){
                                int rightSize = stepRights.size();
                                String everyStepScoreStr = "";
                                for(int stepIndex = 0; stepIndex < rightSize; stepIndex ++){
                                    if(stepRights.get(stepIndex)){
                                        everyStepScoreStr += everyStepScore.get(stepIndex) + "|";
                                    }else{
                                        everyStepScoreStr += "0.0|";
                                    }
                                }
                                if(everyStepScoreStr.endsWith("|")){
                                    everyStepScoreStr = everyStepScoreStr.substring(0, everyStepScoreStr.length() - 1);
                                }
                                homeworkAnswerSheetAnswerPojo.setStepScore(everyStepScoreStr);
                            }
                        }
                    }
                }
            }
        }
        //更新list
        notifyDataSetChanged();
    }

    /**
     * Every row uses one layout. attachToRoot is false because RecyclerView adds the view itself.
     */
    @Override
    public CorrectListShortViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.correct_short_question_item, parent, false);
        return new CorrectListShortViewHolder(view);
    }

    /**
     * Fills one recycled row from data at position and wires every clickable view to the shared
     * clickListener. It stores on each view, as tags, what the listener needs: position, holder,
     * and the digit or step number. Everything is reset on each bind because the holder may have
     * shown another student before.
     */
    @Override
    public void onBindViewHolder(CorrectListShortViewHolder holder, int position) {
        // Positions past the end of the list leave the row as it was.
        if (data != null && data.size() > position) {

            if (position % 2 == 0) {
                holder.mLlQuestionContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.correct_bg_color));
            } else {
                holder.mLlQuestionContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.correct_bg_color_blue));
            }

            HomeworkAnswerSheetAnswerForTea answerPojo = data.get(position);
            String stuName = answerPojo.getStuName();
            String stuNum = answerPojo.getStuNum();
            // A missing name or number becomes empty text, so the label reads "name(number)", or
            // "name()" when there is no number.
            if(TextUtils.isEmpty(stuName)){
                stuName = "";
            }
            if(TextUtils.isEmpty(stuNum)){
                stuNum = "";
            }
            holder.mTvStuName.setText(stuName+"("+stuNum+")");

            // Bit 0 of the item's tag is the good-answer mark. Other bits are left alone here and
            // by the toggle in clickListener.
            int tag = answerPojo.getTag();
            int isGoodFlag = tag&1;
            if(isGoodFlag == 1){
                holder.mTvGoodAnswer.setBackgroundResource(R.drawable.correct_goodanswer_en);
            }else{
                holder.mTvGoodAnswer.setBackgroundResource(R.drawable.correct_goodanswer_dis);
            }

            String remark = answerPojo.getRemarkId();
            // Any non-empty remark id lights the remark button.
            if(!TextUtils.isEmpty(remark) && remark.length()>0) {
                holder.mTvRemark.setBackgroundResource(R.drawable.correct_remark_en);
            }else{
                holder.mTvRemark.setBackgroundResource(R.drawable.correct_remark_dis);
            }

            //初始化答案
            holder.mAdapter = new CorrectShortAnswerAdapter(answerPojo, context,  rootPath, imageWidth, rightMode, isRecorrect);
            // A null layout manager means this holder has never been bound. The transparent
            // divider of size 6 is added only then, because addItemDecoration stacks decorations
            // and each rebind of a recycled row would add another. The answer adapter and layout
            // manager are replaced on every bind.
            boolean firstBind = holder.mLayoutManager == null;
            holder.mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            if (firstBind) {
                HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).
                        size(6).build();
                holder.mRcvAnswerList.addItemDecoration(dividerItemDecoration);
            }
            holder.mRcvAnswerList.setLayoutManager(holder.mLayoutManager);
            holder.mRcvAnswerList.setAdapter(holder.mAdapter);


            RecyclerViewUtils.closeDefaultAnimator(holder.mRcvAnswerList);

            //功能模块，设置tag，供点击判断当前操作是那个试题
            holder.mTvRemark.setTag(R.id.correct_short_pos, position);
            holder.mTvRemark.setOnClickListener(clickListener);

            holder.mTvGoodAnswer.setTag(R.id.correct_short_pos, position);
            holder.mTvGoodAnswer.setOnClickListener(clickListener);

            holder.mTvCleanPath.setTag(R.id.correct_short_pos, position);
            holder.mTvCleanPath.setTag(R.id.correct_short_holder, holder);
            holder.mTvCleanPath.setOnClickListener(clickListener);

            holder.mTvScore.setTag(R.id.correct_short_pos, position);
            holder.mTvScore.setTag(R.id.correct_short_holder, holder);
            holder.mTvScore.setTag(R.id.correct_short_type, isSteped);
            holder.mTvScore.setOnClickListener(clickListener);
            float score = answerPojo.getScore();
            float totalScore = answerPojo.getTotalScore();
            // The displayed score is capped at the total, but the stored score is not changed. A
            // score of 12 with a total of 10 shows "10.0分".
            if(score >= totalScore){            //打分逻辑，总分较小逻辑
                score = totalScore;
            }
            // Stepped rows hide the digit keypad and the clear-score label and show the step block
            // instead.
            if(isSteped){
                holder.mTvCleanScore.setVisibility(View.GONE);
                holder.mRlStepScore.setVisibility(View.VISIBLE);
                holder.mLlAllScore.setVisibility(View.GONE);
                // More than four steps need the second line, which holds the fifth button, and
                // then all five buttons are shown; steps beyond five have no button. With four or
                // fewer, only the first everyStepScore.size() buttons are shown. A null
                // everyStepScore keeps the visibility from the previous bind.
                if(everyStepScore != null && everyStepScore.size()> 4) {
                    holder.mLlStepScoreLine2.setVisibility(View.VISIBLE);
                    for (TextView stepView : holder.stepMarkScore) {
                        stepView.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.mLlStepScoreLine2.setVisibility(View.GONE);
                    if(everyStepScore != null) {
                        if (holder.stepMarkScore != null) {
                            int size = holder.stepMarkScore.size();
                            for (int index = 0; index < size; index++) {
                                if (index < everyStepScore.size()) {
                                    holder.stepMarkScore.get(index).setVisibility(View.VISIBLE);
                                } else {
                                    holder.stepMarkScore.get(index).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                // Each step button carries its 1-based step number for clickListener.
                holder.mTvStep1.setTag(R.id.correct_short_pos, position);
                holder.mTvStep1.setTag(R.id.correct_short_holder, holder);
                holder.mTvStep1.setTag(R.id.correct_short_step_num, 1);
                holder.mTvStep1.setOnClickListener(clickListener);

                holder.mTvStep2.setTag(R.id.correct_short_pos, position);
                holder.mTvStep2.setTag(R.id.correct_short_holder, holder);
                holder.mTvStep2.setTag(R.id.correct_short_step_num, 2);
                holder.mTvStep2.setOnClickListener(clickListener);

                holder.mTvStep3.setTag(R.id.correct_short_pos, position);
                holder.mTvStep3.setTag(R.id.correct_short_holder, holder);
                holder.mTvStep3.setTag(R.id.correct_short_step_num, 3);
                holder.mTvStep3.setOnClickListener(clickListener);

                holder.mTvStep4.setTag(R.id.correct_short_pos, position);
                holder.mTvStep4.setTag(R.id.correct_short_holder, holder);
                holder.mTvStep4.setTag(R.id.correct_short_step_num, 4);
                holder.mTvStep4.setOnClickListener(clickListener);

                holder.mTvStep5.setTag(R.id.correct_short_pos, position);
                holder.mTvStep5.setTag(R.id.correct_short_holder, holder);
                holder.mTvStep5.setTag(R.id.correct_short_step_num, 5);
                holder.mTvStep5.setOnClickListener(clickListener);

                initStepScoreShow(position, holder);
            }else{
                holder.mTvCleanScore.setVisibility(View.VISIBLE);
                holder.mRlStepScore.setVisibility(View.GONE);
                holder.mLlAllScore.setVisibility(View.VISIBLE);
                // Each digit key carries its digit; clickListener appends it to the current score.
                holder.mTv0.setTag(R.id.correct_short_pos, position);
                holder.mTv0.setTag(R.id.correct_short_holder, holder);
                holder.mTv0.setTag(R.id.correct_short_score_value, 0);
                holder.mTv0.setOnClickListener(clickListener);

                holder.mTv1.setTag(R.id.correct_short_pos, position);
                holder.mTv1.setTag(R.id.correct_short_holder, holder);
                holder.mTv1.setTag(R.id.correct_short_score_value, 1);
                holder.mTv1.setOnClickListener(clickListener);

                holder.mTv2.setTag(R.id.correct_short_pos, position);
                holder.mTv2.setTag(R.id.correct_short_holder, holder);
                holder.mTv2.setTag(R.id.correct_short_score_value, 2);
                holder.mTv2.setOnClickListener(clickListener);

                holder.mTv3.setTag(R.id.correct_short_pos, position);
                holder.mTv3.setTag(R.id.correct_short_holder, holder);
                holder.mTv3.setTag(R.id.correct_short_score_value, 3);
                holder.mTv3.setOnClickListener(clickListener);

                holder.mTv4.setTag(R.id.correct_short_pos, position);
                holder.mTv4.setTag(R.id.correct_short_holder, holder);
                holder.mTv4.setTag(R.id.correct_short_score_value, 4);
                holder.mTv4.setOnClickListener(clickListener);

                holder.mTv5.setTag(R.id.correct_short_pos, position);
                holder.mTv5.setTag(R.id.correct_short_holder, holder);
                holder.mTv5.setTag(R.id.correct_short_score_value, 5);
                holder.mTv5.setOnClickListener(clickListener);

                holder.mTv6.setTag(R.id.correct_short_pos, position);
                holder.mTv6.setTag(R.id.correct_short_holder, holder);
                holder.mTv6.setTag(R.id.correct_short_score_value, 6);
                holder.mTv6.setOnClickListener(clickListener);

                holder.mTv7.setTag(R.id.correct_short_pos, position);
                holder.mTv7.setTag(R.id.correct_short_holder, holder);
                holder.mTv7.setTag(R.id.correct_short_score_value, 7);
                holder.mTv7.setOnClickListener(clickListener);

                holder.mTv8.setTag(R.id.correct_short_pos, position);
                holder.mTv8.setTag(R.id.correct_short_holder, holder);
                holder.mTv8.setTag(R.id.correct_short_score_value, 8);
                holder.mTv8.setOnClickListener(clickListener);

                holder.mTv9.setTag(R.id.correct_short_pos, position);
                holder.mTv9.setTag(R.id.correct_short_holder, holder);
                holder.mTv9.setTag(R.id.correct_short_score_value, 9);
                holder.mTv9.setOnClickListener(clickListener);

                // Enables only the keys that keep the score within the total.
                dealMarkScoreShow(score, totalScore, holder);
            }
            // Shown with one decimal place: 7.5 gives "7.5分".
            holder.mTvScore.setText(String.format("%.1f分", score));
        }
    }

    /**
     * Colours and enables one row's step buttons from the item's stepRight flags, which must be
     * non-null. Chained steps are shown up to the first wrong one: flags [true, false, true] give
     * step 1 green, step 2 red and clickable, and step 3 gray and not clickable. Unchained steps
     * each show their own flag and stay clickable.
     */
    private void initStepScoreShow(int position, CorrectListShortViewHolder holder){
        List<HomeworkAnswerSheetAnswerForTea> dataList  = data;
        if(dataList != null && dataList.size() > position){
            HomeworkAnswerSheetAnswerForTea answerPojo = dataList.get(position);
            List<Boolean> stepRights = answerPojo.getStepRight();
            if(isRelationed){
                for(int index = 1; index<=stepRights.size(); index++){
                    if(!stepRights.get(index - 1)){
                        changeStepUI(holder, index, false, true);

                        for(int index1 = index + 1; index1<=stepRights.size(); index1++){
                            changeStepUI(holder, index1, false, false);
                            holder.stepMarkScore.get(index1 - 1).setClickable(false);
                        }

                        // Later steps were handled by the inner loop, so the walk stops at the
                        // first wrong step.
                        break;
                    }
                    changeStepUI(holder, index, true, true);
                }
            }else{
                for(int index = 1; index<=stepRights.size(); index++){
                    changeStepUI(holder, index, stepRights.get(index - 1), true);
                }
            }
        }
    }

    /**
     * Colours the digit keys for the next typed digit. A key is clickable when its digit is at
     * most totalScore minus ten times the current score, so appending it keeps score * 10 + digit
     * within the total. With a total of 15: score 0 enables keys 0 to 9; score 1 enables 0 to 5,
     * so the next press gives 10 to 15; score 2 yields -5 and disables every key.
     */
    private void dealMarkScoreShow(float score, float totalScore, CorrectListShortViewHolder holder){
        List<TextView> allTextViews =  holder.allMarkScore;
        int size = allTextViews.size();
        float lastNeedMark = totalScore - score * 10;
        for(int index=0; index<size; index++){
            TextView allTextView = allTextViews.get(index);
            if(index <= lastNeedMark){
                allTextView.setClickable(true);
                allTextView.setTextColor(ContextCompat.getColor(context, R.color.score_blue));
            }else{
                allTextView.setClickable(false);
                allTextView.setTextColor(ContextCompat.getColor(context, R.color.gray));
            }
        }
    }

    /**
     * Writes score with one decimal place into the row's score label; totalScore does not affect
     * the result.
     */
    private void dealStepScoreShow(float score, float totalScore, CorrectListShortViewHolder holder){
        holder.mTvScore.setText(String.format("%.1f分", score));
    }

    /**
     * A null list shows no rows.
     */
    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    /**
     * Holds the views of one row, bound through the generated _ViewBinding class, plus the inner
     * answer adapter from its last bind.
     */
    static class CorrectListShortViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_short_question_container)
        LinearLayout mLlQuestionContainer;
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;
        @BindView(R.id.tv_clean_path)
        TextView mTvCleanPath;
        @BindView(R.id.rcv_answer_list)
        RecyclerView mRcvAnswerList;
        @BindView(R.id.ll_all_score)
        LinearLayout mLlAllScore;
        @BindView(R.id.tv_0)
        TextView mTv0;
        @BindView(R.id.tv_1)
        TextView mTv1;
        @BindView(R.id.tv_2)
        TextView mTv2;
        @BindView(R.id.tv_3)
        TextView mTv3;
        @BindView(R.id.tv_4)
        TextView mTv4;
        @BindView(R.id.tv_5)
        TextView mTv5;
        @BindView(R.id.tv_6)
        TextView mTv6;
        @BindView(R.id.tv_7)
        TextView mTv7;
        @BindView(R.id.tv_8)
        TextView mTv8;
        @BindView(R.id.tv_9)
        TextView mTv9;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_clean_score)
        TextView mTvCleanScore;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_good_answer)
        TextView mTvGoodAnswer;

        @BindView(R.id.rl_step_score)
        RelativeLayout mRlStepScore;
        @BindView(R.id.ll_step_score_line_1)
        LinearLayout mLlStepScoreLine1;
        @BindView(R.id.tv_step_1)
        TextView mTvStep1;
        @BindView(R.id.tv_step_2)
        TextView mTvStep2;
        @BindView(R.id.tv_step_3)
        TextView mTvStep3;
        @BindView(R.id.tv_step_4)
        TextView mTvStep4;
        @BindView(R.id.ll_step_score_line_2)
        LinearLayout mLlStepScoreLine2;
        @BindView(R.id.tv_step_5)
        TextView mTvStep5;
        /**
         * The five step buttons in order, so the index is the step number minus 1.
         */
        List<TextView> stepMarkScore;
        /**
         * The ten digit keys in order, so the index equals the digit; dealMarkScoreShow relies on
         * this.
         */
        List<TextView> allMarkScore;

        /**
         * Replaced on every bind; the clear-path click reads the adapter back from mRcvAnswerList.
         */
        CorrectShortAnswerAdapter mAdapter;
        /**
         * Stays null until the first bind, which onBindViewHolder uses to add the divider only
         * once.
         */
        LinearLayoutManager mLayoutManager;

        public CorrectListShortViewHolder(View itemView) {
            super(itemView);
            // Must run before the lists are built, since they capture the field values it fills
            // in.
            ButterKnife.bind(this, itemView);
            allMarkScore = new ArrayList<>();
            allMarkScore.add(mTv0);
            allMarkScore.add(mTv1);
            allMarkScore.add(mTv2);
            allMarkScore.add(mTv3);
            allMarkScore.add(mTv4);
            allMarkScore.add(mTv5);
            allMarkScore.add(mTv6);
            allMarkScore.add(mTv7);
            allMarkScore.add(mTv8);
            allMarkScore.add(mTv9);

            stepMarkScore = new ArrayList<>();
            stepMarkScore.add(mTvStep1);
            stepMarkScore.add(mTvStep2);
            stepMarkScore.add(mTvStep3);
            stepMarkScore.add(mTvStep4);
            stepMarkScore.add(mTvStep5);
        }
    }

    /**
     * Log tag used for the remark click.
     */
    private String TAG = CorrectListShortRecyclerViewAdapter.class.getSimpleName();

    /**
     * One listener shared by every row. It finds the row's item by the position tag set during
     * binding, writes changes straight into that item, and updates the row's views itself instead
     * of rebinding.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            int position = (int) v.getTag(R.id.correct_short_pos);
            int viewId = v.getId();
            // Returns when the stored position is now past the end of the list.
            if (data == null || data.size() <= position) {
                return;
            }
            final HomeworkAnswerSheetAnswerForTea answerPojo = data.get(position);
            // Score before this click; the digit case builds on it.
            float score = answerPojo.getScore();
            switch (viewId) {
                case R.id.tv_score:
                    final CorrectListShortViewHolder clsvh = (CorrectListShortViewHolder) v.getTag(R.id.correct_short_holder);
                    // With steps, a click on the score label changes nothing. Without them it
                    // clears the score to 0, marks the answer wrong and re-enables the keys; with
                    // a total of 10, all ten digits become clickable again.
                    if(isSteped){       //已使用分步打分的试题

                    }else{              //未使用分步打分的试题
                        TextView tvScore = (TextView) v;
                        String tvScoreStr = "0 分";
                        tvScore.setText(tvScoreStr);
                        answerPojo.setScore(0);
                        answerPojo.setRight(0);
                        dealMarkScoreShow(answerPojo.getScore(), answerPojo.getTotalScore(), clsvh);
                    }
                    break;
                case R.id.tv_0:
                case R.id.tv_1:
                case R.id.tv_2:
                case R.id.tv_3:
                case R.id.tv_4:
                case R.id.tv_5:
                case R.id.tv_6:
                case R.id.tv_7:
                case R.id.tv_8:
                case R.id.tv_9:
                    // Typing digits builds the score in base ten: score 1 followed by key 2 gives
                    // 12. The keys store their digit as an Integer tag, hence the cast.
                    int scoreValue = (Integer) v.getTag(R.id.correct_short_score_value);
                    final CorrectListShortViewHolder csvh = (CorrectListShortViewHolder) v.getTag(R.id.correct_short_holder);
                    float newScore = score * 10 + scoreValue;
                    answerPojo.setScore(newScore);
                    dealMarkScoreShow(answerPojo.getScore(), answerPojo.getTotalScore(), csvh);
                    // Here the label shows only the integer part, without the decimal place used
                    // at bind time.
                    csvh.mTvScore.setText((int)answerPojo.getScore() + " 分");
                    // A score that reaches the total marks the answer right; anything less marks
                    // it wrong.
                    if(answerPojo.getScore() < answerPojo.getTotalScore()) {
                        answerPojo.setRight(0);
                    }else{
                        answerPojo.setRight(1);
                    }
                    break;
                case R.id.tv_remark:
                    Logger.i(TAG, "click remark : " + answerPojo.getStuName());
                    // The dialog's OK callback stores the chosen remark id on the item and updates
                    // the clicked button's background; an empty id turns it back off.
                    new CorrectRemarkDialog(context, remarkList, answerPojo, new CorrectRemarkDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick(String remarkId) {
                            if (answerPojo != null) {
                                answerPojo.setRemarkId(remarkId);
                            }
                            if(!TextUtils.isEmpty(remarkId)){
                                v.setBackgroundResource(R.drawable.correct_remark_en);
                            }else{
                                v.setBackgroundResource(R.drawable.correct_remark_dis);
                            }
                        }
                    }).show();
                    break;
                case R.id.tv_good_answer:
                    // Toggles bit 0 and keeps the other bits: tag 6 becomes 7, and 7 becomes 6.
                    int tag = answerPojo.getTag();
                    int isGoodFlag = tag&1;
                    if(isGoodFlag == 0){
                        //设置第一位
                        answerPojo.setTag(tag|1);
                        v.setBackgroundResource(R.drawable.correct_goodanswer_en);
                    }else if(isGoodFlag == 1){
                        //取消第一位
                        answerPojo.setTag(tag&~1);
                        v.setBackgroundResource(R.drawable.correct_goodanswer_dis);
                    }
                    break;
                case R.id.tv_clean_path:
                    final CorrectListShortViewHolder csvh1 = (CorrectListShortViewHolder) v.getTag(R.id.correct_short_holder);
                    // Asks the row's inner answer adapter to clear its drawn paths.
                    CorrectShortAnswerAdapter adapter = (CorrectShortAnswerAdapter) csvh1.mRcvAnswerList.getAdapter();
                    adapter.cleanPath();
                    break;
                case R.id.tv_step_1:
                case R.id.tv_step_2:
                case R.id.tv_step_3:
                case R.id.tv_step_4:
                case R.id.tv_step_5:
                    // Toggles one step. Nothing happens when the item has fewer flags than
                    // stepNum.
                    int stepNum = (Integer) v.getTag(R.id.correct_short_step_num);
                    final CorrectListShortViewHolder csvh2 = (CorrectListShortViewHolder) v.getTag(R.id.correct_short_holder);
                    List<Boolean> stepRight = answerPojo.getStepRight();
                    if (stepRight != null && stepRight.size() >= stepNum) {
                        Boolean newStepRight = !stepRight.get(stepNum - 1);
                        changeStepUI(csvh2, stepNum, newStepRight, true);
                        stepRight.set(stepNum - 1, newStepRight);
                        // Chained steps cascade. Making step 2 of 4 wrong sets steps 3 and 4 wrong
                        // and grays them out; making it right again sets them right and enabled.
                        if (isRelationed) {
                            if (!newStepRight) {
                                int size = stepRight.size();
                                // index is 0-based for the list, and index + 1 is the step number
                                // passed to changeStepUI.
                                for (int index = stepNum;  index < size; index++) {
                                    stepRight.set(index, false);
                                    changeStepUI(csvh2, index + 1, false, false);
                                }
                            } else {
                                int size = stepRight.size();
                                for (int index = stepNum; index < size; index++) {
                                    changeStepUI(csvh2, index + 1, true, true);
                                    stepRight.set(index, true);
                                }
                            }
                        }
                        // Recomputes from all steps: the answer is right only if every step is
                        // right. With steps [2, 3, 5] and flags [T, F, F], the score is 2.0 and
                        // the string is "2.0|0.0|0.0". Only steps present in both stepRight
                        // and everyStepScore are counted.
                        answerPojo.setRight(1);
                        String scoreStr = "";
                        float newScoreNum = 0;
                        for(int index = 0; index < everyStepScore.size() && index < stepRight.size(); index++){
                            if(stepRight.get(index)){
                                newScoreNum += everyStepScore.get(index);
                                scoreStr += everyStepScore.get(index) + "|";
                            }else{
                                scoreStr += "0.0|";
                                answerPojo.setRight(0);
                            }
                        }

                        if(scoreStr.endsWith("|")){
                            scoreStr = scoreStr.substring(0, scoreStr.length() - 1);
                        }
                        answerPojo.setStepScore(scoreStr);
                        answerPojo.setScore(newScoreNum);
                        // The stored score is the sum of the right steps; the label shows it with
                        // one decimal place.
                        csvh2.mTvScore.setText(String.format("%.1f分", newScoreNum));
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Draws one step button: green when right, red when wrong but clickable, gray when disabled.
     * The label shows the step's full mark when right and 0 otherwise. Steps outside the holder's
     * button list or outside everyStepScore are ignored.
     */
    private void changeStepUI(CorrectListShortViewHolder holder, int step, Boolean right, boolean isEnable){
        String stepNumStr = "";
        // Steps 1 to 6 get a Chinese numeral in the label; any other step falls back to its digit
        // through %d.
        switch (step){
            case 1:
                stepNumStr = "一";
                break;
            case 2:
                stepNumStr = "二";
                break;
            case 3:
                stepNumStr = "三";
                break;
            case 4:
                stepNumStr = "四";
                break;
            case 5:
                stepNumStr = "五";
                break;
            case 6:
                stepNumStr = "六";
                break;
        }

        if(holder != null && holder.stepMarkScore.size() >= step
                && everyStepScore != null && everyStepScore.size() >= step) {
            if(right) {
                holder.stepMarkScore.get(step - 1).setBackgroundResource(right ? R.drawable.green_fill_rect_bg : R.drawable.red_fill_rect_bg);
            }else{
                holder.stepMarkScore.get(step - 1).setBackgroundResource(isEnable ? R.drawable.red_fill_rect_bg : R.drawable.gray_fill_rect_bg);
            }

            // Disabled buttons stop taking clicks, which keeps chained later steps fixed until an
            // earlier step is made right again.
            holder.stepMarkScore.get(step-1).setClickable(isEnable);
            if(TextUtils.isEmpty(stepNumStr)){
                holder.stepMarkScore.get(step - 1).setText(String.format("第%d步:%.1f", step, right ? everyStepScore.get(step - 1) : 0));
            }else {
                holder.stepMarkScore.get(step - 1).setText(String.format("第%s步:%.1f", stepNumStr, right ? everyStepScore.get(step - 1) : 0));
            }
        }
    }

    /**
     * Parses a score piece by removing every non-digit and then restoring the decimal point by
     * division. "2.5" becomes 25, then 25 / 10 = 2.5; "12.75" gives 1275 / 100 = 12.75; "4.5分"
     * gives 4.5 because the trailing character is dropped before the digits are counted. Text with
     * no digits makes Float.parseFloat throw NumberFormatException.
     */
    public float filterUnnumber(String str){
        float value = 0.0f;
        int c = -1;
        // Only a non-empty string containing a point takes this branch; c is the index of the
        // first point.
        if(!TextUtils.isEmpty(str) && str.contains(".")) {
            c = str.indexOf(".");
            // digits after the decimal point decide how far to shift back
            String fraction = str.substring(c + 1).replaceAll("[^0-9]", "");
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(str);
            if (m.find()) {
                str = m.replaceAll("").trim();
            }
            value = Float.parseFloat(str);
            if (c != 0) {
                value = value / (float) Math.pow(10, fraction.length());
            }
        }else{
            // Form without a point: the digits alone give the value, so "7" is 7.0 and an empty
            // string throws.
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(str);
            if (m.find()) {
                str = m.replaceAll("").trim();
            }
            value = Float.parseFloat(str);
        }
        return value;
    }
}
