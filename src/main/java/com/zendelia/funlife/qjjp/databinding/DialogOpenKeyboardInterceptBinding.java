/*
 * Inflates the open-keyboard intercept dialog layout and binds its ConstraintLayout root to a
 * close image, a Lottie animation view, a description text and an image held in tvOpenKeyboard.
 * The one-argument inflate builds a detached view, and the three-argument form can also add it to
 * a parent. Both end in bind, which needs all four children to be present and of the declared
 * types before it builds the binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogOpenKeyboardInterceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final TextView tvDes;

  /**
   * Typed ImageView, so bind's cast requires the view with id tv_open_keyboard to be an ImageView
   * or a subclass of it.
   */
  @NonNull
  public final ImageView tvOpenKeyboard;

  private DialogOpenKeyboardInterceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lavGuide, @NonNull TextView tvDes,
      @NonNull ImageView tvOpenKeyboard) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lavGuide = lavGuide;
    this.tvDes = tvDes;
    this.tvOpenKeyboard = tvOpenKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenKeyboardInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenKeyboardInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. Attaching is left to the explicit
    // addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_keyboard_intercept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenKeyboardInterceptBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first absent id leaves the block with id still set to
    // it. For example, with lav_guide and tv_des both missing, the exception names lav_guide.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_open_keyboard;
      ImageView tvOpenKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenKeyboard == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast to ConstraintLayout fails with
      // ClassCastException if the layout root is of another class.
      return new DialogOpenKeyboardInterceptBinding((ConstraintLayout) rootView, ivClose, lavGuide,
          tvDes, tvOpenKeyboard);
    }
    // getResourceName returns the full package:type/entry form, so a missing close icon gives a
    // message ending in ":id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
