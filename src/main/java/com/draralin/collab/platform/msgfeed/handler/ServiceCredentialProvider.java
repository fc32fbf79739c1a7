package com.draralin.collab.platform.msgfeed.handler;

import com.draralin.collab.platform.msgfeed.Data.Credentials;

/**
 * Provides named credentials for connecting to the message feed.
 */
public interface ServiceCredentialProvider {

    /**
     * Name that identifies which credentials this provider supplies.
     */
    public String getName();
    /**
     * Credentials belonging to the name returned above.
     */
    public Credentials getCredentials();
}
