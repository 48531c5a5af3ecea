/*
 * Binds the update dialog layout: a ConstraintLayout root with nine required children. Among them
 * are a progress bar, a ShapeConstraintLayout, a close image, an action ShapeTextView, four texts
 * and a ConstraintLayout Group. inflate creates the view from R.layout.main_dialog_update and
 * hands it to bind, optionally after adding it to a parent. bind resolves the nine children one by
 * one in a fixed order and throws at the first one that is absent, so no field of a returned
 * binding is null.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

/**
 *   更新对话框
 */
public final class MainDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  @NonNull
  public final ShapeConstraintLayout container;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupDownload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVersion;

  private MainDialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barProgress, @NonNull ShapeConstraintLayout container,
      @NonNull Group groupDownload, @NonNull ImageView ivClose, @NonNull ShapeTextView tvAction,
      @NonNull TextView tvContent, @NonNull TextView tvFraction, @NonNull TextView tvProgress,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.container = container;
    this.groupDownload = groupDownload;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvFraction = tvFraction;
    this.tvProgress = tvProgress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogUpdateBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break out of the labelled block it names the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in field order from barProgress to tvVersion. For example, if bar_progress and
      // container are present but group_download is absent, the exception names group_download and
      // the remaining six ids are not tried.
      id = R.id.bar_progress;
      ProgressBar barProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.container;
      ShapeConstraintLayout container = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_download;
      Group groupDownload = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_action;
      ShapeTextView tvAction = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fraction;
      TextView tvFraction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFraction == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MainDialogUpdateBinding((ConstraintLayout) rootView, barProgress, container,
          groupDownload, ivClose, tvAction, tvContent, tvFraction, tvProgress, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
