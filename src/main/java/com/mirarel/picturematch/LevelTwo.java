package com.mirarel.picturematch;

/**
 * Two-card match level 2: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelTwo extends Levelone {

    public LevelTwo() {
        level = 2;
    }
}
