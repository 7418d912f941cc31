/*
 * Routes each item of the child detail popup menu to a screen about the fragment's current child.
 * Most items start an activity with the child under the "intent_injury_child" extra, either as its
 * id plus its name under "intent_injury_child_name" or as the whole UserEntity. The note item
 * opens an in-place dialog whose OK button is handled by NoteSaveClickListener. Two items open
 * WebViewActivity on a portal page whose query string carries the centre id, child id and user id
 * read from AppPrefs. Item ids are matched through nested switches, each handing unmatched ids to
 * the next in its default branch, and every branch returns false.
 */
package app.childdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.auth.AppPrefs;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.childdocument.ChildDocumentActivity;
import au.com.dortelio.ui.garnoto.goals.GarnoToActivity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import au.com.dortelio.ui.branotor.list.BranoTorActivity;
import au.com.dortelio.ui.immunisationrecord.BelvelixRecordActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity;
import au.com.dortelio.ui.sybeto.SybeToActivity;
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity;
import au.com.dortelio.ui.privatenotes.list.PrivateNoteActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ChildMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ChildDetailFragment childDetail;

    public ChildMenuItemClickListener(ChildDetailFragment childDetailFragment) {
        this.childDetail = childDetailFragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // Shared by most branches, and each of them assigns it before starting the activity.
        Intent intent;
        // This one extra key carries the child in most branches, but the value stored under it is
        // the id string in some branches and the whole UserEntity in others.
        String str = "intent_injury_child";
        ChildDetailFragment fragment = this.childDetail;
        int i = ChildDetailFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The first switch handles six item ids. Any other id reaches its default branch, which
        // matches the id against the next group.
        switch (menuItem.getItemId()) {
            case R.id.item_menu_belvelix:
                intent = new Intent(this.childDetail.getHostActivity(), BelvelixRecordActivity.class);
                // The child is read once for the id and once again for the name, and each read is
                // checked separately. A missing child throws UninitializedPropertyAccessException
                // naming mChild before any activity is started.
                BaseEntity belvelixChild = this.childDetail.child;
                if (belvelixChild == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChild");
                    throw null;
                }
                intent.putExtra(str, belvelixChild.getId());
                UserEntity belvelixNamedChild = this.childDetail.child;
                if (belvelixNamedChild == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChild");
                    throw null;
                }
                intent.putExtra("intent_injury_child_name", belvelixNamedChild.getName());
                this.childDetail.startActivity(intent);
                return false;
            case R.id.child_detail_more_create_report:
                intent = new Intent(this.childDetail.getHostActivity(), InjuryReportActivity.class);
                UserEntity reportChild = this.childDetail.child;
                if (reportChild == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChild");
                    throw null;
                }
                // Here the whole child entity goes under the key instead of its id, and no
                // separate name extra is added.
                intent.putExtra(str, reportChild);
                this.childDetail.startActivity(intent);
                return false;
            case R.id.child_detail_more_dev_sum:
                intent = new Intent(this.childDetail.getHostActivity(), BranoTorActivity.class);
                BaseEntity summaryChild = this.childDetail.child;
                if (summaryChild == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChild");
                    throw null;
                }
                intent.putExtra(str, summaryChild.getId());
                UserEntity summaryNamedChild = this.childDetail.child;
                if (summaryNamedChild == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChild");
                    throw null;
                }
                intent.putExtra("intent_injury_child_name", summaryNamedChild.getName());
                this.childDetail.startActivity(intent);
                return false;
            case R.id.child_detail_more_note:
                // Builds a cancelable dialog from the dialog_edit_child_note layout, setting its
                // title and hint for a parent note. Nothing is sent until the OK text view is
                // tapped.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.childDetail.getHostActivity());
                View inflate = LayoutInflater.from(this.childDetail.getHostActivity()).inflate(R.layout.dialog_edit_child_note, null);
                builder.setCancelable(true);
                builder.setView(inflate);
                final EditText editText = (EditText) inflate.findViewById(R.id.dialog_child_note_edt);
                TextView textView = (TextView) inflate.findViewById(R.id.dialog_child_note_btn_ok);
                ((TextView) inflate.findViewById(R.id.dialog_child_note_lb_title)).setText(R.string.add_note_parent);
                editText.setHint(R.string.write_comment);
                final AlertDialog create = builder.create();
                // The listener is given the dialog so it can dismiss it after a save. When
                // validation fails, the dialog stays open.
                textView.setOnClickListener(new NoteSaveClickListener(
                        editText,
                        this.childDetail,
                        create
                ));
                create.show();
                return false;
            case R.id.child_detail_more_note_private:
                intent = new Intent(this.childDetail.getHostActivity(), PrivateNoteActivity.class);
                UserEntity privateNoteChild = this.childDetail.child;
                if (privateNoteChild == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChild");
                    throw null;
                }
                intent.putExtra(str, privateNoteChild);
                this.childDetail.startActivity(intent);
                return false;
            case R.id.child_detail_more_view_incident_report:
                intent = new Intent(this.childDetail.getHostActivity(), ParentIncidentReportsActivity.class);
                BaseEntity incidentChild = this.childDetail.child;
                if (incidentChild == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChild");
                    throw null;
                }
                intent.putExtra(str, incidentChild.getId());
                UserEntity incidentNamedChild = this.childDetail.child;
                if (incidentNamedChild == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChild");
                    throw null;
                }
                intent.putExtra("intent_injury_child_name", incidentNamedChild.getName());
                this.childDetail.startActivity(intent);
                return false;
            default:
                // The second group holds four item ids. Ids not matched here fall through to the
                // third switch.
                switch (menuItem.getItemId()) {
                    case R.id.item_menu_child_create_medical:
                        intent = new Intent(this.childDetail.getHostActivity(), SybeToActivity.class);
                        UserEntity sybeToChild = this.childDetail.child;
                        if (sybeToChild == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mChild");
                            throw null;
                        }
                        intent.putExtra(str, sybeToChild);
                        this.childDetail.startActivity(intent);
                        return false;
                    case R.id.item_menu_child_docs:
                        intent = new Intent(this.childDetail.getHostActivity(), ChildDocumentActivity.class);
                        BaseEntity docsChild = this.childDetail.child;
                        if (docsChild == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mChild");
                            throw null;
                        }
                        intent.putExtra(str, docsChild.getId());
                        UserEntity docsNamedChild = this.childDetail.child;
                        if (docsNamedChild == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mChild");
                            throw null;
                        }
                        intent.putExtra("intent_injury_child_name", docsNamedChild.getName());
                        this.childDetail.startActivity(intent);
                        return false;
                    case R.id.item_menu_child_goals:
                        intent = new Intent(this.childDetail.getHostActivity(), GarnoToActivity.class);
                        BaseEntity goalsChild = this.childDetail.child;
                        if (goalsChild != null) {
                            // Only the id is sent in this branch, with no name extra.
                            intent.putExtra(str, goalsChild.getId());
                            this.childDetail.startActivity(intent);
                            return false;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mChild");
                        throw null;
                    case R.id.item_menu_child_medical:
                        intent = new Intent(this.childDetail.getHostActivity(), MedicationDetailActivity.class);
                        BaseEntity medicalChild = this.childDetail.child;
                        if (medicalChild == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mChild");
                            throw null;
                        }
                        intent.putExtra(str, medicalChild.getId());
                        UserEntity medicalNamedChild = this.childDetail.child;
                        if (medicalNamedChild == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mChild");
                            throw null;
                        }
                        intent.putExtra("intent_injury_child_name", medicalNamedChild.getName());
                        this.childDetail.startActivity(intent);
                        return false;
                    default:
                        // The third group holds the two items that open web pages in
                        // WebViewActivity instead of native screens.
                        switch (menuItem.getItemId()) {
                            case R.id.item_menu_on_going_medication:
                                // The centre id is read from shared preferences. A missing
                                // preferences object and a null stored value both become an empty
                                // string, so the URL is still built, but with an empty cId.
                                SharedPreferences centrePrefs = AppPrefs.preferences;
                                String centreId;
                                if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
                                    centreId = "";
                                }
                                // The child is used here without the mChild check that the other
                                // branches make, so a null child throws NullPointerException
                                // instead of the named exception.
                                String id = this.childDetail.child.getId();
                                SharedPreferences userPrefs = AppPrefs.preferences;
                                String userId;
                                if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
                                    userId = "";
                                }

                                // String.format fills the placeholders in the order cId, q, pId
                                // with the centre id, child id and user id. For example, centre
                                // C1, child 42 and user U7 give cId=C1&q=42&pId=U7. The values are
                                // inserted as they are, with no URL encoding, and copyOf to length
                                // 3 keeps the three-element array the same size.
                                String format = String.format(
                                        "https://www.care-portal.example/app/ongoing-medication.aspx?cId=%s&q=%s&pId=%s",
                                        Arrays.copyOf(
                                                new Object[]{
                                                        centreId, id, userId
                                                },
                                                3
                                        )
                                );
                                Intrinsics.checkNotNullExpressionValue(
                                        format, "java.lang.String.format(format, *args)"
                                );
                                Activity hostActivity = this.childDetail.getHostActivity();
                                // The tapped menu item's own title becomes the web page title.
                                String charSequence = menuItem.getTitle().toString();
                                Intrinsics.checkNotNullParameter(hostActivity, "act");
                                Intrinsics.checkNotNullParameter(format, "url");
                                Intrinsics.checkNotNullParameter(charSequence, "title");
                                // Launched from the host activity, with the custom-program extra
                                // set empty and printing turned off.
                                Intent intent2 = new Intent(hostActivity, WebViewActivity.class);
                                intent2.putExtra("intent_web_url", format);
                                intent2.putExtra("intent_web_title", charSequence);
                                intent2.putExtra("intent_web_custom_program", "");
                                intent2.putExtra("intent_web_print", false);
                                hostActivity.startActivity(intent2);
                                return false;
                            case R.id.item_menu_sign_cwa:
                                // Uses the same preference fallbacks as the previous branch. The
                                // placeholder order here is q, cId, pId, so with child 42, centre
                                // C1 and user U7 the query becomes q=42&cId=C1&pId=U7.
                                String id2 = this.childDetail.child.getId();
                                SharedPreferences cwaCentrePrefs = AppPrefs.preferences;
                                String cwaCentreId;
                                if (cwaCentrePrefs == null || (cwaCentreId = cwaCentrePrefs.getString("pref_centre_id", "")) == null) {
                                    cwaCentreId = "";
                                }
                                SharedPreferences cwaUserPrefs = AppPrefs.preferences;
                                String cwaUserId;
                                if (cwaUserPrefs == null || (cwaUserId = cwaUserPrefs.getString("pref_user_id", "")) == null) {
                                    cwaUserId = "";
                                }

                                String format2 = String.format(
                                        "https://www.care-portal.example/app/cwa.aspx?q=%s&cId=%s&pId=%s",
                                        Arrays.copyOf(
                                                new Object[]{
                                                        id2, cwaCentreId, cwaUserId
                                                },
                                                3
                                        )
                                );
                                Intrinsics.checkNotNullExpressionValue(
                                        format2, "java.lang.String.format(format, *args)"
                                );
                                Activity hostActivity2 = this.childDetail.getHostActivity();
                                // The title comes from the sign_cwa string resource, not from the
                                // menu item's title.
                                String string = this.childDetail.getString(
                                        R.string.sign_cwa
                                );
                                Intrinsics.checkNotNullExpressionValue(
                                        string, "getString(R.string.sign_cwa)"
                                );
                                Intrinsics.checkNotNullParameter(hostActivity2, "act");
                                Intrinsics.checkNotNullParameter(format2, "url");
                                Intrinsics.checkNotNullParameter(string, "title");
                                Intent intent3 = new Intent(hostActivity2, WebViewActivity.class);
                                intent3.putExtra("intent_web_url", format2);
                                intent3.putExtra("intent_web_title", string);
                                intent3.putExtra("intent_web_custom_program", "");
                                intent3.putExtra("intent_web_print", false);
                                hostActivity2.startActivity(intent3);
                                return false;
                            default:
                                // The last group holds the upcoming-days and child-posts items.
                                switch (menuItem.getItemId()) {
                                    case R.id.item_menu_upcoming_days:
                                        intent = new Intent(this.childDetail.getHostActivity(), UpcomingDaysActivity.class);
                                        BaseEntity upcomingChild = this.childDetail.child;
                                        if (upcomingChild == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mChild");
                                            throw null;
                                        }
                                        intent.putExtra(str, upcomingChild.getId());
                                        UserEntity upcomingNamedChild = this.childDetail.child;
                                        if (upcomingNamedChild == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mChild");
                                            throw null;
                                        }
                                        intent.putExtra("intent_injury_child_name", upcomingNamedChild.getName());
                                        this.childDetail.startActivity(intent);
                                        return false;
                                    case R.id.item_menu_view_child_post:
                                        // Builds a timeline filter of the form "childid_" plus the
                                        // id, so id 42 gives "childid_42". MainActivity receives
                                        // it together with the child's name as the timeline title.
                                        String stringPlus = Intrinsics.stringPlus(
                                                "childid_", this.childDetail.child.getId()
                                        );
                                        Intent intent5 = new Intent(this.childDetail.getHostActivity(), MainActivity.class);
                                        intent5.putExtra("intent_timeline_filter", stringPlus);
                                        intent5.putExtra("intent_timeline_title", this.childDetail.child.getName());
                                        this.childDetail.startActivity(intent5);
                                        return false;
                                    default:
                                        intent = null;
                                        this.childDetail.startActivity(intent);
                                        return false;
                                }
                        }
                }
        }
    }
}
