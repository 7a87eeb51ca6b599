/*
 * View binding for activity_challenge_start, whose only required child is the PAG countdown view.
 * inflate passes the inflated root to bind, which either builds the binding or throws an exception
 * naming the missing id.
 */
package com.melranor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.home.R;
import com.melranor.viaui.viewgroup.ViaConstrainLayout;

import org.libpag.PAGView;

public final class ActivityChallengeStartBinding implements ViewBinding {
  @NonNull
  private final ViaConstrainLayout rootView;

  @NonNull
  public final PAGView pagCountDown;

  private ActivityChallengeStartBinding(@NonNull ViaConstrainLayout rootView,
      @NonNull PAGView pagCountDown) {
    this.rootView = rootView;
    this.pagCountDown = pagCountDown;
  }

  @Override
  @NonNull
  public ViaConstrainLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true; that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_challenge_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.pag_count_down;
      PAGView pagCountDown = ViewBindings.findChildViewById(rootView, id);
      if (pagCountDown == null) {
        break missingId;
      }

      // The root must be a ViaConstrainLayout, or the cast throws ClassCastException.
      return new ActivityChallengeStartBinding((ViaConstrainLayout) rootView, pagCountDown);
    }
    // Resolves the id to its resource name for the message; this is reached only after a failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
