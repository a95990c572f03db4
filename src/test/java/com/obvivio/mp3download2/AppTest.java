/*
 * Robolectric tests that drive the main screen against a local catalog server, started once for
 * the whole class. Every HTTP request goes through the JVM-wide http.proxyHost and http.proxyPort
 * properties, so URL connections reach that server whatever host they name. The search helper
 * types a query and fires the editor's search action. It then pumps the main looper until a new
 * adapter is set, registers each result with ShadowMediaPlayer, and lays out the list so its rows
 * exist as children that the other helpers can read and click by position.
 */
package com.obvivio.mp3download2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import mp3site.Mp3Site;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ShadowPublicDirRequest.class)
public class AppTest {

    /** Takes "/musics/" as Android does below target SDK 29. */
    @Implements(DownloadManager.Request.class)
    public static class ShadowPublicDirRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * This is the framework Request being shadowed; returning it keeps call chains working as
         * they do on a device.
         */
        @RealObject DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Resolves the destination as external storage plus dirType plus subPath; the download
            // test expects the resulting path to end in /musics/Rain_Shine.mp3.
            setDestinationFromBase(new File(Environment.getExternalStorageDirectory(), dirType), subPath);
            return request;
        }
    }

    static HttpServer site;
    DSDEfwfeNxActivity activity;

    @BeforeClass
    public static void startSite() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through
        // site.getAddress().
        site = Mp3Site.start(0);
    }

    @AfterClass
    public static void stopSite() {
        site.stop(0);
    }

    /**
     * These system properties are JVM-wide, so they stay in force for every later connection,
     * across tests, until the next call.
     */
    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Before
    public void openMainScreen() {
        // Reset before each test because a test may have aimed the proxy at a closed port.
        proxyTo(site.getAddress().getPort());
        // setup() runs create, start and resume, so the views, the permission request and the
        // banner exist before any test body.
        activity = Robolectric.buildActivity(DSDEfwfeNxActivity.class).setup().get();
    }

    void search(String query) throws InterruptedException {
        ListAdapter before = activity.list.getAdapter();
        activity.searchview.setText(query);
        activity.searchview.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the adapter object itself to change. After a failed request it never changes,
        // so the loop gives up after 100 rounds of 50 ms, about five seconds.
        for (int i = 0; i < 100 && activity.list.getAdapter() == before; i++) {
            // The sleep gives the request thread time to finish; idling then runs the callback it
            // posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (DSDEfwfeNxActivity.MusicItem song : activity.musicArrayList) {
            // Each song URL gets a 1000 ms duration and no preparation delay, so ShadowMediaPlayer
            // can prepare and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // Measuring and laying out makes the ListView create its row children. The raw 480 and 800
        // carry no mode bits, so measure treats them as UNSPECIFIED.
        activity.list.measure(480, 800);
        activity.list.layout(0, 0, 480, 800);
    }

    View row(int position) {
        // Children count from the first visible row, which equals the list position while the list
        // is unscrolled.
        return activity.list.getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void click(int position, int id) {
        row(position).findViewById(id).performClick();
        // Runs the main-looper work the click posted within the next 10 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    int icon(int position) {
        // Reads the drawable resource the play button was created from, which tells the play icon
        // from the pause icon.
        return shadowOf(((ImageView) row(position).findViewById(R.id.list_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherStartsMainScreenAfterSplash() throws Exception {
        // Drops activities started during the main screen's own setup, so the next one read comes
        // from the splash.
        shadowOf(activity).clearNextStartedActivities();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // Polls up to 50 times at 100 ms, about five seconds, for the splash to start its next
        // activity.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(DSDEfwfeNxActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenBindsViewsAsksStorageAndShowsBanner() {
        assertSame(activity.findViewById(R.id.searchViewsdf), activity.searchview);
        assertSame(activity.findViewById(R.id.listviewewfwe), activity.list);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(((ViewGroup) activity.findViewById(R.id.bannersdfsd)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void searchListsEachMatchingSongAndSurvivesAFailedRequest() throws Exception {
        // Binding a socket and then closing it leaves a port with nothing listening, so the first
        // search fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
        search("summer");
        assertNull(activity.list.getAdapter());
        proxyTo(site.getAddress().getPort());
        // The server matches on title plus author, so this query returns both songs by The
        // Lanterns, in catalog order.
        search("the lanterns");
        assertEquals(2, activity.list.getChildCount());
        assertEquals("Summer Rain", text(row(0), R.id.list_title));
        assertEquals("The Lanterns - 3:41", text(row(0), R.id.list_author));
        assertEquals("Rain/Shine", text(row(1), R.id.list_title));
        // Passing row 0 as convertView checks that a recycled row is reused and refilled through
        // its stored helper.
        View reused = activity.list.getAdapter().getView(1, row(0), activity.list);
        assertSame(row(0), reused);
        assertEquals("Rain/Shine", text(reused, R.id.list_title));
        // If the slash reached the server unencoded, the path would be cut to "rain" and two songs
        // would match. A single row shows it arrived percent-encoded.
        search("rain/shine");
        assertEquals(1, activity.list.getChildCount());
    }

    @Test
    public void playSwitchesAndStops() throws Exception {
        search("summer");
        click(0, R.id.list_play);
        assertTrue(activity.player.isPlaying());
        assertEquals(R.drawable.ic_pause_circle_filled_red_400_24dp, icon(0));
        // Starting another row must switch the player's source and reset the first row's icon to
        // play.
        click(1, R.id.list_play);
        assertTrue(activity.player.isPlaying());
        assertEquals(DataSource.toDataSource(activity.musicArrayList.get(1).url), shadowOf(activity.player).getDataSource());
        assertEquals(R.drawable.ic_play_circle_filled_white_blue_500_24dp, icon(0));
        assertEquals(R.drawable.ic_pause_circle_filled_red_400_24dp, icon(1));
        // Clicking the row that is already playing stops playback.
        click(1, R.id.list_play);
        assertFalse(activity.player.isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled_white_blue_500_24dp, icon(1));
        activity.playMusic(activity.musicArrayList.get(0).url);
        // Runs only one queued main-looper task, which catches the player in PREPARING before
        // preparation completes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(activity.player).getState());
        // Registering an IOException for source "x" makes loading it fail, and the player must
        // then not be playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource("x"), new IOException());
        activity.playMusic("x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertFalse(activity.player.isPlaying());
        // Destroying a freshly set up activity must leave its player in the END state.
        assertEquals(ShadowMediaPlayer.State.END,
                shadowOf(Robolectric.buildActivity(DSDEfwfeNxActivity.class).setup().destroy().get().player).getState());
    }

    @Test
    public void downloadEnqueuesSongIntoMusics() throws Exception {
        // "rain" matches Summer Rain and Rain/Shine, so row 1 is Rain/Shine, whose slash becomes
        // an underscore in the file name.
        search("rain");
        click(1, R.id.list_download);
        assertEquals("Download started...", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager.ShadowRequest request =
                Shadow.extract(shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals(Uri.parse(activity.musicArrayList.get(1).url), request.getUri());
        assertTrue(request.getDestination().getPath().endsWith("/musics/Rain_Shine.mp3"));
    }

    @Test
    public void everyFourthClickAndBackShowInterstitial() throws Exception {
        search("summer");
        // This is the interstitial current after the search; the three clicks that follow must not
        // replace it.
        InterstitialAd shown = activity.interstitialAd;
        click(0, R.id.list_play);
        click(0, R.id.list_download);
        click(0, R.id.list_play);
        assertSame(shown, activity.interstitialAd);
        click(1, R.id.list_download);
        // Arguments are evaluated left to right, so this compares the old ad with the new one and
        // also keeps the new one for the back check.
        assertNotSame(shown, shown = activity.interstitialAd);
        activity.onBackPressed();
        assertNotSame(shown, activity.interstitialAd);
        // The stub interstitial is dismissed as soon as it loads, so back finishes the activity
        // without waiting.
        assertTrue(activity.isFinishing());
    }
}
