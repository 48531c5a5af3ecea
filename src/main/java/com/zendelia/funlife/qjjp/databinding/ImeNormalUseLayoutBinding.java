/*
 * Holds typed references to the ime_normal_use_layout views: plain and shape-styled views, two
 * RecyclerViews and five nested bindings for sub-layouts. inflate inflates the layout, adds it to
 * a parent when asked, and passes the root to bind. bind looks up twenty-nine children in a fixed
 * order, hands each sub-layout view to its own binding's bind as soon as that view is found, and
 * throws, naming the first id that is absent. Callers then reach every view through the public
 * final fields, and the binding keeps no other state.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

public final class ImeNormalUseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ShapeView dot;

  @NonNull
  public final ShapeTextView empty;

  @NonNull
  public final ShapeImageView flKcb;

  /**
   * The four guide fields and imeSayhi hold binding objects rather than views, so the children of
   * those sub-layouts are reached through them, for example guide1's own fields, and not directly
   * through this class.
   */
  @NonNull
  public final ImeGuide1LayoutBinding guide1;

  @NonNull
  public final ImeGuide2LayoutBinding guide2;

  @NonNull
  public final ImeGuide3LayoutBinding guide3;

  @NonNull
  public final ImeGuide4LayoutBinding guide4;

  /**
   * Because this is an ImeSayhiLayoutBinding, the view found under the imeSayhi id must be a
   * ConstraintLayout that itself contains banner, tabLayout, tvSayHiClear and tvSayHiSend.
   */
  @NonNull
  public final ImeSayhiLayoutBinding imeSayhi;

  @NonNull
  public final ImageView ivChangeInput;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivCy;

  @NonNull
  public final ImageView ivGuideLikeUse;

  @NonNull
  public final ImageView ivGuideNewStyle;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ShapeTextView llDelete;

  @NonNull
  public final ShapeLinearLayout llTab;

  @NonNull
  public final RecyclerView rvLikeUseStyle;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final ShapeImageView sivOne;

  @NonNull
  public final ShapeImageView sivYjh;

  @NonNull
  public final ShapeTextView toast;

  @NonNull
  public final ShapeTextView tvMsg;

  @NonNull
  public final ShapeTextView tvPaste;

  @NonNull
  public final ShapeTextView tvSend;

  /**
   * viewAnchor is typed as a plain View, so a view of any class under that id satisfies the
   * lookup.
   */
  @NonNull
  public final View viewAnchor;

  /**
   * For the five sub-layouts this takes the already built binding objects, not their root views,
   * so those objects must be built before this constructor runs.
   */
  private ImeNormalUseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull ConstraintLayout clNormal, @NonNull ShapeView dot,
      @NonNull ShapeTextView empty, @NonNull ShapeImageView flKcb,
      @NonNull ImeGuide1LayoutBinding guide1, @NonNull ImeGuide2LayoutBinding guide2,
      @NonNull ImeGuide3LayoutBinding guide3, @NonNull ImeGuide4LayoutBinding guide4,
      @NonNull ImeSayhiLayoutBinding imeSayhi, @NonNull ImageView ivChangeInput,
      @NonNull ImageView ivClearText, @NonNull ImageView ivCy, @NonNull ImageView ivGuideLikeUse,
      @NonNull ImageView ivGuideNewStyle, @NonNull ImageView ivMarket, @NonNull ImageView ivSetting,
      @NonNull ImageView ivVoice, @NonNull ShapeTextView llDelete,
      @NonNull ShapeLinearLayout llTab, @NonNull RecyclerView rvLikeUseStyle,
      @NonNull RecyclerView rvStyle, @NonNull ShapeImageView sivOne,
      @NonNull ShapeImageView sivYjh, @NonNull ShapeTextView toast, @NonNull ShapeTextView tvMsg,
      @NonNull ShapeTextView tvPaste, @NonNull ShapeTextView tvSend, @NonNull View viewAnchor) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.clNormal = clNormal;
    this.dot = dot;
    this.empty = empty;
    this.flKcb = flKcb;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.guide4 = guide4;
    this.imeSayhi = imeSayhi;
    this.ivChangeInput = ivChangeInput;
    this.ivClearText = ivClearText;
    this.ivCy = ivCy;
    this.ivGuideLikeUse = ivGuideLikeUse;
    this.ivGuideNewStyle = ivGuideNewStyle;
    this.ivMarket = ivMarket;
    this.ivSetting = ivSetting;
    this.ivVoice = ivVoice;
    this.llDelete = llDelete;
    this.llTab = llTab;
    this.rvLikeUseStyle = rvLikeUseStyle;
    this.rvStyle = rvStyle;
    this.sivOne = sivOne;
    this.sivYjh = sivYjh;
    this.toast = toast;
    this.tvMsg = tvMsg;
    this.tvPaste = tvPaste;
    this.tvSend = tvSend;
    this.viewAnchor = viewAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeNormalUseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root stays detached and its layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeNormalUseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching happens through addView below,
    // so attachToParent set to true requires a non-null parent, or a NullPointerException follows.
    View root = inflater.inflate(R.layout.ime_normal_use_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeNormalUseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so on a break it holds the one that failed. Order
    // decides which id is reported: if both clGuide and viewAnchor were missing, only cl_guide
    // would be named, because searching stops at the first null.
    missingId: {
      // The resource id here is spelled cl_guide while the field is clGuide; the lookup follows
      // the resource name, as it also does for siv_one, siv_yjh and view_anchor.
      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.clNormal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.dot;
      ShapeView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.empty;
      ShapeTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.flKcb;
      ShapeImageView flKcb = ViewBindings.findChildViewById(rootView, id);
      if (flKcb == null) {
        break missingId;
      }

      id = R.id.guide1;
      View guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }
      // The sub-layout is bound right after its view is found. Any exception from
      // ImeGuide1LayoutBinding.bind propagates out of this method at once, and the lookups after
      // it never run.
      ImeGuide1LayoutBinding binding_guide1 = ImeGuide1LayoutBinding.bind(guide1);

      id = R.id.guide2;
      View guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }
      ImeGuide2LayoutBinding binding_guide2 = ImeGuide2LayoutBinding.bind(guide2);

      id = R.id.guide3;
      View guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }
      ImeGuide3LayoutBinding binding_guide3 = ImeGuide3LayoutBinding.bind(guide3);

      id = R.id.guide4;
      View guide4 = ViewBindings.findChildViewById(rootView, id);
      if (guide4 == null) {
        break missingId;
      }
      ImeGuide4LayoutBinding binding_guide4 = ImeGuide4LayoutBinding.bind(guide4);

      id = R.id.imeSayhi;
      View imeSayhi = ViewBindings.findChildViewById(rootView, id);
      if (imeSayhi == null) {
        break missingId;
      }
      // ImeSayhiLayoutBinding.bind casts the found view to ConstraintLayout and searches it for
      // its four views. A miss there throws with the inner id, for example tvSayHiSend, even
      // though this method's id still holds imeSayhi.
      ImeSayhiLayoutBinding binding_imeSayhi = ImeSayhiLayoutBinding.bind(imeSayhi);

      id = R.id.ivChangeInput;
      ImageView ivChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeInput == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.ivCy;
      ImageView ivCy = ViewBindings.findChildViewById(rootView, id);
      if (ivCy == null) {
        break missingId;
      }

      id = R.id.ivGuideLikeUse;
      ImageView ivGuideLikeUse = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLikeUse == null) {
        break missingId;
      }

      id = R.id.ivGuideNewStyle;
      ImageView ivGuideNewStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideNewStyle == null) {
        break missingId;
      }

      id = R.id.ivMarket;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llDelete;
      ShapeTextView llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llTab;
      ShapeLinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // The two RecyclerViews are only located here; adapters and layout managers are not set by
      // this class.
      id = R.id.rvLikeUseStyle;
      RecyclerView rvLikeUseStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvLikeUseStyle == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      // The resource id uses snake_case (siv_one), unlike the camelCase field sivOne.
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

      id = R.id.tvMsg;
      ShapeTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      ShapeTextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvSend;
      ShapeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all twenty-nine children
      // and the five nested bindings were found.
      id = R.id.view_anchor;
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new ImeNormalUseLayoutBinding((ConstraintLayout) rootView, clGuide, clNormal, dot,
          empty, flKcb, binding_guide1, binding_guide2, binding_guide3, binding_guide4,
          binding_imeSayhi, ivChangeInput, ivClearText, ivCy, ivGuideLikeUse, ivGuideNewStyle,
          ivMarket, ivSetting, ivVoice, llDelete, llTab, rvLikeUseStyle, rvStyle, sivOne, sivYjh,
          toast, tvMsg, tvPaste, tvSend, viewAnchor);
    }
    // getResourceName converts the stored numeric id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
