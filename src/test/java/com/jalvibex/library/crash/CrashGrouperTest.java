/*
 * Checks how the grouper folds a stack trace: consecutive identical frames merge into one entry
 * with a count, and a run of frames repeated back to back is kept once, with its count and a
 * non-zero group number.
 */
package com.jalvibex.library.crash;

import static org.junit.Assert.assertEquals;

import com.jalvibex.library.data.CrashInfo;

import org.junit.Test;

import java.util.ArrayList;

public class CrashGrouperTest {
    private static StackTraceElement frame(String method) {
        return new StackTraceElement("App", method, "App.java", 1);
    }

    @Test
    public void repeatedFramesAreCountedAndRepeatedRunsGrouped() {
        StackTraceElement a = frame("a"), b = frame("b"), c = frame("c"), d = frame("d"), e = frame("e");
        ArrayList<CrashInfo.FrameInfo> frames = new ArrayList<>();
        // For a, b, b, b, c, d, c, d, e, the three b frames become b x3, the repeated pair c d
        // becomes c and d, each x2 in group 1, and frames outside repeats stay in group 0.
        CrashGrouper.groupFrames(new StackTraceElement[]{a, b, b, b, c, d, c, d, e}, frames);

        StringBuilder result = new StringBuilder();
        for (CrashInfo.FrameInfo f : frames) {
            // Strips the class and file parts so that each frame reads as its method name.
            result.append(f.trace.replace("(App.java:1)", "").replace("App.", "")).append(" x").append(f.count).append(" g").append(f.group).append("; ");
        }
        assertEquals("a x1 g0; b x3 g0; c x2 g1; d x2 g1; e x1 g0; ", result.toString());
    }
}
