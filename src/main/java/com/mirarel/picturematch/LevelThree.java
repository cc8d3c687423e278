package com.mirarel.picturematch;

/**
 * Two-card match level 3: the level one game with its own best times, unlock step and dialog texts.
 */
public class LevelThree extends Levelone {

    public LevelThree() {
        level = 3;
    }
}
