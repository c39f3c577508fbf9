/*
 * Contains only a view holder that hands its item view to the superclass and to ButterKnife; the
 * outer class has no adapter behaviour.
 */
package com.fenbetia.teamobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class TeachingResourceHomeworkAdapter {

    static class Holder extends RecyclerView.ViewHolder {



        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
