/*
 * Drives the launcher activity under Robolectric against a JSON file that each test writes or
 * names, and that the file-backed database classes read on every request. Results arrive as
 * messages posted to the main looper, so shown idles it before walking the container's texts. The
 * class's 1000dp-high screen gives the lists room to lay out every row, which texts and tap need.
 */
package com.soldaza.wwevideos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.SearchView;

import com.soldaza.wwevideos.util.Const;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 6, from the launcher activity, with the database stand-in reading each test's file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppTest {

    /**
     * Keys a to e list in reverse, with e first. Only e lacks cena, in any case, across title,
     * player and tags; only b's player holds the exact text John Cena; d is the second row.
     */
    private static final String DATA = "{'players':{'p1':{'name':'John Cena'},'p2':{'name':'Seth Rollins'}},"
            + "'videos':{'a':" + video("Cena returns", "Roman Reigns", "raw", 3 * UtilTest.DAY)
            + ",'b':" + video("Main event", "John Cena & Seth Rollins", "ppv", 2 * UtilTest.HOUR)
            + ",'c':" + video("Interview", "john cena", "smackdown", 0)
            + ",'d':" + video("Raw recap", "Seth Rollins", "Cena, recap", 61 * UtilTest.DAY)
            + ",'e':" + video("Promo", "Seth Rollins", "raw", 400 * UtilTest.DAY) + "}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    /**
     * Builds one video child in single-quote JSON. video_id is the title with spaces made
     * underscores, so Raw recap becomes Raw_recap, and ad_date lies age milliseconds before now.
     */
    private static String video(String title, String player, String tags, long age) {
        return "{'title':'" + title + "','player':'" + player + "','tags':'" + tags + "','video_id':'"
                + title.replace(' ', '_') + "','ad_date':'" + UtilTest.ago(age) + "'}";
    }

    /** Points the database stand-in at this test's file, which then holds json (' for "). */
    private void data(String json) throws IOException {
        File file = new File(folder.getRoot(), "db.json");
        // Every single quote becomes a double quote, so no value written through here may contain
        // an apostrophe.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // The database classes look this property up on each read, so changing it after launch
        // changes what the next load sees.
        System.setProperty("firebase.database.file", file.getPath());
    }

    private List<String> shown() {
        shadowOf(getMainLooper()).idle();
        return Launch.texts(activity.findViewById(R.id.frmCat));
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (String text : shown()) {
            if (!text.endsWith(" ago") && !text.equals("Just now")) {
                titles.add(text);
            }
        }
        return titles;
    }

    private List<String> start() throws IOException {
        data(DATA);
        return launch();
    }

    private List<String> launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        return shown();
    }

    private List<String> players() throws IOException {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_players);
        return shown();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so position must
     * be on screen.
     */
    private void tap(int listId, int position) {
        ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void launcherListsAllVideosLastChildFirst() throws IOException {
        // Rows run e, d, c, b, a: 400 days reads 1 Year(s), 61 days reads 2 Month(s), and age 0
        // reads Just now.
        assertEquals(asList("Promo", "1 Year(s) ago", "Raw recap", "2 Month(s) ago", "Interview", "Just now",
                "Main event", "2 Hour(s) ago", "Cena returns", "3 Day(s) ago"), start());
    }

    @Test
    public void pullToRefreshReadsAgain() throws IOException {
        start();
        // This file holds one video and no players; only the refresh below reads it.
        data("{'videos':{'a':" + video("Fresh", "Seth Rollins", "raw", 0) + "}}");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout has no public call that fires its listener, so the private mListener
        // is invoked directly, as a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertEquals(asList("Fresh", "Just now"), shown());
    }

    @Test
    public void searchMatchesTitlePlayerOrTagsInAnyCase() throws IOException {
        start();
        ((SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView())
                .setQuery("cEnA", true);
        // Matching ignores case and field: d matches by tags, c by its lower-case player, b by
        // player, and a by title.
        assertEquals(asList("Raw recap", "Interview", "Main event", "Cena returns"), titles());
    }

    @Test
    public void blankSearchGivesEmptyList() throws IOException {
        start();
        // SearchView submits only queries with non-blank trimmed text, so a blank query has to
        // reach HomeFragment through its arguments directly.
        Bundle bundle = new Bundle();
        bundle.putString(Const.KEY_SEARCH, " ");
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frmCat, homeFragment).commit();
        assertEquals(emptyList(), shown());
    }

    @Test
    public void playersItemShowsTheGrid() throws IOException {
        assertEquals(asList("John Cena", "Seth Rollins"), players());
    }

    /** The player filter is a case-sensitive substring: "john cena" is left out. */
    @Test
    public void tappingAPlayerListsHisVideosAndBackReturns() throws IOException {
        players();
        // Row 0 is John Cena. Video a, which has Cena only in its title, is left out, so the
        // player filter does not look at titles.
        tap(R.id.rcvPlayer, 0);
        assertEquals(asList("Main event"), titles());
        activity.onBackPressed();
        assertEquals(asList("John Cena", "Seth Rollins"), shown());
    }

    @Test
    public void tappingAVideoPlaysIt() throws IOException {
        start();
        tap(R.id.rcvVideos, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the started intent, so the player activity is built from it by
        // hand.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        WebView webView = player.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/embed/Raw_recap", shadowOf(webView).getLastLoadedUrl());
        assertEquals(asList("Raw recap", "Seth Rollins", "2 Month(s) ago"),
                Launch.texts(player.findViewById(android.R.id.content)));
    }

    @Test
    public void failedReadShowsFailurePanelAndToast() throws IOException {
        // A path to no file makes the read throw IOException, which ends in onCancelled.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        assertEquals(asList("Failed to load."), launch());
        assertEquals("Failed to load videos.", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.action_players);
        assertEquals(asList("Failed to load."), shown());
        assertEquals("Failed to load players.", ShadowToast.getTextOfLatestToast());
    }
}
