package com.mirarel.picturematch;

/**
 * Three-card match level 4: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelFour_Threematch extends Levelone_Threematch {

    public LevelFour_Threematch() {
        level = 4;
    }
}
