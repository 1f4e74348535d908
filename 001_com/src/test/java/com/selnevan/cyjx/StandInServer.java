package com.selnevan.cyjx;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnevan.cyjx.util.SetPreferences;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import stubs.server.MarketServer;

/**
 * The stand-in market server for one test, on a free loopback port, with the app pointed at it.
 */
public class StandInServer extends ExternalResource {

    private MarketServer server;
    private final TemporaryFolder folder = new TemporaryFolder();

    @Override
    protected void before() throws Throwable {
        server = MarketServer.start();
        SetPreferences.setApiPort(server.getPort());
    }

    @Override
    protected void after() {
        server.stop();
        folder.delete();
    }

    /**
     * Serves a copy of the shipped data, its market.json changed by change, in place of the shipped
     * data, and points the app at it. Returns the copy's folder.
     */
    public File restart(Consumer<JsonObject> change) throws IOException {
        File source = MarketServer.defaultDataDir();
        folder.create();
        File data = folder.newFolder();
        new File(data, "files").mkdirs();
        for (File file : new File(source, "files").listFiles())
            Files.copy(file.toPath(), new File(data, "files/" + file.getName()).toPath());
        JsonObject market = new JsonParser().parse(new String(Files.readAllBytes(
                new File(source, "market.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(market);
        Files.write(new File(data, "market.json").toPath(), market.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = MarketServer.start("127.0.0.1", 0, data);
        SetPreferences.setApiPort(server.getPort());
        return data;
    }

    public int getPort() {
        return server.getPort();
    }
}
