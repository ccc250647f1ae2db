/*
 * Lists the device kinds that getDeviceType can return, plus PAD and MAC.
 */
package com.dorvidor.login

enum class Platform {
    TV,
    MINI,
    MOBILE,
    PAD,
    PC,
    MAC
}
