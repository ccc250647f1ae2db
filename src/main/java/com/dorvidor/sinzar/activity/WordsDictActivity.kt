/*
 * Declares an activity that extends BaseActivity and adds no members of its own.
 */
package com.dorvidor.sinzar.activity

import com.dorvidor.login.ui.BaseActivity

class WordsDictActivity : BaseActivity()//词典
