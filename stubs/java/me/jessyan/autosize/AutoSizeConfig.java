package me.jessyan.autosize;

/**
 * Stand-in for AndroidAutoSize's config (screen-size adaptation), which is not served from any
 * registry. Only the chain App.onCreate calls. Nothing here rescales the screen, so switching
 * the dp and sp units off has nothing left to turn off.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public static class UnitsManager {
        public UnitsManager setSupportDP(boolean supportDP) {
            return this;
        }

        public UnitsManager setSupportSP(boolean supportSP) {
            return this;
        }
    }
}
