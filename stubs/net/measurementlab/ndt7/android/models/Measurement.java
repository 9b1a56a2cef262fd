/*
 * Stand-in for the ndt7 Android client's Measurement (the client is not served here): the
 * server's own count of one test, read from the JSON text messages the server sends.
 */
package net.measurementlab.ndt7.android.models;

public class Measurement {
    public long elapsedTime;
    public long numBytes;
    public String origin;
    public String test;
}
