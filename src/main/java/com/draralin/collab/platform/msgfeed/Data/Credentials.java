package com.draralin.collab.platform.msgfeed.Data;

import lombok.Data;

/**
 * The credentials for connecting to the message feed.
 */
@Data
public class Credentials {

    private String username;
    private String password;
}
