/*
 * Serializable event carrying a cropped bitmap, the Uri to save it to, its index and a flag for
 * the last image in a batch, all set by the single constructor and changeable through setters.
 */
package com.fenbetia.teamobile.EventType;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class SaveImageEventType implements Serializable {
    private Bitmap croppedImage;
    private Uri saveUri;
    /**
     * Lets a receiver tell the final image of a sequence from the others; setLastOne writes it.
     */
    private boolean isLastOne;
    private int index;

    public SaveImageEventType(Bitmap _croppedImage, Uri _saveUri, boolean _isLastOne, int _index) {
        this.croppedImage = _croppedImage;
        this.saveUri = _saveUri;
        this.isLastOne = _isLastOne;
        this.index = _index;
    }

    public Bitmap getCroppedImage() {
        return croppedImage;
    }

    public void setCroppedImage(Bitmap croppedImage) {
        this.croppedImage = croppedImage;
    }


    public Uri getSaveUri() {
        return saveUri;
    }

    public void setSaveUri(Uri saveUri) {
        this.saveUri = saveUri;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
