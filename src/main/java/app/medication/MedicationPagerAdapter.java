package app.medication;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.base.fragment.BaseFragment;

import au.com.dortelio.entity.MedicationEntity;

import j.o.d.a0;
import j.o.d.i0;
import j.o.d.m_2;

import java.util.List;

/**
 * Pager adapter with one {@link MedicationDetailFragment} per medication.
 *
 */
public final class MedicationPagerAdapter extends i0 {

    public final List<MedicationEntity> medications;

    public final SparseArray<BaseFragment> fragments;

    public MedicationPagerAdapter(a0 fm, List<MedicationEntity> mMedication) {
        super(fm, 1);
        this.medications = mMedication;
        this.fragments = new SparseArray<>();
    }

    // Creates the detail fragment for the medication at the given position.
    @Override
    public m_2 l(int position) {
        MedicationEntity entity = medications.get(position);

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_MEDICATION", entity);

        m_2 fragment = new MedicationDetailFragment();
        fragment.q4(bundle);
        return fragment;
    }


    // Page title: none.
    @Override
    public CharSequence e(int position) {
        return null;
    }

    // Page count.
    @Override
    public int c() {
        return medications.size();
    }

    // Forgets the fragment of a destroyed page.
    @Override
    public void a(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.a(container, position, object);
    }

    // Remembers the fragment of an instantiated page.
    @Override
    public Object f(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.f(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
