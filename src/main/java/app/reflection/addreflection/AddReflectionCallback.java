/*
 * Reports the outcome of an add-reflection request to the presenter's view as a success flag,
 * never with an entity. A save counts only when the response body's result equals
 * "reflection_added" exactly; transport failures and any other result report false.
 */
package app.reflection.addreflection;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public final class AddReflectionCallback extends BaseCallback<BaseEntity> {

    @NotNull
    public final ReflectionPresenter presenter;

    public AddReflectionCallback(@NotNull ReflectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@NotNull Call<BaseEntity> call, @NotNull Throwable t) {
        super.onFailure(call, t);
        ReflectionView it = presenter.view;
        if (it != null) {
            it.onReflectionSaved(false, null);
        }
    }

    @Override
    public void onResponse(@NotNull Call<BaseEntity> call, @NotNull Response<BaseEntity> response) {
        ReflectionView it = presenter.view;
        if (it != null) {
            BaseEntity body = response.body();
            // Under Retrofit a non-2xx reply has a null body, which leaves result null and the
            // comparison false.
            String result = body == null ? null : body.getResult();
            it.onReflectionSaved(StringsKt.equals(result, "reflection_added", false), null);
        }
    }
}
