/*
 * Binds the splash layout's views once at inflation and exposes them as final fields, with the
 * included loading layout wrapped in its own LoadingAdLayBinding. Both inflate overloads lead to
 * bind, which checks each required ID in turn and fails as soon as one is missing, so a returned
 * binding always has every field set. The root must be a FrameLayout.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelveno.reader.R;

/**
 * Views of R.layout.activity_splash; loadingLay binds the included loading_ad_lay.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blankScreen;

  @NonNull
  public final Button btnGetStarted;

  /**
   * A nested binding for the included layout, not a plain view.
   */
  @NonNull
  public final LoadingAdLayBinding loadingLay;

  @NonNull
  public final ProgressBar progress;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull View blankScreen,
      @NonNull Button btnGetStarted, @NonNull LoadingAdLayBinding loadingLay,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.blankScreen = blankScreen;
    this.btnGetStarted = btnGetStarted;
    this.loadingLay = loadingLay;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when asked, the root is added to the parent afterwards, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding of the layout's own root, not of the parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID in the order below.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.blank_screen;
      // Searches the views under rootView for this ID.
      View blankScreen = ViewBindings.findChildViewById(rootView, id);
      if (blankScreen == null) {
        break missingId;
      }

      id = R.id.btnGetStarted;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.loading_lay;
      View loadingLay = ViewBindings.findChildViewById(rootView, id);
      if (loadingLay == null) {
        break missingId;
      }
      // The <include> gives the included root the id loading_lay.
      LoadingAdLayBinding binding_loadingLay = LoadingAdLayBinding.bind(loadingLay);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivitySplashBinding((FrameLayout) rootView, blankScreen, btnGetStarted,
          binding_loadingLay, progress);
    }
    // Turns the numeric ID into its resource name for the message, e.g. a package-qualified
    // "id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
