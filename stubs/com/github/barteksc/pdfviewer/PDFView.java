// Stand-in for the PDF view library's PDFView, whose renderer is native code that can't load on
// the JVM. This one hands on to pdfbox-android: load() opens the file to count its pages, and
// onDraw renders the current page, scaled to fit the view. A tap shows the next page.
// Callbacks are posted to the main looper, so they arrive after load() has returned.
// pdfbox-android needs PDFBoxResourceLoader.init(context) at app start.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    private File file;
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener pageChangeListener;
    /** The rendered current page; null until onDraw renders it. */
    private Bitmap pageBitmap;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turning the page on a tap is this stub's own behaviour: the library's PDFView changes
        // page by scrolling, and a single tap does not advance it.
        setOnClickListener(v -> nextPage());
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void nextPage() {
        if (currentPage + 1 >= pageCount) return;
        currentPage++;
        pageBitmap = null;
        invalidate();
        if (pageChangeListener != null) pageChangeListener.onPageChanged(currentPage, pageCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) return;
        if (pageBitmap == null) {
            try (PDDocument document = PDDocument.load(file)) {
                pageBitmap = new PDFRenderer(document).renderImage(currentPage);
            } catch (Exception e) {
                Log.e(TAG, "Cannot render page " + currentPage + " of " + file, e);
                return;
            }
        }
        float scale = Math.min((float) getWidth() / pageBitmap.getWidth(), (float) getHeight() / pageBitmap.getHeight());
        float width = pageBitmap.getWidth() * scale;
        float height = pageBitmap.getHeight() * scale;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        canvas.drawBitmap(pageBitmap, null, new RectF(left, top, left + width, top + height), null);
    }

    public class Configurator {

        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener loadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener errorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            int count;
            // Here the file is opened and counted synchronously on the thread that calls load().
            // The library instead decodes the document in a background task and reports the result
            // later.
            try (PDDocument document = PDDocument.load(file)) {
                count = document.getNumberOfPages();
            } catch (Exception e) {
                main.post(() -> {
                    if (errorListener != null) errorListener.onError(e);
                    else Log.e(TAG, "Cannot load " + file, e);
                });
                return;
            }
            main.post(() -> {
                PDFView.this.file = file;
                pageCount = count;
                currentPage = defaultPage;
                pageChangeListener = onPageChangeListener;
                pageBitmap = null;
                invalidate();
                if (loadCompleteListener != null) loadCompleteListener.loadComplete(count);
                if (pageChangeListener != null) pageChangeListener.onPageChanged(currentPage, count);
            });
        }
    }
}
