/*
 * Holds typed references to the views of the fragment_main layout so that callers do not repeat id
 * lookups. The two inflate overloads build the view tree and pass its root to bind. bind looks up
 * each of the twenty required child views by id and stops at the first one that is absent;
 * otherwise it hands all of them, with the root, to the private constructor. As a result, a
 * returned binding always has every field set, and getRoot gives the ConstraintLayout that callers
 * put on screen, with every other field a view inside it.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

/**
 * Immutable after construction: every field is final and assigned once, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView btnIntimacy;

  @NonNull
  public final TextView btnMyKeyboard;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final CardView flTry;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivGg;

  @NonNull
  public final ImageView ivGotoWx;

  @NonNull
  public final ImageView ivHotStyle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivScanLine;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final RecyclerView llHot;

  @NonNull
  public final ShapeLinearLayout llReward;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final AppCompatTextView tvRewardButton;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvRewardTip;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them and relies on bind having proved each one non-null.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull TextView btnIntimacy, @NonNull TextView btnMyKeyboard,
      @NonNull ConstraintLayout clReward, @NonNull CardView flTry, @NonNull ImageView iv,
      @NonNull ImageView ivGg, @NonNull ImageView ivGotoWx, @NonNull ImageView ivHotStyle,
      @NonNull ImageView ivPlay, @NonNull ImageView ivScanLine, @NonNull ImageView ivStyle,
      @NonNull LottieAnimationView lavGuide, @NonNull RecyclerView llHot,
      @NonNull ShapeLinearLayout llReward, @NonNull TextView tvAuth, @NonNull TextView tvMore,
      @NonNull AppCompatTextView tvRewardButton, @NonNull TextView tvRewardNum,
      @NonNull TextView tvRewardTip) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnIntimacy = btnIntimacy;
    this.btnMyKeyboard = btnMyKeyboard;
    this.clReward = clReward;
    this.flTry = flTry;
    this.iv = iv;
    this.ivGg = ivGg;
    this.ivGotoWx = ivGotoWx;
    this.ivHotStyle = ivHotStyle;
    this.ivPlay = ivPlay;
    this.ivScanLine = ivScanLine;
    this.ivStyle = ivStyle;
    this.lavGuide = lavGuide;
    this.llHot = llHot;
    this.llReward = llReward;
    this.tvAuth = tvAuth;
    this.tvMore = tvMore;
    this.tvRewardButton = tvRewardButton;
    this.tvRewardNum = tvRewardNum;
    this.tvRewardTip = tvRewardTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: with no parent the root gets no layout params from a container, and
   * the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params for the root.
    // Inflating with true would return parent instead of the layout's own top view, and bind and
    // the root cast need that top view.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose top view is a ConstraintLayout holding the expected ids, whether it
   * came from inflate or was inflated elsewhere.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if banner and btn_intimacy are found but btn_my_keyboard is not, id equals
    // R.id.btn_my_keyboard and none of the later lookups run.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns a generic type that the assignment casts, so a view with this id
      // but another class fails with ClassCastException, not with the missing-view error.
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_intimacy;
      TextView btnIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (btnIntimacy == null) {
        break missingId;
      }

      id = R.id.btn_my_keyboard;
      TextView btnMyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnMyKeyboard == null) {
        break missingId;
      }

      id = R.id.clReward;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.fl_try;
      CardView flTry = ViewBindings.findChildViewById(rootView, id);
      if (flTry == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_gg;
      ImageView ivGg = ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.iv_goto_wx;
      ImageView ivGotoWx = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoWx == null) {
        break missingId;
      }

      id = R.id.iv_hot_style;
      ImageView ivHotStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivHotStyle == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_scan_line;
      ImageView ivScanLine = ViewBindings.findChildViewById(rootView, id);
      if (ivScanLine == null) {
        break missingId;
      }

      id = R.id.ivStyle;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      RecyclerView llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.llReward;
      ShapeLinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRewardButton;
      AppCompatTextView tvRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardButton == null) {
        break missingId;
      }

      id = R.id.tvRewardNum;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tvRewardTip;
      TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      // Reached only when all twenty lookups return non-null; the cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, banner, btnIntimacy,
          btnMyKeyboard, clReward, flTry, iv, ivGg, ivGotoWx, ivHotStyle, ivPlay, ivScanLine,
          ivStyle, lavGuide, llHot, llReward, tvAuth, tvMore, tvRewardButton, tvRewardNum,
          tvRewardTip);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a number; it throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
