/*
 * Holds typed references to the views of the voice item layout: the root ConstraintLayout, three
 * images and the name text. Callers either inflate R.layout.item_voice_layout through inflate,
 * which passes the new view on to bind, or call bind on a view they already have. bind looks up
 * each child by id and stops at the first one that is absent, so a binding that is returned has
 * every field set.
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
 *
 *   声音项view binding
 *
 *
 */
public final class ItemVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   *   声音头像
   */
  @NonNull
  public final ImageView ivHead;

  /**
   *   声音锁
   */
  @NonNull
  public final ImageView ivLock;

  /**
   *   正在播放标志
   */
  @NonNull
  public final ImageView ivPlayFlag;

  /**
   * Same object as rootView: bind casts the one root view and passes it for both.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   *   声音名称
   */
  @NonNull
  public final TextView tvName;

  private ItemVoiceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivLock, @NonNull ImageView ivPlayFlag, @NonNull ConstraintLayout root,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivLock = ivLock;
    this.ivPlayFlag = ivPlayFlag;
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so the parent only supplies layout
    // parameters. Attaching is done next by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_voice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_play_flag;
      ImageView ivPlayFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFlag == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVoiceLayoutBinding((ConstraintLayout) rootView, ivHead, ivLock, ivPlayFlag,
          root, tvName);
    }
    // id still holds the last id tried, so the message names the view that was missing. For
    // instance, if iv_head and iv_lock are found but iv_play_flag is not, the message names
    // iv_play_flag and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
