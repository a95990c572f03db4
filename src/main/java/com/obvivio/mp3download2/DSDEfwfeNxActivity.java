/*
 * Lets the user search a remote site for songs, shows the results in a list, and streams or
 * downloads them. A submitted query goes to searchMusic, which fetches an HTML results page with
 * Fuel, parses each entry with Jsoup into a MusicItem in musicArrayList, and installs a new
 * adapter whose rows wire up play and download buttons. One MediaPlayer, created during onCreate
 * and released in onDestroy, is shared by every row. stopMusic resets it before each new source,
 * and lastPlayedImage remembers which row icon shows pause. Play and download taps share
 * adCounter, which shows an interstitial on every fourth tap.
 */
package com.obvivio.mp3download2;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Handler;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.google.analytics.tracking.android.EasyTracker;
import com.lapism.searchview.SearchView;
import com.dalsarix.adapter.Adapter;
import com.dalsarix.adapter.AdapterHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DSDEfwfeNxActivity extends AdActivity {

    /**
     * onCreate rewrites this value with three replace calls before any request can use it, and
     * searchMusic appends its search path to the rewritten result.
     */
    String baseUrl = "http://zzx_xn.net/";
    @BindView(R.id.searchViewsdf)
    SearchView searchview;

    MediaPlayer player;
    ArrayList<MusicItem> musicArrayList = new ArrayList<MusicItem>();
    @BindView(R.id.listviewewfwe) ListView list;
    ImageView lastPlayedImage;
    int adCounter=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // Each replace changes every match in the whole string, and each works on the previous
        // result, so changing the order changes the final value.
        baseUrl = baseUrl.replace("zz", "m");
        baseUrl = baseUrl.replace("_", "3");
        baseUrl = baseUrl.replace("x", "p");

        // This must come after ButterKnife.bind, because prepareSearchBox uses the bound
        // searchview field.
        initPlayerAndViews();

        // Storage permission has to be requested at runtime only from API 23 (M) on; on older
        // versions it is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                                              new String[]{
                                                      Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                              },
                                              1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    void initPlayerAndViews(){
        player = new MediaPlayer();
        // playMusic only calls prepareAsync, so playback starts here once the source is prepared.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        prepareSearchBox();
        FacebookShowSplash();
        FacebookShowBanner(R.id.bannersdfsd);
    }

    @Override
    public void onBackPressed() {
        // Back presses are handed entirely to FacebookOnBack, and super.onBackPressed is not
        // called here, so whether the activity closes depends on that method.
        FacebookOnBack();
    }

    void searchMusic(String query){
        // Clearing the list and stopping playback first means results and audio from an earlier
        // search do not carry over while the new request is pending.
        musicArrayList.clear();
        stopMusic();

        // Uri.encode keeps the query inside one path segment, so "a b" is sent as "a%20b" and a
        // slash in the query cannot add a segment.
        Fuel.get(baseUrl + "search/s/f/" + Uri.encode(query) + "/").responseString(new Handler<String>() {
            @Override
            public void success(Request request, Response response, String data) {
                Document doc = Jsoup.parse(data);
                // Only .cplayer-sound-item elements under .mp3list become rows, and each is
                // expected to hold title, author and time children, since first() returns null
                // when nothing matches.
                Elements row_list = doc.select(".mp3list").select(".cplayer-sound-item");

                for(Element e : row_list){
                    String title = e.select(".cplayer-data-sound-title").first().text();
                    // Jsoup's attr returns an empty string when the attribute is missing, so url
                    // is never null.
                    String url = e.attr("data-download-url");
                    String author = e.select(".cplayer-data-sound-author").first().text();
                    String time = e.select(".cplayer-data-sound-time").first().text();
                    MusicItem m = new MusicItem();
                    m.title = title;
                    m.url = url;
                    m.author = author;
                    m.time = time;
                    musicArrayList.add(m);
                }

                // A new adapter is built on every successful search, bound to the same
                // musicArrayList that was just refilled.
                Adapter<MusicItem> adapter = new Adapter<MusicItem>(DSDEfwfeNxActivity.this, musicArrayList, R.layout.list_rowsdfsd) {
                    @Override
                    protected void convert(AdapterHelper helper,final MusicItem item) {
                        helper.getPosition();
                        helper.setText(R.id.list_title, item.title)
                                .setText(R.id.list_author, item.author +" - "+item.time);
                        helper.getView(R.id.list_play).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageView img = (ImageView)v;
                                adCounter++;
                                showAdEveryFourClicks();
                                // If audio is playing and the same icon is tapped, playback stops;
                                // if another row's icon is tapped, the old icon goes back to play
                                // and the new URL starts. During async preparation isPlaying is
                                // still false, so a tap in that window takes the else branch.
                                // lastPlayedImage is set on every tap, and the player only plays
                                // after a tap through here, so it is non-null whenever this branch
                                // runs.
                                if(player.isPlaying()){
                                    if(lastPlayedImage.equals(img)){
                                        stopMusic();
                                        img.setImageResource(R.drawable.ic_play_circle_filled_white_blue_500_24dp);
                                    }else{
                                        lastPlayedImage.setImageResource(R.drawable.ic_play_circle_filled_white_blue_500_24dp);
                                        img.setImageResource(R.drawable.ic_pause_circle_filled_red_400_24dp);
                                        playMusic(item.url);
                                    }
                                }else{
                                    img.setImageResource(R.drawable.ic_pause_circle_filled_red_400_24dp);
                                    playMusic(item.url);
                                }
                                lastPlayedImage = img;
                            }
                        });
                        helper.getView(R.id.list_download).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Download taps count toward the same ad counter as play taps.
                                adCounter++;
                                showAdEveryFourClicks();
                                Toast.makeText(DSDEfwfeNxActivity.this,"Download started...", Toast.LENGTH_SHORT).show();
                                DownloadFile(item.url, item.title + ".mp3");
                            }
                        });
                        // The empty listener makes the whole row clickable, so a tap outside the
                        // two buttons does nothing.
                        helper.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                };
                list.setAdapter(adapter);
            }

            @Override
            public void failure(Request request, Response response, FuelError fuelError) {

            }
        });
    }

    void showAdEveryFourClicks(){
        // For example, adCounter 4 or 8 shows the ad, while 5, 6 and 7 do not.
        if((adCounter%4)==0) {
            FacebookShowInterstitial();
        }
    }

    private void prepareSearchBox() {
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the search view itself, so results only
                // change on submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text is put back into the field, the search runs, and the view
                // closes.
                searchview.setTextInput(query);
                searchMusic(query);
                searchview.close(true);
                return false;
            }
        });
    }

    public void DownloadFile(String url, String name) {
        // The system DownloadManager performs the transfer, so this method returns as soon as the
        // request is queued.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // Media scanning and the completion notification are only set from Honeycomb on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // The file goes into the public external storage folder "/musics/", under the sanitized
        // name.
        request.setDestinationInExternalPublicDir("/musics/", fileNameOf(name));

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    /**
     * Slashes and backslashes become underscores so the name stays one file inside "/musics/", and
     * names that are exactly "." or ".." become "_" or "__". For example, "AC/DC.mp3" becomes
     * "AC_DC.mp3".
     */
    private static String fileNameOf(String name) {
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }

    public void playMusic(final String url) {
        Toast.makeText(DSDEfwfeNxActivity.this,"Playing...", Toast.LENGTH_SHORT).show();

        // The Handler is bound to the calling thread's looper, so the runnable runs later on that
        // same thread, after the current click has been handled.
        android.os.Handler handler = new android.os.Handler();
        Runnable r = new Runnable() {
            public void run() {
                stopMusic();
                try {
                    // setDataSource needs the idle state that stopMusic's reset gives; on
                    // IOException nothing is prepared and the player stays idle.
                    player.setDataSource(url);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                player.prepareAsync();
            }
        };

        handler.postDelayed(r, 1);
    }

    void stopMusic(){
        // stop is only called while playing, and reset follows in every case.
        if(player.isPlaying()) {
            player.stop();
        }
        // Return the player to the idle state so a new data source can be set
        player.reset();
    }

    /**
     * Every field starts as an empty string and is filled in from one parsed result row.
     */
    class MusicItem{
        String title = "";
        String url = "";
        String author = "";
        String time = "";
    }

}
