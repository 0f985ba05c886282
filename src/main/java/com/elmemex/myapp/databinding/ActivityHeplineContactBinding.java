/*
 * Binds the activity_hepline_contact layout, whose six required children are all containers: five
 * LinearLayouts and one RelativeLayout. inflate creates the tree without attaching it itself and
 * passes it to bind. bind resolves the six containers in a fixed order and constructs the binding
 * only once every one has been found, so getRoot and all public fields are non-null on any
 * returned instance.
 */
package com.elmemex.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmemex.myapp.R;

public final class ActivityHeplineContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  /**
   * closeLayout1 is a RelativeLayout, unlike closeLayout, so RelativeLayout-specific calls on
   * closeLayout would need a cast.
   */
  @NonNull
  public final RelativeLayout closeLayout1;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final LinearLayout downloadsLayout;

  @NonNull
  public final LinearLayout helpLinelayout;

  @NonNull
  public final LinearLayout nsquareLayout;

  /**
   * Private so that instances come only from bind, after all six lookups have returned non-null
   * views.
   */
  private ActivityHeplineContactBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeLayout, @NonNull RelativeLayout closeLayout1,
      @NonNull LinearLayout contactUsLayout, @NonNull LinearLayout downloadsLayout,
      @NonNull LinearLayout helpLinelayout, @NonNull LinearLayout nsquareLayout) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.closeLayout1 = closeLayout1;
    this.contactUsLayout = contactUsLayout;
    this.downloadsLayout = downloadsLayout;
    this.helpLinelayout = helpLinelayout;
    this.nsquareLayout = nsquareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeplineContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeplineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root the layout's own top view; the optional parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_hepline_contact, parent, false);
    // A true value needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeplineContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block is the only way to reach the exception below.
    missingId: {
      id = R.id.closeLayout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, R.id.closeLayout);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.closeLayout1;
      RelativeLayout closeLayout1 = ViewBindings.findChildViewById(rootView, R.id.closeLayout1);
      if (closeLayout1 == null) {
        break missingId;
      }

      id = R.id.contactUsLayout;
      LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, R.id.contactUsLayout);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.downloadsLayout;
      LinearLayout downloadsLayout = ViewBindings.findChildViewById(rootView, R.id.downloadsLayout);
      if (downloadsLayout == null) {
        break missingId;
      }

      id = R.id.helpLinelayout;
      LinearLayout helpLinelayout = ViewBindings.findChildViewById(rootView, R.id.helpLinelayout);
      if (helpLinelayout == null) {
        break missingId;
      }

      id = R.id.nsquareLayout;
      // Only a null result breaks out; a view of another class under this ID fails at this
      // assignment with ClassCastException instead.
      LinearLayout nsquareLayout = ViewBindings.findChildViewById(rootView, R.id.nsquareLayout);
      if (nsquareLayout == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityHeplineContactBinding((RelativeLayout) rootView, closeLayout, closeLayout1,
          contactUsLayout, downloadsLayout, helpLinelayout, nsquareLayout);
    }
    // Example: if nsquareLayout is absent, the five earlier lookups pass, id is left at
    // R.id.nsquareLayout, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
