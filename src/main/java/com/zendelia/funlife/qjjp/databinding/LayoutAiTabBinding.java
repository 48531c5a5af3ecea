/*
 * Binds one tab of the AI section's menu bar: a ConstraintLayout root with an icon image and a
 * label text. inflate creates the view from R.layout.layout_ai_tab and, if asked, adds it to the
 * parent before calling bind. bind resolves icon first and text second, and a returned binding
 * always has both.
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
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

/**
 *   ai 模块 菜单栏
 *
 */
public final class LayoutAiTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   *   菜单图片
   */
  @NonNull
  public final ImageView icon;

  /**
   *   菜单名称
   */
  @NonNull
  public final TextView text;

  private LayoutAiTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens through addView below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ai_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutAiTabBinding((ConstraintLayout) rootView, icon, text);
    }
    // id is whichever lookup failed: R.id.icon if the image is missing, otherwise R.id.text. Its
    // resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
