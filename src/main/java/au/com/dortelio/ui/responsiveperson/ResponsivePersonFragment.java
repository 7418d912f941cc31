/*
 * Shows the centre's responsible person and a UV alert in either a new or an old layout, chosen by
 * a fragment argument. initViews hides the unused layout block, picks which UV line and separator
 * to hide from the stored user type, and restyles the old layout for timeline use. It then starts
 * two independent asynchronous requests: weather data through the data API, and the
 * responsible-person list through requestUserData. Each request reads the shared preference store,
 * substituting empty strings when the store or a value is missing. onUserLoaded and onInfoLoaded
 * write to the views of both layouts.
 */
package au.com.dortelio.ui.responsiveperson;

import static app.resources.ViewIds.*;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.mvvm.ui.BaseFragment2;
import app.network.DataApiClient;
import app.api.ApiService;
import app.user.InfoListCallback;
import app.user.UserCallback;
import app.user.UserListCallback;
import app.user.UserPresenter;
import app.auth.AppPrefs;
import app.auth.UiUtils;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;

import kotlin.Unit;

public final class ResponsivePersonFragment
        extends BaseFragment2<UserCallback, UserPresenter>
        implements UserCallback {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_responsive_person;
    }

    @Override
    public void initViews() {
        // Both flags stay false when the fragment has no arguments.
        boolean isNewUI = false;
        boolean isTimeLine = false;
        attachView(this);
        if (getArguments() != null) {
            isNewUI = getArguments().getBoolean("IS_NEW_UI", false);
            isTimeLine = getArguments().getBoolean(
                    "BUNDLE_IS_TIMELINE", false);
        }
        int GONE = View.GONE;
        // Only one layout block stays visible; the new UI hides the old block and skips all the
        // user-type and timeline styling below.
        if (isNewUI) {
            ((LinearLayout) getView().findViewById(responsive_person_ll_old)).setVisibility(GONE);
        } else {
            ((RelativeLayout) getView().findViewById(responsive_person_ll_new)).setVisibility(GONE);
            SharedPreferences userTypePrefs = AppPrefs.preferences;
            String userType;
            // The shared store may be null, and getString is annotated nullable, so both cases
            // fall back to an empty user type.
            if (userTypePrefs == null
                    || (userType = userTypePrefs.getString("pref_user_type", "")) == null) {
                userType = "";
            }
            // An empty or "parent" user type, compared case-insensitively, hides the first UV line
            // and its separator; any other type, such as "staff", hides the second pair instead.
            if (userType.isEmpty() || userType.equalsIgnoreCase("parent")) {
                ((CustomTextView) getView().findViewById(responsive_person_tv_uv)).setVisibility(GONE);
                getView().findViewById(responsive_person_view_sep).setVisibility(GONE);
            } else {
                ((CustomTextView) getView().findViewById(responsive_person_tv_uv2)).setVisibility(GONE);
                getView().findViewById(responsive_person_view_sep2).setVisibility(GONE);
            }
            // Timeline styling recolours views in the old layout, including the second UV line,
            // which the branch above leaves visible only for non-parent user types.
            if (isTimeLine) {
                ((CustomTextView) getView().findViewById(responsive_person_tv_name)).setTextColor(
                        getBaseActivity().getColor(R.color.colorPrimary));
                ((CustomTextView) getView().findViewById(responsive_person_lb_duty)).setTextColor(
                        getBaseActivity().getColor(R.color.colorPrimary));
                ((CustomTextView) getView().findViewById(responsive_person_tv_uv2)).setTextColor(
                        getBaseActivity().getColor(R.color.item_list_content));
                getView().findViewById(responsive_person_view_sep2)
                        .setBackgroundColor(getBaseActivity()
                                .getColor(R.color.grey_bg));
                ((CustomTextView) getView().findViewById(responsive_person_tv_uv2))
                        .setGravity(Gravity.START);
            }
        }
        UserPresenter presenter = getViewModel();
        SharedPreferences locationPrefs = AppPrefs.preferences;
        String location;
        // Location falls back to an empty string under the same null rules as the user type.
        if (locationPrefs == null
                || (location = locationPrefs.getString("pref_centre_location", "")) == null) {
            location = "";
        }
        ApiService api = new DataApiClient().dataApi;
        String centreId = "";
        SharedPreferences centrePrefs = AppPrefs.preferences;
        if (centrePrefs != null) {
            String storedCentreId = centrePrefs.getString("pref_centre_id", "");
            if (storedCentreId != null) {
                centreId = storedCentreId;
            }
        }
        // The two requests run independently and may complete in either order.
        api.getWeather(centreId, location)
                .enqueue(new InfoListCallback(presenter));
        requestUserData();
    }

    /**
     * Always returns Unit.INSTANCE; the responsible-person data arrives asynchronously through a
     * callback built from the host activity and the presenter.
     */
    public final Unit requestUserData() {
        final UserPresenter presenter = this.getViewModel();
        BaseActivity act = this.getBaseActivity();
        String centreId = "";
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        // The request uses "-" in place of a missing id or token
        String userId2 = userId.length() == 0 ? "-" : userId;
        String token2 = token.length() == 0 ? "-" : token;
        ApiService api = new DataApiClient().dataApi;
        // Unlike the id and token, the centre id gets no "-" substitution and may be sent empty.
        SharedPreferences centrePrefs = AppPrefs.preferences;
        if (centrePrefs != null) {
            String storedCentreId = centrePrefs.getString("pref_centre_id", "");
            if (storedCentreId != null) {
                centreId = storedCentreId;
            }
        }
        api.getResponsiblePerson(userId2, token2, centreId)
                .enqueue(new UserListCallback(act, presenter));
        return Unit.INSTANCE;
    }

    @Override
    public void onUserLoaded(UserEntity staff) {
        String staffName = staff.getStaffName();
        CharSequence title = staff.getTitle();
        // A null or empty title drops the suffix: name "Sam" with title "Director" shows "Sam -
        // (Director)", and with no title just "Sam".
        String position = (title == null || title.length() == 0) ? ""
                : " - (" + staff.getTitle() + ')';
        String name = staffName + position;
        ((CustomTextView) getView().findViewById(responsive_person_tv_name_new)).setText(name);
        ((CustomTextView) getView().findViewById(responsive_person_tv_name)).setText(name);
        UiUtils util = UiUtils.INSTANCE;
        BaseActivity baseActivity = this.getBaseActivity();
        // The same staff id is loaded with the "staff" kind into each layout's avatar, once per
        // layout.
        ImageView imageView = getView().findViewById(responsive_person_imv_avatar);
        String userId = staff.getStaffId();
        util.loadProcessedImage(baseActivity, imageView, userId,
                "staff", true);
        BaseActivity baseActivity2 = this.getBaseActivity();
        ImageView imageView2 = getView().findViewById(responsive_person_imv_avatar_new);
        String userId2 = staff.getStaffId();
        util.loadProcessedImage(baseActivity2, imageView2, userId2,
                "staff", true);
    }

    @Override
    public void onInfoLoaded(InfoEntity info) {
        String uv = "UV Alert: %s";
        // A UV value of 7 gives "UV Alert: 7"; all three UV views receive the same text, including
        // any hidden by initViews.
        String uvIndex = String.format(uv, info.getUv());
        ((CustomTextView) getView().findViewById(responsive_person_tv_uv)).setText(uvIndex);
        ((CustomTextView) getView().findViewById(responsive_person_tv_uv2)).setText(uvIndex);
        ((CustomTextView) getView().findViewById(responsive_person_tv_uv_new)).setText(uvIndex);
    }

    @Override
    public Class<UserPresenter> getPresenterClass() {
        return UserPresenter.class;
    }
}
