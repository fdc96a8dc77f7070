/*
 * Compresses a stack trace into FrameInfo entries. A frame repeated on consecutive lines becomes
 * one entry with a higher count. A block of frames repeated back to back is kept once, with each
 * frame's count raised and a shared group number. The cache maps each frame string to the indices
 * where it was recorded. When a frame reappears but not on the adjacent line, its earlier indices
 * become candidate block starts. Following frames are held back until a candidate completes a
 * block or every candidate fails, and in the second case the held frames are added normally.
 */
package com.jalvibex.library.crash;

import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.util.CollectionUtils;
import com.jalvibex.library.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CrashGrouper {
    /**
     * Appends to frames. Example: A B A B yields A and B, each with count 2 and group 1.
     */
    public static void groupFrames(StackTraceElement [] stackTrace, ArrayList<CrashInfo.FrameInfo> frames) {
        HashMap<String, ArrayList<Integer>> cache = new HashMap<>();
        int repeatedCount = 0;
        ArrayList<Integer> potentialRepeats = new ArrayList<>();
        // A candidate p completes the block when p + repeatedCount equals this index, so the
        // earlier copy ends right where the new copy starts.
        int potentialRepeatGroupEnd = 0;
        int group = 1;

        for (int i = 0; i < stackTrace.length; i++)
        {
            final StackTraceElement element = stackTrace[i];
            final String elementString = element == null ? null : element.toString();
            final boolean isOld;

            if (potentialRepeats.isEmpty()) {
                isOld = false;
            } else {
                // Drops each candidate whose next frame differs from the current one. If none
                // survive, repeatStart is the last candidate dropped; otherwise it is -1.
                int repeatStart = findRepeatOffset(potentialRepeats, elementString, repeatedCount, stackTrace);
                if (potentialRepeats.size() == 0) {
                    isOld = false;
                    // The held frames equal stackTrace from repeatStart onward, so they are
                    // re-added from there before the current frame is handled below.
                    for (int j = repeatStart; j < repeatedCount + repeatStart; j++) {
                        addFrame(stackTrace[j].toString(), frames);
                    }
                } else {
                    final ArrayList<Integer> foundRepeats = potentialRepeats;
                    boolean repeatFound = false;
                    boolean groupRepeats = false;
                    for (Integer markerIndex : foundRepeats) {
                        if (markerIndex + repeatedCount != potentialRepeatGroupEnd) {
                            continue;
                        }

                        repeatFound = true;
                        groupRepeats = true;

                        // Assumes the last repeatedCount + 1 entries in frames are the first copy
                        // of the block, and walks them from the end back to prevLoc.
                        int lastLoc = frames.size() - 1;
                        int prevLoc = lastLoc - repeatedCount;
                        int startLoc = lastLoc;

                        while (startLoc >= 0 && startLoc >= prevLoc) {
                            final CrashInfo.FrameInfo frame = frames.get(startLoc);

                            // The block's first frame keeps only its newest index, so a further
                            // copy of the block can still be matched. The other frames' indices
                            // are cleared.
                            if (startLoc == prevLoc) {
                                keepLastIndex(frame.trace, cache);
                            } else {
                                clearIndices(frame.trace, cache);
                            }

                            ++frame.count;
                            // A count above 2 means the block was already grouped earlier, so it
                            // keeps its old group and no new number is used.
                            if (frame.count > 2) {
                                groupRepeats = false;
                            }
                            else {
                                frame.group = group;
                            }

                            startLoc--;
                        }

                        if (groupRepeats) {
                            ++group;
                        }

                        potentialRepeats.clear();
                        break;
                    }
                    isOld = repeatFound;

                    // The trace ends while a candidate is still open, so the held frames and the
                    // current one are flushed as plain entries.
                    if (!repeatFound && i == stackTrace.length - 1) {
                        final int firstRepeat = potentialRepeats.get(0);
                        int repeatEnd = firstRepeat;
                        while (repeatEnd < repeatedCount + firstRepeat) {
                            String trace = stackTrace[repeatEnd].toString();
                            addFrame(trace, frames);
                            repeatEnd++;
                        }

                        addFrame(elementString, frames);

                        return; // nothing left in the stack to process
                    } else {
                        ++repeatedCount;
                    }
                }
            }

            ArrayList<Integer> prevLocations = cache.get(elementString);
            if (prevLocations == null) {
                prevLocations = new ArrayList<>();
                cache.put(elementString, prevLocations);
            }

            if (!isOld && potentialRepeats.isEmpty()) {
                if (prevLocations.isEmpty()) {
                    addFrame(elementString, frames);
                } else {
                    final int latestFrameLoc = prevLocations.get(prevLocations.size() - 1);
                    // Immediately repeated frame: the last entry is this frame, so only its count
                    // grows.
                    if (latestFrameLoc == i - 1) {
                        CrashInfo.FrameInfo lastFrame = frames.get(frames.size()  - 1);
                        lastFrame.count++;
                    } else {
                        // Non-adjacent repeat: frames start being held back, with each earlier
                        // occurrence as a candidate block start.
                        potentialRepeats.addAll(prevLocations);
                        potentialRepeatGroupEnd = i - 1;
                        repeatedCount = 1;
                    }
                }
            }

            // Frames absorbed into a matched block are not recorded, so later matches use only the
            // kept indices.
            if (!isOld) {
                prevLocations.add(i);
            }
        }
    }

    private static void addFrame(String trace, ArrayList<CrashInfo.FrameInfo> frames) {
        CrashInfo.FrameInfo frame = new CrashInfo.FrameInfo();
        frame.trace = trace;
        frame.count = 1;
        frames.add(frame);
    }


    private static int findRepeatOffset(ArrayList<Integer> potentialRepeats, String lineBeforeRepeat, int repeatedCount, StackTraceElement [] stackTrace) {
        int repeatStart = -1;

        int j = 0;
        while (j < potentialRepeats.size()) {
            if (ObjectUtils.equals(
                    lineBeforeRepeat,
                    stackTrace[potentialRepeats.get(j) + repeatedCount].toString()
            )) {
                ++j;
                continue;
            }
            if (potentialRepeats.size() == 1) {
                repeatStart = potentialRepeats.get(0);
            }
            potentialRepeats.remove(j);
        }
        return repeatStart;
    }


    private static void keepLastIndex(String trace, HashMap<String, ArrayList<Integer>> cache) {
        final ArrayList<Integer> indices = cache.get(trace);
        if (!CollectionUtils.isNullOrEmpty(indices)) {
            final Integer lastIndex = indices.get(indices.size() - 1);
            indices.clear();
            indices.add(lastIndex);
        }
    }

    private static void clearIndices(String trace, HashMap<String, ArrayList<Integer>> cache) {
        final ArrayList<Integer> indices = cache.get(trace);
        if (indices != null) {
            indices.clear();
        }
    }
}
