package com.mirarel.picturematch;

/**
 * Mirror match level 3: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelThree_Mirrormatch extends Levelone_Mirrormatch {

    public LevelThree_Mirrormatch() {
        level = 3;
    }
}
