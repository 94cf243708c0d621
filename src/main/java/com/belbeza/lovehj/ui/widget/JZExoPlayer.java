/*
 * Plays video for the JZ player with Android's MediaPlayer. JZ calls prepare() first, which builds
 * a new MediaPlayer, registers this object for every callback and starts asynchronous preparation
 * of currentDataSource; playback then begins by itself in onPrepared. Each MediaPlayer callback
 * becomes one of six private codes, which notifyPlayer posts to the main thread. There it goes to
 * whichever JZVideoPlayer is current at that moment, or is dropped if there is none. start, pause,
 * isPlaying, setSurface and setVolume use mMediaPlayer directly, so prepare() must have run before
 * them.
 */
package com.belbeza.lovehj.ui.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/**
 * 饺子播放器的播放内核：用系统 MediaPlayer 播放，把准备好、播完、出错、缓冲、尺寸变化
 * 通知到当前的播放器。
 */
public class JZExoPlayer extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * These codes are used only between the callbacks and the switch in notifyPlayer, and only
     * need to be distinct.
     */
    private static final int PREPARED = 0;
    private static final int COMPLETE = 1;
    private static final int ERROR = 2;
    private static final int BUFFER = 3;
    private static final int SEEK_COMPLETE = 4;
    private static final int SIZE_CHANGED = 5;

    private MediaPlayer mMediaPlayer;

    @Override
    public void prepare() {
        try {
            // Each prepare() makes a new MediaPlayer and stores it in the field.
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // The source is passed as a string through toString(), so it must read as a path or
            // URL.
            mMediaPlayer.setDataSource(currentDataSource.toString());
            // Returns at once; onPrepared or onError follows later.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures while setting up, such as a data source that is rejected, reach the player
            // as an error with MEDIA_ERROR_UNKNOWN and extra 0.
            notifyPlayer(ERROR, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        try {
            // MediaPlayer takes int milliseconds, so the position is narrowed; values up to
            // Integer.MAX_VALUE ms, about 24.8 days, pass unchanged. A seek that MediaPlayer
            // refuses in its current state is logged and ignored.
            mMediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Skipped when prepare() never ran.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before any prepare(), and getDuration below does the same.
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation ends, before the player is told.
        mp.start();
        notifyPlayer(PREPARED, 0, 0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyPlayer(COMPLETE, 0, 0);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent is the buffered share of the media, 0 to 100, passed on as arg1.
        notifyPlayer(BUFFER, percent, 0);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        notifyPlayer(SEEK_COMPLETE, 0, 0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        notifyPlayer(ERROR, what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion and the player sees only onError.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is stored before posting, so it is already set when the posted notification
        // runs.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        notifyPlayer(SIZE_CHANGED, 0, 0);
    }

    /**
     * MediaPlayer 的回调在播放线程上，切回主线程再通知当前播放器
     */
    private void notifyPlayer(final int what, final int arg1, final int arg2) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player is looked up when the runnable runs, not when it was posted, so an
                // event goes to whichever player is current then, or is dropped if none is.
                JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
                if (player == null) {
                    return;
                }
                switch (what) {
                    case PREPARED:
                        player.onPrepared();
                        break;
                    case COMPLETE:
                        player.onAutoCompletion();
                        break;
                    case ERROR:
                        player.onError(arg1, arg2);
                        break;
                    case BUFFER:
                        player.setBufferProgress(arg1);
                        break;
                    case SEEK_COMPLETE:
                        player.onSeekComplete();
                        break;
                    case SIZE_CHANGED:
                        player.onVideoSizeChanged();
                        break;
                }
            }
        });
    }
}
