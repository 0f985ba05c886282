/*
 * Binds the activity_filter layout. Besides two plain containers, it resolves three included
 * sub-layouts and wraps each one in its own binding object, so callers reach the included views
 * through doctorFilterLayout, prescriptionFilterLayout and providerFilterLayout. inflate creates
 * the tree and hands it to bind. bind looks up each child in order and builds each nested binding
 * right after its view is found. It constructs the object only if nothing was missing, leaving
 * getRoot to return the RelativeLayout the search began from.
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

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blurViewLayout;

  /**
   * Holds a binding built over the view found under doctor_filter_layout, not that view itself.
   */
  @NonNull
  public final FilterLayoutBinding doctorFilterLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final FilterLayoutPrescriptionBinding prescriptionFilterLayout;

  @NonNull
  public final FilterLayoutProvidersBinding providerFilterLayout;

  private ActivityFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blurViewLayout, @NonNull FilterLayoutBinding doctorFilterLayout,
      @NonNull LinearLayout filterLayout,
      @NonNull FilterLayoutPrescriptionBinding prescriptionFilterLayout,
      @NonNull FilterLayoutProvidersBinding providerFilterLayout) {
    this.rootView = rootView;
    this.blurViewLayout = blurViewLayout;
    this.doctorFilterLayout = doctorFilterLayout;
    this.filterLayout = filterLayout;
    this.prescriptionFilterLayout = prescriptionFilterLayout;
    this.providerFilterLayout = providerFilterLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that bind receives the layout's own root. A
    // true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this block skips the return and falls through to the error lines, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.blurViewLayout;
      RelativeLayout blurViewLayout = ViewBindings.findChildViewById(rootView, R.id.blurViewLayout);
      if (blurViewLayout == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field uses camel case; the lookup goes by
      // R.id.doctor_filter_layout.
      id = R.id.doctor_filter_layout;
      View doctorFilterLayout = ViewBindings.findChildViewById(rootView, R.id.doctor_filter_layout);
      if (doctorFilterLayout == null) {
        break missingId;
      }
      // The included view is bound only after it was found. Anything thrown inside
      // FilterLayoutBinding.bind is not caught here and propagates to the caller, so id plays no
      // part in reporting it.
      FilterLayoutBinding binding_doctorFilterLayout = FilterLayoutBinding.bind(doctorFilterLayout);

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, R.id.filterLayout);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.prescriptionFilterLayout;
      View prescriptionFilterLayout = ViewBindings.findChildViewById(rootView, R.id.prescriptionFilterLayout);
      if (prescriptionFilterLayout == null) {
        break missingId;
      }
      FilterLayoutPrescriptionBinding binding_prescriptionFilterLayout = FilterLayoutPrescriptionBinding.bind(prescriptionFilterLayout);

      id = R.id.provider_filter_layout;
      View providerFilterLayout = ViewBindings.findChildViewById(rootView, R.id.provider_filter_layout);
      if (providerFilterLayout == null) {
        break missingId;
      }
      FilterLayoutProvidersBinding binding_providerFilterLayout = FilterLayoutProvidersBinding.bind(providerFilterLayout);

      // The RelativeLayout cast throws ClassCastException if bind was handed a view of another
      // type.
      return new ActivityFilterBinding((RelativeLayout) rootView, blurViewLayout,
          binding_doctorFilterLayout, filterLayout, binding_prescriptionFilterLayout,
          binding_providerFilterLayout);
    }
    // Example: a tree lacking the provider section reaches here with id equal to
    // R.id.provider_filter_layout. The message then ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
