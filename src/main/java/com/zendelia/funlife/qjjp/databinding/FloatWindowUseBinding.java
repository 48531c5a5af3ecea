/*
 * Binds the float_window_use layout, whose root is a LinearLayout, to 14 typed child fields.
 * Several of these are widgets from outside libraries, such as Banner, SpinKitView and
 * CustomEditText. inflate builds the tree and hands it to bind. bind can also be called on a tree
 * that already exists, as FloatWindowBinding does for its layoutUse child. bind looks up each ID
 * in turn and either returns a fully populated binding or throws a NullPointerException naming the
 * first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.floatwindow.widget.CustomEditText;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import androidx.viewbinding.ViewBindings;

public final class FloatWindowUseBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout; callers reach the root only through that
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFoldUse;

  /**
   * Typed as a RectangleIndicator from the com.youth.banner package. The layout must declare that
   * class for this ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final RectangleIndicator llIndicator;

  @NonNull
  public final ShapeLinearLayout llSelectStyle;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final ShapeLinearLayout topLinear;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final ShapeTextView tvPaste;

  @NonNull
  public final TextView tvSelectStyle;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private FloatWindowUseBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull CustomEditText editText, @NonNull LinearLayout group, @NonNull ImageView ivAnswer,
      @NonNull ImageView ivClearText, @NonNull ImageView ivCopy, @NonNull ImageView ivFoldUse,
      @NonNull RectangleIndicator llIndicator, @NonNull ShapeLinearLayout llSelectStyle,
      @NonNull SpinKitView loading, @NonNull ShapeLinearLayout topLinear,
      @NonNull TextView tvAnswer, @NonNull ShapeTextView tvPaste, @NonNull TextView tvSelectStyle) {
    this.rootView = rootView;
    this.banner = banner;
    this.editText = editText;
    this.group = group;
    this.ivAnswer = ivAnswer;
    this.ivClearText = ivClearText;
    this.ivCopy = ivCopy;
    this.ivFoldUse = ivFoldUse;
    this.llIndicator = llIndicator;
    this.llSelectStyle = llSelectStyle;
    this.loading = loading;
    this.topLinear = topLinear;
    this.tvAnswer = tvAnswer;
    this.tvPaste = tvPaste;
    this.tvSelectStyle = tvSelectStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. When attachToParent is true, the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.float_window_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called both from inflate and from FloatWindowBinding.bind with the view found under layoutUse.
   * In the second case, a failure here surfaces from that outer bind, with an inner ID in the
   * message.
   */
  @NonNull
  public static FloatWindowUseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several IDs are absent the message names the
      // earliest one, starting with banner.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.editText;
      CustomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivAnswer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivFoldUse;
      ImageView ivFoldUse = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldUse == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      RectangleIndicator llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.llSelectStyle;
      ShapeLinearLayout llSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (llSelectStyle == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.topLinear;
      ShapeLinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      ShapeTextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvSelectStyle;
      TextView tvSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStyle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. When reached through
      // FloatWindowBinding, the view found under layoutUse must itself be that LinearLayout.
      return new FloatWindowUseBinding((LinearLayout) rootView, banner, editText, group, ivAnswer,
          ivClearText, ivCopy, ivFoldUse, llIndicator, llSelectStyle, loading, topLinear, tvAnswer,
          tvPaste, tvSelectStyle);
    }
    // id holds the failing ID. For example, if loading is absent, the nine lookups before it
    // succeed and the message reports loading's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
