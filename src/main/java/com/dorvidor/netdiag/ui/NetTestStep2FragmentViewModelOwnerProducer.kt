/*
 * Returns the fragment it was built with each time it is invoked.
 */
package com.dorvidor.netdiag.ui

import androidx.fragment.app.Fragment

class NetTestStep2FragmentViewModelOwnerProducer(
    
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
