package com.qq.ads;

import com.unity3d.player.UnityPlayer;

/**
 * Hands ad states to the Unity game.
 */
public class AdsCallbackCenter {

    // Unity中接收广告回调的GameObject
    private static final String UNITY_GAME_OBJECT = "AdsManager";

    public enum MethodName {
        Callback
    }

    public static void sendMessageComm(String method, String msg) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, method, msg);
    }
}
