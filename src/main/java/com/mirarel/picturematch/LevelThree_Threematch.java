package com.mirarel.picturematch;

/**
 * Three-card match level 3: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelThree_Threematch extends Levelone_Threematch {

    public LevelThree_Threematch() {
        level = 3;
    }
}
