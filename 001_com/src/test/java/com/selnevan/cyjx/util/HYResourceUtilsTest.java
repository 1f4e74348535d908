/*
 * Writes a jar named resource.jar into the app's files directory with a single image entry, then
 * checks that HYResourceUtils.initDrawable still returns a drawable for a name the jar does not
 * hold.
 */
package com.selnevan.cyjx.util;

import static org.junit.Assert.assertNotNull;

import com.selnevan.cyjx.view.UMApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UMApplication.class)
public class HYResourceUtilsTest {

    @Test
    public void anImageMissingFromTheJarGivesTheDefaultPicture() throws Exception {
        File jar = new File(ContextUtil.getContext().getFilesDir(), "resource.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        // The one entry sits under image/ with another name, so initDrawable finds a readable jar
        // with no match for missing.png; the test expects a non-null drawable even then.
        out.putNextEntry(new JarEntry("image/other.png"));
        // Closing writes the zip central directory, which is what makes the file a readable jar
        // before initDrawable opens it.
        out.close();

        assertNotNull(HYResourceUtils.initDrawable("missing.png"));
    }
}
