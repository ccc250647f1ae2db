/*
 * Gson type token for an ArrayList of ListItemModel, so a JSON array parses into typed items.
 */
package com.dorvidor.sinzar.fragment

import com.google.gson.reflect.TypeToken

class RankingListChildFragmentItemListType :
    TypeToken<ArrayList<RankingListFragment2.ListItemModel>>()
