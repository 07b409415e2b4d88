/*
 * Gives typed references to the twenty-two id-addressed views of the agora_edu_video_component
 * layout, plus its CardView root. Both inflate overloads end in bind, which looks the views up in
 * a fixed order. bind also stores the root, cast to CardView, as both the private root and the
 * public cardView field. Any missing id aborts with a NullPointerException naming it, so no
 * binding is built with null fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.agora.edu.component.FCRHandWavingComponent;

import io.agora.agoraeduuikit.R;

public final class AgoraEduVideoComponentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView audioIc;

  @NonNull
  public final AppCompatImageView boardGrantedIc;

  /**
   * Each ...Img field below has a matching ...Layout field. bind resolves them as separate ids, so
   * both views of every pair must exist in the layout.
   */
  @NonNull
  public final AppCompatImageView cameraDisableImg;

  @NonNull
  public final LinearLayout cameraDisableLayout;

  /**
   * Not looked up by id: bind fills it with the root itself, so cardView and getRoot() return the
   * same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FCRHandWavingComponent handWavingComponent;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatImageView noCameraImg;

  @NonNull
  public final LinearLayout noCameraLayout;

  @NonNull
  public final AppCompatImageView notInImg;

  @NonNull
  public final LinearLayout notInLayout;

  @NonNull
  public final AppCompatImageView offLineLoadingImg;

  @NonNull
  public final LinearLayout offLineLoadingLayout;

  @NonNull
  public final RelativeLayout optionsLayout;

  @NonNull
  public final LinearLayout trophyLayout;

  @NonNull
  public final AppCompatTextView trophyText;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final AppCompatImageView videoIc;

  @NonNull
  public final AppCompatImageView videoInLargeWindowImg;

  @NonNull
  public final LinearLayout videoInLargeWindowLayout;

  @NonNull
  public final RelativeLayout videoNameLayout;

  @NonNull
  public final AppCompatImageView videoOffImg;

  @NonNull
  public final LinearLayout videoOffLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. cardView receives the same object as rootView.
   */
  private AgoraEduVideoComponentBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView audioIc, @NonNull AppCompatImageView boardGrantedIc,
      @NonNull AppCompatImageView cameraDisableImg, @NonNull LinearLayout cameraDisableLayout,
      @NonNull CardView cardView, @NonNull FCRHandWavingComponent handWavingComponent,
      @NonNull TextView nameText, @NonNull AppCompatImageView noCameraImg,
      @NonNull LinearLayout noCameraLayout, @NonNull AppCompatImageView notInImg,
      @NonNull LinearLayout notInLayout, @NonNull AppCompatImageView offLineLoadingImg,
      @NonNull LinearLayout offLineLoadingLayout, @NonNull RelativeLayout optionsLayout,
      @NonNull LinearLayout trophyLayout, @NonNull AppCompatTextView trophyText,
      @NonNull FrameLayout videoContainer, @NonNull AppCompatImageView videoIc,
      @NonNull AppCompatImageView videoInLargeWindowImg,
      @NonNull LinearLayout videoInLargeWindowLayout, @NonNull RelativeLayout videoNameLayout,
      @NonNull AppCompatImageView videoOffImg, @NonNull LinearLayout videoOffLayout) {
    this.rootView = rootView;
    this.audioIc = audioIc;
    this.boardGrantedIc = boardGrantedIc;
    this.cameraDisableImg = cameraDisableImg;
    this.cameraDisableLayout = cameraDisableLayout;
    this.cardView = cardView;
    this.handWavingComponent = handWavingComponent;
    this.nameText = nameText;
    this.noCameraImg = noCameraImg;
    this.noCameraLayout = noCameraLayout;
    this.notInImg = notInImg;
    this.notInLayout = notInLayout;
    this.offLineLoadingImg = offLineLoadingImg;
    this.offLineLoadingLayout = offLineLoadingLayout;
    this.optionsLayout = optionsLayout;
    this.trophyLayout = trophyLayout;
    this.trophyText = trophyText;
    this.videoContainer = videoContainer;
    this.videoIc = videoIc;
    this.videoInLargeWindowImg = videoInLargeWindowImg;
    this.videoInLargeWindowLayout = videoInLargeWindowLayout;
    this.videoNameLayout = videoNameLayout;
    this.videoOffImg = videoOffImg;
    this.videoOffLayout = videoOffLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraEduVideoComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned CardView is detached and its
    // XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraEduVideoComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView itself; passing parent still gives it
    // layout params of the parent's type.
    View root = inflater.inflate(R.layout.agora_edu_video_component, parent, false);
    // Calls addView directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraEduVideoComponentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the first id that failed, and the message
    // below reports it. For example, if not_in_img is missing, the eight earlier lookups have
    // succeeded, id equals R.id.not_in_img, and the remaining thirteen are skipped.
    int id;
    missingId: {
      id = R.id.audio_ic;
      // Each block below follows the same steps: set id, look up, break on null. Adding a view
      // means adding a field, a constructor parameter and a block in this chain.
      AppCompatImageView audioIc = rootView.findViewById(id);
      if (audioIc == null) {
        break missingId;
      }

      id = R.id.boardGranted_ic;
      AppCompatImageView boardGrantedIc = rootView.findViewById(id);
      if (boardGrantedIc == null) {
        break missingId;
      }

      id = R.id.camera_disable_img;
      AppCompatImageView cameraDisableImg = rootView.findViewById(id);
      if (cameraDisableImg == null) {
        break missingId;
      }

      id = R.id.camera_disable_layout;
      LinearLayout cameraDisableLayout = rootView.findViewById(id);
      if (cameraDisableLayout == null) {
        break missingId;
      }

      // This cast runs in the middle of the sequence. A root that is not a CardView throws
      // ClassCastException here, before hand_waving_component and the later ids are checked. id is
      // left unchanged because nothing is looked up.
      CardView cardView = (CardView) rootView;

      id = R.id.hand_waving_component;
      FCRHandWavingComponent handWavingComponent = rootView.findViewById(id);
      if (handWavingComponent == null) {
        break missingId;
      }

      id = R.id.name_Text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.no_camera_img;
      AppCompatImageView noCameraImg = rootView.findViewById(id);
      if (noCameraImg == null) {
        break missingId;
      }

      id = R.id.no_camera_layout;
      LinearLayout noCameraLayout = rootView.findViewById(id);
      if (noCameraLayout == null) {
        break missingId;
      }

      id = R.id.not_in_img;
      AppCompatImageView notInImg = rootView.findViewById(id);
      if (notInImg == null) {
        break missingId;
      }

      id = R.id.not_in_layout;
      LinearLayout notInLayout = rootView.findViewById(id);
      if (notInLayout == null) {
        break missingId;
      }

      id = R.id.offLine_loading_img;
      AppCompatImageView offLineLoadingImg = rootView.findViewById(id);
      if (offLineLoadingImg == null) {
        break missingId;
      }

      id = R.id.offLine_loading_layout;
      LinearLayout offLineLoadingLayout = rootView.findViewById(id);
      if (offLineLoadingLayout == null) {
        break missingId;
      }

      id = R.id.options_Layout;
      RelativeLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.trophy_Layout;
      LinearLayout trophyLayout = rootView.findViewById(id);
      if (trophyLayout == null) {
        break missingId;
      }

      id = R.id.trophy_Text;
      AppCompatTextView trophyText = rootView.findViewById(id);
      if (trophyText == null) {
        break missingId;
      }

      // findViewById returns the first match it meets in the tree, so if the id appears twice
      // under the root, the first match is the one bound.
      id = R.id.videoContainer;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_ic;
      AppCompatImageView videoIc = rootView.findViewById(id);
      if (videoIc == null) {
        break missingId;
      }

      id = R.id.video_in_large_window_img;
      AppCompatImageView videoInLargeWindowImg = rootView.findViewById(id);
      if (videoInLargeWindowImg == null) {
        break missingId;
      }

      id = R.id.video_in_large_window_layout;
      LinearLayout videoInLargeWindowLayout = rootView.findViewById(id);
      if (videoInLargeWindowLayout == null) {
        break missingId;
      }

      id = R.id.videoName_Layout;
      RelativeLayout videoNameLayout = rootView.findViewById(id);
      if (videoNameLayout == null) {
        break missingId;
      }

      id = R.id.video_off_img;
      AppCompatImageView videoOffImg = rootView.findViewById(id);
      if (videoOffImg == null) {
        break missingId;
      }

      id = R.id.video_off_layout;
      LinearLayout videoOffLayout = rootView.findViewById(id);
      if (videoOffLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. rootView is cast again here and passed
      // both as the root and, through cardView, as a field.
      return new AgoraEduVideoComponentBinding((CardView) rootView, audioIc, boardGrantedIc,
          cameraDisableImg, cameraDisableLayout, cardView, handWavingComponent, nameText,
          noCameraImg, noCameraLayout, notInImg, notInLayout, offLineLoadingImg, offLineLoadingLayout,
          optionsLayout, trophyLayout, trophyText, videoContainer, videoIc, videoInLargeWindowImg,
          videoInLargeWindowLayout, videoNameLayout, videoOffImg, videoOffLayout);
    }
    // getResourceName gives the full package:id/entry name; for example, it ends in
    // id/video_off_layout when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown for every one of the twenty-two ids, so only the message
    // tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
