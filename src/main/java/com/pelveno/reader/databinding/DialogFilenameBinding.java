/*
 * Binds the views of the file-name dialog once at inflation and exposes them as final fields for
 * the dialog code to read and fill in. inflate always hands off to bind, which looks up the six
 * required IDs in a fixed order and throws on the first one missing, so a returned binding never
 * has a null field. The root must be a LinearLayout.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelveno.reader.R;

/**
 * Views of R.layout.dialog_filename: the name field, the two page-range fields (GONE until a
 * split), the target folder and the two buttons.
 */
public final class DialogFilenameBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two buttons; their click handlers are attached by the code using this binding.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Three text fields of the same type, told apart only by their IDs in the layout.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextInputEditText textInputEditText2;

  /**
   * Shows the target folder.
   */
  @NonNull
  public final TextView tvFileLocation;

  private DialogFilenameBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputEditText textInputEditText1,
      @NonNull TextInputEditText textInputEditText2, @NonNull TextView tvFileLocation) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.textInputEditText = textInputEditText;
    this.textInputEditText1 = textInputEditText1;
    this.textInputEditText2 = textInputEditText2;
    this.tvFileLocation = tvFileLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent only adds the root afterwards, and needs a non-null
    // parent to do so.
    View root = inflater.inflate(R.layout.dialog_filename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the inflated dialog root, not the parent it may have been added to.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID in the order below.
   */
  @NonNull
  public static DialogFilenameBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block jumps to the error code below, with id holding the last ID that
    // was searched for.
    missingId: {
      id = R.id.btnCancel;
      // The search runs under rootView; a view elsewhere in the window is not found.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputEditText1;
      // The three text fields are checked one by one, so an error names the first of them that is
      // missing.
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.textInputEditText2;
      TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText2 == null) {
        break missingId;
      }

      id = R.id.tvFileLocation;
      TextView tvFileLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLocation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogFilenameBinding((LinearLayout) rootView, btnCancel, btnOk,
          textInputEditText, textInputEditText1, textInputEditText2, tvFileLocation);
    }
    // The numeric ID becomes its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
