/*
 * Holds a String array for the lower deck. The setter stores the caller's array itself, not a
 * copy.
 */
package com.ixlarex.app.traveapp.model;

public class LowerBusDeckSeatModel {
    String[] lowerDeck;

    public String[] getLowerDeck() {
        return lowerDeck;
    }

    public void setLowerDeck(String[] lowerDeck) {
        this.lowerDeck = lowerDeck;
    }
}
