/*
 * Keeps direct references to the seven status-bar views of the agora_edu_head_component layout so
 * callers do not repeat lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called on a tree inflated elsewhere. It finds every view by id and creates the
 * instance only when all of them exist, so a binding is never half-filled. The root must be a
 * RelativeLayout, and every field points into that one tree.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.agora.agoraeduuikit.R;

public final class AgoraEduHeadComponentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete RelativeLayout type
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once bind returns, because bind never reaches the
   * constructor after a failed lookup.
   */
  @NonNull
  public final LinearLayoutCompat agoraStatusBarCenter;

  @NonNull
  public final View agoraStatusBarCenterDivider;

  @NonNull
  public final AppCompatTextView agoraStatusBarClassStartedText;

  @NonNull
  public final AppCompatTextView agoraStatusBarClassTimeText;

  @NonNull
  public final AppCompatTextView agoraStatusBarClassroomName;

  @NonNull
  public final AppCompatImageView agoraStatusBarNetworkStateIcon;

  @NonNull
  public final AppCompatImageView agoraStatusBarSettingIcon;

  private AgoraEduHeadComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat agoraStatusBarCenter,
      @NonNull View agoraStatusBarCenterDivider,
      @NonNull AppCompatTextView agoraStatusBarClassStartedText,
      @NonNull AppCompatTextView agoraStatusBarClassTimeText,
      @NonNull AppCompatTextView agoraStatusBarClassroomName,
      @NonNull AppCompatImageView agoraStatusBarNetworkStateIcon,
      @NonNull AppCompatImageView agoraStatusBarSettingIcon) {
    this.rootView = rootView;
    this.agoraStatusBarCenter = agoraStatusBarCenter;
    this.agoraStatusBarCenterDivider = agoraStatusBarCenterDivider;
    this.agoraStatusBarClassStartedText = agoraStatusBarClassStartedText;
    this.agoraStatusBarClassTimeText = agoraStatusBarClassTimeText;
    this.agoraStatusBarClassroomName = agoraStatusBarClassroomName;
    this.agoraStatusBarNetworkStateIcon = agoraStatusBarNetworkStateIcon;
    this.agoraStatusBarSettingIcon = agoraStatusBarSettingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraEduHeadComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraEduHeadComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root rather than the parent.
    // The parent is still used to create matching layout params.
    View root = inflater.inflate(R.layout.agora_edu_head_component, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraEduHeadComponentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the first id that failed. For
    // example, if only the divider is absent, id equals R.id.agora_status_bar_center_divider and
    // the later five lookups are skipped.
    int id;
    missingId: {
      id = R.id.agora_status_bar_center;
      LinearLayoutCompat agoraStatusBarCenter = rootView.findViewById(id);
      if (agoraStatusBarCenter == null) {
        break missingId;
      }

      id = R.id.agora_status_bar_center_divider;
      View agoraStatusBarCenterDivider = rootView.findViewById(id);
      if (agoraStatusBarCenterDivider == null) {
        break missingId;
      }

      id = R.id.agora_status_bar_class_started_text;
      AppCompatTextView agoraStatusBarClassStartedText = rootView.findViewById(id);
      if (agoraStatusBarClassStartedText == null) {
        break missingId;
      }

      id = R.id.agora_status_bar_class_time_text;
      AppCompatTextView agoraStatusBarClassTimeText = rootView.findViewById(id);
      if (agoraStatusBarClassTimeText == null) {
        break missingId;
      }

      id = R.id.agora_status_bar_classroom_name;
      AppCompatTextView agoraStatusBarClassroomName = rootView.findViewById(id);
      if (agoraStatusBarClassroomName == null) {
        break missingId;
      }

      id = R.id.agora_status_bar_network_state_icon;
      AppCompatImageView agoraStatusBarNetworkStateIcon = rootView.findViewById(id);
      if (agoraStatusBarNetworkStateIcon == null) {
        break missingId;
      }

      id = R.id.agora_status_bar_setting_icon;
      AppCompatImageView agoraStatusBarSettingIcon = rootView.findViewById(id);
      if (agoraStatusBarSettingIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every id
      // resolved.
      return new AgoraEduHeadComponentBinding((RelativeLayout) rootView, agoraStatusBarCenter,
          agoraStatusBarCenterDivider, agoraStatusBarClassStartedText, agoraStatusBarClassTimeText,
          agoraStatusBarClassroomName, agoraStatusBarNetworkStateIcon, agoraStatusBarSettingIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
