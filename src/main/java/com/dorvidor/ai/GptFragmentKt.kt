/*
 * An abstract SupportFragment base that adds only a shared bundle-key constant.
 */
package com.dorvidor.ai

import com.weikaiyun.fragmentation.SupportFragment

abstract class GptFragmentKt : SupportFragment() {

    companion object {
        const val BUNDLE_KEY_DICT_AI = "dict_ai"
    }
}
