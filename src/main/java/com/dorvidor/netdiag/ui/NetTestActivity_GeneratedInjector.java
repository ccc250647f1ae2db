/*
 * Declares how NetTestActivity receives member injection from its component.
 */
package com.dorvidor.netdiag.ui;

public interface NetTestActivity_GeneratedInjector {
  void injectNetTestActivity(NetTestActivity netTestActivity);
}
