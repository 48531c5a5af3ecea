/*
 * Binds the pop_menu_layout layout, a LinearLayout holding four TextViews for copy, cut, paste and
 * select-all entries. Both inflate overloads route into bind, which finds each entry by id beneath
 * the root and throws a NullPointerException naming the first missing one. Callers then wire
 * actions to the public fields; the binding itself attaches no listeners.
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

public final class PopMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuCopy;

  @NonNull
  public final TextView menuCut;

  @NonNull
  public final TextView menuPaste;

  @NonNull
  public final TextView menuSelectAll;

  private PopMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView menuCopy,
      @NonNull TextView menuCut, @NonNull TextView menuPaste, @NonNull TextView menuSelectAll) {
    this.rootView = rootView;
    this.menuCopy = menuCopy;
    this.menuCut = menuCut;
    this.menuPaste = menuPaste;
    this.menuSelectAll = menuSelectAll;
  }

  /**
   * Returns the LinearLayout that bind received; all four menu fields sit beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the view comes back detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each cast to TextView happens right after its lookup. A view of another class under one of
    // these ids therefore raises a ClassCastException rather than the missing-id error.
    missingId: {
      id = R.id.menu_copy;
      TextView menuCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuCopy == null) {
        break missingId;
      }

      id = R.id.menu_cut;
      TextView menuCut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuCut == null) {
        break missingId;
      }

      id = R.id.menu_paste;
      TextView menuPaste = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuPaste == null) {
        break missingId;
      }

      id = R.id.menu_select_all;
      TextView menuSelectAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuSelectAll == null) {
        break missingId;
      }

      return new PopMenuLayoutBinding((LinearLayout) rootView, menuCopy, menuCut, menuPaste,
          menuSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
