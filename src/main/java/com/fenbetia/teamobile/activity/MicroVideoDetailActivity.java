/*
 * Lists micro videos vertically for one scope and one category, both taken from the launching
 * intent. initView reads the two extras, defaulting to scope 0 and POPULAR, and asks the presenter
 * for the list; onResume asks again with the same pair. showModlVideo installs a new adapter,
 * which is also given the presenter, and updateLike redraws it.
 */
package com.fenbetia.teamobile.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.looedu.homework_lib.base.BaseActivity;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.adapter.DetailRecyclerAdapter;
import com.fenbetia.teamobile.presenter.MicroVideoDetailPresenter;
import com.fenbetia.teamobile.view.MicroVideoDetailViewInterface;

import java.util.List;

public class MicroVideoDetailActivity extends BaseActivity<MicroVideoDetailPresenter> implements MicroVideoDetailViewInterface  {
    @BindView(R.id.id_title_txt)
    TextView mTextView;
    @BindView(R.id.detaile_recyview)
    RecyclerView detaileRecyview;
    private int videoType;
    private int videoMold;
    /**
     * Category codes sent by MicroVideoActivity's "more" links in the extra_more_video_type extra.
     */
    public static final int POPULAR=3;
    public static final int NEWEST=4;
    public static final int RECOMMEND=5;
    LinearLayoutManager mlinearLayoutManager;

    private DetailRecyclerAdapter mDetailRecyclerAdapter;

    @Override
    public void setPresenter() {
        presenter =new MicroVideoDetailPresenter(this);
    }

    @Override
    public void initView() {
        mTextView.setText("微课一览");
        mlinearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        detaileRecyview.setLayoutManager(mlinearLayoutManager);

        Intent intent=getIntent();
       videoType= intent.getIntExtra("extra_more_video_select_type",0);
        videoMold= intent.getIntExtra("extra_more_video_type",POPULAR);
        presenter.getBestMicroVideoList(videoType,videoMold);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail;
    }


    @OnClick(R.id.id_back_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_img:
                finish();
                break;
        }
    }

    @Override
    public void showModlVideo(List<MicroVideoPojo> microVideoPojos) {
       // A new adapter replaces the old one each time data is delivered.
       mDetailRecyclerAdapter=new DetailRecyclerAdapter(microVideoPojos,this,presenter);
        detaileRecyview.setAdapter(mDetailRecyclerAdapter);
    }

    @Override
    public void updateLike() {
        // Relies on showModlVideo having run first to create the adapter.
        mDetailRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the same scope and category again each time the screen resumes.
        presenter.getBestMicroVideoList(videoType,videoMold);
    }
}
