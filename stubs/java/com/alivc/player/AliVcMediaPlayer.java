/*
 * Playback starts with prepareToPlay, which resets the platform player and prepares it
 * asynchronously; onPrepared then sets the shared prepared flag. Until that flag is set, play,
 * stop and seeking do nothing, and duration and position read as 0. An error, stop, reset or
 * destroy clears the flag again. With circle play on, the end of a clip seeks to 0 and starts
 * again instead of reporting completion. A speed other than 1 is only applied when play is called,
 * and only on API 23 and up. The buffer position is the duration times the last buffering percent.
 */
package com.alivc.player;

import android.content.Context;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AliVc video player, a native player SDK: it hands on to Android's own
 * android.media.MediaPlayer, which draws into the surface given by setVideoSurface, and reports
 * prepared, first frame, seek done, completion (or the restart of circle play), stop and errors to
 * the AliVc listeners. It has no PCM output and no native debug figures: the PCM listener is never
 * called and getAllDebugInfo is empty.
 */
public class AliVcMediaPlayer {
    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private boolean prepared;
    private boolean circlePlay;
    private float speed = 1f;
    private int bufferPercent;

    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerCompletedListener completedListener;
    private MediaPlayer.MediaPlayerErrorListener errorListener;
    private MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayer.MediaPlayerStoppedListener stoppedListener;
    private MediaPlayer.MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayer.MediaPlayerCircleStartListener circleStartListener;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (circlePlay) {
                    player.seekTo(0);
                    player.start();
                    if (circleStartListener != null) {
                        circleStartListener.onCircleStart();
                    }
                } else if (completedListener != null) {
                    completedListener.onCompleted();
                }
            }
        });
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                prepared = false;
                reportError(what, "extra " + extra);
                return true;
            }
        });
        player.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(android.media.MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
        player.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                if (what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && frameInfoListener != null) {
                    frameInfoListener.onFrameInfoListener();
                }
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                bufferPercent = percent;
            }
        });
    }

    private void reportError(int what, String message) {
        if (errorListener != null) {
            errorListener.onError(what, message);
        }
    }

    public void prepareToPlay(String url) {
        player.reset();
        prepared = false;
        bufferPercent = 0;
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            reportError(-1, String.valueOf(e.getMessage()));
        }
    }

    public void play() {
        if (prepared) {
            player.start();
            if (speed != 1f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (prepared) {
            player.stop();
            prepared = false;
            if (stoppedListener != null) {
                stoppedListener.onStopped();
            }
        }
    }

    public void reset() {
        player.reset();
        prepared = false;
    }

    public void destroy() {
        prepared = false;
        player.release();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getBufferPosition() {
        return getDuration() * bufferPercent / 100;
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        }
    }

    public void seekToAccurate(int msec) {
        if (prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player.seekTo(msec, android.media.MediaPlayer.SEEK_CLOSEST);
        } else {
            seekTo(msec);
        }
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setMuteMode(boolean mute) {
        float volume = mute ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
    }

    public void setVideoSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setSurfaceChanged() {
        // the platform player scales to the surface by itself
    }

    public void disableNativeLog() {
        // no native log
    }

    public Map<String, String> getAllDebugInfo() {
        return new HashMap<String, String>();
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
        this.completedListener = listener;
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
        this.errorListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayer.MediaPlayerSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setStoppedListener(MediaPlayer.MediaPlayerStoppedListener listener) {
        this.stoppedListener = listener;
    }

    public void setFrameInfoListener(MediaPlayer.MediaPlayerFrameInfoListener listener) {
        this.frameInfoListener = listener;
    }

    public void setCircleStartListener(MediaPlayer.MediaPlayerCircleStartListener listener) {
        this.circleStartListener = listener;
    }

    public void setPcmDataListener(MediaPlayer.MediaPlayerPcmDataListener listener) {
        // the platform player gives no PCM data
    }
}
