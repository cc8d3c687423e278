package com.mirarel.picturematch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Home screen. Play opens the difficulty chooser in place of this screen, and the sound switch
 * stores "mute", which every screen reads before it plays a sound.
 */
public class MainActivity extends AppCompatActivity {

    Button play;
    Switch sound;
    MediaPlayer Sound;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sp.edit();
        Sound = MediaPlayer.create(this, R.raw.sound_1);

        play = (Button) findViewById(R.id.play);
        sound = (Switch) findViewById(R.id.sound);

        // The switch shows sound on, so it is checked when "mute" is false.
        sound.setChecked(!sp.getBoolean("mute", false));
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("mute", !isChecked);
                editor.apply();
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                // The chooser's Back starts this screen again, so this one is finished.
                startActivity(new Intent(MainActivity.this, FirstActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release(Sound);
    }

    /**
     * Releases each player, at once or, if its sound is still playing, when that sound ends, so a
     * screen that closes right after a tap does not cut the tap's sound short.
     */
    static void release(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            if (player.isPlaying()) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                player.release();
            }
        }
    }
}
