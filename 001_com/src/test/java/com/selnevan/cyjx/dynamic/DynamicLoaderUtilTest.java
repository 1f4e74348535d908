package com.selnevan.cyjx.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.selnevan.cyjx.StandInServer;
import com.selnevan.cyjx.service.request.CommandThread;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicLoaderUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        CommandThread.startOnce();
    }

    @Test
    public void newerAddOnIsDownloadedUnderTheTempName() throws Exception {
        DynamicLoaderUtil.checkDynamicDexVerLoop();

        File temp = new File(DynamicLoaderUtil.getDexFilePath(app) + DynamicLoaderUtil.dynamicJarFilename_temp);
        File served = new File(MarketServer.defaultDataDir(), "files/dynamic.jar");
        for (int i = 0; i < 100 && temp.length() < served.length(); i++)
            Thread.sleep(50);
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(temp.toPath()));
        assertFalse(new File(DynamicLoaderUtil.getDexFilePath(app) + DynamicLoaderUtil.dynamicJarFilename).exists());
    }
}
