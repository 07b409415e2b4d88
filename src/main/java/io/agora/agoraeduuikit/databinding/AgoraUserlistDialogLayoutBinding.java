/*
 * Gives typed access to the fifteen views of the user-list dialog layout, whose root is a
 * RelativeLayout. The views include a RecyclerView, an AgoraEduCarouselControlComponent, title
 * texts, container layouts and three dividers. Either inflate method creates the view tree and
 * hands it to bind, or a caller passes an already inflated tree to bind directly. bind checks the
 * IDs in a fixed order and stops at the first one it cannot find, throwing a NullPointerException
 * that names it. Any instance returned therefore holds a non-null reference for every field, all
 * taken from one view tree.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.agora.edu.component.AgoraEduCarouselControlComponent;

import io.agora.agoraeduuikit.R;

public final class AgoraUserlistDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AgoraEduCarouselControlComponent studentCarouselComponent;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final RelativeLayout userListContentLayout;

  @NonNull
  public final LinearLayout userListContentTitleLayout;

  @NonNull
  public final View userListDivider1;

  @NonNull
  public final View userListDivider2;

  @NonNull
  public final View userListDivider3;

  @NonNull
  public final RelativeLayout userListTeacherLayout;

  @NonNull
  public final FrameLayout userListTitleLayout;

  @NonNull
  public final TextView userlistTitleCohost;

  @NonNull
  public final TextView userlistTitleKickout;

  @NonNull
  public final TextView userlistTitleReward;

  @NonNull
  public final TextView userlistTitleWhiteboard;

  private AgoraUserlistDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull AgoraEduCarouselControlComponent studentCarouselComponent, @NonNull TextView teacher,
      @NonNull TextView tvTeacherName, @NonNull RelativeLayout userListContentLayout,
      @NonNull LinearLayout userListContentTitleLayout, @NonNull View userListDivider1,
      @NonNull View userListDivider2, @NonNull View userListDivider3,
      @NonNull RelativeLayout userListTeacherLayout, @NonNull FrameLayout userListTitleLayout,
      @NonNull TextView userlistTitleCohost, @NonNull TextView userlistTitleKickout,
      @NonNull TextView userlistTitleReward, @NonNull TextView userlistTitleWhiteboard) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.studentCarouselComponent = studentCarouselComponent;
    this.teacher = teacher;
    this.tvTeacherName = tvTeacherName;
    this.userListContentLayout = userListContentLayout;
    this.userListContentTitleLayout = userListContentTitleLayout;
    this.userListDivider1 = userListDivider1;
    this.userListDivider2 = userListDivider2;
    this.userListDivider3 = userListDivider3;
    this.userListTeacherLayout = userListTeacherLayout;
    this.userListTitleLayout = userListTitleLayout;
    this.userlistTitleCohost = userlistTitleCohost;
    this.userlistTitleKickout = userlistTitleKickout;
    this.userlistTitleReward = userlistTitleReward;
    this.userlistTitleWhiteboard = userlistTitleWhiteboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraUserlistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraUserlistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater even when the caller wants attachment, so the
    // inflater returns the layout root, which bind needs. parent is still used for layout params,
    // and the add happens explicitly afterwards. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.agora_userlist_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraUserlistDialogLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path after the block knows which ID failed. For
    // example, if only user_list_divider_2 is absent, the first seven lookups succeed and the
    // exception names user_list_divider_2.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // duplicated ID anywhere in the tree binds to whichever view is found first.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.student_carousel_component;
      // If the view found under this ID is not an AgoraEduCarouselControlComponent, the cast
      // throws ClassCastException instead of the missing-ID error.
      AgoraEduCarouselControlComponent studentCarouselComponent = (AgoraEduCarouselControlComponent) rootView.findViewById(id);
      if (studentCarouselComponent == null) {
        break missingId;
      }

      id = R.id.teacher;
      TextView teacher = (TextView) rootView.findViewById(id);
      if (teacher == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = (TextView) rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.user_list_content_layout;
      RelativeLayout userListContentLayout = (RelativeLayout) rootView.findViewById(id);
      if (userListContentLayout == null) {
        break missingId;
      }

      id = R.id.user_list_content_title_layout;
      LinearLayout userListContentTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (userListContentTitleLayout == null) {
        break missingId;
      }

      id = R.id.user_list_divider_1;
      // The dividers are kept as plain View, so any view class with these IDs is accepted and no
      // cast is done.
      View userListDivider1 = rootView.findViewById(id);
      if (userListDivider1 == null) {
        break missingId;
      }

      id = R.id.user_list_divider_2;
      View userListDivider2 = rootView.findViewById(id);
      if (userListDivider2 == null) {
        break missingId;
      }

      id = R.id.user_list_divider_3;
      View userListDivider3 = rootView.findViewById(id);
      if (userListDivider3 == null) {
        break missingId;
      }

      id = R.id.user_list_teacher_layout;
      RelativeLayout userListTeacherLayout = (RelativeLayout) rootView.findViewById(id);
      if (userListTeacherLayout == null) {
        break missingId;
      }

      id = R.id.user_list_title_layout;
      FrameLayout userListTitleLayout = (FrameLayout) rootView.findViewById(id);
      if (userListTitleLayout == null) {
        break missingId;
      }

      id = R.id.userlist_title_cohost;
      TextView userlistTitleCohost = (TextView) rootView.findViewById(id);
      if (userlistTitleCohost == null) {
        break missingId;
      }

      id = R.id.userlist_title_kickout;
      TextView userlistTitleKickout = (TextView) rootView.findViewById(id);
      if (userlistTitleKickout == null) {
        break missingId;
      }

      id = R.id.userlist_title_reward;
      TextView userlistTitleReward = (TextView) rootView.findViewById(id);
      if (userlistTitleReward == null) {
        break missingId;
      }

      id = R.id.userlist_title_whiteboard;
      TextView userlistTitleWhiteboard = (TextView) rootView.findViewById(id);
      if (userlistTitleWhiteboard == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the root cast throws
      // ClassCastException if the tree's root is not a RelativeLayout.
      return new AgoraUserlistDialogLayoutBinding((RelativeLayout) rootView, recyclerView,
          studentCarouselComponent, teacher, tvTeacherName, userListContentLayout,
          userListContentTitleLayout, userListDivider1, userListDivider2, userListDivider3,
          userListTeacherLayout, userListTitleLayout, userlistTitleCohost, userlistTitleKickout,
          userlistTitleReward, userlistTitleWhiteboard);
    }
    // The numeric ID is resolved to its package:type/entry name, making the exception message
    // readable. The lookups in the block are not repeated here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
