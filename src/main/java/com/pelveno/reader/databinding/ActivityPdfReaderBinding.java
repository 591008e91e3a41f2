/*
 * Gives typed, non-null access to the views of the activity_pdf_reader layout: toolbar and its
 * wrapper, search view and toggle, back icon, two custom text views, a progress bar and the
 * content container. inflate builds the layout and hands the root to bind, and bind also works on
 * a root inflated elsewhere. bind checks each required view in a fixed order and either returns an
 * instance with every field set or throws naming the first view it could not find. One field,
 * mainLay, is the root view itself rather than a child.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelveno.reader.R;
import com.pelveno.reader.helper.MaterialSearchView;
import com.pelveno.reader.utils.CustomTextView;

public final class ActivityPdfReaderBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final RelativeLayout actionSearch;

  public final AppCompatImageView actionViewToggle;

  public final CustomTextView blackText;

  public final FrameLayout container;

  public final AppCompatImageView ivBack;

  /**
   * Refers to the same object as rootView, exposed under the layout's own id name.
   */
  public final RelativeLayout mainLay;

  public final ProgressBar pd;

  public final CustomTextView redText;

  public final MaterialSearchView searchView;

  public final LinearLayout textLayout;

  public final Toolbar toolbar;

  public final AppBarLayout toolbarWrapper;

  private ActivityPdfReaderBinding(RelativeLayout rootView, RelativeLayout actionSearch,
      AppCompatImageView actionViewToggle, CustomTextView blackText, FrameLayout container,
      AppCompatImageView ivBack, RelativeLayout mainLay, ProgressBar pd, CustomTextView redText,
      MaterialSearchView searchView, LinearLayout textLayout, Toolbar toolbar,
      AppBarLayout toolbarWrapper) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.actionViewToggle = actionViewToggle;
    this.blackText = blackText;
    this.container = container;
    this.ivBack = ivBack;
    this.mainLay = mainLay;
    this.pd = pd;
    this.redText = redText;
    this.searchView = searchView;
    this.textLayout = textLayout;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no parent layout params.
   */
  public static ActivityPdfReaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPdfReaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always detached and the view is added by hand afterwards; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfReaderBinding bind(View rootView) {
    int id;
    // Leaving this labeled block means a lookup failed. Because id is set before each search, it
    // still holds the id of the missing view when the error is built.
    missingId: {
      id = R.id.action_search;
      RelativeLayout actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.actionViewToggle;
      AppCompatImageView actionViewToggle = ViewBindings.findChildViewById(rootView, id);
      if (actionViewToggle == null) {
        break missingId;
      }

      id = R.id.blackText;
      CustomTextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // mainLay is the root itself, so it is taken by a cast instead of a lookup and can never be
      // reported missing; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLay = (RelativeLayout) rootView;

      id = R.id.pd;
      ProgressBar pd = ViewBindings.findChildViewById(rootView, id);
      if (pd == null) {
        break missingId;
      }

      // Order matters only for the report: if blackText and redText are both missing, the message
      // names blackText, as it is checked earlier.
      id = R.id.redText;
      CustomTextView redText = ViewBindings.findChildViewById(rootView, id);
      if (redText == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      id = R.id.toolbar_wrapper;
      AppBarLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded; rootView is passed twice, as the
      // root and as mainLay.
      return new ActivityPdfReaderBinding((RelativeLayout) rootView, actionSearch, actionViewToggle,
          blackText, container, ivBack, mainLay, pd, redText, searchView, textLayout, toolbar,
          toolbarWrapper);
    }
    // getResourceName turns the id into a package:type/entry name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
