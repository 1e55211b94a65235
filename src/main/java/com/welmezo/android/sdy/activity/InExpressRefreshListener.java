package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.q;

class InExpressRefreshListener
  implements q<ListView>
{
  final AdminInExpressActivity activity;

  InExpressRefreshListener(AdminInExpressActivity paramAdminInExpressActivity)
  {
    activity = paramAdminInExpressActivity;
  }

  // Loads the next page
  @Override
  public void b(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    String str = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
    paramPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
    AdminInExpressActivity localAdminInExpressActivity = activity;
    localAdminInExpressActivity.page = (1 + activity.page);
    activity.loadExpresses();
  }

  // Reloads the list from the first page
  @Override
  public void a(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    String str = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
    paramPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
    activity.page = 1;
    activity.expresses.clear();
    activity.loadExpresses();
  }
}
