/*
 * Declares a lifecycle observer whose methods are bound to lifecycle events through
 * OnLifecycleEvent, so a presenter added to a LifecycleOwner's Lifecycle receives that owner on
 * each event.
 */
package com.dorritro.ec002.lib_base.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface IPresenter extends LifecycleObserver {
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  void onStart(LifecycleOwner owner);

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  void onStop(LifecycleOwner owner);

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  void onPause(LifecycleOwner owner);

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  void onResume(LifecycleOwner owner);

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreate(LifecycleOwner owner);

  /**
   * Called for every event, alongside the event-specific method, with the event passed in.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
  void onAny(LifecycleOwner owner, Lifecycle.Event event);

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void onDestroy(LifecycleOwner owner);
}
