// Stand-in for the OneSignal push SDK (renamed package): the debug settings.
package debug;

public interface DebugManager {
}
