/*
 * Callbacks that deliver the loaded list, the id returned after posting a comment, and the outcome
 * of a delete.
 */
package app.mivetra.api;

import au.com.dortelio.entity.BaseEntity;

import java.util.List;

import app.mvvm.BaseView;

public interface CommentView extends BaseView {
    void showComments(List<BaseEntity> comments,boolean refresh);

    void onRelatedPostLoaded(String commentId);

    void onCommentDeleted(boolean deleted);

   }
