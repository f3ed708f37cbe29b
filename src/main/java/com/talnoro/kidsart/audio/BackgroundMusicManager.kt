package com.talnoro.kidsart.audio

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaPlayer
import android.util.Log
import com.talnoro.kidsart.R
import kotlin.math.exp
import kotlin.math.sin

/**
 * Plays either a looping MediaPlayer track or a synthesized AudioTrack fallback. The synth thread
 * polls isPlayingSynth, isMuted, currentVolume and whether its own track is still audioTrack to
 * decide what to play and when to stop.
 */
object BackgroundMusicManager {
    private var mediaPlayer: MediaPlayer? = null
    private var isMuted = false
    private var currentVolume = 0.45f
    private var audioTrack: AudioTrack? = null
    private var isPlayingSynth = false

    fun startMusic(context: Context) {
        if (isMuted) return
        
        // Create the player on first start, otherwise resume the existing one
        if (mediaPlayer == null && !isPlayingSynth) {
            try {
                // Attempt to load real cheerful background track from res/raw
                val player = MediaPlayer.create(context.applicationContext, R.raw.bg_kids_music)
                // MediaPlayer.create returns null instead of throwing when the resource can't be
                // prepared.
                if (player != null) {
                    player.isLooping = true
                    player.setVolume(currentVolume, currentVolume)
                    player.start()
                }
                mediaPlayer = player
                if (player != null) {
                    Log.d("BGM", "Background Kids Music playing via MediaPlayer!")
                } else {
                    // Fall back to the AudioTrack synth
                    startSynthAudioTrack()
                }
            } catch (e: Exception) {
                Log.e("BGM", "MediaPlayer exception, launching AudioTrack synth fallback", e)
                startSynthAudioTrack()
            }
        } else if (mediaPlayer != null && !mediaPlayer!!.isPlaying && !isPlayingSynth) {
            try {
                mediaPlayer?.start()
            } catch (e: Exception) {
                startSynthAudioTrack()
            }
        }
    }

    fun setVolume(volume: Float) {
        currentVolume = volume.coerceIn(0f, 1f)
        // A volume at or below 0.01 counts as mute and stops both sources. Above that, only
        // MediaPlayer is updated here; the synth picks up currentVolume as it renders each note.
        if (currentVolume <= 0.01f) {
            isMuted = true
            pauseMusic()
        } else {
            isMuted = false
            try {
                mediaPlayer?.setVolume(currentVolume, currentVolume)
            } catch (e: Exception) {
                Log.e("BGM", "Error setting MediaPlayer volume", e)
            }
        }
    }

    fun getVolume(): Float = currentVolume

    private fun startSynthAudioTrack() {
        if (isPlayingSynth || isMuted) return
        // Set before the thread starts, so a second call during startup returns early instead of
        // starting a second synth.
        isPlayingSynth = true
        Thread {
            var track: AudioTrack? = null
            try {
                val sampleRate = 22050
                val minBufferSize = AudioTrack.getMinBufferSize(
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )

                track = AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize * 2,
                    AudioTrack.MODE_STREAM
                )
                audioTrack = track

                track.play()

                // Calming melodic bell/piano/pluck frequencies (C major)
                val notes = doubleArrayOf(
                    261.63, 329.63, 392.00, 523.25, // C4, E4, G4, C5 (Bright Chime)
                    392.00, 329.63, 349.23, 440.00, // G4, E4, F4, A4 (Pluck Loop 2)
                    523.25, 392.00, 329.63, 261.63  // C5, G4, E4, C4 (Pluck Loop 3)
                )

                // 22050 Hz × 0.5 s = 11025 samples per note. The twelve notes make one 6-second
                // loop.
                val buffer = ShortArray((sampleRate * 0.5).toInt()) // 0.5 seconds per chime note

                while (isPlayingSynth && !isMuted && audioTrack === track) {
                    for (freq in notes) {
                        // Checked between notes, so after a pause, mute or a newer synth the loop
                        // stops within about one note.
                        if (!isPlayingSynth || isMuted || audioTrack !== track) break
                        
                        // Synthesize rich fading envelope pluck bell note
                        for (j in buffer.indices) {
                            val t = j.toDouble() / sampleRate
                            // Smooth sine pluck fade envelope
                            val envelope = exp(-t * 3.5)
                            val waveVal = sin(2.0 * Math.PI * freq * t) * 0.6 + 
                                          sin(2.0 * Math.PI * freq * 2.0 * t) * 0.2
                            // A fundamental at 0.6 plus its octave at 0.2 peaks at 0.8. With
                            // volume at most 1, samples stay within 16-bit range.
                            val sampleVal = (32767.0 * (waveVal * envelope * currentVolume)).toInt().coerceIn(-32768, 32767)
                            buffer[j] = sampleVal.toShort()
                        }
                        
                        track.write(buffer, 0, buffer.size)
                    }
                }
            } catch (e: Exception) {
                Log.e("BGM", "Error in AudioTrack synth thread", e)
            } finally {
                // The synth whose track is still current resets the flag, so that a later start
                // can launch it again; a newer synth's flag is left alone. The thread's own track
                // is released however the loop ended.
                if (audioTrack === track) {
                    isPlayingSynth = false
                    audioTrack = null
                }
                track?.release()
            }
        }.start()
    }

    fun pauseMusic() {
        try {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
            }
            // Clearing the flag and the track ends the synth loop. The track is stopped and
            // released here, and once more by the synth thread as it ends.
            if (isPlayingSynth) {
                isPlayingSynth = false
                audioTrack?.stop()
                audioTrack?.release()
                audioTrack = null
            }
        } catch (e: Exception) {
            Log.e("BGM", "Error pausing background music", e)
        }
    }

    fun resumeMusic(context: Context) {
        if (isMuted) return
        if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            try {
                mediaPlayer?.start()
            } catch (e: Exception) {
                // startMusic retries start on the existing player and falls back to the synth if
                // that throws again.
                startMusic(context)
            }
        } else if (mediaPlayer == null && !isPlayingSynth) {
            startMusic(context)
        }
    }

    fun toggleMute(context: Context): Boolean {
        isMuted = !isMuted
        if (isMuted) {
            pauseMusic()
        } else {
            // Unmuting at or below 0.05 raises the stored volume to 0.2 so it isn't effectively
            // silent.
            if (currentVolume <= 0.05f) setVolume(0.2f) // Set default volume on unmute
            resumeMusic(context)
        }
        return isMuted
    }

    fun isMuted(): Boolean = isMuted

    /**
     * isMuted and currentVolume are kept. With mediaPlayer cleared, the next startMusic creates a
     * fresh player.
     */
    fun stopAndRelease() {
        try {
            isPlayingSynth = false
            audioTrack?.stop()
            audioTrack?.release()
            audioTrack = null
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            Log.e("BGM", "Error releasing background music player", e)
        }
    }
}
