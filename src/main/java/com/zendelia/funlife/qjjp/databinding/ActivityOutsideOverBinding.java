/*
 * Binds the activity_outside_over layout: a ConstraintLayout root plus five child views exposed
 * through public final fields. inflate creates the layout, optionally attaches it to a parent, and
 * delegates to bind. bind resolves ll_root, tv_cancel, tv_capture, tv_switch_keyboard and
 * tv_upload_img in that order and throws on the first one that is absent.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

public final class ActivityOutsideOverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout llRoot;

  /**
   * Despite its prefix, this field is an ImageView, matching the type bind assigns for tv_cancel,
   * so TextView methods are not available on it.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvSwitchKeyboard;

  @NonNull
  public final TextView tvUploadImg;

  private ActivityOutsideOverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout llRoot, @NonNull ImageView tvCancel, @NonNull TextView tvCapture,
      @NonNull TextView tvSwitchKeyboard, @NonNull TextView tvUploadImg) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvCancel = tvCancel;
    this.tvCapture = tvCapture;
    this.tvSwitchKeyboard = tvSwitchKeyboard;
    this.tvUploadImg = tvUploadImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutsideOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutsideOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent only supplies layout params, and the addView below
    // is the single place where it is attached.
    View root = inflater.inflate(R.layout.activity_outside_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutsideOverBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and falls through to the throw, with id
    // left at the ID that failed.
    missingId: {
      id = R.id.ll_root;
      ShapeLinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The result is assigned to ImageView, so the view under tv_cancel must be an ImageView or a
      // subclass; otherwise the assignment throws ClassCastException instead of the missing-view
      // error.
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_capture;
      TextView tvCapture = ViewBindings.findChildViewById(rootView, id);
      if (tvCapture == null) {
        break missingId;
      }

      id = R.id.tv_switch_keyboard;
      TextView tvSwitchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_upload_img;
      TextView tvUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImg == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root itself must also be a
      // ConstraintLayout for this cast to succeed.
      return new ActivityOutsideOverBinding((ConstraintLayout) rootView, llRoot, tvCancel,
          tvCapture, tvSwitchKeyboard, tvUploadImg);
    }
    // Builds the message from the full resource name of the ID that failed, e.g. the entry for
    // tv_capture if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
