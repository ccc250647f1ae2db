/*
 * Gives subclass fragments a helper that writes a string to addr.json in the app cache, replacing
 * any earlier content.
 */
package com.dorvidor.sinzar.fragment

import java.io.File
import java.io.IOException

abstract class AddAddressFragmentKt : BaseFragment() {

    @Throws(IOException::class)
    protected fun saveAddr2Json(data: String) {
        val configFile = File(requireContext().cacheDir, "addr.json")
        configFile.writeText(data, Charsets.UTF_8)
    }

}
