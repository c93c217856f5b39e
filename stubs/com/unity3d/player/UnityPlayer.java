/*
 * Stand-in for the Unity engine's player, the host of a game that uses the ad library: it logs
 * each message the library sends to the game.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
