/*
 * Gson type token for RankingListFragment2.DetailModel, passed where Gson needs a Type.
 */
package com.dorvidor.sinzar.fragment

import com.google.gson.reflect.TypeToken

class RankingListChildFragmentDetailModelType : TypeToken<RankingListFragment2.DetailModel>()
