/*
 * Binds web_activity_webview, a layout whose root is itself the FragmentContainerView, so there
 * are no children to look up. bind only checks for null and casts, and rootView and flContainer
 * end up referring to the same view.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

public final class WebActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView flContainer;

  private WebActivityWebviewBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityWebviewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through both casts unchanged and yield a holder
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, cast separately for each field; a root of any other
    // class throws ClassCastException.
    FragmentContainerView flContainer = (FragmentContainerView) rootView;

    return new WebActivityWebviewBinding((FragmentContainerView) rootView, flContainer);
  }
}
