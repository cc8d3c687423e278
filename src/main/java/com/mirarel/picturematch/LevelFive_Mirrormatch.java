package com.mirarel.picturematch;

/**
 * Mirror match level 5: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelFive_Mirrormatch extends Levelone_Mirrormatch {

    public LevelFive_Mirrormatch() {
        level = 5;
    }
}
