// Stand-in for RootTools (com.stericson.RootTools), the root-shell library. Root access belongs to
// the device, so this reports no root: installs and uninstalls take the system installer path.
package com.stericson.RootTools;

import com.stericson.RootTools.execution.Shell;

import java.io.IOException;

public class RootTools {

	public static boolean isRootAvailable() {
		return false;
	}

	public static boolean isAccessGiven() {
		return false;
	}

	/** No root shell can be opened here. */
	public static Shell getShell(boolean root) throws IOException {
		throw new IOException("root access not available");
	}
}
