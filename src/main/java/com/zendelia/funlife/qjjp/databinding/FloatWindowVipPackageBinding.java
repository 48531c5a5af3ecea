/*
 * Gives typed access to the eight child views of the float_window_vip_package layout, whose root
 * is a LinearLayout. inflate builds the tree and passes it to bind. bind finds each child by ID in
 * a fixed order. It either constructs the binding with all eight views or throws a
 * NullPointerException naming the first ID not found.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class FloatWindowVipPackageBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, which satisfies the ViewBinding interface with the
   * narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so the arguments arrive only from bind, each already checked to be non-null.
   */
  private FloatWindowVipPackageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bg,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root's layout params come from no container and
   * nothing is attached.
   */
  @NonNull
  public static FloatWindowVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent throws NullPointerException at addView,
    // so a parent is required whenever attaching.
    View root = inflater.inflate(R.layout.float_window_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree. Children are searched below rootView, so rootView itself is
   * never matched by any of the eight IDs.
   */
  @NonNull
  public static FloatWindowVipPackageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Checks start with bg and end with tvVipLabel, and that order decides which ID is reported
      // when several are missing.
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.tvDayPrice;
      TextView tvDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvVipLabel;
      TextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException. It
      // is reached only after all eight lookups have succeeded.
      return new FloatWindowVipPackageBinding((LinearLayout) rootView, bg, llMoney, tvDayPrice,
          tvName, tvOriginPrice, tvPrice, tvUnit, tvVipLabel);
    }
    // id is the first ID whose lookup returned null. For example, if tvPrice is missing, the five
    // earlier lookups succeed and the message names tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
