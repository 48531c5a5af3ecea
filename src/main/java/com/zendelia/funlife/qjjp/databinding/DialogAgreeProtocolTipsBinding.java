/*
 * Binds the dialog_agree_protocol_tips layout to a ShapeConstraintLayout root and five child
 * views. It uses the same field names and lookup order as the binding for the VIP protocol dialog,
 * but inflates a different layout resource. Callers go through inflate or bind. bind checks space,
 * text, title, tv_cancel and tv_confirm in turn and throws, naming the first ID it cannot find.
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

public final class DialogAgreeProtocolTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to ShapeConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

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

  /**
   * Called only from bind after every lookup returned non-null, which keeps the NonNull contract
   * on all fields.
   */
  private DialogAgreeProtocolTipsBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static DialogAgreeProtocolTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeProtocolTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the conditional addView below is the only place where the
    // root is attached to parent.
    View root = inflater.inflate(R.layout.dialog_agree_protocol_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeProtocolTipsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. If both title and tv_confirm
    // are absent, only title is reported.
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

      // Reached only after all five views resolved; the cast also requires a ShapeConstraintLayout
      // root.
      return new DialogAgreeProtocolTipsBinding((ShapeConstraintLayout) rootView, space, text,
          title, tvCancel, tvConfirm);
    }
    // Resolves the numeric ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
