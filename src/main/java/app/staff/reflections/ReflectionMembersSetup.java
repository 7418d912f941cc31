/*
 * Runnable that TeamMembersSetup posts to build a MemberAdapter from the member entities and
 * attach it to the detail fragment's member list. The adapter is also stored in the fragment's
 * mMemberAdapter field, so the fragment keeps a handle to the one on screen. By the time this
 * runs, TeamMembersSetup has already set a grid layout manager on the same list.
 */
package app.staff.reflections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reflection.addreflection.MemberAdapter;
import app.resources.ViewIds;

import java.util.ArrayList;

public final class ReflectionMembersSetup implements Runnable {
    public final ReflectionDetailFragment fragment;
    public final ArrayList members;

    public ReflectionMembersSetup(ReflectionDetailFragment reflectionDetailFragment, ArrayList arrayList) {
        this.fragment = reflectionDetailFragment;
        this.members = arrayList;
    }

    @Override 
    public final void run() {
        ReflectionDetailFragment fragment = this.fragment;
        ArrayList members = this.members;
        fragment.mMemberAdapter = new MemberAdapter(fragment.getBaseActivity(), false, members);
        View view = fragment.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null
                : view.findViewById(ViewIds.reflection_detail_rv_member));
        MemberAdapter memberAdapter = fragment.mMemberAdapter;
        // Because this runs after a delay, the fragment's view must still exist at that point, or
        // the lookup above returns null.
        recyclerView.setAdapter(memberAdapter);
    }
}
