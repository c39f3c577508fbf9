/*
 * Pages through a fixed list of ImageViews in a ViewPager, with each page object being the
 * ImageView itself. instantiateItem adds the view at that position to the container and returns
 * it, isViewFromObject matches it by identity, and destroyItem removes it again.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class HelpPagerAdapter extends PagerAdapter {

    private List<ImageView> datas ;

    public HelpPagerAdapter(List<ImageView> datas){
        this.datas = datas ;
    }
    @Override
    public int getCount() {
        return datas== null ? 0 : datas.size() ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object ;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions outside the list add nothing and return null.
        if(datas != null && datas.size() >position) {
            ((ViewPager) container).addView(datas.get(position));
            return datas.get(position);
        }else{
            return  null ;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // An ImageView page is looked up again by position in datas rather than by the passed
        // object; any other object is removed directly.
        if(object instanceof ImageView ){
           View view = datas.get(position) ;
            ((ViewPager) container).removeView(view);
        }else{
            container.removeView((View)object);
        }
    }
}
