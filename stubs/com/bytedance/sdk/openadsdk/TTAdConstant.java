package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK: constants (the scene a full-screen ad is shown in). */
public interface TTAdConstant {
    /**
     * Only one scene here; Pangle defines more.
     */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
