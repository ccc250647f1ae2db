/*
 * Registers NetTestFragment2ViewModel with Hilt's view model lookup under its fully qualified
 * class name. KeyModule adds that name to a set of strings, and BindsModule puts the model into a
 * ViewModel map under the same string key. The two literals must stay identical so that the set
 * entry and the map entry refer to the same model.
 */
package com.dorvidor.netdiag.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NetTestFragment2ViewModel_HiltModules {
  private NetTestFragment2ViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dorvidor.netdiag.ui.viewmodel.NetTestFragment2ViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dorvidor.netdiag.ui.viewmodel.NetTestFragment2ViewModel")
    public abstract ViewModel binds(NetTestFragment2ViewModel viewmodel);
  }
}
