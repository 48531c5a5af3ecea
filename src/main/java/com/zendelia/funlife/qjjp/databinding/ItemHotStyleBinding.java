/*
 * Wraps the inflated item_hot_style layout, whose root is a LinearLayout, and holds direct
 * references to eight of its child views so callers reach them without repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind finds every child by id, casts
 * it to its declared widget type, and passes them all to the private constructor. Callers may also
 * call bind directly on a view they inflated themselves. Every field is final and set once, and a
 * missing child ends construction with an exception instead of leaving a null field.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ItemHotStyleBinding implements ViewBinding {
  /**
   * The root that was passed to bind, kept as a LinearLayout; getRoot returns it so callers can
   * attach or display the whole item.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView head;

  @NonNull
  public final ImageView ivUsePercent;

  @NonNull
  public final ShapeRecyclerView llReference;

  @NonNull
  public final ShapeView svBg;

  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvStyleContent;

  @NonNull
  public final TextView tvStyleName;

  private ItemHotStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView head,
      @NonNull ImageView ivUsePercent, @NonNull ShapeRecyclerView llReference,
      @NonNull ShapeView svBg, @NonNull ImageView tvAdd, @NonNull TextView tvFold,
      @NonNull TextView tvStyleContent, @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.head = head;
    this.ivUsePercent = ivUsePercent;
    this.llReference = llReference;
    this.svBg = svBg;
    this.tvAdd = tvAdd;
    this.tvFold = tvFold;
    this.tvStyleContent = tvStyleContent;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height from the XML are not turned
    // into LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams suited to
    // that parent without adding the view. Attaching is done by hand below, so bind always
    // receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_hot_style, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotStyleBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if tv_fold is absent, the first five lookups succeed, id is R.id.tv_fold at the
    // break, and those five results are dropped.
    missingId: {
      id = R.id.head;
      // findChildViewById searches only the views below rootView and returns null when nothing
      // matches; the cast throws ClassCastException if a view with this id has another type.
      ImageFilterView head = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_use_percent;
      ImageView ivUsePercent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUsePercent == null) {
        break missingId;
      }

      id = R.id.ll_reference;
      ShapeRecyclerView llReference = (ShapeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (llReference == null) {
        break missingId;
      }

      id = R.id.sv_bg;
      ShapeView svBg = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (svBg == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ImageView tvAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_style_content;
      TextView tvStyleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyleContent == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // This root cast requires the layout's top view to be a LinearLayout.
      return new ItemHotStyleBinding((LinearLayout) rootView, head, ivUsePercent, llReference,
          svBg, tvAdd, tvFold, tvStyleContent, tvStyleName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws its own exception if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
