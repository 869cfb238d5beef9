package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.TokenProvider;

import java.util.UUID;

public class SessionIdStore implements TokenProvider {
    private String sessionId;

    public SessionIdStore() {
        sessionId = null;
    }

    @Override
    public String getToken() {
        // Before refreshToken runs, or after clearToken, callers get the fixed placeholder instead
        // of null.
        return (sessionId != null) ? sessionId : "000-000-000";
    }

    @Override
    public void refreshToken() {
        // Each call makes a new random UUID.
        this.sessionId = UUID.randomUUID().toString();
    }

    @Override
    public void clearToken() {
        this.sessionId = null;
    }
}
