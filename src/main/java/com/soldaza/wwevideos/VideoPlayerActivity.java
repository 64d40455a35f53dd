/*
 * Reads the id, title, players and date extras from the launching intent. It loads the id,
 * appended to the YouTube embed address, into a WebView and fills three text views, passing the
 * date through Util.getRelativeDate to get a relative phrase.
 */
package com.soldaza.wwevideos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldaza.wwevideos.util.Const;
import com.soldaza.wwevideos.util.Util;

/**
 * Plays the YouTube video named by the id extra in its embed page, with its title, players and
 * date below.
 */
public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        Intent intent = getIntent();
        WebView webView = findViewById(R.id.webView);
        // The YouTube embed page runs its player in JavaScript, so this must be on before loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra(Const.KEY_ID));
        ((TextView) findViewById(R.id.tvTitle)).setText(intent.getStringExtra(Const.KEY_TITLE));
        ((TextView) findViewById(R.id.tvPlayers)).setText(intent.getStringExtra(Const.KEY_PLAYERS));
        ((TextView) findViewById(R.id.tvDate)).setText(Util.getRelativeDate(intent.getStringExtra(Const.KEY_DATETIME)));
    }
}
