package app.market.list;

import app.main.core.mvp.BaseView;
import au.com.dortelio.entity.MarketEntity;

import java.util.List;

public interface MarketListView extends BaseView {

    void showItems(final List<MarketEntity> message, final boolean append);
}
