/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways: through either inflate
 * method, both of which end in bind, or by calling bind on a root that was inflated elsewhere.
 * bind resolves each required ID under the root in a fixed order. It then either builds the
 * binding from all of them or throws, naming the first ID it could not find. Every field is final
 * and set once in the private constructor, so an instance does not change after creation.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAiTabBinding aiTab;

  @NonNull
  public final LottieAnimationView ivFloatIcon;

  @NonNull
  public final ImageView ivGet1;

  @NonNull
  public final ImageView ivGet2;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ShapeView loginBg;

  @NonNull
  public final BottomNavigationView navBottom;

  @NonNull
  public final Group noLogin;

  @NonNull
  public final FrameLayout rlUnPay;

  @NonNull
  public final ShapeTextView tvLoginGo;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvUnPayTip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this constructor, and only after it has checked every argument against null.
   * That check is what backs the NonNull annotations on the fields.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutAiTabBinding aiTab,
      @NonNull LottieAnimationView ivFloatIcon, @NonNull ImageView ivGet1,
      @NonNull ImageView ivGet2, @NonNull ImageView ivHot, @NonNull ImageView ivShadow,
      @NonNull ShapeView loginBg, @NonNull BottomNavigationView navBottom, @NonNull Group noLogin,
      @NonNull FrameLayout rlUnPay, @NonNull ShapeTextView tvLoginGo, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvUnPayTip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.aiTab = aiTab;
    this.ivFloatIcon = ivFloatIcon;
    this.ivGet1 = ivGet1;
    this.ivGet2 = ivGet2;
    this.ivHot = ivHot;
    this.ivShadow = ivShadow;
    this.loginBg = loginBg;
    this.navBottom = navBottom;
    this.noLogin = noLogin;
    this.rlUnPay = rlUnPay;
    this.tvLoginGo = tvLoginGo;
    this.tvLoginTitle = tvLoginTitle;
    this.tvUnPayTip = tvUnPayTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is then done only by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. At that point id
    // still holds the ID that was just tried, so the code after the block can name it. For
    // example, if ai_tab is found but iv_float_icon is not, the break leaves id equal to
    // R.id.iv_float_icon and no later ID is checked.
    missingId: {
      id = R.id.ai_tab;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches, which is what each null check below relies on.
      View aiTab = ViewBindings.findChildViewById(rootView, id);
      if (aiTab == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, so anything
      // LayoutAiTabBinding.bind throws propagates from here before the remaining IDs are looked
      // up.
      LayoutAiTabBinding binding_aiTab = LayoutAiTabBinding.bind(aiTab);

      id = R.id.iv_float_icon;
      LottieAnimationView ivFloatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatIcon == null) {
        break missingId;
      }

      id = R.id.iv_get1;
      ImageView ivGet1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGet1 == null) {
        break missingId;
      }

      id = R.id.iv_get2;
      ImageView ivGet2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGet2 == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.login_bg;
      ShapeView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.nav_bottom;
      BottomNavigationView navBottom = ViewBindings.findChildViewById(rootView, id);
      if (navBottom == null) {
        break missingId;
      }

      id = R.id.no_login;
      Group noLogin = ViewBindings.findChildViewById(rootView, id);
      if (noLogin == null) {
        break missingId;
      }

      id = R.id.rlUnPay;
      FrameLayout rlUnPay = ViewBindings.findChildViewById(rootView, id);
      if (rlUnPay == null) {
        break missingId;
      }

      id = R.id.tv_login_go;
      ShapeTextView tvLoginGo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGo == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvUnPayTip;
      TextView tvUnPayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnPayTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so no constructor argument is null.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_aiTab, ivFloatIcon,
          ivGet1, ivGet2, ivHot, ivShadow, loginBg, navBottom, noLogin, rlUnPay, tvLoginGo,
          tvLoginTitle, tvUnPayTip, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as a NullPointerException, not a typed error,
    // so any caller that wants to catch the mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
