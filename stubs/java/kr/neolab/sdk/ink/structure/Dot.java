package kr.neolab.sdk.ink.structure;

import java.io.Serializable;

/**
 * Stand-in for the NeoLab pen SDK's dot (no registry serves the SDK): one point of a stroke, with
 * its position in the pen's paper units, pressure, time and type (as the app reads them: 17 pen
 * down, 18 move, 20 pen up).
 */
public class Dot implements Serializable {

    public int pressure;
    public long timestamp;
    private final float x;
    private final float y;
    private final int dotType;

    public Dot(float x, float y, int pressure, int dotType, long timestamp) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.dotType = dotType;
        this.timestamp = timestamp;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDotType() {
        return dotType;
    }
}
