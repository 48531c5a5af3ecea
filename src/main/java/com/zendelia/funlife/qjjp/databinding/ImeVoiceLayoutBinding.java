/*
 * Gives typed access to every required child of the ime_voice_layout resource, so callers can use
 * fields instead of their own view lookups. Either inflate overload inflates the resource and
 * hands the root to bind; a caller that already has an inflated tree can call bind directly. bind
 * looks up each required id in a fixed order among the root's descendants. If every id is found,
 * it passes the root, cast to ConstraintLayout, and all the found children to the private
 * constructor. At the first id that finds nothing, it stops and throws a NullPointerException
 * naming that id's resource. Every field is final, so one instance stays tied to the single tree
 * it was bound to.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

/**
 * Holds one reference per required child, each assigned once in the constructor. If the view tree
 * is later changed, for example by replacing a child, these fields keep pointing at the views
 * found at bind time.
 */
public final class ImeVoiceLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts whatever
   * root it receives to ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ShapeConstraintLayout clVoiceSendGuide;

  @NonNull
  public final ShapeView dot;

  @NonNull
  public final ShapeRelativeLayout flCopy;

  @NonNull
  public final ShapeImageView flKcb;

  /**
   * A ConstraintLayout Group is a helper that draws nothing itself; setting its visibility applies
   * that visibility to the views it references in the layout.
   */
  @NonNull
  public final Group groupTry;

  @NonNull
  public final ConstraintLayout guide;

  @NonNull
  public final ConstraintLayout guideOne;

  @NonNull
  public final ShapeTextView guideSend;

  @NonNull
  public final ConstraintLayout guideThree;

  @NonNull
  public final ConstraintLayout guideTwo;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv111;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ShapeImageView ivBack;

  @NonNull
  public final ImageView ivChangeInput;

  @NonNull
  public final ImageView ivClosePause;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivKnow1;

  @NonNull
  public final ImageView ivKnow2;

  @NonNull
  public final ImageView ivKnow3;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final ShapeTextView ivSendQq;

  @NonNull
  public final ShapeTextView ivSendWx;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUseBg;

  @NonNull
  public final ShapeTextView llDelete;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ShapeLinearLayout llTab;

  @NonNull
  public final ProgressBar loading;

  /**
   * The binding only supplies this list; no adapter or layout manager is set on it anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView rvVoice;

  @NonNull
  public final ShapeConstraintLayout sclInApp;

  @NonNull
  public final ShapeConstraintLayout sclOutApp;

  @NonNull
  public final ShapeImageView sivOne;

  @NonNull
  public final ShapeImageView sivYjh;

  @NonNull
  public final ShapeTextView toast;

  @NonNull
  public final ShapeTextView tryBack;

  @NonNull
  public final ShapeTextView tryLis;

  @NonNull
  public final ShapeTextView tvContent;

  @NonNull
  public final ShapeTextView tvGuide1;

  @NonNull
  public final ShapeTextView tvGuide2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvPaste;

  @NonNull
  public final ShapeTextView tvPause;

  @NonNull
  public final ShapeTextView tvSend;

  @NonNull
  public final ImageView tvSendCancel;

  @NonNull
  public final View viewAnchor;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself does no checks and just stores each reference in the matching field.
   */
  private ImeVoiceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ShapeConstraintLayout clVoiceSendGuide, @NonNull ShapeView dot,
      @NonNull ShapeRelativeLayout flCopy, @NonNull ShapeImageView flKcb, @NonNull Group groupTry,
      @NonNull ConstraintLayout guide, @NonNull ConstraintLayout guideOne,
      @NonNull ShapeTextView guideSend, @NonNull ConstraintLayout guideThree,
      @NonNull ConstraintLayout guideTwo, @NonNull ImageView iv1, @NonNull ImageView iv111,
      @NonNull ImageView iv2, @NonNull ShapeImageView ivBack, @NonNull ImageView ivChangeInput,
      @NonNull ImageView ivClosePause, @NonNull ImageFilterView ivHead, @NonNull ImageView ivKnow1,
      @NonNull ImageView ivKnow2, @NonNull ImageView ivKnow3, @NonNull ImageView ivMarket,
      @NonNull ShapeTextView ivSendQq, @NonNull ShapeTextView ivSendWx,
      @NonNull ImageView ivSetting, @NonNull ImageView ivUseBg, @NonNull ShapeTextView llDelete,
      @NonNull LinearLayout llLoading, @NonNull ShapeLinearLayout llTab,
      @NonNull ProgressBar loading, @NonNull RecyclerView rvVoice,
      @NonNull ShapeConstraintLayout sclInApp, @NonNull ShapeConstraintLayout sclOutApp,
      @NonNull ShapeImageView sivOne, @NonNull ShapeImageView sivYjh,
      @NonNull ShapeTextView toast, @NonNull ShapeTextView tryBack,
      @NonNull ShapeTextView tryLis, @NonNull ShapeTextView tvContent,
      @NonNull ShapeTextView tvGuide1, @NonNull ShapeTextView tvGuide2, @NonNull TextView tvName,
      @NonNull ShapeTextView tvPaste, @NonNull ShapeTextView tvPause,
      @NonNull ShapeTextView tvSend, @NonNull ImageView tvSendCancel,
      @NonNull View viewAnchor) {
    this.rootView = rootView;
    this.background = background;
    this.clVoiceSendGuide = clVoiceSendGuide;
    this.dot = dot;
    this.flCopy = flCopy;
    this.flKcb = flKcb;
    this.groupTry = groupTry;
    this.guide = guide;
    this.guideOne = guideOne;
    this.guideSend = guideSend;
    this.guideThree = guideThree;
    this.guideTwo = guideTwo;
    this.iv1 = iv1;
    this.iv111 = iv111;
    this.iv2 = iv2;
    this.ivBack = ivBack;
    this.ivChangeInput = ivChangeInput;
    this.ivClosePause = ivClosePause;
    this.ivHead = ivHead;
    this.ivKnow1 = ivKnow1;
    this.ivKnow2 = ivKnow2;
    this.ivKnow3 = ivKnow3;
    this.ivMarket = ivMarket;
    this.ivSendQq = ivSendQq;
    this.ivSendWx = ivSendWx;
    this.ivSetting = ivSetting;
    this.ivUseBg = ivUseBg;
    this.llDelete = llDelete;
    this.llLoading = llLoading;
    this.llTab = llTab;
    this.loading = loading;
    this.rvVoice = rvVoice;
    this.sclInApp = sclInApp;
    this.sclOutApp = sclOutApp;
    this.sivOne = sivOne;
    this.sivYjh = sivYjh;
    this.toast = toast;
    this.tryBack = tryBack;
    this.tryLis = tryLis;
    this.tvContent = tvContent;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvName = tvName;
    this.tvPaste = tvPaste;
    this.tvPause = tvPause;
    this.tvSend = tvSend;
    this.tvSendCancel = tvSendCancel;
    this.viewAnchor = viewAnchor;
  }

  /**
   * Returns exactly the view given to bind. When inflate ran without attaching, this is the view
   * the caller must add to a parent or window itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build layout params for, so the XML
    // root's layout_width and layout_height are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create LayoutParams that suit the parent's type,
    // while still returning the layout's own root rather than the parent. That root is what bind
    // needs.
    View root = inflater.inflate(R.layout.ime_voice_layout, parent, false);
    // Attaching by hand keeps root pointing at the layout root. If attachToParent is true but
    // parent is null, addView throws a NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id and then tests the result. If background is found but
   * cl_voice_send_guide is not, id still holds R.id.cl_voice_send_guide when the block is left,
   * and the exception names that resource.
   */
  @NonNull
  public static ImeVoiceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    // The labeled block has a single way out on failure: any break skips the return and falls
    // through to the throw below. A new required view needs its lookup added inside this block,
    // before the constructor call.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. A required id placed on the root element would therefore count as missing, and a
      // root that is not a ViewGroup makes this first lookup fail.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cl_voice_send_guide;
      ShapeConstraintLayout clVoiceSendGuide = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceSendGuide == null) {
        break missingId;
      }

      id = R.id.dot;
      ShapeView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.fl_copy;
      ShapeRelativeLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.flKcb;
      ShapeImageView flKcb = ViewBindings.findChildViewById(rootView, id);
      if (flKcb == null) {
        break missingId;
      }

      id = R.id.group_try;
      // The Group is looked up like any other child and must exist for binding to succeed, even
      // though it is never drawn.
      Group groupTry = ViewBindings.findChildViewById(rootView, id);
      if (groupTry == null) {
        break missingId;
      }

      id = R.id.guide;
      ConstraintLayout guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_one;
      ConstraintLayout guideOne = ViewBindings.findChildViewById(rootView, id);
      if (guideOne == null) {
        break missingId;
      }

      id = R.id.guide_send;
      ShapeTextView guideSend = ViewBindings.findChildViewById(rootView, id);
      if (guideSend == null) {
        break missingId;
      }

      id = R.id.guide_three;
      ConstraintLayout guideThree = ViewBindings.findChildViewById(rootView, id);
      if (guideThree == null) {
        break missingId;
      }

      id = R.id.guide_two;
      ConstraintLayout guideTwo = ViewBindings.findChildViewById(rootView, id);
      if (guideTwo == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv111;
      ImageView iv111 = ViewBindings.findChildViewById(rootView, id);
      if (iv111 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ShapeImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChangeInput;
      ImageView ivChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeInput == null) {
        break missingId;
      }

      id = R.id.iv_close_pause;
      ImageView ivClosePause = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePause == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_know1;
      ImageView ivKnow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow1 == null) {
        break missingId;
      }

      id = R.id.ivKnow2;
      ImageView ivKnow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow2 == null) {
        break missingId;
      }

      id = R.id.ivKnow3;
      ImageView ivKnow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow3 == null) {
        break missingId;
      }

      id = R.id.ivMarket;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.iv_send_qq;
      ShapeTextView ivSendQq = ViewBindings.findChildViewById(rootView, id);
      if (ivSendQq == null) {
        break missingId;
      }

      id = R.id.iv_send_wx;
      ShapeTextView ivSendWx = ViewBindings.findChildViewById(rootView, id);
      if (ivSendWx == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_use_bg;
      ImageView ivUseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUseBg == null) {
        break missingId;
      }

      id = R.id.llDelete;
      ShapeTextView llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llTab;
      ShapeLinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_voice;
      RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVoice == null) {
        break missingId;
      }

      id = R.id.scl_in_app;
      ShapeConstraintLayout sclInApp = ViewBindings.findChildViewById(rootView, id);
      if (sclInApp == null) {
        break missingId;
      }

      id = R.id.scl_out_app;
      ShapeConstraintLayout sclOutApp = ViewBindings.findChildViewById(rootView, id);
      if (sclOutApp == null) {
        break missingId;
      }

      id = R.id.siv_one;
      ShapeImageView sivOne = ViewBindings.findChildViewById(rootView, id);
      if (sivOne == null) {
        break missingId;
      }

      id = R.id.siv_yjh;
      ShapeImageView sivYjh = ViewBindings.findChildViewById(rootView, id);
      if (sivYjh == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.try_back;
      ShapeTextView tryBack = ViewBindings.findChildViewById(rootView, id);
      if (tryBack == null) {
        break missingId;
      }

      id = R.id.try_lis;
      ShapeTextView tryLis = ViewBindings.findChildViewById(rootView, id);
      if (tryLis == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guide1;
      ShapeTextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide2;
      ShapeTextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      ShapeTextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      ShapeTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_send;
      ShapeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSendCancel;
      ImageView tvSendCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCancel == null) {
        break missingId;
      }

      id = R.id.view_anchor;
      // This is the last lookup, so reaching the return below means all required children were
      // found.
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws a ClassCastException, and only
      // after all the lookups have already passed. Many arguments share a type, for example iv1,
      // iv111 and iv2 are all ImageView, so passing them in the wrong order would compile and
      // silently swap the fields; the order must match the constructor's parameters.
      return new ImeVoiceLayoutBinding((ConstraintLayout) rootView, background, clVoiceSendGuide,
          dot, flCopy, flKcb, groupTry, guide, guideOne, guideSend, guideThree, guideTwo, iv1, iv111,
          iv2, ivBack, ivChangeInput, ivClosePause, ivHead, ivKnow1, ivKnow2, ivKnow3, ivMarket,
          ivSendQq, ivSendWx, ivSetting, ivUseBg, llDelete, llLoading, llTab, loading, rvVoice,
          sclInApp, sclOutApp, sivOne, sivYjh, toast, tryBack, tryLis, tvContent, tvGuide1,
          tvGuide2, tvName, tvPaste, tvPause, tvSend, tvSendCancel, viewAnchor);
    }
    // Reached only through a break, so id holds the id whose lookup failed. getResourceName turns
    // it into the full resource name, and throws Resources.NotFoundException instead if the id has
    // no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout that lacks a required view when binding happens, rather than
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
