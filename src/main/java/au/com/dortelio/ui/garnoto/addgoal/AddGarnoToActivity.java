/*
 * Screen for adding a child goal, with its own layout and toolbar title; PlaceholderBase is its
 * view model, and nothing else is overridden from the base activity.
 */
package au.com.dortelio.ui.garnoto.addgoal;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.ui.base.PlaceholderBase;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

public final class AddGarnoToActivity
  extends BaseViewModelActivity
  implements BaseView {

  @Override
  public int getLayoutResId() {
    return R.layout.activity_add_child_goal;
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
    ((CustomTextView) findViewById(ViewIds.toolbar_txt_title))
      .setText(R.string.add_child_goal);
  }

  @Override
  public Class<PlaceholderBase> getViewModelClass() {
    return PlaceholderBase.class;
  }
}
