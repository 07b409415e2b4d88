/*
 * Wraps a layout whose root view is the video art component itself, so bind does no id lookups. It
 * casts the root and stores that one object twice, as the root and as agoraEduVideo. A null root
 * throws NullPointerException, and a root of any other type throws ClassCastException.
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

public final class AgoraEduUserlistVideoItemArtBinding implements ViewBinding {
  @NonNull
  private final AgoraEduVideoArtComponent rootView;

  /**
   * Same instance as getRoot(), so callers can reach the component by a named field.
   */
  @NonNull
  public final AgoraEduVideoArtComponent agoraEduVideo;

  private AgoraEduUserlistVideoItemArtBinding(@NonNull AgoraEduVideoArtComponent rootView,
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
  public static AgoraEduUserlistVideoItemArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraEduUserlistVideoItemArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agora_edu_userlist_video_item_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraEduUserlistVideoItemArtBinding bind(@NonNull View rootView) {
    // With no findViewById call, nothing else would fail on a null root. Casting null succeeds, so
    // without this check both fields would be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AgoraEduVideoArtComponent agoraEduVideo = (AgoraEduVideoArtComponent) rootView;

    return new AgoraEduUserlistVideoItemArtBinding((AgoraEduVideoArtComponent) rootView,
        agoraEduVideo);
  }
}
