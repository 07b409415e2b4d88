/*
 * Wraps a layout whose root is itself the single SVGAImageView, so binding needs no child lookups.
 * Both fields end up pointing at the same object.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import io.agora.agoraeduuikit.R;

public final class FcrHandWavingLayoutBinding implements ViewBinding {
  @NonNull
  private final SVGAImageView rootView;

  @NonNull
  public final SVGAImageView handWavingImg;

  private FcrHandWavingLayoutBinding(@NonNull SVGAImageView rootView,
      @NonNull SVGAImageView handWavingImg) {
    this.rootView = rootView;
    this.handWavingImg = handWavingImg;
  }

  @Override
  @NonNull
  public SVGAImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcrHandWavingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcrHandWavingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fcr_hand_waving_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcrHandWavingLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced when the code runs, so a null argument is rejected
    // here with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, so handWavingImg and rootView are the same object. The cast
    // throws ClassCastException if the root is not an SVGAImageView.
    SVGAImageView handWavingImg = (SVGAImageView) rootView;

    return new FcrHandWavingLayoutBinding((SVGAImageView) rootView, handWavingImg);
  }
}
