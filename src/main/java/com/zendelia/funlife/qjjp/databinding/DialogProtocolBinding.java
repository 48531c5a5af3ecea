/*
 * Inflates the protocol dialog layout and binds its ShapeConstraintLayout root to a logo image, an
 * agree control typed ShapeTextView, and two plain text views for exit and protocol text. Both
 * inflate overloads return the result of bind. bind looks the four views up in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogProtocolBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ShapeConstraintLayout, so only a layout with that root
   * class can be bound.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShapeTextView tvAgree;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvProtocol;

  private DialogProtocolBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ShapeTextView tvAgree, @NonNull TextView tvExit, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAgree = tvAgree;
    this.tvExit = tvExit;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView yourself gives the same attached
    // result while still returning the layout's root. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      // The cast requires a ShapeTextView at tv_agree. A plain TextView there fails with
      // ClassCastException, even though the exit and protocol views are plain TextViews.
      ShapeTextView tvAgree = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // tvExit and tvProtocol are both TextView and are passed by position, so swapping them here
      // would still compile but bind each field to the other view.
      return new DialogProtocolBinding((ShapeConstraintLayout) rootView, ivLogo, tvAgree, tvExit,
          tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
