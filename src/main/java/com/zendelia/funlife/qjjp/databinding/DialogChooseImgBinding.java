/*
 * Binds the dialog_choose_img layout to typed references for six required children: an image, a
 * RecyclerView, two text views and two linear layouts. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds each child by id in order and builds the binding only when
 * all six exist, otherwise it throws, naming the missing id.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogChooseImgBinding implements ViewBinding {
  /**
   * This is the layout root, cast in bind to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout openVipBg;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenVipTips;

  /**
   * unlock is a ShapeLinearLayout, while openVipBg is a plain LinearLayout; each lookup casts to
   * its own class.
   */
  @NonNull
  public final ShapeLinearLayout unlock;

  private DialogChooseImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull LinearLayout openVipBg, @NonNull RecyclerView rvImage, @NonNull TextView tvCancel,
      @NonNull TextView tvOpenVipTips, @NonNull ShapeLinearLayout unlock) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.openVipBg = openVipBg;
    this.rvImage = rvImage;
    this.tvCancel = tvCancel;
    this.tvOpenVipTips = tvOpenVipTips;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root has no parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false for attachToRoot applies parent's layout parameters
    // without attaching the root. The manual addView below then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseImgBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // For example, if rv_image is absent, iv_1 and openVip_bg are found first, the break leaves id
    // at rv_image, and tv_cancel, tv_open_vip_tips and unlock are never looked up.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.openVip_bg;
      LinearLayout openVipBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (openVipBg == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_tips;
      TextView tvOpenVipTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipTips == null) {
        break missingId;
      }

      id = R.id.unlock;
      ShapeLinearLayout unlock = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of dialog_choose_img; any other class
      // fails here even when all six children were found.
      return new DialogChooseImgBinding((ConstraintLayout) rootView, iv1, openVipBg, rvImage,
          tvCancel, tvOpenVipTips, unlock);
    }
    // The id of the missing view is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
