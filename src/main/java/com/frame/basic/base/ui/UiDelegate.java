package com.frame.basic.base.ui;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

/**
 * A common contract for UI classes in the library (e.g., Activity, Fragment, Dialog, etc.).
 *
 * <p>This interface defines the basic lifecycle methods for UI classes, including binding the view,
 * initializing the view, initializing data, and binding data.
 */
public interface UiDelegate<VB extends ViewBinding> {

  /**
   * Binds the view to the UI, typically using a view binding library.
   *
   * @return The [ViewBinding] instance representing the bound view.
   */
  @NotNull
  public VB bindView();

  /** Initializes the view, typically setting up views and configurations. */
  public default void initView() {}

  /** Initializes the data for the UI, typically fetching data from a source. */
  public default void initData() {}

  /**
   * Binds the data to the UI, typically displaying the data in the view and updating the UI if
   * necessary.
   */
  public default void bindData() {}

  /**
   * A static inner class with default no-op implementations for UiDelegate's methods.
   */
  static final class UiDelegateHelper {

    /*
       * Default implementation for initializing the views of the given UiDelegate object.
       *
       * @param <VB> The type of the ViewBinding object associated with the UiDelegate object.
       * @param uiDelegate The UiDelegate object to initialize the views for.
    */
    public static <VB extends ViewBinding> void initViews(@NotNull UiDelegate<VB> uiDelegate) {
      // Do nothing
    }

    /*
       * Default implementation for initializing the data of the given UiDelegate object.
       *
       * @param <VB> The type of the ViewBinding object associated with the UiDelegate object.
       * @param uiDelegate The UiDelegate object to initialize the data for.
    */
    public static <VB extends ViewBinding> void initData2(@NotNull UiDelegate<VB> uiDelegate) {
      // Do nothing
    }

    /*
       * Default implementation for binding the data of the given UiDelegate object.
       *
       * @param <VB> The type of the ViewBinding object associated with the UiDelegate object.
       * @param uiDelegate The UiDelegate object to bind the data to.
    */
    public static <VB extends ViewBinding> void bindData2(@NotNull UiDelegate<VB> uiDelegate) {
      // Do nothing
    }
  }
}
