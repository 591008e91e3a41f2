/*
 * Holds one PDF's file details, filled by DbHelper from a File, and is shared and mutated in place
 * by the list adapters when a row is starred or renamed.
 */
package com.pelveno.reader.models;

import android.net.Uri;

/**
 * One PDF file on the device: its name, path, parent folder, size in bytes, last-modified time in
 * milliseconds, star flag and file Uri.
 */
public class PdfModel {

    private String name;
    private String absolutePath;
    private String folderName;
    /**
     * Boxed, so length and lastModified are null until set; the adapters unbox length when
     * binding, so it must be set first.
     */
    private Long length;
    private Long lastModified;
    /**
     * False by default; DbHelper sets it from the starred table.
     */
    private boolean starred;
    /**
     * Set from Uri.fromFile, so it is a file Uri of the absolute path.
     */
    private Uri actualPdfUri2;

    public PdfModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    /**
     * Setting a new path leaves name, folder and Uri unchanged; callers that rename update the
     * name separately.
     */
    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public Uri getActualPdfUri2() {
        return actualPdfUri2;
    }

    public void setActualPdfUri2(Uri actualPdfUri2) {
        this.actualPdfUri2 = actualPdfUri2;
    }
}
