/*
 * Binds the hint layout, a FrameLayout root with one required ShapeTextView exposed as
 * adhintViewHint2. Views come either from R.layout.layout_adhint_view via inflate or from an
 * existing view passed to bind. Either way, bind does the lookup and the checks.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

/**
 *   提醒界面
 */
public final class LayoutAdhintViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once a binding exists, since bind throws before construction when this view is
   * missing.
   */
  @NonNull
  public final ShapeTextView adhintViewHint2;

  private LayoutAdhintViewBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView adhintViewHint2) {
    this.rootView = rootView;
    this.adhintViewHint2 = adhintViewHint2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdhintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdhintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adhint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdhintViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adhint_view_hint2;
      ShapeTextView adhintViewHint2 = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (adhintViewHint2 == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout; a view of another type makes this cast
      // throw ClassCastException.
      return new LayoutAdhintViewBinding((FrameLayout) rootView, adhintViewHint2);
    }
    // Only reached when the hint text view was missing; the id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
