/*
 * Holds one scene as a key and a display name, both plain strings that start null and are set and
 * read through ordinary accessors.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class LiveSceneDropDownResponse {
    private String sceneKey;
    private String sceneName;

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
