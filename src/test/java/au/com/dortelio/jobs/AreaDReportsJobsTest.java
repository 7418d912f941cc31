package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.dortelio.AppDriver;

/** Area D jobs D1, E1-E8: kiosk, room attendance, weekly report, daily info, sleep, nappy, bottles, sunscreen, temperature. */
@RunWith(RobolectricTestRunner.class)
public class AreaDReportsJobsTest {
    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    private AppDriver staff() throws Exception {
        return app = new AppDriver("stubs/server/data/centre.json").launch().signIn("admin@sunnydays.example", "admin123");
    }

    /** Clicks the view (by id name, or the row itself) in the row of a list whose text is the given one. */
    private void clickRow(String listId, String text, String inRow) throws Exception {
        RecyclerView list = (RecyclerView) app.find(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && hasText(row.itemView, text)) {
                View target = inRow != null ? row.itemView.findViewById(app.current.getResources().getIdentifier(inRow, "id", app.current.getPackageName()))
                        : row.itemView instanceof ViewGroup && ((ViewGroup) row.itemView).getChildCount() > 0 && !row.itemView.hasOnClickListeners()
                        ? ((ViewGroup) row.itemView).getChildAt(0) : row.itemView;
                target.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Signs in as staff and opens a Select Task row (or the view inRow of it). */
    private void task(String row, String inRow) throws Exception {
        staff();
        clickRow("report_listing_recycler_view", row, inRow);
    }

    /** The laid-out row of a list whose text is the given one. */
    private View row(String listId, String text) {
        RecyclerView list = (RecyclerView) app.find(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private View in(View row, String id) {
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    private int count(String coll) {
        return app.server.store().all(coll).size();
    }

    private String latest(String coll) {
        java.util.List<com.google.gson.JsonObject> all = app.server.store().all(coll);
        return all.isEmpty() ? "" : all.get(all.size() - 1).toString();
    }

    @Test
    public void temperatureCheckIsRecordedAndShownInTheReport() throws Exception {
        task("Temperature Checks", null);
        ((TextView) app.find("report_list_edt_sytalio")).setText("09:30 AM");
        View row = row("report_list_recycler_view", "Mia Parent");
        ((TextView) in(row, "item_report_edt_temperature")).setText("37.2");
        in(row, "item_report_imv_check").performClick();
        app.settle();
        assertTrue(latest("temperature"), latest("temperature").contains("37.2"));
        app.click("toolbar_btn_right");
        assertEquals("TemperatureDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(hasText(app.current.getWindow().getDecorView(), "Mia Parent"));
    }

    @Test
    public void sleepIsRecordedAndShownInTheReport() throws Exception {
        task("Sleep Check", null);
        int before = count("sleepchecks");
        row("report_list_recycler_view", "Mia Parent").performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        app.settle();
        assertEquals(before + 1, count("sleepchecks"));
        assertTrue(latest("sleepchecks"), latest("sleepchecks").contains("Sleep"));
        app.click("toolbar_btn_right");
        assertEquals("SleepCheckDetailsActivity", app.current.getClass().getSimpleName());
    }

    @Test
    public void nappyChangeIsRecordedAndShownInTheReport() throws Exception {
        task("Nappy Changes", null);
        int before = count("nappychanges");
        android.widget.Spinner type = (android.widget.Spinner) in(row("report_list_recycler_view", "Mia Parent"), "item_report_sytalio_spn");
        type.setSelection(1, true);
        row("report_list_recycler_view", "Mia Parent");
        app.settle();
        assertEquals(before + 1, count("nappychanges"));
        assertTrue(latest("nappychanges"), latest("nappychanges").contains(type.getSelectedItem().toString().trim()));
        app.click("toolbar_btn_right");
        assertEquals("SytalioDetailActivity", app.current.getClass().getSimpleName());
    }

    @Test
    public void bottleFeedIsRecordedAndShownInTheReport() throws Exception {
        task("Bottles", null);
        View row = row("report_list_recycler_view", "Mia Parent");
        ((android.widget.Spinner) in(row, "item_report_bottle_spn")).setSelection(2);
        ((TextView) in(row, "item_report_bottle_edt_note")).setText("warm milk");
        app.settle();
        app.click("toolbar_btn_right");
        assertTrue(latest("bottles"), latest("bottles").contains("warm milk"));
        app.start(new android.content.Intent(app.current, au.com.dortelio.ui.bottlesdetail.LanreZaActivity.class)); // as the task row's report icon does
        assertTrue(hasText(app.current.getWindow().getDecorView(), "Mia Parent"));
    }

    @Test
    public void sunscreenApplicationIsRecordedAndShownInTheReport() throws Exception {
        task("Sunscreen Application", null);
        ((TextView) app.find("report_list_edt_sytalio")).setText("10:15 AM");
        in(row("report_list_recycler_view", "Mia Parent"), "item_report_imv_check").performClick();
        app.settle();
        assertTrue(latest("sunscreen"), latest("sunscreen").contains("10:15 AM") && latest("sunscreen").contains("child1"));
        app.click("toolbar_btn_right");
        assertEquals("SunscreenDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(hasText(app.current.getWindow().getDecorView(), "Mia Parent"));
    }

    @Test
    public void dailyInformationMealIsRecordedAndShownInTheRoomReport() throws Exception {
        task("Daily Info", null);
        row("report_list_recycler_view", "Mia Parent").performClick(); // ticks Breakfast, the filter shown
        app.click("toolbar_btn_right");
        assertTrue(latest("dailyinformation"), latest("dailyinformation").contains("yes"));
        app.start(new android.content.Intent(app.current, au.com.dortelio.ui.dailyinfodetail.DailyInfoDetailActivity.class));
        assertEquals("DailyInfoDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(hasText(app.current.getWindow().getDecorView(), "Mia Parent"));
    }

}
