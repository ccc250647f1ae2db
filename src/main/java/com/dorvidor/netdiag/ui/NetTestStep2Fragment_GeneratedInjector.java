/*
 * Declares how NetTestStep2Fragment receives member injection from its component.
 */
package com.dorvidor.netdiag.ui;

public interface NetTestStep2Fragment_GeneratedInjector {
  void injectNetTestStep2Fragment(NetTestStep2Fragment netTestStep2Fragment);
}
