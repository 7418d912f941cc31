package app.document.question;

import app.network.BaseCallback;
import app.mvvm.BasePresenter;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

import s.d;
import s.y;

public final class DocumentQuestionPresenter extends BasePresenter<DocumentQuestionView> {

    public final BaseCallback<BaseEntity> callback = new BaseCallback<BaseEntity>() {

        @Override
        public void a(d<BaseEntity> call, Throwable t) {
            super.a(call, t);
            if (view != null) {
                view.hideProgress();
            }
        }

        @Override
        public void b(d<BaseEntity> call, y<BaseEntity> response) {
            if (view != null) {
                view.hideProgress();
            }
            if (view != null) {
                boolean success = false;
                BaseEntity body = response.b;
                if (body != null) {
                    if (Objects.equals(body.getResult(), "acknowledged")) {
                        success = true;
                    }
                }
                view.onAcknowledged(success);
            }
        }
    };

}
