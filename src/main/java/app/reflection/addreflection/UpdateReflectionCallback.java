/*
 * Handles the reply to an edit-reflection request. On any response it first writes the submitted
 * values into the local entity, then tells the view whether the server's result was exactly
 * "reflection_updated", passing the updated entity; a transport failure reports false with no
 * entity and leaves the entity untouched.
 */
package app.reflection.addreflection;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReflectionEntity;

import app.network.BaseCallback;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class UpdateReflectionCallback extends BaseCallback<BaseEntity> {

    public final ReflectionEntity entity;
    /**
     * Uses the same positional layout as buildReflectionJson, of which only indexes 0 to 4 are
     * copied back into the entity.
     */
    public final String[] values;
    public final List<String> teamMembers;
    public final boolean draft;
    public final ReflectionPresenter presenter;

    public UpdateReflectionCallback(
            @NotNull ReflectionEntity entity,
            @NotNull String[] values,
            @NotNull List<String> teamMembers,
            boolean draft,
            @NotNull ReflectionPresenter presenter
    ) {
        this.entity = entity;
        this.values = values;
        this.teamMembers = teamMembers;
        this.draft = draft;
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
        // The entity is updated even when the result differs or the body is null, so the view may
        // receive local edits alongside a false flag.
        entity.setTitle(values[0]);
        entity.setReflection(values[2]);
        entity.setReflectionType(values[1]);
        entity.setNotes(values[3]);
        entity.setMediaUrls(values[4]);
        entity.setTeamMembers(teamMembers);
        entity.setDraft(draft);

        ReflectionView view = presenter.view;
        if (view != null) {
            BaseEntity body = response.body();
            view.onReflectionSaved(StringsKt.equals(body == null ? null : body.getResult(), "reflection_updated", false), entity);
        }
    }
}
