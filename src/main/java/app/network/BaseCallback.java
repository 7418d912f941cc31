/*
 * Retrofit callback base that leaves onResponse to subclasses and does nothing on failure.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class BaseCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failures are ignored.
    }
}
