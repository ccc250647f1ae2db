package com.dorvidor.sinzar.fragment

import android.widget.ViewFlipper

/**
 * Sets the visible child; index must be a valid child position of this flipper.
 */
fun ViewFlipper.showChild(index:Int){
    displayedChild = index
}
