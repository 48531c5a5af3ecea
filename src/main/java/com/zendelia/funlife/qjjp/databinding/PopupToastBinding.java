/*
 * Binds the popup_toast layout, a LinearLayout root with one ImageView under the iv_toast id. bind
 * performs that single lookup and throws a NullPointerException naming the id if it is absent.
 * Otherwise it stores the root both as the private root and as the public rootView, so getRoot and
 * rootView refer to the same view.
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

public final class PopupToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivToast;

  /**
   * Exposed so callers can reach the root LinearLayout's own API without going through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  private PopupToastBinding(@NonNull LinearLayout root, @NonNull ImageView ivToast,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.ivToast = ivToast;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this id can reach the exception path below, so any missing-view error from this class
      // names iv_toast.
      id = R.id.iv_toast;
      ImageView ivToast = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToast == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PopupToastBinding((LinearLayout) rootView, ivToast, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
