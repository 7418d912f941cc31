package app.diary.fetch;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.mvvm.ui.BaseFragment;
import j.o.d.a0;
import j.o.d.f0;
import j.o.d.m_2;

import java.util.List;

public final class DiaryPagerAdapter extends f0 {

    public final Context context;
    public final List<Integer> items;
    public final SparseArray<BaseFragment> fragments;

    public DiaryPagerAdapter(Context context, a0 fm, List<Integer> items) {
        super(fm, 1);
        this.context = context;
        this.items = items;
        this.fragments = new SparseArray<>();
    }

    @Override
    public int c() {
        return this.items.size();
    }

    @Override
    public CharSequence e(int position) {
        String string = this.context.getString(this.items.get(position).intValue());
        return string;
    }

    @Override
    public Object f(ViewGroup container, int position) {
        BaseFragment baseFragment = (BaseFragment) super.f(container, position);
        this.fragments.put(position, baseFragment);
        return baseFragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        this.fragments.remove(position);
        super.a(container, position, object);
    }

    @Override
    public m_2 l(int position) {
        Bundle bundle;
        m_2 dalveLixFragment;
        if (position == 0) {
            dalveLixFragment = new DalveLixFragment();
            bundle = new Bundle();
        } else {
            dalveLixFragment = new DalveLixFragment();
            bundle = new Bundle();
        }
        bundle.putBoolean("BUNDLE_IS_TASK_SCREEN", position != 0);
        dalveLixFragment.q4(bundle);
        return dalveLixFragment;
    }
}
