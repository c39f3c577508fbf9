/*
 * Wires SchoolSearchActivity's views to its fields through ButterKnife. The back image and the
 * cancel button send clicks to target.onClick, and the school list sends row taps to
 * target.itemClick. Every lookup happens in the constructor, so a missing id or a wrong view type
 * fails there. unbind nulls the five fields, removes the two click listeners and the item
 * listener, and then drops target; a second call throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.DeleteEditText;

public class SchoolSearchActivity_ViewBinding<T extends SchoolSearchActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove exactly the listeners set here.
   */
  private View view2131296760;

  private View view2131296774;

  private View view2131296836;

  @UiThread
  public SchoolSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.id_back_img, "field 'backImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    // searchEdit gets no listener here; the activity adds its own key listener and text watcher in
    // initView.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.id_search_edit, "field 'searchEdit'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_cancle_btn, "field 'cancleBtn' and method 'onClick'");
    target.cancleBtn = Utils.castView(view, R.id.id_cancle_btn, "field 'cancleBtn'", Button.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_school_list, "field 'listView' and method 'itemClick'");
    target.listView = Utils.castView(view, R.id.id_school_list, "field 'listView'", ListView.class);
    view2131296836 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImg = null;
    target.mIdTitleTxt = null;
    target.searchEdit = null;
    target.cancleBtn = null;
    target.listView = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    ((AdapterView<?>) view2131296836).setOnItemClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
