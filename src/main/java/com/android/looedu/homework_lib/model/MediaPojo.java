/*
 * Describes one media attachment as a serializable object: its id, name, size, owning object, type
 * code, URL, cover URL and creation data. Most id-like setters trim surrounding whitespace, while
 * the constructor stores arguments as given. The two URL getters replace null or empty values with
 * an empty string, so callers always get a non-null string from them.
 */
package com.android.looedu.homework_lib.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MediaPojo implements Serializable {

    /**
     * Two-digit media kind codes held as strings, the same type as mediaType; being strings, they
     * must be compared with equals, not ==.
     */
    public static String IMAGE_TYPE = "01";
    public static String AUDIO_TYPE = "02";
    public static String VIDEO_TYPE = "03";
    public static String PDF_TYPE = "04";
    public static String WORD_TYPE = "05";
    public static String EXCEL_TYPE = "06";
    public static String PPT_TYPE = "07";

    private static final long serialVersionUID = -7947842710087882748L;

    private String          mediaId;
    private String          mediaName;
    private String          mediaSize;
    private String          objectType;
    private String          objectId;
    private String          mediaType;
    private String          url;
    private String          coverUrl;
    private String          createDt;
    private String          createUserid;
    private String          available;

   public MediaPojo() {
    }

   /**
    * Stores every argument untrimmed and leaves coverUrl null; call setCoverUrl afterwards when a
    * cover is needed, since getCoverUrl otherwise yields an empty string.
    */
   public MediaPojo(String mediaId, String mediaName, String mediaSize, String objectType, String objectId,
                    String mediaType, String url, String createDt, String createUserid, String available) {
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.mediaSize = mediaSize;
        this.objectType = objectType;
        this.objectId = objectId;
        this.mediaType = mediaType;
        this.url = url;
        this.createDt = createDt;
        this.createUserid = createUserid;
        this.available = available;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        // A null argument stays null rather than becoming an empty string; otherwise leading and
        // trailing whitespace is dropped, so " 42 " is stored as "42".
        this.mediaId = mediaId == null ? null : mediaId.trim();
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType == null ? null : objectType.trim();
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId == null ? null : objectId.trim();
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType == null ? null : mediaType.trim();
    }

    public String getUrl() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case yields
        // "" and callers need no null check; a string of only spaces is not empty and is returned
        // as it is.
        if(!TextUtils.isEmpty(url)) {
            return url;
        }else {
            return "";
        }
    }

    public void setUrl(String url) {
        this.url = url == null ? null : url.trim();
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        // Unlike the id setters, this stores the value without trimming; the same holds for
        // mediaName, mediaSize and coverUrl.
        this.createDt = createDt;
    }

    public String getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(String createUserid) {
        this.createUserid = createUserid == null ? null : createUserid.trim();
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available == null ? null : available.trim();
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getCoverUrl() {
        if(!TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        }else {
            return "";
        }
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public String toString() {
        // Prints the raw url field, which may be null, rather than going through getUrl, and
        // leaves coverUrl out.
        return "MediaPojo [mediaId=" + mediaId + ", mediaName=" + mediaName + ", mediaSize=" + mediaSize
                + ", objectType=" + objectType + ", objectId=" + objectId + ", mediaType=" + mediaType
                + ", url=" + url + ", createDt=" + createDt + ", createUserid=" + createUserid + ", available="
                + available + "]";
    }

}
