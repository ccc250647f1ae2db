/*
 * Base activity that installs a custom layout inflater factory, forces a MaterialComponents base
 * theme onto its context, registers with the default EventBus for its lifetime and offers a lazily
 * created progress dialog. The EventBus registration in onCreate is undone in onDestroy, which
 * also dismisses the dialog.
 */
package com.dorvidor.login.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.LayoutInflaterCompat
import com.dorvidor.lang.LayoutInflaterFactoryImpl
import com.dorvidor.login.R
import com.dorvidor.base.ProgressDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseActivity : AppCompatActivity() {

    protected var progress: ProgressDialog? = null

    var layoutInflaterFactory: LayoutInflaterFactoryImpl? = null

    fun showProgress() {
        // Created on the first call and reused afterwards.
        if (progress == null) progress = ProgressDialog(this)
        progress?.show()
    }

    fun hideProgress() {
        if (progress != null && progress!!.isShowing) progress?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        layoutInflaterFactory = LayoutInflaterFactoryImpl()
        // Set before super.onCreate so this factory is in place before AppCompat tries to install
        // its own, since a LayoutInflater accepts a factory only once.
        LayoutInflaterCompat.setFactory2(layoutInflater, layoutInflaterFactory!!)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        Log.d("zuli", "onCreate ${javaClass.simpleName}")
    }

    override fun onDestroy() {
        hideProgress()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMsg(msgEvent: Any) {
        if(!isFinishing&&!isDestroyed){

        }
    }

    override fun attachBaseContext(newBase: Context?) {
        val wrapped = ContextThemeWrapper(newBase, R.style.Base_Theme_MaterialComponents)
        super.attachBaseContext(wrapped)
    }
}
