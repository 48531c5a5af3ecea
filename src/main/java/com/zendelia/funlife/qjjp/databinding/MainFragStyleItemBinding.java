/*
 * Binds a style item whose root ShapeLinearLayout is exposed both as ll and through getRoot, with
 * one required TextView tv inside it. inflate builds the view from R.layout.main_frag_style_item
 * and passes it to bind.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class MainFragStyleItemBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout ll;

  @NonNull
  public final TextView tv;

  private MainFragStyleItemBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout ll, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ll = ll;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.main_frag_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragStyleItemBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of the wrong type fails with ClassCastException
    // before tv is searched for.
    ShapeLinearLayout ll = (ShapeLinearLayout) rootView;

    int id = R.id.tv;
    TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
    // With a single child to find, a plain if takes the place of the labelled block used by the
    // other bindings. A missing tv throws with its resource name in the message.
    if (tv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MainFragStyleItemBinding((ShapeLinearLayout) rootView, ll, tv);
  }
}
