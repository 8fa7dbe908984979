/*
 * Finds the player screen's views inside an inflated layout, stores them in PlayerFragment's
 * fields, and routes clicks on four views to the fragment's handler methods. It also loads the
 * triangle_colors integer array into the fragment. The constructor does all of this at once.
 * unbind() undoes it by nulling the fragment's view fields and removing listeners, and it can run
 * only once, because a second call finds target already null and throws.
 */
package id.caller.viewcaller.features.player.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdsmdg.kd.trianglify.views.TrianglifyView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import id.caller.viewcaller.R;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); null afterwards marks the bindings as cleared.
   */
  private PlayerFragment target;

  /**
   * Kept, like the three button views below, only so unbind() can remove its click listener.
   */
  private View ivPlayPauseView;

  private View btnShareView;

  private View btnDeleteView;

  private View btnBackView;

  @UiThread
  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the layout, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onPlayPauseClicked'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    ivPlayPauseView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.audioTitle = Utils.findRequiredViewAsType(source, R.id.title_audio, "field 'audioTitle'", TextView.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.tvRecordingLength = Utils.findRequiredViewAsType(source, R.id.tv_recording_length, "field 'tvRecordingLength'", TextView.class);
    target.seekbarPlay = Utils.findRequiredViewAsType(source, R.id.seekbar_play, "field 'seekbarPlay'", SeekBar.class);
    target.adLoading = Utils.findRequiredViewAsType(source, R.id.pbAdLoading, "field 'adLoading'", ProgressBar.class);
    target.nativeAd = Utils.findRequiredViewAsType(source, R.id.adplaceholder, "field 'nativeAd'", FrameLayout.class);
    target.equalizer = Utils.findRequiredViewAsType(source, R.id.equalizer_view, "field 'equalizer'", EqualizerView.class);
    target.trianglifyView = Utils.findRequiredViewAsType(source, R.id.trianglify_background, "field 'trianglifyView'", TrianglifyView.class);
    // Share, delete and back are bound only for clicks and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    // Colors are read from the layout's context resources at bind time, not when drawing.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colors = res.getIntArray(R.array.triangle_colors);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFragment target = this.target;
    // Guards against a second unbind(), which would otherwise hit null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayPause = null;
    target.toolbarTitle = null;
    target.audioTitle = null;
    target.tvCurrentProgress = null;
    target.tvRecordingLength = null;
    target.seekbarPlay = null;
    target.adLoading = null;
    target.nativeAd = null;
    target.equalizer = null;
    target.trianglifyView = null;

    // Each anonymous listener captures the fragment, so removing them stops the views from keeping
    // it reachable.
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
