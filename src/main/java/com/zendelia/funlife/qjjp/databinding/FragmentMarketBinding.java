/*
 * Gives typed access to the six required views of the fragment_market layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up each view
 * by id in a fixed order and then either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.zendelia.funlife.qjjp.R;

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMarketSex;

  @NonNull
  public final ImageView ivMyStyle;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  /**
   * Declared as ImageView despite its prefix, as is tvPersonaTitle; bind casts the lookup to this
   * type, so the layout must hold an ImageView under this id.
   */
  @NonNull
  public final ImageView tvCustomPersona;

  @NonNull
  public final ImageView tvPersonaTitle;

  private FragmentMarketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMarketSex, @NonNull ImageView ivMyStyle,
      @NonNull ShapeRecyclerView recyclerView, @NonNull ImageView tvCustomPersona,
      @NonNull ImageView tvPersonaTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMarketSex = ivMarketSex;
    this.ivMyStyle = ivMyStyle;
    this.recyclerView = recyclerView;
    this.tvCustomPersona = tvCustomPersona;
    this.tvPersonaTitle = tvPersonaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when asked, so root is the layout's own top view;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. A
    // missing iv_market_sex, say, ends the search before iv_my_style is tried.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_market_sex;
      ImageView ivMarketSex = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketSex == null) {
        break missingId;
      }

      id = R.id.iv_my_style;
      ImageView ivMyStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMyStyle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The typed assignment means a view under this id that is not a ShapeRecyclerView fails with
      // ClassCastException, not with the missing-view error.
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_custom_persona;
      ImageView tvCustomPersona = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPersona == null) {
        break missingId;
      }

      id = R.id.tv_persona_title;
      ImageView tvPersonaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonaTitle == null) {
        break missingId;
      }

      // The root cast holds only if the layout's top view is a ConstraintLayout; otherwise it
      // throws ClassCastException after all lookups succeed.
      return new FragmentMarketBinding((ConstraintLayout) rootView, ivBack, ivMarketSex, ivMyStyle,
          recyclerView, tvCustomPersona, tvPersonaTitle);
    }
    // Converts the numeric id into its resource name so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
