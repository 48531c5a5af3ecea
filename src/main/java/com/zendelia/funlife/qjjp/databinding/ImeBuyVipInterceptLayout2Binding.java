/*
 * Gives typed, non-null access to the child views of the ime_buy_vip_intercept_layout2 layout
 * resource, whose root is a ShapeConstraintLayout. Both inflate overloads end in bind. bind finds
 * every required child by id below the given root and only then calls the private constructor, so
 * a finished instance never holds a null field. If any child is absent, bind throws a
 * NullPointerException naming that id rather than returning a partial binding. All fields are
 * final and set once, so one instance stays tied to one inflated view tree.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.inputmethod.ui.CountdownViewOrange;

import androidx.viewbinding.ViewBindings;

public final class ImeBuyVipInterceptLayout2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that was passed to bind, so
   * every public field below refers to a view inside it.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final CountdownViewOrange countDownView;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView label;

  /**
   * Typed as an ImageView because bind casts the view found under R.id.llBuyBtn to ImageView; a
   * different widget type under that id makes bind fail with ClassCastException.
   */
  @NonNull
  public final ImageView llBuyBtn;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeTextView toast;

  @NonNull
  public final TextView tvClockDay;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument before this runs.
   */
  private ImeBuyVipInterceptLayout2Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull CountdownViewOrange countDownView,
      @NonNull FrameLayout flProtocol, @NonNull ImageView ivClose, @NonNull TextView label,
      @NonNull ImageView llBuyBtn, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout lltop, @NonNull RadioGroup payGroup,
      @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat, @NonNull RecyclerView recyclerView,
      @NonNull Space space, @NonNull ShapeTextView toast, @NonNull TextView tvClockDay,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.countDownView = countDownView;
    this.flProtocol = flProtocol;
    this.ivClose = ivClose;
    this.label = label;
    this.llBuyBtn = llBuyBtn;
    this.llProgress = llProgress;
    this.llProtocol = llProtocol;
    this.lltop = lltop;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.recyclerView = recyclerView;
    this.space = space;
    this.toast = toast;
    this.tvClockDay = tvClockDay;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Returns the view given to bind, already cast to ShapeConstraintLayout, so callers need no
    // cast of their own.
    return rootView;
  }

  @NonNull
  public static ImeBuyVipInterceptLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout parameters are not resolved against any
    // container and the view stays unattached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeBuyVipInterceptLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the layout's own root instead of
    // parent; parent only supplies the layout parameters.
    View root = inflater.inflate(R.layout.ime_buy_vip_intercept_layout2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly;
    // with a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeBuyVipInterceptLayout2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below while id
    // still holds the id just tried. Example: if cbProtocol is found but countDownView is not, id
    // equals R.id.countDownView at the break, and that resource name goes into the message.
    missingId: {
      id = R.id.cbProtocol;
      CheckBox cbProtocol = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountdownViewOrange countDownView = (CountdownViewOrange) ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.flProtocol;
      FrameLayout flProtocol = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProtocol == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.llBuyBtn;
      ImageView llBuyBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (llBuyBtn == null) {
        break missingId;
      }

      // The layout id ll_progress is held in the camelCase field llProgress, so the R.id name here
      // must match the layout, not the field.
      id = R.id.ll_progress;
      LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.lltop;
      LinearLayout lltop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lltop == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tv_clock_day;
      TextView tvClockDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClockDay == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. Casting rootView assumes the caller
      // passed this layout's root; any other view type throws ClassCastException here.
      return new ImeBuyVipInterceptLayout2Binding((ShapeConstraintLayout) rootView, cbProtocol,
          countDownView, flProtocol, ivClose, label, llBuyBtn, llProgress, llProtocol, lltop,
          payGroup, rbAli, rbWechat, recyclerView, space, toast, tvClockDay, tvProtocol);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // identifies the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
