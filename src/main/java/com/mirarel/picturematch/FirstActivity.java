/*
 * Difficulty picker screen. On creation it loads a banner ad and an interstitial ad that shows
 * itself once loaded, then locks buttons according to progress counters read from default shared
 * preferences. Each button plays a click sound unless the "mute" preference is true, saves its
 * difficulty string under "GameLevel" and replaces this screen with SecondActivity. The options
 * menu provides a plain-text share intent and two store links. Back leads to MainActivity, and the
 * click player is released in onDestroy through MainActivity.release.
 */
package com.mirarel.picturematch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FirstActivity extends AppCompatActivity  {

    private ShareActionProvider mShareActionProvider;

    /**
     * These strings are the exact values saved under "GameLevel". FirstFragment compares against
     * the same literals, so if one changes here it must change there too.
     */
    private String Level1 ="Easy";
    private String Level2 ="Normal";
    private String Level3 ="Hard";

    Button easy,normal,hard;
    MediaPlayer Sound;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        loadInterstitialAd();

        AdView mAdView = (AdView) findViewById(R.id.adView_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        easy = (Button) findViewById(R.id.timelimit);
        normal = (Button) findViewById(R.id.btnnormal);
        hard = (Button) findViewById(R.id.btnhard);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // All three click handlers share this one editor.
        editor = sp.edit();

        // Both counters read 0 when their key was never saved, so on a fresh install only Easy is
        // enabled. For example, Easy counter 3 and Normal counter 0 take the second branch, which
        // locks only Hard.
        int mirrormatchEasy = sp.getInt("level5_MirrorEasy",0);
        int mirrormatchNormal = sp.getInt("level5_MirrorNormal",0);

        // One player per activity instance is shared by all three buttons. It is released in
        // onDestroy.
        Sound = MediaPlayer.create(this,R.raw.sound_1);

        // A locked button is both disabled and dimmed to half opacity, so the lock is visible as
        // well as enforced.
        if(mirrormatchEasy ==0)
        {
            normal.setEnabled(false);
            normal.setAlpha(0.5f);
            normal.setClickable(false);
            hard.setEnabled(false);
            hard.setAlpha(0.5f);
            hard.setClickable(false);

        }
        else if(mirrormatchNormal ==0)
        {
            hard.setEnabled(false);
            hard.setAlpha(0.5f);
            hard.setClickable(false);
        }
        else if(mirrormatchNormal > 0)
        {
            hard.setEnabled(true);
        }

        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so SecondActivity can read "GameLevel" as soon as it starts.
                editor.putString("GameLevel",Level1);
                editor.apply();

                if(!sp.getBoolean("mute", false))Sound.start();

                Intent i = new Intent(FirstActivity.this,SecondActivity.class);
                startActivity(i);

                // finish closes the picker so it does not stay in the task under SecondActivity.
                finish();
            }
        });

        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                editor.putString("GameLevel",Level2);
                editor.apply();

                if(!sp.getBoolean("mute", false))Sound.start();

                Intent i = new Intent(FirstActivity.this,SecondActivity.class);
                startActivity(i);

                finish();
            }
        });

        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                editor.putString("GameLevel",Level3);
                editor.apply();

                if(!sp.getBoolean("mute", false))Sound.start();

                Intent i = new Intent(FirstActivity.this,SecondActivity.class);
                startActivity(i);
                finish();

            }
        });

    }

    private void loadInterstitialAd() {
        // Declared final so the anonymous listener can call show on it. The ad appears as soon as
        // loading completes, with no user action.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                interstitialAd.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menushare, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // The provider comes from the menu resource, and its share intent is set before the menu
        // is returned for display.
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);

        mShareActionProvider.setShareIntent(getDefaultIntent());

        return true;
    }

    // Defines a default share intent to initialize the action provider.
    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Picture Match Game");
        intent.putExtra(Intent.EXTRA_TEXT, "Try this Picture Match Brain teaser game from google play store here: https://play.google.com/store/apps/details?id=com.mirarel.picturematch");
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true for the two ids handled here. Any other id takes its result from the
        // superclass.
        boolean isHandled = true;

        switch (item.getItemId()) {
            case R.id.likeus:
                // startActivity throws when no installed app handles the market scheme. The empty
                // catch turns that into a tap that does nothing.
                try {
                    Intent likeUsintent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:MIRAREL"));
                    startActivity(likeUsintent);
                } catch (Exception e) {

                }
                break;

            case R.id.rate:
                try {
                    Intent rateintent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("market://details?id=%1$s",
                                    "com.mirarel.picturematch")));
                    startActivity(rateintent);

                } catch (Exception e) {

                }
                break;

            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }


    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity, and MainActivity is then started explicitly,
        // so back leads there whatever is below in the task.
        super.onBackPressed();
        try {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.release(Sound);
    }

}
