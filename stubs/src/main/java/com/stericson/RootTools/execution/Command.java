// Stand-in for RootTools' Command (com.stericson.RootTools.execution.Command): a shell command
// whose output, completion and termination are reported to the subclass.
package com.stericson.RootTools.execution;

public abstract class Command {

	protected final int id;
	protected final String[] command;

	public Command(int id, String... command) {
		this.id = id;
		this.command = command;
	}

	public abstract void commandOutput(int id, String line);

	public abstract void commandCompleted(int id, int exitCode);

	public abstract void commandTerminated(int id, String reason);
}
