/*
 * Binds the web_fragment_webview layout: a LinearLayout root containing a ToolbarEx with id
 * tb_title and a MyWebView with id wv_content. inflate builds the tree and hands it to bind, which
 * looks the two children up in that order and fails on the first one that is absent.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.basic.base.widget.ToolbarEx;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.ui.web.MyWebView;

public final class WebFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarEx tbTitle;

  @NonNull
  public final MyWebView wvContent;

  private WebFragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarEx tbTitle,
      @NonNull MyWebView wvContent) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_fragment_webview, parent, false);
    // When attachToParent is true, parent must be non-null or this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; leaving it means a
    // child was null and id still holds that child's id, for example wv_content when only the
    // toolbar was found.
    missingId: {
      id = R.id.tb_title;
      ToolbarEx tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      MyWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new WebFragmentWebviewBinding((LinearLayout) rootView, tbTitle, wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
