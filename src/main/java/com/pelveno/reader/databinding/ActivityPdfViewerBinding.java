/*
 * Gives typed, non-null access to the views of the activity_pdf_viewer layout, including a
 * PDFView, a page-number label, a progress bar and a button. inflate builds the layout and passes
 * its root to bind, and bind also accepts a root inflated elsewhere. bind checks each required
 * view in turn and either returns an instance with all fields set or throws, naming the first view
 * it could not find. pdfContainer is the root view itself rather than a child.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.pelveno.reader.R;

public final class ActivityPdfViewerBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final Button btnMakeImage;

  public final ImageView imgPdf;

  public final ProgressBar openPdfProgress;

  /**
   * The same object as rootView, exposed under the layout's own id name.
   */
  public final LinearLayout pdfContainer;

  public final PDFView pdfView;

  public final RelativeLayout relativeLayout;

  public final Toolbar toolbar;

  public final TextView tvPageNumbers;

  private ActivityPdfViewerBinding(LinearLayout rootView, Button btnMakeImage, ImageView imgPdf,
      ProgressBar openPdfProgress, LinearLayout pdfContainer, PDFView pdfView,
      RelativeLayout relativeLayout, Toolbar toolbar, TextView tvPageNumbers) {
    this.rootView = rootView;
    this.btnMakeImage = btnMakeImage;
    this.imgPdf = imgPdf;
    this.openPdfProgress = openPdfProgress;
    this.pdfContainer = pdfContainer;
    this.pdfView = pdfView;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.tvPageNumbers = tvPageNumbers;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is detached and gets no parent layout params.
   */
  public static ActivityPdfViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always detached and the view is added by hand afterwards; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfViewerBinding bind(View rootView) {
    int id;
    // A failed lookup exits this block with id still set to the view that was not found, because
    // id is assigned before each search.
    missingId: {
      id = R.id.btnMakeImage;
      Button btnMakeImage = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeImage == null) {
        break missingId;
      }

      id = R.id.imgPdf;
      ImageView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      id = R.id.open_pdf_progress;
      ProgressBar openPdfProgress = ViewBindings.findChildViewById(rootView, id);
      if (openPdfProgress == null) {
        break missingId;
      }

      // Taken from the root by cast, so it is never looked up or reported missing; a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout pdfContainer = (LinearLayout) rootView;

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier view was found; for example, if
      // pdf_view and tv_page_numbers are both absent, the message names pdf_view.
      id = R.id.tv_page_numbers;
      TextView tvPageNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumbers == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded; rootView is passed both as the root
      // and as pdfContainer.
      return new ActivityPdfViewerBinding((LinearLayout) rootView, btnMakeImage, imgPdf,
          openPdfProgress, pdfContainer, pdfView, relativeLayout, toolbar, tvPageNumbers);
    }
    // getResourceName produces a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
