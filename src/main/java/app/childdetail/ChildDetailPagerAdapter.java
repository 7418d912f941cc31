package app.childdetail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.mvvm.ui.BaseFragment;

import j.o.d.a0;
import j.o.d.i0;
import j.o.d.m_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ChildDetailPagerAdapter extends i0 {
    public final Calendar calendar;

    public final String childId;

    public final SparseArray<BaseFragment<?, ?>> fragments;

    public ChildDetailPagerAdapter(a0 fm, Calendar calendar, String childId) {
        super(fm, 1);
        this.calendar = calendar;
        this.childId = childId;
        this.fragments = new SparseArray<>();
    }

    @Override
    public m_2 l(int position) {
        String childId = this.childId;
        Calendar calendar = this.calendar;
        calendar.setTime(new Date());
        // Position 20 is today; the other pages are the days around it.
        calendar.add(5, (position - 21) + 1);
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        m_2 fragment = new ChildDailyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detail_child_date", format);
        bundle.putString("detail_child_id", childId);
        fragment.q4(bundle);
        return fragment;
    }

    @Override
    public int c() {
        return 42;
    }

    @Override
    public CharSequence e(int position) {
        return null;
    }

    @Override
    public Object f(ViewGroup container, int position) {
        BaseFragment<?, ?> fragment = (BaseFragment<?, ?>) super.f(container, position);
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        this.fragments.remove(position);
        super.a(container, position, object);
    }
}
