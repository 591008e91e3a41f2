/*
 * Gives typed, non-null access to the views of the activity_pdf_favourite layout, including the
 * search view, its toggle, the toolbar and the content container. inflate builds the layout and
 * passes the root to bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * eight required views in a fixed order and either returns an instance holding all of them or
 * throws on the first one it cannot find.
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

/**
 * All fields are public and final and are set once in the private constructor, so instances only
 * come from bind, and through it from inflate.
 */
public final class ActivityPdfFavouriteBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final RelativeLayout actionSearch;

  public final AppCompatImageView actionViewToggle;

  public final FrameLayout container;

  public final ProgressBar pd;

  public final MaterialSearchView searchView;

  public final LinearLayout textLayout;

  public final Toolbar toolbar;

  public final AppBarLayout toolbarWrapper;

  private ActivityPdfFavouriteBinding(RelativeLayout rootView, RelativeLayout actionSearch,
      AppCompatImageView actionViewToggle, FrameLayout container, ProgressBar pd,
      MaterialSearchView searchView, LinearLayout textLayout, Toolbar toolbar,
      AppBarLayout toolbarWrapper) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.actionViewToggle = actionViewToggle;
    this.container = container;
    this.pd = pd;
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
   * Inflates without a parent, so the root is neither attached nor given parent layout params.
   */
  public static ActivityPdfFavouriteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPdfFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pdf_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfFavouriteBinding bind(View rootView) {
    int id;
    // The label lets any failed lookup skip straight past the constructor call. id is assigned
    // before each search, so on exit it names the view that was missing.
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

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Lookup order decides which view is reported: if both pd and toolbar are absent, the
      // message names pd, because pd is checked first.
      id = R.id.pd;
      ProgressBar pd = ViewBindings.findChildViewById(rootView, id);
      if (pd == null) {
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

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityPdfFavouriteBinding((RelativeLayout) rootView, actionSearch,
          actionViewToggle, container, pd, searchView, textLayout, toolbar, toolbarWrapper);
    }
    // Converts the id into its resource name, in package:type/entry form, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
