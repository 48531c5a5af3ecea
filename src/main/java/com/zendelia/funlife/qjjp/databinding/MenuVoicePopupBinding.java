/*
 * Binds the menu_voice_popup layout, whose root LinearLayout doubles as llVoice, and its two
 * TextViews into final fields. Callers either go through the inflate overloads, which both end in
 * bind, or hand an already inflated view straight to bind. bind looks up each child in turn and
 * throws on the first one that is absent, so a returned binding always has every field set.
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

public final class MenuVoicePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvTransform;

  @NonNull
  public final TextView tvTrial;

  private MenuVoicePopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVoice,
      @NonNull TextView tvTransform, @NonNull TextView tvTrial) {
    this.rootView = rootView;
    this.llVoice = llVoice;
    this.tvTransform = tvTransform;
    this.tvTrial = tvTrial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuVoicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuVoicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the view is
    // attached by hand afterwards. Setting attachToParent to true therefore needs a non-null
    // parent, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.menu_voice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuVoicePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llVoice is the root itself rather than a child lookup, so it needs no missing-id check. A
      // root of any other type fails this cast with a ClassCastException.
      LinearLayout llVoice = (LinearLayout) rootView;

      id = R.id.tv_transform;
      TextView tvTransform = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransform == null) {
        break missingId;
      }

      id = R.id.tv_trial;
      TextView tvTrial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      return new MenuVoicePopupBinding((LinearLayout) rootView, llVoice, tvTransform, tvTrial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
