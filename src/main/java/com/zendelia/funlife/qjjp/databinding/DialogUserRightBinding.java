/*
 * Inflates the user-rights purchase dialog layout and binds its ConstraintLayout root to twenty
 * typed child views. These include a pay card, a protocol checkbox with its text and containers, a
 * countdown, images, a marquee, a radio group with two radio buttons, and price and title texts.
 * Both inflate overloads funnel into bind, which resolves every child in a fixed order and either
 * returns a complete binding or throws naming the first missing id. The fields are final and set
 * once in the constructor, so a binding always refers to the views of the one layout instance it
 * was built from.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.frame.basic.base.widget.CountdownView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.ui.view.marqueeview.MarqueeView;

import androidx.viewbinding.ViewBindings;

public final class DialogUserRightBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, typed as ConstraintLayout, so callers can add
   * it to a dialog without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnPay;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView cbProtocolText;

  /**
   * Typed as the CountdownView from com.frame.basic, so the layout must place that class, or a
   * subclass of it, at id countDownView.
   */
  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final ImageFilterView ivRight;

  @NonNull
  public final LinearLayout llProtocol;

  /**
   * Typed as the MarqueeView from com.zendelia.miraclekeyboard, and bind requires that exact class
   * or a subclass of it at id marquee_r.
   */
  @NonNull
  public final MarqueeView marqueeR;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final ImageView rightList;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSaved;

  /**
   * Arguments are positional and several share a type: four are ImageView, two are RadioButton and
   * six are TextView. A reordering in bind would still compile but would put views in the wrong
   * fields.
   */
  private DialogUserRightBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnPay,
      @NonNull CheckBox cbProtocol, @NonNull TextView cbProtocolText,
      @NonNull CountdownView countDownView, @NonNull FrameLayout flProtocol,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivGg,
      @NonNull ImageFilterView ivRight, @NonNull LinearLayout llProtocol,
      @NonNull MarqueeView marqueeR, @NonNull RadioGroup payGroup, @NonNull RadioButton rbAli,
      @NonNull RadioButton rbWechat, @NonNull ImageView rightList, @NonNull TextView tvAllPrice,
      @NonNull TextView tvEndTitle, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvSaved) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.countDownView = countDownView;
    this.flProtocol = flProtocol;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGg = ivGg;
    this.ivRight = ivRight;
    this.llProtocol = llProtocol;
    this.marqueeR = marqueeR;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.rightList = rightList;
    this.tvAllPrice = tvAllPrice;
    this.tvEndTitle = tvEndTitle;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSaved = tvSaved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater size the root from the
    // parent's layout parameters without adding it. The explicit addView below does the attaching,
    // and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRightBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each step assigns id before its lookup, so a break always leaves id equal to the missing
    // view's id. Lookups run in the order the fields are declared.
    missingId: {
      id = R.id.btn_pay;
      CardView btnPay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // The resource ids mix camelCase (cbProtocol, countDownView, flProtocol, llProtocol) and
      // snake_case names. Each must match the layout's android:id exactly, or the lookup returns
      // null.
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

      id = R.id.countDownView;
      CountdownView countDownView = (CountdownView) ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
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

      id = R.id.iv_right;
      // An ImageFilterView is needed here; a plain ImageView at iv_right would pass the null check
      // and then fail the cast with ClassCastException.
      ImageFilterView ivRight = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.marquee_r;
      MarqueeView marqueeR = (MarqueeView) ViewBindings.findChildViewById(rootView, id);
      if (marqueeR == null) {
        break missingId;
      }

      id = R.id.pay_group;
      RadioGroup payGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree below the root, so rb_ali and rb_wechat are
      // found wherever they sit and need not be direct children of the root.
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

      id = R.id.right_list;
      ImageView rightList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightList == null) {
        break missingId;
      }

      id = R.id.tv_all_price;
      TextView tvAllPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_end_title;
      TextView tvEndTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_saved;
      TextView tvSaved = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaved == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast of rootView to ConstraintLayout is
      // the last type check, so a layout whose root is another class fails here, after the
      // children were already found.
      return new DialogUserRightBinding((ConstraintLayout) rootView, btnPay, cbProtocol,
          cbProtocolText, countDownView, flProtocol, ivBg, ivClose, ivGg, ivRight, llProtocol,
          marqueeR, payGroup, rbAli, rbWechat, rightList, tvAllPrice, tvEndTitle, tvName, tvPrice,
          tvSaved);
    }
    // The earliest missing id decides the message. If iv_close and tv_saved are both absent, the
    // text ends in ":id/iv_close", because tv_saved is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
