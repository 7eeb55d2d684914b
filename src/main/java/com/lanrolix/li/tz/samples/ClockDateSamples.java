/*
 * Groups standalone sample methods that share no fields and never call one another, so they can
 * run in any order. The clock checks store one wall clock reading in start, compare it against two
 * further readings and print one of three lines. The failure methods throw a checked Exception and
 * rethrow it wrapped in a RuntimeException. The date methods return a new Date for the current
 * moment, the print methods write Hello, and the loop methods count to ten with an empty body.
 */
package com.lanrolix.li.tz.samples;

import java.util.Date;

/**
 * Declares no constructor, so the default no-argument one applies; the instance methods need an
 * object, while the static print methods do not.
 */
public class ClockDateSamples {
    /**
     * Each test calls System.currentTimeMillis again instead of reusing one second reading, so the
     * less-than test and the equality test can see different values; with start 1000, a read of
     * 1000 fails the first test and a later read of 1001 fails the second, printing the forward
     * message.
     */
    void checkClockSkew() {
        // Held in a final local so every comparison below is made against this single first
        // reading.
        final long start = System.currentTimeMillis();
        // currentTimeMillis follows the adjustable wall clock, not a monotonic source, so this
        // branch is reached only when the clock is set back between reads; System.nanoTime is the
        // monotonic alternative.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Reached when the second later read lands in the same millisecond as start, which is
            // common because the reads happen back to back.
            System.out.println("Time stood still!");
        } else {
            // Also printed when the two later reads disagree: with start 1000, a first read of
            // 1000 is not below start and a second read of 999 is not equal, so this line prints
            // even though the clock stepped back.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The outcome depends only on the clock, not on any state, so repeated calls can print
     * different lines.
     */
    void checkClockRollback() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Reads the wall clock like the other checks, so a backward clock step can still reach the
     * first branch.
     */
    void checkClockMonotonic() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrdering() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Measures no rate; it only orders three readings taken within one call.
     */
    void checkClockPace() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockAdvance() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStability() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDirection() {
        final long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally: the inner throw is always caught by the matching catch, and the
     * RuntimeException escapes unchecked, so no throws clause is needed.
     */
    void throwChainedFailure() {
        try {
            // A checked exception thrown here must be caught inside the method, because the
            // signature declares none.
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing e as the cause keeps its stack trace, and the wrapper's message becomes the
            // cause's toString, here java.lang.Exception: Failed.
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two reads within the same millisecond compare equal, so the finest difference this check can
     * observe is one millisecond.
     */
    void checkClockResolution() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The exception is wrapped and rethrown at once, with nothing handled or printed in between.
     */
    void throwCaughtFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwLoggedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwTrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwReportedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTicks() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The Exception is attached only as the cause, never added as suppressed, so getSuppressed on
     * the thrown wrapper returns an empty array.
     */
    void throwSuppressedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwRethrownFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockPrecision() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new mutable Date holding the current time to the millisecond, so a caller can
     * change it without affecting Dates from other calls.
     */
    Date buildDate() {
        return new Date();
    }

    Date createDate() {
        return new Date();
    }

    Date newDate() {
        return new Date();
    }

    Date makeDate() {
        return new Date();
    }

    /**
     * Two calls within the same millisecond return distinct objects that are still equal under
     * equals, because Date compares by its millisecond value.
     */
    Date nowDate() {
        return new Date();
    }

    /**
     * Returns the current instant including the time of day, not midnight of today.
     */
    Date todayDate() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    Date systemDate() {
        return new Date();
    }

    Date instantDate() {
        return new Date();
    }

    Date freshDate() {
        return new Date();
    }

    Date sampleDate() {
        return new Date();
    }

    Date timestampDate() {
        return new Date();
    }

    Date clockDate() {
        return new Date();
    }

    /**
     * Static, and args is never read, so null or an empty array has no effect; the method is not
     * named main, so the JVM will not use it as an entry point.
     */
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloText(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloMessage(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloLine(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNote(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTrace(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSignal(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloPrompt(String[] args) {
        System.out.println("Hello");
    }

    /**
     * println writes Hello followed by the platform line separator.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloBanner(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Loops for i from 0 to 9, ten passes with an empty body, leaving no effect visible to
     * callers.
     */
    void runSpinLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runPollLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runBusyLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Neither sleeps nor blocks; it returns as soon as the counter reaches 10.
     */
    void runWaitLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runTickLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Involves no timing or randomness; every call does the same ten iterations.
     */
    void runJitterLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runCountingLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runIdleLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runSilentLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runBlankLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runQuietLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runEmptyLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void runDelayLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Behaves exactly like the other loop methods; the counter is local, so nothing persists
     * between calls.
     */
    void runNoopLoop() {
        for (int i = 0; i < 10; i++) {}
    }
}
