/*
 * Worker-thread step of a BackgroundTask: run calls execute and, only when it returns true, posts
 * a ResultRunnable to the main handler to run onComplete.
 */
package org.garvivo.android.framfeupowermanager;

class TaskRunnable implements Runnable
{
	//constructs /////////////////////////////////////////////////
	
	TaskRunnable(BackgroundTask task){
		this.task = task;
	}
	
	//public ////////////////////////////////////////////////////
	
	@Override
	public void run(){
		// A false result ends the task with no onComplete call.
		if(task.execute()){
			TaskRunner.mainHandler.post(new ResultRunnable(this, task));
		}
	}
	
	//private //////////////////////////////////////////////////
	
	private final BackgroundTask task;
}
