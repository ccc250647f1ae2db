/*
 * Supplies the ObjectBox box for DbDictModel entities from DictBox's store each time it is
 * invoked.
 */
package com.bytedance.playerkit.player.ui.layer

import com.dorvidor.sinzar.dict.DbDictModel
import com.dorvidor.sinzar.dict.DictBox

import io.objectbox.Box

internal object WordsDictLayerDictBoxProvider : () -> Box<DbDictModel> {
    override fun invoke(): Box<DbDictModel> = DictBox.get().boxFor(DbDictModel::class.java)
}
