/*
 * Declares how the App object receives member injection from its component.
 */
package com.dorvidor.sinzar;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
