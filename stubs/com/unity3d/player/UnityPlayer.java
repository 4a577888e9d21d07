package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (the engine is not part of this program): it keeps and
 * prints each message the app sends to the game.
 */
public class UnityPlayer {
    public static final List<String> sentMessages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String text = gameObject + "/" + method + "(" + message + ")";
        sentMessages.add(text);
        System.out.println("UnitySendMessage " + text);
    }
}
