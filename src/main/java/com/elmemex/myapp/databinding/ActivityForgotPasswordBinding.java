/*
 * Binds the activity_forgot_password layout, exposing its eleven children as typed final fields.
 * These include a CheckBox, a Button, an EditText, a Material TextInputLayout and a Spinner.
 * Either inflate method builds the tree and then calls bind; a caller may also use bind directly
 * on a tree inflated elsewhere. bind checks the children one by one in a fixed order and builds
 * the object only when all of them exist. As a result, every field of a returned instance is
 * non-null, and getRoot returns the same RelativeLayout that bind received.
 */
package com.elmemex.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.elmemex.myapp.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot; its type matches the cast that bind applies.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox activecheck;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText etEmail;

  /**
   * Held as the TextInputLayout container rather than as an EditText, so its inner text field is
   * reached through TextInputLayout.getEditText.
   */
  @NonNull
  public final TextInputLayout etNdob;

  @NonNull
  public final LinearLayout loginIdLayout;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final Spinner spinnerCountries;

  @NonNull
  public final TextView tvNdob;

  @NonNull
  public final TextView tvTitleProfile;

  /**
   * Called only from bind after all eleven lookups succeed; it stores the references without
   * further checks.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox activecheck, @NonNull Button btnReset, @NonNull TextView checkBoxText,
      @NonNull ImageView closeButton, @NonNull EditText etEmail, @NonNull TextInputLayout etNdob,
      @NonNull LinearLayout loginIdLayout, @NonNull RelativeLayout profileLayout,
      @NonNull Spinner spinnerCountries, @NonNull TextView tvNdob,
      @NonNull TextView tvTitleProfile) {
    this.rootView = rootView;
    this.activecheck = activecheck;
    this.btnReset = btnReset;
    this.checkBoxText = checkBoxText;
    this.closeButton = closeButton;
    this.etEmail = etEmail;
    this.etNdob = etNdob;
    this.loginIdLayout = loginIdLayout;
    this.profileLayout = profileLayout;
    this.spinnerCountries = spinnerCountries;
    this.tvNdob = tvNdob;
    this.tvTitleProfile = tvTitleProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the returned root carries no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout parameters during inflation but is not attached to. This
    // keeps root the layout's own top view.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then makes this throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break out of this block bypasses the return and lands on the error lines below.
    missingId: {
      id = R.id.activecheck;
      CheckBox activecheck = ViewBindings.findChildViewById(rootView, R.id.activecheck);
      if (activecheck == null) {
        break missingId;
      }

      // Lookups use the resource IDs as written, such as btn_reset, while the fields use camel
      // case forms such as btnReset.
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, R.id.btn_reset);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.checkBoxText;
      TextView checkBoxText = ViewBindings.findChildViewById(rootView, R.id.checkBoxText);
      if (checkBoxText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, R.id.et_email);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_ndob;
      TextInputLayout etNdob = ViewBindings.findChildViewById(rootView, R.id.et_ndob);
      if (etNdob == null) {
        break missingId;
      }

      id = R.id.loginIdLayout;
      LinearLayout loginIdLayout = ViewBindings.findChildViewById(rootView, R.id.loginIdLayout);
      if (loginIdLayout == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, R.id.profileLayout);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.spinnerCountries;
      Spinner spinnerCountries = ViewBindings.findChildViewById(rootView, R.id.spinnerCountries);
      if (spinnerCountries == null) {
        break missingId;
      }

      id = R.id.tv_ndob;
      TextView tvNdob = ViewBindings.findChildViewById(rootView, R.id.tv_ndob);
      if (tvNdob == null) {
        break missingId;
      }

      id = R.id.tv_title_profile;
      TextView tvTitleProfile = ViewBindings.findChildViewById(rootView, R.id.tv_title_profile);
      if (tvTitleProfile == null) {
        break missingId;
      }

      // Reached only when none of the checks broke out. The RelativeLayout cast throws
      // ClassCastException on a root of another type.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, activecheck, btnReset,
          checkBoxText, closeButton, etEmail, etNdob, loginIdLayout, profileLayout,
          spinnerCountries, tvNdob, tvTitleProfile);
    }
    // getResourceName turns the failing int ID into its full resource name for the message. For
    // example, a missing spinner gives a name ending in id/spinnerCountries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
