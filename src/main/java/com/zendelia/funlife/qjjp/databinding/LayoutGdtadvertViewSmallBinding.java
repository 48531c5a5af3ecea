/*
 * Wraps the views of the small native ad layout so callers reach them as typed fields. Either
 * inflate overload inflates the layout resource and passes the result to bind. bind casts the root
 * to ATNativeAdView and builds the nested self-render child through LayoutNativeSelfBinding.bind,
 * so both layouts are resolved in one pass.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.zendelia.funlife.qjjp.R;

public final class LayoutGdtadvertViewSmallBinding implements ViewBinding {
  @NonNull
  private final ATNativeAdView rootView;

  /**
   * Same object as the root view: bind casts rootView once and passes that reference for both
   * fields.
   */
  @NonNull
  public final ATNativeAdView nativeAdView;

  /**
   * Nested binding for the self-render child; its views are reached through that binding's fields.
   */
  @NonNull
  public final LayoutNativeSelfBinding nativeSelfrenderView;

  private LayoutGdtadvertViewSmallBinding(@NonNull ATNativeAdView rootView,
      @NonNull ATNativeAdView nativeAdView, @NonNull LayoutNativeSelfBinding nativeSelfrenderView) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.nativeSelfrenderView = nativeSelfrenderView;
  }

  @Override
  @NonNull
  public ATNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGdtadvertViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGdtadvertViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by addView only when asked, so parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_gdtadvert_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGdtadvertViewSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its ID below.
    ATNativeAdView nativeAdView = (ATNativeAdView) rootView;

    int id;
    missingId: {
      id = R.id.native_selfrender_view;
      View nativeSelfrenderView = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfrenderView == null) {
        break missingId;
      }
      // If the child is found but lacks one of its own views, this nested bind throws and names
      // that inner ID instead.
      LayoutNativeSelfBinding binding_nativeSelfrenderView = LayoutNativeSelfBinding.bind(nativeSelfrenderView);

      return new LayoutGdtadvertViewSmallBinding((ATNativeAdView) rootView, nativeAdView,
          binding_nativeSelfrenderView);
    }
    // getResourceName turns the int ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
