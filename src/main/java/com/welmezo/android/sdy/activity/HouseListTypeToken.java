package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.House;

import com.b.a.c.a_2;

import java.util.List;

class HouseListTypeToken extends a_2<List<House>>
{
  final AdminExpressOrderIdInfoActivity activity;

  HouseListTypeToken(AdminExpressOrderIdInfoActivity paramAdminExpressOrderIdInfoActivity)
  {
    activity = paramAdminExpressOrderIdInfoActivity;
  }
}
