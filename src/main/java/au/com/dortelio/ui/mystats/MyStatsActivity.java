/*
 * Hosts the my-stats screen, supplying only its layout resource to the shared BaseActivity setup.
 */
package au.com.dortelio.ui.mystats;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

public final class MyStatsActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_stats;
    }
}
