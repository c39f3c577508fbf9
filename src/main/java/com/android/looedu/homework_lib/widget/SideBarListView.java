/*
 * A composite view that inflates a list, an alphabet side bar and a centered letter label into
 * this layout, then links them. Touching a letter on the side bar shows that letter in the center
 * label and, when the caller has supplied a letter-to-position map, scrolls the list to that
 * position. Releasing the side bar hides the label again. The other public methods pass adapter,
 * listeners and styling on to the inner views. Until setAlphaIndexMap is called, touches only
 * update the label.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

import java.util.Map;

public class SideBarListView extends RelativeLayout {
    private ListView listView;
    private SideBar alphabetView;
    private TextView centerTextView;
    /**
     * Maps the keys reported by the side bar to list positions. It is null until set, and keys
     * must match the side bar's strings exactly.
     */
    private Map<String, Integer> alphaIndexMap;

    public ListView getListView() {
        return listView;
    }

    public SideBarListView(Context context) {
        super(context);
        initView(context);

    }

    public SideBarListView(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public SideBarListView(Context context,
                           AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * Each constructor calls this. Inflating with attachToRoot true makes the layout's views
     * children of this RelativeLayout, which is why the findViewById lookups below can find them
     * by id.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.side_bar_listview,
                this, true);
        listView = (ListView) findViewById(R.id.custom_list_view);
        alphabetView = (SideBar) findViewById(R.id.side_bar);
        centerTextView = (TextView) findViewById(R.id.center_char);
        alphabetView
                .setOnTouchLetterChangedListener(new SideBar.OnTouchLetterChangedListener() {

                    @Override
                    public void onTouchLetterChangedListener(int ind,
                                                             String key) {
                        centerTextView.setText(key);
                        // The label is made visible only when it is hidden, so letter changes
                        // within one drag just replace its text.
                        if (centerTextView.getVisibility() == TextView.GONE
                                || centerTextView.getVisibility() == TextView.INVISIBLE)
                            centerTextView.setVisibility(TextView.VISIBLE);
                        // Jump the list to the first entry of the touched letter
                        if (alphaIndexMap != null
                                && alphaIndexMap.containsKey(key)) {
                            Integer position = alphaIndexMap.get(key);
                            // This is the same jump that setPosition performs. For example, a map
                            // entry "B" to 12 selects row 12.
                            listView.setSelection(position);
                        }
                    }
                });
        alphabetView
                .setOnTouchLetterReleasedListener(new SideBar.OnTouchLetterReleasedListener() {

                    @Override
                    public void onTouchLetterReleasedListener() {
                        // The list keeps the position chosen during the drag; only the label is
                        // hidden.
                        centerTextView.setVisibility(TextView.GONE);
                    }

                });

    }

    /**
     * The reference is stored as given, so later changes the caller makes to the map are seen on
     * the next touch.
     */
    public void setAlphaIndexMap(Map<String, Integer> alphaIndexMap) {
        this.alphaIndexMap = alphaIndexMap;
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * A null listener is ignored, so any listener set earlier stays attached. Otherwise the list's
     * arguments are forwarded unchanged.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListenter) {
        if (null != onItemClickListenter) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    onItemClickListenter.onItemClick(adapterView, view, position, id);
                }
            });

        }
    }

    public void setOnItemLongClickListenter(final OnItemLongClickListener onItemLongClickListener) {
        if (null != onItemLongClickListener) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Whatever this returns is not used; the list is told false.
                    onItemLongClickListener.onItemLongClick(adapterView, view, position, id);
                    return false;
                }
            });
        }
    }


    /**
     * Routes the background to the inner list instead of this layout, so the side bar and label
     * area keep the layout's own background.
     */
    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        listView.setBackgroundDrawable(drawable);
    }

    public void setBackResource(int resId) {
        listView.setBackgroundResource(resId);
    }

    public interface OnItemClickListenter {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id);
    }

    public void setAlphabetDefaultColor(int defaultColor) {
        alphabetView.setDefaultColor(defaultColor);
    }


    public void setAlphabetSelectedColor(int selectedColor) {
        alphabetView.setSelectColor(selectedColor);
    }

    /**
     * ListView.setDividerHeight takes a height in pixels.
     */
    public void setDivider(int divider) {
        listView.setDividerHeight(divider);
    }

    public void setCenterLetterColor(int color) {
        centerTextView.setTextColor(color);
    }

    public void setCenterLetterBackgroundResource(int resId) {
        centerTextView.setBackgroundResource(resId);
    }

    /**
     * TextView.setTextSize with a float alone uses scaled-pixel units.
     */
    public void setCenterLetterTextSize(float size) {
        centerTextView.setTextSize(size);
    }

    public void setPosition(int position) {
        listView.setSelection(position);
    }
}
