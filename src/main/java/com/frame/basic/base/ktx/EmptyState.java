package com.frame.basic.base.ktx;

import org.jetbrains.annotations.NotNull;

/** 空状态单例。 */
public final class EmptyState extends Option {
  /**
   * Shared instance; the public constructor still allows more instances.
   */
  @NotNull
  public static final EmptyState INSTANCE = new EmptyState();

  public EmptyState() {
    super(null);
  }
}
