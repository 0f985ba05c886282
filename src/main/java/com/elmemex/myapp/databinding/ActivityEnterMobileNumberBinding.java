/*
 * Binds the activity_enter_mobile_number layout to typed references, so callers reach its fourteen
 * child views without looking each one up by ID. A caller can inflate the layout through either
 * inflate method, both of which end in bind. A caller can also pass an already inflated tree
 * straight to bind. bind resolves every child once and calls the private constructor only when all
 * of them are present, so a returned object never holds a null field. getRoot then hands back the
 * same top view the lookups started from.
 */
package com.elmemex.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmemex.myapp.R;

public final class ActivityEnterMobileNumberBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot. It is typed as ConstraintLayout
   * because bind casts the view it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout clfirmobile;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ImageView continueArrow;

  @NonNull
  public final ConstraintLayout continueButtonLayout;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView countrcodeText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final LinearLayout poweredByLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView verifyMobileText;

  /**
   * Held as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View viewForMobile;

  private ActivityEnterMobileNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout clfirmobile,
      @NonNull LinearLayout codeLayout, @NonNull ImageView continueArrow,
      @NonNull ConstraintLayout continueButtonLayout, @NonNull TextView continueText,
      @NonNull TextView countrcodeText, @NonNull ImageView logoImage, @NonNull EditText mobileInput,
      @NonNull LinearLayout poweredByLayout, @NonNull TextView subtitleText,
      @NonNull TextView tvHelp, @NonNull TextView verifyMobileText, @NonNull View viewForMobile) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clfirmobile = clfirmobile;
    this.codeLayout = codeLayout;
    this.continueArrow = continueArrow;
    this.continueButtonLayout = continueButtonLayout;
    this.continueText = continueText;
    this.countrcodeText = countrcodeText;
    this.logoImage = logoImage;
    this.mobileInput = mobileInput;
    this.poweredByLayout = poweredByLayout;
    this.subtitleText = subtitleText;
    this.tvHelp = tvHelp;
    this.verifyMobileText = verifyMobileText;
    this.viewForMobile = viewForMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the layout's root keeps no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that root is always the layout's own top view, as bind expects. When a
    // parent is given, it only supplies layout parameters here, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_enter_mobile_number, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterMobileNumberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump past the return straight to the error lines
    // after it.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // child whose lookup failed.
      id = R.id.backButton;
      // findChildViewById searches below rootView rather than matching rootView itself.
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clfirmobile;
      LinearLayout clfirmobile = ViewBindings.findChildViewById(rootView, R.id.clfirmobile);
      if (clfirmobile == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, R.id.codeLayout);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.continueArrow;
      ImageView continueArrow = ViewBindings.findChildViewById(rootView, R.id.continueArrow);
      if (continueArrow == null) {
        break missingId;
      }

      id = R.id.continueButtonLayout;
      ConstraintLayout continueButtonLayout = ViewBindings.findChildViewById(rootView, R.id.continueButtonLayout);
      if (continueButtonLayout == null) {
        break missingId;
      }

      id = R.id.continueText;
      TextView continueText = ViewBindings.findChildViewById(rootView, R.id.continueText);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.countrcodeText;
      TextView countrcodeText = ViewBindings.findChildViewById(rootView, R.id.countrcodeText);
      if (countrcodeText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logoImage);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.mobileInput;
      // Only a null result breaks out. A view of another class under this ID fails at this
      // assignment with ClassCastException instead of taking the missing-view path.
      EditText mobileInput = ViewBindings.findChildViewById(rootView, R.id.mobileInput);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.poweredByLayout;
      LinearLayout poweredByLayout = ViewBindings.findChildViewById(rootView, R.id.poweredByLayout);
      if (poweredByLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, R.id.tvHelp);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.verifyMobileText;
      TextView verifyMobileText = ViewBindings.findChildViewById(rootView, R.id.verifyMobileText);
      if (verifyMobileText == null) {
        break missingId;
      }

      id = R.id.viewForMobile;
      View viewForMobile = ViewBindings.findChildViewById(rootView, R.id.viewForMobile);
      if (viewForMobile == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityEnterMobileNumberBinding((ConstraintLayout) rootView, backButton,
          clfirmobile, codeLayout, continueArrow, continueButtonLayout, continueText,
          countrcodeText, logoImage, mobileInput, poweredByLayout, subtitleText, tvHelp,
          verifyMobileText, viewForMobile);
    }
    // Example: if mobileInput is absent, id holds R.id.mobileInput, getResourceName yields a name
    // ending in id/mobileInput, and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
