package com.zendelia.miraclekeyboard.bgstarter;

/**
 * Base with default hooks; subclasses may override them.
 */
public class BackgroundStarterBase {
    /**
     * The default is -2. Subclasses override this to return a different code.
     */
    public int getStartFailureCode() {
        return ActivityStarter.RESULT_UNKNOWN;
    }

    /**
     * By default this does nothing with the result code.
     */
    public void onStartResult(int resultCode) {

    }
}
