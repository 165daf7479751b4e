/*
 * Runs a command as a local process, reads its stdout and stderr on two monitor threads, and
 * records status, exit code and captured output. The constructor throws unless Catalog reports
 * this class as available. run() builds the command line, starts the process, points commandStdout
 * and commandStderr at the monitors' live buffers, and then calls waitToComplete() when wait is
 * true. waitToComplete() joins both monitors before calling waitFor(), so the output is complete
 * once the status becomes S_COMPLETE. When wait is false, callers must call waitToComplete()
 * themselves before the exit code is set.
 */
package com.zerog.ia.installer.iseries.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.JavaApplicationCall;
import com.zerog.util.ZGUtil;
import com.zerog.util.commands.Catalog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.Vector;

import unnamed.Flexeraaco;
import unnamed.Flexeraau0;

/**
 * Runs a command on this machine and monitors its output streams.
 */

public class MockRemoteJava implements Runnable
{

	 /**
	  * Read once, when the object is built; it decides whether the monitors log every output line.
	  */
	 private boolean debugEnabled = Flexeraau0.an();
	/**
	 * Stays null until waitToComplete() sees the process end; run() resets it to null at the start
	 * of each run.
	 */
	private Integer exitCode = null;
	//char and byte buffer size of stdout and stderr monitors.
	private static final int BUFFER_SIZE = 1024;

	private String command = null;
	/**
	 * Defaults to an empty array, so constructCommandArray() works when no arguments were set.
	 */
	private String[] arguments = new String[0];

	/**
	 * Assigned by run() and joined by waitToComplete(); both stay null until run() starts the
	 * monitors.
	 */
	public Thread stdoutMonitorThread = null;
	public Thread stderrMonitorThread = null;

	/**
	 * The monitors check this for each line, so changing it during a run affects only lines read
	 * after the change.
	 */
	private boolean captureOutputEnabled = false;
	private Process process = null;
	private boolean wait = true;
	private boolean runInTerminal = false;
	/**
	 * When null, the process inherits the current working directory.
	 */
	private File chdir = null;

	/**
	 * Used only to number the status constants below.
	 */
	private static int counter = 0;
	private int status = S_INCOMPLETE;
	private String statusMessage = "";

	/**
	 * Static initializers run in textual order, so the constants take the values 0 through 4.
	 */
	public static final int S_INCOMPLETE = counter++;
	public static final int S_RUNNING = counter++;
	public static final int S_COMPLETE = counter++;
	public static final int S_NOT_FOUND = counter++;
	public static final int S_FAILURE = counter++;

	/**
	 * run() replaces these with the monitors' buffers; before run() the getters return empty
	 * strings.
	 */
	private StringBuffer commandStdout = new StringBuffer();
	private StringBuffer commandStderr = new StringBuffer();

	public MockRemoteJava(String command) throws RemoteJavaCallService.InvalidPlatformException{
		if(!Catalog.getInstance().isCommandAvailable(this.getClass())){
			throw new RemoteJavaCallService.InvalidPlatformException("you can't run the specified command (" + command + ") on this platform." );
		} else {
			setCommand( command );
		}
	}

	public void debug(String functionName, String message){
		Flexeraau0.ag(functionName + ": " + message);
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String cmd) {
		this.command = cmd;
	}

	public String[] getArguments() {
		return arguments;
	}

	public void setArguments(String[] arguments) {
		this.arguments = arguments;
	}

	/**
	 * Copies the elements in order; each element must be a String or the cast throws
	 * ClassCastException.
	 */
	public void setArguments(Vector v){
		String[] args = new String[v.size()];
		for(int i = 0; i < args.length; i++){
			args[i] = (String) v.elementAt(i);
		}
		setArguments(args);
	}

	/**
	 * For debugging this class
	 */
	public static void main(String[] args) {
		
		Properties  systemProperties = new Properties();
		// Passed to the remote Java program as its system properties.
		systemProperties.put("lax.debug.all","true");
		systemProperties.put("lax.debug.level","4");
		
		AS400 i5Server = new AS400("as400host.example","installuser","PASSWORD");
		// args[0] must be the directory that holds install.jar; the call runs the class "install"
		// from it.
		JavaApplicationCall i5JavaCall = new JavaApplicationCall(i5Server, "install", args[0]+"/install.jar");
		
		try{
			i5JavaCall.setProperties(systemProperties);
		
			// Passed to the called class as its command-line parameters.
			String[] parms = new String[] {"-i","silent"};
			i5JavaCall.setParameters(parms);
				
			Thread monitor=new Thread();
			monitor.start();
			
			System.err.println(" SystemiCommand  + i5JavaCall :" + i5JavaCall.getDefaultPort());
			
			// Call the program and wait for results. If it fails, print the messages from
			// the server.
			if (!i5JavaCall.run()) {
				// Only reached when run() reports failure; each server message is printed before
				// the throw is caught below.
				AS400Message[] messageList = i5JavaCall.getMessageList();
				for (int i = 0; i < messageList.length; i++) {
					System.err.println(messageList[i].toString());
					System.err.println(messageList[i].getText());
					System.err.println(messageList[i].getID()); 
					System.err.println(messageList[i].getDefaultReply());
				}
								
				throw new InterruptedException();
			}
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	/**
	 * Set up and run the requested command
	 */
	 public void run() {
		// Log prefix; the local monitor class below also uses it.
		String functionName = "Command.run()";
		exitCode = null;
		String[] cmds = constructCommandArray();

		printCommand(cmds);

		try {

			// These checks only log; exec still runs and throws an IOException, which the catch
			// below handles.
			if(chdir != null){
				debug(functionName, "running with new directory: " + chdir.getPath());
				if(!chdir.exists()){
					error(functionName, chdir.getPath() + " does not exist!");
				}
				if(!chdir.isDirectory()){
					error(functionName, chdir.getPath() + " is not a directory!");
				}
			}

			try {
				// If this exec signature is missing from the runtime, the fallback runs the
				// command without changing directory.
				process = Runtime.getRuntime().exec(cmds, null, chdir);
			} catch (NoSuchMethodError nsme) {
				Flexeraau0.ai("executing in " + chdir + " is unsupported in java version " + System.getProperty("java.version"));
				//oldJavaCompatibilityNoChangeDirectory
				process = Runtime.getRuntime().exec(cmds);
			}
			// Nothing writes to the command's input, so it is closed at once.
			process.getOutputStream().close();

			// Set before the monitors start, because waitToComplete() does nothing unless the
			// status is S_RUNNING.
			status = S_RUNNING;

			// Only logs; the monitors still start and read whatever output the process left in its
			// streams.
			if(!isRunning()){
				debug(functionName, "process completed before monitors could start.");
			}

			// Polls every 10 ms until both streams exist; an interrupt is logged and polling
			// continues.
			while(process.getInputStream() == null ||
				process.getErrorStream() == null){
				debug(functionName, "waiting for process streams...");
				try { Thread.sleep(10); } catch (InterruptedException ie){
					debug(functionName, "waiting for process streams interrupted");
				}
			}

			debug(functionName, "starting stdout monitor...");

			// Reads one stream line by line until end of stream, logging each line and optionally
			// buffering it.
			class CommandMonitor implements Runnable{

				private StringBuffer output = new StringBuffer(BUFFER_SIZE);
				private InputStream stream = null;
				private String name = "unnamed";

				public CommandMonitor(InputStream stream, String name){
					this.stream = stream;
					this.name = name;
				}
				public void run() {
					try {
						InputStreamReader isr = null;
						// On OS/400 the bytes are decoded as Cp850; elsewhere the platform default
						// charset is used.
						if(ZGUtil.UNIX_OS400){
							isr = new InputStreamReader(stream, "Cp850");
						} else {
							isr = new InputStreamReader(stream);
						}
						BufferedReader reader = new BufferedReader(isr, BUFFER_SIZE);
						String line = null;
						while((line = reader.readLine()) != null){
							if(debugEnabled){
								debug(functionName, command + ":" + name + " [" + line + "]");
							}
							if(isCaptureOutputEnabled()){
							   // readLine() strips line terminators, so each captured line ends in
							   // "\n" whatever the process wrote.
							   output.append(line).append("\n");
							}

						}
						reader.close();
					} catch (IOException ioe){
						// An I/O error ends monitoring of this stream only; lines already captured
						// stay in the buffer.
						System.err.println(name + ": " + ioe.getClass().getName() + ": " + ioe.getMessage());
					}
				}

			}

			CommandMonitor stDout = new CommandMonitor(process.getInputStream(), "stdout");
			stdoutMonitorThread = new Thread(stDout);
			stdoutMonitorThread.start();
			// Shares the monitor's buffer, so getCommandStdout() shows lines as they arrive while
			// the command runs.
			commandStdout = stDout.output;

			debug(functionName, "starting stderr monitor...");
			CommandMonitor stErr = new CommandMonitor(process.getErrorStream(), "stderr");
			stderrMonitorThread = new Thread(stErr);
			stderrMonitorThread.start();
			commandStderr = stErr.output;

			// When wait is false, run() returns here with the status still S_RUNNING.
			if(wait){
				waitToComplete();
			}

		} catch (IOException ioe) {
			// An exec that fails before process is ever assigned, or a message containing "not
			// found" in any case, gives S_NOT_FOUND; any other I/O error gives S_FAILURE.
			if (ioe.getMessage().toLowerCase().indexOf("not found") > -1 ||
				process == null){
				error(functionName, ioe.getMessage());
				status = S_NOT_FOUND;
			} else {
				error("Exception occured while running command: " + functionName,
				  ioe.getClass().getName() + ": " + ioe.getMessage());
				status = S_FAILURE;
			}
			// Keeps the exception text so callers can read it through getStatusMessage().
			statusMessage = ioe.getMessage();

		}
	}
	/**
	 * Reports an error message.
	 */
	 public void error(String functionName, String message){
		Flexeraau0.aj(functionName + ": " + message);
	}
	/**
	 * Create an array used to execute the process.
	 */
	private String[] constructCommandArray(){

		// Builds an optional terminal prefix, then the command, then the arguments; for example,
		// when the first flag is set, command ls with argument -l becomes xterm -e ls -l. With
		// neither flag set, no prefix is added.
		Vector v = new Vector();
		if(runInTerminal){
			if(Flexeraaco.ag){ // X11
				v.addElement("xterm");
				v.addElement("-e");
			} else if(Flexeraaco.ae){ //Windows
				v.addElement("cmd");
				v.addElement("/C");
			}
		}
		v.addElement(command);
		for(int i = 0; i < (arguments.length); i++){
			v.addElement(arguments[i]);
		}
		String[] cmds = new String[v.size()];
		for(int i = 0; i < v.size(); i++){
			cmds[i] = (String) v.elementAt(i);
		}
		return cmds;

	}
	/**
	 * Log the command line.
	 */
	private void printCommand(String[] cmds){
		// Joins the elements with a space after each one, including the last.
		StringBuffer cmdDisplay = new StringBuffer();
		for(int i = 0; i < cmds.length; i++){
			cmdDisplay.append(cmds[i]).append(" ");
		}
		debug(">>>", cmdDisplay.toString());
	}
	/**
	 * wait until the command completes before returning.
	 */
	public void waitToComplete(){
		String functionName = "Command.complete()";

		// Returns at once after a failed start, before run(), or on a second call after
		// completion.
		if(status != S_RUNNING){
			debug(functionName, "process has already terminated.");
			return;
		}
		debug(functionName, "waiting for process to complete.");
		try {
			// Joining the monitors first ensures that all output is buffered before the exit code
			// and S_COMPLETE are set.
			stdoutMonitorThread.join();
			stderrMonitorThread.join();

			exitCode = new Integer(process.waitFor());
			debug(functionName, "process completed with exit code: " + exitCode);
			status = S_COMPLETE;
		} catch (InterruptedException ie){
			debug(functionName, ie.getClass().getName() + ": " + ie.getMessage());
		}
		debug(functionName, "process '" + command + "' complete");
	}
	/**
	 * exitValue() throws IllegalThreadStateException while the process is alive; a process must
	 * already have been started.
	 */
	public boolean isRunning(){
		try {
			process.exitValue();
			return false;
		} catch (IllegalThreadStateException itse){
			return true;
		}
	}
	/**
	 * Returns true if output captures are enabled.
	 * @return a <code>boolean</code> value
	 */
	public boolean isCaptureOutputEnabled() {
		return captureOutputEnabled;
	}
	/**
	 * Enables capturing the stdout and stderr output of the command.
	 * @param captureOutputEnabled a <code>boolean</code> value
	 */
	public void setCaptureOutputEnabled(boolean captureOutputEnabled) {
		this.captureOutputEnabled = captureOutputEnabled;
	}
	/**
	 * Returns one of S_INCOMPLETE, S_RUNNING, S_COMPLETE, S_NOT_FOUND and S_FAILURE.
	 */
	public int getStatus() {
		return status;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * Returns the exit code, or null until the command completes.
	 */
	public Integer getExitCode() {
		return exitCode;
	}

	/**
	 * Returns a copy of the buffer as it is now; while the command runs, later calls may return
	 * more text.
	 */
	public String getCommandStdout() {
		return commandStdout.toString();
	}

	public String getCommandStderr() {
		return commandStderr.toString();
	}

	/**
	 * When false, run() returns once the command starts; waitToComplete() then waits for it.
	 */
	public void setWait(boolean wait) {
		this.wait = wait;
	}

	public void setRunInTerminal(boolean runInTerminal) {
		this.runInTerminal = runInTerminal;
	}

	public void setChdir(File chdir) {
		this.chdir = chdir;
	}


}
