/*
 * Keeps a bounded, in-memory record of a report's events and writes them out by kind. add tags
 * each event with the fragment path open in the shared EventsRecorder at that moment. The write
 * methods later keep only events whose fragment is in the given list, so a stream file covers the
 * same fragments as the video it accompanies. Two locks are involved: the recorder's, held only
 * while reading its fragment list, and the deque's own, held while adding, scanning or copying
 * events; neither is held while the other is taken.
 */
package com.jalvibex.library.events.serialization;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.List;

/**
 * A report's event streams. Events are added as they happen, each with the video fragment open at
 * that time (the EventsRecorder's last unfinished one); a stream file holds the events of the
 * report's fragments: a JSON array of {"t": ms after the movie start, "e": event}, or for logs one
 * logcat line per event. The last 5000 events are kept.
 */
public class EventsSerializer {
    public enum Kind { Touch, SystemTrace, UserTrace, SystemEvent, UserEvent, Log, Network }

    private static final int CAPACITY = 5000;

    /**
     * fragment is null when no fragment was open, and such an event matches a write only if the
     * list passed in contains null.
     */
    private static class Event {
        final Kind kind;
        final long time;
        final String fragment;
        final String data;

        Event(Kind kind, long time, String fragment, String data) {
            this.kind = kind;
            this.time = time;
            this.fragment = fragment;
            this.data = data;
        }
    }

    private final ServiceRegistry.EventsRecorder recorder;
    private final ArrayDeque<Event> events = new ArrayDeque<>();

    public EventsSerializer(ServiceRegistry.EventsRecorder recorder) {
        this.recorder = recorder;
    }

    public void add(Kind kind, long time, String data) {
        String fragment = null;
        synchronized (recorder) {
            // Only a last fragment whose endMs is still 0 counts as open; once it is closed,
            // events stay untagged until a new fragment is added.
            if (!recorder.fragments.isEmpty() && recorder.fragments.get(recorder.fragments.size() - 1).endMs == 0) {
                fragment = recorder.fragments.get(recorder.fragments.size() - 1).path;
            }
        }
        synchronized (events) {
            // When 5000 events are held, each new one evicts the earliest, so the start of a long
            // session is lost first.
            if (events.size() == CAPACITY) {
                events.removeFirst();
            }
            events.add(new Event(kind, time, fragment, data));
        }
    }

    /** The time of the last event in the fragments; 0 when there is none. */
    public long getEndTimestamp(List<String> fragments) {
        // Starting at 0 makes an empty deque or no matching event return 0, and Math.max keeps the
        // latest time even if events were added out of time order.
        long end = 0;
        synchronized (events) {
            for (Event event : events) {
                if (fragments.contains(event.fragment)) {
                    end = Math.max(end, event.time);
                }
            }
        }
        return end;
    }

    public void writeTouches(List<String> fragments, long startTimestamp, String path) throws IOException {
        write(Kind.Touch, fragments, startTimestamp, path);
    }

    public void writeSystemTraces(List<String> fragments, long startTimestamp, String path) throws IOException {
        write(Kind.SystemTrace, fragments, startTimestamp, path);
    }

    public void writeUserTraces(List<String> fragments, long startTimestamp, String path) throws IOException {
        write(Kind.UserTrace, fragments, startTimestamp, path);
    }

    public void writeSystemEvents(List<String> fragments, long startTimestamp, String path) throws IOException {
        write(Kind.SystemEvent, fragments, startTimestamp, path);
    }

    public void writeUserEvents(List<String> fragments, long startTimestamp, String path) throws IOException {
        write(Kind.UserEvent, fragments, startTimestamp, path);
    }

    public void writeLogs(List<String> fragments, long startTimestamp, String path) throws IOException {
        write(Kind.Log, fragments, startTimestamp, path);
    }

    public void writeNetworkEvents(List<String> fragments, long startTimestamp, String path) throws IOException {
        write(Kind.Network, fragments, startTimestamp, path);
    }

    /** Writes the SDK's kept log lines; true when one of them is an error. */
    public boolean writeInternalLogs(String path) throws IOException {
        boolean hasError = false;
        StringBuilder text = new StringBuilder();
        for (String line : Logger.getKeptLines()) {
            // A line counts as an error by its E/ prefix.
            hasError |= line.startsWith("E/");
            text.append(line).append('\n');
        }
        writeText(path, text.toString());
        return hasError;
    }

    private void write(Kind kind, List<String> fragments, long startTimestamp, String path) throws IOException {
        JSONArray array = new JSONArray();
        StringBuilder lines = new StringBuilder();
        synchronized (events) {
            for (Event event : events) {
                // Events before startTimestamp are skipped, so every written t is zero or more: an
                // event at 12500 with a start of 10000 is written as t 2500.
                if (event.kind != kind || !fragments.contains(event.fragment) || event.time < startTimestamp) {
                    continue;
                }
                // Log events are written as their raw text, one per line, instead of as JSON
                // entries.
                if (kind == Kind.Log) {
                    lines.append(event.data).append('\n');
                    continue;
                }
                try {
                    array.put(new JSONObject().put("t", event.time - startTimestamp).put("e", event.data));
                } catch (JSONException ex) {
                    // A JSON failure aborts the whole write as an IOException before any file is
                    // opened.
                    throw new IOException(ex);
                }
            }
        }
        // The file is written after the lock on events is released, so add is not held up by disk
        // work.
        writeText(path, kind == Kind.Log ? lines.toString() : array.toString());
    }

    private static void writeText(String path, String text) throws IOException {
        // Overwrites any file at path, encoded as UTF-8; try-with-resources closes the writer even
        // when write throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
            writer.write(text);
        }
    }
}
