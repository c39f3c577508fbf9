/*
 * Passes each dot through untouched. The one-element list is immutable, so a caller that adds or
 * removes gets UnsupportedOperationException.
 */
package com.midera.tqlpencomm;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the TQL SDK's stroke correction filter, whose method is not known here: each dot is
 * handed on unchanged, as a list of one.
 */
public class StrokeCorrector {

    public List<Dot> correct_point(Dot dot) {
        return Collections.singletonList(dot);
    }
}
