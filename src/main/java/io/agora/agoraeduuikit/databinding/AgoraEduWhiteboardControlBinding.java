/*
 * Gives typed access to the views of the whiteboard control layout, whose root is a
 * LinearLayoutCompat holding seven child views: image buttons, a page-count text and a nested
 * linear layout. Both inflate methods end in bind, and bind is also the entry point for a view
 * that is already inflated. bind looks up each child by ID and returns an instance only when every
 * lookup succeeds. Because the constructor is private, every instance has all seven child
 * references set and non-null.
 */
package io.agora.agoraeduuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.agora.agoraeduuikit.R;

public final class AgoraEduWhiteboardControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat agoraSlidePage;

  @NonNull
  public final ImageView agoraWbAddBackup;

  @NonNull
  public final ImageView agoraWbBackup;

  @NonNull
  public final ImageView agoraWbNext;

  @NonNull
  public final TextView agoraWbPageCount;

  @NonNull
  public final ImageView agoraWbPre;

  @NonNull
  public final ImageView startClassBtn;

  private AgoraEduWhiteboardControlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat agoraSlidePage, @NonNull ImageView agoraWbAddBackup,
      @NonNull ImageView agoraWbBackup, @NonNull ImageView agoraWbNext,
      @NonNull TextView agoraWbPageCount, @NonNull ImageView agoraWbPre,
      @NonNull ImageView startClassBtn) {
    this.rootView = rootView;
    this.agoraSlidePage = agoraSlidePage;
    this.agoraWbAddBackup = agoraWbAddBackup;
    this.agoraWbBackup = agoraWbBackup;
    this.agoraWbNext = agoraWbNext;
    this.agoraWbPageCount = agoraWbPageCount;
    this.agoraWbPre = agoraWbPre;
    this.startClassBtn = startClassBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraEduWhiteboardControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraEduWhiteboardControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view, so inflate returns the layout's own root; the add is done
    // explicitly below. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.agora_edu_whiteboard_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraEduWhiteboardControlBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so when the labelled block is left early, the
    // code after it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.agora_slide_page;
      LinearLayoutCompat agoraSlidePage = (LinearLayoutCompat) rootView.findViewById(id);
      if (agoraSlidePage == null) {
        break missingId;
      }

      id = R.id.agora_wb_add_backup;
      ImageView agoraWbAddBackup = (ImageView) rootView.findViewById(id);
      if (agoraWbAddBackup == null) {
        break missingId;
      }

      id = R.id.agora_wb_backup;
      ImageView agoraWbBackup = (ImageView) rootView.findViewById(id);
      if (agoraWbBackup == null) {
        break missingId;
      }

      id = R.id.agora_wb_next;
      ImageView agoraWbNext = (ImageView) rootView.findViewById(id);
      if (agoraWbNext == null) {
        break missingId;
      }

      id = R.id.agora_wb_page_count;
      TextView agoraWbPageCount = (TextView) rootView.findViewById(id);
      if (agoraWbPageCount == null) {
        break missingId;
      }

      id = R.id.agora_wb_pre;
      ImageView agoraWbPre = (ImageView) rootView.findViewById(id);
      if (agoraWbPre == null) {
        break missingId;
      }

      id = R.id.start_class_btn;
      ImageView startClassBtn = (ImageView) rootView.findViewById(id);
      if (startClassBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayoutCompat.
      return new AgoraEduWhiteboardControlBinding((LinearLayoutCompat) rootView, agoraSlidePage,
          agoraWbAddBackup, agoraWbBackup, agoraWbNext, agoraWbPageCount, agoraWbPre,
          startClassBtn);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message shows the ID's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
