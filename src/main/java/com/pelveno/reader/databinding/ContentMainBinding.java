/*
 * Gives typed access to the views of the content_main layout. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated tree to bind. Both paths
 * end in bind, which looks up nineteen child views by ID, stops at the first one it cannot find,
 * and builds the instance only when all are present. Every reference is final, so the object stays
 * tied to the one view tree it was built from.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.pelveno.reader.R;
import com.pelveno.reader.helper.MaterialSearchView;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to RelativeLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds a view that bind found under rootView by its layout ID. bind returns
   * only when all nineteen were found, so none of these fields is null.
   */
  @NonNull
  public final RelativeLayout actionSearch;

  @NonNull
  public final AppCompatImageView actionViewToggle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout frameAppLovinAd;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialCardView llFavouritePdf;

  @NonNull
  public final MaterialCardView llPdfTools;

  @NonNull
  public final MaterialCardView llRead;

  @NonNull
  public final MaterialCardView llRecentPdf;

  @NonNull
  public final ConstraintLayout loadingLay;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarWrapper;

  @NonNull
  public final TextView tvLoadingAd;

  /**
   * Private, so bind is the only way to build an instance. It receives every view already looked
   * up and only stores them.
   */
  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionSearch, @NonNull AppCompatImageView actionViewToggle,
      @NonNull FrameLayout container, @NonNull FrameLayout flAdplaceholder,
      @NonNull FrameLayout frameAppLovinAd, @NonNull ImageView ivPro,
      @NonNull ConstraintLayout layoutButtons, @NonNull LinearLayout linearLayout,
      @NonNull MaterialCardView llFavouritePdf, @NonNull MaterialCardView llPdfTools,
      @NonNull MaterialCardView llRead, @NonNull MaterialCardView llRecentPdf,
      @NonNull ConstraintLayout loadingLay, @NonNull FrameLayout nativeAdContainer,
      @NonNull MaterialSearchView searchView, @NonNull LinearLayout textLayout,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarWrapper, @NonNull TextView tvLoadingAd) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.actionViewToggle = actionViewToggle;
    this.container = container;
    this.flAdplaceholder = flAdplaceholder;
    this.frameAppLovinAd = frameAppLovinAd;
    this.ivPro = ivPro;
    this.layoutButtons = layoutButtons;
    this.linearLayout = linearLayout;
    this.llFavouritePdf = llFavouritePdf;
    this.llPdfTools = llPdfTools;
    this.llRead = llRead;
    this.llRecentPdf = llRecentPdf;
    this.loadingLay = loadingLay;
    this.nativeAdContainer = nativeAdContainer;
    this.searchView = searchView;
    this.textLayout = textLayout;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
    this.tvLoadingAd = tvLoadingAd;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and its layout
   * params are not built from any parent.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false. With true, inflate would return parent rather than the layout root, and bind
    // would then be handed the wrong view.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the inflated root goes through the same lookups as a
    // caller-supplied view.
    return bind(root);
  }

  /**
   * Looks up each required child in field order. The labeled block is left by break as soon as one
   * is absent, so only the first missing ID is reported.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.action_search;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none has the ID. Its generic result is cast to the declared type, so
      // a view of another class under this ID throws ClassCastException instead of breaking.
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

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.frameAppLovinAd;
      FrameLayout frameAppLovinAd = ViewBindings.findChildViewById(rootView, id);
      if (frameAppLovinAd == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      ConstraintLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llFavouritePdf;
      MaterialCardView llFavouritePdf = ViewBindings.findChildViewById(rootView, id);
      if (llFavouritePdf == null) {
        break missingId;
      }

      id = R.id.llPdfTools;
      MaterialCardView llPdfTools = ViewBindings.findChildViewById(rootView, id);
      if (llPdfTools == null) {
        break missingId;
      }

      id = R.id.llRead;
      MaterialCardView llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.llRecentPdf;
      MaterialCardView llRecentPdf = ViewBindings.findChildViewById(rootView, id);
      if (llRecentPdf == null) {
        break missingId;
      }

      id = R.id.loading_lay;
      ConstraintLayout loadingLay = ViewBindings.findChildViewById(rootView, id);
      if (loadingLay == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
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

      id = R.id.tv_loading_ad;
      TextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAd == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to RelativeLayout comes
      // last, so a root of another class passes all lookups and then throws ClassCastException.
      return new ContentMainBinding((RelativeLayout) rootView, actionSearch, actionViewToggle,
          container, flAdplaceholder, frameAppLovinAd, ivPro, layoutButtons, linearLayout,
          llFavouritePdf, llPdfTools, llRead, llRecentPdf, loadingLay, nativeAdContainer, searchView,
          textLayout, toolbar, toolbarWrapper, tvLoadingAd);
    }
    // Worked case: if the first sixteen lookups succeed and R.id.toolbar is absent, id still holds
    // R.id.toolbar. The message then ends in its full resource name, such as <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view; nothing here
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
