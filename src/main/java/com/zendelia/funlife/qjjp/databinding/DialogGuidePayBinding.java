/*
 * Binds the dialog_guide_pay layout to fourteen typed fields under a ConstraintLayout root. Both
 * inflate overloads pass the inflated root to bind. bind looks up each id in a fixed order and
 * either hands all fourteen views to the private constructor or throws a NullPointerException
 * naming the first absent id. No other state is kept, so the binding and the view tree it was
 * bound to stay paired for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGuidePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view with id banner to RecyclerView, so the layout must place a RecyclerView or
   * subclass there. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView banner;

  @NonNull
  public final ShapeView bottomBg;

  @NonNull
  public final ShapeTextView btnMark;

  /**
   * bind casts the view at btn_pay to CardView, so the layout must place a CardView or a subclass
   * there.
   */
  @NonNull
  public final CardView btnPay;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView cbProtocolText;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  /**
   * Reached only from bind after every lookup succeeded, so each field is non-null.
   */
  private DialogGuidePayBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView banner,
      @NonNull ShapeView bottomBg, @NonNull ShapeTextView btnMark, @NonNull CardView btnPay,
      @NonNull CheckBox cbProtocol, @NonNull TextView cbProtocolText,
      @NonNull FrameLayout flProtocol, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivGg, @NonNull LinearLayout llProtocol, @NonNull RadioGroup payGroup,
      @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomBg = bottomBg;
    this.btnMark = btnMark;
    this.btnPay = btnPay;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.flProtocol = flProtocol;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGg = ivGg;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidePayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attaching happens below only on request. Supplying parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_guide_pay, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidePayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    // Every failed check breaks out of this block to the throw at its end, with id naming the view
    // that was not found.
    missingId: {
      // banner is looked up first, so if it and later views are all absent the message names
      // banner.
      id = R.id.banner;
      RecyclerView banner = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      ShapeView bottomBg = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_mark;
      ShapeTextView btnMark = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      CardView btnPay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Ids in this layout mix styles: the CheckBox is found under cbProtocol while its text uses
      // cb_protocol_text, so renaming one in the layout leaves the other unchanged.
      id = R.id.cbProtocol;
      CheckBox cbProtocol = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol_text;
      TextView cbProtocolText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolText == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gg;
      ImageView ivGg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      // This layout's RadioGroup id is pay_group, while the clock dialog binding looks up
      // payGroup, so code that refers to these by id cannot use one constant for both.
      id = R.id.pay_group;
      RadioGroup payGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.rb_ali;
      RadioButton rbAli = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs after all lookups succeed; a root of another type
      // fails here with ClassCastException.
      return new DialogGuidePayBinding((ConstraintLayout) rootView, banner, bottomBg, btnMark,
          btnPay, cbProtocol, cbProtocolText, flProtocol, ivBg, ivClose, ivGg, llProtocol, payGroup,
          rbAli, rbWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the full resource name, so a layout
    // that drops any of the fourteen ids breaks both inflate and bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
