/*
 * Binds the agora_edu_large_window_container_component layout. The inflate overloads build the
 * tree, and bind looks up the screen-share view by id and reuses the root for the container field.
 * The root must be a ConstraintLayout. If the screen-share view is missing, bind throws a
 * NullPointerException that names its id.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.agora.edu.component.AgoraEduScreenShareComponent;

import io.agora.agoraeduuikit.R;

public final class AgoraEduLargeWindowContainerComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AgoraEduScreenShareComponent agoraEduScreenShare;

  /**
   * Refers to the same instance that getRoot returns, so views added through this field become
   * direct children of the root.
   */
  @NonNull
  public final ConstraintLayout allWidgetsContainerLayout;

  private AgoraEduLargeWindowContainerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgoraEduScreenShareComponent agoraEduScreenShare,
      @NonNull ConstraintLayout allWidgetsContainerLayout) {
    this.rootView = rootView;
    this.agoraEduScreenShare = agoraEduScreenShare;
    this.allWidgetsContainerLayout = allWidgetsContainerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraEduLargeWindowContainerComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraEduLargeWindowContainerComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root, not the parent. The parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.agora_edu_large_window_container_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraEduLargeWindowContainerComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agora_edu_screen_share;
      AgoraEduScreenShareComponent agoraEduScreenShare = rootView.findViewById(id);
      if (agoraEduScreenShare == null) {
        break missingId;
      }

      // The root layout itself is the widgets container.
      ConstraintLayout allWidgetsContainerLayout = (ConstraintLayout) rootView;

      // Only the screen-share lookup can fail by id. A root of another type fails earlier, at the
      // cast above, with ClassCastException.
      return new AgoraEduLargeWindowContainerComponentBinding((ConstraintLayout) rootView,
          agoraEduScreenShare, allWidgetsContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
