/*
 * Inflates the WeChat login dialog layout and binds its FrameLayout root to two ShapeFrameLayout
 * login buttons, a protocol checkbox with its text, a close image and a title text. The
 * one-argument inflate yields a detached view, and the three-argument form may attach it to a
 * parent. Both delegate to bind, which resolves all six children in order and throws if any is
 * missing.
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
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogWechatLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnWxLogin and ivPhoneLogin are both ShapeFrameLayout despite the iv prefix on the second. The
   * constructor takes them by position, so the argument order decides which field holds which
   * button.
   */
  @NonNull
  public final ShapeFrameLayout btnWxLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView cbProtocolText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeFrameLayout ivPhoneLogin;

  @NonNull
  public final TextView tvTitle;

  private DialogWechatLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeFrameLayout btnWxLogin, @NonNull CheckBox cbProtocol,
      @NonNull TextView cbProtocolText, @NonNull ImageView ivClose,
      @NonNull ShapeFrameLayout ivPhoneLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnWxLogin = btnWxLogin;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.ivClose = ivClose;
    this.ivPhoneLogin = ivPhoneLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. Attaching happens separately below,
    // and calling with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatLoginBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // The order of lookups is btn_wx_login, cb_protocol, cb_protocol_text, iv_close,
    // iv_phone_login, tv_title. The first one that returns null ends the block with id still
    // holding that value.
    missingId: {
      id = R.id.btn_wx_login;
      ShapeFrameLayout btnWxLogin = (ShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      // The id here is the snake_case cb_protocol, so the layout must declare exactly that name
      // for this lookup to succeed.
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

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_phone_login;
      ShapeFrameLayout ivPhoneLogin = (ShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views are present. The root cast to FrameLayout throws
      // ClassCastException for any other root class.
      return new DialogWechatLoginBinding((FrameLayout) rootView, btnWxLogin, cbProtocol,
          cbProtocolText, ivClose, ivPhoneLogin, tvTitle);
    }
    // getResourceName yields the package:type/entry string, so a missing title gives a message
    // ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
