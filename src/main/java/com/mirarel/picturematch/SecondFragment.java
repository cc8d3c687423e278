/*
 * Builds a level-select screen of five levels. It reads the chosen difficulty, best times and
 * unlock progress from the default shared preferences. It labels each level view with that
 * difficulty's best time and dims and disables the levels not yet reached. A tap plays a click
 * sound unless muted, then opens that level's activity. Everything except the mute flag is read
 * once in onCreateView, so other preference changes show only when the view is inflated again.
 */
package com.mirarel.picturematch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SecondFragment extends Fragment {
    /**
     * Five views, one per level; each shows the label and best time and also serves as the button
     * that opens its level.
     */
    TextView levelone, leveltwo, levelthree, levelfour, levelfive;
    /**
     * Level is matched by equals against the three fixed names. A value matching none of them,
     * such as the "NULL" default, fails every test, so labels stay plain and no helper locks any
     * level.
     */
    private String Level, LevelEcheck = "Easy", LevelNcheck = "Normal", LevelHcheck = "Hard";
    SharedPreferences sp;
    /**
     * One player shared by all five click listeners; it is created in onCreateView and passed to
     * MainActivity.release in onDestroyView.
     */
    MediaPlayer Sound;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.match2,container,false);
        //shared pref start.
        sp= PreferenceManager.getDefaultSharedPreferences(getContext());
        // "NULL" is used when no difficulty has been saved yet.
        Level = sp.getString("GameLevel", "NULL");
        //sound in match.
        Sound = MediaPlayer.create(getContext(), R.raw.sound_1);
        //best seconds per level and difficulty.
        int leastsecondslevel1E = sp.getInt("level1_ThreeE_sec_key",0);
        int leastsecondslevel1N = sp.getInt("level1_ThreeN_sec_key",0);
        int leastsecondslevel1H = sp.getInt("level1_ThreeH_sec_key",0);
        int leastsecondslevel2E = sp.getInt("level2_ThreeE_sec_key",0);
        int leastsecondslevel2N = sp.getInt("level2_ThreeN_sec_key",0);
        int leastsecondslevel2H = sp.getInt("level2_ThreeH_sec_key",0);
        int leastsecondslevel3E = sp.getInt("level3_ThreeE_sec_key",0);
        int leastsecondslevel3N = sp.getInt("level3_ThreeN_sec_key",0);
        int leastsecondslevel3H = sp.getInt("level3_ThreeH_sec_key",0);
        int leastsecondslevel4E = sp.getInt("level4_ThreeE_sec_key",0);
        int leastsecondslevel4N = sp.getInt("level4_ThreeN_sec_key",0);
        int leastsecondslevel4H = sp.getInt("level4_ThreeH_sec_key",0);
        int leastsecondslevel5E = sp.getInt("level5_ThreeE_sec_key",0);
        int leastsecondslevel5N = sp.getInt("level5_ThreeN_sec_key",0);
        int leastsecondslevel5H = sp.getInt("level5_ThreeH_sec_key",0);
        //unlock progress per difficulty.
        int hidelevelEasy = sp.getInt("hideleveleasy",0);
        int hidelevelNormal = sp.getInt("hidelevelnormal",0);
        int hidelevelHard = sp.getInt("hidelevelhard",0);
        //2 match level5 sp from getsharedpref.
        int Twomatchlevel5E = sp.getInt("2mlevel5E",0);
        int Twomatchlevel5N = sp.getInt("2mlevel5N",0);
        int Twomatchlevel5H = sp.getInt("2mlevel5H",0);
        //defined keys & id.
        levelone = (TextView)v.findViewById(R.id.tv21);
        leveltwo = (TextView)v.findViewById(R.id.tv22);
        levelthree = (TextView)v.findViewById(R.id.tv23);
        levelfour = (TextView)v.findViewById(R.id.tv24);
        levelfive = (TextView)v.findViewById(R.id.tv25);
        //level text with best seconds from sharedpref.
        if (Level.equals(LevelEcheck) && leastsecondslevel1E != 0) {
            levelone.setText("Level 1" + "-" + leastsecondslevel1E + " s");
        }
        else if (Level.equals(LevelNcheck) && leastsecondslevel1N != 0)
            levelone.setText("Level 1"+"-"+ leastsecondslevel1N+" s");
        else if (Level.equals(LevelHcheck) && leastsecondslevel1H != 0)
            levelone.setText("Level 1"+"-"+ leastsecondslevel1H+" s");
        else
            levelone.setText("Level 1");

        if (Level.equals(LevelEcheck) && leastsecondslevel2E != 0)
            leveltwo.setText("Level 2" + "-" + leastsecondslevel2E + " s");
        else if (Level.equals(LevelNcheck) && leastsecondslevel2N != 0)
            leveltwo.setText("Level 2"+"-"+leastsecondslevel2N+" s");
        else if (Level.equals(LevelHcheck) && leastsecondslevel2H != 0)
            leveltwo.setText("Level 2"+"-"+leastsecondslevel2H+" s");
        else
            leveltwo.setText("Level 2");

        if (Level.equals(LevelEcheck) && leastsecondslevel3E != 0)
            levelthree.setText("Level 3" + "-" + leastsecondslevel3E + " s");
        else if (Level.equals(LevelNcheck) && leastsecondslevel3N != 0)
            levelthree.setText("Level 3"+"-"+leastsecondslevel3N+" s");
        else if (Level.equals(LevelHcheck) && leastsecondslevel3H != 0)
            levelthree.setText("Level 3"+"-"+leastsecondslevel3H+" s");
        else
            levelthree.setText("Level 3");

        if (Level.equals(LevelEcheck) && leastsecondslevel4E != 0)
            levelfour.setText("Level 4" + "-" + leastsecondslevel4E + " s");
        else if (Level.equals(LevelNcheck) &&leastsecondslevel4N != 0)
            levelfour.setText("Level 4"+"-"+leastsecondslevel4N+" s");
        else if (Level.equals(LevelHcheck) && leastsecondslevel4H != 0)
            levelfour.setText("Level 4"+"-"+leastsecondslevel4H+" s");
        else
            levelfour.setText("Level 4");

        // Level five follows the same pattern; after this the lock choice runs, checking the
        // two-match flags first and then progress values 5 to 9 in turn.
        if (Level.equals(LevelEcheck) && leastsecondslevel5E != 0)
            levelfive.setText("Level 5" + "-" + leastsecondslevel5E + " s");
        else if (Level.equals(LevelNcheck) && leastsecondslevel5N != 0)
            levelfive.setText("Level 5"+"-"+leastsecondslevel5N+" s");
        else if (Level.equals(LevelHcheck) && leastsecondslevel5H != 0)
            levelfive.setText("Level 5"+"-"+leastsecondslevel5H+" s");
        else
            levelfive.setText("Level 5");

        // lock all levels until 2 match level5 is done, otherwise lock by unlock progress.
        if(Level.equals(LevelEcheck) && Twomatchlevel5E == 0)
            one_to_five();
        else if(Level.equals(LevelNcheck) && Twomatchlevel5N == 0)
            one_to_five();
        else if (Level.equals(LevelHcheck) && Twomatchlevel5H == 0)
            one_to_five();
        else if(Level.equals(LevelEcheck) && hidelevelEasy== 5)
            two_to_five();
        else if(Level.equals(LevelNcheck) && hidelevelNormal== 5)
            two_to_five();
        else if(Level.equals(LevelHcheck) && hidelevelHard== 5)
            two_to_five();
        else if(Level.equals(LevelEcheck) && hidelevelEasy== 6)
            three_to_five();
        else if(Level.equals(LevelNcheck) && hidelevelNormal== 6)
            three_to_five();
        else if(Level.equals(LevelHcheck) && hidelevelHard== 6)
            three_to_five();
        else if(Level.equals(LevelEcheck) && hidelevelEasy== 7)
            four_to_five();
        else if(Level.equals(LevelNcheck) && hidelevelNormal== 7)
            four_to_five();
        else if(Level.equals(LevelHcheck) && hidelevelHard== 7)
            four_to_five();
        else if(Level.equals(LevelEcheck) && hidelevelEasy== 8)
            only_five();
        else if(Level.equals(LevelNcheck) && hidelevelNormal== 8)
            only_five();
        else if(Level.equals(LevelHcheck) && hidelevelHard== 8)
            only_five();
        else if(Level.equals(LevelEcheck) && hidelevelEasy== 9)
            levelfive.setEnabled(true);
        else if(Level.equals(LevelNcheck) && hidelevelNormal== 9)
            levelfive.setEnabled(true);
        else if(Level.equals(LevelHcheck) && hidelevelHard== 9)
            levelfive.setEnabled(true);

        //on click level one.
        levelone.setOnClickListener(new View.OnClickListener() {
            // setEnabled(false) and setClickable(false) in the lock helpers stop this from firing
            // for a locked level.
            @Override
            public void onClick(View v) {
                // mute is read on every tap, so a change made elsewhere applies without rebuilding
                // this view.
                if(!sp.getBoolean("mute",false))
                    //call sound function.
                    Sound.start();
                //go level one.
                Intent l = new Intent(getContext(), Levelone_Threematch.class);
                startActivity(l);
            }
        });

        //on click level two.
        leveltwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!sp.getBoolean("mute",false))
                    //call sound function.
                    Sound.start();
                //go level two.
                Intent l = new Intent(getContext(), LevelTwo_Threematch.class);
                startActivity(l);
            }
        });

        //on click level three.
        levelthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!sp.getBoolean("mute",false))
                    //call sound function.
                    Sound.start();
                //go level three.
                Intent l = new Intent(getContext(), LevelThree_Threematch.class);
                startActivity(l);
            }
        });

        //on click level four.
        levelfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!sp.getBoolean("mute",false))
                    //call sound function.
                    Sound.start();
                //go level four.
                Intent l = new Intent(getContext(), LevelFour_Threematch.class);
                startActivity(l);
            }
        });

        //on click level five.
        levelfive.setOnClickListener(new View.OnClickListener() {
            // Level five is the last level; it can be opened only when no helper locked it.
            @Override
            public void onClick(View v) {
                if(!sp.getBoolean("mute",false))
                    //call sound function.
                    Sound.start();
                //go level five.
                Intent l = new Intent(getContext(), LevelFive_Threematch.class);
                startActivity(l);
            }
        });
        // Labels and locks are set once here; nothing in this class refreshes them while the view
        // lives.
        return v;
    }

    /**
     * Pairs with the MediaPlayer.create call in onCreateView, so each inflated view has its own
     * player for its lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view makes its own player.
        MainActivity.release(Sound);
    }

    /**
     * Chosen when the two-match flag for the current difficulty is 0. Each level is dimmed to half
     * alpha and made both not clickable and disabled.
     */
    private void one_to_five() {
        //lock level1 to level5.
        levelone.setClickable(false);
        levelone.setAlpha(0.5f);
        levelone.setEnabled(false);
        leveltwo.setClickable(false);
        leveltwo.setAlpha(0.5f);
        leveltwo.setEnabled(false);
        levelthree.setEnabled(false);
        levelthree.setAlpha(0.5f);
        levelthree.setClickable(false);
        levelfour.setEnabled(false);
        levelfour.setAlpha(0.5f);
        levelfour.setClickable(false);
        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);
    }

    /**
     * Chosen when progress for the current difficulty is 5, leaving only level one open. The
     * helpers never switch a view back on, so locks last until the layout is inflated again.
     */
    private void two_to_five() {
        //lock level2 to level5.
        leveltwo.setClickable(false);
        leveltwo.setAlpha(0.5f);
        leveltwo.setEnabled(false);
        levelthree.setEnabled(false);
        levelthree.setAlpha(0.5f);
        levelthree.setClickable(false);
        levelfour.setEnabled(false);
        levelfour.setAlpha(0.5f);
        levelfour.setClickable(false);
        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);
    }

    /**
     * Chosen at progress 6, leaving levels one and two open. Example: Level "Hard", 2mlevel5H at 1
     * and hidelevelhard at 6 reach this after the all-locked and value-5 tests fail.
     */
    private void three_to_five() {
        //lock level3 to level5.
        levelthree.setEnabled(false);
        levelthree.setAlpha(0.5f);
        levelthree.setClickable(false);
        levelfour.setEnabled(false);
        levelfour.setAlpha(0.5f);
        levelfour.setClickable(false);
        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);
    }

    /**
     * Chosen at progress 7, so levels one to three stay open.
     */
    private void four_to_five() {
        //lock level4 to level5.
        levelfour.setEnabled(false);
        levelfour.setAlpha(0.5f);
        levelfour.setClickable(false);
        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);
    }

    /**
     * Chosen at progress 8. At 9, onCreateView calls only setEnabled(true) on level five instead,
     * and values outside 5 to 9 call no helper.
     */
    private void only_five() {
        //lock only level5.
        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);
    }
}
