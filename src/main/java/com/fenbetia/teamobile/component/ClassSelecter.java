/*
 * Splits a flat list of classes into two groups and shows each group in its own wrapping
 * RecyclerView, with an empty label when a group has no classes. Every constructor runs initView,
 * which inflates the layout and gives each list a flexbox manager, so setClassList can be called
 * at any time after construction. setClassList fills the groups, creates or refreshes the two
 * SelectClassAdapter instances and picks a default item, preferring the teach list. The two
 * adapter listeners keep the lists mutually exclusive: a pick in one clears the other, stores the
 * pick in the select fields and forwards it to the outer ClassChangeListener.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.SelectClassAdapter;
import com.fenbetia.teamobile.model.ClassPojo;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级选择器
 */

public class ClassSelecter extends LinearLayout {

    /**
     * Kept from the constructor because initView and the adapters built in setClassList both need
     * it.
     */
    private Context mContext;
    private TextView mTvAdminClass;//我管理的班级
    private TextView mTvAdminClassEmpty;//暂无班级
    private RecyclerView mRcvAdminClass;//我管理的班级，列表
    private TextView mTvTeachClass;//我教的班级
    private TextView mTvTeachClassEmpty;//我教的班级，暂无班级
    private RecyclerView mRcvTeachClass;//我教的班级，列表

    /**
     * Both group lists are created once and then cleared and refilled by every later setClassList
     * call, so the adapters keep receiving the same list objects.
     */
    private List<ClassPojo> adminClassList;//我管理的班级
    private List<ClassPojo> teachClassList;//我教的班级
    /**
     * The list last passed to setClassList, kept as given and returned by getClassList; it may be
     * null.
     */
    private List<ClassPojo> classList;//原始班级列表数据

    private SelectClassAdapter mAdminAdapter;//我管理的班级，列表适配器
    private SelectClassAdapter mTeachAdapter;//我教的班级，列表适配器

    private ClassChangeListener mClassChangeListener;//班级选中改变监听

    /**
     * Only the two adapter listeners write the four select fields, and setClassList does not clear
     * them. They keep the last reported pick until a listener fires again, and they are null
     * before the first pick.
     */
    private String selectClassId;//当前选中的班级
    private String selectClassName;//当前选中的班级
    private String selectClassCode;//当前选中的班级
    private String selectClassUserId;//老师对应的班级id(selectClassId是班级id)

    public void setClassChangeListener(ClassChangeListener mClassChangeListener) {
        this.mClassChangeListener = mClassChangeListener;
    }

    /**
     * Each constructor stores the context before initView, because initView builds the layout
     * managers from mContext.
     */
    public ClassSelecter(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ClassSelecter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ClassSelecter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public List<ClassPojo> getClassList() {
        return classList;
    }

    /**
     * Rebuilds both groups from the given list in input order: classType 2 goes to adminClassList
     * and any other value goes to teachClassList. A null list leaves both groups empty, so both
     * empty labels show and nothing is selected. For example, types 2, 1, 2 give admin [first,
     * third] and teach [second]; teach is not empty, so teach item 0 is selected and the admin
     * selection is cleared.
     */
    public void setClassList(List<ClassPojo> classList) {
        this.classList = classList;

        if (adminClassList == null) {
            adminClassList = new ArrayList<>();
        } else {
            adminClassList.clear();
        }

        if (teachClassList == null) {
            teachClassList = new ArrayList<>();
        } else {
            teachClassList.clear();
        }

        if (classList != null) {

            int size = classList.size();
            ClassPojo classPojo;
            for (int i = 0; i < size; i++) {
                classPojo = classList.get(i);

                if (2 == classPojo.getClassType()) {
                    adminClassList.add(classPojo);
                } else {
                    teachClassList.add(classPojo);
                }
            }
        }

        // The first call creates each adapter and attaches it; later calls hand the refilled list
        // to updata instead, so each RecyclerView keeps the adapter it already has.
        if (mAdminAdapter == null) {
            mAdminAdapter = new SelectClassAdapter(mContext, adminClassList, adminListener);
            mRcvAdminClass.setAdapter(mAdminAdapter);
        } else {
            mAdminAdapter.updata(adminClassList);
        }

        if (mTeachAdapter == null) {
            mTeachAdapter = new SelectClassAdapter(mContext, teachClassList, teachListener);
            mRcvTeachClass.setAdapter(mTeachAdapter);
        } else {
            mTeachAdapter.updata(teachClassList);
        }

        // Each group shows either its list or its empty label, never both.
        if (teachClassList.size() > 0) {
            mTvTeachClassEmpty.setVisibility(View.GONE);
            mRcvTeachClass.setVisibility(View.VISIBLE);
        } else {
            mTvTeachClassEmpty.setVisibility(View.VISIBLE);
            mRcvTeachClass.setVisibility(View.GONE);
        }
        if (adminClassList.size() > 0) {
            mTvAdminClassEmpty.setVisibility(View.GONE);
            mRcvAdminClass.setVisibility(View.VISIBLE);
        } else {
            mTvAdminClassEmpty.setVisibility(View.VISIBLE);
            mRcvAdminClass.setVisibility(View.GONE);
        }

        //优先选中任教的班级
        if (teachClassList.size() > 0) {
            //默认选中第一条班级
            mTeachAdapter.setSelect(0);
            mAdminAdapter.cleanSelect();
            //没有任教的班级时选中管理的班级
        } else if (adminClassList.size() > 0) {
            //默认选中第一条班级
            mAdminAdapter.setSelect(0);
            mTeachAdapter.cleanSelect();
            //都没有班级
        } else {
            // Both groups are empty here, so clearing the admin adapter is enough to leave nothing
            // selected in either.
            mAdminAdapter.cleanSelect();
        }
    }

    /**
     * With attachToRoot true, the inflated views become children of this vertical LinearLayout,
     * which is why findViewById on this view can reach them next.
     */
    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.class_selecter_layout, this, true);

        mTvAdminClass = findViewById(R.id.tv_admin_class);
        mTvAdminClassEmpty = findViewById(R.id.tv_admin_class_empty);
        mRcvAdminClass = findViewById(R.id.rcv_admin_class);

        mTvTeachClass = findViewById(R.id.tv_teach_class);
        mTvTeachClassEmpty = findViewById(R.id.tv_teach_class_empty);
        mRcvTeachClass = findViewById(R.id.rcv_teach_class);

        // WRAP with FLEX_START lays the class items left to right and starts a new row when one
        // fills up; the teach list is set up the same way.
        FlexboxLayoutManager adminManager = new FlexboxLayoutManager(mContext);
        adminManager.setFlexWrap(FlexWrap.WRAP);
        adminManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvAdminClass.setLayoutManager(adminManager);

        FlexboxLayoutManager teachManager = new FlexboxLayoutManager(mContext);
        teachManager.setFlexWrap(FlexWrap.WRAP);
        teachManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvTeachClass.setLayoutManager(teachManager);
    }

    /**
     * A pick in the admin list first clears the teach list's selection, so at most one item across
     * both lists stays selected; teachListener mirrors this the other way round.
     */
    private SelectClassAdapter.ClassChangeListener adminListener = new SelectClassAdapter.ClassChangeListener() {

        /**
         * 班级选中变化
         */
        @Override
        public void onClassChanged(String classId, String className, String classCode, String classUserId) {
            mTeachAdapter.cleanSelect();

            //记录当前选中值
            selectClassId = classId;
            selectClassName = className;
            selectClassCode = classCode;
            selectClassUserId = classUserId;//老师对应的班级id

            // The outer listener is optional; without one the pick is only stored.
            if (mClassChangeListener != null) {
                mClassChangeListener.onClassChanged(selectClassId, selectClassName, selectClassCode, selectClassUserId);
            }
        }
    };

    private SelectClassAdapter.ClassChangeListener teachListener = new SelectClassAdapter.ClassChangeListener() {

        /**
         * 班级选中变化
         */
        @Override
        public void onClassChanged(String classId, String className, String classCode, String classUserId) {
            mAdminAdapter.cleanSelect();

            //记录当前选中值
            selectClassId = classId;
            selectClassName = className;
            selectClassCode = classCode;
            selectClassUserId = classUserId;//老师对应的班级id

            if (mClassChangeListener != null) {
                mClassChangeListener.onClassChanged(selectClassId, selectClassName, selectClassCode, selectClassUserId);
            }

        }
    };

    /**
     * 班级选中改变回调接口
     */
    public interface ClassChangeListener {

        void onClassChanged(String classId, String className, String classCode, String classUserId);

    }

    /**
     * 获取当前选中的班级
     */
    public String getSelectClassId(){
        // Null until an adapter has reported a pick.
        return selectClassId;
    }

    /**
     * 获取当前选中的班级名称
     */
    public String getSelectClassName(){
        return selectClassName;
    }

}
