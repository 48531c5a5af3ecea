/*
 * Binds the dialog_buyone_getone_layout layout to typed references for its 23 required child
 * views. These are a protocol checkbox, a countdown view, a radio group with two radio buttons,
 * image and text views, and several containers. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each child by id in a fixed order and only reaches the private
 * constructor once all 23 are found, so every public field of a returned binding is non-null. A
 * missing child ends the lookup with an exception that names its id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.frame.basic.base.widget.CountdownView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBuyoneGetoneLayoutBinding implements ViewBinding {
  /**
   * This is the layout root, a different view from the field cl, which is a nested
   * ConstraintLayout found by id under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * cl is found by id inside the root, so changing the root's class does not affect this field,
   * and the reverse holds too.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final CountdownView countDown;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final ImageView ivTop;

  /**
   * The lookup casts this view to RelativeLayout, so the layout must declare llBtn as that class
   * whatever its name suggests.
   */
  @NonNull
  public final RelativeLayout llBtn;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llProtocol;

  /**
   * The group and its two buttons are looked up separately by id. Binding does not check that
   * rbAli and rbWechat sit inside payGroup.
   */
  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final ShapeLinearLayout slMidTip;

  @NonNull
  public final TextView tvBuyOne;

  @NonNull
  public final TextView tvOneDay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvVipType;

  @NonNull
  public final TextView tvVipType2;

  /**
   * This field is typed as plain View and looked up without a cast, so any view class declared
   * under view_bottom is accepted.
   */
  @NonNull
  public final View viewBottom;

  /**
   * The constructor is private and bind is its only caller. This is why the non-null annotations
   * on the parameters hold: bind checks every reference before the call.
   */
  private DialogBuyoneGetoneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout cl, @NonNull CountdownView countDown,
      @NonNull FrameLayout flProtocol, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivFree, @NonNull ImageView ivGg, @NonNull ImageView ivTop,
      @NonNull RelativeLayout llBtn, @NonNull LinearLayout llCount, @NonNull LinearLayout llProtocol,
      @NonNull RadioGroup payGroup, @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat,
      @NonNull ShapeLinearLayout slMidTip, @NonNull TextView tvBuyOne, @NonNull TextView tvOneDay,
      @NonNull TextView tvPrice, @NonNull TextView tvProtocol, @NonNull TextView tvVipType,
      @NonNull TextView tvVipType2, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.cl = cl;
    this.countDown = countDown;
    this.flProtocol = flProtocol;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivFree = ivFree;
    this.ivGg = ivGg;
    this.ivTop = ivTop;
    this.llBtn = llBtn;
    this.llCount = llCount;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.slMidTip = slMidTip;
    this.tvBuyOne = tvBuyOne;
    this.tvOneDay = tvOneDay;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
    this.tvVipType = tvVipType;
    this.tvVipType2 = tvVipType2;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyoneGetoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout parameters, delegating with a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyoneGetoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent's layout parameters
    // while leaving the root detached. The attachment is done by hand below, and it requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_buyone_getone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyoneGetoneLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is overwritten before each lookup, so after a break it names the first absent view. For
    // example, if only tvPrice is absent, the first 18 lookups succeed, the 19th breaks, and the
    // message ends in id/tvPrice. The later lookups never run.
    missingId: {
      id = R.id.cbProtocol;
      // Each cast requires the found view to be of the declared class; a different class would
      // fail the cast rather than give null.
      CheckBox cbProtocol = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.countDown;
      // CountdownView comes from a library package, so the layout must declare countDown with
      // exactly that class, or with a subclass of it.
      CountdownView countDown = (CountdownView) ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.flProtocol;
      FrameLayout flProtocol = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProtocol == null) {
        break missingId;
      }

      // The ids mix forms, such as iv_bg and ivClose. Each field name is the camel-case form of
      // its id, and the R.id constant must match the layout's spelling exactly.
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFree;
      ImageView ivFree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.iv_gg;
      ImageView ivGg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llBtn;
      RelativeLayout llBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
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

      id = R.id.slMidTip;
      ShapeLinearLayout slMidTip = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (slMidTip == null) {
        break missingId;
      }

      id = R.id.tvBuyOne;
      TextView tvBuyOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOne == null) {
        break missingId;
      }

      id = R.id.tvOneDay;
      TextView tvOneDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneDay == null) {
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

      id = R.id.tvVipType;
      TextView tvVipType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.tvVipType2;
      TextView tvVipType2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipType2 == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. A mismatch between two arguments
      // of the same type, such as the seven TextViews, would compile but swap the views.
      return new DialogBuyoneGetoneLayoutBinding((ConstraintLayout) rootView, cbProtocol, cl,
          countDown, flProtocol, ivBg, ivClose, ivFree, ivGg, ivTop, llBtn, llCount, llProtocol,
          payGroup, rbAli, rbWechat, slMidTip, tvBuyOne, tvOneDay, tvPrice, tvProtocol, tvVipType,
          tvVipType2, viewBottom);
    }
    // The full resource name turns the bare int id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
