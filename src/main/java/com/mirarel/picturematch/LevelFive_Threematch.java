package com.mirarel.picturematch;

/**
 * Three-card match level 5: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelFive_Threematch extends Levelone_Threematch {

    public LevelFive_Threematch() {
        level = 5;
    }
}
