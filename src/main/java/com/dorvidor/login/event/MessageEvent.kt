package com.dorvidor.login.event

/**
 * What the login screens post on the EventBus: type 3 = logged out (HTTP 401), 4 = logged in
 * (message is the login payload, isEnc when it is still encrypted), 7 = close every login screen.
 */
class MessageEvent(
    @JvmField val type: Int,
    @JvmField val message: String? = null,
    @JvmField val isEnc: Boolean = false
)
