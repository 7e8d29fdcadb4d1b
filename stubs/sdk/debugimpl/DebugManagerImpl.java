// Stand-in for the OneSignal push SDK (renamed package): the debug settings; nothing is logged.
package debugimpl;

import debug.DebugManager;
import debug.LogLevel;

public class DebugManagerImpl implements DebugManager {
    /**
     * Ignored; OneSignal filters its logging by this level.
     */
    public void setLogLevel(LogLevel level) {
    }
}
