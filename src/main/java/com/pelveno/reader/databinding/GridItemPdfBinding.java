/*
 * Wraps an inflated grid_item_pdf card so callers reach its six child views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates the layout and hands the
 * new root to bind. bind resolves every child by id in a fixed order, then either returns a fully
 * populated binding or throws naming the first id it could not find. Once built, an instance only
 * holds references and does no further lookups.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelveno.reader.R;
import com.pelveno.reader.utils.CustomTextView;

public final class GridItemPdfBinding implements ViewBinding {
  /**
   * The inflated card itself, reachable only through getRoot, whose MaterialCardView return type
   * spares callers a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final CustomTextView pdfFileSize;

  @NonNull
  public final CustomTextView pdfHeader;

  @NonNull
  public final CustomTextView pdfLastModified;

  @NonNull
  public final RelativeLayout pdfWrapper;

  @NonNull
  public final AppCompatImageView toggleStar;

  private GridItemPdfBinding(@NonNull MaterialCardView rootView, @NonNull ImageView menu,
      @NonNull CustomTextView pdfFileSize, @NonNull CustomTextView pdfHeader,
      @NonNull CustomTextView pdfLastModified, @NonNull RelativeLayout pdfWrapper,
      @NonNull AppCompatImageView toggleStar) {
    this.rootView = rootView;
    this.menu = menu;
    this.pdfFileSize = pdfFileSize;
    this.pdfHeader = pdfHeader;
    this.pdfLastModified = pdfLastModified;
    this.pdfWrapper = pdfWrapper;
    this.toggleStar = toggleStar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the layout's root layout_ attributes have nothing to resolve against, so
   * the container the card is later added to decides its size.
   */
  @NonNull
  public static GridItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the card rather than parent, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.grid_item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemPdfBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.pdf_file_size;
      CustomTextView pdfFileSize = ViewBindings.findChildViewById(rootView, id);
      if (pdfFileSize == null) {
        break missingId;
      }

      id = R.id.pdf_header;
      CustomTextView pdfHeader = ViewBindings.findChildViewById(rootView, id);
      if (pdfHeader == null) {
        break missingId;
      }

      id = R.id.pdf_last_modified;
      CustomTextView pdfLastModified = ViewBindings.findChildViewById(rootView, id);
      if (pdfLastModified == null) {
        break missingId;
      }

      id = R.id.pdf_wrapper;
      RelativeLayout pdfWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pdfWrapper == null) {
        break missingId;
      }

      id = R.id.toggle_star;
      AppCompatImageView toggleStar = ViewBindings.findChildViewById(rootView, id);
      if (toggleStar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView, so bind accepts
      // only this layout's card root, not one of its children.
      return new GridItemPdfBinding((MaterialCardView) rootView, menu, pdfFileSize, pdfHeader,
          pdfLastModified, pdfWrapper, toggleStar);
    }
    // Reached only through a break, while id still holds the failing lookup; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
