/*
 * Plays one recorded audio file, passed in as a parcelable AudioItem argument, with a play/pause
 * button, a draggable seek bar and elapsed-time text. onCreateView binds the views, checks that
 * the file exists, and starts playback once per fragment instance. A MediaPlayer is created on
 * play and released on stop, on pause of the fragment or on destroy. While it plays, a linear
 * animator moves the seek bar and a handler runnable refreshes the time every second, with audio
 * focus held from play until pause or stop. Errors are logged and shown as a toast or handed to an
 * external player, then the presenter exits once the fragment is resumed and visible.
 */
package id.caller.viewcaller.features.player.presentation.ui;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.crashlytics.android.Crashlytics;
import com.sdsmdg.kd.trianglify.models.Palette;
import com.sdsmdg.kd.trianglify.views.TrianglifyView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import id.caller.viewcaller.AndroidApplication;
import id.caller.viewcaller.R;
import id.caller.viewcaller.features.player.AudioItem;
import id.caller.viewcaller.features.player.PlayerNativeAdsManager;
import id.caller.viewcaller.features.player.presentation.presenter.PlayerPresenter;
import id.caller.viewcaller.features.player.presentation.view.PlayerView;
import id.caller.viewcaller.navigation.BackButtonListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 *
 * Simple audio player
 *
 */

public class PlayerFragment extends MvpAppCompatFragment implements PlayerView, BackButtonListener {
  /**
   * Main-thread handler for the one-second time refresh; removeCallbacks(mRunnable) on it clears
   * every pending tick at once.
   */
  private final Handler mHandler = new Handler();
  /**
   * Refreshes the time and then reposts itself through updateSeekBar, so once posted it ticks
   * every 1000 ms until removed or until the player is null.
   */
  private final Runnable mRunnable = () -> {
    if (this.mMediaPlayer != null) {
      updateTimeProgress(this.mMediaPlayer.getCurrentPosition());
      updateSeekBar();
    }
  };

  /**
   * Filled by the presenter binder through providePresenter, which is why it is package-visible.
   */
  @InjectPresenter PlayerPresenter presenter;

  @BindView(R.id.adplaceholder) FrameLayout nativeAd;
  @BindView(R.id.pbAdLoading) ProgressBar adLoading;
  /**
   * Both outcomes only hide the loading spinner; the null checks cover callbacks that arrive after
   * the views were unbound.
   */
  private PlayerNativeAdsManager.PlayerNativeAdsListener playerNativeAdsListener =
      new PlayerNativeAdsManager.PlayerNativeAdsListener() {
        @Override public void onAdShown() {
          if (adLoading != null) {
            adLoading.setVisibility(View.GONE);
          }
        }

        @Override public void onAdFailed() {
          if (adLoading != null) {
            adLoading.setVisibility(View.GONE);
          }
        }
      };

  /**
   * Argument key under which newInstance stores the AudioItem and initializeAudioItem reads it
   * back.
   */
  private static final String PLAY_AUDIO = "play_audio";

  @BindArray(R.array.triangle_colors) int[] colors;

  @BindView(R.id.trianglify_background) TrianglifyView trianglifyView;
  @BindView(R.id.seekbar_play) SeekBar seekbarPlay;
  @BindView(R.id.tv_current_progress) TextView tvCurrentProgress;
  @BindView(R.id.tv_recording_length) TextView tvRecordingLength;
  @BindView(R.id.iv_play_pause) ImageView ivPlayPause;
  @BindView(R.id.equalizer_view) EqualizerView equalizer;
  @BindView(R.id.title_audio) TextView audioTitle;

  @BindView(R.id.title) TextView toolbarTitle;

  private ObjectAnimator seekbarAnimation;

  /**
   * Null means stopped or never started, which play/pause and the seek bar treat differently from
   * a paused player.
   */
  private MediaPlayer mMediaPlayer = null;
  private boolean isPlaying = false;
  /**
   * Guards the automatic start in onCreateView, so recreating the view for the same fragment
   * instance does not restart playback.
   */
  private boolean wasPlayed = false;
  private AudioItem audioToPlay;

  private File playedFile;

  private Unbinder unbinder;
  /**
   * An error hit before the first onResume only sets this flag, and onResume then performs the
   * deferred exit.
   */
  private volatile boolean exitError = false;
  private volatile boolean wasResumed = false;

  private Handler audioHandler = new Handler();

  private AudioManager audioManager;

  private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
      focusChange -> {
        // Full loss falls through to the transient case and pauses, ducking lowers the volume to
        // 20 percent, and regaining focus restores full volume and starts the player.
        switch (focusChange) {
          case AudioManager.AUDIOFOCUS_GAIN:
            if (mMediaPlayer != null) {
              mMediaPlayer.setVolume(1.0f, 1.0f);
              mMediaPlayer.start();
            }
            break;

          case AudioManager.AUDIOFOCUS_LOSS:

          case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            pausePlaying();
            break;

          case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            if (mMediaPlayer != null) {
              mMediaPlayer.setVolume(0.2f, 0.2f);
            }
            break;

          default:
            break;
        }
      };

  /**
   * Storing the item in the arguments lets it survive when the framework recreates the fragment.
   */
  public static PlayerFragment newInstance(AudioItem audioItem) {
    PlayerFragment fragment = new PlayerFragment();
    Bundle args = new Bundle();
    args.putParcelable(PLAY_AUDIO, audioItem);
    fragment.setArguments(args);
    return fragment;
  }

  @ProvidePresenter public PlayerPresenter providePresenter() {
    return AndroidApplication.playerComponent().getPlayerPresenter();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fmt_player, container, false);
    unbinder = ButterKnife.bind(this, view);

    // The background and the item are set up before validation, so the error path still returns a
    // styled view.
    initializeBackground();
    initializeAudioItem();

    // With no item, an empty path or a missing file, the view is returned without seek bar, title
    // or player; handleError has already arranged the exit.
    if (!checkThatsAllRight()) {
      return view;
    }

    setupSeekbar();

    setupAudioInfo();

    if (!wasPlayed) {
      wasPlayed = true;
      prepareMediaPlayerFromPoint(0);
    }

    return view;
  }

  private void initializeBackground() {
    final Palette palette = new Palette(colors);
    trianglifyView.setPalette(palette);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // ButterKnife's unbind nulls the bound views, which is why callbacks after this point, such as
    // stopPlaying from onDestroy, check them for null.
    unbinder.unbind();
  }

  private void updateTimeProgress(final int currentPosition) {
    // Example: 125000 ms gives minute 2, then 125 seconds minus 120 gives second 5.
    final long minute = TimeUnit.MILLISECONDS.toMinutes(currentPosition);
    final long second =
        TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(minute);
    if (tvCurrentProgress != null) {
      tvCurrentProgress.setText(String.format(getString(R.string.play_time_format), minute, second));
    }
  }

  private void initializeAudioItem() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      audioToPlay = arguments.getParcelable(PLAY_AUDIO);
    } else {
      audioToPlay = null;
    }
  }

  private boolean checkThatsAllRight() {
    // Checked in this order so getFilePath is never called on a null item.
    if (audioToPlay == null || TextUtils.isEmpty(audioToPlay.getFilePath())) {
      handleError(false, new Throwable("No recording or path is empty"));
      return false;
    }

    playedFile = new File(audioToPlay.getFilePath());

    if (!playedFile.exists()) {
      handleError(false, new Throwable(getString(R.string.file_is_not_exist)));
      return false;
    }
    return true;
  }

  /**
   * When the first argument is true the file goes to an external player instead of a toast. Either
   * way the fragment then exits: at once if already resumed, otherwise on the next onResume.
   */
  private void handleError(boolean r, @NonNull Throwable e) {
    Crashlytics.logException(e);
    if (!r) {
      Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
    } else {
      openExternalApp();
    }
    Timber.e(e);
    if (!wasResumed) {
      exitError = true;
    } else {
      waitVisibleFor(presenter::exit);
    }
  }

  private void setupSeekbar() {

    seekbarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags act. With a player it seeks, stops the animator and pending tick, shows
        // the new time and restarts the tick; without one it builds a player starting at the
        // dragged point.
        if (mMediaPlayer != null && fromUser) {
          mMediaPlayer.seekTo(progress);
          mHandler.removeCallbacks(mRunnable);
          stopSeekbarAnimation();
          updateTimeProgress(mMediaPlayer.getCurrentPosition());
          updateSeekBar();

        } else if (mMediaPlayer == null && fromUser) {
          prepareMediaPlayerFromPoint(progress);
          updateSeekBar();
        }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        if (mMediaPlayer != null) {
          // remove message Handler from updating progress bar
          mHandler.removeCallbacks(mRunnable);
        }
      }

      // On release the player seeks to the final position; if it is still playing, the animator
      // restarts from the new progress so it reaches the end when the audio does.
      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if (mMediaPlayer != null) {
          mHandler.removeCallbacks(mRunnable);
          mMediaPlayer.seekTo(seekbarPlay.getProgress());
          updateTimeProgress(mMediaPlayer.getCurrentPosition());
          if (mMediaPlayer.isPlaying()) {
            stopSeekbarAnimation();
            startSeekbarAnimation();
          }
          updateSeekBar();
        }
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    wasResumed = true;
    if (exitError) {
      waitVisibleFor(presenter::exit);
    }
  }

  /**
   * Polls every 30 ms until the fragment is visible, then waits another 150 ms before running the
   * listener; polling goes on as long as the fragment stays invisible.
   */
  private void waitVisibleFor(@NonNull final OnVisibleListener listener) {
    final Handler waiter = new Handler();
    waiter.postDelayed(new Runnable() {
      @Override public void run() {
        if (isVisible()) {
          waiter.postDelayed(listener::onVisible, 150);
        } else {
          waiter.postDelayed(this, 30);
        }
      }
    }, 30);
  }

  private void updateSeekBar() {
    // Each call adds another pending tick of mRunnable.
    mHandler.postDelayed(mRunnable, 1000);
  }

  private void setupAudioInfo() {
    audioTitle.setText(audioToPlay.getName());
    tvRecordingLength.setText(audioToPlay.getDurationText());
  }

  /**
   * Free users get a native ad loaded into the placeholder, and its listener hides the spinner;
   * full-version users only have the spinner hidden.
   */
  @Override public void initializeAdvert(boolean fullVersion) {
    if (!fullVersion) {
      new PlayerNativeAdsManager(getActivity(), nativeAd, playerNativeAdsListener).getAd();
    } else {
      adLoading.setVisibility(View.GONE);
    }
  }

  /**
   * Used for the automatic start at point 0 and for a seek-bar drag when no player exists. A file
   * that fails to prepare here is sent to an external app.
   */
  private void prepareMediaPlayerFromPoint(int progress) {
    // prepare media player starting from the given position
    mMediaPlayer = new MediaPlayer();
    try {
      mMediaPlayer.setDataSource(audioToPlay.getFilePath());
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.prepare();

      mMediaPlayer.seekTo(progress);
      mMediaPlayer.setOnCompletionListener(mediaPlayer -> stopPlaying());
    } catch (Exception e) {
      Timber.e(e, "Player/prepareMediaPlayerFromPoint %s",
          audioToPlay != null ? audioToPlay.getFilePath() : null);
      handleError(true, e);
      return;
    }
    if (getActivity() != null) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    // startPlaying makes its own player: this one goes, and the new one starts from the point.
    mMediaPlayer.release();
    startPlaying();
    mMediaPlayer.seekTo(progress);
  }

  @Override public void onPause() {
    super.onPause();
    // Leaving the screen stops and releases the player rather than pausing it, so the next play
    // starts from 00:00.
    if (mMediaPlayer != null) {
      stopPlaying();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // Covers destruction without a prior pause; stopPlaying tolerates views that are already
    // unbound.
    if (mMediaPlayer != null) {
      stopPlaying();
    }
  }

  // Play button
  @OnClick(R.id.iv_play_pause) public void onPlayPauseClicked() {
    Timber.i("Clicked: %s", isPlaying);
    // A null player means stopped or never started, so a new one is built; otherwise the paused
    // player continues.
    if (!isPlaying) {
      if (mMediaPlayer == null) {
        startPlaying();
      } else {
        resumePlaying();
      }
    } else {
      pausePlaying();
    }
  }

  @OnClick(R.id.iv_share) public void onShareClicked() {
    presenter.shareAudio(playedFile);
  }

  @OnClick(R.id.iv_delete) public void onDeleteClicked() {
    Context context = getContext();
    if (context == null) return;
    AlertDialog.Builder builder =
        new AlertDialog.Builder(context);
    builder.setTitle(getString(R.string.delete_dialog));
    builder.setCancelable(true);
    builder.setPositiveButton(getString(android.R.string.yes), (dialog, which) -> {
      // Deletion itself is left to the presenter, keyed by the item id.
      presenter.deleteAudio(audioToPlay.getId());
      dialog.cancel();
    });
    builder.setNegativeButton(getString(android.R.string.no), (dialog, which) -> {
      // close dialog
      dialog.cancel();
    });
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  private void startPlaying() {
    // Audio focus is requested before the new player is built.
    stopOtherPlayers();
    ivPlayPause.setImageResource(R.drawable.ic_pause);

    mMediaPlayer = new MediaPlayer();
    try {
      mMediaPlayer.setDataSource(audioToPlay.getFilePath());
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.prepare();

      mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
        int duration = mMediaPlayer.getDuration();
        seekbarPlay.setMax(duration);
        tvRecordingLength.setText(audioToPlay.getDurationText());
        mMediaPlayer.start();
        isPlaying = true;
        startSeekbarAnimation();
      });
    } catch (Exception e) {
      Timber.e("Player/startPlaying %s", e);
      handleError(true, new Throwable(e));
      return;
    }

    // Reaching the end of the file goes through stopPlaying, which releases the player and rewinds
    // the UI to zero.
    mMediaPlayer.setOnCompletionListener(mediaPlayer -> stopPlaying());

    updateSeekBar();

    if (getActivity() != null) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  // resume stopped audio
  private void resumePlaying() {
    stopOtherPlayers();
    ivPlayPause.setImageResource(R.drawable.ic_pause);
    // Clearing first leaves one tick chain after updateSeekBar posts a new one.
    mHandler.removeCallbacks(mRunnable);
    try {
      mMediaPlayer.start();
      isPlaying = true;
    } catch (Exception e) {
      Timber.e(e);
    }
    startSeekbarAnimation();
    updateSeekBar();
  }

  // Stop audio mid-way
  private void pausePlaying() {
    ivPlayPause.setImageResource(R.drawable.ic_play);
    mHandler.removeCallbacks(mRunnable);
    try {
      mMediaPlayer.pause();
      isPlaying = false;
    } catch (Exception e) {
      Timber.e(e);
    }
    stopSeekbarAnimation();
    // Abandons audio focus while paused, so other apps can play.
    resumeOtherPlayers();
  }

  // Stop audio and reset media player to 00:00 time
  private void stopPlaying() {
    // The player is stopped, reset and released before the reference is cleared, so the next play
    // builds a new one.
    mHandler.removeCallbacks(mRunnable);

    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.reset();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }

    stopSeekbarAnimation();

    isPlaying = false;
    if (tvCurrentProgress != null) {
      updateTimeProgress(0);
    }
    if (seekbarPlay != null) {
      seekbarPlay.setProgress(0);
    }
    if (ivPlayPause != null) {
      ivPlayPause.setImageResource(R.drawable.ic_play);
    }

    clearKeepScreenOn();
    resumeOtherPlayers();
  }

  private void clearKeepScreenOn() {
    if (getActivity() != null) {
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  /**
   * Builds an ACTION_VIEW intent for the played file through the FileProvider authority, granting
   * read permission, and starts it only when an installed activity can handle it; any exception is
   * only logged.
   */
  private void openExternalApp() {
    try {
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_VIEW);
      shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Context context = getContext();
      if (context == null) return;
      Uri fromFile = FileProvider.getUriForFile(context,
          getString(R.string.contacts_file_provider_authority), playedFile);
      shareIntent.putExtra(Intent.EXTRA_STREAM, fromFile);
      shareIntent.setDataAndType(fromFile, "audio/*");
      if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
        startActivity(shareIntent);
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  @Override @OnClick(R.id.iv_back) public void onBackPressed() {
    presenter.exit();
  }

  private void startSeekbarAnimation() {
    // Example: at position 30000 of a 90000 ms file, the animator runs for 60000 ms from the
    // current progress to the seek bar's max. A position past the end clamps the duration to 0.
    int from = mMediaPlayer.getCurrentPosition();
    int duration = mMediaPlayer.getDuration();
    duration = Math.max(duration - from, 0);

    seekbarAnimation = ObjectAnimator.ofInt(seekbarPlay, "progress",
        seekbarPlay.getProgress(), seekbarPlay.getMax());
    seekbarAnimation.setDuration(duration);
    seekbarAnimation.setInterpolator(new LinearInterpolator());
    seekbarAnimation.start();

    equalizer.animateBars();
  }

  private void stopSeekbarAnimation() {
    if (seekbarAnimation != null && seekbarAnimation.isRunning()) {
      seekbarAnimation.cancel();
    }
    if (equalizer != null && equalizer.isAnimating()) {
      equalizer.stopBars();
    }
  }

  private void initAudioManager(@NonNull Context context) {
    // The system service is fetched once and reused for every focus request and release.
    if (audioManager == null) {
      audioManager =
          (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
  }

  private void resumeOtherPlayers() {
    Context context = getContext();
    if (context == null) return;
    initAudioManager(context);
    if (audioManager == null) return;
    // API 26 and above use an AudioFocusRequest and older versions the listener-based calls; both
    // use the same focus listener.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      audioManager.abandonAudioFocusRequest(getAudioFocusRequest());
    } else {
      audioManager.abandonAudioFocus(audioFocusChangeListener);
    }
  }

  private void stopOtherPlayers() {
    Context context = getContext();
    if (context == null) return;
    initAudioManager(context);
    if (audioManager == null) return;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (audioManager.requestAudioFocus(getAudioFocusRequest()) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        Timber.i("Player/ other players Stopped");
      }
    } else {
      if (audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        Timber.i("Player/ other players Stopped");
      }
    }
  }

  /**
   * A new request is built on each call, with media/music attributes, transient gain and the
   * shared focus listener delivered on audioHandler.
   */
  @TargetApi(26) private AudioFocusRequest getAudioFocusRequest() {
    AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(
        AudioAttributes.USAGE_MEDIA)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build();
    return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(
        audioAttributes)
        .setOnAudioFocusChangeListener(audioFocusChangeListener, audioHandler)
        .build();
  }

  /**
   * Run by waitVisibleFor once the fragment is visible; both callers pass presenter::exit.
   */
  interface OnVisibleListener {
    void onVisible();
  }
}
