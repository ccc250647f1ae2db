/*
 * Installs a LayoutInflaterFactoryImpl as the activity's layout inflater Factory2 in onCreate, so
 * activities extending this class inflate views through it and can reach it through
 * layoutInflaterFactory.
 */
package com.bytedance.playerkit.player.ui.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat

import com.dorvidor.lang.LayoutInflaterFactoryImpl

open class BaseActivity : AppCompatActivity() {

    /**
     * Null until onCreate runs, so read it only afterwards.
     */
    var layoutInflaterFactory: LayoutInflaterFactoryImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be installed before super.onCreate inflates any views
        layoutInflaterFactory = LayoutInflaterFactoryImpl()
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), layoutInflaterFactory!!)
        super.onCreate(savedInstanceState)
    }
}
