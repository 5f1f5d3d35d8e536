package com.telbevik.lsez.common.event;

/**
 * EventBus event posted when the login session has ended (server ret -1 or an RN logout); the
 * stored login info is cleared right after it is posted.
 */
public class LogonExpires {
}
