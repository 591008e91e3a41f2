/*
 * Gives typed access to the nine child views of an inflated list_item_pdf card, adding a folder
 * name, an icon and an inner wrapper beyond the grid card's fields. inflate turns the layout into
 * a view tree and passes its root to bind. bind looks up each child by id in declaration order and
 * stops at the first one that is absent; the constructor only stores the resolved references. A
 * binding therefore exists only when every child was found.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelveno.reader.R;
import com.pelveno.reader.utils.CustomTextView;

public final class ListItemPdfBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to that class before storing it; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final CustomTextView pdfFileSize;

  @NonNull
  public final CustomTextView pdfFolderName;

  @NonNull
  public final CustomTextView pdfHeader;

  @NonNull
  public final AppCompatImageView pdfIcon;

  @NonNull
  public final LinearLayout pdfInnerWrapper;

  @NonNull
  public final CustomTextView pdfLastModified;

  @NonNull
  public final RelativeLayout pdfWrapper;

  @NonNull
  public final AppCompatImageView toggleStar;

  private ListItemPdfBinding(@NonNull MaterialCardView rootView, @NonNull ImageView menu,
      @NonNull CustomTextView pdfFileSize, @NonNull CustomTextView pdfFolderName,
      @NonNull CustomTextView pdfHeader, @NonNull AppCompatImageView pdfIcon,
      @NonNull LinearLayout pdfInnerWrapper, @NonNull CustomTextView pdfLastModified,
      @NonNull RelativeLayout pdfWrapper, @NonNull AppCompatImageView toggleStar) {
    this.rootView = rootView;
    this.menu = menu;
    this.pdfFileSize = pdfFileSize;
    this.pdfFolderName = pdfFolderName;
    this.pdfHeader = pdfHeader;
    this.pdfIcon = pdfIcon;
    this.pdfInnerWrapper = pdfInnerWrapper;
    this.pdfLastModified = pdfLastModified;
    this.pdfWrapper = pdfWrapper;
    this.toggleStar = toggleStar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to parent
    // while the inflater still returns the card itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.list_item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPdfBinding bind(@NonNull View rootView) {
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

      // Unlike its neighbours this id is camel-case, so a failure here would report pdfFolderName
      // exactly as it is spelled in the resources.
      id = R.id.pdfFolderName;
      CustomTextView pdfFolderName = ViewBindings.findChildViewById(rootView, id);
      if (pdfFolderName == null) {
        break missingId;
      }

      id = R.id.pdf_header;
      CustomTextView pdfHeader = ViewBindings.findChildViewById(rootView, id);
      if (pdfHeader == null) {
        break missingId;
      }

      // The icon and inner wrapper are required just like the text views: if either is absent the
      // whole bind fails rather than leaving a null field.
      id = R.id.pdf_icon;
      AppCompatImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      id = R.id.pdf_inner_wrapper;
      LinearLayout pdfInnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pdfInnerWrapper == null) {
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

      // Argument order must match the constructor's parameters. Four arguments are CustomTextView
      // and two are AppCompatImageView, so swapping two of the same type would still compile but
      // wire the wrong view to a field.
      return new ListItemPdfBinding((MaterialCardView) rootView, menu, pdfFileSize, pdfFolderName,
          pdfHeader, pdfIcon, pdfInnerWrapper, pdfLastModified, pdfWrapper, toggleStar);
    }
    // Example: if pdf_icon is absent, id still holds R.id.pdf_icon when the break fires, so the
    // message ends with that resource name and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
