/*
 * Gives typed, non-null access to the views of the activity_pdf_tools layout: the toolbar, a back
 * icon, several LinearLayout entries and the root ConstraintLayout. inflate builds the layout and
 * passes its root to bind, and bind can also be used on a root inflated elsewhere. bind looks up
 * each required child in a fixed order and returns an instance only when all are found; otherwise
 * it throws, naming the first missing view.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelveno.reader.R;

public final class ActivityPdfToolsBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final LinearLayout imageToPdf;

  public final AppCompatImageView ivBack;

  /**
   * The same object as rootView, exposed under the layout's own id name.
   */
  public final ConstraintLayout mainLay;

  /**
   * Unlike in similar layouts, pd here is a LinearLayout, so code that treats it as a progress bar
   * will not compile against this binding.
   */
  public final LinearLayout pd;

  public final LinearLayout pdfMerger;

  public final LinearLayout splitPDF;

  public final LinearLayout splitPDFToImages;

  public final LinearLayout textLayout;

  public final Toolbar toolbar;

  private ActivityPdfToolsBinding(ConstraintLayout rootView, LinearLayout imageToPdf,
      AppCompatImageView ivBack, ConstraintLayout mainLay, LinearLayout pd,
      LinearLayout pdfMerger, LinearLayout splitPDF, LinearLayout splitPDFToImages,
      LinearLayout textLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.imageToPdf = imageToPdf;
    this.ivBack = ivBack;
    this.mainLay = mainLay;
    this.pd = pd;
    this.pdfMerger = pdfMerger;
    this.splitPDF = splitPDF;
    this.splitPDFToImages = splitPDFToImages;
    this.textLayout = textLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached with no parent layout params.
   */
  public static ActivityPdfToolsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPdfToolsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and adds the view afterwards; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pdf_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfToolsBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this block. id is assigned before each search, so afterwards
    // it identifies the missing view.
    missingId: {
      id = R.id.imageToPdf;
      LinearLayout imageToPdf = ViewBindings.findChildViewById(rootView, id);
      if (imageToPdf == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so mainLay cannot be reported missing; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainLay = (ConstraintLayout) rootView;

      id = R.id.pd;
      LinearLayout pd = ViewBindings.findChildViewById(rootView, id);
      if (pd == null) {
        break missingId;
      }

      id = R.id.pdfMerger;
      LinearLayout pdfMerger = ViewBindings.findChildViewById(rootView, id);
      if (pdfMerger == null) {
        break missingId;
      }

      // If splitPDF and splitPDFToImages are both missing, only splitPDF is reported, because
      // lookups stop at the first failure.
      id = R.id.splitPDF;
      LinearLayout splitPDF = ViewBindings.findChildViewById(rootView, id);
      if (splitPDF == null) {
        break missingId;
      }

      id = R.id.splitPDFToImages;
      LinearLayout splitPDFToImages = ViewBindings.findChildViewById(rootView, id);
      if (splitPDFToImages == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded.
      return new ActivityPdfToolsBinding((ConstraintLayout) rootView, imageToPdf, ivBack, mainLay,
          pd, pdfMerger, splitPDF, splitPDFToImages, textLayout, toolbar);
    }
    // The resource name, in package:type/entry form, makes the exception text identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
