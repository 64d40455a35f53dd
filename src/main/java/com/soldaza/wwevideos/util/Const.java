/*
 * Shared key names used both in push data payloads and in the Intent extras that carry a video's
 * details to the player screen, plus fixed request codes and a topic name.
 */
package com.soldaza.wwevideos.util;

public class Const {

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SEARCH = "search_term";
    public static final String KEY_PLAYERS = "players";
    public static final String KEY_DATETIME = "datetime";

    public static final int REQ_CODE_DIALOG_ERROR = 112;
    public static final int REQ_CODE_NOTIFICATION_INTENT = 113;
    public static final int REQ_CODE_NOTIFICATION = 114;
    public static final String KEY_FIREBASE_TOPIC = "wwe_updates";

}
