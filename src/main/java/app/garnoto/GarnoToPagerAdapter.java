package app.garnoto;

import android.os.Bundle;

import au.com.dortelio.entity.GarnoToEntity;

import j.o.d.a0;
import j.o.d.i0;
import j.o.d.m_2;

import java.util.List;

public final class GarnoToPagerAdapter extends i0 {
    public final List<GarnoToEntity> goals;

    @Override
    public int c() {
        List<GarnoToEntity> list = this.goals;
        return list.size();
    }

    @Override
    public m_2 l(int i) {
        List<GarnoToEntity> list = this.goals;
        GarnoToEntity garnoToEntity = list.get(i);
        GarnoToFragment garnoToFragment = new GarnoToFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_CHILD_GOAL", garnoToEntity);
        garnoToFragment.q4(bundle);
        return garnoToFragment;
    }

    @Override
    public CharSequence e(int i) {
        return null;
    }

    public GarnoToPagerAdapter(a0 fragmentManager, List<GarnoToEntity> list) {
        super(fragmentManager, 1);
        this.goals = list;
    }
}
