/*
 * Binds a message-header layout with four categories (comment, follow, system, writer), each with
 * its own ConstraintLayout and unread-count TextView, plus an outer head layout. bind requires
 * thirteen ids beneath the root and checks them in order. MessageActivityBinding calls bind with
 * the view it finds at header_root, so any failure here propagates out of that outer bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The five layout fields share the ConstraintLayout type and the four unread fields share
   * TextView, so the constructor's positional order is the only thing tying each argument to its
   * field.
   */
  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ConstraintLayout systemLayout;

  @NonNull
  public final ConstraintLayout writerLayout;

  /**
   * Each unread TextView pairs with the layout of the same category; bind finds the texts by the
   * tv_..._unread ids and the layouts by the cl_ ids.
   */
  @NonNull
  public final TextView commentUnread;

  @NonNull
  public final TextView followUnread;

  @NonNull
  public final TextView systemUnread;

  @NonNull
  public final TextView writerUnread;

  /**
   * Assigns without checks; a binding built directly from views of different inflations would not
   * match what bind produces.
   */
  public MessageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentLayout, @NonNull ConstraintLayout followLayout,
      @NonNull ConstraintLayout headLayout, @NonNull ConstraintLayout systemLayout,
      @NonNull ConstraintLayout writerLayout, @NonNull TextView commentUnread,
      @NonNull TextView followUnread, @NonNull TextView systemUnread,
      @NonNull TextView writerUnread) {
    this.root = rootView;
    this.commentLayout = commentLayout;
    this.followLayout = followLayout;
    this.headLayout = headLayout;
    this.systemLayout = systemLayout;
    this.writerLayout = writerLayout;
    this.commentUnread = commentUnread;
    this.followUnread = followUnread;
    this.systemUnread = systemUnread;
    this.writerUnread = writerUnread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout; the search covers its descendants, so an id placed
   * anywhere below it, not only on a direct child, satisfies a lookup.
   */
  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run layouts first, then icons, then unread texts; when several ids are missing, only
    // the earliest in this order is reported, so missing both cl_system and tv_follow_unread
    // reports cl_system.
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, R.id.cl_comment);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout followLayout = ViewBindings.findChildViewById(rootView, R.id.cl_follow);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, R.id.cl_head);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.cl_system;
      ConstraintLayout systemLayout = ViewBindings.findChildViewById(rootView, R.id.cl_system);
      if (systemLayout == null) {
        break missingId;
      }

      id = R.id.cl_writer;
      ConstraintLayout writerLayout = ViewBindings.findChildViewById(rootView, R.id.cl_writer);
      if (writerLayout == null) {
        break missingId;
      }

      id = R.id.ic_comment;
      AppCompatImageView icComment = ViewBindings.findChildViewById(rootView, R.id.ic_comment);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.ic_follow;
      AppCompatImageView icFollow = ViewBindings.findChildViewById(rootView, R.id.ic_follow);
      if (icFollow == null) {
        break missingId;
      }

      id = R.id.ic_system;
      AppCompatImageView icSystem = ViewBindings.findChildViewById(rootView, R.id.ic_system);
      if (icSystem == null) {
        break missingId;
      }

      id = R.id.ic_writer;
      AppCompatImageView icWriter = ViewBindings.findChildViewById(rootView, R.id.ic_writer);
      if (icWriter == null) {
        break missingId;
      }

      id = R.id.tv_comment_unread;
      TextView commentUnread = ViewBindings.findChildViewById(rootView, R.id.tv_comment_unread);
      if (commentUnread == null) {
        break missingId;
      }

      id = R.id.tv_follow_unread;
      TextView followUnread = ViewBindings.findChildViewById(rootView, R.id.tv_follow_unread);
      if (followUnread == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      TextView systemUnread = ViewBindings.findChildViewById(rootView, R.id.tv_system_unread);
      if (systemUnread == null) {
        break missingId;
      }

      id = R.id.tv_writer_unread;
      TextView writerUnread = ViewBindings.findChildViewById(rootView, R.id.tv_writer_unread);
      if (writerUnread == null) {
        break missingId;
      }

      // The cast comes after all thirteen lookups, so an absent child is reported before a wrong
      // root type.
      return new MessageHeaderBinding((ConstraintLayout) rootView, commentLayout, followLayout,
          headLayout, systemLayout, writerLayout, commentUnread, followUnread, systemUnread,
          writerUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
