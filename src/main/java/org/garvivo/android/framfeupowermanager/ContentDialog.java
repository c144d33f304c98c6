/*
 * Dialog with the Garvivo_Dialog style and the garvivo_dialog layout, whose LayoutRoot container
 * holds one replaceable content view.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class ContentDialog extends Dialog
{
    public ContentDialog(Context context){
        super(context, R.style.Garvivo_Dialog);
        // Setting the content view in the constructor lets rootLayout be found before show, so
        // setDialogContent also works on a dialog that is not shown yet.
        super.setContentView(R.layout.garvivo_dialog);
        rootLayout = (LinearLayout)findViewById(R.id.LayoutRoot);
    }
    
    public void setDialogContent(View v){
        // Clearing first leaves the root holding only the latest view.
        rootLayout.removeAllViews();
        rootLayout.addView(v);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    //private ///////////////////////////////////////////////////
    
    private LinearLayout rootLayout;
}
