/*
 * Binds the ime_tab_item layout, whose root LinearLayout doubles as the sl field, plus a single
 * TextView found by ID.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ImeTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout sl;

  @NonNull
  public final TextView text;

  private ImeTabItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sl,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.sl = sl;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when asked; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ime_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeTabItemBinding bind(@NonNull View rootView) {
    // The root is used directly rather than searched for. This cast throws ClassCastException,
    // before any ID lookup, if the layout root is not a LinearLayout.
    LinearLayout sl = (LinearLayout) rootView;

    int id;
    // Only text is required. If it is absent, id still holds R.id.text and the exception message
    // names that resource.
    missingId: {
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImeTabItemBinding((LinearLayout) rootView, sl, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
