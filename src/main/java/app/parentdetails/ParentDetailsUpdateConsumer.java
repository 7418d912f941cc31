/*
 * Handles the response to saving parent details. It hides the progress dialog, then shows a
 * confirmation toast only when the result equals "updated".
 */
package app.parentdetails;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ParentDetailsUpdateConsumer implements Consumer {

    public final ParentDetailsPresenter presenter;

    public ParentDetailsUpdateConsumer(final ParentDetailsPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void accept(final Object o) {
        final BaseEntity entity = (BaseEntity) o;
        final ParentDetailsView baseView = (ParentDetailsView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
        // areEqual accepts null, so a null result simply skips the toast, as does any value other
        // than "updated".
        if (Intrinsics.areEqual(entity.getResult(), "updated")) {
            final ParentDetailsView view = (ParentDetailsView) this.presenter.view;
            if (view != null) {
                view.showToast(R.string.employee_details_updated);
            }
        }
    }
}
