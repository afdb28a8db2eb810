/*
 * Plays one audio source at a time through a single static MediaPlayer owned by a lazily created
 * singleton. playAudio plays a local file on a background thread through startPlay, while
 * playToUrl prepares the given path on the calling thread; both report to an AudioControlListener
 * when playback is ready, every 400 ms for progress, on end and on error. The static sIsPlaying
 * flag gates playAudio and keeps the progress loop alive, and completion, errors and playEndOrFail
 * clear it. playEndOrFail stops and releases the player, so the next start builds a new one.
 */
package com.dorritro.ec002.common.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorritro.ec002.lib_base.widget.CustomToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayAudioUtils {

    private static MediaPlayer sMediaPlayer;
    private static PlayAudioUtils mPlayAudioUtil;
    private static boolean sIsPlaying = false;
    private AudioControlListener mAudioControlListener;

    //播放中每400ms回调一次播放进度
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message reports progress and schedules the next one 400 ms later, so the loop
            // stops by itself once sIsPlaying is cleared. Percent uses integer math, e.g. 30000 of
            // 120000 ms gives 25.
            if (msg.what == 1 && sIsPlaying) {
                if (mAudioControlListener != null && sMediaPlayer != null) {
                    mAudioControlListener.updatePlayingProgress(sMediaPlayer.getCurrentPosition() * 100 / sMediaPlayer.getDuration(), sMediaPlayer.getCurrentPosition(), sMediaPlayer.getDuration());
                }
                handler.sendEmptyMessageDelayed(1, 400);
            }
            return false;
        }
    });

    public interface AudioControlListener {
        void updatePlayingProgress(int percent, int time, int duration);

        void onAudioControllerReady(MediaPlayer player);

        void onEndPlay();

        void onPlayError();
    }

    public static PlayAudioUtils getInstance() {
        // Built on the first call; the Handler field binds to the looper of the thread making that
        // call.
        if (mPlayAudioUtil == null) {
            synchronized (PlayAudioUtils.class) {
                if (mPlayAudioUtil == null) {
                    mPlayAudioUtil = new PlayAudioUtils();
                }
            }
        }
        return mPlayAudioUtil;
    }

    /**
     * 播放
     *
     * @param audioPath path
     */
    public void playAudio(String audioPath, int progress, AudioControlListener listener) {
        // The listener is replaced before the checks, so even an ignored call redirects callbacks
        // of playback already running. A null path or a set sIsPlaying drops the call; setting the
        // flag before submitting also drops a second call made before the first has prepared.
        mAudioControlListener = listener;
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        if (audioPath != null) {
            if (!sIsPlaying) {
                sIsPlaying = true;
                executorService.submit(() -> {
                    File audioFile = new File(audioPath);
                    startPlay(audioFile, progress);
                });
            }
        }
    }

    /**
     * get audio duration
     *
     * @param path path
     * @return duration in seconds, -1 on failure
     */
    public int getAudioDuration(String path) {
        // Uses its own player, so playback through sMediaPlayer is left alone. The result is
        // whole seconds, e.g. 2999 ms gives 2.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return player.getDuration()/1000;
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException maps to -1; finally releases the player on both paths.
            return -1;
        } finally {
            player.release();
        }
    }

    /**
     * 播放音频
     *
     * @param audioPath         地址
     * @param progress          进度
     * @param audioControlValue 回调函数
     */
    public void playToUrl(String audioPath, int progress, AudioControlListener audioControlValue) {
        if (TextUtils.isEmpty(audioPath)) {
            CustomToast.showShort("未知音频数据");
            return;
        }
        this.mAudioControlListener = audioControlValue;
        try {
            // The previous player is reset and released first. The listener is not null-checked on
            // this path, so callers must pass one.
            if (sMediaPlayer != null) {
                sMediaPlayer.reset();
                sMediaPlayer.release();
            }
            sMediaPlayer = new MediaPlayer();

            sMediaPlayer.setDataSource(audioPath);
            // prepare() blocks the calling thread until the source is ready; the listeners below
            // are set only after it returns.
            sMediaPlayer.prepare();
            sMediaPlayer.setOnPreparedListener(mp -> {
                sMediaPlayer.start();
                if (progress > 0) {
                    // progress is a percentage, e.g. 50 with a 200000 ms clip seeks to 100000 ms.
                    sMediaPlayer.seekTo(sMediaPlayer.getDuration() * progress / 100);
                }
                sMediaPlayer.setVolume(1, 1);
                sIsPlaying = true;
                audioControlValue.onAudioControllerReady(sMediaPlayer);
                handler.sendEmptyMessage(1);
            });
            sMediaPlayer.setOnCompletionListener(mp -> {
                sIsPlaying = false;
                audioControlValue.onEndPlay();
            });
            sMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Returning false makes MediaPlayer also call the completion listener, so
                // onEndPlay can follow onPlayError.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == MediaPlayer.MEDIA_ERROR_SYSTEM) {
                    CustomToast.showShort("播放初始化失败");
                } else {
                    CustomToast.showShort("播放错误:" + what + "-" + extra);
                }
                sIsPlaying = false;
                audioControlValue.onPlayError();
                return false;
            });
        } catch (IOException e) {
            sIsPlaying = false;
            audioControlValue.onPlayError();
            e.printStackTrace();
        }
    }

    /**
     * play audio
     *
     * @param audioFile audioFile
     */
    private synchronized void startPlay(File audioFile, int progress) {
        try {
            // Runs on the executor thread; synchronized with playEndOrFail, so setup and teardown
            // never overlap on this object.
            if (sMediaPlayer != null) {
                sMediaPlayer.release();
            }
            sMediaPlayer = new MediaPlayer();
            sMediaPlayer.setDataSource(audioFile.getAbsolutePath());
            sMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                sMediaPlayer.start();
                // progress is compared with the duration in ms, then used as a percentage: 50 with
                // a 200000 ms clip seeks to 100000 ms.
                if (progress > 0 && progress < sMediaPlayer.getDuration()) {
                    sMediaPlayer.seekTo(sMediaPlayer.getDuration() * progress / 100);
                }
                sMediaPlayer.setVolume(1, 1);
                sIsPlaying = true;

                if (mAudioControlListener != null) {
                    mAudioControlListener.onAudioControllerReady(sMediaPlayer);
                }
                handler.sendEmptyMessage(1);
            });
            sMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                sIsPlaying = false;
                if (mAudioControlListener != null) {
                    mAudioControlListener.onEndPlay();
                }
            });
            sMediaPlayer.setOnErrorListener((mediaPlayer, i, j) -> {
                sIsPlaying = false;
                if (mAudioControlListener != null) {
                    mAudioControlListener.onEndPlay();
                }
                playEndOrFail();
                // Returning true marks the error handled, so the completion listener is not
                // called; the player is released here instead.
                return true;
            });
            sMediaPlayer.setVolume(1, 1);
            sMediaPlayer.setLooping(false);
            sMediaPlayer.prepare();
            sMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            sIsPlaying = false;
            if (mAudioControlListener != null) {
                mAudioControlListener.onEndPlay();
            }
            playEndOrFail();
        }
    }

    /**
     * 播放结束或失败
     */
    public synchronized void playEndOrFail() {
        sIsPlaying = false;
        if (sMediaPlayer != null) {
            // Completion and error listeners are cleared before stop so teardown fires neither,
            // and the field is nulled so the next start creates a fresh player.
            sMediaPlayer.setOnCompletionListener(null);
            sMediaPlayer.setOnErrorListener(null);
            sMediaPlayer.stop();
            sMediaPlayer.reset();
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
