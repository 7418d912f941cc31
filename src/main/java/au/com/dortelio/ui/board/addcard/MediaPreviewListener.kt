package au.com.dortelio.ui.board.addcard

import android.content.Context
import android.content.Intent
import android.view.View
import app.gallery2.MediaItemClickListener
import app.auth.Navigator
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.ui.preview.PreviewActivity

class MediaPreviewListener(
    private val entity: BoardEntity,
    private val activity: AddBoardCardActivity
) : MediaItemClickListener {
    override fun onItemAction(
        e: Any?,
        view: View,
        position: Int
    ) {
        val medias =
            entity.mediaUrl.split(",")
        if (medias[position].contains(".pdf")) {
            Navigator.openPdf(activity, medias[position])
        } else {
            val context: Context = activity
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("intent_preview_media", entity.mediaUrl)
            intent.putExtra("intent_preview_is_local", false)
            intent.putExtra("intent_preview_media_post", position)
            context.startActivity(intent)
        }
    }

    override fun onItemDoubleTap(
        e: Any?,
        view: View,
        position: Int
    ) {

    }
}
