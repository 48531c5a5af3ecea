/*
 * Binds the ime_buy_vip_interceptor_layout layout resource, rooted at a ConstraintLayout, to
 * eighteen typed, final child-view fields. Control flows from either inflate overload into bind.
 * bind looks up each child under the root in a fixed order and passes them all to the private
 * constructor. A missing child stops the lookup at once and raises a NullPointerException carrying
 * that child's resource name. As a result, any instance returned has every field non-null and
 * pointing into the same view tree.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ImeBuyVipInterceptorLayoutBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * clLeft and clRight are both ConstraintLayout children found under the root, separate from the
   * root ConstraintLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final ShapeTextView toast;

  /**
   * Typed as a ShapeTextView like toast, so bind's cast fails with ClassCastException if the
   * layout places a plain TextView under R.id.tvMidTip.
   */
  @NonNull
  public final ShapeTextView tvMidTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProtocol;

  private ImeBuyVipInterceptorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clRight, @NonNull FrameLayout flProtocol, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBuy, @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull LinearLayout llProtocol, @NonNull RadioGroup payGroup, @NonNull RadioButton rbAli,
      @NonNull RadioButton rbWechat, @NonNull ShapeTextView toast, @NonNull ShapeTextView tvMidTip,
      @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvPrice,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.flProtocol = flProtocol;
    this.ivAdd = ivAdd;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.toast = toast;
    this.tvMidTip = tvMidTip;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object passed into bind; adding it to a container makes all the field views visible
    // together.
    return rootView;
  }

  @NonNull
  public static ImeBuyVipInterceptorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeBuyVipInterceptorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root itself, which
    // is what bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.ime_buy_vip_interceptor_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeBuyVipInterceptorLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each break leaves this block with id set to the lookup that failed, so the message after the
    // block always names the first missing child in the order below. Example: if the first three
    // are found but flProtocol is missing, the message names R.id.flProtocol, and the later
    // lookups are never tried.
    missingId: {
      id = R.id.cbProtocol;
      CheckBox cbProtocol = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.flProtocol;
      FrameLayout flProtocol = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProtocol == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.payGroup;
      RadioGroup payGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.rbAli;
      RadioButton rbAli = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      RadioButton rbWechat = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tvMidTip;
      ShapeTextView tvMidTip = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMidTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Runs only if none of the eighteen lookups returned null. The cast to ConstraintLayout
      // throws ClassCastException when bind is given a view that is not this layout's root.
      return new ImeBuyVipInterceptorLayoutBinding((ConstraintLayout) rootView, cbProtocol, clLeft,
          clRight, flProtocol, ivAdd, ivBuy, ivClose, ivTop, llProtocol, payGroup, rbAli, rbWechat,
          toast, tvMidTip, tvName, tvName2, tvPrice, tvProtocol);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
