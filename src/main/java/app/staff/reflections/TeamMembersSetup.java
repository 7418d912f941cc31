/*
 * RxJava Consumer that lays out the team-member grid on a reflection's detail screen and ignores
 * the value it receives. It works out a column count from the title view's width, sets a
 * GridLayoutManager on the member list, turns each member id into a UserEntity, and posts
 * ReflectionMembersSetup to the main thread 100 ms later to attach the adapter. As a result, the
 * layout manager is in place before the adapter arrives.
 */
package app.staff.reflections;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class TeamMembersSetup implements Consumer<Object> {
    public final ReflectionDetailFragment fragment;
    public final ReflectionEntity reflection;

    public TeamMembersSetup(ReflectionDetailFragment reflectionDetailFragment, ReflectionEntity reflectionEntity) {
        this.fragment = reflectionDetailFragment;
        this.reflection = reflectionEntity;
    }

    @Override
    public final void accept(Object obj) {
        ReflectionDetailFragment fragment = this.fragment;
        ReflectionEntity reflection = this.reflection;
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int memberWidth = (int) fragment.getResources().getDimension(R.dimen.item_refection_member);
        View view = fragment.getView();
        // As many columns as fit in the title's width, but no more than there are members
        int spanCount = ((CustomTextView) (view == null ? null : view.findViewById(ViewIds.reflection_detail_tv_title)))
                .getWidth() / memberWidth;
        BaseActivity activity = fragment.getBaseActivity();
        List<String> teamMembers = reflection.getTeamMembers();
        // For example, a 1000 px title with 120 px members gives 8 columns, and with 3 members the
        // count drops to 3. getTeamMembers is read without a null check here.
        if (teamMembers.size() <= spanCount) {
            List<String> teamMembers1 = reflection.getTeamMembers();
            spanCount = teamMembers1.size();
        }
        GridLayoutManager manager = new GridLayoutManager(activity, spanCount);
        View view2 = fragment.getView();
        ((RecyclerView) (view2 != null ? view2.findViewById(ViewIds.reflection_detail_rv_member) : null))
                .setLayoutManager(manager);
        ArrayList members = new ArrayList<>();
        List<String> teamMembers1 = reflection.getTeamMembers();
        for (String id : teamMembers1) {
            // Each member is a new UserEntity that carries only its id, kept in list order.
            BaseEntity member = new UserEntity();
            member.setId(id);
            members.add(member);
        }
        Looper mainLooper = Looper.getMainLooper();
        // Posting to the main looper means the adapter step runs on the UI thread, whatever thread
        // calls accept.
        new Handler(mainLooper).postDelayed(new ReflectionMembersSetup(fragment, members), 100L);
    }
}
