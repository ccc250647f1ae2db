/*
 * An empty marker class named for the application's component tree.
 */
package com.dorvidor.sinzar;

public final class App_ComponentTreeDeps {
}
