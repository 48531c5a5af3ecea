/*
 * Gives typed references to the 25 child views of the float_window_buy_vip layout, whose root is a
 * ConstraintLayout. The constructor is private, so an instance comes only from bind, called
 * directly or through either inflate overload. bind checks each child ID in a fixed order. If
 * every view is present, it builds the binding in one constructor call. Otherwise it stops at the
 * first absent view and throws a NullPointerException naming that ID. Every field is final, so the
 * binding never changes what it points to after creation.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class FloatWindowBuyVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind returns whatever view carries this ID, cast to the declared type. A layout
   * that uses a different class for this ID therefore fails with ClassCastException at bind time,
   * not later when the field is used.
   */
  @NonNull
  public final ShapeConstraintLayout clAliPayLayout;

  @NonNull
  public final ShapeConstraintLayout clWxPayLayout;

  @NonNull
  public final ImageView ivAliSelect;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivFoldVip;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final ImageView ivWxSelect;

  @NonNull
  public final ImageView ivbg;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final ShapeLinearLayout llReward;

  @NonNull
  public final LinearLayout llTopTip;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tvAliPay;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolAuto;

  @NonNull
  public final TextView tvRewardTip;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvVipMark;

  @NonNull
  public final TextView tvWatchNum;

  @NonNull
  public final AppCompatTextView tvWxPay;

  /**
   * Private, so every instance comes through bind, which passes an argument only after its lookup
   * has returned non-null.
   */
  private FloatWindowBuyVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clAliPayLayout,
      @NonNull ShapeConstraintLayout clWxPayLayout, @NonNull ImageView ivAliSelect,
      @NonNull ImageView ivBuy, @NonNull ImageView ivFoldVip, @NonNull ImageView ivLabel,
      @NonNull ImageView ivProtocol, @NonNull ImageView ivWxSelect, @NonNull ImageView ivbg,
      @NonNull LinearLayout llProtocol, @NonNull ShapeLinearLayout llReward,
      @NonNull LinearLayout llTopTip, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tvAliPay,
      @NonNull TextView tvProtocol, @NonNull TextView tvProtocolAuto,
      @NonNull TextView tvRewardTip, @NonNull TextView tvTopTip, @NonNull TextView tvVipMark,
      @NonNull TextView tvWatchNum, @NonNull AppCompatTextView tvWxPay) {
    this.rootView = rootView;
    this.clAliPayLayout = clAliPayLayout;
    this.clWxPayLayout = clWxPayLayout;
    this.ivAliSelect = ivAliSelect;
    this.ivBuy = ivBuy;
    this.ivFoldVip = ivFoldVip;
    this.ivLabel = ivLabel;
    this.ivProtocol = ivProtocol;
    this.ivWxSelect = ivWxSelect;
    this.ivbg = ivbg;
    this.llProtocol = llProtocol;
    this.llReward = llReward;
    this.llTopTip = llTopTip;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAliPay = tvAliPay;
    this.tvProtocol = tvProtocol;
    this.tvProtocolAuto = tvProtocolAuto;
    this.tvRewardTip = tvRewardTip;
    this.tvTopTip = tvTopTip;
    this.tvVipMark = tvVipMark;
    this.tvWatchNum = tvWatchNum;
    this.tvWxPay = tvWxPay;
  }

  /**
   * Returns the same view given to bind, narrowed from View to ConstraintLayout by the cast at
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FloatWindowBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens explicitly below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.float_window_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, such as one inflated elsewhere. Lookups search the children
   * of rootView, not rootView itself, so an ID that only the root carries is never matched.
   */
  @NonNull
  public static FloatWindowBuyVipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // The check order decides which ID the error reports when several views are absent:
      // clAliPayLayout is tested first and tvWxPay last.
      id = R.id.clAliPayLayout;
      ShapeConstraintLayout clAliPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAliPayLayout == null) {
        break missingId;
      }

      id = R.id.clWxPayLayout;
      ShapeConstraintLayout clWxPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (clWxPayLayout == null) {
        break missingId;
      }

      id = R.id.ivAliSelect;
      ImageView ivAliSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAliSelect == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivFoldVip;
      ImageView ivFoldVip = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldVip == null) {
        break missingId;
      }

      // The field is ivLabel but the resource ID is iv_label, so renaming the ID in the layout
      // also means changing this reference.
      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivProtocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ivWxSelect;
      ImageView ivWxSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWxSelect == null) {
        break missingId;
      }

      id = R.id.ivbg;
      ImageView ivbg = ViewBindings.findChildViewById(rootView, id);
      if (ivbg == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.llReward;
      ShapeLinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.llTopTip;
      LinearLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvAliPay;
      AppCompatTextView tvAliPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAliPay == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The field is tvProtocolAuto while the resource ID is tvProtocol_auto, so both sides must
      // be kept in step when renaming.
      id = R.id.tvProtocol_auto;
      TextView tvProtocolAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolAuto == null) {
        break missingId;
      }

      id = R.id.tvRewardTip;
      TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tvVipMark;
      TextView tvVipMark = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMark == null) {
        break missingId;
      }

      id = R.id.tvWatchNum;
      TextView tvWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNum == null) {
        break missingId;
      }

      id = R.id.tvWxPay;
      AppCompatTextView tvWxPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWxPay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // runs only after all 25 lookups have succeeded.
      return new FloatWindowBuyVipBinding((ConstraintLayout) rootView, clAliPayLayout, clWxPayLayout,
          ivAliSelect, ivBuy, ivFoldVip, ivLabel, ivProtocol, ivWxSelect, ivbg, llProtocol,
          llReward, llTopTip, recyclerView, tv1, tv2, tv3, tv4, tvAliPay, tvProtocol,
          tvProtocolAuto, tvRewardTip, tvTopTip, tvVipMark, tvWatchNum, tvWxPay);
    }
    // id holds the last ID assigned before the break, which is the first missing view. For
    // example, if only ivBuy is absent, the three earlier lookups pass and the message ends with
    // ivBuy's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and a layout
    // mismatch surfaces at the call that binds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
