/*
 * Binds the dialog_agree_open_vip_protocol_tips layout, whose root is a ShapeConstraintLayout, to
 * a Space, two TextViews and two ShapeTextView fields named for cancel and confirm. inflate builds
 * the layout, attaches it only on request, and routes through bind. bind checks space, text,
 * title, tv_cancel and tv_confirm in that order and throws on the first one missing.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class DialogAgreeOpenVipProtocolTipsBinding implements ViewBinding {
  /**
   * The root is typed as ShapeConstraintLayout, so getRoot returns that type and bind requires the
   * root view to be one.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Space is a framework View that takes up layout room without drawing anything.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  private DialogAgreeOpenVipProtocolTipsBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Space space, @NonNull TextView text, @NonNull TextView title,
      @NonNull ShapeTextView tvCancel, @NonNull ShapeTextView tvConfirm) {
    this.rootView = rootView;
    this.space = space;
    this.text = text;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeOpenVipProtocolTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeOpenVipProtocolTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true, parent must be non-null, or
    // the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_agree_open_vip_protocol_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeOpenVipProtocolTipsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently tried ID, so a break from any check lets the code after
    // this block report exactly that ID.
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This cast to ShapeConstraintLayout runs only after all five lookups succeeded, and it
      // throws ClassCastException for any other root type.
      return new DialogAgreeOpenVipProtocolTipsBinding((ShapeConstraintLayout) rootView, space,
          text, title, tvCancel, tvConfirm);
    }
    // A missing view is reported as a NullPointerException carrying the full resource name, not as
    // a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
