/*
 * Binds the agora_edu_tabgroup_component layout, holding a chat component, a divider, a TabLayout
 * with a LinearLayoutCompat and a video group component. Inflation always passes through the
 * three-argument inflate into bind. bind looks up the five views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.agora.edu.component.AgoraEduChatComponent;
import com.agora.edu.component.AgoraEduVideoGroupComponent;
import com.google.android.material.tabs.TabLayout;

import io.agora.agoraeduuikit.R;

public final class AgoraEduTabgroupComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgoraEduChatComponent chat;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat llTabLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AgoraEduVideoGroupComponent teacherVideoWindow;

  private AgoraEduTabgroupComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgoraEduChatComponent chat, @NonNull View divider,
      @NonNull LinearLayoutCompat llTabLayout, @NonNull TabLayout tabLayout,
      @NonNull AgoraEduVideoGroupComponent teacherVideoWindow) {
    this.rootView = rootView;
    this.chat = chat;
    this.divider = divider;
    this.llTabLayout = llTabLayout;
    this.tabLayout = tabLayout;
    this.teacherVideoWindow = teacherVideoWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraEduTabgroupComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraEduTabgroupComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while attachToRoot false
    // keeps the returned view as the new root.
    View root = inflater.inflate(R.layout.agora_edu_tabgroup_component, parent, false);
    // Throws NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraEduTabgroupComponentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error names. If both tab_layout and teacherVideoWindow
    // are missing, only tab_layout is reported.
    missingId: {
      id = R.id.chat;
      AgoraEduChatComponent chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_tab_layout;
      LinearLayoutCompat llTabLayout = rootView.findViewById(id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.teacherVideoWindow;
      AgoraEduVideoGroupComponent teacherVideoWindow = rootView.findViewById(id);
      if (teacherVideoWindow == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root cast can still throw
      // ClassCastException.
      return new AgoraEduTabgroupComponentBinding((ConstraintLayout) rootView, chat, divider,
          llTabLayout, tabLayout, teacherVideoWindow);
    }
    // The message carries the resource name of id; for example, it ends in id/chat when the chat
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
