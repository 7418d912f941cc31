/*
 * Calls the data API for attendance screens and reports back to the attached AttendanceView.
 * fetchUser reads the stored user id, token and centre id from AppPrefs and passes the first
 * responsible person in the reply to staffInfo; submitVisitor builds a visitor sign-in or sign-out
 * request and hands the result to onAttendanceResult. Replies arrive asynchronously, so each one
 * re-reads the presenter's view and skips the call when no view is attached.
 */
package app.attendance2;

import android.app.Activity;
import android.content.SharedPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import app.api.ApiService;
import app.auth.ApiHelper;
import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.mvvm.BaseView;
import app.network.BaseCallback;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class AttendancePresenter extends BasePresenter<AttendanceView> {
    /**
     * Each preference falls back to an empty string when the preferences object or the stored
     * value is missing.
     */
    public final void fetchUser(Activity act) {
        String centreId = "";
        SharedPreferences prefs = AppPrefs.preferences;
        String userId;
        if (prefs == null || (userId = prefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }

        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }

        // Missing credentials are sent as "-"
        if (userId.length() == 0) {
            userId = "-";
        }

        if (token.length() == 0) {
            token = "-";
        }

        ApiService api = new DataApiClient().dataApi;
        // The centre id, unlike user id and token, stays empty rather than becoming "-" when it is
        // not stored.
        SharedPreferences centrePrefs = AppPrefs.preferences;
        if (centrePrefs != null) {
            String storedCentreId = centrePrefs.getString("pref_centre_id", "");
            if (storedCentreId != null) {
                centreId = storedCentreId;
            }
        }

        api.getResponsiblePerson(userId, token, centreId).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // ApiHelper decides success and supplies the JSON text; on success it is parsed as
                // a list of UserEntity and only its first element is used, while a null or empty
                // list changes nothing.
                ApiHelper.INSTANCE.handleResponse(act, response.body(), new ApiHelper.ResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String json) {
                        if (isSuccess) {
                            try {
                                List listStaff = (List) new Gson().fromJson(json, new TypeToken<List<? extends UserEntity>>() {
                                }.getType());
                                if (listStaff != null && !listStaff.isEmpty()) {
                                    AttendanceView view = AttendancePresenter.this.view;
                                    if (view != null) {
                                        view.staffInfo((UserEntity) listStaff.get(0));
                                    }
                                }
                            } catch (Exception e) {
                                // an unreadable staff list is ignored
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * values are positional. Sign-in reads eight: 0 Name, 1 ContactDetails, 2 Organisation, 3
     * Reason, 4 SignatureIn, 5 Centre, 6 CentreId, 7 WwcNumber, and fewer throws
     * ArrayIndexOutOfBoundsException. Sign-out reads only 0 Id and 1 SignatureOut.
     */
    public final void submitVisitor(boolean isSignIn, String imagePath, String... values) {
        JsonObject params = new JsonObject();
        if (isSignIn) {
            params.addProperty("Name", values[0]);
            params.addProperty("Reason", values[3]);
            params.addProperty("Centre", values[5]);
            params.addProperty("CentreId", values[6]);
            params.addProperty("SignatureIn", values[4]);
            params.addProperty("Organisation", values[2]);
            params.addProperty("ContactDetails", values[1]);
            // An empty WwcNumber is left out of the request rather than sent blank; values[7] must
            // not be null.
            if (values[7].length() > 0) {
                params.addProperty("WwcNumber", values[7]);
            }

            if (imagePath != null) {
                params.addProperty("VisitorPicture", imagePath);
            }
        } else {
            params.addProperty("Id", values[0]);
            params.addProperty("SignatureOut", values[1]);
        }

        // The params and the action, "signin" or "signout", go to TextHelper.addNestedJsonProperty
        // together with "visitor" to form the request body.
        JsonObject body = TextHelper.addNestedJsonProperty(params, "Action", isSignIn ? "signin" : "signout", "visitor", params);
        new DataApiClient().dataApi.logVisitor(body).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                BaseView view = AttendancePresenter.this.view;
                if (view != null) {
                    view.dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                BaseView view = AttendancePresenter.this.view;
                if (view != null) {
                    view.dismissProgressDialog();
                }

                AttendanceView attendanceView = AttendancePresenter.this.view;
                if (attendanceView != null) {
                    // Retrofit gives a null body for an unsuccessful HTTP status, so
                    // onAttendanceResult can receive null.
                    attendanceView.onAttendanceResult(response.body());
                }
            }
        });
    }

    /**
     * Retrofit callback with the same handling as the one in submitVisitor, except that onFailure
     * first runs BaseCallback's own failure handling.
     */
    public final class VisitorCallback extends BaseCallback<BaseEntity> {
        @Override
        public void onFailure(Call<BaseEntity> call, Throwable t) {
            super.onFailure(call, t);
            BaseView view = AttendancePresenter.this.view;
            if (view != null) {
                view.dismissProgressDialog();
            }
        }

        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            BaseView view = AttendancePresenter.this.view;
            if (view != null) {
                view.dismissProgressDialog();
            }

            AttendanceView attendanceView = AttendancePresenter.this.view;
            if (attendanceView != null) {
                attendanceView.onAttendanceResult(response.body());
            }
        }

        public VisitorCallback() {
            super();
        }
    }
}
