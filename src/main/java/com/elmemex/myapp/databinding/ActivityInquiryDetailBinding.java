/*
 * Binds the activity_inquiry_detail layout, giving typed access to its fifteen children. Most are
 * AppCompat text, edit and image views; the rest are two plain ImageViews, two Buttons, a
 * RecyclerView and two layout containers. The two inflate methods create the view tree without
 * attaching it themselves and hand it to bind. bind may also be called on any tree already
 * inflated from the same layout. It looks up each child by ID in a fixed order and calls the
 * private constructor only after all fifteen are found, so no field of a returned binding is null.
 */
package com.elmemex.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmemex.myapp.R;

public final class ActivityInquiryDetailBinding implements ViewBinding {
  /**
   * Private root, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseInquiry;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatEditText edtComment;

  @NonNull
  public final ImageView iconImagenetwork;

  @NonNull
  public final AppCompatImageView imgAttachmentRemove;

  @NonNull
  public final RelativeLayout imgInquiryAttachment;

  @NonNull
  public final Button imgInquiryCommentSubmit;

  @NonNull
  public final AppCompatTextView inquiryNumber;

  @NonNull
  public final LinearLayout llInquiryAttachment;

  /**
   * Only located here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView rvInquiryDetail;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView txtAttachmentName;

  @NonNull
  public final AppCompatTextView txtInquiryDate;

  @NonNull
  public final AppCompatTextView txtInquirySubject;

  private ActivityInquiryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseInquiry, @NonNull ImageView dateIcon,
      @NonNull AppCompatTextView description, @NonNull AppCompatEditText edtComment,
      @NonNull ImageView iconImagenetwork, @NonNull AppCompatImageView imgAttachmentRemove,
      @NonNull RelativeLayout imgInquiryAttachment, @NonNull Button imgInquiryCommentSubmit,
      @NonNull AppCompatTextView inquiryNumber, @NonNull LinearLayout llInquiryAttachment,
      @NonNull RecyclerView rvInquiryDetail, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView txtAttachmentName, @NonNull AppCompatTextView txtInquiryDate,
      @NonNull AppCompatTextView txtInquirySubject) {
    this.rootView = rootView;
    this.btnCloseInquiry = btnCloseInquiry;
    this.dateIcon = dateIcon;
    this.description = description;
    this.edtComment = edtComment;
    this.iconImagenetwork = iconImagenetwork;
    this.imgAttachmentRemove = imgAttachmentRemove;
    this.imgInquiryAttachment = imgInquiryAttachment;
    this.imgInquiryCommentSubmit = imgInquiryCommentSubmit;
    this.inquiryNumber = inquiryNumber;
    this.llInquiryAttachment = llInquiryAttachment;
    this.rvInquiryDetail = rvInquiryDetail;
    this.status = status;
    this.txtAttachmentName = txtAttachmentName;
    this.txtInquiryDate = txtInquiryDate;
    this.txtInquirySubject = txtInquirySubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which is what bind and getRoot
    // expect. A non-null parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.activity_inquiry_detail, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which also requires a non-null parent, or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this labelled block, skipping the constructor call and
    // reaching the exception lines with id still holding the failed ID.
    missingId: {
      id = R.id.btn_close_inquiry;
      Button btnCloseInquiry = ViewBindings.findChildViewById(rootView, R.id.btn_close_inquiry);
      if (btnCloseInquiry == null) {
        break missingId;
      }

      id = R.id.dateIcon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, R.id.dateIcon);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.edt_comment;
      AppCompatEditText edtComment = ViewBindings.findChildViewById(rootView, R.id.edt_comment);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.iconImagenetwork;
      ImageView iconImagenetwork = ViewBindings.findChildViewById(rootView, R.id.iconImagenetwork);
      if (iconImagenetwork == null) {
        break missingId;
      }

      id = R.id.img_attachment_remove;
      // The result of findChildViewById is assigned without a checked cast. If the layout holds a
      // different class under this ID, for example a plain ImageView instead of
      // AppCompatImageView, this line throws ClassCastException rather than taking the
      // missing-view path.
      AppCompatImageView imgAttachmentRemove = ViewBindings.findChildViewById(rootView, R.id.img_attachment_remove);
      if (imgAttachmentRemove == null) {
        break missingId;
      }

      id = R.id.img_inquiry_attachment;
      RelativeLayout imgInquiryAttachment = ViewBindings.findChildViewById(rootView, R.id.img_inquiry_attachment);
      if (imgInquiryAttachment == null) {
        break missingId;
      }

      id = R.id.img_inquiry_comment_submit;
      Button imgInquiryCommentSubmit = ViewBindings.findChildViewById(rootView, R.id.img_inquiry_comment_submit);
      if (imgInquiryCommentSubmit == null) {
        break missingId;
      }

      id = R.id.inquiryNumber;
      AppCompatTextView inquiryNumber = ViewBindings.findChildViewById(rootView, R.id.inquiryNumber);
      if (inquiryNumber == null) {
        break missingId;
      }

      id = R.id.ll_inquiry_attachment;
      LinearLayout llInquiryAttachment = ViewBindings.findChildViewById(rootView, R.id.ll_inquiry_attachment);
      if (llInquiryAttachment == null) {
        break missingId;
      }

      id = R.id.rv_inquiry_detail;
      // This must be a RecyclerView from androidx, matching the import, for the assignment to
      // succeed.
      RecyclerView rvInquiryDetail = ViewBindings.findChildViewById(rootView, R.id.rv_inquiry_detail);
      if (rvInquiryDetail == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.txt_attachment_name;
      AppCompatTextView txtAttachmentName = ViewBindings.findChildViewById(rootView, R.id.txt_attachment_name);
      if (txtAttachmentName == null) {
        break missingId;
      }

      id = R.id.txt_inquiry_date;
      AppCompatTextView txtInquiryDate = ViewBindings.findChildViewById(rootView, R.id.txt_inquiry_date);
      if (txtInquiryDate == null) {
        break missingId;
      }

      id = R.id.txt_inquiry_subject;
      AppCompatTextView txtInquirySubject = ViewBindings.findChildViewById(rootView, R.id.txt_inquiry_subject);
      if (txtInquirySubject == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException when bind is given a root of another
      // type.
      return new ActivityInquiryDetailBinding((ConstraintLayout) rootView, btnCloseInquiry, dateIcon,
          description, edtComment, iconImagenetwork, imgAttachmentRemove, imgInquiryAttachment,
          imgInquiryCommentSubmit, inquiryNumber, llInquiryAttachment, rvInquiryDetail, status,
          txtAttachmentName, txtInquiryDate, txtInquirySubject);
    }
    // Example: a tree that has every view except txt_inquiry_subject passes fourteen checks and
    // breaks at the last one. The message then carries the resource name of
    // R.id.txt_inquiry_subject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
