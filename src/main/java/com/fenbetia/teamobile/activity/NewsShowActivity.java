/*
 * Shows a vertically scrolling list of news items under three filter tabs. Tapping a tab restyles
 * all three and highlights the chosen one. It then passes that tab's fixed code to the
 * NewsPresenter. The presenter reports back through updateView, which builds the list adapter on
 * the first result and refreshes it on later ones. The back image leaves the screen through the
 * normal back handling.
 */
package com.fenbetia.teamobile.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.EduInfoListVo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.NewsAdapter;
import com.fenbetia.teamobile.presenter.NewsPresenter;
import com.fenbetia.teamobile.view.NewsViewInterface;

public class NewsShowActivity extends BaseActivity<NewsPresenter> implements NewsViewInterface {

    @BindView(R.id.id_area_txt)
    TextView areaTxt;
    @BindView(R.id.id_class_txt)
    TextView classTxt;
    @BindView(R.id.id_school_txt)
    TextView schoolTxt;
    @BindView(R.id.id_news_list)
    RecyclerView newsView;
    @BindView(R.id.id_back_img)
    ImageView mIdBackImg;
    @BindView(R.id.id_title_txt)
    TextView mIdTitleTxt;

    /**
     * Created on the first updateView call, so it stays null until data arrives.
     */
    private NewsAdapter adapter;

    @Override
    public void initView() {
        mIdTitleTxt.setText("资讯");
        // A RecyclerView with no layout manager displays no items, so this must be set before
        // results come in.
        newsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void setPresenter() {
        // The presenter receives this activity as its view so it can call updateView.
        presenter = new NewsPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_news_show;

    }

    @Override
    public void updateView(EduInfoListVo response) {
        // The first response creates and attaches the adapter; later responses reuse it through
        // updateData, so the RecyclerView keeps one adapter instance.
        if (adapter == null) {
            adapter = new NewsAdapter(response.getContent(), this);
            newsView.setAdapter(adapter);
        } else {
            adapter.updateData(response.getContent());
        }
    }

    @OnClick(R.id.id_area_txt)
    public void areaClick() {
        // resetText first gives every tab white background and green text, then this tab is
        // inverted to green on white, so only one tab looks selected.
        resetText();
        areaTxt.setTextColor(getResources().getColor(R.color.white));
        areaTxt.setBackgroundColor(getResources().getColor(R.color.green));
        // Each tab sends its own code: "01" from area, "02" from school, "03" from class.
        presenter.tabClick("01");
    }

    @OnClick(R.id.id_school_txt)
    public void schoolClick() {
        resetText();
        schoolTxt.setTextColor(getResources().getColor(R.color.white));
        schoolTxt.setBackgroundColor(getResources().getColor(R.color.green));
        presenter.tabClick("02");
    }

    @OnClick(R.id.id_class_txt)
    public void classClick() {
        resetText();
        classTxt.setTextColor(getResources().getColor(R.color.white));
        classTxt.setBackgroundColor(getResources().getColor(R.color.green));
        presenter.tabClick("03");
    }

    /**
     * Restores the unselected style on all three tabs; each caller then highlights one.
     */
    private void resetText() {
        areaTxt.setBackgroundColor(getResources().getColor(R.color.white));
        schoolTxt.setBackgroundColor(getResources().getColor(R.color.white));
        classTxt.setBackgroundColor(getResources().getColor(R.color.white));
        areaTxt.setTextColor(getResources().getColor(R.color.green));
        schoolTxt.setTextColor(getResources().getColor(R.color.green));
        classTxt.setTextColor(getResources().getColor(R.color.green));
    }

    @OnClick({R.id.id_back_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                // Going through onBackPressed rather than finish keeps the activity's standard
                // back behaviour.
                onBackPressed();
                break;

        }
    }
}
