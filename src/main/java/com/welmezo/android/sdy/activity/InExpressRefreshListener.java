/*
 * Drives paging of the in-express list from the pull-to-refresh widget. Each pull stamps the
 * header with the current time and calls loadExpresses, which depends on the activity's page
 * counter.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class InExpressRefreshListener
  implements OnRefreshListener2<ListView>
{
  final AdminInExpressActivity activity;

  InExpressRefreshListener(AdminInExpressActivity paramAdminInExpressActivity)
  {
    activity = paramAdminInExpressActivity;
  }

  // Loads the next page
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    String str = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
    paramPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
    AdminInExpressActivity localAdminInExpressActivity = activity;
    // page is bumped before loading, so page 2 becomes 3. Unlike a pull-down, the already loaded
    // expresses are not cleared here.
    localAdminInExpressActivity.page = (1 + activity.page);
    activity.loadExpresses();
  }

  // Reloads the list from the first page
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    String str = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
    paramPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
    // Resetting page to 1 and clearing expresses together makes the reload start from an empty
    // list instead of stacking results on old entries.
    activity.page = 1;
    activity.expresses.clear();
    activity.loadExpresses();
  }
}
