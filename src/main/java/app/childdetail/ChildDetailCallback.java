/*
 * Receives a child's detail reply as a raw body, gets its JSON text through ApiHelper, parses it
 * with a custom Gson deserializer into a ChildDetailEntity and shows it on the presenter's view.
 * The JsonResultListener writes into a shared holder that this callback reads right after handing
 * the body to ApiHelper. Failure and success both end by closing the progress dialog.
 */
package app.childdetail;

import retrofit2.Call;

import android.app.Activity;

import au.com.dortelio.entity.ChildDetailEntity;

import com.google.gson.GsonBuilder;

import app.auth.ApiHelper;
import app.report.json.ChildDetailDeserializer;
import app.network.BaseCallback;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ChildDetailCallback extends BaseCallback<ResponseBody> {

    public final Activity activity;

    public final ChildDetailPresenter presenter;

    public ChildDetailCallback(Activity activity, ChildDetailPresenter presenter) {
        super();
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        ChildDetailView childDetailView = (ChildDetailView) this.presenter.view;
        if (childDetailView != null) {
            childDetailView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The holder starts as an empty string and is replaced only when ApiHelper reports
        // success; the parse below reads it straight away, so it sees the text only if the
        // listener has run by then.
        kotlin.jvm.internal.Ref.ObjectRef<String> json = new kotlin.jvm.internal.Ref.ObjectRef<>();
        json.element = "";
        ApiHelper.INSTANCE.handleResponse(this.activity, response.body(), new JsonResultListener(json));
        // Any parse or display exception is swallowed, so a malformed reply leaves the screen
        // without detail but still dismisses the dialog below.
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(ChildDetailEntity.class, new ChildDetailDeserializer());
            ChildDetailEntity childDetailEntity = gsonBuilder.create().fromJson(json.element, ChildDetailEntity.class);
            ChildDetailView childDetailView = (ChildDetailView) this.presenter.view;
            if (childDetailView != null) {
                childDetailView.showChildDetail(childDetailEntity);
            }
        } catch (Exception unused) {
        }
        ChildDetailView childDetailView2 = (ChildDetailView) this.presenter.view;
        if (childDetailView2 != null) {
            childDetailView2.dismissProgressDialog();
        }
    }

    /** Stores the response text in the given holder when the response was handled successfully. */
    public static final class JsonResultListener implements ApiHelper.ResultCallback {
        public final kotlin.jvm.internal.Ref.ObjectRef<String> captured;

        public JsonResultListener(kotlin.jvm.internal.Ref.ObjectRef<String> captured) {
            this.captured = captured;
        }

        @Override
        public void onResult(boolean success, String str) {
            if (!success) {
                return;
            }
            kotlin.jvm.internal.Ref.ObjectRef<String> json = this.captured;
            // A success reported with null text throws here instead of storing null in the holder.
            Objects.requireNonNull(str);
            json.element = str;
        }
    }
}
