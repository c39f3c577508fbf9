/*
 * A popup window that lets the user pick a grade, a term, a subject and a book version, then
 * reports the four choices through OnActionListener.sure. The constructor inflates and binds the
 * layout, then init fills the three flex-wrapped lists from the MicroVideoSelectPojo and starts a
 * request for the versions that exist for the chosen subject. Each subject change asks the service
 * again and filters allVersion into currentSubjectVersion, the list the version adapter shows. The
 * first finished request and every later dismiss call sure with the current choices. destroy
 * should be called when the popup is no longer needed, to release the bindings and any running
 * request.
 */
package com.fenbetia.teamobile.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.fenbetia.teamobile.adapter.TeachingResourcesSelecterAdapter;
import com.fenbetia.teamobile.netService.ResourceCenterService;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TeachingResourcesSelectPop extends PopupWindow {
    @BindView(R.id.rcv_grade)
    RecyclerView mRcvGrade;
    @BindView(R.id.rb_first_term)
    RadioButton mRbFirstTerm;
    @BindView(R.id.rb_second_term)
    RadioButton mRbSecondTerm;
    @BindView(R.id.rg_term)
    RadioGroup mRgTerm;
    @BindView(R.id.rcv_subject)
    RecyclerView mRcvSubject;
    @BindView(R.id.rcv_version)
    RecyclerView mRcvVersion;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Root of the inflated layout, used both as the ButterKnife binding source and as the popup's
     * content view.
     */
    private final View mView;
    private final Unbinder unbinder;
    private CompositeSubscription mCompositeSubscription;
    /**
     * The last version request, kept so that a new subject can cancel it before its results reach
     * currentSubjectVersion.
     */
    private Subscription mVersionSubscription;

    private Context context;
    private MicroVideoSelectPojo selecter;
    private TeachingResourcesSelecterAdapter<GradePojo> mGradeAdapter;
    private String selectGradeId;
    private int defaultTerm;
    private TeachingResourcesSelecterAdapter<SubjectPojo> mSubjectAdapter;
    private int defaultGrade;
    private int defaultSubject;
    private TeachingResourcesSelecterAdapter<BookVersion> mVersionAdapter;
    /**
     * Versions shown for the selected subject; it is the list the version adapter holds, so
     * clearing or filling it here changes what that adapter draws.
     */
    private List<BookVersion> currentSubjectVersion;
    private OnActionListener mActionListener;
    private String selectTerm;
    private String selectSubjectId;
    private String selectVersonId;
    /**
     * Every version from the selector data, in its original order; the per-subject list is always
     * a filtered subset of it.
     */
    private List<BookVersion> allVersion;
    private String versionId;
    private int defaultVersion;
    /**
     * True until the first version request ends, so that the initial selection is reported to the
     * listener once without a user action.
     */
    private boolean first = true;

    public interface OnActionListener {
        void sure(String grade, String term, String subject, String version);
    }

    /**
     * The context must be an Activity, because the constructor casts it to read the display size.
     */
    public TeachingResourcesSelectPop(Context context, MicroVideoSelectPojo selecter, OnActionListener actionListener) {
        super(context);
        this.context = context;
        this.selecter = selecter;
        this.mActionListener = actionListener;
        currentSubjectVersion = new ArrayList<>();
        allVersion = new ArrayList<>();
        mView = LayoutInflater.from(context).inflate(R.layout.teaching_resources_select_pop, null);
        // 绑定控件
        unbinder = ButterKnife.bind(this,mView);
        // 设置布局
        setContentView(mView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height is the shorter screen side, so the popup fits in both portrait and landscape; for
        // example, a 1080 by 1920 screen gives 1080 pixels.
        this.setHeight(Math.min(dm.widthPixels, dm.heightPixels));
        // 可以获取焦点
        setFocusable(true);
        // 点击外部关闭pop
        setOutsideTouchable(true);
        // 设置弹出窗口的动画
        this.setAnimationStyle(R.style.select_dialog_anim_style);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        init();
    }

    /**
     * Loads the version ids for selectSubjectId and rebuilds currentSubjectVersion from them;
     * notifyVersion then picks the default version.
     */
    private void requestCurrentSubjectVersion() {
        if (mVersionSubscription != null && mCompositeSubscription != null) {
            // Removing a subscription from a CompositeSubscription also unsubscribes it, so a
            // slower answer for an earlier subject cannot add its versions to the new list.
            mCompositeSubscription.remove(mVersionSubscription);
        }
        // The list is emptied and the adapter refreshed before the request starts, so the previous
        // subject's versions are not shown while waiting.
        currentSubjectVersion.clear();
        if (mVersionAdapter != null) {
            mVersionAdapter.notifyDataSetChanged();
        }
        addSubscription(mVersionSubscription = ResourceCenterService.getInstance().getResourceVersionIds(selectSubjectId, new Subscriber<EditResult<List<String>>>() {
            @Override
            public void onCompleted() {
                // Both completion and error end in notifyVersion, so the selection and the first
                // report happen even when the request fails.
                notifyVersion();
            }

            @Override
            public void onError(Throwable e) {
                notifyVersion();
            }

            @Override
            public void onNext(EditResult<List<String>> listEditResult) {
                if (listEditResult != null && "Success".equalsIgnoreCase(listEditResult.getTitle())) {
                    List<String> resultData = listEditResult.getResultData();
                    if (resultData != null && resultData.size() > 0) {
                        // Walks allVersion, not the returned ids, so the result keeps the local
                        // order; for example, allVersion A, B, C with ids C and A gives A, C. Ids
                        // without a matching local version are ignored.
                        for (int i = 0; i < allVersion.size(); i++) {
                            BookVersion bookVersion = allVersion.get(i);
                            if (resultData.contains(bookVersion.getId())) {
                                currentSubjectVersion.add(bookVersion);
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * Resets the version selection to the first entry, or to an empty id when the subject has no
     * versions. When no version adapter exists, selectVersonId is not changed.
     */
    private void notifyVersion() {
        //默认选择当前版本列表第一个
        if (mVersionAdapter != null) {
            if (currentSubjectVersion.size() > 0) {
                defaultVersion = 0;
                selectVersonId = currentSubjectVersion.get(defaultVersion).getId();
            } else {
                selectVersonId = "";
            }
            mVersionAdapter.setSelectPos(0);
            mVersionAdapter.notifyDataSetChanged();
        }
        // Only the first call reaches the listener, giving it the starting choices; later subject
        // changes wait for dismiss.
        if (first) {
            if (mActionListener != null) {
                mActionListener.sure(selectGradeId, selectTerm, selectSubjectId,selectVersonId);
            }
            first = false;
        }
    }


    /**
     * Each of the three lists is set up only when its data is non-empty; otherwise its
     * RecyclerView gets no adapter and its selected id stays null.
     */
    private void init() {
        if (selecter != null) {
            List<GradePojo> grades = selecter.getGrades();
            if (grades != null && grades.size() > 0) {
                defaultGrade = 0;
                // The default is the last item flagged as selected, or 0 if none is; for example,
                // flags 0, 1, 1 give index 2.
                for (int i = 0; i < grades.size(); i++) {
                    if (1 == grades.get(i).getSelected()) {
                        defaultGrade = i;
                    }
                }
                GradePojo gradePojo = grades.get(defaultGrade);
                selectGradeId = gradePojo.getGradeId();
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                mRcvGrade.setLayoutManager(layoutManager);
                mGradeAdapter = new TeachingResourcesSelecterAdapter<GradePojo>(grades, defaultGrade, gradesChangeListener);
                mRcvGrade.setAdapter(mGradeAdapter);
            }
            defaultTerm = selecter.getTerm();
            // The listener is attached before genTerm checks a button, so the check also passes
            // through termListener; both set the same value.
            mRgTerm.setOnCheckedChangeListener(termListener);
            genTerm();

            //加载 科目
            List<SubjectPojo> microSubjects = selecter.getSubjects();
            if (microSubjects != null && microSubjects.size() > 0) {
                defaultSubject = 0;
                for (int i = 0; i < microSubjects.size(); i++) {
                    if (1 == microSubjects.get(i).getSelected()) {
                        defaultSubject = i;
                    }
                }
                SubjectPojo subjectPojo = microSubjects.get(defaultSubject);
                selectSubjectId = subjectPojo.getSubject_id();

                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                mRcvSubject.setLayoutManager(layoutManager);
                mSubjectAdapter = new TeachingResourcesSelecterAdapter<SubjectPojo>(microSubjects, defaultSubject, subjectChangeListener);
                mRcvSubject.setAdapter(mSubjectAdapter);
            }

            //获取版本
            List<BookVersion> microDatas = selecter.getSelects();
            if (microDatas != null && microDatas.size() > 0) {
                allVersion.clear();
                allVersion.addAll(microDatas);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                mRcvVersion.setLayoutManager(layoutManager);
                // Built on currentSubjectVersion, which is still empty here; it is filled when
                // requestCurrentSubjectVersion's result arrives.
                mVersionAdapter = new TeachingResourcesSelecterAdapter<BookVersion>(currentSubjectVersion, defaultVersion, versionChangeListener);
                mRcvVersion.setAdapter(mVersionAdapter);
            }

            // Called even when no subject is available, in which case the request is made with a
            // null subject id.
            requestCurrentSubjectVersion();
        }

    }

    private RadioGroup.OnCheckedChangeListener termListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_first_term:
                    selectTerm = "上学期";
                    break;
                case R.id.rb_second_term:
                    selectTerm = "下学期";
                    break;
            }
        }
    };

    /**
     * A term value of 1 selects the first term; every other value, including 0, selects the
     * second.
     */
    private void genTerm() {
        if (defaultTerm == 1) {
            mRbFirstTerm.setChecked(true);
            selectTerm = "上学期";
        } else {
            mRbSecondTerm.setChecked(true);
            selectTerm = "下学期";
        }
    }

    private TeachingResourcesSelecterAdapter.OnSelectChangedListener gradesChangeListener = new TeachingResourcesSelecterAdapter.OnSelectChangedListener() {
        @Override
        public void onSelectChanged(String currentName, String id) {
            selectGradeId = id;
        }
    };

    /**
     * Picking another subject makes the shown version list outdated, so a new request is started.
     */
    private TeachingResourcesSelecterAdapter.OnSelectChangedListener subjectChangeListener = new TeachingResourcesSelecterAdapter.OnSelectChangedListener() {
        @Override
        public void onSelectChanged(String currentName, String id) {
            selectSubjectId = id;
            requestCurrentSubjectVersion();
        }
    };

    private TeachingResourcesSelecterAdapter.OnSelectChangedListener versionChangeListener = new TeachingResourcesSelecterAdapter.OnSelectChangedListener() {
        @Override
        public void onSelectChanged(String currentName, String id) {
            selectVersonId = id;
        }
    };

    /**
     * Both buttons are routed here; the confirm button only dismisses, because dismiss is what
     * reports the choices.
     */
    @OnClick({R.id.tv_reset, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                break;
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }

    /**
     * Every dismissal reports the current choices, including one caused by a touch outside the
     * popup.
     */
    @Override
    public void dismiss() {
        if (mActionListener != null) {
            mActionListener.sure(selectGradeId, selectTerm, selectSubjectId, selectVersonId);
        }
        super.dismiss();
    }

    private void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * After this call the bound view fields are null, so the popup should not be shown or changed
     * again.
     */
    public void destroy() {
        unbinder.unbind();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
