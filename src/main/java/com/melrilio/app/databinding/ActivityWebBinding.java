/*
 * Gives typed access to the activity_web layout: an ImageButton, a TextView, a
 * ContentLoadingProgressBar and a WebView under a LinearLayout root. Both inflate overloads create
 * the view tree from R.layout.activity_web and hand it to bind. bind checks the four children in a
 * fixed order and stops at the first one that is absent. A caller that already has the inflated
 * root can call bind directly.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton h5BackBtn;

  @NonNull
  public final TextView h5TitleText;

  @NonNull
  public final ContentLoadingProgressBar progressWeb;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageButton h5BackBtn,
      @NonNull TextView h5TitleText, @NonNull ContentLoadingProgressBar progressWeb,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.h5BackBtn = h5BackBtn;
    this.h5TitleText = h5TitleText;
    this.progressWeb = progressWeb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled manually rather than by the inflater. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block to the error path. Success leaves through
    // the return at its end, so the code after the block runs only on a missing view.
    missingId: {
      id = R.id.h5_back_btn;
      ImageButton h5BackBtn = ViewBindings.findChildViewById(rootView, id);
      if (h5BackBtn == null) {
        break missingId;
      }

      id = R.id.h5_title_text;
      TextView h5TitleText = ViewBindings.findChildViewById(rootView, id);
      if (h5TitleText == null) {
        break missingId;
      }

      id = R.id.progress_web;
      ContentLoadingProgressBar progressWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressWeb == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, h5BackBtn, h5TitleText, progressWeb,
          webView);
    }
    // Because the checks stop at the first gap, if progress_web and web_view are both missing the
    // message names progress_web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
