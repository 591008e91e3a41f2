/*
 * Holds typed references to the views of the activity_main layout so callers avoid repeated
 * lookups. An instance comes either from inflate, which builds the layout and hands its root to
 * bind, or from bind on a root that is already inflated. bind checks every required view and
 * either returns a fully populated instance or throws, so no field of a returned instance is null.
 */
package com.pelveno.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.pelveno.reader.R;

public final class ActivityMainBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * A nested binding for the content_main sub-view, built by ContentMainBinding.bind once that
   * view has been found.
   */
  public final ContentMainBinding contentMain;

  public final DrawerLayout drawerLayout;

  public final ListView lvOptions;

  public final NavigationView navigation;

  private ActivityMainBinding(LinearLayout rootView, ContentMainBinding contentMain,
      DrawerLayout drawerLayout, ListView lvOptions, NavigationView navigation) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.drawerLayout = drawerLayout;
    this.lvOptions = lvOptions;
    this.navigation = navigation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and then adds the view itself when asked; passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing and control leaves the
    // block, id still holds that view's id for the message; lookups stop at the first missing
    // view.
    missingId: {
      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.lv_options;
      ListView lvOptions = ViewBindings.findChildViewById(rootView, id);
      if (lvOptions == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityMainBinding((LinearLayout) rootView, binding_contentMain, drawerLayout,
          lvOptions, navigation);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
