/*
 * Binds agora_edu_userlist_video_item_art_v2, whose root is the video art component itself. bind
 * only checks for null and casts, then passes the same object as both root and agoraEduVideo. It
 * matches the non-v2 item binding except for the layout it inflates.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.agora.edu.component.AgoraEduVideoArtComponent;

import io.agora.agoraeduuikit.R;

public final class AgoraEduUserlistVideoItemArtV2Binding implements ViewBinding {
  @NonNull
  private final AgoraEduVideoArtComponent rootView;

  @NonNull
  public final AgoraEduVideoArtComponent agoraEduVideo;

  private AgoraEduUserlistVideoItemArtV2Binding(@NonNull AgoraEduVideoArtComponent rootView,
      @NonNull AgoraEduVideoArtComponent agoraEduVideo) {
    this.rootView = rootView;
    this.agoraEduVideo = agoraEduVideo;
  }

  @Override
  @NonNull
  public AgoraEduVideoArtComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraEduUserlistVideoItemArtV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraEduUserlistVideoItemArtV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added after inflation, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.agora_edu_userlist_video_item_art_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraEduUserlistVideoItemArtV2Binding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check alone keeps a binding from holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AgoraEduVideoArtComponent agoraEduVideo = (AgoraEduVideoArtComponent) rootView;

    return new AgoraEduUserlistVideoItemArtV2Binding((AgoraEduVideoArtComponent) rootView,
        agoraEduVideo);
  }
}
