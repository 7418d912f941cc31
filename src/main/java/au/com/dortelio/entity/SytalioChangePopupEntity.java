/*
 * Wraps the list read from the nappychanges JSON key as ReportEntity items, exposed through a
 * getter with no setter; an absent key gives null.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SytalioChangePopupEntity extends BaseEntity {
    @SerializedName("nappychanges")
    private List<ReportEntity> sytalioChanges;

    public SytalioChangePopupEntity() {
        super(false, 1, null);
    }

    public final List<ReportEntity> getSytalioChanges() {
        return this.sytalioChanges;
    }
}
