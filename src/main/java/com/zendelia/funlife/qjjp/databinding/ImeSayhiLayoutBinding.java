/*
 * Holds typed references to the ime_sayhi_layout views: a Banner, a TabIndicator and two
 * ShapeTextViews. It is built by inflate or bind, and ImeNormalUseLayoutBinding also calls bind on
 * the view found under its imeSayhi id. So wherever this layout is used, the four ids must be
 * present and the root must be a ConstraintLayout.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.inputmethod.ui.TabIndicator;
import com.youth.banner.Banner;

public final class ImeSayhiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TabIndicator tabLayout;

  @NonNull
  public final ShapeTextView tvSayHiClear;

  @NonNull
  public final ShapeTextView tvSayHiSend;

  private ImeSayhiLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TabIndicator tabLayout, @NonNull ShapeTextView tvSayHiClear,
      @NonNull ShapeTextView tvSayHiSend) {
    this.rootView = rootView;
    this.banner = banner;
    this.tabLayout = tabLayout;
    this.tvSayHiClear = tvSayHiClear;
    this.tvSayHiSend = tvSayHiSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSayhiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSayhiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent set to true with
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ime_sayhi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSayhiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order and stop at the first miss; id keeps that miss for the
    // message, so a missing banner is reported even if tvSayHiSend is also absent.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSayHiClear;
      ShapeTextView tvSayHiClear = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHiClear == null) {
        break missingId;
      }

      id = R.id.tvSayHiSend;
      ShapeTextView tvSayHiSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHiSend == null) {
        break missingId;
      }

      // When bound as a sub-layout, the root here is the view found under imeSayhi in the parent
      // layout, and this cast requires it to be a ConstraintLayout.
      return new ImeSayhiLayoutBinding((ConstraintLayout) rootView, banner, tabLayout, tvSayHiClear,
          tvSayHiSend);
    }
    // The exception raised here carries an id from this layout, so when the failure happens inside
    // the nested bind it names the inner id and not imeSayhi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
