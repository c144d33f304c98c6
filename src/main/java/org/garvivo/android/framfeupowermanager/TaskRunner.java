/*
 * Owns one shared worker thread and a main-thread handler. postToWorker queues a BackgroundTask on
 * the worker, where tasks run one at a time in the order posted, and postDelayed runs a Callback
 * on the main thread after delay milliseconds.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class TaskRunner {
	public TaskRunner(){
	}
	
	public static void postToWorker(BackgroundTask task){
		workerHandler.post(new TaskRunnable(task));
	}
	
	public static void postDelayed(Callback callback, long delay){
		mainHandler.postDelayed(new CallbackRunnable(callback), delay);
	}
	
	//private /////////////////////
	
	private static final HandlerThread workerThread = new HandlerThread("PesoWorkerThread");
	private static final Handler workerHandler;
	
	static final Handler mainHandler;
	
	static {
		// The thread must be started before getLooper, which waits until the thread's looper
		// exists.
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
		mainHandler = new Handler(Looper.getMainLooper());
	}
}
