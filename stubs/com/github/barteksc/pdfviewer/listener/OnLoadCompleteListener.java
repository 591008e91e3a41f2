// Stand-in for the PDF view library's listener: the document opened with this many pages.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
