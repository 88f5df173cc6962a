/*
 * Gives typed access to the dialog_download_progress layout: a ProgressBar and a TextView under a
 * RelativeLayout root. The inflate overloads create the layout and delegate to bind. bind checks
 * the two children in order and reuses the root as llDownload, so a caller can update progress and
 * text through the fields.
 */
package com.prinolix.qrcode.hubei.huangshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinolix.qrcode.hubei.huangshi.R;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * This refers to the root view itself, not to a separate child, so changes made through it also
   * affect getRoot().
   */
  @NonNull
  public final RelativeLayout llDownload;

  @NonNull
  public final TextView tvDownload;

  private DialogDownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull RelativeLayout llDownload,
      @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.llDownload = llDownload;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The progress bar is checked first, so when both children are missing the exception names
      // download_progress and the tv_download lookup never runs.
      id = R.id.download_progress;
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here and not the missing-view exception.
      RelativeLayout llDownload = (RelativeLayout) rootView;

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      return new DialogDownloadProgressBinding((RelativeLayout) rootView, downloadProgress,
          llDownload, tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
