/*
 * Pairs a File with its FileOutputStream; reset() drops both references without closing the
 * stream.
 */
package com.belnonex.pfu.mobile.device;

import java.io.File;
import java.io.FileOutputStream;

class FileHandle 
{
    public File file;
    public FileOutputStream outputStream;
    
    public void reset()
    {
        this.file = null;
        this.outputStream = null;
    }
}
