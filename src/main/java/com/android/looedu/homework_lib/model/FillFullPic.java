package com.android.looedu.homework_lib.model;

import org.simpleframework.xml.Root;

/**
 * A location_rect_full element of the answer sheet XML: the place of a fill-in blank on the whole page.
 * Same attributes as location_rect.
 */
@Root(name = "location_rect_full", strict = false)
public class FillFullPic extends LocationRect {

    private static final long serialVersionUID = 1L;
}
