/*
 * Keeps at most one MediaPlayer: starturl releases any player still held, builds a new one and
 * prepares it asynchronously, and the prepared callback starts playback. stop releases it and
 * drops the reference.
 */
package com.alnolor.shangmen.until;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 网络音频播放
 */
public class AudioPlayerUtil {
    private MediaPlayer mediaPlayer;

    /** 播放 url，播完（或出错）回调 listener */
    public void starturl(String url, MediaPlayer.OnCompletionListener listener) {
        // Releasing first makes a second starturl cut off the earlier sound instead of playing
        // both.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // The listener is called at once with the unprepared player, so it must not assume
            // anything was played.
            listener.onCompletion(mediaPlayer);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
