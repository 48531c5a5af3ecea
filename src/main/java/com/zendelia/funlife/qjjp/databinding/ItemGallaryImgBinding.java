/*
 * Gives typed access to four child views under the ConstraintLayout root of item_gallary_img.
 * Either inflate overload inflates the resource and forwards the root to bind. bind resolves
 * iv_album, iv_bg, iv_flag and iv_mask in that order and passes them to the private constructor.
 * If any lookup returns null, the id held at that moment becomes the resource name in a
 * NullPointerException, so only the first missing view is reported.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class ItemGallaryImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivAlbum;

  @NonNull
  public final ImageFilterView ivBg;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageFilterView ivMask;

  private ItemGallaryImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivAlbum, @NonNull ImageFilterView ivBg, @NonNull ImageView ivFlag,
      @NonNull ImageFilterView ivMask) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivBg = ivBg;
    this.ivFlag = ivFlag;
    this.ivMask = ivMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGallaryImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGallaryImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout's own root is returned here, never the parent; attaching, when requested,
    // happens on the following lines.
    View root = inflater.inflate(R.layout.item_gallary_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGallaryImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    missingId: {
      id = R.id.iv_album;
      ImageFilterView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageFilterView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageFilterView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      // Three of the four children are ImageFilterView, so passing ivAlbum, ivBg and ivMask in the
      // wrong order would compile without error. The order must match the constructor's
      // parameters, and a root that is not a ConstraintLayout makes the cast throw.
      return new ItemGallaryImgBinding((ConstraintLayout) rootView, ivAlbum, ivBg, ivFlag, ivMask);
    }
    // For example, a layout without iv_flag passes the first two lookups and breaks at the third.
    // That leaves id at R.id.iv_flag, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
