/*
 * Implements every IPresenter callback with an empty body, so a subclass overrides only the
 * lifecycle events it needs and can be registered as an observer directly.
 */
package com.dorritro.ec002.lib_base.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecyclePresenter implements IPresenter {
  @Override
  public void onStart(LifecycleOwner owner) {

  }

  @Override
  public void onStop(LifecycleOwner owner) {

  }

  @Override
  public void onPause(LifecycleOwner owner) {

  }

  @Override
  public void onResume(LifecycleOwner owner) {

  }

  @Override
  public void onCreate(LifecycleOwner owner) {

  }

  @Override
  public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

  }

  @Override
  public void onDestroy(LifecycleOwner owner) {

  }
}
