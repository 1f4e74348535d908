package com.selnevan.cyjx;

import com.selnevan.cyjx.util.SetPreferences;

import org.junit.rules.ExternalResource;

import stubs.server.MarketServer;

/**
 * The stand-in market server for one test, on a free loopback port, with the app pointed at it.
 */
public class StandInServer extends ExternalResource {

    private MarketServer server;

    @Override
    protected void before() throws Throwable {
        server = MarketServer.start();
        SetPreferences.setApiPort(server.getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public int getPort() {
        return server.getPort();
    }
}
