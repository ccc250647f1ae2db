/*
 * Gson type token for a List of TabModel, so a JSON array of tabs parses with its element type.
 */
package com.dorvidor.sinzar.fragment

import com.google.gson.reflect.TypeToken

class RankingListFragment2TabListType : TypeToken<List<RankingListFragment2.TabModel>>()
