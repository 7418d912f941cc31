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
    public final String currentUserId;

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

                     CircularImageView CircularImageViewINSTANCE
                     =
            (CircularImageView)
                   itemView.findViewById(ViewIds.post_cmt_imv_avatar);

                     avatar=CircularImageViewINSTANCE;

             CustomClickTextView CustomClickTextViewINSTANCE = (CustomClickTextView) itemView.findViewById(ViewIds.post_cmt_txt_username);

            username=CustomClickTextViewINSTANCE;


             CustomClickTextViewINSTANCE = (CustomClickTextView) itemView.findViewById(ViewIds.post_cmt_txt_time);

            time=CustomClickTextViewINSTANCE;

                     CustomClickTextViewINSTANCE      =
            (CustomClickTextView)
            itemView.findViewById(ViewIds.post_cmt_txt_post);

            commentText=CustomClickTextViewINSTANCE;

                     ConstraintLayout ConstraintLayoutINSTANCE
                     =
            (ConstraintLayout)
            itemView.findViewById(ViewIds.item_comment_view_front);

            container=ConstraintLayoutINSTANCE;

                     MediaView MediaViewINSTANCE
                     =
            (MediaView)
            itemView.findViewById(ViewIds.post_cmt_media_view);

            media=MediaViewINSTANCE;

             CustomImageButton CustomImageButtonINSTANCE =  ( CustomImageButton) itemView.findViewById(ViewIds.post_cmt_imv_like);

            likeIcon=CustomImageButtonINSTANCE;

             CustomClickTextViewINSTANCE  =
 (  CustomClickTextView) itemView.findViewById(ViewIds.post_cmt_tv_like);

           likeCount=CustomClickTextViewINSTANCE;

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

       CommentViewHolder  CommentViewHolderINSTANCE =(CommentViewHolder)holder;

       CommentEntity CommentEntityINSTANCE  =(  CommentEntity ) this.adapterItems.get(i);

       CommentViewHolderINSTANCE.username.setText(CommentEntityINSTANCE.getUsername())
;

       TextView TextViewINSTANCE = CommentViewHolderINSTANCE.time;

  BaseEntity.DateEntity DateEntityINSTANCE
       =
               CommentEntityINSTANCE.getDateAdded()
;

TextViewINSTANCE. setText(DateEntityINSTANCE.getTimeAgo(this.getContext()));




       UiUtils UiUtilsINSTANCE        =UiUtils.INSTANCE;

       boolean likedByCurrentUser = true;

     if (  !UiUtilsINSTANCE.isAdmin() && !UiUtilsINSTANCE.isParent())

            {

          String StringINSTANCE = CommentEntityINSTANCE.getUserId();

           if (StringINSTANCE == null || StringINSTANCE.length() == 0)

               {

                   // a comment without an author shows the configured logo
                   String StringINSTANCE2 ="-";

                   SharedPreferences SharedPreferencesINSTANCE   =AppPrefs.preferences;

                   String StringINSTANCE4 ;

                   if (SharedPreferencesINSTANCE == null || (StringINSTANCE4 = SharedPreferencesINSTANCE.getString("PREF_CONFIG_FEATURE_LOGO", "-")) == null) {

                       StringINSTANCE4 = "-";

                   }

                   if (StringINSTANCE4.length() > 0)

                   {
                       SharedPreferences SharedPreferencesINSTANCE2   =AppPrefs.preferences;

                       if (SharedPreferencesINSTANCE2!=null)
                       {
                           String StringINSTANCE3 = SharedPreferencesINSTANCE2.getString("PREF_CONFIG_FEATURE_LOGO", "-");

                           if (StringINSTANCE3 != null)

                               StringINSTANCE2 = StringINSTANCE3;
                       }

                       String logoUrl    =UiUtilsINSTANCE.toProcessedUrl(StringINSTANCE2);

                       UiUtilsINSTANCE.loadImage(this.getContext(), CommentViewHolderINSTANCE.avatar, logoUrl, null, null);

                   } else

                   {UiUtilsINSTANCE.loadProcessedImage(this.getContext(), CommentViewHolderINSTANCE.avatar, CommentEntityINSTANCE.getUserId(), CommentEntityINSTANCE.getUserType(), false);

                   }
               } else {

               UiUtilsINSTANCE.loadProcessedImage(this.getContext(), CommentViewHolderINSTANCE.avatar, CommentEntityINSTANCE.getUserId(), CommentEntityINSTANCE.getUserType(), false);

           }
      }




       else {

               UiUtilsINSTANCE.loadProcessedImage(this.getContext(), CommentViewHolderINSTANCE.avatar, CommentEntityINSTANCE.getUserId(), CommentEntityINSTANCE.getUserType(), false);

       }



       if (UiUtilsINSTANCE.isParent())



           CommentViewHolderINSTANCE.container.setSelected(!Intrinsics.areEqual(CommentEntityINSTANCE.getUserId(), this.currentUserId));



      String StringINSTANCE5 = CommentEntityINSTANCE.getComment();

       if (StringINSTANCE5 == null || StringINSTANCE5.length() == 0)

           {
    CommentViewHolderINSTANCE.commentText.setVisibility(View.GONE);

       }
       else {
               CommentViewHolderINSTANCE.commentText.setVisibility(View.VISIBLE);

               CommentViewHolderINSTANCE.commentText.setText(CommentEntityINSTANCE.getComment());
       }








         StringINSTANCE5=CommentEntityINSTANCE.getMediaUrl();

           if (StringINSTANCE5 == null || StringINSTANCE5.length() == 0)

            {
        CommentViewHolderINSTANCE.media.setVisibility(View.GONE);

           }
  else   {
            CommentViewHolderINSTANCE.media.setVisibility(View.VISIBLE);

            CommentViewHolderINSTANCE.media.setMedia((BaseActivity) this.getContext(), CommentEntityINSTANCE.getMediaUrl());
  }



       Collection likedBy = CommentEntityINSTANCE.getLikedBy();

       ImageView likeIconView;

       int likeIconRes;

       if (likedBy != null && !likedBy.isEmpty()) {

            Iterator<UserEntity> iterator    =

            CommentEntityINSTANCE.getLikedBy().iterator()
;

           String StringINSTANCE6;

           String StringINSTANCE7;

           do

           {
               if (!iterator.hasNext()) {

                   likedByCurrentUser = false;

                   break;
               }

               StringINSTANCE6 =iterator.next().getUserId();

               StringINSTANCE7 = "";

               SharedPreferences SharedPreferencesINSTANCE3 = AppPrefs.preferences;

               if (SharedPreferencesINSTANCE3 != null) {

                   String StringINSTANCE8 = SharedPreferencesINSTANCE3.getString("pref_user_id", "");

                   if (StringINSTANCE8 != null)

                       StringINSTANCE7 = StringINSTANCE8;
               }

        } while (!Intrinsics.areEqual(StringINSTANCE6, StringINSTANCE7));

           CommentViewHolderINSTANCE.likeCount.setText(String.valueOf(CommentEntityINSTANCE.getLikedBy().size()));

           likeIconView= CommentViewHolderINSTANCE.likeIcon;

           likeIconRes = likedByCurrentUser ? R.drawable.ic_action_liked : R.drawable.ic_action_like_border;

    } else {

           CommentViewHolderINSTANCE.likeCount.setText("0");

           likeIconView= CommentViewHolderINSTANCE.likeIcon;

           likeIconRes = R.drawable.ic_action_like;
    }

       likeIconView.setImageResource(likeIconRes);




}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int i)
{
         View view= LayoutInflater.from(this.getContext()).inflate(R.layout.item_post_details,parent,false) ;

        RecyclerView.ViewHolder viewHolder = new  CommentViewHolder(view);
        return viewHolder;


    }

    public CommentAdapter(List<? extends BaseEntity> items,BaseActivity act)
{

        super()
;

     this.setContext(act);

     this.setItems(items);

        String StringINSTANCE ="";

        SharedPreferences SharedPreferencesINSTANCE   =AppPrefs.preferences;

        if (SharedPreferencesINSTANCE!=null)

            {


                String StringINSTANCE2= SharedPreferencesINSTANCE.getString("pref_user_id", "");
                if (StringINSTANCE2 != null)

                StringINSTANCE = StringINSTANCE2;

           }

        this.currentUserId = StringINSTANCE;

     this.itemActionListener    =

     (ItemActionListener)act;

}
}
