// Stand-in for the Easemob chat SDK: its group manager (no screen here uses chat groups).
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
        // No groups exist in this stand-in, so there is nothing to load.
    }
}
