/*
 * Turns pen dots into drawer coordinates and passes each stroke's start, move and end points to
 * the view. Each dot's position is its integer part plus hundredths, scaled by the drawer size
 * against fixed page constants. It is then shifted by a per-page vertical offset and a fixed
 * header. Drawer size is read lazily from the view and cached until resetBgSize. The per-page
 * offsets live in everyPageOff. The last down or move point is kept in mov_x/mov_y so a pen-up
 * without coordinates can end the stroke there.
 */
package com.fenbetia.teamobile.presenter;

import android.util.Log;
import android.widget.Toast;

import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.view.T1RecordMicroVideoViewInterface;
import com.midera.tqlpencomm.Dot;

import java.util.HashMap;
import java.util.Map;

public class T1RecordMicroVideoPresenter extends BasePresenter {

    private static final int REQUEST_SELECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;

    /**
     * Divisors paired with A5_WIDTH and A5_HEIGHT when scaling dot units to drawer pixels.
     */
    private static final float XDIST_PERUNIT = 1.3547f;
    private static final float YDIST_PERUNIT = 1.3758f;
    private final int OVER_3_LINE_HEIGHT = 120;
    private final int NOTEBOOK_TITLE_HEIGHT = 110;
    /**
     * Evaluates to 120 + 110 = 230.
     */
    private final int BASE_LINE = OVER_3_LINE_HEIGHT + NOTEBOOK_TITLE_HEIGHT;
    /**
     * Subtracted from every y after the page offset is applied.
     */
    private final int DEFAULT_HEADER = 80;
    private static float A5_WIDTH = 154.4f;
    private static float A5_HEIGHT = 217.4f;

    private static int A5_OUT_WIDTH = 114;
    private static int A5_OUT_HEIGHT = 158;

    private int ownerID;
    /**
     * The four ids are overwritten by every dot that passes the force check.
     */
    private int BookID;
    private int PageID;
    private int sectionID;

    private float pointX, pointY;
    private long tmpx, tmpy;
    /**
     * Last PEN_DOWN or PEN_MOVE position, reused by a pen-up whose x or y is zero.
     */
    private float mov_x, mov_y;
    private int pointZ;
    private boolean isRecording = false;
    private float xOffset = 0f;
    private float yOffset = 0f;
    /**
     * Zero means "not read yet"; processDots fills these from the view on the next dot.
     */
    private int BG_WIDTH = 0;
    private int BG_HEIGHT = 0;

    /**
     * Keyed by PageID. The value holds the first scaled y seen on that page and the y offset
     * derived from it. Entries are only added, so the first dot of a page fixes its offset.
     */
    private Map<Integer, Float[]> everyPageOff;

    private T1RecordMicroVideoViewInterface view;

    public T1RecordMicroVideoPresenter(T1RecordMicroVideoViewInterface t1RecordMicroVideoViewInterface) {
        this.view = t1RecordMicroVideoViewInterface;
        everyPageOff = new HashMap<>();
    }

    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    /**
     * The next processDots call rereads both sizes from the view.
     */
    public void resetBgSize() {
        BG_WIDTH = 0;
        BG_HEIGHT = 0;
    }

    public void processDots(Dot dot) {
        if (BG_WIDTH == 0)
            BG_WIDTH = view.getDrawerWidth();

        if (BG_HEIGHT == 0)
            BG_HEIGHT = view.getDrawerHeight();

        pointZ = dot.force;
        // Returning here skips every field update, so ids and offsets keep the previous dot's
        // values.
        if (pointZ < 0) {
            Logger.i(TAG, "Counter=0, Pressure=" + pointZ + "  Cut!!!!!");
            return;
        }

        PageID = dot.PageID;
        BookID = dot.BookID;
        ownerID = dot.OwnerID;
        sectionID = dot.SectionID;
        Logger.i(TAG, "nBookID : " + BookID + " ,nPageID : " + PageID + " ,ownerID : " + ownerID + " ,sectionID : " + sectionID);
        //figure out the viewport position of dot
        tmpx = dot.x;
        // The fractional part is in hundredths: x = 12 and fx = 34 give 12.34.
        pointX = dot.fx;
        pointX /= 100;
        pointX += tmpx;
        tmpy = dot.y;
        pointY = dot.fy;
        pointY /= 100;
        pointY += tmpy;
        long timelong = dot.timelong;
        Log.i(TAG, "SrcX:" + pointX + ", SrcY:" + pointY);

        // With BG_WIDTH = 1000: 12.34 * 1000 / (154.4 / 1.3547 ≈ 113.97) ≈ 108.3.
        pointX *= BG_WIDTH;
        pointX /= (A5_WIDTH / XDIST_PERUNIT);
        pointY *= BG_HEIGHT;
        pointY /= (A5_HEIGHT / YDIST_PERUNIT);

        if (!everyPageOff.containsKey(PageID)) {
            Float[] offsets = new Float[2];
            offsets[0] = pointY;
            // A first y of 500 gives offset 230 - 500 = -270, so that dot lands on 230 and then,
            // after the header, on 150. A first y of 200 gives offset 0.
            if (pointY <= BASE_LINE) {
                offsets[1] = 0f;
            } else {
                offsets[1] = BASE_LINE - pointY;
            }

            everyPageOff.put(PageID, offsets);
        }

        Float[] offset = everyPageOff.get(PageID);
        if (offset != null && offset.length == 2) {
            // yOffset keeps its last value if the lookup yields nothing.
            yOffset = offset[1];
        }

        pointX += xOffset;
        pointY += yOffset;
        pointY -= DEFAULT_HEADER;

        // Dots outside the drawing area are dropped with a toast. A pen-up with zero coordinates
        // is kept, since it falls back to the last position below.
        if (!(dot.type == Dot.DotType.PEN_UP && (dot.x == 0 || dot.y == 0))
                && (pointY > BG_HEIGHT || pointX > BG_WIDTH || pointX < 0 || pointY < 0)) {
            // Bounds are inclusive: 0 and exactly BG_WIDTH or BG_HEIGHT pass. A rejected dot never
            // reaches the view and leaves mov_x/mov_y unchanged.
            view.showToast("你已超出书写范围！", Toast.LENGTH_SHORT);
            return;
        }

        Log.i(TAG, "[ realPoint X : " + pointX + ", Y : " + pointY + " ]");
        if (dot.type == Dot.DotType.PEN_DOWN) {
            //dot type:[pen down]
            Log.i(TAG, "=====PEN_DOWN1====");
            Log.i(TAG, "=====PEN_DOWN2====" + PageID);
            Log.i(TAG, "Dot.DotType.PEN_DOWN======");

            // Starts a stroke and records it as the last point.
            mov_x = pointX;
            mov_y = pointY;

            view.setStartPoint(PageID, mov_x, mov_y);
        } else if (dot.type == Dot.DotType.PEN_MOVE) {
            //dot type:[pen move]
            Log.i(TAG, "----------move---------");
            mov_x = pointX;
            mov_y = pointY;
            view.setNestPoint(PageID, mov_x, mov_y);
        } else if (dot.type == Dot.DotType.PEN_UP) {
            //dot type:[pen up]
            if (dot.x == 0 || dot.y == 0) {
                // A pen-up with a zero coordinate ends the stroke at the last down or move point
                // instead of its own scaled position.
                pointX = mov_x;
                pointY = mov_y;
            }
            view.setEndPoint(PageID, pointX, pointY);

            // Cleared after each stroke ends.
            pointX = 0;
            pointY = 0;
        }
    }
}
