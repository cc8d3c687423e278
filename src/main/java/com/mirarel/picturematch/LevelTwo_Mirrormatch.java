package com.mirarel.picturematch;

/**
 * Mirror match level 2: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelTwo_Mirrormatch extends Levelone_Mirrormatch {

    public LevelTwo_Mirrormatch() {
        level = 2;
    }
}
