// Stand-in for the OneSignal push SDK (renamed package): log levels.
package debug;

public enum LogLevel {
    /**
     * Only VERBOSE here; OneSignal defines lower levels too.
     */
    VERBOSE
}
