/*
 * Binds the view_countdown_orange layout, a LinearLayout holding three ShapeTextView children
 * named tvMillisecond, tvMinute and tvSec. inflate creates the tree and forwards it to bind, which
 * resolves each child in turn and returns the holder only when all three are found.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ViewCountdownOrangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvMillisecond;

  @NonNull
  public final ShapeTextView tvMinute;

  @NonNull
  public final ShapeTextView tvSec;

  private ViewCountdownOrangeBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvMillisecond, @NonNull ShapeTextView tvMinute,
      @NonNull ShapeTextView tvSec) {
    this.rootView = rootView;
    this.tvMillisecond = tvMillisecond;
    this.tvMinute = tvMinute;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // without adding the view.
    View root = inflater.inflate(R.layout.view_countdown_orange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownOrangeBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup attempted, so after a break it names the child
    // that was missing; setting it before each lookup keeps this true.
    int id;
    missingId: {
      id = R.id.tvMillisecond;
      ShapeTextView tvMillisecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMillisecond == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      ShapeTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvSec;
      ShapeTextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other class throws
      // ClassCastException rather than the missing-view error.
      return new ViewCountdownOrangeBinding((LinearLayout) rootView, tvMillisecond, tvMinute,
          tvSec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
