/*
 * Keeps one MediaPlayer at a time. Each SetRecordPath releases the current player, prepares a new
 * one asynchronously and starts it once it is ready. On completion the player releases itself and
 * the field is cleared.
 */
package com.PriraTix.priratix_Utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice file or URL at a time. The PlayVoiceListener hears startRecord when playback
 * starts and stopRecord when it ends.
 */
public class MediaPlayerUtil {

    private MediaPlayer mPlayer;
    private PlayVoiceListener mPlayVoiceListener;

    public void setmPlayVoiceListener(PlayVoiceListener playVoiceListener) {
        mPlayVoiceListener = playVoiceListener;
    }

    // 播放该路径的语音；之前的播放先停止
    public void SetRecordPath(String path) {
        if (mPlayer != null) {
            // Releasing a player that is still preparing or playing stops it without a stopRecord
            // callback.
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (mPlayVoiceListener != null) {
                    mPlayVoiceListener.startRecord();
                }
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                // Clearing the field means a later SetRecordPath finds null and skips the release.
                mPlayer = null;
                if (mPlayVoiceListener != null) {
                    mPlayVoiceListener.stopRecord();
                }
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
