/*
 * Holds the views of guide_use_dialog: a ConstraintLayout root, an inner ConstraintLayout cl, and
 * seven image and text views, all required. inflate produces the tree, and bind resolves each view
 * by id, in the order the fields are declared, before the private constructor stores them. No
 * field of a returned binding is null, because any failed lookup ends bind with an exception
 * instead.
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

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class GuideUseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the tree, separate from rootView; both have the same type,
   * but getRoot returns only rootView.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivToQQ;

  @NonNull
  public final ImageView ivToWx;

  @NonNull
  public final ShapeTextView tv;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvDay;

  private GuideUseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivToQQ,
      @NonNull ImageView ivToWx, @NonNull ShapeTextView tv, @NonNull TextView tvBottom,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivToQQ = ivToQQ;
    this.ivToWx = ivToWx;
    this.tv = tv;
    this.tvBottom = tvBottom;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideUseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideUseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays the layout's top view; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.guide_use_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideUseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each of the eight lookups, so after a break it holds the one that
    // failed. If ivClose is found but ivToQQ is not, the message names ivToQQ and the lookups for
    // ivToWx, tv, tvBottom and tvDay never run.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivToQQ;
      ImageView ivToQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivToQQ == null) {
        break missingId;
      }

      id = R.id.ivToWx;
      ImageView ivToWx = ViewBindings.findChildViewById(rootView, id);
      if (ivToWx == null) {
        break missingId;
      }

      id = R.id.tv;
      // The assignment casts the result, so a view under this id that is not a ShapeTextView fails
      // with ClassCastException.
      ShapeTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new GuideUseDialogBinding((ConstraintLayout) rootView, cl, ivBg, ivClose, ivToQQ,
          ivToWx, tv, tvBottom, tvDay);
    }
    // Resolves the numeric id into its resource name for the error text; an id that cannot be
    // resolved throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
