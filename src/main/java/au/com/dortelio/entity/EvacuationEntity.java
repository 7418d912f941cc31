/*
 * Groups the children, staff and visitors from one JSON payload, each a list of UserEntity; a
 * missing key leaves its list null.
 */
package au.com.dortelio.entity;

import java.util.List;

public final class EvacuationEntity extends BaseEntity {
    private List<UserEntity> children;
    private List<UserEntity> staff;
    private List<UserEntity> visitors;

    public final List<UserEntity> getChildren() {
        return children;
    }

    public final List<UserEntity> getStaff() {
        return staff;
    }

    public final List<UserEntity> getVisitors() {
        return visitors;
    }
}
