/*
 * Binds the custom keyboard layout, whose root is a ConstraintLayout holding a single required
 * Button. inflate builds the view from R.layout.keyboard_view and hands it to bind, which finds
 * the button by id and either returns a binding or throws when the button is absent.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

/**
 *
 *    自定义键盘
 *
 */
public final class KeyboardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   *  键盘按钮
   */
  @NonNull
  public final Button btnText;

  private KeyboardViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnText) {
    this.rootView = rootView;
    this.btnText = btnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true the parent must be non-null,
    // because the addView call on it does the attaching.
    View root = inflater.inflate(R.layout.keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_text;
      Button btnText = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new KeyboardViewBinding((ConstraintLayout) rootView, btnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
