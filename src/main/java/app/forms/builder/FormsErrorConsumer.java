package app.forms.builder;

public final class FormsErrorConsumer implements l.a.a.e.d {
    public final FormBuilderPresenter presenter;

    @Override
    public final void a(Object obj) {
        FormBuilderPresenter formBuilderPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        FormBuilderView formBuilderView = (FormBuilderView) formBuilderPresenter.view;
        if (formBuilderView != null) {
            formBuilderView.dismissProgressDialog();
        }
    }

    public FormsErrorConsumer(FormBuilderPresenter formBuilderPresenter) {
        this.presenter = formBuilderPresenter;
    }
}
