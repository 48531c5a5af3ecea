/*
 * Binds item_persona_market, whose root is a ShapeConstraintLayout, to five final child
 * references: an ImageFilterView, an ImageView, two TextViews and a ShapeTextView. inflate
 * inflates the layout and calls bind. bind looks each child up by id and builds the binding when
 * all five exist; otherwise it throws an exception naming the first id that was not found.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPersonaMarketBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout so that getRoot returns it without a cast by the caller.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final ShapeTextView tvFlag;

  @NonNull
  public final TextView tvName;

  private ItemPersonaMarketBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageFilterView ivHead, @NonNull ImageView ivStatus, @NonNull TextView tvDes,
      @NonNull ShapeTextView tvFlag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivStatus = ivStatus;
    this.tvDes = tvDes;
    this.tvFlag = tvFlag;
    this.tvName = tvName;
  }

  /**
   * Narrows the ViewBinding return type to the concrete root class.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonaMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is left to the check below, so bind
    // gets the item root.
    View root = inflater.inflate(R.layout.item_persona_market, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonaMarketBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    // With iv_head and iv_status present but tv_des missing, id is R.id.tv_des at the break, and
    // that name appears in the message.
    missingId: {
      id = R.id.iv_head;
      ImageFilterView ivHead = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      ShapeTextView tvFlag = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a ShapeConstraintLayout.
      return new ItemPersonaMarketBinding((ShapeConstraintLayout) rootView, ivHead, ivStatus, tvDes,
          tvFlag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
