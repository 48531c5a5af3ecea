/*
 * Wraps the ime_sayhi_style_banner layout, whose only required child is the RecyclerView
 * rvSayHiStyle. inflate delegates to bind, which finds that list or throws, naming its id; the
 * root ConstraintLayout is kept for getRoot.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class ImeSayhiStyleBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSayHiStyle;

  private ImeSayhiStyleBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSayHiStyle) {
    this.rootView = rootView;
    this.rvSayHiStyle = rvSayHiStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSayhiStyleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSayhiStyleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ime_sayhi_style_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSayhiStyleBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reported below always names rvSayHiStyle.
    missingId: {
      id = R.id.rvSayHiStyle;
      RecyclerView rvSayHiStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvSayHiStyle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ImeSayhiStyleBannerBinding((ConstraintLayout) rootView, rvSayHiStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
