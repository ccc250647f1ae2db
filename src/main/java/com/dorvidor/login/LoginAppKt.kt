/*
 * Declares an open, empty Android Application subclass that can be extended.
 */
package com.dorvidor.login

open class LoginAppKt : android.app.Application() {

}
