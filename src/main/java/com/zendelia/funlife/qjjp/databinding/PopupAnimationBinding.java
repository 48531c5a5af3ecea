/*
 * Binds the popup_animation layout, a LinearLayout root with one ImageView under the heart id.
 * bind needs only that one child lookup. The public rootView field is the root view itself,
 * exposed alongside the private root that getRoot returns. A missing heart view makes bind throw
 * before any binding is created.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class PopupAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView heart;

  /**
   * Same object as root: here the name rootView refers to the layout's root LinearLayout, not to a
   * separate child.
   */
  @NonNull
  public final LinearLayout rootView;

  private PopupAnimationBinding(@NonNull LinearLayout root, @NonNull ImageView heart,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.heart = heart;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heart;
      ImageView heart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      // The root needs no lookup, so only heart can trigger the exception below.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PopupAnimationBinding((LinearLayout) rootView, heart, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
