/*
 * Binds the ime_style_item layout: a ConstraintLayout root holding a background ConstraintLayout,
 * a dot, an image and a text view. The inflate overloads build the tree and pass it to bind. bind
 * resolves the four children by ID and either returns a complete binding or throws, naming the
 * first one that is absent.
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

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ImeStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ShapeView dot;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ShapeTextView text;

  private ImeStyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull ShapeView dot, @NonNull ImageView iv, @NonNull ShapeTextView text) {
    this.rootView = rootView;
    this.bg = bg;
    this.dot = dot;
    this.iv = iv;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when requested, is the separate addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeStyleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bg, dot, iv, text, and each updates id first, so a break reports
    // the earliest missing view. The casts assume that each ID maps to the declared widget class.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dot;
      ShapeView dot = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.text;
      ShapeTextView text = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ImeStyleItemBinding((ConstraintLayout) rootView, bg, dot, iv, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
