/*
 * Lists the four app variants that login behaviour can branch on.
 */
package com.dorvidor.login

enum class Application {
    SINZAR,
    GUOYU,
    PUTONGHUA,
    MASHINAM
}
