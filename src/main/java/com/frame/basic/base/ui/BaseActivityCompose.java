/*
 * Base activity that styles the status bar and locks portrait on creation. It then republishes its
 * resume, pause, stop and destroy callbacks as LifecycleEvent values on a LiveData that other code
 * can observe.
 */
package com.frame.basic.base.ui;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.frame.basic.base.ktx.LifecycleEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivityCompose extends AppCompatActivity {

  /** Display status. */
  @NotNull
  public final MutableLiveData<LifecycleEvent> displayStatus = new MutableLiveData<>();

  @NotNull
  public final MutableLiveData<LifecycleEvent> getDisplayStatus() {
    return displayStatus;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 状态栏透明
    BarUtils.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
    // 状态栏字体深色
    BarUtils.setStatusBarLightMode(this, true);
    // 强制竖屏
    ScreenUtils.setPortrait(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each event is set after the super call, on the main thread as setValue requires. Nothing is
    // posted for create or start, so the value stays null until the first resume.
    displayStatus.setValue(LifecycleEvent.RESUME);
  }

  @Override
  public void onPause() {
    super.onPause();
    displayStatus.setValue(LifecycleEvent.PAUSE);
  }

  @Override
  public void onStop() {
    super.onStop();
    displayStatus.setValue(LifecycleEvent.STOP);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    displayStatus.setValue(LifecycleEvent.DESTROY);
  }
}
