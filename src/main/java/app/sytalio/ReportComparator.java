/*
 * Stateless comparator, shared through INSTANCE, that orders reports by room name using
 * String.compareTo. That ordering is case-sensitive, so "Zebra" sorts before "apple".
 */
package app.sytalio;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class ReportComparator implements Comparator<ReportEntity> {
    public static final ReportComparator INSTANCE = new ReportComparator();

    @Override
    public final int compare(ReportEntity sytalio1, ReportEntity sytalio2) {
        String roomName = sytalio1.getRoomName();
        String otherRoomName = sytalio2.getRoomName();
        return roomName.compareTo(otherRoomName);
    }
}
