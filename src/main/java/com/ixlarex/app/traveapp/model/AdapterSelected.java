/*
 * Holds one static callback, replaced by each setAdapter call; AdapterListener invokes it, doing
 * nothing while none is set.
 */
package com.ixlarex.app.traveapp.model;

public class AdapterSelected {

    static Adapter adapter;

    public static void setAdapter(Adapter listener) {
        adapter = listener;
    }

    public static void AdapterListener() {
        if (adapter != null) {
            adapter.setAdapterClckListener();
        }
    }

    public interface Adapter {
        void setAdapterClckListener();
    }
}
