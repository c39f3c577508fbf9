/*
 * A filter panel built from four chip lists (grade, term, subject, version), each a flex-wrapped
 * RecyclerView driven by its own AllSearchInfoAdapter. setUp fills the lists from a
 * MicroVideoSelectPojo and must run first, since every adapter is created there. Picking a subject
 * cancels any pending version request and asks ResourceCenterService for the version ids that
 * subject allows. When that request ends, changeVersion narrows the full version catalog to those
 * ids. sure() reads the four current selections and reports ids and then names to the listener;
 * the OK button only forwards onSureBtnClick, and destroy() releases view bindings and pending
 * requests.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.looedu.homework_lib.model.BookVersion;
import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.AllSearchInfoAdapter;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AllSearchInfoView extends LinearLayout {

    /**
     * Receives the OK click and the results of sure(); may be null, and every call site checks for
     * that.
     */
    private OnActionListener mOnActionListener;

    @BindView(R.id.rcv_grade_list)
    RecyclerView mRcvGradeList;
    @BindView(R.id.rcv_term_list)
    RecyclerView mRcvTermList;
    @BindView(R.id.rcv_subject_list)
    RecyclerView mRcvSubjectList;
    @BindView(R.id.rcv_version_list)
    RecyclerView mRcvVersionList;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    private Unbinder mUnbinder;

    private Context context;

    /**
     * Full version catalog taken from pojo.getSelects(); setUp replaces it with a fresh list on
     * each call.
     */
    private List<BookVersion> versionList;
    /**
     * Version ids allowed for the currently selected subject; cleared on each subject pick and
     * appended to by the request's onNext.
     */
    private List<String> currentVersion;

    private MicroVideoSelectPojo selectPojo;

    private AllSearchInfoAdapter mGradeAdapter;
    private AllSearchInfoAdapter mTermAdapter;
    private AllSearchInfoAdapter mSubjectAdapter;
    private AllSearchInfoAdapter mVersionAdapter;

    /**
     * Last selections captured by sure(); written there just before the listener is notified.
     */
    private String gradeId;
    private String termId;
    private String subjectId;
    private String versionId;

    private String gradeName;
    private String termName;
    private String subjectName;
    private String versionName;

    /**
     * Makes only the first finished version request call sure() automatically; later requests just
     * refresh the version list.
     */
    private boolean first = true;

    /**
     * When true, each list starts with an extra entry whose id is empty, so positions taken from
     * the pojo shift up by one.
     */
    private boolean isAll;

    public OnActionListener getOnActionListener() {
        return mOnActionListener;
    }

    public void setOnActionListener(OnActionListener mOnActionListener) {
        this.mOnActionListener = mOnActionListener;
    }

    public AllSearchInfoView(@NonNull Context context) {
        this(context, null);
    }

    public AllSearchInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllSearchInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }
    public interface OnActionListener{
        void onSureBtnClick();
        void onSure(String gradeId,String termId,String subjectId,String versionId);
        void onMessage(String gradeName,String termName,String subjectName,String versionName);
    }

    private CompositeSubscription mCompositeSubscription;
    /**
     * The version request in flight; kept apart so that a newer subject pick can remove it from
     * the composite.
     */
    private Subscription mVersionSubscription;

    /**
     * The composite is created lazily on the first request; after destroy() has unsubscribed it,
     * RxJava unsubscribes anything added to it at once.
     */
    private void addSubscription(Subscription s) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }


    private void init(Context context){
        this.context=context;
        // attachToRoot is true, so the layout's views become children of this LinearLayout;
        // binding must follow, because the lookups need those children.
        LayoutInflater.from(context).inflate(R.layout.all_search_info, this, true);
        mUnbinder = ButterKnife.bind(this);

        currentVersion=new ArrayList<>();
    }

    private AllSearchInfoAdapter.OnItemSelectListener subjectSelectListener = new AllSearchInfoAdapter.OnItemSelectListener() {
        @Override
        public void onItemSelect(String code, String name) {

            // CompositeSubscription.remove also unsubscribes, so a slower reply for the previous
            // subject cannot add its ids after the new pick.
            if (mVersionSubscription != null && mCompositeSubscription != null) {
                mCompositeSubscription.remove(mVersionSubscription);
            }
            // Cleared before the new request so that ids from different subjects never mix.
            currentVersion.clear();

            Subscription s = mVersionSubscription = ResourceCenterService.getInstance().getVersionIds(code,
                    new Subscriber<EditResult<List<String>>>() {
                        @Override
                        public void onCompleted() {
                            // Completion and error both rebuild the list; on error it holds only
                            // the ids gathered so far plus any empty-id entry.
                            changeVersion();
                        }

                        @Override
                        public void onError(Throwable e) {
                            changeVersion();
                        }

                        @Override
                        public void onNext(EditResult<List<String>> listEditResult) {
                            if (listEditResult != null) {
                                List<String> versionList = listEditResult.getResultData();
                                // A null or empty result adds nothing; each non-empty emission is
                                // appended, so several onNext calls accumulate.
                                if (versionList != null && versionList.size() > 0) {
                                    currentVersion.addAll(versionList);
                                }
                            }

                        }
                    });
            addSubscription(s);
        }
    };

    /**
     * Keeps only catalog versions whose id appears in currentVersion, in currentVersion's order.
     * Ids missing from the catalog are dropped. Example: currentVersion [b, a] with catalog ids
     * [a, b, c] gives [b, a]. With isAll the list starts with the entry whose id is empty, as in
     * setUp.
     */
    private void  changeVersion(){
        List<AllSearchInfoAdapter.AllSerachInfoWarper> mlist = new ArrayList<>();
        if (isAll) {
            mlist.add(new AllSearchInfoAdapter.AllSerachInfoWarper("", "所有学科"));
        }

        if (versionList != null && versionList.size() > 0) {
            for (int i = 0; i < currentVersion.size(); i++){
                for (int j = 0; j < versionList.size(); j++){
                    if (currentVersion.get(i).equals(versionList.get(j).getId())) {
                        mlist.add(
                                new AllSearchInfoAdapter.
                                        AllSerachInfoWarper(versionList.get(j).getId(),
                                        versionList.get(j).getText()));
                        break;
                    }
                }

            }

        }
        // Needs mVersionAdapter from setUp; replaces the list shown while the adapter keeps its
        // own selection handling.
        mVersionAdapter.update(mlist);
        if (first) {
            first = false;
            sure();
        }
    }


    /**
     * With a null pojo, only isAll and a fresh empty catalog are set and no adapter is built, so
     * sure() stays a no-op.
     */
    public void setUp(MicroVideoSelectPojo pojo,boolean isAll){
        this.isAll=isAll;
        versionList=new ArrayList<>();
        if(null!=pojo){
            selectPojo=pojo;
            List<GradePojo> gradePojoList=pojo.getGrades();
            if(null!=gradePojoList&&gradePojoList.size()>0){
                int index=0;
                List<AllSearchInfoAdapter.AllSerachInfoWarper> mGradeList = new ArrayList<>();

                if (isAll) {
                    mGradeList.add(new AllSearchInfoAdapter.AllSerachInfoWarper("", "所有年级"));
                }

                // The last grade with selected == 1 wins. Example: grades [A, B(selected)] give
                // index 1, or 2 with isAll because of the leading empty-id entry; with none
                // selected the index stays 0.
                for(int i=0;i<gradePojoList.size();i++){
                    if(1==gradePojoList.get(i).getSelected()){
                        index=isAll?i+1:i;
                    }
                    mGradeList.add(new AllSearchInfoAdapter.AllSerachInfoWarper(gradePojoList.get(i).getGradeId(),gradePojoList.get(i).getGradeName()));
                }
                mGradeAdapter=new AllSearchInfoAdapter(mGradeList,index);
                FlexboxLayoutManager layoutManager=new FlexboxLayoutManager(context);
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                mRcvGradeList.setLayoutManager(layoutManager);
                mRcvGradeList.setAdapter(mGradeAdapter);

            }
            List<AllSearchInfoAdapter.AllSerachInfoWarper> mTermList = new ArrayList<>();

            if (isAll) {
                mTermList.add(new AllSearchInfoAdapter.AllSerachInfoWarper("", "所有学期"));
            }
            mTermList.add(new AllSearchInfoAdapter.AllSerachInfoWarper("上学期","上学期"));
            mTermList.add(new AllSearchInfoAdapter.AllSerachInfoWarper("下学期","下学期"));

            // The pojo's term maps to a position by subtracting one, clamped at zero: term 2 gives
            // 1, and term 1, 0 or a negative value gives 0.
            mTermAdapter=new AllSearchInfoAdapter(mTermList,Math.max(pojo.getTerm()-1,0));
            FlexboxLayoutManager layoutManager1=new FlexboxLayoutManager(context);
            layoutManager1.setFlexWrap(FlexWrap.WRAP);
            layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
            mRcvTermList.setLayoutManager(layoutManager1);
            mRcvTermList.setAdapter(mTermAdapter);

            List<SubjectPojo> subjectPojoList=pojo.getSubjects();
            // Grade and subject adapters exist only for non-empty lists; without them sure() never
            // reports.
            if(null!=subjectPojoList&&subjectPojoList.size()>0){
                List<AllSearchInfoAdapter.AllSerachInfoWarper> mSubjectList = new ArrayList<>();

                if (isAll) {
                    mSubjectList.add(new AllSearchInfoAdapter.AllSerachInfoWarper("", "所有学科"));
                }
                int index=0;
                for(int i=0;i<subjectPojoList.size();i++){
                    if(1==subjectPojoList.get(i).getSelected()){
                        index=isAll?i+1:i;
                    }
                    mSubjectList.add(new AllSearchInfoAdapter.AllSerachInfoWarper(subjectPojoList.get(i).getSubject_id(),subjectPojoList.get(i).getSubject_name()));
                }

                mSubjectAdapter=new AllSearchInfoAdapter(mSubjectList,index);
                mSubjectAdapter.setOnItemSelectListener(subjectSelectListener);
                FlexboxLayoutManager layoutManager2=new FlexboxLayoutManager(context);
                layoutManager2.setFlexWrap(FlexWrap.WRAP);
                layoutManager2.setJustifyContent(JustifyContent.FLEX_START);
                mRcvSubjectList.setLayoutManager(layoutManager2);
                mRcvSubjectList.setAdapter(mSubjectAdapter);

            }
            // The catalog is only stored here; the version adapter starts with at most the
            // empty-id entry and is filled later by changeVersion.
            List<BookVersion> bookVersionList=pojo.getSelects();
            if(null!=bookVersionList&&bookVersionList.size()>0){
                versionList.addAll(bookVersionList);
            }
            List<AllSearchInfoAdapter.AllSerachInfoWarper> mVersionList = new ArrayList<>();

            if (isAll) {
                mVersionList.add(new AllSearchInfoAdapter.AllSerachInfoWarper("", "所有学科"));
            }

            mVersionAdapter=new AllSearchInfoAdapter(mVersionList,0);
            FlexboxLayoutManager layoutManager3=new FlexboxLayoutManager(context);
            layoutManager3.setFlexWrap(FlexWrap.WRAP);
            layoutManager3.setJustifyContent(JustifyContent.FLEX_START);
            mRcvVersionList.setLayoutManager(layoutManager3);
            mRcvVersionList.setAdapter(mVersionAdapter);

            // Runs last, after the version adapter exists, so any subject selection this reports
            // can reach changeVersion without meeting a null adapter.
            if (mSubjectAdapter != null) {
                mSubjectAdapter.sure();
            }
        }
    }


    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        if(null!=mOnActionListener){
            mOnActionListener.onSureBtnClick();
        }
    }

    public void sure(){
        // Does nothing until all four adapters exist, so a pojo with no grades or no subjects
        // never produces a result.
        if(null!=mGradeAdapter&&null!=mTermAdapter&&null!=mSubjectAdapter&&null!=mVersionAdapter){

             gradeId=mGradeAdapter.getSelectId();
             gradeName=mGradeAdapter.getSelectName();

             termId=mTermAdapter.getSelectId();
             termName=mTermAdapter.getSelectName();

            subjectId=mSubjectAdapter.getSelectId();
            subjectName=mSubjectAdapter.getSelectName();

             versionId=mVersionAdapter.getSelectId();
             versionName=mVersionAdapter.getSelectName();

            // onSure is always called before onMessage, with ids and names taken from the same
            // selections.
            if(null!=mOnActionListener){
                mOnActionListener.onSure(gradeId,termId,subjectId,versionId);
                mOnActionListener.onMessage(gradeName,termName,subjectName,versionName);
            }
        }
    }

    /**
     * The unbinder throws IllegalStateException on a second unbind, so call this once;
     * unsubscribing stops a pending version request from updating views after the bindings are
     * cleared.
     */
    public void destroy(){
        mUnbinder.unbind();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

}
