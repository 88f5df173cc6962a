/*
 * Binds the bus_ymdx_web_layout layout, a FrameLayout root with two FrameLayout children, mask and
 * video, found by id. inflate creates the tree without attaching it and hands it to bind; a
 * binding is returned only when both children are present.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class BusYmdxWebLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mask;

  @NonNull
  public final FrameLayout video;

  private BusYmdxWebLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mask,
      @NonNull FrameLayout video) {
    this.rootView = rootView;
    this.mask = mask;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusYmdxWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusYmdxWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets parent lend layout parameters while addView attaches; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_ymdx_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusYmdxWebLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // mask is searched before video, so if both are absent the exception names mask. If only video
    // is absent, id was reassigned to R.id.video before the break and the message names video.
    missingId: {
      id = R.id.mask;
      FrameLayout mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.video;
      FrameLayout video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      return new BusYmdxWebLayoutBinding((FrameLayout) rootView, mask, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
