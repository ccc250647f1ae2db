/*
 * Abstract subclass of BaseActivity that declares no members of its own.
 */
package com.dorvidor.sinzar

abstract class MainActivityKt : BaseActivity() {

}
