/*
 * Binds the dialog_code_login layout, whose root is a FrameLayout, to thirteen typed fields. Both
 * inflate overloads inflate the layout and hand its root to bind. bind resolves each id beneath
 * that root in a fixed order, then either builds the instance through the private constructor or
 * throws naming the first missing id. Fields never change after construction, so a binding always
 * describes the one view tree it was bound to.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.frame.basic.base.widget.VerificationCodeInputView;
import com.hjq.shape.view.ShapeEditText;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCodeLoginBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so this layout's root must be a FrameLayout or
   * a subclass of one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnReGetCode;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView cbProtocolText;

  @NonNull
  public final ShapeEditText etPhone;

  /**
   * groupCode and groupPhone are ConstraintLayout Groups. Setting visibility on either one changes
   * all the views it references at once.
   */
  @NonNull
  public final Group groupCode;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOneKeyLogin;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvSendTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind casts the view at vcv_et_verification to this type, so the layout must declare a
   * VerificationCodeInputView or a subclass there.
   */
  @NonNull
  public final VerificationCodeInputView vcvEtVerification;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can be null.
   */
  private DialogCodeLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnGetCode,
      @NonNull TextView btnReGetCode, @NonNull CheckBox cbProtocol,
      @NonNull TextView cbProtocolText, @NonNull ShapeEditText etPhone, @NonNull Group groupCode,
      @NonNull Group groupPhone, @NonNull ImageView ivClose, @NonNull TextView tvOneKeyLogin,
      @NonNull TextView tvPhoneTips, @NonNull TextView tvSendTips, @NonNull TextView tvTitle,
      @NonNull VerificationCodeInputView vcvEtVerification) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnReGetCode = btnReGetCode;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.etPhone = etPhone;
    this.groupCode = groupCode;
    this.groupPhone = groupPhone;
    this.ivClose = ivClose;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSendTips = tvSendTips;
    this.tvTitle = tvTitle;
    this.vcvEtVerification = vcvEtVerification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Passing parent here only lets the inflater build
    // the root's layout parameters from it.
    View root = inflater.inflate(R.layout.dialog_code_login, parent, false);
    // Requires a non-null parent when true, since the view is added by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    // Failed lookups break to the throw below, and a full run of successes returns from inside the
    // block. The local String declared after it can share the name missingId because labels live
    // in a separate namespace.
    missingId: {
      // Order matters for error reporting: if btn_getCode and later ids are all absent, only
      // btn_getCode is named.
      id = R.id.btn_getCode;
      TextView btnGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_reGetCode;
      TextView btnReGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReGetCode == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol_text;
      TextView cbProtocolText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolText == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ShapeEditText etPhone = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_code;
      Group groupCode = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_phone;
      Group groupPhone = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      TextView tvOneKeyLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_send_tips;
      TextView tvSendTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcv_et_verification;
      VerificationCodeInputView vcvEtVerification = (VerificationCodeInputView) ViewBindings.findChildViewById(rootView, id);
      if (vcvEtVerification == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, so a wrong root type is only noticed after all
      // thirteen children are found.
      return new DialogCodeLoginBinding((FrameLayout) rootView, btnGetCode, btnReGetCode, cbProtocol,
          cbProtocolText, etPhone, groupCode, groupPhone, ivClose, tvOneKeyLogin, tvPhoneTips,
          tvSendTips, tvTitle, vcvEtVerification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved from the root's Resources, not the raw
    // integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
