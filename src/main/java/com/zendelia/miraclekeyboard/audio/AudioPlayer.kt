/*
 * Plays one audio file at a time through a MediaPlayer held in the companion, so every AudioPlayer
 * instance shares it. play stops the current player, prepares the new source asynchronously, runs
 * prePlay just before starting, and reports the length when playback completes. Setup errors are
 * printed, not thrown.
 */
package com.zendelia.miraclekeyboard.audio

import android.media.MediaPlayer

class AudioPlayer {

    val isPlaying get() = player?.isPlaying == true

    fun play(file:String?, playComplete:(Int)->Unit=EmptyIntCallback, prePlay:()->Unit = EmptyCallback) {
        if(file.isNullOrEmpty())return
        runCatching {
            stop()
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(file)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener {
                prePlay()
                mediaPlayer.start()
            }
            mediaPlayer.setOnCompletionListener {
                // duration is reported in seconds
                val duration = mediaPlayer.duration / 1000
                playComplete(duration)
            }
            player = mediaPlayer
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun stop() {
        runCatching { if (player?.isPlaying == true) player?.pause() }
        runCatching { player?.stop() }
        player?.release();
        player = null;
    }

    companion object {
        val instance by lazy { AudioPlayer() }

        var player: MediaPlayer? = null
    }
}
