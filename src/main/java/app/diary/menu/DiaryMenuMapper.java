/*
 * Turns the combined results of several menu data loads, passed in as one Object array, into the
 * ordered list of group entries that makes up the diary side menu. The constructor captures the
 * presenter, activity, user and centre ids, and the array position of each source. apply then
 * builds the groups in a fixed order: family, loyalty, forms, curriculum, news, and centre. Each
 * optional group or entry is switched on or off by config preferences. Along the way it stores the
 * children's ids and names back into AppPrefs.
 */
package app.diary.menu;

import android.app.Activity;
import android.content.SharedPreferences;

import app.auth.ApiHelper;
import app.auth.AppPrefs;
import app.auth.ConfigPrefs;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

public final class DiaryMenuMapper implements io.reactivex.rxjava3.functions.Function {
    public final Activity activity;
    /**
     * Each index field is a position in the Object array that apply receives; they are positions,
     * not ids or counts.
     */
    public final int childrenIndex;
    public final String centreId;
    public final int curriculumIndex;
    public final int diaryIndex;
    public final int excursionIndex;
    public final int formIndex;
    public final int loyaltyIndex;
    /**
     * Only its createGroup method is used, to make each titled group that entries are appended to.
     */
    public final MenuPresenter repository;
    public final String uid;

    public DiaryMenuMapper(MenuPresenter menuPresenter, Activity activity, int childrenIndex, int loyaltyIndex, String uid, String centreId, int excursionIndex, int formIndex, int curriculumIndex, int diaryIndex) {
        this.repository = menuPresenter;
        this.activity = activity;
        this.childrenIndex = childrenIndex;
        this.loyaltyIndex = loyaltyIndex;
        this.uid = uid;
        this.centreId = centreId;
        this.excursionIndex = excursionIndex;
        this.formIndex = formIndex;
        this.curriculumIndex = curriculumIndex;
        this.diaryIndex = diaryIndex;
    }

    // Reads a flag from the shared preferences, false when they are not ready.
    private static boolean getBooleanPref(String key) {
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    // Reads a string from the shared preferences, "" when missing.
    private static String getStringPref(String key) {
        SharedPreferences preferences = AppPrefs.preferences;
        String value;
        if (preferences == null || (value = preferences.getString(key, "")) == null) {
            value = "";
        }
        return value;
    }

    @Override
    public Object apply(Object obj) {
        MenuPresenter menuPresenter = this.repository;
        Activity act = this.activity;
        int childrenIndex = this.childrenIndex;
        int loyaltyIndex = this.loyaltyIndex;
        String uid = this.uid;
        String centreId = this.centreId;
        int excursionIndex = this.excursionIndex;
        int formIndex = this.formIndex;
        int curriculumIndex = this.curriculumIndex;
        int diaryIndex = this.diaryIndex;
        // The groups are appended in display order, so the order of the blocks below is the order
        // in the menu.
        ArrayList arrayList = new ArrayList();
        String string = act.getString(R.string.family_account);
        BaseEntity familyGroup = menuPresenter.createGroup(string);
        // The children slot holds an unparsed ResponseBody, unlike the other slots, which hold
        // already mapped entities or lists.
        ResponseBody responseBody = (ResponseBody) ((Object[]) obj)[childrenIndex];
        // A mutable holder lets the callback replace the list. Whatever list it holds once
        // handleResponse returns is what gets used; if the callback never sets it, the starting
        // empty list stays and the family group gets no children.
        kotlin.jvm.internal.Ref.ObjectRef childrenRef = new kotlin.jvm.internal.Ref.ObjectRef();
        childrenRef.element = new ArrayList();
        ApiHelper.handleResponse(act, responseBody, new UserListCallback(childrenRef));
        familyGroup.getChildList().addAll((ArrayList) childrenRef.element);
        if (!getBooleanPref("PREF_CONFIG_HIDE_INVOICES")) {
            Object[] objArr = new Object[3];
            // Any missing preference comes back as an empty string, so the statements link is
            // still built, just with empty parameter values.
            objArr[0] = getStringPref("pref_centre_id");
            objArr[1] = getStringPref("pref_user_id");
            objArr[2] = getStringPref("pref_user_tkn");
            String format = String.format("https://www.portal.example/app/statements.aspx?cId=%s&pId=%s&tkn=%s", Arrays.copyOf(objArr, objArr.length));
            DiaryEntity diaryEntity = new DiaryEntity();
            diaryEntity.setTitle(act.getString(R.string.statement_invoices));
            diaryEntity.setId(act.getString(R.string.statement_invoices));
            diaryEntity.setDocument(format);
            familyGroup.getChildList().add(diaryEntity);
        }
        if (!getBooleanPref("PREF_CONFIG_HIDE_SUBSIDY_CALCULATOR")) {
            DiaryEntity diaryEntity2 = new DiaryEntity();
            diaryEntity2.setTitle(act.getString(R.string.ccs_calculator));
            diaryEntity2.setId(act.getString(R.string.ccs_calculator));
            diaryEntity2.setDocument("https://www.portal.example/app/subsidy-calculator.aspx");
            familyGroup.getChildList().add(diaryEntity2);
        }
        // The invite entry has no document link, and unlike the entries above it is added with no
        // preference check.
        DiaryEntity inviteEntity = new DiaryEntity();
        inviteEntity.setTitle(act.getString(R.string.invite_family_members));
        inviteEntity.setId(act.getString(R.string.invite_family_members));
        familyGroup.getChildList().add(inviteEntity);
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        Iterator it = ((ArrayList) childrenRef.element).iterator();
        // Both separators start empty and switch after the first child, so no leading comma is
        // written. For children with ids 7 and 9 named Ann and Ben, this gives "7,9" and "Ann,
        // Ben". With no children, both prefs are stored as empty strings.
        String idSeparator = "";
        String nameSeparator = idSeparator;
        while (it.hasNext()) {
            UserEntity userEntity = (UserEntity) it.next();
            sb.append(idSeparator);
            sb.append(userEntity.getId());
            sb2.append(nameSeparator);
            sb2.append(userEntity.getName());
            nameSeparator = ", ";
            idSeparator = ",";
        }
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        appPrefs.putString("pref_child_ids", sb.toString());
        appPrefs.putString("pref_child_name", sb2.toString());
        arrayList.add(familyGroup);
        if (ConfigPrefs.isLoyaltyProgramEnabled()) {
            // The loyalty slot is read only when the program is enabled, so that index is never
            // used otherwise.
            BaseEntity baseEntity = (BaseEntity) ((Object[]) obj)[loyaltyIndex];
            String string2 = act.getString(R.string.loyalty_points);
            BaseEntity loyaltyGroup = menuPresenter.createGroup(string2);
            // The loyalty group is added before the result is checked, so a null entity or a null
            // result still shows an empty loyalty header.
            arrayList.add(loyaltyGroup);
            if (baseEntity != null && baseEntity.getResult() != null) {
                DiaryEntity diaryEntity3 = new DiaryEntity();
                diaryEntity3.setTitle(baseEntity.getResult());
                diaryEntity3.setLoyalty(true);
                // The points link carries the captured uid and centreId, not the ids read from
                // preferences as the statements link does.
                String format2 = String.format("%s?id=%s&cId=%s", Arrays.copyOf(new Object[]{"https://www.portal.example/", uid, centreId}, 3));
                diaryEntity3.setDocument(format2);
                loyaltyGroup.getChildList().add(diaryEntity3);
            }
        }
        if (ConfigPrefs.isExcursionEnabled() || ConfigPrefs.isFormBuilderEnabled()) {
            // An index of 0 or less marks the source as not part of the array, giving a null list.
            // The curriculum and diary indices below have no such guard and are read directly.
            List list = excursionIndex > 0 ? (List) ((Object[]) obj)[excursionIndex] : null;
            List list2 = formIndex > 0 ? (List) ((Object[]) obj)[formIndex] : null;
            // The forms group is created only when at least one of the two lists has items, so an
            // empty header never appears. Excursions come first, then form builder entries.
            if (!(list == null || list.isEmpty()) || !(list2 == null || list2.isEmpty())) {
                String string3 = act.getString(R.string.forms);
                BaseEntity formsGroup = menuPresenter.createGroup(string3);
                arrayList.add(formsGroup);
                if (!(list == null || list.isEmpty())) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        DiaryEntity next = (DiaryEntity) it2.next();
                        // The incoming excursion entities are changed in place: they are flagged,
                        // and their menu title is replaced by the excursion title.
                        next.setExcursion(true);
                        next.setTitle(next.getExcursionTitle());
                        formsGroup.getChildList().add(next);
                    }
                }
                if (!(list2 == null || list2.isEmpty())) {
                    Iterator it3 = list2.iterator();
                    while (it3.hasNext()) {
                        formsGroup.getChildList().add((FormBuilderEntity) it3.next());
                    }
                }
            }
        }
        if (getBooleanPref("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE")) {
            List curriculumList = (List) ((Object[]) obj)[curriculumIndex];
            if (curriculumList != null && curriculumList.size() > 0) {
                String string4 = act.getString(R.string.curriculum_program);
                BaseEntity curriculumGroup = menuPresenter.createGroup(string4);
                DiaryEntity diaryEntity4 = new DiaryEntity();
                diaryEntity4.setTitle(act.getString(R.string.show_more));
                diaryEntity4.setId(act.getString(R.string.show_more));
                // The show-more entry is appended to the source list itself, which changes the
                // caller's list, before all of it is copied into the group. This keeps show-more
                // as the last child.
                curriculumList.add(diaryEntity4);
                curriculumGroup.getChildList().addAll(curriculumList);
                arrayList.add(curriculumGroup);
            }
        }
        if (getBooleanPref("PREF_CONFIG_DAILY_DIARY")) {
            // The group title joins the two strings with a slash, for example "News/Newsletters".
            String format3 = String.format("%s/%s", Arrays.copyOf(new Object[]{act.getString(R.string.news), act.getString(R.string.newsletters)}, 2));
            BaseEntity newsGroup = menuPresenter.createGroup(format3);
            arrayList.add(newsGroup);
            if (!getBooleanPref("PREF_CONFIG_HIDE_PARENTING_NEWS")) {
                DiaryEntity diaryEntity5 = new DiaryEntity();
                diaryEntity5.setTitle(act.getString(R.string.parent_news));
                // The parenting news entry is pre-marked as checked and is placed before any diary
                // entries.
                diaryEntity5.setChecked(true);
                newsGroup.getChildList().add(diaryEntity5);
            }
            List list3 = (List) ((Object[]) obj)[diaryIndex];
            if (!(list3 == null || list3.isEmpty())) {
                Iterator it4 = list3.iterator();
                while (it4.hasNext()) {
                    Object next2 = it4.next();
                    ((DiaryEntity) next2).setDiary(true);
                    newsGroup.getChildList().add((BaseEntity)next2);
                }
            }
        }
        // The centre group is always added last. Its library, useful documents, helpful websites
        // and QIP entries show no matter what the config says.
        String string5 = act.getString(R.string.centre);
        BaseEntity centreGroup = menuPresenter.createGroup(string5);
        arrayList.add(centreGroup);
        DiaryEntity diaryEntity6 = new DiaryEntity();
        diaryEntity6.setTitle(act.getString(R.string.library));
        diaryEntity6.setId(act.getString(R.string.library));
        centreGroup.getChildList().add(diaryEntity6);
        if (getBooleanPref("PREF_CONFIG_RE_ENROLMENT")) {
            DiaryEntity diaryEntity7 = new DiaryEntity();
            Object[] objArr2 = new Object[2];
            objArr2[0] = act.getString(R.string.re_enrol_for);
            Calendar instance = Calendar.getInstance();
            // Calendar field 1 is Calendar.YEAR, so this moves one year ahead. If the device clock
            // is in year Y, the title reads the re-enrol label followed by Y+1. The id stays the
            // plain label, so it does not change from year to year.
            instance.add(1, 1);
            objArr2[1] = String.valueOf(instance.get(1));
            String format4 = String.format("%s %s", Arrays.copyOf(objArr2, objArr2.length));
            diaryEntity7.setTitle(format4);
            diaryEntity7.setId(act.getString(R.string.re_enrol_for));
            centreGroup.getChildList().add(diaryEntity7);
        }
        DiaryEntity diaryEntity8 = new DiaryEntity();
        diaryEntity8.setTitle(act.getString(R.string.useful_document));
        diaryEntity8.setId(act.getString(R.string.useful_document));
        centreGroup.getChildList().add(diaryEntity8);
        DiaryEntity diaryEntity9 = new DiaryEntity();
        diaryEntity9.setTitle(act.getString(R.string.helpful_websites));
        diaryEntity9.setId(act.getString(R.string.helpful_websites));
        centreGroup.getChildList().add(diaryEntity9);
        DiaryEntity diaryEntity10 = new DiaryEntity();
        diaryEntity10.setTitle(act.getString(R.string.view_centre_qip));
        diaryEntity10.setId(act.getString(R.string.view_centre_qip));
        centreGroup.getChildList().add(diaryEntity10);
        // The roster entry needs the rostering feature on and the parent-roster hide flag off;
        // either condition alone is not enough.
        if (getBooleanPref("PREF_CONFIG_FEATURE_ROSTERING")) {
            if (!getBooleanPref("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT")) {
                DiaryEntity diaryEntity11 = new DiaryEntity();
                diaryEntity11.setTitle(act.getString(R.string.view_centre_roster));
                diaryEntity11.setId(act.getString(R.string.view_centre_roster));
                centreGroup.getChildList().add(diaryEntity11);
            }
        }
        // The centre's social page entry is added only when its URL preference is non-empty. The
        // URL goes into the media URL, not into the document link.
        if (getStringPref("PREF_CONFIG_CENTRE_FACEBOOK_URL").length() > 0) {
            DiaryEntity diaryEntity12 = new DiaryEntity();
            diaryEntity12.setTitle(act.getString(R.string.facebook_url));
            diaryEntity12.setId(act.getString(R.string.facebook_url));
            diaryEntity12.setMediaUrl(getStringPref("PREF_CONFIG_CENTRE_FACEBOOK_URL"));
            centreGroup.getChildList().add(diaryEntity12);
        }
        return arrayList;
    }
}
