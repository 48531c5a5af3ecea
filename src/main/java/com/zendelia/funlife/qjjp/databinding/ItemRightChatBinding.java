/*
 * Binds item_right_chat, a LinearLayout root with an ImageFilterView and a TextView, into two
 * final fields. Either inflate overload hands the new tree to bind, which finds both views by id
 * and returns a binding only when both exist; otherwise it throws naming the absent id.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRightChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final TextView tvContent;

  private ItemRightChatBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivHead,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its XML and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; addView below
    // attaches it only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_right_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightChatBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    // iv_head is checked before tv_content, so when both are missing only iv_head is reported.
    missingId: {
      id = R.id.iv_head;
      ImageFilterView ivHead = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemRightChatBinding((LinearLayout) rootView, ivHead, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
