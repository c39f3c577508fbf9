/*
 * Feeds a ListView with the graded results of an exam paper, with one row per map entry looked up
 * by list position, and fills each row from the first answer object of that entry. getItemViewType
 * sorts each entry into an objective, subjective or parent-title row. getView inflates the
 * matching layout once, stores its holder as the view tag, and refills the holder whenever the row
 * is reused. The constructor also builds fillAnswerMap, which lets fill-in rows that share a
 * content value point to the one question that carries their grading. Tapping an image in a
 * question's HTML opens it full screen in a popup.
 */
package com.fenbetia.teamobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.OptionPojo;
import com.android.looedu.homework_lib.util.DensityUtils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.ObjectiveAnswerUtils;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.StringUtil;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.android.looedu.homework_lib.widget.photoView.OnPhotoTapListener;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.bumptech.glide.Glide;
import com.fenbetia.teamobile.EventType.ExampaperResultEventType;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;
import com.fenbetia.teamobile.component.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampaperResultAdapter extends BaseAdapter {

    private Context context;
    /**
     * Keys are read as list positions: the constructor and every adapter method call get(position)
     * for positions below size().
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData;
    /**
     * getViewTypeCount reports this value, so ListView recycles rows only within these three
     * types. The three TYPE_ values must stay distinct and below it.
     */
    private int TYPE_COUNT = 3;//item 布局种类
    private int TYPE_KEGUAN = 0;//客观题
    private int TYPE_ZHUGUAN = 1;//主观题
    private int TYPE_PARENT_TITLE = 2;//章节或嵌套题标题
    /**
     * A question type missing from this map makes the row title read the question number followed
     * by "null".
     */
    private Map<String, String> questionTitle = new HashMap<>();// 题型到显示文字的映射
    /**
     * Read only inside getView. setShowAnswer does not refresh the list, so rows already on screen
     * change only after notifyDataSetChanged or a rebind.
     */
    private boolean isShowAnswer = false;

    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    public ExampaperResultAdapter(Context context, Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData) {
        this.context = context;
        this.mData = mData;
        questionTitle.put("xuanze", "单选题");
        questionTitle.put("duoxuan", "多选题");
        questionTitle.put("panduan", "判断题");
        questionTitle.put("tiankong", "填空题");
        questionTitle.put("jianda", "简答题");
        questionTitle.put("zuowen_en", "作文题");
        questionTitle.put("zuowen_cn", "作文题");
        questionTitle.put("zhangjie", "章节");
        questionTitle.put("qiantao", "嵌套题");

        // Built once here from the initial data. For each entry whose first answer is a fill-in
        // question, its content maps to its question number, and a later entry with the same
        // content overwrites an earlier one. Example: entries at positions 3 and 4 with the same
        // content and question numbers 5 and 6 leave content→6.
        fillAnswerMap = new HashMap<>();
        if (mData != null && mData.size() > 0){
            int length = mData.size();
            for (int i = 0; i < length; i++){
                List<HomeworkAnswerSheetAnswerPojo> mPojos = mData.get(i);
                // Null or empty entries are skipped, since they have no first answer to read.
                if (mPojos == null || mPojos.size() <= 0){
                    continue;
                }
                if ("tiankong".equals(mPojos.get(0).getQuestionType())){
                    fillAnswerMap.put(mPojos.get(0).getContent(), mPojos.get(0).getQuestionNo());
                }
            }
        }
    }

    /**
     * Only swaps the map and redraws; fillAnswerMap keeps the entries built from the constructor's
     * data.
     */
    public void updateData(Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null map shows an empty list, which also keeps getView from running while mData is
        // null.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public List<HomeworkAnswerSheetAnswerPojo> getItem(int position) {
        // Positions at or past size() return null instead of reading a key that is not in the map.
        if (mData != null && mData.size() > position) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry when the data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty entry, or a position beyond the data, falls back to BaseAdapter's type 0, which
        // is the objective layout. getView then inflates that layout but binds nothing, because
        // the entry has no first answer.
        if (mData != null && mData.size() > position && mData.get(position).size() > 0) {
            String qType = mData.get(position).get(0).getQuestionType();
            if (BaseContents.objectiveStrList.contains(qType)) {
                return TYPE_KEGUAN;//题目类型是客观题
            } else if ("qiantao".equals(qType) || "zhangjie".equals(qType)) {
                return TYPE_PARENT_TITLE;
            } else {
                // Any type that is neither objective nor a title type, including unknown ones,
                // becomes a subjective row.
                return TYPE_ZHUGUAN;//题目类型是主观题
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed before the reuse check so that a new row gets this position's
        // layout.
        int type = getItemViewType(position);
        ExampaperResultObjectiveHolder exampaperObjectiveHolder = null;
        ExampaperResultSubjectiveHolder exampaperSubjectiveHolder = null;
        ExampaperResultParentTitleViewHolder parentTitleViewHolder = null;
        // A new row is inflated with attachToRoot false, because ListView attaches it itself. Its
        // holder is kept as the tag so that later reuse skips the id lookups.
        if (convertView == null) {
            if (type == TYPE_KEGUAN) {
                convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_objective_result_item, parent, false);
                exampaperObjectiveHolder = new ExampaperResultObjectiveHolder(convertView);
                convertView.setTag(exampaperObjectiveHolder);
            } else if (type == TYPE_ZHUGUAN) {
                convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_subjective_result_item, parent, false);
                exampaperSubjectiveHolder = new ExampaperResultSubjectiveHolder(convertView);
                convertView.setTag(exampaperSubjectiveHolder);
            } else if (type == TYPE_PARENT_TITLE) {
                convertView = LayoutInflater.from(context).inflate(R.layout.exampaper_result_parent_title, parent, false);
                parentTitleViewHolder = new ExampaperResultParentTitleViewHolder(convertView);
                convertView.setTag(parentTitleViewHolder);
            }
        } else {
            // ListView passes back only a row of the same view type, so exactly one holder
            // variable is set here and the others stay null. Each type branch below reads only its
            // own holder.
            if (convertView.getTag() instanceof ExampaperResultObjectiveHolder) {
                exampaperObjectiveHolder = (ExampaperResultObjectiveHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ExampaperResultSubjectiveHolder) {
                exampaperSubjectiveHolder = (ExampaperResultSubjectiveHolder) convertView.getTag();
            } else if (convertView.getTag() instanceof ExampaperResultParentTitleViewHolder) {
                parentTitleViewHolder = (ExampaperResultParentTitleViewHolder) convertView.getTag();
            }
        }

        // getView runs only for positions below getCount, so mData is non-null here.
        List<HomeworkAnswerSheetAnswerPojo> pojoList = mData.get(position);

        if (type == TYPE_KEGUAN && pojoList != null && pojoList.size() > 0) {
            // Copied to a final local so the anonymous image-click listener below can reach the
            // holder.
            final ExampaperResultObjectiveHolder finalExampaperObjectiveHolder = exampaperObjectiveHolder;
            HomeworkAnswerSheetAnswerPojo pojo = pojoList.get(0);
            String myAnswer;
            String rightAnswer;
            // Nested questions show the spacer and line. Both are set in either case because the
            // row may be reused from another question.
            if (pojo.isNest()){
                exampaperObjectiveHolder.mSpace.setVisibility(View.VISIBLE);
                exampaperObjectiveHolder.mSpaceLine.setVisibility(View.VISIBLE);
            }else{
                exampaperObjectiveHolder.mSpace.setVisibility(View.GONE);
                exampaperObjectiveHolder.mSpaceLine.setVisibility(View.GONE);
            }

            // Example: question 7 of type duoxuan gets the title "7. 多选题".
            exampaperObjectiveHolder.mTvExampaperObjectiveResultTitle.setText(pojo.getQuestionNo() + ". " + questionTitle.get(pojo.getQuestionType()));
            exampaperObjectiveHolder.mTvExampaperObjectiveResultTitle.setVisibility(View.VISIBLE);
            // 设置客观题题目——————————————————————————————————————————————————————————————————
            String html = UrlUtils.formateHtmlStr(pojo.getTitle());
            // showSize[0] is the width and showSize[1] the height, as the log line shows. Both are
            // passed to setHtml together with the text size.
            int[] showSize = UrlUtils.getShowImgSize(context, html);
            Logger.i("GifHeaderParser", "题目的图片的最宽为：" + showSize[0] + "，最高为：" + showSize[1]);
            String htmlResult = UrlUtils.dealImageHtmlWithSize(html);
            // Rounds the pixel text size to the nearest int; for example, 14.6 + 0.5 = 15.1, which
            // is cast to 15.
            int textSize = (int) (exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent.getTextSize() + 0.5);
            exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent.setHtml(htmlResult, showSize[0], showSize[1], textSize);

            // 设置客观题选项——————————————————————————————————————————————————————————————————
            List<OptionPojo> oplist = pojo.getOptionPojoList();
            // A fresh option adapter is made on every bind, because the recycled holder may have
            // shown another question before.
            exampaperObjectiveHolder.mAdapter = new ExampaperResultObjectiveOptionAdapter(context, oplist, pojo.getQuestionType());
            exampaperObjectiveHolder.mLvChoiceResultOptions.setAdapter(exampaperObjectiveHolder.mAdapter);
            // The listener is replaced on every bind, so a reused row opens the images of its
            // current question.
            exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
                @Override
                public void onImageClick(String url, String[] allImagePath, int clickPosition) {
                    View popView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);// 动态加载popupWindow布局
                    final PhotoView imageView = (PhotoView) popView.findViewById(R.id.pv_popu_image);
                    Glide.with(context).load(url).into(imageView);
                    // The popup is full screen and focusable, and tapping the photo dismisses it.
                    final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                    imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(ImageView view, float x, float y) {
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    // PopupWindow dismisses on an outside touch only when it has a background on
                    // older platform versions, so a BitmapDrawable with a null bitmap is set.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                    // Shown centered on screen; the anchor view only supplies the window token.
                    popupWindow.showAtLocation(finalExampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerContent, Gravity.CENTER, 0, 0);
                }
            });
            String qTytpe = pojo.getQuestionType();
            String answerRight = pojo.getContent();
            String answerMy = pojo.getKey();
            // 填写客观题答案——————————————————————————————————————————————————————————————————
            if ("xuanze".equals(qTytpe)) {
                // Each answer string is parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException. A null or empty string gives an empty answer instead of
                // being parsed.
                myAnswer = StringUtil.isAllNullOrEmpty(answerRight) == false ? ObjectiveAnswerUtils.getDanxuanAnswer(Integer.valueOf(answerRight)) : "";// 对答案的数字转换成标准ABCD字样
                rightAnswer = StringUtil.isAllNullOrEmpty(answerMy) == false ? ObjectiveAnswerUtils.getDanxuanAnswer(Integer.valueOf(answerMy)) : "";
            } else if ("duoxuan".equals(qTytpe)) {
                myAnswer = StringUtil.isAllNullOrEmpty(answerRight) == false ? ObjectiveAnswerUtils.getDuoxuanAnswer(Integer.valueOf(answerRight)) : "";// 对答案的数字转换成标准ABCD字样
                rightAnswer = StringUtil.isAllNullOrEmpty(answerMy) == false ? ObjectiveAnswerUtils.getDuoxuanAnswer(Integer.valueOf(answerMy)) : "";

            } else if ("panduan".equals(qTytpe)) {
                myAnswer = StringUtil.isAllNullOrEmpty(answerRight) == false ? ObjectiveAnswerUtils.getPanduanAnswer(Integer.valueOf(answerRight)) : "";
                rightAnswer = StringUtil.isAllNullOrEmpty(answerMy) == false ? ObjectiveAnswerUtils.getPanduanAnswer(Integer.valueOf(answerMy)) : "";
            } else {
                myAnswer = "";
                rightAnswer = "";
            }
            exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerMine.setText("我的答案：" + myAnswer);
            // The correct-answer line appears only while isShowAnswer is set.
            if (isShowAnswer) {
                exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerRight.setText("正确答案：" + rightAnswer);
                exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerRight.setVisibility(View.VISIBLE);
            } else {
                exampaperObjectiveHolder.mTvExampaperObjectiveResultAnswerRight.setVisibility(View.GONE);
            }
            // 客观题答案对错，正确为1 ，错误是0 —————————————————————————————————
            if (pojo.getRight() == 0) {
                Glide.with(context).load(R.drawable.wrong_result_img).into(exampaperObjectiveHolder.mIvExampaperObjectiveResultAnswerResult);
            } else if (pojo.getRight() == 1) {
                Glide.with(context).load(R.drawable.right_result_img).into(exampaperObjectiveHolder.mIvExampaperObjectiveResultAnswerResult);
            } else {//其他结果不显示正确错误标识
                Glide.with(context).load("").into(exampaperObjectiveHolder.mIvExampaperObjectiveResultAnswerResult);
            }

        } else if (type == TYPE_ZHUGUAN && pojoList != null && pojoList.size() > 0) {
            HomeworkAnswerSheetAnswerPojo pojo = pojoList.get(0);
            if (pojo.isNest()){
                exampaperSubjectiveHolder.mSpace.setVisibility(View.VISIBLE);
                exampaperSubjectiveHolder.mSpaceLine.setVisibility(View.VISIBLE);
            }else{
                exampaperSubjectiveHolder.mSpace.setVisibility(View.GONE);
                exampaperSubjectiveHolder.mSpaceLine.setVisibility(View.GONE);
            }
            String questionType = pojo.getQuestionType();
            exampaperSubjectiveHolder.mTvExampaperSubjectiveResultTitle.setText(pojo.getQuestionNo() + ". " + questionTitle.get(pojo.getQuestionType()));
            exampaperSubjectiveHolder.mTvExampaperSubjectiveResultTitle.setVisibility(View.VISIBLE);
            // For fill-in rows, this content value is the key into fillAnswerMap.
            String resultQuestionNo = pojo.getContent();
            // 是否显示图片 并且设置大小————————————————————————————————————————————————————————————————————————
            String html = UrlUtils.formateHtmlStr(pojo.getTitle());
            String htmlResult = UrlUtils.dealImageHtmlWithSize(html);
            int textSize = (int) (exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent.getTextSize() + 0.5);
            if ("tiankong".equals(questionType)){
                // A fill-in row whose content maps to a different question number hides its image
                // grid and shows a hint naming that number. A row with no map entry, or the row
                // the map points to, shows the grid instead. Example: with content→6, question 5
                // gets the hint for question 6, and question 6 shows its images.
                if (fillAnswerMap.get(resultQuestionNo) != null && pojo.getQuestionNo() != fillAnswerMap.get(resultQuestionNo).intValue()){
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mFillAnswerHint.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mFillAnswerHint.setHtml("(该填空题批改结果统一见第<font color=\"#FF0000\"><b>" + fillAnswerMap.get(resultQuestionNo) + "</b></font>题)",
                            DensityUtils.dip2px(context, 0),
                            DensityUtils.dip2px(context, 0));
                }else{
                    exampaperSubjectiveHolder.mFillAnswerHint.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setVisibility(View.VISIBLE);
                    // This grid setup matches the non-fill-in branch below: the item-click
                    // listener comes from the new adapter, and the adapter is set last.
                    exampaperSubjectiveHolder.madapter = new ExampaperSubjectiveSubItemAdapter(context, pojoList.get(0),questionType);// 拿到结果图片的集合，根据结果图片URL生成显示集合
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setNumColumns(3);
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setOnItemClickListener(exampaperSubjectiveHolder.madapter.mItemClickListener);//图片的点击事件处理
                    exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setAdapter(exampaperSubjectiveHolder.madapter);
                }
            }else{
                exampaperSubjectiveHolder.mFillAnswerHint.setVisibility(View.GONE);
                exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setVisibility(View.VISIBLE);
                exampaperSubjectiveHolder.madapter = new ExampaperSubjectiveSubItemAdapter(context, pojoList.get(0),questionType);// 拿到结果图片的集合，根据结果图片URL生成显示集合
                exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setNumColumns(3);
                exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setOnItemClickListener(exampaperSubjectiveHolder.madapter.mItemClickListener);//图片的点击事件处理
                exampaperSubjectiveHolder.mGvExampaperSubjectiveResultAnswerImg.setAdapter(exampaperSubjectiveHolder.madapter);
            }
            // 设置题目和加载图片————————————————————————————————————————————————————————————
            int[] showSize = UrlUtils.getShowImgSize(context, htmlResult);
            Logger.i("GifHeaderParser", "题目的图片的最宽为：" + showSize[0] + "，最高为：" + showSize[1]);
            exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent.setHtml(htmlResult, showSize[0], showSize[1], textSize);

            // A final copy for the anonymous listener, just as in the objective branch.
            final ExampaperResultSubjectiveHolder finalExampaperSubjectiveHolder = exampaperSubjectiveHolder;
            exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
                @Override
                public void onImageClick(String url, String[] allImagePath, int clickPosition) {
                    View popView = LayoutInflater.from(context).inflate(R.layout.popu_image, null);// 动态加载popupWindow布局
                    final PhotoView imageView = (PhotoView) popView.findViewById(R.id.pv_popu_image);
                    Glide.with(context).load(url).into(imageView);
                    final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                    imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(ImageView view, float x, float y) {
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                    popupWindow.showAtLocation(finalExampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerContent, Gravity.CENTER, 0, 0);
                }
            });

            // 主观题批改结果————————————————————————————————————————————————————————————————————————
            if ("tiankong".equals(questionType)) {
                exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setVisibility(View.INVISIBLE);
                exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerDesc.setVisibility(View.GONE);
                exampaperSubjectiveHolder.mIvExampaperSubjectiveResultAnswerResult.setVisibility(View.GONE);
            } else {
                // getRight is read as -1 for ungraded and 0 or 1 for graded. Any other value only
                // hides the score, and leaves the description and icon visibility as the row's
                // last use set them.
                int result = pojo.getRight();
                if (result == -1) {// 未批改
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerDesc.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mIvExampaperSubjectiveResultAnswerResult.setVisibility(View.GONE);
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setText("未批改");
                } else if (result == 0 || result == 1) {
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerDesc.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mIvExampaperSubjectiveResultAnswerResult.setVisibility(View.VISIBLE);
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setVisibility(View.VISIBLE);
                    float totalScore = pojo.getTotalScore();
                    float gainScore = pojo.getScore();
                    // A total at or below 0.01 counts as unset, and a type not listed here keeps
                    // that value. Example: zuowen_cn with a total of 0 becomes 60.
                    if (totalScore <= 0.01){// 总分未设置时，按题型使用默认总分
                        String qType = pojo.getQuestionType();
                        if ("tiankong".equals(qType)) {
                            totalScore = 3.0F;
                        } else if ("jianda".equals(qType)) {
                            totalScore = 10.0F;
                        } else if ("zuowen_en".equals(qType)) {
                            totalScore = 15.0F;
                        } else if ("zuowen_cn".equals(qType)) {
                            totalScore = 60.0F;
                        }
                    }

                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerDesc.setText("");
                    // Result 1 always gets the right mark. Otherwise, a score strictly between 0
                    // and the total gets the half mark, and anything else gets the wrong mark.
                    // Example: result 0, score 4, total 10 gives the half mark and the text
                    // 得分：4.0/10.0.
                    if (1 == result) {
                        Glide.with(context).load(R.drawable.right_result_img).into(exampaperSubjectiveHolder.mIvExampaperSubjectiveResultAnswerResult);
                    } else if (gainScore > 0 && gainScore < totalScore) {
                        Glide.with(context).load(R.drawable.half_right_result_img).into(exampaperSubjectiveHolder.mIvExampaperSubjectiveResultAnswerResult);
                    } else {
                        Glide.with(context).load(R.drawable.wrong_result_img).into(exampaperSubjectiveHolder.mIvExampaperSubjectiveResultAnswerResult);
                    }
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setText("得分：" + gainScore + "/" + totalScore);
                } else {
                    exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerScore.setVisibility(View.INVISIBLE);
                }
            }

            if (isShowAnswer) {
                exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerShow.setVisibility(View.INVISIBLE);
            } else {
                exampaperSubjectiveHolder.mTvExampaperSubjectiveResultAnswerShow.setVisibility(View.INVISIBLE);
            }
        } else if (type == TYPE_PARENT_TITLE && pojoList != null && pojoList.size() > 0) {
            // Only zhangjie and qiantao reach this branch. Chapters show as plain text with a
            // divider, while nested-question titles render their HTML in the rich view.
            HomeworkAnswerSheetAnswerPojo parentPojo = pojoList.get(0);
            if ("zhangjie".equals(parentPojo.getQuestionType())) {
                parentTitleViewHolder.mTvParentTitleChapter.setVisibility(View.VISIBLE);
                parentTitleViewHolder.mTvParentTitleChapter.setText(parentPojo.getTitle());
                parentTitleViewHolder.mParentTitleDivider.setVisibility(View.VISIBLE);
                parentTitleViewHolder.mRtvParentTitleQiantao.setVisibility(View.GONE);
            } else {
                parentTitleViewHolder.mTvParentTitleChapter.setVisibility(View.GONE);
                parentTitleViewHolder.mParentTitleDivider.setVisibility(View.GONE);
                parentTitleViewHolder.mRtvParentTitleQiantao.setVisibility(View.VISIBLE);
                String html = UrlUtils.formateHtmlStr(parentPojo.getTitle());
                String htmlResult = UrlUtils.dealImageHtmlWithSize(html);
                int textSize = (int) (parentTitleViewHolder.mRtvParentTitleQiantao.getTextSize() + 0.5);
                int[] showSize = UrlUtils.getShowImgSize(context, htmlResult);
                Logger.i("GifHeaderParser", "题目的图片的最宽为：" + showSize[0] + "，最高为：" + showSize[1]);
                parentTitleViewHolder.mRtvParentTitleQiantao.setHtml(htmlResult, showSize[0], showSize[1], textSize);
            }
        }
        // When no branch matched, as with an empty entry, the row is returned as it was inflated
        // or recycled, with its content unchanged.
        return convertView;
    }

    // 客观题条目的 ViewHolder
    static class ExampaperResultObjectiveHolder {

        /**
         * Replaced on each bind in getView; the row's current option adapter is kept on the
         * holder.
         */
        ExampaperResultObjectiveOptionAdapter mAdapter;

        @BindView(R.id.tv_exampaper_objective_result_title)
        TextView mTvExampaperObjectiveResultTitle;

        @BindView(R.id.tv_exampaper_objective_result_answer_content)
        RichTextView mTvExampaperObjectiveResultAnswerContent;
        @BindView(R.id.tv_exampaper_objective_result_answer_mine)
        TextView mTvExampaperObjectiveResultAnswerMine;
        @BindView(R.id.iv_exampaper_objective_result_answer_result)
        ImageView mIvExampaperObjectiveResultAnswerResult;
        @BindView(R.id.tv_exampaper_objective_result_answer_right)
        TextView mTvExampaperObjectiveResultAnswerRight;

        /**
         * The spacer and the line below it are shown only for nested questions.
         */
        @BindView(R.id.first_space)
        Space mSpace;
        @BindView(R.id.first_space_line)
        View mSpaceLine;
        @BindView(R.id.lv_choice_result_options)
        MyListView mLvChoiceResultOptions;

        public ExampaperResultObjectiveHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for header rows. getView switches it between the plain chapter text with its divider
     * and the rich nested-question title.
     */
    static class ExampaperResultParentTitleViewHolder {
        @BindView(R.id.tv_parent_title_chapter)
        TextView mTvParentTitleChapter;
        @BindView(R.id.parent_title_divider)
        View mParentTitleDivider;
        @BindView(R.id.rtv_parent_title_qiantao)
        RichTextView mRtvParentTitleQiantao;

        /**
         * Binds the three header views from the row inflated from exampaper_result_parent_title.
         */
        public ExampaperResultParentTitleViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    static class ExampaperResultSubjectiveHolder {

        /**
         * Drives the answer-image grid; getView rebuilds it from the row's first answer on each
         * bind that shows the grid.
         */
        ExampaperSubjectiveSubItemAdapter madapter;

        @BindView(R.id.tv_exampaper_subjective_result_title)
        TextView mTvExampaperSubjectiveResultTitle;

        @BindView(R.id.tv_exampaper_subjective_result_answer_content)
        RichTextView mTvExampaperSubjectiveResultAnswerContent;

        @BindView(R.id.gv_exampaper_subjective_result_answer_img)
        MyGridView mGvExampaperSubjectiveResultAnswerImg;
        @BindView(R.id.tv_exampaper_subjective_result_answer_score)
        TextView mTvExampaperSubjectiveResultAnswerScore;
        @BindView(R.id.tv_exampaper_subjective_result_answer_show)
        TextView mTvExampaperSubjectiveResultAnswerShow;

        /**
         * Shown in place of the image grid when a fill-in answer is graded under another question
         * number.
         */
        @BindView(R.id.rtv_exampaper_subjective_answer_hint)
        RichTextView mFillAnswerHint;
        @BindView(R.id.ll_exampaper_subjective_result_content)
        LinearLayout mQuestionContent;
        /**
         * Same ids as in the objective row, with the same rule: visible only for nested questions.
         */
        @BindView(R.id.first_space)
        Space mSpace;
        @BindView(R.id.first_space_line)
        View mSpaceLine;
        @BindView(R.id.tv_exampaper_subjective_result_answer_desc)
        TextView mTvExampaperSubjectiveResultAnswerDesc;
        @BindView(R.id.iv_exampaper_subjective_result_answer_result)
        ImageView mIvExampaperSubjectiveResultAnswerResult;
        /**
         * The view must come from exampaper_subjective_result_item, or binding throws on the first
         * missing id.
         */
        public ExampaperResultSubjectiveHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private boolean isPaperToCard = false;

    public void setPaperToCard(boolean paperToCard) {
        isPaperToCard = paperToCard;
    }

    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold a HomeworkAnswerSheetAnswerPojo, or the cast throws
            // ClassCastException. The answer is posted on the RxBus singleton, wrapped in an
            // ExampaperResultEventType along with the value 2.
            HomeworkAnswerSheetAnswerPojo sheetAnswerPojo = (HomeworkAnswerSheetAnswerPojo) v.getTag();
            ExampaperResultEventType eventType = new ExampaperResultEventType(sheetAnswerPojo, 2);
            RxBus.getInstance().post(eventType);
        }
    };

    /**
     * Maps the content of a fill-in question to the question number whose grading it shares. It is
     * filled in the constructor and read in getView.
     */
    private Map<String, Integer> fillAnswerMap;
}
