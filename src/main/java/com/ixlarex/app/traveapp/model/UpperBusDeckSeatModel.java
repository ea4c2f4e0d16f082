/*
 * Holds a String array for the upper deck. The setter stores the caller's array itself, so later
 * edits to it show through the getter.
 */
package com.ixlarex.app.traveapp.model;

public class UpperBusDeckSeatModel {
    String[] upperDeck;

    public String[] getUpperDeck() {
        return upperDeck;
    }

    public void setUpperDeck(String[] upperDeck) {
        this.upperDeck = upperDeck;
    }
}
