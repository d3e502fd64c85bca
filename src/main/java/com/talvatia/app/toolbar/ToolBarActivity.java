/*
 * Base activity that wraps every layout given by resource id in a container that also holds a
 * toolbar, then installs that toolbar as the support action bar. Pressing the home button finishes
 * the activity. Subclasses can override onCreateCustomToolBar to adjust the toolbar after it is
 * installed.
 */
package com.talvatia.app.toolbar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public abstract class ToolBarActivity extends AppCompatActivity {

    /**
     * Set by setContentView(int); null until a layout has been set that way.
     */
    public Toolbar toolbar;

    public ToolBarActivity() {
        super();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        ToolBarHelper toolBarHelper = new ToolBarHelper(this,layoutResID);
        toolbar = toolBarHelper.getToolbar();
        // This calls the View overload, not this method, so there is no recursion; the container
        // already holds both the content and the toolbar.
        setContentView(toolBarHelper.getContainer());
        setSupportActionBar(toolbar);
        // Runs after setSupportActionBar, so an override sees the toolbar already installed.
        onCreateCustomToolBar(toolbar);
    }
    public void onCreateCustomToolBar(Toolbar toolbar){
        // Removes the start and end content insets so toolbar children reach its edges.
        toolbar.setContentInsetsRelative(0,0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
