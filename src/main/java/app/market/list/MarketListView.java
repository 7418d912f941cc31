/*
 * View contract for a market list load: it receives the loaded items, or null after a failure,
 * together with the presenter's flag.
 */
package app.market.list;

import app.mvvm.BaseView;
import au.com.dortelio.entity.MarketEntity;

import java.util.List;

public interface MarketListView extends BaseView {

    void showItems(final List<MarketEntity> message, final boolean append);
}
