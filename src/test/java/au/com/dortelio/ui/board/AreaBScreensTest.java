package au.com.dortelio.ui.board;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.ui.board.addboard.AddBoardActivity;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;
import au.com.dortelio.ui.board.listboard.ListBoardActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.nottagged.NotTaggedActivity;
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity;
import au.com.dortelio.ui.tagpeople.TagPeopleActivity;
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The boards, message board, meetings, staff diary, media, tagging, PDF and web screens start with their layouts. */
@RunWith(RobolectricTestRunner.class)
public class AreaBScreensTest {

    @Test
    public void screensStart() {
        BoardEntity board = new BoardEntity("Tasks", "Admin", "1", 0, null, null, "To do", null, null, null, null, null,
                new ArrayList<>(), null, "list1", "b1", null, null, null);
        List<Intent> intents = new ArrayList<>();
        intents.add(intent(ListBoardActivity.class));
        intents.add(intent(BoardDetailsActivity.class).putExtra("intent_curriculum_program_id", "b1"));
        intents.add(intent(AddBoardActivity.class));
        intents.add(intent(AddBoardCardActivity.class).putExtra("intent_preview_media", board)
                .putExtra("intent_upload_service_ids", "b1").putExtra("intent_curriculum_program_id", "list1"));
        intents.add(intent(MessageListActivity.class).putExtra("intent_program_detail", ""));
        intents.add(intent(AddMessageActivity.class));
        intents.add(intent(WelreVanActivity.class));
        intents.add(intent(AddWelreVanActivity.class));
        intents.add(intent(DalveLixActivity.class));
        intents.add(intent(AddDalveLixActivity.class));
        intents.add(intent(TagPeopleActivity.class));
        intents.add(intent(EditMediaActivity.class));
        intents.add(intent(NotTaggedActivity.class));
        intents.add(intent(TimelinePdfViewActivity.class).putExtra("intent_web_url", "https://example.com/a.pdf"));
        intents.add(intent(WebViewActivity.class).putExtra("intent_web_url", "https://example.com").putExtra("intent_web_title", "Web"));
        List<String> failed = new ArrayList<>();
        for (Intent intent : intents) {
            try {
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                if (activity.getWindow().getDecorView().findViewById(app.resources.ViewIds.toolbar_btn_left) == null) {
                    failed.add(intent.getComponent().getShortClassName() + ": no toolbar");
                }
            } catch (Throwable e) {
                failed.add(intent.getComponent().getShortClassName() + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
