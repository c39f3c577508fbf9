/*
 * Maps a files XML element whose optional pdf_file child text becomes a plain string, which stays
 * null when that child is absent.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "files")
public class FileObj implements Serializable {

    @Element(required = false, name = "pdf_file")
    private String pdf_file ;

    public String getPdf_file() {
        return pdf_file;
    }

    public void setPdf_file(String pdf_file) {
        this.pdf_file = pdf_file;
    }

}
