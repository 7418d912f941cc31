/*
 * Loads a child's goals from the API and shows them one per page in a pager, with the toolbar
 * title and arrow icons following the current page. initData registers a page listener, shows
 * progress through the presenter's view, reads the centre, user and token values from shared
 * preferences, and sends getChildGoals with a GarnoToCallback that holds the presenter. The goals
 * are delivered to showChildGoals, which reverses them, builds the adapter and calls
 * updateNavigation. Because updateNavigation reads goals, it needs showChildGoals to have run
 * first.
 */
package au.com.dortelio.ui.garnoto.goals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.garnoto.addgoal.AddGarnoToActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DisablePagingViewPager;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.api.ApiService;
import app.mvvm.BaseView;
import app.garnoto.GarnoToCallback;
import app.garnoto.GarnoToPagerAdapter;
import app.garnoto.GarnoToPresenter;
import app.garnoto.GarnoToView;
import app.auth.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GarnoToActivity
  extends BaseViewModelActivity<GarnoToView, GarnoToPresenter>
  implements GarnoToView {

  /**
   * First page index; updateNavigation treats it as the left edge.
   */
  public static final int DEFAULT_INDEX = 0;

  /**
   * Null until showChildGoals runs; updateNavigation reads it without a null check.
   */
  public List<GarnoToEntity> goals;

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    attachView(this);
    DisablePagingViewPager pager = (DisablePagingViewPager) findViewById(
      ViewIds.child_goal_view_pager
    );
    pager.addOnPageChangeListener(
      new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(
          int position,
          float positionOffset,
          int positionOffsetPixels
        ) {
        }

        @Override
        public void onPageSelected(int position) {
          // Each page change refreshes the title and the arrows.
          updateNavigation();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
      }
    );
    // Null if the extra is missing; it is passed to the request as it is.
    String childKey = getIntent().getStringExtra("intent_injury_child");
    GarnoToPresenter viewModel = getViewModel();
    // Progress is shown only when the presenter has a view attached.
    BaseView view = (GarnoToView) viewModel.view;
    if (view != null) {
      view.showProgressDialog();
    }
    ApiService apiService = new DataApiClient().dataApi;
    // Missing preferences or values fall back to an empty string
    SharedPreferences centrePrefs = AppPrefs.preferences;
    String centreId;
    // The assignment inside the condition runs only when the preferences exist.
    if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
      centreId = "";
    }
    SharedPreferences userPrefs = AppPrefs.preferences;
    String userId;
    if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
      userId = "";
    }
    // The token uses the same empty-string fallback, written as nested checks.
    String token = "";
    SharedPreferences tokenPrefs = AppPrefs.preferences;
    if (tokenPrefs != null) {
      String storedToken = tokenPrefs.getString("pref_user_tkn", "");
      if (storedToken != null) {
        token = storedToken;
      }
    }
    // The response is handled by a GarnoToCallback that holds the presenter.
    apiService
      .getChildGoals(
        centreId,
        userId,
        token,
        childKey
      )
      .enqueue(new GarnoToCallback(viewModel));
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_child_goal;
  }

  @Override
  public void openTeldaDex() {
    // Opens the add screen with no extras.
    startActivity(new Intent(this, AddGarnoToActivity.class));
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
    ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
      .setText(R.string.child_goal);
    ((ImageButton) findViewById(ViewIds.toolbar_btn_left))
      .setImageResource(R.drawable.ic_action_back);
    ((ImageButton) findViewById(ViewIds.toolbar_btn_right))
      .setImageResource(R.drawable.ic_action_add);
    ((ImageButton) findViewById(ViewIds.toolbar_btn_right))
      .setVisibility(View.INVISIBLE);
  }

  @Override
  public Class<GarnoToPresenter> getViewModelClass() {
    return GarnoToPresenter.class;
  }

  /**
   * Sets the title to the current goal and shows each arrow only when there is a page in that
   * direction. Returns early on an empty list, so the title keeps its default.
   */
  public final void updateNavigation() {
    if (goals.isEmpty()) {
      return;
    }
    int currentItem = ((DisablePagingViewPager) findViewById(
      ViewIds.child_goal_view_pager
    ))
      .getCurrentItem();
    ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
      .setText(goals.get(currentItem).getTitle());
    // A single goal needs no arrows, so both are removed from the layout.
    if (goals.size() == 1) {
      ((ImageView) findViewById(ViewIds.child_goal_imv_left))
        .setVisibility(View.GONE);
      ((ImageView) findViewById(ViewIds.child_goal_imv_right))
        .setVisibility(View.GONE);
    } else {
      PagerAdapter adapter = ((DisablePagingViewPager) findViewById(
        ViewIds.child_goal_view_pager
      ))
        .getAdapter();
      // The last-page check comes first; a count of one would also match the first-page check, but
      // that case is handled above. With 3 goals, page 0 hides the left arrow, page 1 shows both,
      // and page 2 hides the right arrow.
      if (currentItem == adapter.getCount() - 1) {
        ((ImageView) findViewById(ViewIds.child_goal_imv_right))
          .setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(ViewIds.child_goal_imv_left))
          .setVisibility(View.VISIBLE);
      } else if (currentItem == DEFAULT_INDEX) {
        ((ImageView) findViewById(ViewIds.child_goal_imv_right))
          .setVisibility(View.VISIBLE);
        ((ImageView) findViewById(ViewIds.child_goal_imv_left))
          .setVisibility(View.INVISIBLE);
      } else {
        ((ImageView) findViewById(ViewIds.child_goal_imv_left))
          .setVisibility(View.VISIBLE);
        ((ImageView) findViewById(ViewIds.child_goal_imv_right))
          .setVisibility(View.VISIBLE);
      }

    }
  }

  @Override
  public void showChildGoals(List<GarnoToEntity> goals) {
    if (goals != null) {
      // Reverses the caller's list in place, so [A, B, C] becomes [C, B, A] and page 0 shows C.
      Collections.reverse(goals);
      this.goals = goals;
    } else if (this.goals == null) {
      this.goals = new ArrayList<GarnoToEntity>();
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    // A new adapter is built on every call over the current goals.
    GarnoToPagerAdapter adapter = new GarnoToPagerAdapter(
      fragmentManager,
      this.goals
    );

    ((DisablePagingViewPager) findViewById(ViewIds.child_goal_view_pager))
      .setAdapter(adapter);
    ((DisablePagingViewPager) findViewById(ViewIds.child_goal_view_pager))
      .setPagingEnabled(true);
    updateNavigation();
  }
}
