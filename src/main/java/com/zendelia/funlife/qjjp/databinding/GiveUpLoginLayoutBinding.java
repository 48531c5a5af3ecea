/*
 * Binds the give_up_login_layout tree: a ConstraintLayout root holding two ShapeTextView children
 * and a TextView title, all required. Callers get an instance from inflate or bind. bind throws
 * NullPointerException naming the first of the three ids it cannot find.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class GiveUpLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView tvGiveUp;

  @NonNull
  public final ShapeTextView tvGoLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each of the three lookups has returned non-null.
   */
  private GiveUpLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvGiveUp, @NonNull ShapeTextView tvGoLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvGiveUp = tvGiveUp;
    this.tvGoLogin = tvGoLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveUpLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiveUpLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent size the root without attaching it; the
    // manual addView below attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.give_up_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveUpLoginLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order tv_give_up, tv_goLogin, tv_title, so when several views are absent
    // the error names the earliest of them.
    missingId: {
      id = R.id.tv_give_up;
      ShapeTextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_goLogin;
      ShapeTextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new GiveUpLoginLayoutBinding((ConstraintLayout) rootView, tvGiveUp, tvGoLogin,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
