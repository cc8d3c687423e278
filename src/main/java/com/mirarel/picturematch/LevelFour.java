package com.mirarel.picturematch;

/**
 * Two-card match level 4: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelFour extends Levelone {

    public LevelFour() {
        level = 4;
    }
}
