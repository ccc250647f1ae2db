/*
 * A stateless singleton that, each time it is invoked, returns the ObjectBox box for DbDictModel
 * from DictBox.get().
 */
package com.bytedance.playerkit.player.ui.activity

import com.dorvidor.sinzar.dict.DbDictModel
import com.dorvidor.sinzar.dict.DictBox
import io.objectbox.Box

internal object DictDetailsActivityDictBoxProvider : Function0<Box<DbDictModel>> {
    override fun invoke(): Box<DbDictModel> = DictBox.get().boxFor(DbDictModel::class.java)

}
