/*
 * Handles taps on an existing card's media thumbnails by splitting the card's comma-separated
 * mediaUrl and using the tapped position as an index into it. A URL containing ".pdf" opens the
 * PDF viewer for that one URL. Any other item opens PreviewActivity with the whole URL string and
 * the position as the starting item. Double taps do nothing.
 */
package au.com.dortelio.ui.board.addcard

import android.content.Context
import android.content.Intent
import android.view.View
import app.gallery2.MediaItemClickListener
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity

class MediaPreviewListener(
    private val entity: BoardEntity,
    private val activity: AddBoardCardActivity
) : MediaItemClickListener {
    override fun onItemAction(
        e: Any?,
        view: View,
        position: Int
    ) {
        // For example, "a.jpg,b.pdf" tapped at position 1 picks "b.pdf" and goes to the PDF
        // branch.
        val medias =
            entity.mediaUrl!!.split(",")
        if (medias[position].contains(".pdf")) {
            // PDFs open in the PDF viewer (Navigator has no openPdf)
            val intent = Intent(activity, TimelinePdfViewActivity::class.java)
            intent.putExtra("intent_web_url", medias[position])
            activity.startActivity(intent)
        } else {
            val context: Context = activity
            val intent = Intent(context, PreviewActivity::class.java)
            // The unsplit string is passed, so the preview can page through all items starting at
            // the tapped position.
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
