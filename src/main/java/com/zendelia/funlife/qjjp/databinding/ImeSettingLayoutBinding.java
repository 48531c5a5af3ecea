/*
 * Wraps the view tree of the ime_setting_layout resource, exposing its root ConstraintLayout and
 * nine child views as final fields so callers avoid repeated lookups. Both inflate overloads end
 * in bind, which resolves every child by ID and passes them to the private constructor. bind can
 * also be called on a tree that is already inflated. A binding is either complete or not created,
 * because bind throws as soon as one required view is absent.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ImeSettingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed ConstraintLayout because bind casts the supplied root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout llBuyVip;

  /**
   * Filled from the view with ID ll_common, whose spelling differs from this field's name.
   */
  @NonNull
  public final ShapeLinearLayout llCommon;

  @NonNull
  public final ShapeLinearLayout llDz;

  @NonNull
  public final ShapeLinearLayout llHeart;

  @NonNull
  public final ShapeLinearLayout llMarket;

  @NonNull
  public final ShapeLinearLayout llMyRs;

  @NonNull
  public final ShapeTextView toast;

  @NonNull
  public final TextView tvHeart;

  private ImeSettingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ShapeLinearLayout llBuyVip, @NonNull ShapeLinearLayout llCommon,
      @NonNull ShapeLinearLayout llDz, @NonNull ShapeLinearLayout llHeart,
      @NonNull ShapeLinearLayout llMarket, @NonNull ShapeLinearLayout llMyRs,
      @NonNull ShapeTextView toast, @NonNull TextView tvHeart) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBuyVip = llBuyVip;
    this.llCommon = llCommon;
    this.llDz = llDz;
    this.llHeart = llHeart;
    this.llMarket = llMarket;
    this.llMyRs = llMyRs;
    this.toast = toast;
    this.tvHeart = tvHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only supplies layout params, and attaching
    // is done by the explicit addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.ime_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so a break leaves id naming the first missing
    // view. For example, if llDz is absent, id holds R.id.llDz, the lookups from llHeart to
    // tvHeart are skipped, and the message names that resource.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBuyVip;
      ShapeLinearLayout llBuyVip = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBuyVip == null) {
        break missingId;
      }

      id = R.id.ll_common;
      ShapeLinearLayout llCommon = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.llDz;
      ShapeLinearLayout llDz = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDz == null) {
        break missingId;
      }

      id = R.id.llHeart;
      ShapeLinearLayout llHeart = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.llMarket;
      ShapeLinearLayout llMarket = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMarket == null) {
        break missingId;
      }

      id = R.id.llMyRs;
      ShapeLinearLayout llMyRs = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMyRs == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      TextView tvHeart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ImeSettingLayoutBinding((ConstraintLayout) rootView, ivBack, llBuyVip, llCommon,
          llDz, llHeart, llMarket, llMyRs, toast, tvHeart);
    }
    // Turns the numeric ID into its resource name for the message, which is raised as an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
