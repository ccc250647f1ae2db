package com.dorvidor.sinzar.fragment

import com.google.gson.reflect.TypeToken

/**
 * Carries the generic list type so Gson can parse the item array.
 */
class RankingListChildFragmentReqOnSuccessItemsClosure1x1 :
    TypeToken<ArrayList<RankingListFragment2.ListItemModel>>()
