/*
 * Gives typed access to the content_reader layout. The inflate methods produce the view tree and
 * hand it to bind, which must find sixteen child views by ID before it builds the instance. The
 * first absent ID stops the lookups and is reported by resource name in a NullPointerException, so
 * a partly bound object is never returned. All references are final and stay tied to the one root
 * passed to bind.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelveno.reader.R;
import com.pelveno.reader.helper.MaterialSearchView;
import com.pelveno.reader.utils.CustomTextView;

public final class ContentReaderBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the view it receives to this type after the
   * lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are filled only by the private constructor from bind's lookups, so each refers
   * to a non-null view inside rootView.
   */
  @NonNull
  public final RelativeLayout actionSearch;

  @NonNull
  public final AppCompatImageView actionViewToggle;

  @NonNull
  public final CardView btnPdfReader;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivRecent;

  @NonNull
  public final ProgressBar pd;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final LinearLayout tabBookmark;

  @NonNull
  public final AppCompatImageView tabHome;

  @NonNull
  public final LinearLayout tabRecent;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarWrapper;

  /**
   * CustomTextView is looked up like any other view; a view of another class under
   * R.id.tv_bookmark makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomTextView tvBookmark;

  @NonNull
  public final CustomTextView tvRecent;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private ContentReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionSearch, @NonNull AppCompatImageView actionViewToggle,
      @NonNull CardView btnPdfReader, @NonNull FrameLayout container,
      @NonNull AppCompatImageView ivBookmark, @NonNull AppCompatImageView ivRecent,
      @NonNull ProgressBar pd, @NonNull MaterialSearchView searchView,
      @NonNull LinearLayout tabBookmark, @NonNull AppCompatImageView tabHome,
      @NonNull LinearLayout tabRecent, @NonNull LinearLayout textLayout, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarWrapper, @NonNull CustomTextView tvBookmark,
      @NonNull CustomTextView tvRecent) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.actionViewToggle = actionViewToggle;
    this.btnPdfReader = btnPdfReader;
    this.container = container;
    this.ivBookmark = ivBookmark;
    this.ivRecent = ivRecent;
    this.pd = pd;
    this.searchView = searchView;
    this.tabBookmark = tabBookmark;
    this.tabHome = tabHome;
    this.tabRecent = tabRecent;
    this.textLayout = textLayout;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
    this.tvBookmark = tvBookmark;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with a null parent the root gets no parent-derived layout params and is
   * not added anywhere.
   */
  @NonNull
  public static ContentReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ContentReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so inflate returns the layout root rather than parent. Attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.content_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    // break leaves this block at the first null lookup and skips the rest. When several views are
    // missing, the order of the checks decides which ID is reported.
    missingId: {
      id = R.id.action_search;
      // findChildViewById looks only among rootView's descendants. A match of the wrong class
      // fails the implicit cast with ClassCastException rather than breaking.
      RelativeLayout actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.actionViewToggle;
      AppCompatImageView actionViewToggle = ViewBindings.findChildViewById(rootView, id);
      if (actionViewToggle == null) {
        break missingId;
      }

      id = R.id.btnPdfReader;
      CardView btnPdfReader = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfReader == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_recent;
      AppCompatImageView ivRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivRecent == null) {
        break missingId;
      }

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

      id = R.id.tab_bookmark;
      LinearLayout tabBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tabBookmark == null) {
        break missingId;
      }

      id = R.id.tab_home;
      AppCompatImageView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_recent;
      LinearLayout tabRecent = ViewBindings.findChildViewById(rootView, id);
      if (tabRecent == null) {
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

      id = R.id.tv_bookmark;
      CustomTextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmark == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      CustomTextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups pass; the cast of rootView to RelativeLayout comes
      // last.
      return new ContentReaderBinding((RelativeLayout) rootView, actionSearch, actionViewToggle,
          btnPdfReader, container, ivBookmark, ivRecent, pd, searchView, tabBookmark, tabHome,
          tabRecent, textLayout, toolbar, toolbarWrapper, tvBookmark, tvRecent);
    }
    // Example: with every view present except R.id.tv_recent, all fifteen earlier checks pass and
    // id is R.id.tv_recent. The message is 'Missing required view with ID: ' followed by its full
    // resource name, such as <package>:id/tv_recent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
