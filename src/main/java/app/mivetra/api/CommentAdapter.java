/*
 * RecyclerView adapter that binds CommentEntity items into post-detail rows: author name, relative
 * time, text, optional media, avatar and like state. The constructor reads the current user id
 * from AppPrefs once and casts the hosting activity to ItemActionListener. Each view holder
 * attaches delete and like listeners, and those listeners send the clicked item and its position
 * back through itemActionListener. The avatar depends on UiUtils role checks: comments with no
 * author id shown to users who are neither admin nor parent can get the configured logo instead of
 * a user avatar.
 */
package app.mivetra.api;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.MediaView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.AppPrefs;
import app.auth.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CommentAdapter extends BaseRecyclerAdapter {
    /**
     * Read from pref_user_id when the adapter is built. It is empty when preferences are missing
     * or nothing is stored. Parent users' rows compare it with each comment's author.
     */
    public final String currentUserId;

    /**
     * Looks up each row view once and attaches click listeners. The listeners keep this holder and
     * read its adapter position at click time, so they act on whatever item is bound when the
     * click happens.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final  ImageView avatar ;

        public final ImageView likeIcon;

        public final TextView time;

        public final TextView username;

        public final TextView commentText;

        public final MediaView media;

        public final  TextView likeCount;

        public final ConstraintLayout container;

       public CommentViewHolder (View itemView)
{
super(itemView)
;

                     CircularImageView avatarView
                     =
            (CircularImageView)
                   itemView.findViewById(ViewIds.post_cmt_imv_avatar);

                     avatar=avatarView;

             CustomClickTextView textView = (CustomClickTextView) itemView.findViewById(ViewIds.post_cmt_txt_username);

            username=textView;


             textView = (CustomClickTextView) itemView.findViewById(ViewIds.post_cmt_txt_time);

            time=textView;

                     textView      =
            (CustomClickTextView)
            itemView.findViewById(ViewIds.post_cmt_txt_post);

            commentText=textView;

                     ConstraintLayout frontView
                     =
            (ConstraintLayout)
            itemView.findViewById(ViewIds.item_comment_view_front);

            container=frontView;

                     MediaView mediaView
                     =
            (MediaView)
            itemView.findViewById(ViewIds.post_cmt_media_view);

            media=mediaView;

             CustomImageButton likeButton =  ( CustomImageButton) itemView.findViewById(ViewIds.post_cmt_imv_like);

            likeIcon=likeButton;

             textView  =
 (  CustomClickTextView) itemView.findViewById(ViewIds.post_cmt_tv_like);

           likeCount=textView;

                    ((CustomClickTextView)
                     itemView.findViewById(ViewIds.item_home_btn_delete))
            .setOnClickListener(new DeleteClickListener(this,CommentAdapter.this)) ;

                    ( (CustomImageButton)
                     itemView.findViewById(ViewIds.post_cmt_imv_like))
                     .setOnClickListener(new LikeButtonClickListener(CommentAdapter.this,this)) ;

                     ( ( CustomClickTextView)
                     itemView.findViewById(ViewIds.post_cmt_tv_like))
                     .setOnClickListener(new LikeTextClickListener(CommentAdapter.this,this)) ;

}


    }



   @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,int i)
{

       CommentViewHolder  commentHolder =(CommentViewHolder)holder;

       // Every item is cast to CommentEntity, so any other BaseEntity in adapterItems fails here.
       CommentEntity comment  =(  CommentEntity ) this.adapterItems.get(i);

       commentHolder.username.setText(comment.getUsername())
;

       TextView timeView = commentHolder.time;

  BaseEntity.DateEntity dateAdded
       =
               comment.getDateAdded()
;

// dateAdded is used without a null check, so each comment must carry a date.
timeView. setText(dateAdded.getTimeAgo(this.getContext()));




       UiUtils uiUtils        =UiUtils.INSTANCE;

       // Starts true and is cleared only when the liker scan below runs out without finding the
       // current user. It is read only when likedBy is non-empty.
       boolean likedByCurrentUser = true;

     // Admins and parents always get the author's processed avatar. Only other roles can see the
     // configured logo.
     if (  !uiUtils.isAdmin() && !uiUtils.isParent())

            {

          String authorId = comment.getUserId();

           if (authorId == null || authorId.length() == 0)

               {

                   // a comment without an author shows the configured logo
                   String logo ="-";

                   SharedPreferences prefs   =AppPrefs.preferences;

                   String configuredLogo ;

                   // Falls back to "-" both when preferences are missing and when the stored value
                   // is null.
                   if (prefs == null || (configuredLogo = prefs.getString("PREF_CONFIG_FEATURE_LOGO", "-")) == null) {

                       configuredLogo = "-";

                   }

                   // With the "-" default the length is 1, so the logo is loaded unless an empty
                   // string was stored. In that case the author loader runs with the comment's
                   // null or empty user id.
                   if (configuredLogo.length() > 0)

                   {
                       // Preferences are read again here, so logo becomes the stored value or
                       // keeps its "-" default.
                       SharedPreferences logoPrefs   =AppPrefs.preferences;

                       if (logoPrefs!=null)
                       {
                           String savedLogo = logoPrefs.getString("PREF_CONFIG_FEATURE_LOGO", "-");

                           if (savedLogo != null)

                               logo = savedLogo;
                       }

                       String logoUrl    =uiUtils.toProcessedUrl(logo);

                       uiUtils.loadImage(this.getContext(), commentHolder.avatar, logoUrl, null, null);

                   } else

                   {uiUtils.loadProcessedImage(this.getContext(), commentHolder.avatar, comment.getUserId(), comment.getUserType(), false);

                   }
               } else {

               uiUtils.loadProcessedImage(this.getContext(), commentHolder.avatar, comment.getUserId(), comment.getUserType(), false);

           }
      }




       else {

               uiUtils.loadProcessedImage(this.getContext(), commentHolder.avatar, comment.getUserId(), comment.getUserType(), false);

       }



       // For parents, a row is marked selected when its author is not the current user.
       // DeleteClickListener ignores selected rows, so parents can only delete their own comments.
       // For other roles the selection state is left as it is.
       if (uiUtils.isParent())



           commentHolder.container.setSelected(!Intrinsics.areEqual(comment.getUserId(), this.currentUserId));



      String content = comment.getComment();

       // Rows are recycled, so the else branch must set VISIBLE again after an earlier row hid the
       // view.
       if (content == null || content.length() == 0)

           {
    commentHolder.commentText.setVisibility(View.GONE);

       }
       else {
               commentHolder.commentText.setVisibility(View.VISIBLE);

               commentHolder.commentText.setText(comment.getComment());
       }








         content=comment.getMediaUrl();

           // Media follows the same hide/show rule as the text, so a recycled row never shows
           // another comment's media.
           if (content == null || content.length() == 0)

            {
        commentHolder.media.setVisibility(View.GONE);

           }
  else   {
            commentHolder.media.setVisibility(View.VISIBLE);

            // The cast requires the stored context to be a BaseActivity, which holds for the
            // activity passed to the constructor.
            commentHolder.media.setMedia((BaseActivity) this.getContext(), comment.getMediaUrl());
  }



       Collection likedBy = comment.getLikedBy();

       ImageView likeIconView;

       int likeIconRes;

       // With likers, the count is the list size and the icon is filled or bordered depending on
       // whether the current user liked it. With no likers, the count shows "0" and a third, plain
       // like icon is used.
       if (likedBy != null && !likedBy.isEmpty()) {

            Iterator<UserEntity> iterator    =

            comment.getLikedBy().iterator()
;

           String likerId;

           String currentUser;

           // The loop ends by break when the iterator is exhausted (not liked) or when a liker id
           // equals the stored user id (liked). For likers [a, b] and current user b, the first
           // pass compares a with b and continues, the second matches, and likedByCurrentUser
           // stays true. The user id is re-read from preferences on every pass rather than taken
           // from currentUserId.
           do

           {
               if (!iterator.hasNext()) {

                   likedByCurrentUser = false;

                   break;
               }

               likerId =iterator.next().getUserId();

               currentUser = "";

               SharedPreferences userPrefs = AppPrefs.preferences;

               if (userPrefs != null) {

                   String savedUserId = userPrefs.getString("pref_user_id", "");

                   if (savedUserId != null)

                       currentUser = savedUserId;
               }

        } while (!Intrinsics.areEqual(likerId, currentUser));

           commentHolder.likeCount.setText(String.valueOf(comment.getLikedBy().size()));

           likeIconView= commentHolder.likeIcon;

           likeIconRes = likedByCurrentUser ? R.drawable.ic_action_liked : R.drawable.ic_action_like_border;

    } else {

           commentHolder.likeCount.setText("0");

           likeIconView= commentHolder.likeIcon;

           likeIconRes = R.drawable.ic_action_like;
    }

       likeIconView.setImageResource(likeIconRes);




}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int i)
{
         // attachToRoot is false because RecyclerView attaches the row itself.
         View view= LayoutInflater.from(this.getContext()).inflate(R.layout.item_post_details,parent,false) ;

        RecyclerView.ViewHolder viewHolder = new  CommentViewHolder(view);
        return viewHolder;


    }

    /**
     * Stores the activity as context, sets the items and caches the current user id before any row
     * is bound.
     */
    public CommentAdapter(List<? extends BaseEntity> items,BaseActivity act)
{

        super()
;

     this.setContext(act);

     this.setItems(items);

        String userId ="";

        SharedPreferences prefs   =AppPrefs.preferences;

        if (prefs!=null)

            {


                String savedUserId= prefs.getString("pref_user_id", "");
                if (savedUserId != null)

                userId = savedUserId;

           }

        this.currentUserId = userId;

     // The activity must implement ItemActionListener, or this cast throws during construction.
     this.itemActionListener    =

     (ItemActionListener)act;

}
}
