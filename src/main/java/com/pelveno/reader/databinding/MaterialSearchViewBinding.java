/*
 * Binds the material_search_view layout, a ConstraintLayout root holding clear and close icons and
 * a search text field. inflate passes the new root to bind, which finds the three children by id
 * in that order. bind then reuses the root as materialSearchContainer, so that field and getRoot
 * return the same view. bind throws if any of the three children is absent.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelveno.reader.R;

public final class MaterialSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionClearSearch;

  @NonNull
  public final AppCompatImageView actionCloseSearch;

  @NonNull
  public final EditText editTextSearch;

  /**
   * Refers to the same view as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout materialSearchContainer;

  private MaterialSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionClearSearch,
      @NonNull AppCompatImageView actionCloseSearch, @NonNull EditText editTextSearch,
      @NonNull ConstraintLayout materialSearchContainer) {
    this.rootView = rootView;
    this.actionClearSearch = actionClearSearch;
    this.actionCloseSearch = actionCloseSearch;
    this.editTextSearch = editTextSearch;
    this.materialSearchContainer = materialSearchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root even when parent is given;
    // addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.material_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSearchViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_clear_search;
      AppCompatImageView actionClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionClearSearch == null) {
        break missingId;
      }

      id = R.id.action_close_search;
      AppCompatImageView actionCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseSearch == null) {
        break missingId;
      }

      id = R.id.edit_text_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      // No lookup happens here because the container is the root, so this step cannot break out
      // and only the three ids above can appear in the error.
      ConstraintLayout materialSearchContainer = (ConstraintLayout) rootView;

      return new MaterialSearchViewBinding((ConstraintLayout) rootView, actionClearSearch,
          actionCloseSearch, editTextSearch, materialSearchContainer);
    }
    // Example: if edit_text_search is missing, both icons were found but are discarded, and the
    // message names edit_text_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
