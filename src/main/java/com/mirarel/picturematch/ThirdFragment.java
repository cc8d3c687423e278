/*
 * Builds a five-level select screen for one game mode, reading all of its state from the default
 * shared preferences. onCreateView reads the chosen difficulty and labels each level with its
 * stored seconds value for that difficulty. It then runs at most one lock helper, which greys out
 * and disables a run of levels ending at level five, based on per-difficulty counters. Each
 * label's click listener plays a shared tap sound unless muted and opens that level's activity.
 * The player is made in onCreateView and passed to MainActivity.release in onDestroyView, so those
 * two calls must stay paired.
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

public class ThirdFragment extends Fragment {
    /**
     * The five level labels are bound in onCreateView, and both the lock helpers and the click
     * listeners act on these same fields.
     */
    TextView levelone, leveltwo, levelthree, levelfour, levelfive;
    SharedPreferences sp;
    /**
     * One player is shared by all five listeners; a new one is made on every onCreateView and
     * released in onDestroyView.
     */
    MediaPlayer Sound;
    /**
     * Holds the difficulty name from GameLevel, or "NULL" when unset; a value matching none of the
     * three check strings leaves every label plain and applies no lock.
     */
    private String Level;
    /**
     * These are exact, case-sensitive strings compared with Level, so the stored GameLevel must
     * equal one of them for any time or lock to apply.
     */
    private String LevelEcheck="Easy";
    private String LevelNcheck="Normal";
    private String LevelHcheck="Hard";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ThirdFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the framework attaches the returned
        // view to the container itself.
        View v = inflater.inflate(R.layout.match3, container, false);
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        Level=sp.getString("GameLevel","NULL");
        Sound = MediaPlayer.create(getContext(),R.raw.sound_1);
        // A stored 0, which is also the default for a missing key, means no time is recorded, and
        // that level's label stays plain.
        int leastsecondslevel1E=sp.getInt("level1_MirrorE_sec_key",0);
        int leastsecondslevel1N=sp.getInt("level1_MirrorN_sec_key",0);
        int leastsecondslevel1H=sp.getInt("level1_MirrorH_sec_key",0);
        int leastsecondslevel2E=sp.getInt("level2_MirrorE_sec_key",0);
        int leastsecondslevel2N=sp.getInt("level2_MirrorN_sec_key",0);
        int leastsecondslevel2H=sp.getInt("level2_MirrorH_sec_key",0);
        int leastsecondslevel3E=sp.getInt("level3_MirrorE_sec_key",0);
        int leastsecondslevel3N=sp.getInt("level3_MirrorN_sec_key",0);
        int leastsecondslevel3H=sp.getInt("level3_MirrorH_sec_key",0);
        int leastsecondslevel4E=sp.getInt("level4_MirrorE_sec_key",0);
        int leastsecondslevel4N=sp.getInt("level4_MirrorN_sec_key",0);
        int leastsecondslevel4H=sp.getInt("level4_MirrorH_sec_key",0);
        int leastsecondslevel5E=sp.getInt("level5_MirrorE_sec_key",0);
        int leastsecondslevel5N=sp.getInt("level5_MirrorN_sec_key",0);
        int leastsecondslevel5H=sp.getInt("level5_MirrorH_sec_key",0);
        // Only the values 10 to 14 change the layout below, and only when the 3mlevel5 check for
        // the same difficulty has not fired first; any other value locks nothing.
        int hidelevelEasy=sp.getInt("hideleveleasy",0);
        int hidelevelNormal=sp.getInt("hidelevelnormal",0);
        int hidelevelHard=sp.getInt("hidelevelhard",0);
        // A 0 here for the current difficulty locks all five levels and overrides any hidelevel
        // counter, because these tests come first in the chain.
        int Threematchlevel5E=sp.getInt("3mlevel5E",0);
        int Threematchlevel5N=sp.getInt("3mlevel5N",0);
        int Threematchlevel5H=sp.getInt("3mlevel5H",0);
        levelone = (TextView) v.findViewById(R.id.tv31);
        leveltwo = (TextView) v.findViewById(R.id.tv32);
        levelthree = (TextView) v.findViewById(R.id.tv33);
        levelfour = (TextView) v.findViewById(R.id.tv34);
        levelfive = (TextView) v.findViewById(R.id.tv35);
        // Only the key for the current difficulty is shown: with Level "Normal" and
        // level1_MirrorN_sec_key 42 the label reads "Level 1-42 s", while a nonzero Easy value
        // alone would still leave "Level 1".
        if(Level.equals(LevelEcheck)&&leastsecondslevel1E!=0){
            levelone.setText("Level 1-"+leastsecondslevel1E+" s");
        }
        else  if(Level.equals(LevelNcheck)&&leastsecondslevel1N!=0){
            levelone.setText("Level 1-"+leastsecondslevel1N+" s");
        }
        else  if(Level.equals(LevelHcheck)&&leastsecondslevel1H!=0){
            levelone.setText("Level 1-"+leastsecondslevel1H+" s");
        }
        else {
            levelone.setText("Level 1");
        }

        if(Level.equals(LevelEcheck)&&leastsecondslevel2E!=0){
            leveltwo.setText("Level 2-"+leastsecondslevel2E+" s");
        }
        else  if(Level.equals(LevelNcheck)&&leastsecondslevel2N!=0){
            leveltwo.setText("Level 2-"+leastsecondslevel2N+" s");
        }
        else  if(Level.equals(LevelHcheck)&&leastsecondslevel2H!=0){
            leveltwo.setText("Level 2-"+leastsecondslevel2H+" s");
        }
        else {
            leveltwo.setText("Level 2");
        }
        if(Level.equals(LevelEcheck)&&leastsecondslevel3E!=0){
            levelthree.setText("Level 3-"+leastsecondslevel3E+" s");
        }
        else  if(Level.equals(LevelNcheck)&&leastsecondslevel3N!=0){
            levelthree.setText("Level 3-"+leastsecondslevel3N+" s");
        }
        else  if(Level.equals(LevelHcheck)&&leastsecondslevel3H!=0){
            levelthree.setText("Level 3-"+leastsecondslevel3H+" s");
        }
        else {
            levelthree.setText("Level 3");
        }
        if(Level.equals(LevelEcheck)&&leastsecondslevel4E!=0){
            levelfour.setText("Level 4-"+leastsecondslevel4E+" s");
        }
        else if(Level.equals(LevelNcheck)&&leastsecondslevel4N!=0){
            levelfour.setText("Level 4-"+leastsecondslevel4N+" s");
        }
        else if(Level.equals(LevelHcheck)&&leastsecondslevel4H!=0){
            levelfour.setText("Level 4-"+leastsecondslevel4H+" s");
        }
        else {
            levelfour.setText("Level 4");
        }
        if(Level.equals(LevelEcheck)&&leastsecondslevel5E!=0){
            levelfive.setText("Level 5-"+leastsecondslevel5E+" s");
        }
        else if(Level.equals(LevelNcheck)&&leastsecondslevel5N!=0){
            levelfive.setText("Level 5-"+leastsecondslevel5N+" s");
        }
        else  if(Level.equals(LevelHcheck)&&leastsecondslevel5H!=0){
            levelfive.setText("Level 5-"+leastsecondslevel5H+" s");
        }
        else {
            levelfive.setText("Level 5");
        }
        // The branches form one else-if chain, so at most one runs. Example: Level "Hard",
        // 3mlevel5H 7 and hidelevelhard 11 fail the first eight tests and call three_to_five,
        // leaving levels 1 and 2 usable.
        if(Level.equals(LevelEcheck)&&Threematchlevel5E==0)
        {
            one_to_five();
        }
        else if(Level.equals(LevelNcheck)&&Threematchlevel5N==0)
        {
            one_to_five();
        }
        else  if(Level.equals(LevelHcheck)&&Threematchlevel5H==0)
        {
            one_to_five();
        }
        else if(Level.equals(LevelEcheck)&&hidelevelEasy==10)
        {
            two_to_five();
        }
        else if(Level.equals(LevelNcheck)&&hidelevelNormal==10)
        {
            two_to_five();
        }
        else  if(Level.equals(LevelHcheck)&&hidelevelHard==10)
        {
            two_to_five();
        }
        else if(Level.equals(LevelEcheck)&&hidelevelEasy==11)
        {
            three_to_five();
        }
        else if(Level.equals(LevelNcheck)&&hidelevelNormal==11)
        {
            three_to_five();
        }
        else   if(Level.equals(LevelHcheck)&&hidelevelHard==11)
        {
            three_to_five();
        }
        else if(Level.equals(LevelEcheck)&&hidelevelEasy==12)
        {
            four_to_five();
        }
        else if(Level.equals(LevelNcheck)&&hidelevelNormal==12)
        {
            four_to_five();
        }
        else  if(Level.equals(LevelHcheck)&&hidelevelHard==12)
        {
            four_to_five();
        }
        else   if(Level.equals(LevelEcheck)&&hidelevelEasy==13)
        {
            only_five();

        }
        else if(Level.equals(LevelNcheck)&&hidelevelNormal==13)
        {
            only_five();
        }
        else if(Level.equals(LevelHcheck)&&hidelevelHard==13)
        {
            only_five();
        }
        // last level unlocked: every level stays available
        else if(Level.equals(LevelEcheck)&&hidelevelEasy==14)
        {
            levelfive.setEnabled(true);
        }
        else if(Level.equals(LevelNcheck)&&hidelevelNormal==14)
        {
            levelfive.setEnabled(true);
        }
        else if(Level.equals(LevelHcheck)&&hidelevelHard==14)
        {
            levelfive.setEnabled(true);
        }

        // Setting a listener also makes the view clickable again, so it is setEnabled(false) in
        // the lock helpers that keeps a greyed level from firing this.
        levelone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mute is read at each click, so a change made elsewhere applies without
                // rebuilding the view; every tap restarts the same player.
                if (!sp.getBoolean("mute",false)) {
                    Sound.start();
                }
                // Each label opens its own level activity; the difficulty reaches it only through
                // shared preferences, since the intent carries no extras.
                Intent match = new Intent(getContext(), Levelone_Mirrormatch.class);
                startActivity(match);
            }
        });
        leveltwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sp.getBoolean("mute",false)) {
                    Sound.start();
                }
                Intent match = new Intent(getContext(), LevelTwo_Mirrormatch.class);
                startActivity(match);
            }
        });
        levelthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sp.getBoolean("mute",false)) {
                    Sound.start();
                }
                Intent match = new Intent(getContext(), LevelThree_Mirrormatch.class);
                startActivity(match);
            }
        });
        levelfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sp.getBoolean("mute",false)) {
                    Sound.start();
                }
                Intent match = new Intent(getContext(), LevelFour_Mirrormatch.class);
                startActivity(match);
            }
        });
        levelfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sp.getBoolean("mute",false)) {
                    Sound.start();
                }
                Intent match = new Intent(getContext(), LevelFive_Mirrormatch.class);
                startActivity(match);
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        // Sound is created again in every onCreateView, so this gives one release for each
        // creation. The listeners go with the view, so no later click reaches the released player.
        super.onDestroyView();
        // The next view makes its own player.
        MainActivity.release(Sound);
    }

    /**
     * Each helper sets a label to half opacity and disables it. one_to_five covers all five
     * labels, and the others start at two, three, four or five, so levels below the starting one
     * keep their inflated state.
     */
    private void one_to_five() {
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
     * Runs when the counter is 10: levels 2 to 5 are locked and level 1 stays usable.
     */
    private void two_to_five() {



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
     * Runs when the counter is 11: levels 3 to 5 are locked.
     */
    private void three_to_five() {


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
     * Runs when the counter is 12: levels 4 and 5 are locked.
     */
    private void four_to_five() {



        levelfour.setEnabled(false);
        levelfour.setAlpha(0.5f);
        levelfour.setClickable(false);

        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);

    }

    /**
     * Runs when the counter is 13 and locks only level 5; a counter of 14 calls no helper at all.
     */
    private void only_five() {

        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);

    }
}
