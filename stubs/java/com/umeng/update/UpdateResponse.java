// Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves here.
// The answer of an update check: the newest version known.
package com.umeng.update;

public class UpdateResponse {
    public String version;

    public UpdateResponse(String version) {
        this.version = version;
    }
}
