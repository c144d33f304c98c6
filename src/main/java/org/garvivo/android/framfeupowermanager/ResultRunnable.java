/*
 * Carries a finished BackgroundTask back to the main thread, where run calls onComplete;
 * TaskRunnable posts it only after execute returns true.
 */
package org.garvivo.android.framfeupowermanager;

class ResultRunnable implements Runnable
{
	//constructor ////////////////////////////////////////////
	
	ResultRunnable(TaskRunnable runner, BackgroundTask task){
		parent = runner;
		this.task = task;
	}
	
	//public //////////////////////////////////////////////////////////
	
	@Override
	public void run(){
		task.onComplete();
	}
	
	//private /////////////////////////////////////////////////////////
	final TaskRunnable parent;
	private final BackgroundTask task;
}
