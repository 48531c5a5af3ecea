/*
 * Binds the popup that lists recently used voices: a ScrollView root whose child ShapeLinearLayout
 * is exposed as llVoice. The one-argument inflate delegates to the three-argument one with no
 * parent and no attaching. Both end in bind, which finds llVoice by id under the given root.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

// 显示最近使用的声音的弹窗
public final class LatestVoicePopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  // 显示最近使用的声音
  @NonNull
  public final ShapeLinearLayout llVoice;

  private LatestVoicePopupBinding(@NonNull ScrollView rootView,
      @NonNull ShapeLinearLayout llVoice) {
    this.rootView = rootView;
    this.llVoice = llVoice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestVoicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestVoicePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout parameters. Adding the view to it happens separately
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.latest_voice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestVoicePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_voice;
      ShapeLinearLayout llVoice = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      return new LatestVoicePopupBinding((ScrollView) rootView, llVoice);
    }
    // Reached only when llVoice was not found; the message carries the full resource name of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
