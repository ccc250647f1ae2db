/*
 * Returns the view model store of the lazily resolved owner; the first call forces that
 * resolution.
 */
package com.dorvidor.netdiag.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NetTestStep2FragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
