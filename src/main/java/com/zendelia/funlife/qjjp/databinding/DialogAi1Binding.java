/*
 * Binds the dialog_ai1 layout: a ConstraintLayout root with three ImageViews and one TextView. The
 * inflate overloads create the layout and delegate to bind. bind looks up ivClose,
 * iv_emotional_bg, iv_try and tv_text in that order and throws, naming the first ID that is not
 * found.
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

import com.zendelia.funlife.qjjp.R;

public final class DialogAi1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmotionalBg;

  @NonNull
  public final ImageView ivTry;

  @NonNull
  public final TextView tvText;

  private DialogAi1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivEmotionalBg, @NonNull ImageView ivTry, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEmotionalBg = ivEmotionalBg;
    this.ivTry = ivTry;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAi1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAi1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_ai1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAi1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is written in camel case, unlike the other three IDs, so the lookup depends on the
      // layout declaring exactly ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_emotional_bg;
      ImageView ivEmotionalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotionalBg == null) {
        break missingId;
      }

      id = R.id.iv_try;
      ImageView ivTry = ViewBindings.findChildViewById(rootView, id);
      if (ivTry == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires a ConstraintLayout root,
      // or it throws ClassCastException.
      return new DialogAi1Binding((ConstraintLayout) rootView, ivClose, ivEmotionalBg, ivTry,
          tvText);
    }
    // id still holds the ID of the failed lookup. For example, if tv_text is missing, its resource
    // name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
