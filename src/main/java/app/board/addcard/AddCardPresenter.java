package app.board.addcard;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddCardPresenter extends BasePresenter<AddCardView> {

    public final void loadStaff(BoardEntity board, List<UserEntity> selected) {
        BaseView baseView = (BaseView) this.view;
        if (baseView != null) {
            baseView.showProgressDialog();
        }
        List newList = (List) new ArrayList();
        Collection<UserEntity> staff = board.getStaff();
        if (!(staff == null || staff.isEmpty())) {
            for (UserEntity staff2 : board.getStaff()) {
                UserEntity staffMember = new UserEntity();
                staffMember.setName(staff2.getStaff());
                staffMember.setId(staff2.getStaffId());
                for (UserEntity selectedStaff : selected) {
                    if (Intrinsics.areEqual(selectedStaff.getStaffId(), staffMember.getId()) || Intrinsics.areEqual(selectedStaff.getId(), staffMember.getId())) {
                        staffMember.setChecked(true);
                        break;
                    }
                }
                newList.add(staffMember);
            }
        }
        AddCardView addBoardCardView = (AddCardView) this.view;
        if (addBoardCardView != null) {
            addBoardCardView.showStaff(newList);
        }
        BaseView baseView2 = (BaseView) this.view;
        if (baseView2 != null) {
            baseView2.dismissProgressDialog();
        }
    }
}
