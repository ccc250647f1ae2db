/*
 * Wraps an owner producer as a function object, calling it again on every invoke.
 */
package com.dorvidor.netdiag.ui

import androidx.lifecycle.ViewModelStoreOwner

class NetTestStep2FragmentViewModelOwnerResolver(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
