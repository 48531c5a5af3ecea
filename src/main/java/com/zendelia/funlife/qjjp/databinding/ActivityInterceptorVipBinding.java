/*
 * Binds the activity_interceptor_vip layout to thirty typed view fields. The layout is a
 * FrameLayout root holding a CardView, a protocol checkbox and its text, a countdown, a Lottie
 * animation, two radio buttons in a RadioGroup, price texts and several image and label views.
 * Callers either inflate, which creates the view tree and may attach it to a parent, or bind an
 * existing tree, and both paths end in bind. Bind looks up each child by id in a fixed order and
 * constructs the binding only once every one is found, so a returned instance never has a missing
 * field. The first absent id aborts with a NullPointerException that names it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.frame.basic.base.widget.CountdownView;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityInterceptorVipBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the passed view to FrameLayout, so the
   * layout root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnPay;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView cbProtocolText;

  @NonNull
  public final ConstraintLayout clAnim;

  /**
   * CountdownView from com.frame.basic; the layout must declare that exact type at countDownView
   * or the cast in bind fails.
   */
  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final FrameLayout flProtocol;

  @NonNull
  public final Group groupPrice;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final ImageView ivMid;

  @NonNull
  public final LottieAnimationView lavUninstall;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final ShapeTextView tvJump;

  @NonNull
  public final ShapeTextView tvLabel;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final ShapeTextView tvPackTip;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as an ImageView despite the tv prefix; the view at tv_title1 cannot be a TextView.
   */
  @NonNull
  public final ImageView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvjs;

  private ActivityInterceptorVipBinding(@NonNull FrameLayout rootView, @NonNull CardView btnPay,
      @NonNull CheckBox cbProtocol, @NonNull TextView cbProtocolText,
      @NonNull ConstraintLayout clAnim, @NonNull CountdownView countDownView,
      @NonNull FrameLayout flProtocol, @NonNull Group groupPrice, @NonNull ImageView iv,
      @NonNull ImageView ivClose, @NonNull ImageView ivGg, @NonNull ImageView ivMid,
      @NonNull LottieAnimationView lavUninstall, @NonNull LinearLayout llProtocol,
      @NonNull RadioGroup payGroup, @NonNull RadioButton rbAli, @NonNull RadioButton rbWechat,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvBtn, @NonNull ShapeTextView tvJump,
      @NonNull ShapeTextView tvLabel, @NonNull TextView tvOriginPrice,
      @NonNull ShapeTextView tvPackTip, @NonNull TextView tvPayPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull ImageView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvUnit, @NonNull TextView tvjs) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.clAnim = clAnim;
    this.countDownView = countDownView;
    this.flProtocol = flProtocol;
    this.groupPrice = groupPrice;
    this.iv = iv;
    this.ivClose = ivClose;
    this.ivGg = ivGg;
    this.ivMid = ivMid;
    this.lavUninstall = lavUninstall;
    this.llProtocol = llProtocol;
    this.payGroup = payGroup;
    this.rbAli = rbAli;
    this.rbWechat = rbWechat;
    this.rlContent = rlContent;
    this.tvBtn = tvBtn;
    this.tvJump = tvJump;
    this.tvLabel = tvLabel;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPackTip = tvPackTip;
    this.tvPayPrice = tvPayPrice;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvUnit = tvUnit;
    this.tvjs = tvjs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was bound, typed narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityInterceptorVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: with no parent the root gets no layout params from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterceptorVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; parent is used only to build the root's layout
    // params, and attaching is decided below.
    View root = inflater.inflate(R.layout.activity_interceptor_vip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is added before bind
      // runs, so if bind throws the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterceptorVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Labeled block: the block ends in a return, so the code after it runs only when a failed
    // lookup breaks out, and the constructor call is skipped.
    missingId: {
      // Lookup order decides which id is reported when several are missing: with both cbProtocol
      // and tv_jump absent, the method stops at cbProtocol and reports that one.
      id = R.id.btn_pay;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id is absent; a view found with another type makes the cast throw
      // ClassCastException instead of reaching the null check.
      CardView btnPay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox cbProtocol = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cbProtocolText;
      TextView cbProtocolText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolText == null) {
        break missingId;
      }

      id = R.id.cl_anim;
      ConstraintLayout clAnim = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAnim == null) {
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

      id = R.id.group_price;
      // Group is a ConstraintLayout helper rather than a content view, but it carries an id and is
      // found the same way.
      Group groupPrice = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      id = R.id.ivMid;
      ImageView ivMid = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMid == null) {
        break missingId;
      }

      id = R.id.lav_uninstall;
      LottieAnimationView lavUninstall =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavUninstall == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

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

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      ShapeTextView tvJump = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_label;
      ShapeTextView tvLabel = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPackTip;
      ShapeTextView tvPackTip = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      // The view at tv_title1 must be an ImageView; the cast does not accept a TextView.
      ImageView tvTitle1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvjs;
      // Last lookup; once it succeeds every local passed below is non-null.
      TextView tvjs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvjs == null) {
        break missingId;
      }

      // rootView is cast, not searched, so a root that is not a FrameLayout throws
      // ClassCastException here, after all children were found.
      return new ActivityInterceptorVipBinding((FrameLayout) rootView, btnPay, cbProtocol,
          cbProtocolText, clAnim, countDownView, flProtocol, groupPrice, iv, ivClose, ivGg, ivMid,
          lavUninstall, llProtocol, payGroup, rbAli, rbWechat, rlContent, tvBtn, tvJump, tvLabel,
          tvOriginPrice, tvPackTip, tvPayPrice, tvPrice, tvTip, tvTitle, tvTitle1, tvTitle2, tvUnit,
          tvjs);
    }
    // Reached only via break; id holds the first missing view's id, and getResourceName turns it
    // into a full name ending in id/<entry>, for example id/cbProtocol.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so inflate and bind callers receive it without a throws clause; the
    // message ends with the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
