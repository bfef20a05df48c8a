/*
 * Stand-in for xUtils 2's DbException (com.lidroid.xutils, not served by a registry): what the
 * DbUtils stand-in throws when SQLite or the entity mapping fails.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
