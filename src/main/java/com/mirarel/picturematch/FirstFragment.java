/*
 * Level list for the difficulty saved under "GameLevel". It inflates match1, labels each of the
 * five entries with the best time in seconds stored for that difficulty, and locks the levels not
 * yet reached. All fifteen best-time keys and three unlock counters are read from default shared
 * preferences, but only those matching the current difficulty change the view. Tapping an enabled
 * entry plays a click sound unless "mute" is set, then opens that level's activity. The click
 * player is created with each view and released in onDestroyView.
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

public class FirstFragment extends Fragment {

    /**
     * The three check strings must equal the values FirstActivity writes under "GameLevel".
     */
    private String Level, LevelEcheck = "Easy", LevelNcheck = "Normal", LevelHcheck = "Hard";

    TextView levelone, leveltwo, levelthree, levelfour, levelfive;
    SharedPreferences sp;
    MediaPlayer Sound;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.match1, container, false);

        sp = PreferenceManager.getDefaultSharedPreferences(getContext());

        // When the key is missing, "NULL" matches no check string. Every label then falls back to
        // plain "Level N", and no lock helper runs, so all five entries stay enabled.
        Level = sp.getString("GameLevel", "NULL");

        Sound = MediaPlayer.create(getContext(), R.raw.sound_1);

        //Level 1
        int leastsecondslevel1E = sp.getInt("level1E_sec_key", 0);
        // A stored value of 0, which is also the default for a missing key, means no best time,
        // and the label shows no seconds.
        int leastsecondslevel1N = sp.getInt("level1N_sec_key", 0);
        int leastsecondslevel1H = sp.getInt("level1H_sec_key", 0);

        //Level 2
        int leastsecondslevel2E = sp.getInt("level2E_sec_key", 0);
        int leastsecondslevel2N = sp.getInt("level2N_sec_key", 0);
        int leastsecondslevel2H = sp.getInt("level2H_sec_key", 0);

        //Level 3
        int leastsecondslevel3E = sp.getInt("level3E_sec_key", 0);
        int leastsecondslevel3N = sp.getInt("level3N_sec_key", 0);
        int leastsecondslevel3H = sp.getInt("level3H_sec_key", 0);

        //Level 4
        int leastsecondslevel4E = sp.getInt("level4E_sec_key", 0);
        int leastsecondslevel4N = sp.getInt("level4N_sec_key", 0);
        int leastsecondslevel4H = sp.getInt("level4H_sec_key", 0);

        //Level 5
        int leastsecondslevel5E = sp.getInt("level5E_sec_key", 0);
        int leastsecondslevel5N = sp.getInt("level5N_sec_key", 0);
        int leastsecondslevel5H = sp.getInt("level5H_sec_key", 0);

        //hide and show levels
        int hidelevelEasy = sp.getInt("hideleveleasy", 0);
        // Each counter selects how many entries are locked. 0 locks levels 2 to 5, 1 locks 3 to 5,
        // 2 locks 4 and 5, 3 locks only 5, and 4 enables level 5. Any other value matches no
        // branch, and all entries stay enabled.
        int hidelevelNormal = sp.getInt("hidelevelnormal", 0);
        int hidelevelHard = sp.getInt("hidelevelhard", 0);

        levelone = (TextView)v.findViewById(R.id.lv11);
        leveltwo = (TextView)v.findViewById(R.id.lv12);
        levelthree = (TextView)v.findViewById(R.id.lv13);
        levelfour = (TextView)v.findViewById(R.id.lv14);
        levelfive = (TextView)v.findViewById(R.id.lv15);

        // Each label chain picks the branch whose difficulty equals Level and whose time is
        // non-zero. For example, Level "Normal" with level1N_sec_key 42 shows "Level 1-42 s". With
        // level1N_sec_key 0 it falls through to "Level 1".
        if (Level.equals(LevelEcheck) && leastsecondslevel1E!=0)
        {
            levelone.setText("Level 1-" + leastsecondslevel1E + " s");
        }
        else if (Level.equals(LevelNcheck) && leastsecondslevel1N!=0)
        {
            levelone.setText("Level 1-" + leastsecondslevel1N + " s");
        }
        else if (Level.equals(LevelHcheck) && leastsecondslevel1H!=0)
        {
            levelone.setText("Level 1-" + leastsecondslevel1H + " s");
        }else{levelone.setText("Level 1"); }

        if (Level.equals(LevelEcheck) && leastsecondslevel2E!=0)
        {
            leveltwo.setText("Level 2-" + leastsecondslevel2E + " s");
        }
        else if (Level.equals(LevelNcheck) && leastsecondslevel2N!=0)
        {
            leveltwo.setText("Level 2-" + leastsecondslevel2N + " s");
        }
        else if (Level.equals(LevelHcheck) && leastsecondslevel2H!=0)
        {
            leveltwo.setText("Level 2-" + leastsecondslevel2H + " s");
        }else{leveltwo.setText("Level 2");}

        if (Level.equals(LevelEcheck) && leastsecondslevel3E!=0)
        {
            levelthree.setText("Level 3-" + leastsecondslevel3E + " s");
        }
        else if (Level.equals(LevelNcheck) && leastsecondslevel3N!=0)
        {
            levelthree.setText("Level 3-" + leastsecondslevel3N + " s");
        }
        else if (Level.equals(LevelHcheck) && leastsecondslevel3H!=0)
        {
            levelthree.setText("Level 3-" + leastsecondslevel3H + " s");
        }else{levelthree.setText("Level 3");}

        if (Level.equals(LevelEcheck) && leastsecondslevel4E!=0)
        {
            levelfour.setText("Level 4-" + leastsecondslevel4E + " s");
        }
        else if (Level.equals(LevelNcheck) && leastsecondslevel4N!=0)
        {
            levelfour.setText("Level 4-" + leastsecondslevel4N + " s");
        }
        else if (Level.equals(LevelHcheck) && leastsecondslevel4H!=0)
        {
            levelfour.setText("Level 4-" + leastsecondslevel4H + " s");
        }else{levelfour.setText("Level 4");}

        // Level 5 follows the same selection. A time saved for a different difficulty is never
        // shown.
        if (Level.equals(LevelEcheck) && leastsecondslevel5E!=0)
        {
            levelfive.setText("Level 5-" + leastsecondslevel5E + " s");
        }
        else if (Level.equals(LevelNcheck) && leastsecondslevel5N!=0)
        {
            levelfive.setText("Level 5-" + leastsecondslevel5N + " s");
        }
        else if (Level.equals(LevelHcheck) && leastsecondslevel5H!=0)
        {
            levelfive.setText("Level 5-" + leastsecondslevel5H + " s");
        }else{levelfive.setText("Level 5");}

        //hide and show levels
        if(Level.equals(LevelEcheck) && hidelevelEasy ==0){two_to_five();}
        else if(Level.equals(LevelNcheck) && hidelevelNormal ==0){two_to_five();}
        else if(Level.equals(LevelHcheck) && hidelevelHard ==0){two_to_five();}
        else if(Level.equals(LevelEcheck) && hidelevelEasy ==1){three_to_five();}
        else if(Level.equals(LevelNcheck) && hidelevelNormal ==1){three_to_five();}
        else if(Level.equals(LevelHcheck) && hidelevelHard ==1){three_to_five();}
        else if(Level.equals(LevelEcheck) && hidelevelEasy ==2){four_to_five();}
        else if(Level.equals(LevelNcheck) && hidelevelNormal ==2){four_to_five();}
        else if(Level.equals(LevelHcheck) && hidelevelHard ==2){four_to_five();}
        else if(Level.equals(LevelEcheck) && hidelevelEasy ==3){only_five();}
        else if(Level.equals(LevelNcheck) && hidelevelNormal ==3){only_five();}
        else if(Level.equals(LevelHcheck) && hidelevelHard ==3){only_five();}
        else if(Level.equals(LevelEcheck) && hidelevelEasy ==4){levelfive.setEnabled(true);}
        else if(Level.equals(LevelNcheck) && hidelevelNormal ==4){levelfive.setEnabled(true);}
        else if(Level.equals(LevelHcheck) && hidelevelHard ==4){levelfive.setEnabled(true);}

        // setOnClickListener makes each entry clickable again, even a locked one. The lock depends
        // on the setEnabled(false) applied earlier, because a disabled view does not deliver
        // clicks.
        levelone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                // The level activity is started on top without finishing the host, so back returns
                // to this list.
                startActivity(new Intent(getContext(),Levelone.class));
            }
        });
        leveltwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                startActivity(new Intent(getContext(),LevelTwo.class));
            }
        });
        levelthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                startActivity(new Intent(getContext(),LevelThree.class));
            }
        });
        levelfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                startActivity(new Intent(getContext(),LevelFour.class));
            }
        });
        levelfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!sp.getBoolean("mute", false))Sound.start();

                startActivity(new Intent(getContext(),LevelFive.class));
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view makes its own player.
        MainActivity.release(Sound);
    }

    /**
     * Locks levels 2 to 5: each is disabled, dimmed to half opacity and made unclickable. Nothing
     * here re-enables an entry, so a lock lasts until a new view is inflated.
     */
    private void two_to_five(){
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
     * Used when exactly one level beyond the first is unlocked. Levels 3 to 5 are locked the same
     * way.
     */
    private void three_to_five(){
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
     * Leaves levels 1 to 3 usable and locks 4 and 5.
     */
    private void four_to_five(){
        levelfour.setEnabled(false);
        levelfour.setAlpha(0.5f);
        levelfour.setClickable(false);
        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);
    }

    /**
     * Only the last entry is locked, which corresponds to a counter value of 3.
     */
    private void only_five(){
        levelfive.setEnabled(false);
        levelfive.setAlpha(0.5f);
        levelfive.setClickable(false);
    }

}
