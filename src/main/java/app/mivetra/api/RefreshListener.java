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

        PostDetailActivity PostDetailActivityINSTANCE =activity;

         SwipeRefreshLayout SwipeRefreshLayoutINSTANCE=  (SwipeRefreshLayout) PostDetailActivityINSTANCE.findViewById(ViewIds.post_detail_refresh) ;

        SwipeRefreshLayoutINSTANCE.setRefreshing(false)
;

        PostDetailActivityINSTANCE.fetchPostData();


    }

}
