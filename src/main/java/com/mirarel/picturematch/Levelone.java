/*
 * Runs one round of a twelve-card memory game: six pictures, each placed twice, are shuffled over
 * twelve image views, shown face up for five seconds, then covered so the player can uncover
 * matching pairs. onCreate reads the difficulty and best times from the default shared preferences
 * and opens a start dialog. Its OK button starts easygame, normalgame or hardgame, each running a
 * one-second worker loop that posts the time display to the main thread through handler. Taps go
 * through turncard, which records two picks, locks the board and posts calculate. calculate marks
 * matches, extends the time limits and, once every card is matched, stores a new best time or
 * shows the score dialog. running, progressStatus and the limits are shared between the worker
 * thread and the main thread, and onDestroy clears running and the handler's queue.
 */
package com.mirarel.picturematch;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yarolegovich.lovelydialog.LovelyDialogCompat;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * All round state lives in instance fields, so each New Game button starts a new instance of the
 * activity instead of resetting them.
 */
public class Levelone extends AppCompatActivity
{
    /**
     * Created in onCreate and handed to MainActivity.release in onDestroy; every start() is
     * skipped while the "mute" preference is true.
     */
    MediaPlayer Sound,Soundmatch,Soundfinish,Soundmatchwrong;
    /**
     * Starts at 5 so the first five ticks count down through the look, 5 to 0, and later ticks
     * count elapsed play seconds upward. It is volatile because the worker thread writes it and
     * the main thread reads it.
     */
    private volatile int progressStatus =5;
    /**
     * The level number, 1 here and set by each later level's class. It names the best-time keys,
     * the unlock step and the dialog texts.
     */
    int level = 1;
    /**
     * The Easy loop stops silently at 120; Easy has no time-out dialog.
     */
    private int progressmaxeasy=120;
    /**
     * Normal's limit in play seconds; calculate adds 5 per match, so three matches make it 45. It
     * is volatile because the main thread raises it while the worker loop reads it.
     */
    private volatile int progressmaxnormal=30;
    /**
     * Hard gives five play seconds after the look, plus 5 per match, so two matches make the limit
     * 15.
     */
    private volatile int progressmaxhard=5;
    /**
     * Floor of the opening countdown; reaching it turns the count from down to up.
     */
    private int rprogressmin=0;
    private ProgressBar progressBar;
    /**
     * Difficulty name read from "GameLevel", or "NULL" when the key is unset; it is compared with
     * the three check strings below.
     */
    private String Level;
    /**
     * The level methods set it true. A time-out, a finished board, a confirmed back press and
     * onDestroy set it false, and the worker loop exits at its next check.
     */
    volatile boolean running=false;
    /**
     * True only during the opening countdown; the worker clears it at 0 and nothing sets it again,
     * so afterwards progressStatus only rises.
     */
    boolean decrement=true;
    private String LevelEcheck="Easy";
    private String LevelNcheck="Normal";
    private String LevelHcheck="Hard";
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Best times in seconds, loaded once in onCreate; 0 means no record yet, and calculate treats
     * it as beaten by any time.
     */
    int leastEasy;
    int leastNormal;
    int leastHard;
    /**
     * Board positions 0 to 11 of matched cards, growing by two per match; size 12 means all six
     * pairs are found. Matched cards stay disabled, so a position is not added twice.
     */
    ArrayList<Integer> alVisiblepositions=new ArrayList<>();

    /**
     * Index in this array equals the view's tag and its position in cardarray.
     */
    ImageView[] iv;
    /**
     * Six drawables, each listed twice. Being Integer[] lets Arrays.asList give a list view backed
     * by this array, so the shuffle in onCreate reorders the array itself.
     */
    Integer[] cardarray={
            R.drawable.cock,R.drawable.lion,R.drawable.dolphin,R.drawable.elephants,R.drawable.rabbit,
               R.drawable.horse,R.drawable.cock,R.drawable.lion,R.drawable.dolphin,R.drawable.elephants,
                 R.drawable.rabbit,R.drawable.horse};
    /**
     * firstcard and secondcard hold the drawable ids of the two picks, and click1 and click2 their
     * positions. cardnumber is 1 while waiting for a first pick and 2 while waiting for a second.
     */
    int firstcard,secondcard,cardnumber=1,click1,click2;
    ImageView iv11,iv12,iv13,iv21,iv22,iv23,iv31,iv32,iv33,iv41,iv42,iv43;
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        // Must run before any view field is used, including the iv array built below.
        findids();
        // Bar and time text stay hidden until the start dialog's OK; Easy only ever shows the
        // text.
        progressBar.setVisibility(View.INVISIBLE);
        tv.setVisibility(View.INVISIBLE);
        sp=PreferenceManager.getDefaultSharedPreferences(this);
        editor=sp.edit();
        Level = sp.getString("GameLevel", "NULL");
        // Keys carry the level number, so level 1 Easy reads "level1E_sec_key".
        leastEasy=sp.getInt("level"+level+"E_sec_key",0);
        leastNormal=sp.getInt("level"+level+"N_sec_key",0);
        leastHard=sp.getInt("level"+level+"H_sec_key",0);
        Sound=MediaPlayer.create(this,R.raw.sound_1);
        Soundmatch=MediaPlayer.create(this,R.raw.matchclap);
        Soundfinish=MediaPlayer.create(this,R.raw.claps);
        Soundmatchwrong=MediaPlayer.create(this,R.raw.wrongmatch);
        handler=new Handler();
        // Built after findids, so every entry is a view from the layout.
        iv =new ImageView[]{iv11,iv12,iv13,iv21,iv22,iv23,iv31,iv32,iv33,iv41,iv42,iv43};
        for (int i=0;i< iv.length;i++)
        {
            // The tag is the view's position, which the click listener uses as the index into
            // cardarray.
            iv[i].setTag(i);
        }
        // Shuffled once per activity instance, so a restarted round gets a new layout.
        Collections.shuffle(Arrays.asList(cardarray));
        for (int m=0;m< iv.length;m++)
        {
            final int finalM = m;
            iv[m].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The tag equals finalM, so the same position indexes both iv and cardarray.
                    int thecard = (Integer) v.getTag();
                    turncard(iv[finalM], thecard);
                }
            });
        }

        // Not cancelable, so the round starts only through OK; the face-up look begins on that
        // tap, not when the screen opens.
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("Time : 5 sec to Memorize")
                .setTopTitleColor(Color.WHITE)
                .setCancelable(false)
                .setTitle(R.string.Title)
                .setSavedInstanceState(savedInstanceState)
                .setMessage(R.string.message)
                .setButtonsColorRes(R.color.colorPrimary)
                .setPositiveButton(android.R.string.ok, LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When GameLevel matches none of the three names, no timer starts and
                        // nothing schedules the faces to be covered.
                        if (Level.equals(LevelEcheck)) {
                            tv.setVisibility(View.VISIBLE);
                            easygame();
                        }
                        else if (Level.equals(LevelNcheck)) {
                            progressBar.setVisibility(View.VISIBLE);
                            tv.setVisibility(View.VISIBLE);
                            normalgame();
                        }
                        else if (Level.equals(LevelHcheck)) {
                            progressBar.setVisibility(View.VISIBLE);
                            tv.setVisibility(View.VISIBLE);
                            hardgame();
                        }
                            // Shows every face at once. The level methods above have already
                            // scheduled the unmatched faces to be covered 5000 ms later.
                            for (int imageorg = 0; imageorg < iv.length; imageorg++) {
                                iv[imageorg].setImageResource(cardarray[imageorg]);
                            }
                    }
                }))
                .show();
    }
    /**
     * Adds one always-shown action bar item whose view is a bold text of the difficulty name.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu)                                   //Action Bar Items
    {
        TextView tv = new TextView(this);
        tv.setText(Level);
        tv.setTextColor(getResources().getColor(R.color.Azure));
        tv.setPadding(5,0,5,0);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextSize(20);

        // Group 0, id 0, order 1; the title repeats Level in case the custom view is not used.
        menu.add(0, 0, 1,Level)
                .setActionView(tv)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;                                                                     //you can return false to remove from actionbar also!
    }


    /**
     * Created in onCreate on the main thread, so runnables posted from the worker threads run
     * there and may touch views.
     */
    Handler handler;
    /**
     * Starts the play timer on a worker thread and hides the unmatched faces after five seconds.
     * Easy has no progress bar and no time-out.
     */
    private void easygame()                                  //Easy Level
    {
            // Set before the thread starts so the loop condition holds on its first check.
            running=true;
            new Thread (new Runnable()
            {
                public void run() {
                    // Each pass is one second: adjust the count, post the display, sleep.
                    while (running && progressStatus < progressmaxeasy)
                    {
                        // From 5 the first five passes give 4, 3, 2, 1, 0; at 0 decrement turns
                        // off and later passes give 1, 2, 3 and so on.
                        if (decrement && progressStatus > rprogressmin){
                            progressStatus--;
                            if (progressStatus == rprogressmin) {
                                decrement = false;
                            }
                        }
                        else if(progressStatus <= progressmaxeasy)
                        {
                            progressStatus++;
                        }

                        handler.post(new Runnable() {
                            public void run()
                            {
                                // Easy shows the count followed by /0 and has no limit to show.
                                tv.setText("Time : " +progressStatus + "/0");
                            }
                        });
                        try {
                            Thread.sleep(1000);                                //1 sec timer
                        } catch (InterruptedException e) {
                            // An interrupt only cuts one sleep short; the loop goes on while
                            // running holds.
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        // 5000 ms matches the five-tick countdown, so the cards are covered about when the count
        // reaches 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ImageView iv : iv)                                              //after 5 sec delaying Show button image
                {
                    // Cards matched during the look stay face up.
                    if (!alVisiblepositions.contains(iv.getTag()))
                    iv.setImageResource(R.drawable.button);
                }
            }
        },5000);
    }
    /**
     * Same timer as easygame, but bounded by progressmaxnormal, with a progress bar and a time-out
     * dialog that ends the round.
     */
    private void normalgame()                                 //Medium Level
    {
            running=true;
            new Thread(new Runnable() {
                public void run() {
                    // The limit is reread on every pass, so extensions from matches take effect at
                    // once.
                    while (running &&progressStatus < progressmaxnormal)
                    {
                        if (decrement && progressStatus > rprogressmin){
                            progressStatus--;                                       //Decrement progress
                            if (progressStatus == rprogressmin) {
                                decrement = false;
                            }
                        }
                        else if(progressStatus <= progressmaxnormal)                //Increment progress
                        {
                            progressStatus++;
                        }

                        handler.post(new Runnable() {
                            public void run()
                            {
                                // Max is set again on each tick so the bar follows limits raised
                                // by calculate, for example from 30 to 35 after one match.
                                progressBar.getProgressDrawable().setColorFilter(Color.CYAN, android.graphics.PorterDuff.Mode.SRC_IN);
                                progressBar.setMax(progressmaxnormal);
                                progressBar.setProgress(progressStatus);
                                tv.setText("Time : " + progressStatus + "/" + progressBar.getMax());
                                // Checked on the main thread with the value just posted; during
                                // the countdown the status stays below 30, so only play seconds
                                // can trigger the time-out.
                                if (progressStatus >= progressmaxnormal){
                                    if(!sp.getBoolean("mute",false))
                                        Soundmatchwrong.start();
                                    // Ends the worker loop at its next check; the cards stay as
                                    // they are under the dialog.
                                    running=false;
                                    new LovelyStandardDialog(Levelone.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                            .setTopColorRes(R.color.colorPrimary)
                                            .setTopTitle(" TIME OUT ")
                                            .setTopTitleColor(Color.WHITE)
                                            .setCancelable(false)
                                            .setTitle("Just play.Have fun.Enjoy the Game")
                                            .setMessage("Try again")
                                            .setButtonsColorRes(R.color.colorPrimary)
                                            .setPositiveButton("New Game",
                                                    LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Starts this level afresh, which reshuffles the
                                                            // cards and rereads GameLevel and the best times.
                                                            startActivity(new Intent(getApplicationContext(), Levelone.this.getClass()));
                                                            finish();
                                                        }
                                                    }))
                                            .setNegativeButton("Exit",
                                                    LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Closes the level; the timer has already been
                                                            // stopped above.
                                                            finish();
                                                        }
                                                    })).show();
                                }
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ImageView iv : iv)
                {
                    if (!alVisiblepositions.contains(iv.getTag()))
                    iv.setImageResource(R.drawable.button);
                }
            }
        },5000);
    }
    /**
     * Same as normalgame with the Hard limit; since the limit starts at 5, the check below fires
     * five play seconds after the countdown unless matches have raised it.
     */
    private void hardgame()                               //Hard Level
    {
            running=true;
            new Thread(new Runnable() {
                public void run() {
                    // Uses <= here, so the loop also continues while the status equals the limit
                    // until the main thread clears running.
                    while (running && progressStatus <= progressmaxhard)
                    {
                        if (decrement && progressStatus > rprogressmin){
                            progressStatus--;
                            if (progressStatus == rprogressmin) {
                                decrement = false;
                            }
                        }
                        else if(progressStatus <= progressmaxhard)
                        {
                            progressStatus++;
                        }
                        handler.post(new Runnable() {
                            public void run()
                            {
                                progressBar.getProgressDrawable().setColorFilter(Color.CYAN, android.graphics.PorterDuff.Mode.SRC_IN);
                                progressBar.setMax(progressmaxhard);
                                progressBar.setProgress(progressStatus);
                                tv.setText("Time : " + progressStatus + "/" + progressBar.getMax());

                                // During the countdown the status falls from 4, so it cannot reach
                                // the starting limit of 5 before play begins.
                                if (progressStatus >= progressmaxhard) {
                                    if(!sp.getBoolean("mute",false))
                                    Soundmatchwrong.start();
                                    running=false;
                                    new LovelyStandardDialog(Levelone.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                            .setTopColorRes(R.color.colorPrimary)
                                            .setTopTitle(" TIME OUT ")
                                            .setTopTitleColor(Color.WHITE)
                                            .setCancelable(false)
                                            .setButtonsColorRes(R.color.colorPrimary)
                                            .setTitle("Just play.Have fun.Enjoy the Game")
                                            .setMessage("Try again")
                                           .setPositiveButton("New Game",
                                            LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Restarts the runtime class of this activity, so a
                                                    // class that extends it restarts itself rather than
                                                    // level one.
                                                    startActivity(new Intent(getApplicationContext(), Levelone.this.getClass()));
                                                    finish();
                                                }
                                            }))
                                            .setNegativeButton("Exit",
                                            LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            })).show();
                                }
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ImageView iv : iv)
                {
                    if (!alVisiblepositions.contains(iv.getTag()))
                    iv.setImageResource(R.drawable.button);
                }
            }
        },5000);
    }

    /**
     * Opens one card. The first call stores a pick, and the second stores another pick, locks the
     * board and posts calculate.
     */
    public void turncard(ImageView iv,int card)
    {
        // The face appears at once, before the pair is judged.
        iv.setImageResource(cardarray[card]);
        if (cardnumber==1)
        {
            if(!sp.getBoolean("mute",false))
            Sound.start();
            // Stores the drawable id, not the position; pairs are found by comparing ids.
            firstcard=cardarray[card];
            cardnumber=2;
            click1=card;
            // The first card is disabled, so tapping it again cannot count as the second card.
            iv.setEnabled(false);
        }
        else if(cardnumber==2)
        {
            if(!sp.getBoolean("mute",false))
            Sound.start();
            secondcard=cardarray[card];
            // Reset here, so the next tap after calculate starts a new pair.
            cardnumber=1;
            click2=card;

            // Locks the whole board until calculate() re-enables the unmatched cards, so a third tap
            // cannot land while the pair is being judged.
            iv11.setEnabled(false);
            iv12.setEnabled(false);
            iv13.setEnabled(false);
            iv21.setEnabled(false);
            iv22.setEnabled(false);
            iv23.setEnabled(false);
            iv31.setEnabled(false);
            iv32.setEnabled(false);
            iv33.setEnabled(false);
            iv41.setEnabled(false);
            iv42.setEnabled(false);
            iv43.setEnabled(false);

            // The 100 ms delay leaves the second face on screen briefly before a mismatch covers
            // it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    calculate();
                }
            },100);
        }
    }

    /**
     * Judges the two tapped cards. On a match it extends the Normal and Hard limits and may end
     * the game. On a mismatch it covers every card not yet matched. It always unlocks the cards not
     * yet matched at the end.
     */
    private void calculate()
    {
        // Equal drawable ids mean the two positions hold the same picture; the first card is
        // disabled, so the two positions always differ.
        if (firstcard == secondcard)
        {
            // Both limits rise on every match whatever the difficulty; only the Normal and Hard
            // loops read them.
            progressmaxnormal +=5;
            progressmaxhard +=5;
            if(!sp.getBoolean("mute",false))
            Soundmatch.start();

            alVisiblepositions.add(click1);
            alVisiblepositions.add(click2);
            // A card picked just before the look ended was covered with the rest, so the pair's
            // faces are shown again.
            iv[click1].setImageResource(firstcard);
            iv[click2].setImageResource(secondcard);

            if(alVisiblepositions.size()==12)
            {
                // Stops the timer so progressStatus keeps the finishing time shown in the dialogs.
                running=false;
                if(Level.equals(LevelEcheck))
                {
                    // Stored 40 and finishing at 32 writes 32 as the new record; finishing at 45
                    // leaves 40 and shows scoredialog instead.
                    if(leastEasy==0 || leastEasy>progressStatus)
                    {
                        if(!sp.getBoolean("mute",false))
                        Soundfinish.start();
                        editor.putInt("level"+level+"E_sec_key",progressStatus);
                        // Stores this level's number under the Easy key; it is written only when a
                        // new record is set.
                        editor.putInt("hideleveleasy", level);
                        if(level==5)
                        editor.putInt("2mlevel5E", 1);
                        // commit writes synchronously, so the next screen reads the new values.
                        editor.commit();
                        new LovelyStandardDialog(Levelone.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setCancelable(false)
                                .setTitle("Excellent With in "+ progressStatus +" sec")
                                .setMessage(" Easy Level-" + level + " Completed")
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setPositiveButton("OK",
                                        LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Leaves for SecondActivity instead of replaying
                                                // this level.
                                                startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                                finish();
                                            }
                                        }))
                                .show();

                    }
                    else
                        scoredialog();
                }
                else if (Level.equals(LevelNcheck))
                {
                    if(leastNormal==0 || leastNormal>progressStatus)
                    {
                        if(!sp.getBoolean("mute",false))
                        Soundfinish.start();
                        // Same record rule as Easy, using the Normal best time and keys.
                        editor.putInt("level"+level+"N_sec_key",progressStatus);
                        editor.putInt("hidelevelnormal",level);
                        if(level==5)
                        editor.putInt("2mlevel5N", 1);
                        editor.commit();
                        new LovelyStandardDialog(Levelone.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setCancelable(false)
                                .setTitle("Excellent With in "+ progressStatus +" sec")
                                .setMessage(" Normal Level-" + level + " Completed")
                                .setPositiveButton("OK",
                                        LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                                finish();
                                            }
                                        }))
                                .show();
                    }
                    else
                        scoredialog();
                }
                else if (Level.equals(LevelHcheck))
                {
                    if(leastHard==0 || leastHard>progressStatus)
                    {
                        if(!sp.getBoolean("mute",false))
                        Soundfinish.start();
                        // Same record rule as Easy, using the Hard best time and keys.
                        editor.putInt("level"+level+"H_sec_key",progressStatus);
                        editor.putInt("hidelevelhard",level);
                        if(level==5)
                        editor.putInt("2mlevel5H", 1);
                        editor.commit();
                        new LovelyStandardDialog(Levelone.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setCancelable(false)
                                .setTitle("Excellent With in "+ progressStatus +" sec")
                                .setMessage(" Hard Level-" + level + " Completed")
                                .setPositiveButton("OK",
                                        LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                                finish();
                                            }
                                        }))
                                .show();
                    }
                    else
                        scoredialog();
                }
            }
        }
        else
        {
            if(!sp.getBoolean("mute",false))
            Soundmatchwrong.start();
            // Covers every unmatched card, including both picks of the failed pair.
            for (int imagecount=0;imagecount< iv.length;imagecount++)
            {
                if (!alVisiblepositions.contains(imagecount)){
                    iv[imagecount].setImageResource(R.drawable.button);
                }
            }
        }
        // Unlocks the cards not yet matched after either result. Matched cards stay disabled so
        // they cannot be counted again.
        for (int imagecount=0;imagecount< iv.length;imagecount++)
        {
            // Also re-enables the first pick, which turncard disabled.
            if (!alVisiblepositions.contains(imagecount))
                iv[imagecount].setEnabled(true);
        }
    }

    /**
     * Shown when a round finishes without beating the stored best time, so nothing is written.
     * Both buttons leave this level: New Game goes to SecondActivity and Exit only finishes.
     */
    private void scoredialog()
    {
        if(!sp.getBoolean("mute",false))
        Soundfinish.start();
        new LovelyStandardDialog(Levelone.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("LEVEL-" + level + " COMPLETED")
                .setTopTitleColor(Color.WHITE)
                .setButtonsColorRes(R.color.colorPrimary)
                .setCancelable(false)
                .setTitle("Congratualtions You Win! \nLevel-" + level + " with in " + progressStatus + " sec" )
                .setPositiveButton("New Game",
                        LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                finish();
                            }
                        }))
                .setNegativeButton("Exit",
                        LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })).show();
    }

    /**
     * Binds the progress bar, the time text and the twelve card views from activity_level_one;
     * onCreate calls it right after setContentView.
     */
    public void findids()                           //Initializing UI lements
    {
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        tv=(TextView) findViewById(R.id.tv1);
        iv11=(ImageView)findViewById(R.id.iv11);
        iv12=(ImageView)findViewById(R.id.iv12);
        iv13=(ImageView)findViewById(R.id.iv13);
        iv21=(ImageView)findViewById(R.id.iv21);
        iv22=(ImageView)findViewById(R.id.iv22);
        iv23=(ImageView)findViewById(R.id.iv23);
        iv31=(ImageView)findViewById(R.id.iv31);
        iv32=(ImageView)findViewById(R.id.iv32);
        iv33=(ImageView)findViewById(R.id.iv33);
        iv41=(ImageView)findViewById(R.id.iv41);
        iv42=(ImageView)findViewById(R.id.iv42);
        iv43=(ImageView)findViewById(R.id.iv43);
    }
    /**
     * The timer keeps counting while this dialog is open, so a Normal or Hard time-out can still
     * fire behind it.
     */
    @Override
    public void onBackPressed()                                                          //Exit Function Dialog
    {
        if(!sp.getBoolean("mute",false))
        Soundmatchwrong.start();
        new LovelyStandardDialog(Levelone.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("EXIT ?")
                .setTopTitleColor(Color.WHITE)
                .setButtonsColorRes(R.color.colorPrimary)
                .setCancelable(false)
                .setIcon(R.drawable.button)
                .setTitle("Are you sure you want to quit the Game")
                .setPositiveButton("Yes", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Stops the worker loop before the activity closes.
                        running=false;
                        finish();
                    }
                }))
                .setNegativeButton("No", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only sets the flag; the round continues as it was.
                        running=true;
                    }
                })).show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the timer thread and drops the ticks and turns still queued, so no time-out dialog
        // opens on a closed screen.
        running=false;
        // A null token removes every pending runnable: cover, judge and display posts.
        handler.removeCallbacksAndMessages(null);
        // All four players are passed together, including any that never started.
        MainActivity.release(Sound,Soundmatch,Soundfinish,Soundmatchwrong);
    }
}
