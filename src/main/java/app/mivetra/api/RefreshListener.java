/*
 * Swipe-to-refresh handler that turns off the refresh spinner and asks the activity to fetch the
 * post again.
 */
package app.mivetra.api;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.postdetails.PostDetailActivity;

import app.resources.ViewIds;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    public final PostDetailActivity activity ;

    public RefreshListener(PostDetailActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public final void onRefresh()
{


         SwipeRefreshLayout refreshLayout=  (SwipeRefreshLayout) activity.findViewById(ViewIds.post_detail_refresh) ;

        // The spinner is cleared before fetching, so it does not stay visible while the data
        // loads.
        refreshLayout.setRefreshing(false)
;

        activity.fetchPostData();


    }

}
