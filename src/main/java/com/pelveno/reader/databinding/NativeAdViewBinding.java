/*
 * Maps the native_ad_view layout onto typed fields for nine views inside a NativeAdView root.
 * These are the call-to-action button, icon, media view, price, rating, store name, two text lines
 * and a LinearLayout. bind resolves them by id in a fixed order and builds the binding only when
 * all nine exist; otherwise it throws with the first missing id. Because the root is cast to
 * NativeAdView, the Google Mobile Ads container, the binding works only on a view tree whose root
 * is that class.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.pelveno.reader.R;

public final class NativeAdViewBinding implements ViewBinding {
  /**
   * getRoot returns this typed as NativeAdView, so callers can use that class's own methods on the
   * root without casting.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final MaterialButton callToAction;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final AppCompatTextView storeName;

  /**
   * Declared as plain TextView, so any TextView subclass is accepted for this id and tvSecodary,
   * whereas price and storeName must be AppCompatTextView or assigning the lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvSecodary;

  private NativeAdViewBinding(@NonNull NativeAdView rootView,
      @NonNull MaterialButton callToAction, @NonNull ImageView icon,
      @NonNull LinearLayout linearLayout2, @NonNull MediaView mediaView,
      @NonNull AppCompatTextView price, @NonNull RatingBar rating,
      @NonNull AppCompatTextView storeName, @NonNull TextView tvPrimary,
      @NonNull TextView tvSecodary) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.icon = icon;
    this.linearLayout2 = linearLayout2;
    this.mediaView = mediaView;
    this.price = price;
    this.rating = rating;
    this.storeName = storeName;
    this.tvPrimary = tvPrimary;
    this.tvSecodary = tvSecodary;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the ad view itself, which bind needs
    // because it casts that root to NativeAdView.
    View root = inflater.inflate(R.layout.native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.callToAction;
      MaterialButton callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // MediaView is required like the others, so bind fails instead of producing a binding
      // without a media view.
      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.storeName;
      AppCompatTextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.tvPrimary;
      TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.tvSecodary;
      TextView tvSecodary = ViewBindings.findChildViewById(rootView, id);
      if (tvSecodary == null) {
        break missingId;
      }

      // Argument order matters: price and storeName share AppCompatTextView, and tvPrimary and
      // tvSecodary share TextView, so swapping either pair would still compile but point fields at
      // the wrong views.
      return new NativeAdViewBinding((NativeAdView) rootView, callToAction, icon, linearLayout2,
          mediaView, price, rating, storeName, tvPrimary, tvSecodary);
    }
    // id is the last value assigned before the break; for example, a layout without rating fails
    // at R.id.rating after callToAction through price were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
