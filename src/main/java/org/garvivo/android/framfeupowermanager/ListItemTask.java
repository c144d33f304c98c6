package org.garvivo.android.framfeupowermanager;

/**
 * Removes one package from the list adapter on the worker thread, then invalidates the adapter on
 * the main thread.
 */
class ListItemTask implements BackgroundTask
{
	//constructor ////////////////////////////////////////////////////
	
	ListItemTask(AppListController ownerController, String packageName){
		owner = ownerController;
		this.packageName = packageName;
	}
	
	//public /////////////////////////////////////////////////////////
	
	@Override
	public boolean execute(){
		owner.activity.adapter.removeItem(packageName);
		
		// Always true, so onComplete is always posted after the removal.
		return true;
	}
	
	@Override
	public void onComplete(){
		owner.activity.adapter.notifyDataSetInvalidated();
	}
	
	//private ////////////////////////////////////////////////////////
	
	private final String packageName;
	final AppListController owner;
}
