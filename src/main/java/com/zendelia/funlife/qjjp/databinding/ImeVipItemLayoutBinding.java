/*
 * Binds the ime_vip_item_layout layout: a FrameLayout root containing a ConstraintLayout bg, a
 * LinearLayout llMoney and six TextViews. inflate builds the tree detached, adds it to a parent
 * when asked, and always finishes in bind. bind resolves the eight children by ID before calling
 * the private constructor. A binding is returned only when every child was found; otherwise bind
 * throws, naming the first missing ID.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ImeVipItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed FrameLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView tvDayPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVipLabel;

  private ImeVipItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull LinearLayout llMoney, @NonNull TextView tvDayPrice, @NonNull TextView tvName,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice, @NonNull TextView tvUnit,
      @NonNull TextView tvVipLabel) {
    this.rootView = rootView;
    this.bg = bg;
    this.llMoney = llMoney;
    this.tvDayPrice = tvDayPrice;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
    this.tvVipLabel = tvVipLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeVipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root takes no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeVipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A non-null parent only supplies layout
    // params, and the addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ime_vip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeVipItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves the first missing
    // view's ID there. For example, with tvOriginPrice absent, bg, llMoney, tvDayPrice and tvName
    // have already matched, the last three lookups are skipped, and the message names
    // tvOriginPrice.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.tvDayPrice;
      TextView tvDayPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvVipLabel;
      TextView tvVipLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      // Reached only after all eight lookups return views; a root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new ImeVipItemLayoutBinding((FrameLayout) rootView, bg, llMoney, tvDayPrice, tvName,
          tvOriginPrice, tvPrice, tvUnit, tvVipLabel);
    }
    // Converts the ID to its resource name for a readable message, which is raised as an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
