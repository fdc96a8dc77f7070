package com.jalvibex.library.events;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The recent UI events the capture conditions look at, each with its type, time and the context it
 * happened in. Only the last 100 are kept.
 */
public class EventHistory {
    public enum Type { Touch, Scroll, Keyboard, Window, DialogOpen, DialogClose, ContextChange, Foreground }

    private static final int CAPACITY = 100;

    private static class Event {
        final Type type;
        final long time;
        final Context context;

        Event(Type type, long time, Context context) {
            this.type = type;
            this.time = time;
            this.context = context;
        }
    }

    private final ArrayList<Event> events = new ArrayList<>();

    /**
     * Events are kept in arrival order, not sorted by time, which is why has scans them all.
     */
    public synchronized void add(Type type, long time, Context context) {
        // Once 100 are held the oldest is dropped, and has never sees it again.
        if (events.size() == CAPACITY) {
            events.remove(0);
        }
        events.add(new Event(type, time, context));
    }

    /** An event at or after since, in context (any when null), of one of types (any when none). */
    private synchronized boolean has(long since, Context context, Type... types) {
        for (Event event : events) {
            // Contexts are compared by identity, not by equals.
            if (event.time >= since && (context == null || event.context == context)
                    && (types.length == 0 || Arrays.asList(types).contains(event.type))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasEventSince(long since) {
        return has(since, null);
    }

    public boolean hasTouchSince(long since) {
        return has(since, null, Type.Touch);
    }

    public boolean hasScrollSince(long since) {
        return has(since, null, Type.Scroll);
    }

    public boolean hasKeyboardEventSince(long since) {
        return has(since, null, Type.Keyboard);
    }

    public boolean hasTouchAndKeyboardEventSince(long since) {
        // Both kinds must have happened since then, in either order.
        return hasTouchSince(since) && hasKeyboardEventSince(since);
    }

    public boolean hasWindowEventSince(long since) {
        return has(since, null, Type.Window);
    }

    public boolean hasDialogEventSince(long since) {
        return has(since, null, Type.DialogOpen, Type.DialogClose);
    }

    /** Whether a dialog closed (closed) or opened (!closed). */
    public boolean hasDialogChanges(boolean closed) {
        // A since of 0 covers every kept event, not a time window.
        return has(0, null, closed ? Type.DialogClose : Type.DialogOpen);
    }

    public boolean hasWindowChanges() {
        return has(0, null, Type.Window);
    }

    public boolean hasForegroundChanges() {
        return has(0, null, Type.Foreground);
    }

    /** Whether the app switched to this context. */
    public boolean hasContextChanges(Context context) {
        return has(0, context, Type.ContextChange);
    }
}
