/*
 * Stand-in for the ndt7 Android client's ClientResponse (the client is not served here): what the
 * client itself counted so far in one test, bytes and elapsed microseconds.
 */
package net.measurementlab.ndt7.android.models;

public class ClientResponse {
    private final long elapsedTime;
    private final long numBytes;

    public ClientResponse(long elapsedTime, long numBytes, String test) {
        this.elapsedTime = elapsedTime;
        this.numBytes = numBytes;
    }

    /** Microseconds since the test started. */
    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getNumBytes() {
        return numBytes;
    }
}
