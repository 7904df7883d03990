/*
 * When run, sends one empty message with what 0 to the module's handler and then ends.
 */
package com.calranor.kutils.widget;

public final class GridRefreshThread extends Thread
{
	public final UIGridView.DataModule module;

	public GridRefreshThread (UIGridView.DataModule module)
	{
		this.module = module;
	}

	public final void run ()
	{
		module.handler.sendEmptyMessage(0);
	}
}
