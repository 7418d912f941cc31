// Stand-in for com.github.squti.androidwaverecorder.RecorderState (Android-Wave-Recorder, not served).
package com.github.squti.androidwaverecorder

enum class RecorderState {
    RECORDING, PAUSE, STOP
}
