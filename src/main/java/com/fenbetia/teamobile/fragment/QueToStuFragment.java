/*
 * Shows, for one objective question, which students chose each option, or which answered a
 * true/false question right or wrong, plus a group of other students. initView reads the question,
 * its order number, its options and the student answers from the host
 * EveryQueXuanzeResultActivity. initData then calls FileterType, which fills title (tab labels)
 * and all (one student list per tab, at the same index). It also writes the correct answer and a
 * count summary. The pager adapter is created after that, because it reads title and all for its
 * pages.
 */
package com.fenbetia.teamobile.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.looedu.homework_lib.base.BaseFragment;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.activity.EveryQueXuanzeResultActivity;
import com.fenbetia.teamobile.adapter.QueXuanZeAdapter;
import com.fenbetia.teamobile.model.ExamPaperQuestionOptionWithAnswer;
import com.fenbetia.teamobile.model.QuestionExamPaperAndAnswerBase;
import com.fenbetia.teamobile.model.QuestionExamPaperStuAnswer;

import java.util.ArrayList;
import java.util.List;

public class QueToStuFragment extends BaseFragment{
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_que_title)
    TextView tvQueTitle;
    @BindView(R.id.tv_xuanze_corrct)
    TextView tvXuanzeCorrct;
    @BindView(R.id.tv_tongji_answer)
    TextView tvTongjiAnswer;
    @BindView(R.id.xuanze_viewpager)
    ViewPager xuanzeViewpager;
    @BindView(R.id.xuanze_tablayout)
    TabLayout xuanzeTablayout;
    /**
     * getActivity is cast directly, so the fragment must be hosted by EveryQueXuanzeResultActivity
     * or the cast throws.
     */
    private EveryQueXuanzeResultActivity mEveryQueXuanzeResultActivity;
    private QuestionExamPaperAndAnswerBase mQuestionExamPaperAndAnswerBase;
    private MyViewpagerAdapter mMyViewpagerAdapter;
    private List<QuestionExamPaperStuAnswer> mQuestionExamPaperStuAnswerList;
    private List<ExamPaperQuestionOptionWithAnswer> mOptionsWithKey;
    /**
     * Passed to every QueXuanZeAdapter; it becomes XUANZE or PANDUAN, and stays empty when the
     * type matches no case.
     */
    private String model="";

    public static final String XUANZE="xuanze";
    public static final String PANDUAN="panduan";
    @Override
    public int getLayout() {
        return R.layout.fragment_item_xuanze;
    }

    @Override
    public void initView() {
        //获取从Activity中传过来的数据
        mEveryQueXuanzeResultActivity = (EveryQueXuanzeResultActivity) getActivity();
        // The question and its lists are cached here; initData and the adapter use these fields
        // instead of asking the activity again.
        mQuestionExamPaperAndAnswerBase = mEveryQueXuanzeResultActivity.getQuestionExamPaperAndAnswerBase();
        mOrder = mEveryQueXuanzeResultActivity.getOrder();
        mOptionsWithKey = mQuestionExamPaperAndAnswerBase.getOptionsWithKey();
        mQuestionExamPaperStuAnswerList = mQuestionExamPaperAndAnswerBase.getQuestionExamPaperStuAnswerList();

    }

    @Override
    public void initData() {
        // Switching on a null String throws NullPointerException, so the question type must be
        // non-null.
        FileterType(mQuestionExamPaperAndAnswerBase.getType());
        // The adapter is built only after FileterType so that getCount already sees the filled
        // title list.
        mMyViewpagerAdapter = new MyViewpagerAdapter();
        xuanzeViewpager.setAdapter(mMyViewpagerAdapter);
        // setupWithViewPager creates one tab for each adapter page, labelled by getPageTitle.
        xuanzeTablayout.setupWithViewPager(xuanzeViewpager);
        initListenner();

    }


    /**
     * Maps the type code to one of six display cases. "xuanze" and "duoxuan" size the tabs by
     * getOptionNum and decode the answer as a bit mask. "01" and "03" size them by the option list
     * and take the answer letters from the isAnswer flags. "panduan" and "02" use the true/false
     * layout. Any other code matches no case.
     */
    private void FileterType(String type) {

        int optionNum = mQuestionExamPaperAndAnswerBase.getOptionNum();
        // Read before the switch, so mOptionsWithKey must be non-null even for the branches that
        // do not use size.
        int size = mOptionsWithKey.size();
        int i = -1;
        switch (type) {
            case "xuanze"://单选
                i = 0;
                break;
            case "duoxuan"://多选
                i = 1;
                break;
            case "01"://单选
                i = 2;
                break;
            case "03"://多选
                i = 3;
                break;
            case "panduan":
                //判断
                i = 4;
                break;
            case "02":
                //判断
                i = 5;
                break;
        }
        // The calls run in different orders in each branch, but every branch sets title
        // (showTablayout) and all (showXuanze or showpanduan) before initTongji reads both.
        switch (i) {
            case 0:
                model=XUANZE;
                tvQueTitle.setText("题号 : " + mOrder+"  单选题");
                // With optionNum 4 the tabs are 选A学生 to 选D学生 followed by 其他学生.
                showTablayout(optionNum);
                ShowcorrectAnswer();
                showXuanze(optionNum);
                break;
            case 1:
                model=XUANZE;
                ShowcorrectAnswer();
                showTablayout(optionNum);
                showXuanze(optionNum);
                tvQueTitle.setText("题号 : " + mOrder+"  多选题");
                break;
            case 2:
                model=XUANZE;
                showDianziAnswer();
                showXuanze(size);
                showTablayout(size);
                tvQueTitle.setText("题号 : " + mOrder+"  单选题");
                break;
            case 3:
                model=XUANZE;
                showDianziAnswer();
                showXuanze(size);
                showTablayout(size);
                tvQueTitle.setText("题号 : " + mOrder+"  多选题");
                break;
            case 4:
                model=PANDUAN;
                tvQueTitle.setText("题号 : " + mOrder+"  判断题");
                showTablayout();
                showPanduanAnswer();
                showpanduan();
                break;
            case 5:
                model=PANDUAN;
                tvQueTitle.setText("题号 : " + mOrder+"  判断题");
                showTablayout();
                showPanduanAnswer();
                showpanduan();
                break;
        }
        // Runs last because it reads both title and all.
        initTongji();
    }

    /**
     * Builds one summary segment per tab: the label with 学生 removed, then that tab's student
     * count. For example, label 选A学生 with 3 students gives 选A3人|. It relies on title and all
     * having matching indexes.
     */
    private void initTongji() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("统计结果 : ");
        for (int i = 0; i < title.size(); i++) {
            stringBuilder.append(title.get(i).replace("学生", "") + all.get(i).size() + "人|   ");
        }
        tvTongjiAnswer.setText(stringBuilder.toString());
    }

    /**
     * Sorts students by answer code: "1" goes to the right list and "2" to the wrong list. "0",
     * null and any other value go to the other list.
     */
    private void showpanduan() {
        unSubmit = new ArrayList<>();
        all = new ArrayList<>();
        List<QuestionExamPaperStuAnswer> dui = new ArrayList<>();
        List<QuestionExamPaperStuAnswer> cuo = new ArrayList<>();

        if (mQuestionExamPaperStuAnswerList != null && mQuestionExamPaperStuAnswerList.size() > 0) {
            for (int i = 0; i < mQuestionExamPaperStuAnswerList.size(); i++) {
                QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswerList.get(i);
                String answer = questionExamPaperStuAnswer.getAnswer();
                if (answer!=null){
                    if (answer.equals("1")){
                        dui.add(questionExamPaperStuAnswer);
                    }else if ("0".equals(answer)) {
                        unSubmit.add(questionExamPaperStuAnswer);
                    }else if ("2".equals(answer)){
                        cuo.add(questionExamPaperStuAnswer);
                    }else {
                        unSubmit.add(questionExamPaperStuAnswer);
                    }
                }else {
                    unSubmit.add(questionExamPaperStuAnswer);
                }
            }
        }

        // This order must match the three labels from showTablayout().
        all.add(dui);
        all.add(cuo);
        all.add(unSubmit);
    }

    /**
     * The three fixed tab labels for true/false questions, in the same order showpanduan fills
     * all.
     */
    private void showTablayout() {
        title = new ArrayList<>();
        title.add("选对学生");
        title.add("选错学生");
        title.add("其他学生");
    }

    /**
     * Only the first option is checked. If its isAnswer is "1", content "1" shows 对 and anything
     * else shows 错; otherwise the answer stays blank. getIsAnswer must be non-null, since equals
     * is called on it.
     */
    private void showPanduanAnswer() {
        String s = "";
        if (mOptionsWithKey!=null){
            if (mOptionsWithKey.size()>0){
                if (mOptionsWithKey.get(0).getIsAnswer().equals("1")){
                    if (mOptionsWithKey.get(0).getOptionContent().equals("1")){
                        s="对";
                    }else {
                        s="错";
                    }
                }
            }

        }
        tvXuanzeCorrct.setText("正确答案 : " + s);
    }

    /**
     * Builds one label per option letter, (char)(65 + i) being 'A' + i, plus a final 其他学生 tab.
     * Five options give six tabs, more than 4, so the tabs scroll. Three options give four tabs,
     * which stay fixed.
     */
    private void showTablayout(int size) {
        title = new ArrayList<>();
        String s = "";
        for (int i = 0; i < size; i++) {
            s = "选" + (char) (65 + i) + "学生";
            title.add(s);
        }
        title.add("其他学生");
        if (title.size()>4){
            xuanzeTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            xuanzeTablayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    /**
     * Appends the letter of every option flagged isAnswer "1", in list order; flags on the first
     * and third options show AC.
     */
    private void showDianziAnswer() {
        StringBuilder s = new StringBuilder("");
        if (mOptionsWithKey!=null){
            if (mOptionsWithKey.size()>0){
                for (int i = 0; i < mOptionsWithKey.size(); i++) {
                    if (mOptionsWithKey.get(i).getIsAnswer().equals("1")){
                        s.append((char)(65+i));
                        }
                }
            }
        }

        tvXuanzeCorrct.setText("正确答案 : " + s);
    }

    private void showXuanze(int size) {
        initXuanzeList(size);
    }

    /**
     * all.get(k) holds the students for title.get(k); unSubmit is always the last list in all.
     */
    List<QuestionExamPaperStuAnswer> unSubmit;
    List<List<QuestionExamPaperStuAnswer>> all;
    List<String> title;

    private String mOrder;

    /**
     * Only the first option's content is read, and it is decoded as an option bit mask by
     * getOptionStr.
     */
    private void ShowcorrectAnswer() {
        StringBuilder sb = new StringBuilder("");
        if (mOptionsWithKey!=null){
            if (mOptionsWithKey.size()>0){
                if (mOptionsWithKey.get(0).getIsAnswer().equals("1")){
                    sb.append(getOptionStr(mOptionsWithKey.get(0).getOptionContent()));
                }
            }
        }
        tvXuanzeCorrct.setText("正确答案 : " + sb);
    }

    /**
     * Decodes a bit mask into option letters, lowest bit first: bit i adds 'A' + i. For example,
     * "5" is binary 101 and gives "AC". Empty, "0" and "-1" give 无, and text that is not an
     * integer makes parseInt throw NumberFormatException.
     */
    private String getOptionStr(String optionInteger) {

        if (TextUtils.isEmpty(optionInteger)) {
            return "无";
        }

        String optionStr = "";
        int intOptionInteger = Integer.parseInt(optionInteger);
        if (intOptionInteger == -1 || intOptionInteger == 0) {
            optionStr = "无";
            return optionStr;
        }
        for (int i = 0; i < 26; i++) {
            String curOptionStr = String.valueOf((char) ((int) 'A' + i));

            // Only bits 0 to 25 are tested, one per letter A to Z.
            int op = (1 << i);
            if ((intOptionInteger & op) == op) {
                optionStr += curOptionStr;
            }
        }
        return optionStr;
    }

    /**
     * 初始化选择题滑动显示栏
     */
    private void initXuanzeList(int size) {
        // For each option letter, collects the students whose decoded answer contains that letter,
        // so a multi-choice student can appear in several lists. A second pass then gathers
        // students with an empty, "0" or "-1" answer into the other list.
        unSubmit = new ArrayList<>();
        all = new ArrayList<>();
        List<QuestionExamPaperStuAnswer> list1;
        for (int i = 0; i < size; i++) {
            list1 = new ArrayList<>();
            String s = "" + (char) (65 + i);
            if (mQuestionExamPaperStuAnswerList != null && mQuestionExamPaperStuAnswerList.size() > 0) {
                for (int j = 0; j < mQuestionExamPaperStuAnswerList.size(); j++) {
                    QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswerList.get(j);
                    String answer = questionExamPaperStuAnswer.getAnswer();
                    if (answer != null) {
                        String options = getOptionStr(answer);
                        if (options != null) {
                            // An answer decoded as 无 contains no letter A to Z, so those students
                            // join only the other list.
                            if (options.contains(s)) {
                                list1.add(questionExamPaperStuAnswer);
                            }
                        }
                    }
                }
            }
            all.add(list1);
        }
        // This pass is separate from the letter loop, so the other list is built once, not once
        // per option.
        if (mQuestionExamPaperStuAnswerList != null && mQuestionExamPaperStuAnswerList.size() > 0) {
            for (int j = 0; j < mQuestionExamPaperStuAnswerList.size(); j++) {
                QuestionExamPaperStuAnswer questionExamPaperStuAnswer = mQuestionExamPaperStuAnswerList.get(j);
                String answer = questionExamPaperStuAnswer.getAnswer();
                if (TextUtils.isEmpty(answer)) {
                    unSubmit.add(questionExamPaperStuAnswer);
                } else if ("0".equals(answer) || "-1".equals(answer)) {
                    unSubmit.add(questionExamPaperStuAnswer);
                }
            }
        }
        // Added last so it lines up with the 其他学生 label that showTablayout(int) appends last.
        all.add(unSubmit);
    }

    @Override
    public void setPresenter() {

    }

    private void initListenner() {

    }


    /**
     * One page per tab label. Each page inflates item_xuanze and shows that tab's students through
     * QueXuanZeAdapter, or the text 暂无 plus the label when the list is empty.
     */
    class MyViewpagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A null or empty title list means zero pages.
            if (title!=null){
                if (title.size()>0){
                    return title.size();
                }
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the inflated view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_xuanze, container, false);
            ListView listView = (ListView) inflate.findViewById(R.id.lv_xuanze);
            listView.setDividerHeight(0);
            TextView content = (TextView) inflate.findViewById(R.id.tv_xuanze_content);

            // If all is null or empty, both the list and the text view keep their layout defaults.
            if (all != null && all.size() > 0) {
                List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswers = all.get(position);
                if (questionExamPaperStuAnswers != null && questionExamPaperStuAnswers.size() > 0) {
                    QueXuanZeAdapter queXuanZeAdapter = new QueXuanZeAdapter(getContext(), questionExamPaperStuAnswers,model);
                    listView.setAdapter(queXuanZeAdapter);
                    listView.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                }else {
                    content.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    content.setText("暂无"+title.get(position));
                }
            }
            // The view is added to the container before it is returned, because the pager matches
            // the two by identity in isViewFromObject.
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
