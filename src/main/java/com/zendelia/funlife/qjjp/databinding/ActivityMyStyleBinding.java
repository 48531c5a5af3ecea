/*
 * Gives typed access to the seven views of the activity_my_style layout. The inflate overloads
 * create the layout and hand its root to bind, and bind can also be applied to a root inflated
 * elsewhere. bind looks up group, iv_back, rv_my_style, tv_delete_region, tv_go_market, tv_save
 * and tv_tips in that order. An instance exists only if all of them are found; otherwise bind
 * throws, naming the first missing ID.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ActivityMyStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMyStyle;

  @NonNull
  public final TextView tvDeleteRegion;

  @NonNull
  public final ShapeTextView tvGoMarket;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView tvTips;

  private ActivityMyStyleBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvMyStyle, @NonNull TextView tvDeleteRegion,
      @NonNull ShapeTextView tvGoMarket, @NonNull ShapeTextView tvSave, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.group = group;
    this.ivBack = ivBack;
    this.rvMyStyle = rvMyStyle;
    this.tvDeleteRegion = tvDeleteRegion;
    this.tvGoMarket = tvGoMarket;
    this.tvSave = tvSave;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params can come from it. Attachment is left to the
    // explicit addView below, and a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_my_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStyleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, if only tv_save is absent, the message names tv_save and tv_tips is never looked
    // up.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_my_style;
      RecyclerView rvMyStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvMyStyle == null) {
        break missingId;
      }

      id = R.id.tv_delete_region;
      TextView tvDeleteRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRegion == null) {
        break missingId;
      }

      id = R.id.tv_go_market;
      ShapeTextView tvGoMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvGoMarket == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. bind on any other root type
      // throws ClassCastException here, even when every ID resolves.
      return new ActivityMyStyleBinding((ConstraintLayout) rootView, group, ivBack, rvMyStyle,
          tvDeleteRegion, tvGoMarket, tvSave, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
