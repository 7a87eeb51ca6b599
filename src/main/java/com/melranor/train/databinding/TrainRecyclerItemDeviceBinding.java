/*
 * Binds an already inflated device list row to typed view fields. bind casts the given root to
 * LinearLayoutCompat, then looks up six child views by resource ID in a fixed order. It returns a
 * binding holding all of them, or throws naming the first ID not found. The root itself is also
 * exposed as stateContainer, so that field needs no lookup of its own.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaButton;
import com.melranor.viaui.widget.ViaLabel;

public final class TrainRecyclerItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayoutCompat stateContainer;

  @NonNull
  public final ViaButton stateLbAudio;

  @NonNull
  public final ViaLabel stateLbRecent;

  @NonNull
  public final LinearLayoutCompat stateLlConnecting;

  @NonNull
  public final LinearLayoutCompat stateLlSuccess;

  @NonNull
  public final TextView stateTvFail;

  @NonNull
  public final TextView tvName;

  private TrainRecyclerItemDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat stateContainer, @NonNull ViaButton stateLbAudio,
      @NonNull ViaLabel stateLbRecent, @NonNull LinearLayoutCompat stateLlConnecting,
      @NonNull LinearLayoutCompat stateLlSuccess, @NonNull TextView stateTvFail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.stateContainer = stateContainer;
    this.stateLbAudio = stateLbAudio;
    this.stateLbRecent = stateLbRecent;
    this.stateLlConnecting = stateLlConnecting;
    this.stateLlSuccess = stateLlSuccess;
    this.stateTvFail = stateTvFail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainRecyclerItemDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails with ClassCastException
      // rather than with a missing-view error.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      // Lookups run in this order, so if both state_lb_audio and tv_name are absent the message
      // names state_lb_audio.
      id = R.id.state_lb_audio;
      ViaButton stateLbAudio = ViewBindings.findChildViewById(rootView, id);
      if (stateLbAudio == null) {
        break missingId;
      }

      id = R.id.state_lb_recent;
      ViaLabel stateLbRecent = ViewBindings.findChildViewById(rootView, id);
      if (stateLbRecent == null) {
        break missingId;
      }

      id = R.id.state_ll_connecting;
      LinearLayoutCompat stateLlConnecting = ViewBindings.findChildViewById(rootView, id);
      if (stateLlConnecting == null) {
        break missingId;
      }

      id = R.id.state_ll_success;
      LinearLayoutCompat stateLlSuccess = ViewBindings.findChildViewById(rootView, id);
      if (stateLlSuccess == null) {
        break missingId;
      }

      id = R.id.state_tv_fail;
      TextView stateTvFail = ViewBindings.findChildViewById(rootView, id);
      if (stateTvFail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new TrainRecyclerItemDeviceBinding((LinearLayoutCompat) rootView, root, stateLbAudio,
          stateLbRecent, stateLlConnecting, stateLlSuccess, stateTvFail, tvName);
    }
    // Reached only after a break, when id still holds the ID that failed; getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
