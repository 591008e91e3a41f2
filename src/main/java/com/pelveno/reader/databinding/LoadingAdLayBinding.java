/*
 * Wraps loading_ad_lay, whose root is itself the only view this binding exposes, so there are no
 * child lookups and bind cannot fail on a missing id.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.R;

public final class LoadingAdLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingAdLay;

  private LoadingAdLayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadingAdLay) {
    this.rootView = rootView;
    this.loadingAdLay = loadingAdLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingAdLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingAdLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_ad_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingAdLayBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup runs that would fail first; a null rootView yields a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loadingAdLay and rootView end up as the same object; the cast throws ClassCastException if
    // the root is not a LinearLayout.
    LinearLayout loadingAdLay = (LinearLayout) rootView;

    return new LoadingAdLayBinding((LinearLayout) rootView, loadingAdLay);
  }
}
