/*
 * Typed access to the ten required views of the sample_video_pick layout under a RelativeLayout
 * root, including the ENDownloadView and ENPlayView widgets from the enviews library. Either
 * inflate overload creates the layout and passes its root to bind. bind checks each child by id in
 * a fixed order and either builds a binding holding every view or throws a NullPointerException
 * naming the first id that was not found, so a returned binding never has a null field.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public final class SampleVideoPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The field name differs from its id, which is bottom_clarify_switch in the lookup below.
   */
  @NonNull
  public final TextView bottomClaritySwitch;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Typed as ENDownloadView, so the layout's loading view must be that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ENPlayView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final TextView switchSize;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  private SampleVideoPickBinding(@NonNull RelativeLayout root,
      @NonNull TextView bottomClaritySwitch, @NonNull TextView current,
      @NonNull LinearLayout layoutBottom, @NonNull ENDownloadView loading,
      @NonNull SeekBar progress, @NonNull ENPlayView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull TextView switchSize,
      @NonNull RelativeLayout thumb, @NonNull TextView total) {
    this.root = root;
    this.bottomClaritySwitch = bottomClaritySwitch;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.progress = progress;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.switchSize = switchSize;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SampleVideoPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleVideoPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent only as a source of layout parameters; the addView
    // below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sample_video_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleVideoPickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order from bottom_clarify_switch to total, each storing its id first;
    // if thumb is missing after eight found views, id is R.id.thumb at the break, the message
    // names thumb, and total is left unchecked.
    missingId: {
      id = R.id.bottom_clarify_switch;
      TextView bottomClaritySwitch = ViewBindings.findChildViewById(rootView, id);
      if (bottomClaritySwitch == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.switchSize;
      TextView switchSize = ViewBindings.findChildViewById(rootView, id);
      if (switchSize == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // rootView itself becomes the root, so it must be a RelativeLayout; a different root type
      // fails this cast.
      return new SampleVideoPickBinding((RelativeLayout) rootView, bottomClaritySwitch, current,
          layoutBottom, loading, progress, start, surfaceContainer, switchSize, thumb, total);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
