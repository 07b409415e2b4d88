// Stand-in for Agora classroom's AgoraEduStreamState (io.agora.agoraeducore.core.internal.launch): initial video/audio state.
package io.agora.agoraeducore.core.internal.launch;

/**
 * Holds both states as unchecked plain ints.
 */
public class AgoraEduStreamState {
    private final int videoState;
    private final int audioState;

    public AgoraEduStreamState(int videoState, int audioState) {
        this.videoState = videoState;
        this.audioState = audioState;
    }

    public int getVideoState() {
        return videoState;
    }

    public int getAudioState() {
        return audioState;
    }
}
