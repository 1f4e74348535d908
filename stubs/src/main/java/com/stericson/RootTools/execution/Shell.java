// Stand-in for RootTools' Shell (com.stericson.RootTools.execution.Shell); see RootTools: no root
// shell is ever opened here, so no command can be run.
package com.stericson.RootTools.execution;

import java.io.IOException;

public class Shell {

	private Shell() {
	}

	public Command add(Command command) throws IOException {
		throw new IOException("root shell not available");
	}
}
