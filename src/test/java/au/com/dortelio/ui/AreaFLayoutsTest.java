/*
 * Inflates every listed area F layout, from library and swap shop to news, QIP and reflections, in
 * a bare AppCompatActivity and fails if any inflation throws or returns null. Only activity_qip
 * gets a further check, for its root container and the right toolbar button.
 */
package au.com.dortelio.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts of area F (curriculum, feedback, QIP, documents, forms, library, swap shop, news, contact, reflections) inflate. */
@RunWith(RobolectricTestRunner.class)
public class AreaFLayoutsTest {

    @Test
    public void layoutsInflate() {
        // setup gives a resumed, themed activity whose context the inflater uses for every layout
        // in the list.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Adding a layout to this array is enough to cover it, since the loop below inflates each
        // entry in turn.
        int[] layouts = {R.layout.activity_add_library_item, R.layout.activity_add_sell_item, R.layout.activity_buy_swap_sell, R.layout.activity_contact, R.layout.activity_curriculum_program, R.layout.activity_document, R.layout.activity_document_detail, R.layout.activity_document_questions, R.layout.activity_feedback, R.layout.activity_form_details, R.layout.activity_form_list, R.layout.activity_helpful_website, R.layout.activity_library, R.layout.activity_library_details, R.layout.activity_newsletter, R.layout.activity_parent_news, R.layout.activity_program_detail, R.layout.activity_qip, R.layout.activity_reflection, R.layout.activity_schooling_online, R.layout.activity_staff_add_document, R.layout.activity_staff_news, R.layout.activity_staff_reflections, R.layout.activity_update_program, R.layout.dialog_program_evaluation, R.layout.fragment_staff_refections, R.layout.item_add_sell_item_media, R.layout.item_buy_swap_sell, R.layout.item_document, R.layout.item_document_detail_medias, R.layout.item_document_header, R.layout.item_document_question, R.layout.item_evaluation_image, R.layout.item_form_builder, R.layout.item_form_details_select_children, R.layout.item_library, R.layout.item_library_detail, R.layout.item_library_review, R.layout.item_market_comment, R.layout.item_not_tagged, R.layout.item_parent_news, R.layout.item_program_detail_avatar, R.layout.item_program_detail_program, R.layout.item_qip_aq_media, R.layout.item_qip_exceeding_theme, R.layout.item_qip_qa, R.layout.item_qip_qa_detail, R.layout.item_reflection_member, R.layout.item_reflection_staff, R.layout.item_schooling, R.layout.item_staff_reflection, R.layout.item_website};
        for (int layout : layouts) {
            // A layout whose XML names a class that cannot be built makes inflate throw here,
            // failing the test on that layout.
            View root = inflater.inflate(layout, new FrameLayout(activity), false);
            assertTrue(root != null);
        }
        View qip = inflater.inflate(R.layout.activity_qip, new FrameLayout(activity), false);
        // Both ids must be found in the same inflated tree; the right toolbar button coming from
        // an included toolbar still counts, because findViewById searches descendants.
        assertTrue(qip.findViewById(ViewIds.qip_ll_root) != null && qip.findViewById(ViewIds.toolbar_btn_right) != null);
    }
}
