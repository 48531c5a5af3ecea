/*
 * Holds typed references to the views of the dialog_clock_vip layout so callers can use them
 * without their own id lookups. Both inflate overloads end in bind. bind finds twenty required
 * views under the root and passes them, with the root, to the private constructor. If any view is
 * absent, it throws an exception naming the first id it could not find. The instance keeps no
 * other state: its fields are fixed once bind returns, and getRoot hands back the ConstraintLayout
 * that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogClockVipBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final ImageView ivs1;

  @NonNull
  public final ImageView ivs2;

  @NonNull
  public final ImageView ivs3;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final CardView rlBuy;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClockDay;

  /**
   * A ConstraintLayout Group, not a TextView. Its visibility is applied to every view it
   * references, so setting it shows or hides those views together.
   */
  @NonNull
  public final Group tvClockDayGroup;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvProtocol;

  private DialogClockVipBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout cl, @NonNull FrameLayout flProtocol, @NonNull ImageView ivBg,
      @NonNull ImageView ivBuy, @NonNull ImageView ivClose, @NonNull ImageView ivGg,
      @NonNull ImageView ivs1, @NonNull ImageView ivs2, @NonNull ImageView ivs3,
      @NonNull LinearLayout llProtocol, @NonNull RadioGroup payGroup, @NonNull RadioButton rbAli,
      @NonNull RadioButton rbWechat, @NonNull CardView rlBuy, @NonNull TextView tvBack,
      @NonNull TextView tvClockDay, @NonNull Group tvClockDayGroup, @NonNull TextView tvMoney,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.cl = cl;
    this.flProtocol = flProtocol;
    this.ivBg = ivBg;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivGg = ivGg;
    this.ivs1 = ivs1;
    this.ivs2 = ivs2;
    this.ivs3 = ivs3;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.rlBuy = rlBuy;
    this.tvBack = tvBack;
    this.tvClockDay = tvClockDay;
    this.tvClockDayGroup = tvClockDayGroup;
    this.tvMoney = tvMoney;
    this.tvProtocol = tvProtocol;
  }

  /**
   * Returns the exact view bind received, which is the ancestor of every view held in the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container; use the three-argument form when they matter.
   */
  @NonNull
  public static DialogClockVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build layout parameters from it.
    View root = inflater.inflate(R.layout.dialog_clock_vip, parent, false);
    // A true flag needs a non-null parent; otherwise parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockVipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    // Labelled block: the success path returns from inside it, and each failed lookup breaks out
    // to the throw below, with id still holding the view that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the message names the
      // earliest one, for example cbProtocol before cl.
      id = R.id.cbProtocol;
      // The search covers views beneath rootView. The cast throws ClassCastException if a view
      // with this id exists but is not a CheckBox.
      CheckBox cbProtocol = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.flProtocol;
      FrameLayout flProtocol = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProtocol == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.iv_gg;
      ImageView ivGg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.ivs1;
      ImageView ivs1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivs1 == null) {
        break missingId;
      }

      id = R.id.ivs2;
      ImageView ivs2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivs2 == null) {
        break missingId;
      }

      id = R.id.ivs3;
      ImageView ivs3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivs3 == null) {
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

      id = R.id.rlBuy;
      CardView rlBuy = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rlBuy == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClockDay;
      TextView tvClockDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClockDay == null) {
        break missingId;
      }

      id = R.id.tvClockDayGroup;
      // The Group is required like every other entry, so a layout without it fails bind even when
      // all the other views are present.
      Group tvClockDayGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (tvClockDayGroup == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast of the root comes only after all twenty lookups. A root of the wrong type that
      // has every id present therefore throws ClassCastException, not the missing-view error.
      return new DialogClockVipBinding((ConstraintLayout) rootView, cbProtocol, cl, flProtocol,
          ivBg, ivBuy, ivClose, ivGg, ivs1, ivs2, ivs3, llProtocol, payGroup, rbAli, rbWechat,
          rlBuy, tvBack, tvClockDay, tvClockDayGroup, tvMoney, tvProtocol);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a plain NullPointerException, so callers that want to recover
    // from a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
