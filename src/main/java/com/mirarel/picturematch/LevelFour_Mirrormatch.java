package com.mirarel.picturematch;

/**
 * Mirror match level 4: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelFour_Mirrormatch extends Levelone_Mirrormatch {

    public LevelFour_Mirrormatch() {
        level = 4;
    }
}
