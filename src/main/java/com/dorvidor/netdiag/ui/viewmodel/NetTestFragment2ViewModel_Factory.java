/*
 * A Dagger factory that builds NetTestFragment2ViewModel. Calling get takes an Application from
 * the stored provider and passes it to newInstance, so each call to get returns a new view model.
 */
package com.dorvidor.netdiag.ui.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetTestFragment2ViewModel_Factory implements Factory<NetTestFragment2ViewModel> {
  private final Provider<Application> mContextProvider;

  public NetTestFragment2ViewModel_Factory(Provider<Application> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public NetTestFragment2ViewModel get() {
    return newInstance(mContextProvider.get());
  }

  /**
   * Both create and the constructor only keep the provider, so no Application is requested until
   * get runs.
   */
  public static NetTestFragment2ViewModel_Factory create(Provider<Application> mContextProvider) {
    return new NetTestFragment2ViewModel_Factory(mContextProvider);
  }

  public static NetTestFragment2ViewModel newInstance(Application mContext) {
    return new NetTestFragment2ViewModel(mContext);
  }
}
