// Stand-in for the PDF view library's listener: the shown page (0-based) changed.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
