/*
 * Gives typed access to the cloud-disk widget content layout, a ConstraintLayout holding a close
 * image, a fragment container, a TabLayout and two plain views. The inflate methods create the
 * tree and pass it to bind, which resolves each of the five children by ID in a fixed order. If
 * any child is missing, bind throws a NullPointerException naming the first absent ID, so every
 * returned instance has all fields non-null.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import io.agora.agoraeduuikit.R;

public final class FcrCloudDiskWidgetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View line0;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View titleBg;

  private FcrCloudDiskWidgetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImg, @NonNull FrameLayout fragmentContainer,
      @NonNull View line0, @NonNull TabLayout tabLayout, @NonNull View titleBg) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.fragmentContainer = fragmentContainer;
    this.line0 = line0;
    this.tabLayout = tabLayout;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrCloudDiskWidgetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrCloudDiskWidgetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fcr_cloud_disk_widget_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrCloudDiskWidgetContentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break out of the block leaves the failing ID here for the
    // message.
    int id;
    missingId: {
      id = R.id.close_Img;
      AppCompatImageView closeImg = (AppCompatImageView) rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.line0;
      // line0 and titleBg are kept as plain View, so no cast is needed and any view type with
      // these IDs satisfies the lookup.
      View line0 = rootView.findViewById(id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FcrCloudDiskWidgetContentBinding((ConstraintLayout) rootView, closeImg,
          fragmentContainer, line0, tabLayout, titleBg);
    }
    // Converts the numeric ID to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
