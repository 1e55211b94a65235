/*
 * Gson type token for the generic type List<House>, so a JSON array can be parsed into a typed
 * house list despite type erasure.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.House;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HouseListTypeToken extends TypeToken<List<House>>
{
  final AdminExpressOrderIdInfoActivity activity;

  HouseListTypeToken(AdminExpressOrderIdInfoActivity paramAdminExpressOrderIdInfoActivity)
  {
    activity = paramAdminExpressOrderIdInfoActivity;
  }
}
