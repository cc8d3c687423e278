/*
 * Runs one card-matching level with twelve cards, made of six drawables placed twice each, which
 * are shuffled, shown face up for five seconds and then covered. onCreate reads the chosen
 * difficulty and the stored best times. The start dialog's OK button starts the timer thread for
 * that difficulty and turns every card face up, and a delayed task covers the unmatched cards five
 * seconds later. Each click goes through turncard, which locks the board on the second pick and
 * schedules calculate; calculate keeps a hit, covers a miss, unlocks the unmatched cards and, once
 * all twelve are matched, saves a new best time or shows the plain completion dialog. The timer
 * thread shares progressStatus, running and the time caps with the UI thread, and it posts each
 * tick to handler so that views change only on the main thread.
 */
package com.mirarel.picturematch;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

public class Levelone_Mirrormatch extends AppCompatActivity {
    /**
     * Tap sound, played on each pick unless the "mute" preference is true, like every other player
     * here.
     */
    MediaPlayer Sound;
    MediaPlayer Soundmatch;
    MediaPlayer Soundfinish;
    MediaPlayer Soundmatchwrong;
    TextView tv;
    /**
     * Indices of the matched cards. The board is finished when the size reaches 12, and an index
     * listed here is never covered, disabled or enabled again by the code below.
     */
    ArrayList<Integer> alVisiblepositions = new ArrayList<>();
    /**
     * Drawable ids, shuffled once in onCreate, where the index is the card's tag. Two cards match
     * only when their ids are equal, so each drawable pairs with its own copy and the six ids form
     * six pairs.
     */
    Integer[] cardarray = new Integer[]{R.drawable.lion, R.drawable.elephants, R.drawable.rabbit,
            R.drawable.lion, R.drawable.elephants, R.drawable.rabbit,
            R.drawable.lionmirror, R.drawable.elephantmirror, R.drawable.rabbitmirror,
            R.drawable.lionmirror, R.drawable.elephantmirror, R.drawable.rabbitmirror,};
    ImageView iv11, iv12, iv13, iv21, iv22, iv23, iv31, iv32, iv33, iv41, iv42, iv43;
    /**
     * The twelve card views in tag order, so iv[i] shows cardarray[i].
     */
    ImageView[] iv;
    /**
     * Drawable ids of the two cards picked this turn. calculate compares them.
     */
    int firstcard, secondcard;
    /**
     * Indices of the two cards picked this turn. calculate uses them to keep a hit face up.
     */
    int click1, click2;
    /**
     * Either 1 or 2, the pick that the next click makes. turncard flips it after each pick.
     */
    int cardnumber = 1;
    private ProgressBar progressBar;
    /**
     * Seconds shown by the timer. It starts at 5, counts down to rprogressmin during the look and
     * then counts up once a second. The timer thread writes it and the UI thread reads it, which
     * is why it is volatile; its value when the board is finished is the time that gets saved.
     */
    private volatile int progressStatus = 5;
    /**
     * Only ends the easy loop. Easy mode has no time-out dialog.
     */
    private int progressmaxeasy = 120;
    /**
     * Time-out point for normal mode, which calculate raises by 5 on each hit. For example, 30
     * with no hits, or 45 after three hits.
     */
    private volatile int progressmaxnormal = 30;
    /**
     * Time-out point for hard mode, raised by 5 on each hit, so the count-up allows 5 seconds plus
     * 5 for every pair found.
     */
    private volatile int progressmaxhard = 5;
    /**
     * Floor of the opening countdown. When progressStatus reaches it, the timer switches to
     * counting up.
     */
    private int rprogressmin = 0;
    /**
     * The level number, 1 here and set by each later level's class. It names the best-time keys,
     * the unlock step and the dialog texts.
     */
    int level = 1;
    /**
     * Keeps the timer thread looping. It is cleared on time-out, on a finished board, on exit and
     * in onDestroy.
     */
    volatile boolean running = false;
    /**
     * True during the opening countdown. The tick that reaches rprogressmin clears it, and nothing
     * sets it again.
     */
    boolean decrement = true;
    /**
     * Stored best seconds per difficulty for this level, where 0 means that no record exists yet.
     */
    int leastEasy, leastNormal, leastHard;
    /**
     * Level holds the "GameLevel" preference, and the other three strings are the values that
     * select a mode.
     */
    private String Level, LevelEcheck = "Easy", LevelNcheck = "Normal", LevelHcheck = "Hard";
    /**
     * Created in onCreate on the main thread, so every runnable posted to it runs on the UI
     * thread.
     */
    Handler handler;
    SharedPreferences.Editor editor;
    SharedPreferences sp;

    /**
     * Builds the board and loads preferences and sounds, then waits on a dialog that cannot be
     * cancelled. Nothing is timed and no face is shown until its OK button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one);
        findids();
        progressBar.setVisibility(View.INVISIBLE);
        tv.setVisibility(View.INVISIBLE);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sp.edit();
        // If the stored value is none of the three mode strings, the OK button starts no timer and
        // no covering task, and it only turns the faces up.
        Level = sp.getString("GameLevel", "NULL");
        // The keys include the level number, so each level keeps its own best time per difficulty.
        leastEasy = sp.getInt("level" + level + "_MirrorE_sec_key", 0);
        leastNormal = sp.getInt("level" + level + "_MirrorN_sec_key", 0);
        leastHard = sp.getInt("level" + level + "_MirrorH_sec_key", 0);
        /*
         *Here we are instantiating and Creating MediaPlayer Objects
         */
        Sound = MediaPlayer.create(this, R.raw.sound_1);
        Soundmatch = MediaPlayer.create(this, R.raw.matchclap);
        Soundfinish = MediaPlayer.create(this, R.raw.claps);
        Soundmatchwrong = MediaPlayer.create(this, R.raw.wrongmatch);

        handler = new Handler();
        iv = new ImageView[]{iv11, iv12, iv13, iv21, iv22, iv23, iv31, iv32, iv33, iv41, iv42, iv43};
        for (int i = 0; i < iv.length; i++) {
            // The tag is the view's index into both iv and cardarray. turncard reads the card
            // from it, so the order of iv must follow the order used for cardarray.
            iv[i].setTag(i);
        }
        // Arrays.asList is backed by cardarray, so shuffling the list reorders the array itself
        // and every later lookup by tag sees the shuffled order.
        Collections.shuffle(Arrays.asList(cardarray));
        // The index is captured in finalM because an anonymous class can only read final locals.
        for (int m = 0; m < iv.length; m++) {
            final int finalM = m;
            iv[m].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag equals finalM here, so the view and the card index always refer to
                    // the same slot.
                    int thecard = (Integer) v.getTag();
                    turncard(iv[finalM], thecard);

                }
            });
        }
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
                        // The three modes differ only in which timer loop runs. Easy shows the
                        // text but leaves the progress bar hidden.
                        if (Level.equals(LevelEcheck)) {
                            tv.setVisibility(View.VISIBLE);
                            easygame();
                        } else if (Level.equals(LevelNcheck)) {
                            progressBar.setVisibility(View.VISIBLE);
                            tv.setVisibility(View.VISIBLE);
                            normalgame();
                        } else if (Level.equals(LevelHcheck)) {
                            progressBar.setVisibility(View.VISIBLE);
                            tv.setVisibility(View.VISIBLE);
                            hardgame();
                        }
                        // This runs after the timer has started, so the five-second covering task
                        // and the faces shown here begin together.
                        for (int imageorg = 0; imageorg < iv.length; imageorg++) {
                            iv[imageorg].setImageResource(cardarray[imageorg]);
                        }
                    }
                }))
                .show();
    }

    /**
     * The local tv hides the field of the same name. The action view shows the difficulty string
     * that onCreate read before the menu is built.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        TextView tv = new TextView(this);
        tv.setText(Level);
        tv.setTextColor(getResources().getColor(R.color.Azure));
        tv.setPadding(5, 0, 5, 0);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextSize(20);
        menu.add(0, Menu.NONE, 1, Level)
                .setActionView(tv)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Starts a one-second tick loop on a new thread and schedules the covering task. The loop only
     * updates the text and never times out.
     */
    private void easygame() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running && progressStatus < progressmaxeasy) {
                    // The countdown traced from 5: the first five ticks give 4, 3, 2, 1, 0. The
                    // tick that reaches 0 clears decrement, so from the sixth tick on the value
                    // climbs 1, 2, 3 and so on.
                    if (decrement && progressStatus > rprogressmin) {
                        progressStatus -= 1;
                        if (progressStatus == rprogressmin) {
                            decrement = false;
                        }
                    } else if (progressStatus <= progressmaxeasy) {
                        progressStatus += 1;
                    }
                    // The loop thread may not touch views, so each tick sends its text update
                    // through handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The text shows the current count over a fixed 0, since easy mode has
                            // no limit.
                            tv.setText("Time : " + progressStatus + "/" + 0);

                        }
                    });
                    try {
                        // The sleep sets the one-second tick. An interrupt is only printed, and
                        // the loop goes on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

        }).start();
       /*
        *This Handler will close the pictures not yet matched after 5 sec
        */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Tags are Integer objects, so contains matches them against the boxed indices
                // stored by calculate.
                for (ImageView view : iv) {
                    if (!alVisiblepositions.contains(view.getTag())) {
                        view.setImageResource(R.drawable.button);
                    }
                }
            }
        }, 5000);
    }

    /**
     * Same countdown-then-count-up loop as easygame, but each tick also drives the progress bar
     * and checks the time-out on the UI thread against the cap, which hits can raise.
     */
    private void normalgame() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The cap is re-read on every pass because calculate raises it on the UI thread,
                // and it is volatile for that reason.
                while (running && progressStatus < progressmaxnormal) {
                    if (decrement && progressStatus > rprogressmin) {
                        progressStatus -= 1;
                        if (progressStatus == rprogressmin) {
                            decrement = false;
                        }
                    } else if (progressStatus <= progressmaxnormal) {
                        progressStatus += 1;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.getProgressDrawable().setColorFilter(Color.CYAN, PorterDuff.Mode.SRC_IN);
                            // The maximum is set again on every tick so that a cap raised by a hit
                            // shows up on the bar.
                            progressBar.setMax(progressmaxnormal);
                            progressBar.setProgress(progressStatus);
                            tv.setText("Time : " + progressStatus + "/" + progressBar.getMax());
                            // For example, with a cap of 30 and no hits, the count-up reaches 30
                            // on the 35th tick, counting the five-tick countdown. The loop then
                            // ends because 30 < 30 is false, and this posted runnable opens the
                            // time-out dialog.
                            if (progressStatus >= progressmaxnormal) {
                                if (!sp.getBoolean("mute", false)) {
                                    Soundmatchwrong.start();
                                }
                                // Cleared so that calculate and the tick loop see the game as
                                // over.
                                running = false;

                                new LovelyStandardDialog(Levelone_Mirrormatch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                        .setTopColorRes(R.color.colorPrimary)
                                        .setTopTitle(" TIME OUT ")
                                        .setTopTitleColor(Color.WHITE)
                                        .setCancelable(false)
                                        .setTitle("Just play.Have fun.Enjoy the Game")
                                        .setMessage("Try again")
                                        .setButtonsColorRes(R.color.colorPrimary)
                                        .setPositiveButton("New Game", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // getClass returns the runtime class, so a subclass
                                                // restarts as itself.
                                                startActivity(new Intent(getApplicationContext(), Levelone_Mirrormatch.this.getClass()));
                                                finish();
                                            }
                                        }))
                                        .setNegativeButton("Exit", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }))
                                        .show();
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
    /*
     *This Handler will close the pictures not yet matched after 5 sec
     */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ImageView view : iv) {
                    if (!alVisiblepositions.contains(view.getTag())) {
                        view.setImageResource(R.drawable.button);
                    }
                }
            }
        }, 5000);
    }

    /**
     * Same as normalgame with the smaller hard cap. The loop test is <= here, so reaching the cap
     * does not end the loop on the worker thread.
     */
    private void hardgame() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With <=, the loop keeps going at the cap and stops only after the posted
                // time-out runnable clears running, which normally happens while this thread
                // sleeps.
                while (running && progressStatus <= progressmaxhard) {
                    if (decrement && progressStatus > rprogressmin) {
                        progressStatus -= 1;
                        if (progressStatus == rprogressmin) {
                            decrement = false;
                        }
                    } else if (progressStatus <= progressmaxhard) {
                        progressStatus += 1;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.getProgressDrawable().setColorFilter(Color.CYAN, PorterDuff.Mode.SRC_IN);
                            progressBar.setMax(progressmaxhard);
                            progressBar.setProgress(progressStatus);
                            tv.setText("Time : " + progressStatus + "/" + progressBar.getMax());
                            // For example, with no hits the count goes 4, 3, 2, 1, 0 and then 1 to
                            // 5, so the time-out opens on the tenth tick.
                            if (progressStatus >= progressmaxhard) {
                                if (!sp.getBoolean("mute", false)) {
                                    Soundmatchwrong.start();
                                }
                                running = false;
                                new LovelyStandardDialog(Levelone_Mirrormatch.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                        .setTopColorRes(R.color.colorPrimary)
                                        .setTopTitle(" TIME OUT ")
                                        .setTopTitleColor(Color.WHITE)
                                        .setCancelable(false)
                                        .setButtonsColorRes(R.color.colorPrimary)
                                        .setTitle("Just play.Have fun.Enjoy the Game")
                                        .setMessage("Try again")
                                        .setPositiveButton("New Game", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(getApplicationContext(), Levelone_Mirrormatch.this.getClass()));
                                                finish();
                                            }
                                        }))
                                        .setNegativeButton("Exit", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }))
                                        .show();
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
    /*
     *This Handler will close the pictures not yet matched after 5 sec
     */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ImageView view : iv) {
                    if (!alVisiblepositions.contains(view.getTag())) {
                        view.setImageResource(R.drawable.button);
                    }
                }
            }
        }, 5000);
    }

    /**
     * Shows the card's face and records the pick. The second pick of a turn locks all twelve cards
     * and hands over to calculate 100 ms later.
     */
    public void turncard(ImageView iv, int card) {

        // card indexes cardarray, so this turns up the same face that calculate will compare.
        iv.setImageResource(cardarray[card]);
        if (cardnumber == 1) {
            if (!sp.getBoolean("mute", false)) {
                Sound.start();
            }
            firstcard = cardarray[card];
            cardnumber = 2;
            click1 = card;
            // Only the first card is disabled, so clicking it again cannot pair it with itself.
            iv.setEnabled(false);
        } else if (cardnumber == 2) {
            if (!sp.getBoolean("mute", false)) {
                Sound.start();
            }
            secondcard = cardarray[card];
            cardnumber = 1;
            click2 = card;
            // All twelve cards are disabled while the pair is checked, so a third click cannot
            // start a new turn. calculate enables the unmatched ones again when it finishes.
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
            // The short delay leaves the second face drawn before calculate decides, and a miss
            // covers it again right after.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculate();
                }
            }, 100);
        }
    }

    /**
     * Judges the pair picked in turncard: a hit adds both indices to alVisiblepositions and
     * extends the time caps, and a miss covers every unmatched card. After either result it
     * unlocks the board, and on a full board it ends the game.
     */
    private void calculate() {
        // Equal drawable ids mean a pair. Two different positions are always compared, because the
        // first card stays disabled until this runs.
        if (firstcard == secondcard) {
            // Both caps are raised whatever the mode, and each only matters to its own loop.
            progressmaxnormal = progressmaxnormal + 5;
            progressmaxhard = progressmaxhard + 5;
            if (!sp.getBoolean("mute", false)) {
                Soundmatch.start();
            }
            alVisiblepositions.add(click1);
            alVisiblepositions.add(click2);
            // A card picked just before the look ended was covered with the rest, so the pair's
            // faces are shown again.
            iv[click1].setImageResource(firstcard);
            iv[click2].setImageResource(secondcard);
            // Twelve indices means six pairs found, so the board is finished.
            if (alVisiblepositions.size() == 12) {
                running = false;
                if (Level.equals(LevelEcheck)) {
                    // A stored time that is equal to or better than the current one keeps the
                    // record and shows the plain dialog. A stored 0, meaning no record, always
                    // takes the else branch.
                    if (leastEasy != 0 && leastEasy <= progressStatus) {
                        scoredialog();
                    } else {
                        if (!sp.getBoolean("mute", false)) {
                            Soundfinish.start();
                        }
                        // The new best is the current timer value, which counts seconds since the
                        // countdown ended.
                        editor.putInt("level" + level + "_MirrorE_sec_key", progressStatus);
                        // Records 10 plus the level number under the mode's key. For level 1 that
                        // is 11.
                        editor.putInt("hideleveleasy", 10 + level);
                        if (level == 5) {
                            editor.putInt("level5_MirrorEasy", 1);
                        }
                        // commit writes synchronously, so the record is stored before the next
                        // screen opens.
                        editor.commit();
                        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setCancelable(false)
                                .setTitle("Excellent With in " + progressStatus + " sec")
                                .setMessage(" Easy Level-" + level + " Completed")
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setPositiveButton("OK", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A new record always leads to SecondActivity, and this
                                        // screen closes.
                                        startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                        finish();
                                    }
                                }))
                                .show();
                    }
                } else if (Level.equals(LevelNcheck)) {
                    if (leastNormal != 0 && leastNormal <= progressStatus) {
                        scoredialog();
                    } else {
                        if (!sp.getBoolean("mute", false)) {
                            Soundfinish.start();
                        }
                        editor.putInt("level" + level + "_MirrorN_sec_key", progressStatus);
                        editor.putInt("hidelevelnormal", 10 + level);
                        if (level == 5) {
                            editor.putInt("level5_MirrorNormal", 1);
                        }
                        editor.commit();
                        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setCancelable(false)
                                .setTitle("Excellent With in " + progressStatus + " sec")
                                .setMessage(" Normal Level-" + level + " Completed")
                                .setPositiveButton("OK", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                        finish();
                                    }
                                }))
                                .show();
                    }
                } else if (Level.equals(LevelHcheck)) {
                    if (leastHard != 0 && leastHard <= progressStatus) {
                        scoredialog();
                    } else {
                        if (!sp.getBoolean("mute", false)) {
                            Soundfinish.start();
                        }
                        // Hard mode saves the time and the 10 plus level value, but it has no
                        // level-5 key like the other two modes.
                        editor.putInt("level" + level + "_MirrorH_sec_key", progressStatus);
                        editor.putInt("hidelevelhard", 10 + level);
                        editor.commit();
                        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                                .setTopColorRes(R.color.colorPrimary)
                                .setTopTitle("LEVEL-" + level + " NEW RECORD !")
                                .setTopTitleColor(Color.WHITE)
                                .setButtonsColorRes(R.color.colorPrimary)
                                .setCancelable(false)
                                .setTitle("Excellent With in " + progressStatus + " sec")
                                .setMessage(" Hard Level-" + level + " Completed")
                                .setPositiveButton("OK", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                                        finish();
                                    }
                                }))
                                .show();
                    }
                }
            }

        } else {
            if (!sp.getBoolean("mute", false)) {
                Soundmatchwrong.start();
            }
            // Covers both cards of the miss together with any unmatched face still showing, such
            // as one turned up during the look.
            for (int imagecount = 0; imagecount < iv.length; imagecount++) {
                if (!alVisiblepositions.contains(imagecount)) {
                    iv[imagecount].setImageResource(R.drawable.button);
                }
            }
        }
        // This runs after a hit and after a miss, and it ends the lock set in turncard for the
        // cards not yet matched. Matched cards stay disabled so they cannot be counted again.
        for (int imagecount = 0; imagecount < iv.length; imagecount++) {
            if (!alVisiblepositions.contains(imagecount)) {
                iv[imagecount].setEnabled(true);
            }
        }
    }

    /**
     * Ends a finished board that did not beat the stored time. It saves nothing, and both buttons
     * close this screen, with "New Game" first opening SecondActivity.
     */
    private void scoredialog() {
        if (!sp.getBoolean("mute", false)) {
            Soundfinish.start();
        }
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("LEVEL-" + level + " COMPLETED")
                .setTopTitleColor(Color.WHITE)
                .setButtonsColorRes(R.color.colorPrimary)
                .setCancelable(false)
                .setTitle("Congratualtions You Win! \nLevel-" + level + " with in " + progressStatus + " sec")
                .setPositiveButton("New Game", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getApplicationContext(), SecondActivity.class));
                        finish();
                    }
                }))
                .setNegativeButton("Exit", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }))
                .show();
    }

    /**
     * Must run right after setContentView and before the iv array is built in onCreate, because
     * that array copies these fields.
     */
    public void findids() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv = (TextView) findViewById(R.id.tv1);
        iv11 = (ImageView) findViewById(R.id.iv11);
        iv12 = (ImageView) findViewById(R.id.iv12);
        iv13 = (ImageView) findViewById(R.id.iv13);
        iv21 = (ImageView) findViewById(R.id.iv21);
        iv22 = (ImageView) findViewById(R.id.iv22);
        iv23 = (ImageView) findViewById(R.id.iv23);
        iv31 = (ImageView) findViewById(R.id.iv31);
        iv32 = (ImageView) findViewById(R.id.iv32);
        iv33 = (ImageView) findViewById(R.id.iv33);
        iv41 = (ImageView) findViewById(R.id.iv41);
        iv42 = (ImageView) findViewById(R.id.iv42);
        iv43 = (ImageView) findViewById(R.id.iv43);
    }

    /**
     * Replaces the default back action with a confirm dialog, so back alone never closes the
     * level.
     */
    @Override
    public void onBackPressed() {
        if (!sp.getBoolean("mute", false)) {
            Soundmatchwrong.start();
        }
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("EXIT ?")
                .setTopTitleColor(Color.WHITE)
                .setButtonsColorRes(R.color.colorPrimary)
                .setCancelable(false)
                .setIcon(R.drawable.button)
                .setTitle("Are you sure you want to quit the Game")
                .setPositiveButton("Yes", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stops the timer loop before the screen closes.
                        running = false;
                        finish();
                    }
                }))
                .setNegativeButton("No", LovelyDialogCompat.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No new thread is started here. The flag only keeps a timer loop going
                        // that is already running.
                        running = true;
                    }
                }))
                .show();
    }

    /**
     * finish from any dialog button leads here as well, so every way out of the level passes
     * through this cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread and drops the ticks and turns still queued, so no time-out dialog
        // opens on a closed screen.
        running = false;
        handler.removeCallbacksAndMessages(null);
        MainActivity.release(Sound, Soundmatch, Soundfinish, Soundmatchwrong);
    }

}
