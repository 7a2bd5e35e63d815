package com.esri.adf.web.data.results;

import com.esri.adf.web.data.TocNodeContent;
import com.esri.adf.web.faces.event.TocEvent;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Implementation of TOC node content for result tree GIS tasks results.
 */
public class ResultNodeContent extends TocNodeContent
{
	private static final long	serialVersionUID	= 1L;
	
	ResultNode					node;
	WebResultsToc				toc;
	List<SelectItem>			menuItems			= new ArrayList<SelectItem>();
	
	private static final String[]	texts	= { "".intern(), "".intern() };
	
	public ResultNodeContent(ResultNode result, WebResultsToc toc, boolean removeEnabled)
	{
		super();
		this.node = result;
		this.toc = toc;
		
		// add remove command
		if (removeEnabled)
		{
			menuItems.add(new SelectItem(texts[1], texts[0]));
		}
		
		// add actions
		List<String> actionNames = node.getActionNames();
		if (actionNames != null)
		{
			for (String actionName : actionNames)
			{
				menuItems.add(new SelectItem(actionName, actionName));
				if (ResultNode.guard)
				{
					break;
				}
			}
		}
	}
	
	/**
	 * Returns a list of context menu items.
	 * 
	 */
	@Override
	public List<SelectItem> getContextMenuItems()
	{
		return menuItems;
	}
	
	/**
	 * Handles context menu event: removes the node or processes the chosen action.
	 * 
	 */
	@Override
	public void handleContextMenuEvent(String action, TocEvent event) throws Exception
	{
		if (texts[1].equals(action))
		{
			toc.getResults().removeResultNode(node);
		}
		else
		{
			node.processAction(action);
		}
	}
	
	////////////////////////////////////////////////// node event handlers
	/**
	 * Handles result details click.
	 * 
	 */
	@Override
	public void handleNodeEvent(TocEvent event) throws Exception
	{
		toc.setSelectedResult(node);
	}
	
	/**
	 * Returns display name.
	 * 
	 */
	@Override
	public String getText()
	{
		return node.getDisplayName();
	}
	
	////////////////////////////////////////////////// style inquiry methods
	/**
	 * Returns true if this node is the selected result.
	 * 
	 */
	@Override
	public boolean isSelected()
	{
		return toc.getSelectedResult() == node;
	}
	
	/**
	 * Returns true for nodes that have details and are not selected.
	 * 
	 */
	@Override
	public boolean isUrl()
	{
		// return true for nodes that have details and are not the selected result
		return node.isHasDetails() && toc.getSelectedResult() != node;
	}
	
	/**
	 * Returns node encapsulated in the content.
	 * 
	 * @return result node
	 */
	public ResultNode getResult()
	{
		return node;
	}
}
