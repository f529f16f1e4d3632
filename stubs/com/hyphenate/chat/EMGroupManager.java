// Plain stand-in for the Easemob IM SDK's group manager: the stand-in has no chat groups.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
