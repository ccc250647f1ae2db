/*
 * Wraps KeyModule's class-name string in a Dagger Factory. Both get and provide call
 * KeyModule.provide and pass the result through Preconditions, which rejects a null value.
 */
package com.dorvidor.netdiag.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetTestFragment2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NetTestFragment2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NetTestFragment2ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * With this holder idiom the single shared instance is created on the first create call, and
   * class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final NetTestFragment2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetTestFragment2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
