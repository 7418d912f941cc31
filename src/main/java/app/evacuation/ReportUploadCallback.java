/*
 * Receives the result of the signature image upload and then builds and sends the evacuation
 * report. It collects the ticked people from the activity's adapter and reads and trims the six
 * free-text fields. It also takes the drill type from the spinner and the records checkbox, and
 * combines all of these with the stored token, user and centre details into one JSON object. The
 * uploaded image's URL goes in as the Signature value. The request is sent through the data API
 * with ReportSubmitCallback, which shows the outcome and closes the progress dialog that
 * SignatureSubmitListener opened.
 */
package app.evacuation;

import android.os.Bundle;
import android.widget.Spinner;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.evacuation.EvacuationActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.upload.UploadResultReceiver;
import app.auth.PreferenceReader;
import app.report.json.UserNameSerializer;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ReportUploadCallback implements UploadResultReceiver.UploadCallback {
    public final EvacuationActivity activity;

    public ReportUploadCallback(EvacuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(int resultCode, Bundle bundle) {
        // A missing result bundle counts as a failed upload: a toast is shown, the dialog is
        // closed and no report is sent.
        if (bundle == null) {
            this.activity.showToast(R.string.injury_report_media_fails);
            this.activity.dismissProgressDialog();
            return;
        }
        // This value is read before the report is built, and if the bundle lacks this key the
        // later null check throws instead of sending a report without a signature.
        String mediaUrl = bundle.getString("intent_upload_service_media_url");
        EvacuationActivity activity = this.activity;
        int defaultIndex = EvacuationActivity.DEFAULT_INDEX;
        Objects.requireNonNull(activity);
        ArrayList evacuations = new ArrayList();
        BaseRecyclerAdapter baseRecyclerAdapter = activity.adapter;
        if (baseRecyclerAdapter != null) {
            // Header rows are skipped because they are room objects. Only real users whose
            // checkbox was ticked through CheckboxClickListener are listed, in adapter order.
            Iterator iterator = baseRecyclerAdapter.adapterItems.iterator();
            while (iterator.hasNext()) {
                UserEntity next = (UserEntity) iterator.next();
                if (!next.isRoomObject() && next.isChecked()) {
                    evacuations.add(next);
                }
            }
            // Each text field is trimmed of leading and trailing characters up to ' '.
            String locationText = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.evacuation_edt_where_was_incident)).getText());
            // end starts at the last index. For an empty field it is -1, so the loop never runs
            // and start 0 and end -1 are passed on.
            int locationEnd = locationText.length() - 1;
            int locationStart = 0;
            boolean locationStartFound = false;
            while (locationStart <= locationEnd) {
                // While no kept character has been found the test looks at start, and afterwards
                // at end, so leading blanks are skipped first and trailing ones after that.
                boolean isSpace = Intrinsics.compare(locationText.charAt(!locationStartFound ? locationStart : locationEnd), 32) <= 0;
                if (!locationStartFound) {
                    if (!isSpace) {
                        locationStartFound = true;
                    } else {
                        locationStart++;
                    }
                } else if (!isSpace) {
                    // Example: for "  ab ", start moves from 0 to 2, then end moves from 4 to 3,
                    // and 'b' at index 3 stops the loop, giving start 2 and end 3.
                    break;
                } else {
                    locationEnd--;
                }
            }
            // start and end are the first and last kept indices. A field made only of blanks
            // leaves start one past end.
            String location = TextHelper.substringRange(locationEnd, 1, locationText, locationStart);
            // The same trimming is repeated for the obstacles, what-went-well, time-taken, debrief
            // and comments fields, each with its own start and end.
            String obstaclesText = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.evacuation_edt_any_obstacle)).getText());
            int obstaclesEnd = obstaclesText.length() - 1;
            int obstaclesStart = 0;
            boolean obstaclesStartFound = false;
            while (obstaclesStart <= obstaclesEnd) {
                boolean isSpace = Intrinsics.compare(obstaclesText.charAt(!obstaclesStartFound ? obstaclesStart : obstaclesEnd), 32) <= 0;
                if (!obstaclesStartFound) {
                    if (!isSpace) {
                        obstaclesStartFound = true;
                    } else {
                        obstaclesStart++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    obstaclesEnd--;
                }
            }
            String obstacles = TextHelper.substringRange(obstaclesEnd, 1, obstaclesText, obstaclesStart);
            String wentWellText = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.evacuation_edt_what_went_well)).getText());
            int wentWellEnd = wentWellText.length() - 1;
            int wentWellStart = 0;
            boolean wentWellStartFound = false;
            while (wentWellStart <= wentWellEnd) {
                boolean isSpace = Intrinsics.compare(wentWellText.charAt(!wentWellStartFound ? wentWellStart : wentWellEnd), 32) <= 0;
                if (!wentWellStartFound) {
                    if (!isSpace) {
                        wentWellStartFound = true;
                    } else {
                        wentWellStart++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    wentWellEnd--;
                }
            }
            String wentWell = TextHelper.substringRange(wentWellEnd, 1, wentWellText, wentWellStart);
            String timeTakenText = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.evacuation_edt_time_taken)).getText());
            int timeTakenEnd = timeTakenText.length() - 1;
            int timeTakenStart = 0;
            boolean timeTakenStartFound = false;
            while (timeTakenStart <= timeTakenEnd) {
                boolean isSpace = Intrinsics.compare(timeTakenText.charAt(!timeTakenStartFound ? timeTakenStart : timeTakenEnd), 32) <= 0;
                if (!timeTakenStartFound) {
                    if (!isSpace) {
                        timeTakenStartFound = true;
                    } else {
                        timeTakenStart++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    timeTakenEnd--;
                }
            }
            String timeTaken = TextHelper.substringRange(timeTakenEnd, 1, timeTakenText, timeTakenStart);
            String debriefText = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.evacuation_edt_debrief)).getText());
            int debriefEnd = debriefText.length() - 1;
            int debriefStart = 0;
            boolean debriefStartFound = false;
            while (debriefStart <= debriefEnd) {
                boolean isSpace = Intrinsics.compare(debriefText.charAt(!debriefStartFound ? debriefStart : debriefEnd), 32) <= 0;
                if (!debriefStartFound) {
                    if (!isSpace) {
                        debriefStartFound = true;
                    } else {
                        debriefStart++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    debriefEnd--;
                }
            }
            String debrief = TextHelper.substringRange(debriefEnd, 1, debriefText, debriefStart);
            String commentsText = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.evacuation_edt_comments)).getText());
            int commentsEnd = commentsText.length() - 1;
            int commentsStart = 0;
            boolean commentsStartFound = false;
            while (commentsStart <= commentsEnd) {
                boolean isSpace = Intrinsics.compare(commentsText.charAt(!commentsStartFound ? commentsStart : commentsEnd), 32) <= 0;
                if (!commentsStartFound) {
                    if (!isSpace) {
                        commentsStartFound = true;
                    } else {
                        commentsStart++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    commentsEnd--;
                }
            }
            String comments = TextHelper.substringRange(commentsEnd, 1, commentsText, commentsStart);
            // The drill type is the text of the spinner's selected item.
            String drillType = ((Spinner) activity.findViewById(ViewIds.evacuation_spn_report_for)).getSelectedItem().toString();
            EvacuationPresenter viewModel = activity.getViewModel();
            // The records answer goes into the JSON as a boolean, not as text.
            boolean appropriateRecords = ((CustomCheckbox) activity.findViewById(ViewIds.evacuation_cb_were_appropriate)).isChecked();
            Intrinsics.checkNotNull(mediaUrl);
            // The order here decides which JSON key gets each value: indices 0 to 5 are the text
            // fields, 6 is the uploaded image URL sent as Signature and 7 is the drill type.
            String[] params = {location, obstacles, wentWell, timeTaken, debrief, comments, mediaUrl, drillType};
            Intrinsics.checkNotNullParameter(evacuations, "evacuations");
            Intrinsics.checkNotNullParameter(params, "params");
            // The checked users become a JSON array, with UserNameSerializer registered for
            // UserEntity and UserListTypeToken supplying the generic list type.
            JsonElement evacuationList = new GsonBuilder().registerTypeAdapter(UserEntity.class, new UserNameSerializer()).create().toJsonTree(evacuations, new UserListTypeToken().getType());
            JsonObject report = new JsonObject();
            // The token, user id and centre details come from stored preferences, not from the
            // screen.
            report.addProperty("Token", PreferenceReader.getUserToken());
            report.addProperty("UserId", PreferenceReader.getUserId());
            report.addProperty("Centre", PreferenceReader.getCentreName());
            report.addProperty("CentreId", PreferenceReader.getCentreId());
            report.addProperty("Location", params[0]);
            report.addProperty("AppropriateRecords", Boolean.valueOf(appropriateRecords));
            report.addProperty("Obstacles", params[1]);
            report.addProperty("WhatWentWell", params[2]);
            report.addProperty("TimeTaken", params[3]);
            report.addProperty("Debrief", params[4]);
            report.addProperty("OtherComments", params[5]);
            report.addProperty("Signature", params[6]);
            report.addProperty("DrillType", params[7]);
            // getAsJsonArray throws if the serialized tree is not an array.
            report.add("EvacuationList", evacuationList.getAsJsonArray());
            JsonObject request = new JsonObject();
            // The report is passed with the key "evacuation" to TextHelper.addJsonObject, whose
            // result supplies dataApi. The call is queued, and ReportSubmitCallback handles the
            // reply on the presenter.
            TextHelper.addJsonObject(request, "evacuation", report).dataApi.updateEvacuation(request).enqueue(new ReportSubmitCallback(viewModel));
            return;
        }
        // This is reached only when the activity has no adapter: an uninitialized-property
        // exception is thrown and nothing is sent.
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
