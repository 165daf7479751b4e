/*
 * Tests how MockRemoteJava runs a command and reports its end in three cases. The first is a shell
 * command with captured output, a changed working directory and exit code 3. The second is a
 * command name that cannot be found. The third is a command started without waiting, whose exit
 * code stays null until waitToComplete.
 */
package com.zerog.ia.installer.iseries.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MockRemoteJavaTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void runReportsHowTheCommandEnded() throws Exception {
		File dir = tmp.newFolder();
		MockRemoteJava command = new MockRemoteJava("sh");
		// The shell prints the working directory to stdout and "err" to stderr, so one run checks
		// setChdir and that the two streams are kept apart.
		command.setArguments(new String[] { "-c", "pwd; echo err >&2; exit 3" });
		command.setCaptureOutputEnabled(true);
		command.setChdir(dir);
		command.run();
		assertEquals(MockRemoteJava.S_COMPLETE, command.getStatus());
		assertEquals(Integer.valueOf(3), command.getExitCode());
		assertEquals(dir.getCanonicalPath() + "\n", command.getCommandStdout());
		assertEquals("err\n", command.getCommandStderr());

		MockRemoteJava missing = new MockRemoteJava("no-such-command-here");
		missing.run();
		assertEquals(MockRemoteJava.S_NOT_FOUND, missing.getStatus());
		assertTrue(missing.getStatusMessage().contains("no-such-command-here"));

		MockRemoteJava background = new MockRemoteJava("sh");
		background.setArguments(new String[] { "-c", "sleep 0.2; exit 5" });
		background.setWait(false);
		background.run();
		// The 0.2 second sleep keeps the shell running after run() returns, so no exit code is
		// known yet.
		assertNull(background.getExitCode());
		background.waitToComplete();
		assertEquals(Integer.valueOf(5), background.getExitCode());
	}
}
