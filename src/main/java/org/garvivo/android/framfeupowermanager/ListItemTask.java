package org.garvivo.android.framfeupowermanager;

/**
 * Removes one package from the list adapter and invalidates the adapter, both on the main thread.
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
		// Always true, so onComplete always makes the removal.
		return true;
	}
	
	@Override
	public void onComplete(){
		owner.activity.adapter.removeItem(packageName);
		owner.activity.adapter.notifyDataSetInvalidated();
	}
	
	//private ////////////////////////////////////////////////////////
	
	private final String packageName;
	final AppListController owner;
}
