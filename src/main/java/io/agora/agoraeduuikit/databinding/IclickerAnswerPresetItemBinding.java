/*
 * Wraps a layout whose root is a single CheckedTextView, so bind only checks and casts the root,
 * and both fields refer to that one view. The inflate overloads create the view, attach it if
 * asked, and then delegate to bind.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.agoraeduuikit.R;

public final class IclickerAnswerPresetItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView iclickerAnswerItemText;

  private IclickerAnswerPresetItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView iclickerAnswerItemText) {
    this.rootView = rootView;
    this.iclickerAnswerItemText = iclickerAnswerItemText;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IclickerAnswerPresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IclickerAnswerPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the inflater is told not to attach, so
    // the returned view is the CheckedTextView itself.
    View root = inflater.inflate(R.layout.iclicker_answer_preset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IclickerAnswerPresetItemBinding bind(@NonNull View rootView) {
    // Guards against null explicitly because the @NonNull annotation alone does not stop a null
    // argument when the code runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is done: the root is the CheckedTextView, and the cast fails with
    // ClassCastException for any other root type.
    CheckedTextView iclickerAnswerItemText = (CheckedTextView) rootView;

    return new IclickerAnswerPresetItemBinding((CheckedTextView) rootView, iclickerAnswerItemText);
  }
}
