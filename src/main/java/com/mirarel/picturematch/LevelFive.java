package com.mirarel.picturematch;

/**
 * Two-card match level 5: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelFive extends Levelone {

    public LevelFive() {
        level = 5;
    }
}
