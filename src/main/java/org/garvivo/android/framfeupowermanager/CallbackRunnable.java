/*
 * Adapts a Callback to Runnable so that TaskRunner can post it to the main handler; run simply
 * invokes the callback.
 */
package org.garvivo.android.framfeupowermanager;

class CallbackRunnable implements Runnable
{
	//constructor //////////////////////////////////
	
	CallbackRunnable(Callback callback){
		this.callback = callback;
	}
	
	//public ///////////////////////////////////////
	
	@Override
	public void run(){
		callback.invoke();
	}
	
	//private //////////////////////////////////////
	
	private final Callback callback;
}
