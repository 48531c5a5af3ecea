/*
 * Binds the views of the gender_select_activity layout to typed fields: four images, three linear
 * layouts (among them separate man and woman containers) and a tip text view. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, then hand the
 * root to bind. bind resolves all eight children by id in a fixed order. If any child is absent,
 * construction stops and a NullPointerException names the first missing id, so a returned binding
 * never holds null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class GenderSelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivWoman;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llWoMan;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; instances come only from bind, once all eight lookups succeed.
   */
  private GenderSelectActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivHand, @NonNull ImageView ivMan, @NonNull ImageView ivWoman,
      @NonNull LinearLayout llMan, @NonNull LinearLayout llNext, @NonNull LinearLayout llWoMan,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivHand = ivHand;
    this.ivMan = ivMan;
    this.ivWoman = ivWoman;
    this.llMan = llMan;
    this.llNext = llNext;
    this.llWoMan = llWoMan;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not resolved against a container and the
   * view is not attached anywhere.
   */
  @NonNull
  public static GenderSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root instead of parent.
    // Adding to parent happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gender_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: each null result breaks out with id set to
    // that view's id. For example, if ivMan is absent, ivBg and ivHand are found, id becomes
    // R.id.ivMan, and the exception reports ivMan's resource name. Views later in the order are
    // never looked up.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.ivMan;
      ImageView ivMan = ViewBindings.findChildViewById(rootView, id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.ivWoman;
      ImageView ivWoman = ViewBindings.findChildViewById(rootView, id);
      if (ivWoman == null) {
        break missingId;
      }

      id = R.id.llMan;
      LinearLayout llMan = ViewBindings.findChildViewById(rootView, id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.llWoMan;
      LinearLayout llWoMan = ViewBindings.findChildViewById(rootView, id);
      if (llWoMan == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new GenderSelectActivityBinding((ConstraintLayout) rootView, ivBg, ivHand, ivMan,
          ivWoman, llMan, llNext, llWoMan, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
