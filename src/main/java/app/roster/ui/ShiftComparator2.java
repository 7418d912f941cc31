package app.roster.ui;

import app.support.CollectionHelper;
import au.com.dortelio.entity.HomePopupEntity;

import java.util.Comparator;

public final class ShiftComparator2<T> implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        return CollectionHelper.compareValues(((HomePopupEntity) left).getShift(), ((HomePopupEntity) right).getShift());
    }
}
