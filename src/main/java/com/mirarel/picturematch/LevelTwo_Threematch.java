package com.mirarel.picturematch;

/**
 * Three-card match level 2: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelTwo_Threematch extends Levelone_Threematch {

    public LevelTwo_Threematch() {
        level = 2;
    }
}
