package kr.neolab.sdk.ink.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NeoLab pen SDK's stroke: the dots of one pen-down to pen-up on one page of a
 * note, with the pen's colour.
 */
public class Stroke implements Serializable {

    public int sectionId;
    public int ownerId;
    public int noteId;
    public int pageId;
    public int color;
    private final List<Dot> dots = new ArrayList<Dot>();

    public Stroke(int sectionId, int ownerId, int noteId, int pageId, int color) {
        this.sectionId = sectionId;
        this.ownerId = ownerId;
        this.noteId = noteId;
        this.pageId = pageId;
        this.color = color;
    }

    public void add(Dot dot) {
        dots.add(dot);
    }

    public Dot get(int index) {
        return dots.get(index);
    }

    public int size() {
        return dots.size();
    }
}
