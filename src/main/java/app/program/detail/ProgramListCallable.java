/*
 * Builds the flat list of headed groups for a program. activity.insertGroupHeader turns a title
 * string and one day's entries into items, and the results are appended in order. The program type
 * picks the layout: a "Standard Block" program yields a single group of experience activities,
 * while any other type, or no type at all, yields five groups from Monday to Friday.
 */
package app.program.detail;

import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramListCallable implements Callable {
    public final ProgramDetailActivity activity;

    public ProgramListCallable(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        ProgramDetailActivity activity = this.activity;
        int i2 = ProgramDetailActivity.REQUEST_CODE_UPDATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList itemList = new ArrayList<>();
        ProgramEntity program = activity.mProgram;
        // Each read of mProgram is checked again and fails with an uninitialized-property error if
        // it was never assigned.
        if (program == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgram");
            throw null;
        }
        // Example: a type of null or "Weekly" gives Monday, Tuesday, Wednesday, Thursday and
        // Friday groups in that order; "Standard Block" gives one group.
        if (program.getProgramType() == null || !Intrinsics.areEqual(activity.mProgram.getProgramType(), "Standard Block")) {
            ProgramEntity program2 = activity.mProgram;
            if (program2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgram");
                throw null;
            }
            itemList.addAll(activity.insertGroupHeader(R.string.monday, program2.getMonday()));
            ProgramEntity program3 = activity.mProgram;
            if (program3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgram");
                throw null;
            }
            itemList.addAll(activity.insertGroupHeader(R.string.tuesday, program3.getTuesday()));
            ProgramEntity program4 = activity.mProgram;
            if (program4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgram");
                throw null;
            }
            itemList.addAll(activity.insertGroupHeader(R.string.wednesday, program4.getWednesday()));
            ProgramEntity program5 = activity.mProgram;
            if (program5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgram");
                throw null;
            }
            itemList.addAll(activity.insertGroupHeader(R.string.thursday, program5.getThursday()));
            int stringToInsert = R.string.friday;
            ProgramEntity program6 = activity.mProgram;
            if (program6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgram");
                throw null;
            }
            itemList.addAll(activity.insertGroupHeader(stringToInsert, program6.getFriday()));
        } else {
            int stringToInsert2 = R.string.experience_activities;
            ProgramEntity program7 = activity.mProgram;
            if (program7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgram");
                throw null;
            }
            // In the standard-block case the activities come from the Monday list only; the other
            // weekday lists are not read.
            itemList.addAll(activity.insertGroupHeader(stringToInsert2, program7.getMonday()));
        }
        // Returned as an untyped list; consumers cast it to a List.
        return itemList;
    }
}
