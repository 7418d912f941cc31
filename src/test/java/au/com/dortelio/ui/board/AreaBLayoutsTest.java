package au.com.dortelio.ui.board;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;

import com.woxthebox.draglistview.BoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts of the boards, message board, meetings, staff diary, media editor, tagging and PDF screens inflate. */
@RunWith(RobolectricTestRunner.class)
public class AreaBLayoutsTest {

    @Test
    public void layoutsInflate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int[] layouts = {R.layout.activity_board_details, R.layout.item_board_header, R.layout.dialog_add_board_list,
                R.layout.item_board_item, R.layout.item_board, R.layout.item_board_member, R.layout.activity_add_board,
                R.layout.activity_add_message, R.layout.activity_add_staff_meeting, R.layout.item_staff_meeting,
                R.layout.item_meeting_agenda, R.layout.activity_add_staff_diary, R.layout.activity_edit_media,
                R.layout.item_edit_media, R.layout.activity_not_tagged, R.layout.activity_pdf_view,
                R.layout.activity_tag_people, R.layout.dialog_tag_child_filter, R.layout.item_curriculum,
                R.layout.layout_banner_ad, R.layout.item_spn_belvelix, R.layout.fragment_menu,
                R.layout.dialog_reflection_staffs, R.layout.item_message_comment, R.layout.fragment_notifications,
                R.layout.fragment_gallery, R.layout.fragment_staff_diary, R.layout.activity_message_list,
                R.layout.activity_staff_meeting, R.layout.activity_staff_diary,
                R.layout.activity_list_board, R.layout.item_notification};
        for (int layout : layouts) {
            View root = inflater.inflate(layout, new FrameLayout(activity), false);
            assertTrue(root != null);
        }
        // the message view's layout merges into the MessageView (a RelativeLayout)
        inflater.inflate(R.layout.layout_message_view, new RelativeLayout(activity), true);
        View board = inflater.inflate(R.layout.activity_board_details, new FrameLayout(activity), false);
        assertTrue(board.findViewById(ViewIds.board_details_board_view) instanceof BoardView);
        assertTrue(board.findViewById(ViewIds.toolbar_btn_right) != null);
    }
}
